/*
 * Servlet endpoint that gives the currently authenticated user a signed token, written to the
 * response body as Base64 text. init takes the AuthenticationTokenService from the service
 * configuration, and each request reads the token type from the form and delegates to createToken.
 */
package org.n52.security.service.authentication.token;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.n52.security.authentication.AuthenticationContext;
import org.n52.security.authentication.AuthenticationContextUtil;
import org.n52.security.service.config.SecurityConfig;
import org.n52.security.service.config.ServiceConfig;
import org.n52.security.service.config.support.AbstractSecurityServiceServlet;

public class AuthenticationTokenServiceServlet extends AbstractSecurityServiceServlet {

	private static final long serialVersionUID = 3521044778624853419L;

	private AuthenticationTokenService m_authTokenService;
	
	@Override
	protected void init(ServletConfig servletConfig, ServiceConfig serviceConfig, SecurityConfig secConfig) {
		// The service is kept only if the configured instance has this type; otherwise the field
		// stays null.
		if (serviceConfig.getInstance() instanceof AuthenticationTokenService){
			m_authTokenService = (AuthenticationTokenService) serviceConfig.getInstance();
		}
		
	}
	
	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		
		AuthenticationContext authCtx = AuthenticationContextUtil.getCurrentAuthenticationContext();
		// A request without an authenticated context gets a 403 response and no token.
		if (authCtx == null || !authCtx.isAuthenticated()){
			resp.sendError(HttpServletResponse.SC_FORBIDDEN, "No valid authentication information available.");
			return;
		}
		
		TokenRequest tokenRequest = TokenRequest.fromHttpForm(req);
		// A missing "type" parameter becomes "default". A type with no registered selector, such
		// as "custom", makes createToken throw IllegalArgumentException.
		Token token = m_authTokenService.createToken(authCtx, tokenRequest.getType());
		
		PrintWriter writer = resp.getWriter();
		writer.write(token.toBase64());
		writer.flush();
	}

}
