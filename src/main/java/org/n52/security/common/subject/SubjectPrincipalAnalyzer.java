package org.n52.security.common.subject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.security.auth.Subject;

import org.n52.security.common.attributes.Attribute;

/**
 * Reads the user name, roles and attributes from the principals of a subject.
 */
public class SubjectPrincipalAnalyzer {

	private final Subject m_subject;

	public SubjectPrincipalAnalyzer(Subject subject) {
		m_subject = subject;
	}

	/**
	 * @return the name of the first UsernameIDPrincipal, or null if there is none.
	 */
	public String getUsername() {
		for (UsernameIDPrincipal principal : m_subject.getPrincipals(UsernameIDPrincipal.class)) {
			return principal.getName();
		}
		return null;
	}

	public Set<String> getRoles() {
		Set<String> roles = new LinkedHashSet<String>();
		for (RolePrincipal principal : m_subject.getPrincipals(RolePrincipal.class)) {
			roles.add(principal.getName());
		}
		return roles;
	}

	public List<Attribute> getAttributes() {
		List<Attribute> attributes = new ArrayList<Attribute>();
		for (AttributePrincipal principal : m_subject.getPrincipals(AttributePrincipal.class)) {
			attributes.add(principal.getAttribute());
		}
		return attributes;
	}
}
