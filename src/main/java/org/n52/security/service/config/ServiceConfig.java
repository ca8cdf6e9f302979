package org.n52.security.service.config;

import java.util.ArrayList;
import java.util.List;

import org.n52.security.service.authentication.servlet.AuthenticationProcessorFactory;
import org.n52.security.service.config.xb.XmlParametrisedClassType;
import org.n52.security.service.config.xb.XmlServiceType;

/**
 * One Service of the security config.
 */
public class ServiceConfig {

	private final SecurityConfig m_securityConfig;
	private final XmlServiceType m_service;
	private Object m_instance;

	public ServiceConfig(SecurityConfig securityConfig, XmlServiceType service) {
		m_securityConfig = securityConfig;
		m_service = service;
	}

	/**
	 * @return the configured object of the service, created on the first call.
	 */
	public synchronized Object getInstance() {
		if (m_instance == null) {
			m_instance = m_securityConfig.createObject(m_service);
		}
		return m_instance;
	}

	/**
	 * @return the objects of the service's AuthenticationMethods, in their order.
	 */
	public List<AuthenticationProcessorFactory> getAuthenticationProcessorFactories() {
		List<AuthenticationProcessorFactory> factories = new ArrayList<AuthenticationProcessorFactory>();
		if (m_service.isSetAuthenticationMethods()) {
			for (XmlParametrisedClassType method : m_service.getAuthenticationMethods().getAuthenticationMethodArray()) {
				factories.add((AuthenticationProcessorFactory) m_securityConfig.createObject(method));
			}
		}
		return factories;
	}
}
