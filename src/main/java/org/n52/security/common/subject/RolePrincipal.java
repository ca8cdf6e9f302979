/*
 * A role principal compared by name alone, so a subject's principal set holds each role once; a
 * null name makes equals and hashCode throw.
 */
package org.n52.security.common.subject;

import java.security.Principal;

/**
 * A role that a subject holds.
 */
public class RolePrincipal implements Principal {

	private final String m_name;

	public RolePrincipal(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public boolean equals(Object obj) {
		return obj instanceof RolePrincipal && m_name.equals(((RolePrincipal) obj).m_name);
	}

	public int hashCode() {
		return m_name.hashCode();
	}

	public String toString() {
		return "RolePrincipal[" + m_name + "]";
	}
}
