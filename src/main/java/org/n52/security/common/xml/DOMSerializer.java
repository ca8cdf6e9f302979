/*
 * Turns a DOM document into XML text through an identity Transformer and leaves out the XML
 * declaration. Transform failures become IllegalStateException.
 */
package org.n52.security.common.xml;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Writes a DOM document as XML text.
 */
public class DOMSerializer {

	private DOMSerializer() {
	}

	public static DOMSerializer createNew() {
		return new DOMSerializer();
	}

	public String serializeToString(Document document) {
		try {
			// A new factory and transformer on each call keep the serializer free of shared state.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// Without this setting the text would begin with an <?xml ...?> declaration.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		} catch (TransformerException e) {
			throw new IllegalStateException("Could not serialize XML: " + e.getMessage(), e);
		}
	}
}
