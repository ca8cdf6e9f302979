/*
 * A separate unchecked subtype of AuthenticationException, so callers can catch it apart from
 * failures.
 */
package org.n52.security.authentication;

public class AuthenticationTerminationException extends AuthenticationException {

	private static final long serialVersionUID = 1L;

	public AuthenticationTerminationException(String message) {
		super(message);
	}
}
