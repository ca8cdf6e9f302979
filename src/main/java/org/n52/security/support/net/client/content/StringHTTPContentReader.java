package org.n52.security.support.net.client.content;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.n52.security.support.net.client.HTTPContentReader;

/**
 * Reads the whole response body as a string in the charset of the response.
 */
public class StringHTTPContentReader implements HTTPContentReader<String> {

	@Override
	public String read(final String charset,
			final Map<String, Iterable<String>> header,
			final InputStream instream) throws IOException {
		return new String(instream.readAllBytes(), charset);
	}
}
