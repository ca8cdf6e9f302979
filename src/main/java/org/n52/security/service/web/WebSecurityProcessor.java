package org.n52.security.service.web;

/**
 * One step of the security processing of a web request; it hands the request on through the chain.
 */
public interface WebSecurityProcessor {

	void processSecure(WebSecurityProcessingContext securityCtx, WebContext webCtx, WebSecurityProcessorChain processorChain);
}
