package org.n52.security.common.util;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

/**
 * The bytes of a string in a charset.
 */
public class StringInputStream extends ByteArrayInputStream {

	public StringInputStream(String text, String charset) throws UnsupportedEncodingException {
		super(text.getBytes(charset));
	}
}
