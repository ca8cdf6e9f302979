package org.n52.security.support.net.client;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Writes the content of a request.
 */
public interface HTTPContentWriter {

	/**
	 * @param charset the charset of the request's content type.
	 * @param header the request header.
	 * @param outstream the request body.
	 */
	void write(String charset, Map<String, Iterable<String>> header, OutputStream outstream) throws IOException;

	/**
	 * Frees what the writer holds; it writes no more after that.
	 */
	void dispose();
}
