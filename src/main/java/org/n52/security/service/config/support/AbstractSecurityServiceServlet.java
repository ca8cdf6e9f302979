/*
 * Loads a security config from a resource of the web application and gives a concrete servlet the
 * config of its service. init first runs the HttpServlet init, then reads the config named by the
 * securityConfig init parameter through loadSecurityConfig. It then looks up the service named by
 * the service init parameter and passes both configs to the subclass's three-argument init.
 */
package org.n52.security.service.config.support;

import java.io.InputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.n52.security.service.config.SecurityConfig;
import org.n52.security.service.config.ServiceConfig;

/**
 * A servlet of a configured service. The init parameters name the security config (a path in the
 * web application) and the id of the service.
 */
public abstract class AbstractSecurityServiceServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final String INIT_PARAM_SECURITY_CONFIG = "securityConfig";
	public static final String INIT_PARAM_SERVICE = "service";

	@Override
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
		SecurityConfig secConfig = loadSecurityConfig(servletConfig.getServletContext(),
				servletConfig.getInitParameter(INIT_PARAM_SECURITY_CONFIG));
		init(servletConfig, secConfig.getServiceConfig(servletConfig.getInitParameter(INIT_PARAM_SERVICE)), secConfig);
	}

	/**
	 * WebSecurityFilter shares this method. A missing resource and a RuntimeException while
	 * reading both become a ServletException, so the container sees init fail.
	 */
	public static SecurityConfig loadSecurityConfig(ServletContext servletContext, String location) throws ServletException {
		InputStream in = servletContext.getResourceAsStream(location);
		if (in == null) {
			throw new ServletException("Security config <" + location + "> not found");
		}
		try {
			return SecurityConfig.read(in);
		} catch (RuntimeException e) {
			throw new ServletException(e.getMessage(), e);
		}
	}

	protected abstract void init(ServletConfig servletConfig, ServiceConfig serviceConfig, SecurityConfig secConfig);
}
