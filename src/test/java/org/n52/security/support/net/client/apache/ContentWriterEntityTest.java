/*
 * Sends a ContentWriterEntity with Apache HttpClient to a NanoHTTPD test server, which is started
 * before and stopped after each test on a free port. Each test declares on the server the headers
 * and body it expects, then posts and checks the status. assertNoErrors then reports any
 * expectation that failed on the server side. Without chunking the entity has a known length and
 * is repeatable; with chunking its length is -1, it is not repeatable, and it is sent with chunked
 * transfer encoding.
 */
package org.n52.security.support.net.client.apache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.n52.security.support.net.client.content.StringHTTPContentWriter;
import org.n52.security.support.net.test.NanoHTTPD;
import org.n52.security.support.net.test.NanoHTTPDAssertionDefinition;

/**
 * ContentWriterEntity sent by Apache HttpClient to the test server.
 */
public class ContentWriterEntityTest {

	/**
	 * The text has 14 characters but takes 15 bytes in UTF-8, because ß takes two; this makes a
	 * length counted in characters fail.
	 */
	private static final String TEXT = "entity text, ß";

	/**
	 * Port 0 lets the system pick a free port, which post reads back with getListeningPort.
	 */
	private final NanoHTTPD m_server = new NanoHTTPD(0);

	@Before
	public void startServer() throws Exception {
		m_server.start();
	}

	@After
	public void stopServer() {
		m_server.stop();
	}

	private int post(ContentWriterEntity entity) throws Exception {
		HttpPost post = new HttpPost("http://localhost:" + m_server.getListeningPort() + "/entity");
		post.setEntity(entity);
		// Try-with-resources closes both the response and the client after the status is read.
		try (CloseableHttpClient client = HttpClients.createDefault(); CloseableHttpResponse response = client.execute(post)) {
			return response.getStatusLine().getStatusCode();
		}
	}

	private static ContentWriterEntity entity(boolean chunked) {
		// Arguments are the content type, the charset name, the chunked flag, the writer and an
		// empty map of string lists.
		return new ContentWriterEntity("text/plain;charset=UTF-8", "UTF-8", chunked, new StringHTTPContentWriter(TEXT),
				Collections.<String, Iterable<String>>emptyMap());
	}

	@Test
	public void withoutChunkingTheContentIsBufferedWithItsLength() throws Exception {
		ContentWriterEntity entity = entity(false);
		int length = TEXT.getBytes(StandardCharsets.UTF_8).length;
		assertEquals(length, entity.getContentLength());
		assertTrue(entity.isRepeatable());
		NanoHTTPDAssertionDefinition definition = m_server.definePath("/entity");
		definition.expect().header("Content-Length", String.valueOf(length)).contentType("text/plain;charset=UTF-8").contentEquals(TEXT);
		// The test still expects 200, so noContent here means an empty reply body rather than a
		// 204 status.
		definition.respondWith().noContent();

		assertEquals(200, post(entity));
		m_server.assertNoErrors();
	}

	@Test
	public void withChunkingTheContentIsStreamed() throws Exception {
		ContentWriterEntity entity = entity(true);
		// -1 is the HttpEntity value for an unknown length, which makes HttpClient send the body
		// chunked.
		assertEquals(-1, entity.getContentLength());
		assertFalse(entity.isRepeatable());
		NanoHTTPDAssertionDefinition definition = m_server.definePath("/entity");
		definition.expect().header("Transfer-Encoding", "chunked").contentEquals(TEXT);
		definition.respondWith().noContent();

		assertEquals(200, post(entity));
		m_server.assertNoErrors();
	}
}
