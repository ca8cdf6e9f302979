/*
 * Tests JDKHTTPProcessor against an embedded NanoHTTPD server, which is started before each test
 * and stopped after it. Each test defines paths on the server with expectations and canned
 * answers, sends requests through the send helper and then checks both the response and the
 * server's own record of failed expectations. A broken expectation does not fail the client call;
 * it is collected by the server, so every test must call assertNoErrors or getErrors after
 * sending. The connection parameters are shared by all requests of one test, and some tests switch
 * chunking or content encoding on them before sending.
 */
package org.n52.security.support.net.client.jdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.n52.security.support.net.client.HTTPContentWriter;
import org.n52.security.support.net.client.HTTPMethod;
import org.n52.security.support.net.client.adapter.ConnectionParameter;
import org.n52.security.support.net.client.adapter.ContentType;
import org.n52.security.support.net.client.adapter.HTTPResponseAdapter;
import org.n52.security.support.net.client.adapter.KvPCollection;
import org.n52.security.support.net.client.content.InputStreamHTTPContentWriter;
import org.n52.security.support.net.client.content.StringContentProvider;
import org.n52.security.support.net.client.content.StringHTTPContentReader;
import org.n52.security.support.net.test.NanoHTTPD;
import org.n52.security.support.net.test.NanoHTTPDAssertionDefinition;

/**
 * JDKHTTPProcessor against the test server.
 */
public class JDKHTTPProcessorTest {

	/**
	 * Every processor built in send runs on this one thread; stopServer shuts it down so no worker
	 * outlives the test.
	 */
	private final ExecutorService m_executor = Executors.newSingleThreadExecutor();
	private final NanoHTTPD m_server = new NanoHTTPD(0);
	/**
	 * JUnit creates a fresh test instance per method, so settings changed here by one test never
	 * reach another.
	 */
	private final ConnectionParameter m_connection = new ConnectionParameter();

	@Before
	public void startServer() throws Exception {
		m_server.start();
	}

	@After
	public void stopServer() {
		m_server.stop();
		m_executor.shutdownNow();
	}

	private HTTPResponseAdapter<String> send(HTTPMethod method, String path, KvPCollection parameter, KvPCollection header,
			HTTPContentWriter writer) throws Exception {
		// The URL uses the port the server actually listens on, and the future is awaited for at
		// most 30 seconds; a failure inside the processor reaches the caller as an
		// ExecutionException.
		return new JDKHTTPProcessor(m_executor).execute(method, "http://localhost:" + m_server.getListeningPort() + path,
				parameter, header, writer, new StringHTTPContentReader(), m_connection).get(30, TimeUnit.SECONDS);
	}

	private HTTPResponseAdapter<String> get(String path) throws Exception {
		// A null writer means the request is sent without a body.
		return send(HTTPMethod.GET, path, new KvPCollection(), new KvPCollection(), null);
	}

	@Test
	public void aGetWithParametersAndHeaderMeetsTheExpectations() throws Exception {
		NanoHTTPDAssertionDefinition definition = m_server.definePath("/search/*");
		// The wildcard path lets /search/items match, and the space in "a b" must survive encoding
		// by the client and decoding by the server.
		definition.expect().method("GET").parameters("q", "a b", "page", "2").header("X-Client", "test");
		definition.respondWith().header("X-Answer", "42").content("found ä");

		HTTPResponseAdapter<String> response = send(HTTPMethod.GET, "/search/items",
				new KvPCollection().add("q", "a b").add("page", "2"), new KvPCollection().add("X-Client", "test"), null);

		m_server.assertNoErrors();
		assertEquals(200, response.getStatusCode());
		// The server sends X-Answer but the lookup uses x-answer, so this also checks that header
		// names are matched regardless of case.
		assertEquals(Collections.singletonList("42"), response.getModifiableHeader().getValues("x-answer"));
		assertEquals("found ä", response.getContent());
	}

	@Test
	public void aRequestThatBreaksAnExpectationIsReportedWithItsFault() throws Exception {
		NanoHTTPDAssertionDefinition definition = m_server.definePath("/search");
		definition.expect().method("GET").parameter("q", "x");
		definition.respondWith().content("ok");

		send(HTTPMethod.POST, "/search", new KvPCollection(), new KvPCollection(), new StringContentProvider()
				.createWriter("body", String.class, String.class, new ContentType("text/plain")));

		// Errors are kept in the order they were found: the wrong method first, then the missing
		// parameter.
		List<Throwable> errors = m_server.getErrors();
		assertEquals(errors.toString(), 2, errors.size());
		assertTrue(errors.get(0).getMessage(), errors.get(0).getMessage().contains("expected method 'GET' but found 'POST'"));
		assertTrue(errors.get(1).getMessage(), errors.get(1).getMessage().contains("expect parameter 'q'"));
	}

	@Test
	public void postedBodiesArriveWholeChunkedOrNot() throws Exception {
		StringContentProvider provider = new StringContentProvider();
		String contentType = provider.getDefaultContentType(String.class, String.class);
		String text = "<p>posted text, ü</p>";
		// Each body is posted twice, once without and once with chunking, and the flag is part of
		// the path so the two rounds use separate definitions.
		for (boolean chunked : new boolean[] { false, true }) {
			m_connection.setAllowChunkedRequestContent(chunked);
			NanoHTTPDAssertionDefinition string = m_server.definePath("/string/" + chunked);
			NanoHTTPDAssertionDefinition file = m_server.definePath("/file/" + chunked);
			for (NanoHTTPDAssertionDefinition definition : new NanoHTTPDAssertionDefinition[] { string, file }) {
				if (chunked) {
					definition.expect().method("POST").header("Transfer-Encoding", "chunked");
				} else {
					definition.expect().method("POST").notHeader("Transfer-Encoding", "chunked");
				}
				definition.respondWith().content("stored");
			}
			string.expect().contentType(contentType).contentEquals(text);
			file.expect().contentEqualsFile("body.txt", getClass());

			HTTPContentWriter stringWriter = provider.createWriter(text, String.class, String.class, new ContentType(contentType));
			// Only the string request sends an explicit Content-Type, which the server checks
			// against the provider's default type.
			assertEquals("stored", send(HTTPMethod.POST, "/string/" + chunked, new KvPCollection(),
					new KvPCollection().add("Content-Type", contentType), stringWriter).getContent());
			HTTPContentWriter fileWriter = new InputStreamHTTPContentWriter(getClass().getResourceAsStream("body.txt"));
			assertEquals("stored", send(HTTPMethod.POST, "/file/" + chunked, new KvPCollection(), new KvPCollection(),
					fileWriter).getContent());
		}
		m_server.assertNoErrors();
	}

	@Test
	public void compressedAnswersAreDecodedAndAnUnknownEncodingFails() throws Exception {
		String text = "compressed text";
		// The compressed bodies go into a temporary folder that is served through a
		// URLClassLoader, because the server's file answers load their data through a class
		// loader.
		Path folder = Files.createTempDirectory("encoded");
		ByteArrayOutputStream gzip = new ByteArrayOutputStream();
		ByteArrayOutputStream deflate = new ByteArrayOutputStream();
		for (OutputStream out : new OutputStream[] { new GZIPOutputStream(gzip), new DeflaterOutputStream(deflate) }) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
			// Closing finishes each compressed stream and writes its trailer; without it the byte
			// arrays would hold truncated data.
			out.close();
		}
		Files.write(folder.resolve("body.gz"), gzip.toByteArray());
		Files.write(folder.resolve("body.deflate"), deflate.toByteArray());
		ClassLoader files = new URLClassLoader(new URL[] { folder.toUri().toURL() });
		NanoHTTPDAssertionDefinition gzipped = m_server.definePath("/gzip");
		// With content encoding switched on, the client must advertise exactly "gzip,deflate".
		gzipped.expect().header("Accept-Encoding", "gzip,deflate");
		gzipped.respondWith().header("Content-Encoding", "gzip").file("body.gz", files);
		m_server.definePath("/deflate").respondWith().header("Content-Encoding", "deflate").file("body.deflate", files);
		m_server.definePath("/br").respondWith().header("Content-Encoding", "br").content(text);
		m_connection.setUseContentEncoding(true);

		assertEquals(text, get("/gzip").getContent());
		m_server.assertNoErrors();
		HTTPResponseAdapter<String> deflated = get("/deflate");
		assertEquals(text, deflated.getContent());
		// After decoding, the processor removes Content-Encoding from the response headers, so the
		// body is no longer marked as compressed.
		assertTrue(deflated.getModifiableHeader().getValues("Content-Encoding").isEmpty());
		try {
			get("/br");
			fail("an unsupported encoding was read");
		} catch (ExecutionException e) {
			// An encoding the processor cannot decode fails the call, and the cause's message
			// names it in angle brackets.
			assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("<br>"));
		}
	}

	@Test
	public void errorAnswersGiveTheirStatusAndBody() throws Exception {
		// Error statuses still give a normal response carrying the status and the body rather than
		// an exception.
		m_server.definePath("/missing").respondWith().status(404).content("not here");
		m_server.definePath("/failing").respondWith().status(500).content("server failed");

		HTTPResponseAdapter<String> missing = get("/missing");
		assertEquals(404, missing.getStatusCode());
		assertEquals("not here", missing.getContent());
		HTTPResponseAdapter<String> failing = get("/failing");
		assertEquals(500, failing.getStatusCode());
		assertEquals("server failed", failing.getContent());
	}
}
