/*
 * One authentication method: from the request and response it returns a context, built with the
 * AuthenticationService, or throws AuthenticationException.
 */
package org.n52.security.service.authentication.servlet;

import org.n52.security.authentication.AuthenticationContext;
import org.n52.security.authentication.AuthenticationException;
import org.n52.security.authentication.AuthenticationService;

/**
 * Authenticates a servlet request by the credentials it carries.
 */
public interface AuthenticationProcessor {

	AuthenticationContext authenticate(ServletRequestResponseContext requestCtx, AuthenticationService authService)
			throws AuthenticationException;
}
