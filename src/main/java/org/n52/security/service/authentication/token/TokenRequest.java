/*
 * Reads a token request from HTTP form parameters and fills in defaults for absent ones: type
 * "default", format "json", encoding "base64", an empty expiration and no attributes.
 */
package org.n52.security.service.authentication.token;

import javax.servlet.http.HttpServletRequest;

public class TokenRequest {

	public static final String TYPE_BRIEF = "brief";
	public static final String TYPE_FULL = "full";
	public static final String TYPE_DEFAULT = "default";
	/**
	 * AuthenticationTokenService registers no selector for "custom", so a request of this type is
	 * rejected there.
	 */
	public static final String TYPE_CUSTOM = "custom";
	public static final String TYPE_UID = "uid";
	
	private final String m_type;
	private final String m_format;
	private final String m_encoding;
	private final String m_expiration;
	private final String[] m_attributes;
	
	private TokenRequest(String type, String format, String encoding, String expiration, String[] attributes) {
		m_type = type;
		m_format = format;
		m_encoding = encoding;
		m_expiration = expiration;
		m_attributes = attributes;
	}
	
	static public TokenRequest fromHttpForm(HttpServletRequest request){
		String typeParam = getNullSafe(request.getParameter("type"), "default");
		String formatParam = getNullSafe(request.getParameter("format"), "json");
		String encodingParam = getNullSafe(request.getParameter("encoding"), "base64");
		String expirationParam = getNullSafe(request.getParameter("expiration"), "");
		
		String[] attributesParam = request.getParameterValues("attributes");
		// Gives an empty array instead of null when no attributes parameter was sent. Repeated
		// parameters give one entry each.
		if (attributesParam == null) attributesParam = new String[0];
		
		return new TokenRequest(typeParam, formatParam, encodingParam, expirationParam, attributesParam);
	}
	
	private static String getNullSafe(String value, String defaultValue){
		// Only null is replaced. An empty parameter such as "type=" stays empty and is kept as
		// given.
		if (value == null) return defaultValue;
		return value;
	}

	
	public String getType() {
		return m_type;
	}

	
	public String getFormat() {
		return m_format;
	}


	public String getEncoding() {
		return m_encoding;
	}

	public String getExpiration() {
		return m_expiration;
	}

	public String[] getAttributes() {
		return m_attributes;
	}

	
	
	
	
}
