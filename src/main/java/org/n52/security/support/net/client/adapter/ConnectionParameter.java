/*
 * Connection settings for one request, held as mutable fields with defaults, which a processor
 * reads when it connects.
 */
package org.n52.security.support.net.client.adapter;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

/**
 * How a request connects: timeouts, redirects, compression, chunking and SSL.
 */
public class ConnectionParameter {

	/**
	 * Seconds, not milliseconds; 30 unless set.
	 */
	private int m_connectTimeoutInSec = 30;
	/**
	 * Seconds; 60 unless set.
	 */
	private int m_readTimeoutInSec = 60;
	private boolean m_followRedirects = true;
	/**
	 * Off by default, so responses are neither asked for compressed nor decoded.
	 */
	private boolean m_useContentEncoding = false;
	/**
	 * Off by default.
	 */
	private boolean m_allowChunkedRequestContent = false;
	/**
	 * Null until set, as is the hostname verifier below.
	 */
	private SSLContext m_sslContext;
	private HostnameVerifier m_sslHostnameVerifier;
	/**
	 * Starts empty rather than null, and setProxy keeps it that way by storing a null argument as
	 * an empty string.
	 */
	private String m_proxy = "";

	public int getConnectTimeoutInSec() {
		return m_connectTimeoutInSec;
	}

	public void setConnectTimeoutInSec(int connectTimeoutInSec) {
		m_connectTimeoutInSec = connectTimeoutInSec;
	}

	public int getReadTimeoutInSec() {
		return m_readTimeoutInSec;
	}

	public void setReadTimeoutInSec(int readTimeoutInSec) {
		m_readTimeoutInSec = readTimeoutInSec;
	}

	public boolean isFollowRedirects() {
		return m_followRedirects;
	}

	public void setFollowRedirects(boolean followRedirects) {
		m_followRedirects = followRedirects;
	}

	/**
	 * @return true if gzip and deflate answers are asked for and decoded.
	 */
	public boolean isUseContentEncoding() {
		return m_useContentEncoding;
	}

	public void setUseContentEncoding(boolean useContentEncoding) {
		m_useContentEncoding = useContentEncoding;
	}

	public boolean isAllowChunkedRequestContent() {
		return m_allowChunkedRequestContent;
	}

	public void setAllowChunkedRequestContent(boolean allowChunkedRequestContent) {
		m_allowChunkedRequestContent = allowChunkedRequestContent;
	}

	public SSLContext getSSLContext() {
		return m_sslContext;
	}

	public void setSSLContext(SSLContext sslContext) {
		m_sslContext = sslContext;
	}

	public HostnameVerifier getSSLHostnameVerifier() {
		return m_sslHostnameVerifier;
	}

	public void setSSLHostnameVerifier(HostnameVerifier sslHostnameVerifier) {
		m_sslHostnameVerifier = sslHostnameVerifier;
	}

	/**
	 * @return the proxy, never null: empty when there is none.
	 */
	public String getProxy() {
		return m_proxy;
	}

	public void setProxy(String proxy) {
		m_proxy = proxy == null ? "" : proxy;
	}
}
