package org.n52.security.service.web;

import org.n52.security.authentication.AuthenticationContext;

/**
 * What the security processing of one request has found out.
 */
public class WebSecurityProcessingContext {

	private AuthenticationContext m_authenticationContext;

	public AuthenticationContext getAuthenticationContext() {
		return m_authenticationContext;
	}

	public void setAuthenticationContext(AuthenticationContext authenticationContext) {
		m_authenticationContext = authenticationContext;
	}
}
