/*
 * Tests StringContentProvider's type matching and its text round trip. Writing accepts String with
 * wildcard types and parameters such as q. Reading takes only exact types, ignoring case and
 * parameters such as charset. The default content type is UTF-8 plain text, and a writer and
 * reader for it return the same text.
 */
package org.n52.security.support.net.client.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.n52.security.support.net.client.adapter.ContentType;

public class StringContentProviderTest {

	private final StringContentProvider m_provider = new StringContentProvider();

	private boolean canWrite(Class<?> type, String contentType) {
		// The same class is passed for both type arguments.
		return m_provider.canWrite(type, type, new ContentType(contentType));
	}

	private boolean canRead(String contentType) {
		return m_provider.canRead(String.class, String.class, new ContentType(contentType));
	}

	@Test
	public void writingMatchesWildcardsAndReadingOnlyExactTypes() {
		assertTrue(canWrite(String.class, "text/*"));
		assertTrue(canWrite(String.class, "*/*; q=0.8"));
		assertFalse(canWrite(String.class, "image/png"));
		assertFalse(canWrite(Integer.class, "text/plain"));

		assertTrue(canRead("text/plain;charset=ISO-8859-1"));
		// Mixed case still matches, so the comparison ignores case.
		assertTrue(canRead("Application/XML"));
		// A wildcard is refused for reading, though writing accepts it.
		assertFalse(canRead("text/*"));
	}

	@Test
	public void theDefaultContentTypeIsTextInUtf8AndTheWriterAndReaderKeepTheText() throws Exception {
		String contentType = m_provider.getDefaultContentType(String.class, String.class);
		assertEquals("text/plain;charset=UTF-8", contentType);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// "grüße" holds non-ASCII characters, so a charset mismatch between writer and reader
		// would change the text read back.
		m_provider.createWriter("grüße", String.class, String.class, new ContentType(contentType))
				.write("UTF-8", Collections.<String, Iterable<String>>emptyMap(), out);
		String read = m_provider.createReader(String.class, String.class, new ContentType(contentType))
				.read("UTF-8", Collections.<String, Iterable<String>>emptyMap(), new ByteArrayInputStream(out.toByteArray()));
		assertEquals("grüße", read);
	}
}
