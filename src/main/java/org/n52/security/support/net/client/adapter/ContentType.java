package org.n52.security.support.net.client.adapter;

/**
 * A content type such as "text/plain;charset=UTF-8": its type part.
 */
public class ContentType {

	private final String m_typePart;

	public ContentType(String contentType) {
		int separator = contentType.indexOf(';');
		m_typePart = (separator < 0 ? contentType : contentType.substring(0, separator)).trim();
	}

	/**
	 * @return the type without its parameters, e.g. "text/plain".
	 */
	public String getTypePart() {
		return m_typePart;
	}
}
