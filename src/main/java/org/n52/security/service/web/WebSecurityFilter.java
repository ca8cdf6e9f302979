/*
 * Runs every request through an authentication processor built once in init, so init must run
 * before doFilter. doFilter wraps the request in a WebContext and passes this filter as the
 * processor's chain. The processor then calls performAccessControl, which makes the found
 * authentication context current, continues the servlet filter chain and clears the context
 * afterwards. performAccessControl cannot throw checked exceptions, so it wraps them in
 * ChainException and doFilter unwraps them again.
 */
package org.n52.security.service.web;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.n52.security.authentication.AuthenticationContextUtil;
import org.n52.security.authentication.AuthenticationService;
import org.n52.security.service.config.SecurityConfig;
import org.n52.security.service.config.support.AbstractSecurityServiceServlet;
import org.n52.security.service.web.authn.AuthenticationWebSecurityProcessor;

/**
 * Authenticates each request by the authentication methods of the configured service. The init
 * parameters are those of {@link AbstractSecurityServiceServlet}. As the chain of the processor, it
 * makes the request's authentication context current for {@link AuthenticationContextUtil} while
 * the request goes on.
 */
public class WebSecurityFilter implements Filter, WebSecurityProcessorChain {

	private AuthenticationWebSecurityProcessor m_processor;

	public void init(FilterConfig filterConfig) throws ServletException {
		SecurityConfig secConfig = AbstractSecurityServiceServlet.loadSecurityConfig(filterConfig.getServletContext(),
				filterConfig.getInitParameter(AbstractSecurityServiceServlet.INIT_PARAM_SECURITY_CONFIG));
		m_processor = new AuthenticationWebSecurityProcessor();
		// The processors come from the factories configured for the service named by the service
		// init parameter.
		m_processor.setLogonProcessors(secConfig.getServiceConfig(
				filterConfig.getInitParameter(AbstractSecurityServiceServlet.INIT_PARAM_SERVICE)).getAuthenticationProcessorFactories());
		m_processor.setAuthenticationService(new AuthenticationService());
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
			ServletException {
		// Each request gets a fresh processing context, so nothing found for one request carries
		// over to the next.
		WebContext webCtx = new WebContext((HttpServletRequest) request, (HttpServletResponse) response, chain,
				new WebSecurityProcessingContext());
		try {
			m_processor.processSecure(webCtx.getSecurityContext(), webCtx, this);
		} catch (ChainException e) {
			if (e.getCause() instanceof ServletException) {
				throw (ServletException) e.getCause();
			}
			// ChainException is only created from an IOException or a ServletException, so when
			// the cause is not a ServletException this cast holds.
			throw (IOException) e.getCause();
		}
	}

	public void performAccessControl(WebContext webCtx) {
		AuthenticationContextUtil.setCurrentAuthenticationContext(webCtx.getSecurityContext().getAuthenticationContext());
		try {
			webCtx.getFilterChain().doFilter(webCtx.getRequest(), webCtx.getResponse());
		} catch (IOException e) {
			throw new ChainException(e);
		} catch (ServletException e) {
			throw new ChainException(e);
		} finally {
			// The context is cleared even when the chain fails, so a thread reused for a later
			// request does not keep this request's authentication.
			AuthenticationContextUtil.setCurrentAuthenticationContext(null);
		}
	}

	public void destroy() {
	}

	/**
	 * Carries the checked exception of the filter chain through the processor.
	 */
	private static class ChainException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		ChainException(Exception cause) {
			super(cause);
		}
	}
}
