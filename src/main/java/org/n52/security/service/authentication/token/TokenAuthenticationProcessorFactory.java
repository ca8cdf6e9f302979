/*
 * Configurable factory that holds the token parameter name, the Base64 flag and the validation key
 * pair, and passes all three to a new TokenAuthenticationProcessor on every getProcessor call.
 */
package org.n52.security.service.authentication.token;

import java.security.Key;

import org.n52.security.common.crypto.KeyPair;
import org.n52.security.service.authentication.servlet.AuthenticationProcessor;
import org.n52.security.service.authentication.servlet.AuthenticationProcessorFactory;

public class TokenAuthenticationProcessorFactory implements AuthenticationProcessorFactory {

	private String m_tokenParameterName;
	private boolean m_decodeBase64;
	private KeyPair m_validationKeyPair;
	

	/* (non-Javadoc)
	 * @see org.n52.security.service.authentication.servlet.AuthenticationProcessorFactory#getProcessor()
	 */
	public AuthenticationProcessor getProcessor() {
		// Settings are read at call time, so processors created before a setter call keep the old
		// values.
		return new TokenAuthenticationProcessor(getTokenParameterName(), isDecodeBase64(), getValidationKeyPair());
	}

	
	public void setTokenParameterName(String tokenParameterName) {
		m_tokenParameterName = tokenParameterName;
	}

	
	public String getTokenParameterName() {
		return m_tokenParameterName;
	}

	
	public void setDecodeBase64(boolean decodeBase64) {
		m_decodeBase64 = decodeBase64;
	}

	
	public boolean isDecodeBase64() {
		return m_decodeBase64;
	}

	public Key getValidationKey() {
		// Returns the public half of the configured pair, which is the same key the processor uses
		// to check signatures.
		return m_validationKeyPair.getPublicKey();
	}

	public void setValidationKeyPair(KeyPair validationKeyPair) {
		m_validationKeyPair = validationKeyPair;
	}

	public KeyPair getValidationKeyPair() {
		return m_validationKeyPair;
	}

	
	
	
}
