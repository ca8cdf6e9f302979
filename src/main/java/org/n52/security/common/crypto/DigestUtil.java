package org.n52.security.common.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

	private DigestUtil() {
	}

	/**
	 * @return the digest of the text's UTF-8 bytes by the named algorithm, such as "SHA-1".
	 */
	public static byte[] calculateDigestOf(String text, String algorithm) {
		try {
			return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException("Unknown digest algorithm <" + algorithm + ">", e);
		}
	}
}
