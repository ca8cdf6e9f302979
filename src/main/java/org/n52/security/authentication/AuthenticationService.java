package org.n52.security.authentication;

import javax.security.auth.Subject;

public class AuthenticationService {

	/**
	 * @return a new anonymous, not authenticated context with an empty subject.
	 */
	public AuthenticationContext createAuthenticationContext() {
		return new SimpleAuthenticationContext(new Subject(), false);
	}
}
