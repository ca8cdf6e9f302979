package org.n52.security.service.authentication.servlet;

/**
 * A configured authentication method of a service.
 */
public interface AuthenticationProcessorFactory {

	AuthenticationProcessor getProcessor();
}
