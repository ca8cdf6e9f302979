/*
 * Wraps the configuration document root, which holds the SecurityConfig element, and edits it
 * through the store under the same monitor lock and orphan check as the property type. The getter
 * returns the first SecurityConfig child or null, the setter reuses or creates that child, and
 * addNew always appends one.
 */
package org.n52.security.service.config.xb.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.n52.security.service.config.xb.XmlSecurityConfigDocument;
import org.n52.security.service.config.xb.XmlSecurityConfigType;

public class XmlSecurityConfigDocumentImpl extends XmlComplexContentImpl
		implements XmlSecurityConfigDocument {

	private static final long serialVersionUID = 1L;

	public XmlSecurityConfigDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * The root name carries the config namespace; a SecurityConfig element in any other namespace
	 * is not matched.
	 */
	private static final QName SECURITYCONFIG_QNAME = new QName(
			"http://www.52north.org/security/config/1.1", "SecurityConfig");

	/**
	 * Gets the "SecurityConfig" element
	 */
	public XmlSecurityConfigType getSecurityConfig() {
		synchronized (monitor()) {
			check_orphaned();
			XmlSecurityConfigType target = null;
			target = (XmlSecurityConfigType) get_store().find_element_user(
					SECURITYCONFIG_QNAME, 0);
			// Null means the document has no SecurityConfig root yet.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "SecurityConfig" element
	 */
	public void setSecurityConfig(
			org.n52.security.service.config.xb.XmlSecurityConfigType securityConfig) {
		synchronized (monitor()) {
			check_orphaned();
			XmlSecurityConfigType target = null;
			target = (XmlSecurityConfigType) get_store().find_element_user(
					SECURITYCONFIG_QNAME, 0);
			// The root is created only when missing, so setting it twice still leaves one
			// SecurityConfig element.
			if (target == null) {
				target = (XmlSecurityConfigType) get_store()
						.add_element_user(SECURITYCONFIG_QNAME);
			}
			target.set(securityConfig);
		}
	}

	/**
	 * Appends and returns a new empty "SecurityConfig" element
	 */
	public XmlSecurityConfigType addNewSecurityConfig() {
		synchronized (monitor()) {
			check_orphaned();
			XmlSecurityConfigType target = null;
			// This appends without checking for an existing root. A second call adds another
			// SecurityConfig child, and getSecurityConfig keeps returning the first.
			target = (XmlSecurityConfigType) get_store().add_element_user(
					SECURITYCONFIG_QNAME);
			return target;
		}
	}
}
