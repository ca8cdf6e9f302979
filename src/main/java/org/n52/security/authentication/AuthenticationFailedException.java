/*
 * Unchecked authentication failure; catching AuthenticationException also catches it.
 */
package org.n52.security.authentication;

public class AuthenticationFailedException extends AuthenticationException {

	private static final long serialVersionUID = 1L;

	public AuthenticationFailedException(String message) {
		super(message);
	}
}
