package org.n52.security.authentication;

import javax.security.auth.Subject;

/**
 * The outcome of an authentication: the subject and whether it is authenticated.
 */
public interface AuthenticationContext {

	Subject getSubject();

	boolean isAuthenticated();
}
