package org.n52.security.service.web;

import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A web request in the security filter: its request, response, the filter chain it goes on with and
 * its security processing context.
 */
public class WebContext {

	private final HttpServletRequest m_request;
	private final HttpServletResponse m_response;
	private final FilterChain m_filterChain;
	private final WebSecurityProcessingContext m_securityContext;

	public WebContext(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain,
			WebSecurityProcessingContext securityContext) {
		m_request = request;
		m_response = response;
		m_filterChain = filterChain;
		m_securityContext = securityContext;
	}

	public HttpServletRequest getRequest() {
		return m_request;
	}

	public HttpServletResponse getResponse() {
		return m_response;
	}

	public FilterChain getFilterChain() {
		return m_filterChain;
	}

	public WebSecurityProcessingContext getSecurityContext() {
		return m_securityContext;
	}

	/**
	 * @return the same context with another request and response.
	 */
	public WebContext decorate(HttpServletRequest request, HttpServletResponse response) {
		return new WebContext(request, response, m_filterChain, m_securityContext);
	}
}
