package org.n52.security.common.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA encryption of texts: the encrypted form is base64 text. A text encrypted with a private key
 * is decrypted with its public key, and the other way round.
 */
public class EncryptionUtil {

	private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	private EncryptionUtil() {
	}

	public static String encryptAsymmetric(String text, Key key) {
		try {
			Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("Could not encrypt: " + e, e);
		}
	}

	/**
	 * @throws IllegalArgumentException if the text was not encrypted with the other key of the pair.
	 */
	public static String decryptAsymmetric(String encryptedText, Key key) {
		try {
			Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("Could not decrypt: " + e, e);
		}
	}
}
