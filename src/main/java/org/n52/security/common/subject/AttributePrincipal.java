/*
 * A principal that wraps an Attribute. Its name is only the key, but equality and hash use the
 * whole attribute, so two principals with the same key and different values stay distinct in a
 * subject's principal set.
 */
package org.n52.security.common.subject;

import java.security.Principal;

import org.n52.security.common.attributes.Attribute;

/**
 * An attribute of a subject; its name is the attribute's key.
 */
public class AttributePrincipal implements Principal {

	private final Attribute m_attribute;

	public AttributePrincipal(Attribute attribute) {
		m_attribute = attribute;
	}

	public Attribute getAttribute() {
		return m_attribute;
	}

	public String getName() {
		return m_attribute.getKey();
	}

	public boolean equals(Object obj) {
		return obj instanceof AttributePrincipal && m_attribute.equals(((AttributePrincipal) obj).m_attribute);
	}

	public int hashCode() {
		return m_attribute.hashCode();
	}

	public String toString() {
		return "AttributePrincipal[" + m_attribute + "]";
	}
}
