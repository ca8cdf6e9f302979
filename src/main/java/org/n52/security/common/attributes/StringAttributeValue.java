/*
 * Wraps a string value. Equality and hash compare the String.valueOf forms, so two values holding
 * null are equal instead of throwing.
 */
package org.n52.security.common.attributes;

public class StringAttributeValue {

	private final String m_value;

	public StringAttributeValue(String value) {
		m_value = value;
	}

	/**
	 * @return the value as it is held, here the string.
	 */
	public Object getUnspecifiedValue() {
		return m_value;
	}

	public boolean equals(Object obj) {
		return obj instanceof StringAttributeValue && String.valueOf(m_value).equals(String.valueOf(((StringAttributeValue) obj).m_value));
	}

	public int hashCode() {
		return String.valueOf(m_value).hashCode();
	}

	public String toString() {
		return m_value;
	}
}
