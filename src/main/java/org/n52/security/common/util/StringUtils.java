package org.n52.security.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	private static final Pattern CHARSET_PARAMETER = Pattern.compile(";\\s*charset\\s*=\\s*\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE);

	private StringUtils() {
	}

	/**
	 * @return the base64 form of the text's UTF-8 bytes.
	 */
	public static String encodeBase64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String decodeBase64(String base64) {
		return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
	}

	/**
	 * @return the charset parameter of a content type such as "text/plain;charset=UTF-8", or null.
	 */
	public static String getCharsetFromContentType(String contentType) {
		if (contentType == null) {
			return null;
		}
		Matcher matcher = CHARSET_PARAMETER.matcher(contentType);
		return matcher.find() ? matcher.group(1) : null;
	}
}
