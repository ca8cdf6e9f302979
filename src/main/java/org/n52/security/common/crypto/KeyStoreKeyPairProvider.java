/*
 * Loads one key store on first use from the configured location, password and type, and caches it
 * until any setter clears the cache. getKeyPair reads the private key under an alias and pairs it
 * with the public key of that alias's certificate. An unknown alias raises
 * IllegalArgumentException, and key store or I/O errors raise IllegalStateException.
 */
package org.n52.security.common.crypto;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;

/**
 * Loads a key store and hands out the key pair of an alias. The security config names it as the
 * Provider of its PPKPairs.
 */
public class KeyStoreKeyPairProvider {

	private String m_keyStoreLocation;
	private String m_keyStorePassword = "";
	private String m_keyStoreType = "PKCS12";
	private KeyStore m_keyStore;

	/**
	 * @param keyStoreLocation a class path resource, or else a file path.
	 */
	public void setKeyStoreLocation(String keyStoreLocation) {
		m_keyStoreLocation = keyStoreLocation;
		// Each setter drops the cached store, so the next getKeyPair reloads it with the new
		// setting.
		m_keyStore = null;
	}

	public void setKeyStorePassword(String keyStorePassword) {
		m_keyStorePassword = keyStorePassword;
		m_keyStore = null;
	}

	public void setKeyStoreType(String keyStoreType) {
		m_keyStoreType = keyStoreType;
		m_keyStore = null;
	}

	/**
	 * Synchronized, so concurrent getKeyPair calls do not load the store twice.
	 */
	public synchronized KeyPair getKeyPair(String alias, String password) {
		try {
			KeyStore keyStore = getKeyStore();
			// getKey returns null for an unknown alias, and the next check turns that into
			// IllegalArgumentException.
			PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, password.toCharArray());
			if (privateKey == null || keyStore.getCertificate(alias) == null) {
				throw new IllegalArgumentException("No key pair <" + alias + "> in key store <" + m_keyStoreLocation + ">");
			}
			return new KeyPair(privateKey, keyStore.getCertificate(alias).getPublicKey());
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("Could not read key pair <" + alias + ">: " + e, e);
		} catch (IOException e) {
			throw new IllegalStateException("Could not load key store <" + m_keyStoreLocation + ">: " + e, e);
		}
	}

	private KeyStore getKeyStore() throws GeneralSecurityException, IOException {
		if (m_keyStore == null) {
			KeyStore keyStore = KeyStore.getInstance(m_keyStoreType);
			// The class path is tried first; the file system is used only when no resource has
			// that name.
			InputStream in = getClass().getClassLoader().getResourceAsStream(m_keyStoreLocation);
			if (in == null) {
				in = new FileInputStream(m_keyStoreLocation);
			}
			try {
				keyStore.load(in, m_keyStorePassword.toCharArray());
			} finally {
				// Closing in finally means a failed load does not leave the stream open.
				in.close();
			}
			// Cached only after a successful load, so a failure is retried on the next call.
			m_keyStore = keyStore;
		}
		return m_keyStore;
	}
}
