/*
 * A key and string value compared as a pair: two attributes are equal only if both parts match,
 * and hashCode combines both hashes, so equal attributes hash alike.
 */
package org.n52.security.common.attributes;

/**
 * A named value of a subject, such as an e-mail address.
 */
public class Attribute {

	private final String m_key;
	private final StringAttributeValue m_value;

	public Attribute(String key, StringAttributeValue value) {
		m_key = key;
		m_value = value;
	}

	public String getKey() {
		return m_key;
	}

	public StringAttributeValue getValue() {
		return m_value;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof Attribute)) {
			return false;
		}
		Attribute other = (Attribute) obj;
		// Key and value must be non-null, since both are dereferenced here.
		return m_key.equals(other.m_key) && m_value.equals(other.m_value);
	}

	public int hashCode() {
		return m_key.hashCode() * 31 + m_value.hashCode();
	}

	public String toString() {
		return m_key + "=" + m_value;
	}
}
