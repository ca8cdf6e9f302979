package org.n52.security.support.net.test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.http.impl.io.ChunkedInputStream;
import org.apache.http.impl.io.HttpTransportMetricsImpl;
import org.apache.http.impl.io.SessionInputBufferImpl;
import org.n52.security.common.util.StringUtils;

/**
 * The test HTTP server, on the NanoHTTPD of org.nanohttpd. A test defines per path what a request
 * must show and how the server answers ({@link #definePath(String)}), sends its requests and then
 * fails on the expectations that were not met ({@link #assertNoErrors()}).
 * <p/>
 * For each request it hands the definitions lower-case header and parameter names, a repeated
 * parameter as a List, and a request body as the parameters "body_raw" (bytes) and "body_content"
 * (text, in the charset of its content type).
 */
public class NanoHTTPD extends fi.iki.elonen.NanoHTTPD {

	private final List<NanoHTTPDAssertionDefinition> m_definitions = new ArrayList<NanoHTTPDAssertionDefinition>();
	private final List<Throwable> m_errors = new ArrayList<Throwable>();

	/**
	 * @param port the port on localhost, 0 for a free one (see {@link #getListeningPort()}).
	 */
	public NanoHTTPD(int port) {
		super("localhost", port);
	}

	/**
	 * @param path the path, "*" standing for any characters.
	 */
	public synchronized NanoHTTPDAssertionDefinition definePath(String path) {
		NanoHTTPDAssertionDefinition definition = new NanoHTTPDAssertionDefinition(path);
		m_definitions.add(definition);
		return definition;
	}

	/**
	 * @return the failed expectations, and the requests that no definition answered.
	 */
	public synchronized List<Throwable> getErrors() {
		List<Throwable> errors = new ArrayList<Throwable>(m_errors);
		for (NanoHTTPDAssertionDefinition definition : m_definitions) {
			errors.addAll(definition.getErrors());
		}
		return errors;
	}

	public void assertNoErrors() {
		List<Throwable> errors = getErrors();
		if (!errors.isEmpty()) {
			AssertionError error = new AssertionError(errors.size() + " expectation(s) failed: " + errors);
			for (Throwable e : errors) {
				error.addSuppressed(e);
			}
			throw error;
		}
	}

	@Override
	public synchronized Response serve(IHTTPSession session) {
		String uri = session.getUri();
		String method = session.getMethod().name();
		Properties header = new Properties();
		for (Map.Entry<String, String> field : session.getHeaders().entrySet()) {
			header.put(field.getKey().toLowerCase(), field.getValue());
		}
		Properties params = new Properties();
		for (Map.Entry<String, List<String>> parameter : session.getParameters().entrySet()) {
			List<String> values = parameter.getValue();
			params.put(parameter.getKey().toLowerCase(), values.size() == 1 ? values.get(0) : values);
		}
		try {
			byte[] body = readBody(session);
			if (body.length > 0) {
				String charset = StringUtils.getCharsetFromContentType(header.getProperty("content-type"));
				params.put("body_raw", body);
				params.put("body_content", new String(body, charset == null ? "UTF-8" : charset));
			}
		} catch (IOException e) {
			m_errors.add(e);
		}

		for (NanoHTTPDAssertionDefinition definition : m_definitions) {
			if (definition.matches(uri)) {
				if (!definition.canRespond()) {
					definition.registerIllegalPathError();
					return new Response("404 Not Found", MIME_PLAINTEXT, null);
				}
				Properties files = new Properties();
				definition.checkExpectations(uri, method, header, params, files);
				return definition.createResponse(uri, method, header, params, files);
			}
		}
		m_errors.add(new AssertionError("path <" + uri + "> was called but no definition matches it!"));
		return new Response("404 Not Found", MIME_PLAINTEXT, null);
	}

	/**
	 * Answers as configured, never compressed by the server itself.
	 */
	@Override
	protected boolean useGzipWhenAccepted(fi.iki.elonen.NanoHTTPD.Response response) {
		return false;
	}

	private static byte[] readBody(IHTTPSession session) throws IOException {
		Map<String, String> headers = session.getHeaders();
		if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
			SessionInputBufferImpl buffer = new SessionInputBufferImpl(new HttpTransportMetricsImpl(), 8192);
			buffer.bind(session.getInputStream());
			return new ChunkedInputStream(buffer).readAllBytes();
		}
		String length = headers.get("content-length");
		return length == null ? new byte[0] : session.getInputStream().readNBytes(Integer.parseInt(length));
	}

	/**
	 * An answer with a status line such as "200 OK"; its content is sent with its length.
	 */
	public static class Response extends fi.iki.elonen.NanoHTTPD.Response {

		public Response(String statusLine, String mimeType, InputStream data) {
			this(new StatusLine(statusLine), mimeType, readAll(data));
		}

		private Response(StatusLine status, String mimeType, byte[] data) {
			super(status, mimeType, new ByteArrayInputStream(data), data.length);
		}

		/**
		 * Adds each header; several values of one name are sent as one comma-separated field.
		 */
		public void addHeader(Map<String, String[]> headers) {
			for (Map.Entry<String, String[]> field : headers.entrySet()) {
				addHeader(field.getKey(), String.join(", ", field.getValue()));
			}
		}

		private static byte[] readAll(InputStream data) {
			if (data == null) {
				return new byte[0];
			}
			try {
				try {
					return data.readAllBytes();
				} finally {
					data.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException("could not read the response content: " + e, e);
			}
		}
	}

	private static class StatusLine implements Response.IStatus {

		private final String m_statusLine;

		StatusLine(String statusLine) {
			m_statusLine = statusLine;
		}

		public String getDescription() {
			return m_statusLine;
		}

		public int getRequestStatus() {
			return Integer.parseInt(m_statusLine.substring(0, 3));
		}
	}
}
