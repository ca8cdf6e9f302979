/*
 * Keeps one namespace-aware DocumentBuilderFactory and creates a fresh DocumentBuilder for each
 * parse. Malformed or unreadable input becomes IllegalArgumentException, and a parser
 * configuration fault becomes IllegalStateException.
 */
package org.n52.security.common.xml;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses XML into a namespace-aware DOM document.
 */
public class DOMParser {

	private final DocumentBuilderFactory m_factory;

	private DOMParser() {
		m_factory = DocumentBuilderFactory.newInstance();
		// Elements need namespace awareness to keep their namespace URIs and local names.
		m_factory.setNamespaceAware(true);
	}

	public static DOMParser createNew() {
		return new DOMParser();
	}

	/**
	 * @throws IllegalArgumentException if the input is no well-formed XML.
	 */
	public Document parse(InputSource source) {
		try {
			// A new builder is made on each call because a DocumentBuilder must not be shared
			// between threads.
			return m_factory.newDocumentBuilder().parse(source);
		} catch (SAXException e) {
			throw new IllegalArgumentException("Could not parse XML: " + e.getMessage(), e);
		} catch (IOException e) {
			throw new IllegalArgumentException("Could not read XML: " + e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			// This is a setup fault rather than bad input, so it is reported as
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
