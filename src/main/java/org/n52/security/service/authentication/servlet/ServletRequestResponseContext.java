/*
 * Carries the request and response of one servlet call together, so an authentication processor
 * can both read the request and write to the response.
 */
package org.n52.security.service.authentication.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServletRequestResponseContext {

	private final HttpServletRequest m_request;
	private final HttpServletResponse m_response;

	public ServletRequestResponseContext(HttpServletRequest request, HttpServletResponse response) {
		m_request = request;
		m_response = response;
	}

	public HttpServletRequest getRequest() {
		return m_request;
	}

	public HttpServletResponse getResponse() {
		return m_response;
	}
}
