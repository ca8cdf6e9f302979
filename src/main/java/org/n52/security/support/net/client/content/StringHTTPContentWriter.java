/*
 * Writes one fixed string as the request body, encoding it in the charset given to write. It holds
 * no resource, so dispose does nothing.
 */
package org.n52.security.support.net.client.content;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.n52.security.support.net.client.HTTPContentWriter;

/**
 * Writes a string in the charset of the request.
 */
public class StringHTTPContentWriter implements HTTPContentWriter {

	private final String m_content;

	public StringHTTPContentWriter(final String content) {
		m_content = content;
	}

	@Override
	public void write(final String charset,
			final Map<String, Iterable<String>> header,
			final OutputStream outstream) throws IOException {
		// An unknown charset name makes getBytes throw UnsupportedEncodingException, which is an
		// IOException.
		outstream.write(m_content.getBytes(charset));
	}

	@Override
	public void dispose() {
	}
}
