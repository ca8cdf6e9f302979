package org.n52.security.support.net.client.adapter;

import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.n52.security.common.util.StringUtils;
import org.n52.security.support.net.client.HTTPContentReader;
import org.n52.security.support.net.client.HTTPContentWriter;
import org.n52.security.support.net.client.HTTPHeader;
import org.n52.security.support.net.client.HTTPMethod;

/**
 * Sends requests on an executor; a subclass does the sending itself in
 * {@link #process(HTTPMethod, String, KvPCollection, HTTPContentWriter, HTTPContentReader, ConnectionParameter)}.
 */
public abstract class AbstractHTTPProcessor {

	/**
	 * Used where a content type names no charset.
	 */
	public static final String DEFAULT_CHARSET = "UTF-8";

	private final ExecutorService m_executorService;

	protected AbstractHTTPProcessor(final ExecutorService executorService) {
		m_executorService = executorService;
	}

	/**
	 * Sends a request on the executor. The content writer, if any, is disposed once it is sent.
	 *
	 * @param parameter the query parameters, appended URL-encoded to the endpoint.
	 * @param contentWriter the request body, or null for none.
	 * @param contentReader reads the response body into the response's content, or null.
	 * @return the response, once it is read.
	 */
	public <T> Future<HTTPResponseAdapter<T>> execute(final HTTPMethod method,
			final String endpoint,
			final KvPCollection parameter,
			final KvPCollection header,
			final HTTPContentWriter contentWriter,
			final HTTPContentReader<T> contentReader,
			final ConnectionParameter connectionParameter) {
		final String endpointWithParameter = appendParameter(endpoint, parameter);
		return m_executorService.submit(new Callable<HTTPResponseAdapter<T>>() {
			public HTTPResponseAdapter<T> call() throws Exception {
				try {
					return process(method, endpointWithParameter, header, contentWriter, contentReader, connectionParameter);
				} finally {
					if (contentWriter != null) {
						contentWriter.dispose();
					}
				}
			}
		});
	}

	protected abstract <T> HTTPResponseAdapter<T> process(HTTPMethod method,
			String endpointWithParameter,
			KvPCollection header,
			HTTPContentWriter contentWriter,
			HTTPContentReader<T> contentReader,
			ConnectionParameter connectionParameter) throws Exception;

	private static String appendParameter(final String endpoint, final KvPCollection parameter) {
		final StringBuilder url = new StringBuilder(endpoint);
		char separator = endpoint.indexOf('?') < 0 ? '?' : '&';
		for (final String key : parameter.keys()) {
			for (final String value : parameter.getValues(key)) {
				url.append(separator).append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
						.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
				separator = '&';
			}
		}
		return url.toString();
	}

	/**
	 * @return the charset of the Content-Type in the header, or {@link #DEFAULT_CHARSET}.
	 */
	protected String getCharsetFromContentTypeHeader(final KvPCollection header) {
		for (final String contentType : header.getValues(HTTPHeader.CONTENT_TYPE.getName())) {
			final String charset = StringUtils.getCharsetFromContentType(contentType);
			if (charset != null) {
				return charset;
			}
		}
		return DEFAULT_CHARSET;
	}

	protected <T> HTTPResponseAdapter<T> createResponseAdapter(final String endpoint,
			final int code,
			final KvPCollection headers) {
		return new HTTPResponseAdapter<T>(endpoint, code, headers);
	}

	/**
	 * Reads the response body with the reader, in the charset of the response, and closes it.
	 */
	protected <T> void readResponseContent(final InputStream input,
			final HTTPResponseAdapter<T> response,
			final HTTPContentReader<T> contentReader) throws Exception {
		try {
			if (contentReader != null) {
				response.setContent(contentReader.read(getCharsetFromContentTypeHeader(response.getModifiableHeader()),
						response.getHeader(), input));
			}
		} finally {
			input.close();
		}
	}
}
