package org.n52.security.support.net.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Reads the content of a response.
 */
public interface HTTPContentReader<T> {

	/**
	 * @param charset the charset of the response's content type.
	 * @param header the response header.
	 * @param instream the response body.
	 */
	T read(String charset, Map<String, Iterable<String>> header, InputStream instream) throws IOException;
}
