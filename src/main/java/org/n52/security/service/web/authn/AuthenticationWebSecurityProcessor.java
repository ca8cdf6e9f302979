/*
 * Authenticates each incoming web request before access control runs. processSecure wraps the
 * request and response, then asks each configured logon processor in turn to authenticate. If none
 * succeeds, or logon throws, it falls back to a context created by the authentication service. If
 * the response has already been committed, processing stops there; otherwise the context is stored
 * on the security context and the chain continues. Both the processors and the authentication
 * service must be set before any request is processed.
 */
package org.n52.security.service.web.authn;

import org.n52.security.authentication.AuthenticationContext;
import org.n52.security.authentication.AuthenticationService;
import org.n52.security.authentication.AuthenticationTerminationException;
import org.n52.security.service.authentication.servlet.AuthenticationProcessorFactory;
import org.n52.security.service.authentication.servlet.ServletRequestResponseContext;
import org.n52.security.service.web.WebContext;
import org.n52.security.service.web.WebSecurityProcessingContext;
import org.n52.security.service.web.WebSecurityProcessor;
import org.n52.security.service.web.WebSecurityProcessorChain;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthenticationWebSecurityProcessor implements WebSecurityProcessor {

	private static final Logger LOG = LoggerFactory.getLogger(AuthenticationWebSecurityProcessor.class);

	private Iterable<AuthenticationProcessorFactory> m_logonProcessors;

	private AuthenticationService m_authenticationService;

	@Override
	public void processSecure(WebSecurityProcessingContext securityCtx, WebContext webCtx,
			WebSecurityProcessorChain processorChain) {
		ServletRequestResponseContext requestResponseCtx = new ServletRequestResponseContext(webCtx.getRequest(),
				webCtx.getResponse());
		AuthenticationContext authenticationContext;
		try {
			// logon never returns null, so the security context always receives a value on this
			// path.
			authenticationContext = logon(requestResponseCtx);
		}
		catch (AuthenticationTerminationException ex) {
			// Termination is logged at info without a stack trace unless debug logging is on; any
			// other failure is logged only at debug.
			authenticationContext = createAnonymousAuthenticationContext();
			onlyLogStacktraceOnDebugLevelEnabled(ex);
		}
		catch (Exception ex) {
			authenticationContext = createAnonymousAuthenticationContext();
			LOG.debug("Login failed:" + ex.getMessage(), ex);
		}
		// This check runs after the fallback, so a committed response ends processing even when
		// logon failed, leaving the security context unset and the chain not called.
		if (requestResponseCtx.getResponse().isCommitted()) {
			// if response is already committed, there it need not further security processing
			return;
		}
		securityCtx.setAuthenticationContext(authenticationContext);
		// The chain is given the request and response held by the wrapper, not the originals from
		// webCtx.
		webCtx = webCtx.decorate(requestResponseCtx.getRequest(), requestResponseCtx.getResponse());
		processorChain.performAccessControl(webCtx);
	}

	private void onlyLogStacktraceOnDebugLevelEnabled(AuthenticationTerminationException ex) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Login failed:" + ex.getMessage(), ex);
		}
		else {
			LOG.info("Login failed:" + ex.getMessage());
		}
	}

	private AuthenticationContext createAnonymousAuthenticationContext() {
		return m_authenticationService.createAuthenticationContext();
	}

	private AuthenticationContext logon(ServletRequestResponseContext requestResponseCtx) {
		// Iteration order decides priority: the first processor returning an authenticated context
		// wins, and null or unauthenticated results are skipped.
		for (AuthenticationProcessorFactory logonProcessorFac : m_logonProcessors) {
			AuthenticationContext authCtx =
					logonProcessorFac.getProcessor().authenticate(requestResponseCtx, m_authenticationService);
			if (authCtx != null && authCtx.isAuthenticated()) {
				return authCtx;
			}
		}
		// Reached when no processor authenticates, including when the iterable is empty.
		return createAnonymousAuthenticationContext();
	}

	public Iterable<AuthenticationProcessorFactory> getLogonProcessors() {
		return m_logonProcessors;
	}

	public void setLogonProcessors(Iterable<AuthenticationProcessorFactory> logonProcessors) {
		m_logonProcessors = logonProcessors;
	}

	public AuthenticationService getAuthenticationService() {
		return m_authenticationService;
	}

	public void setAuthenticationService(AuthenticationService authenticationService) {
		m_authenticationService = authenticationService;
	}

}
