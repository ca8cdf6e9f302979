/*
 * A subtype of AuthenticationFailedException, so a handler for failures also catches it.
 */
package org.n52.security.authentication;

public class CredentialsExpiredException extends AuthenticationFailedException {

	private static final long serialVersionUID = 1L;

	public CredentialsExpiredException(String message) {
		super(message);
	}
}
