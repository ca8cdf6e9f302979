/*
 * Unchecked base of the authentication exceptions, carrying only a message.
 */
package org.n52.security.authentication;

public class AuthenticationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AuthenticationException(String message) {
		super(message);
	}
}
