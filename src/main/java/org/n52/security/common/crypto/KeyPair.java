package org.n52.security.common.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * A private key with its public key, as a key store holds them under one alias.
 */
public class KeyPair {

	private final PrivateKey m_privateKey;
	private final PublicKey m_publicKey;

	public KeyPair(PrivateKey privateKey, PublicKey publicKey) {
		m_privateKey = privateKey;
		m_publicKey = publicKey;
	}

	public PrivateKey getPrivateKey() {
		return m_privateKey;
	}

	public PublicKey getPublicKey() {
		return m_publicKey;
	}
}
