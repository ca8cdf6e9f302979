/*
 * Holds a subject and an authenticated flag, both fixed at construction. The one-argument
 * constructor passes true, so only the two-argument form can build an unauthenticated context,
 * such as the one AuthenticationService creates.
 */
package org.n52.security.authentication;

import javax.security.auth.Subject;

public class SimpleAuthenticationContext implements AuthenticationContext {

	private final Subject m_subject;
	private final boolean m_authenticated;

	/**
	 * An authenticated context of the given subject.
	 */
	public SimpleAuthenticationContext(Subject subject) {
		this(subject, true);
	}

	public SimpleAuthenticationContext(Subject subject, boolean authenticated) {
		m_subject = subject;
		m_authenticated = authenticated;
	}

	public Subject getSubject() {
		return m_subject;
	}

	public boolean isAuthenticated() {
		return m_authenticated;
	}
}
