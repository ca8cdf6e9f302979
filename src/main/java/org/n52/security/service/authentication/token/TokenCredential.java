/*
 * Wraps a Token so that a login module can receive it as a credential through a callback.
 */
package org.n52.security.service.authentication.token;

import org.n52.security.authentication.Credential;

public class TokenCredential implements Credential {

	private final Token m_token;
	
	public TokenCredential(Token token) {
		m_token = token;
	}
	
	public Token getToken(){
		return m_token;
	}
	
	
}
