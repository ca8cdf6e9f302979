/*
 * A user-name principal, equal by name. SubjectPrincipalAnalyzer.getUsername returns the first one
 * it finds, so a subject is expected to carry only one.
 */
package org.n52.security.common.subject;

import java.security.Principal;

/**
 * The user name (id) of a subject.
 */
public class UsernameIDPrincipal implements Principal {

	private final String m_name;

	public UsernameIDPrincipal(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public boolean equals(Object obj) {
		return obj instanceof UsernameIDPrincipal && m_name.equals(((UsernameIDPrincipal) obj).m_name);
	}

	public int hashCode() {
		return m_name.hashCode();
	}

	public String toString() {
		return "UsernameIDPrincipal[" + m_name + "]";
	}
}
