/*
 * Tests the NanoHTTPD test server on its own, using the JDK HttpClient as the caller. It checks
 * that calls to paths without a definition, or without an answer, are reported as errors and
 * answered with 404. It also checks how request bodies are compared with expected files,
 * structurally for XML and byte by byte for other content, and that a file answer can be served
 * more than once.
 */
package org.n52.security.support.net.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NanoHTTPDTest {

	private final NanoHTTPD m_server = new NanoHTTPD(0);

	@Before
	public void startServer() throws Exception {
		m_server.start();
	}

	@After
	public void stopServer() {
		m_server.stop();
	}

	/**
	 * A null body sends a GET, otherwise a POST carrying the string.
	 */
	private HttpResponse<String> send(String path, String body) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + m_server.getListeningPort() + path));
		if (body != null) {
			request.POST(HttpRequest.BodyPublishers.ofString(body));
		}
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	@Test
	public void pathsThatNoDefinitionAnswersAreReported() throws Exception {
		// This definition has an expectation but no answer, so a call to it is still reported and
		// answered with 404.
		m_server.definePath("/silent").expect().method("GET");

		assertEquals(404, send("/nowhere", null).statusCode());
		assertEquals(404, send("/silent", null).statusCode());

		List<Throwable> errors = m_server.getErrors();
		assertEquals(errors.toString(), 2, errors.size());
		assertTrue(errors.get(0).getMessage(), errors.get(0).getMessage().contains("</nowhere> was called but no definition"));
		assertTrue(errors.get(1).getMessage(), errors.get(1).getMessage().contains("</silent> was called but no expectation"));
	}

	@Test
	public void bodiesAreComparedWithFilesAsXmlOrByte() throws Exception {
		NanoHTTPDAssertionDefinition xml = m_server.definePath("/xml");
		xml.expect().method("POST").contentEqualsFile("order.xml", getClass());
		xml.respondWith().noContent();
		NanoHTTPDAssertionDefinition text = m_server.definePath("/text");
		text.expect().contentEqualsFile("org/n52/security/support/net/test/expected.txt");
		text.respondWith().status(403);
		NanoHTTPDAssertionDefinition absolute = m_server.definePath("/absolute");
		absolute.expect().contentEqualsFile("/org/n52/security/support/net/test/expected.txt", getClass());
		absolute.respondWith().contentType("text/xml").file("/org/n52/security/support/net/test/order.xml", getClass());

		// The posted XML differs from order.xml in attribute order, quoting and the empty-element
		// form, yet it matches, so XML is compared by structure and not by text.
		assertEquals(200, send("/xml", "<order id='7' xmlns='urn:test'><item></item></order>").statusCode());
		HttpResponse<String> fromAbsolute = send("/absolute", "expected text\n");
		assertTrue(fromAbsolute.body(), fromAbsolute.body().contains("<order xmlns=\"urn:test\" id=\"7\"><item/></order>"));
		// A second request for the same file answer must return an identical body and the content
		// type that was set.
		HttpResponse<String> again = send("/absolute", "expected text\n");
		assertEquals(fromAbsolute.body(), again.body());
		assertEquals(List.of("text/xml"), again.headers().allValues("content-type"));
		m_server.assertNoErrors();

		// The mismatch does not change the answer: "expected test" and "expected text" first
		// differ at index 11 of the first line (s against x), which is the position the error
		// reports.
		assertEquals(403, send("/text", "expected test\n").statusCode());
		List<Throwable> errors = m_server.getErrors();
		assertEquals(errors.toString(), 1, errors.size());
		assertTrue(errors.get(0).getMessage(), errors.get(0).getMessage().contains("bytes at col:11 and row:0 differ"));
	}
}
