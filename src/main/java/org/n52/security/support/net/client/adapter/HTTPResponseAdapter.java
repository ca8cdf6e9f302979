/*
 * One response: the endpoint, status and header are fixed when it is built, and the content is set
 * later, once a reader has read the body.
 */
package org.n52.security.support.net.client.adapter;

import java.util.Map;

/**
 * The response to a request: its status, header and the content its reader has read.
 */
public class HTTPResponseAdapter<T> {

	private final String m_endpoint;
	private final int m_statusCode;
	private final KvPCollection m_header;
	/**
	 * Stays null when no reader was given.
	 */
	private T m_content;

	public HTTPResponseAdapter(String endpoint, int statusCode, KvPCollection header) {
		m_endpoint = endpoint;
		m_statusCode = statusCode;
		m_header = header;
	}

	public String getEndpoint() {
		return m_endpoint;
	}

	public int getStatusCode() {
		return m_statusCode;
	}

	/**
	 * This is an unmodifiable view of the same collection, so changes made through
	 * getModifiableHeader show up here.
	 */
	public Map<String, Iterable<String>> getHeader() {
		return m_header.asMap();
	}

	public KvPCollection getModifiableHeader() {
		return m_header;
	}

	public T getContent() {
		return m_content;
	}

	public void setContent(T content) {
		m_content = content;
	}
}
