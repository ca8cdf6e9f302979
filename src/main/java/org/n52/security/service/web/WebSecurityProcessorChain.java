package org.n52.security.service.web;

public interface WebSecurityProcessorChain {

	/**
	 * Goes on with the request after the security processing.
	 */
	void performAccessControl(WebContext webCtx);
}
