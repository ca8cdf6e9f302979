/*
 * Records what a test expects of HTTP requests to one path and which canned response the test
 * server sends for that path. The builders returned by expect() and respondWith() append
 * Expectation objects to a shared list and fill a ConfiguredResponse that is created on first use.
 * For each request, checkExpectations runs every expectation against the method, headers and
 * parameters and stores failures in an error list instead of throwing, and createResponse turns
 * the configured status, headers and body into a NanoHTTPD response. Body checks read the request
 * body from the parameter entries "body_content" and "body_raw".
 */
package org.n52.security.support.net.test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.junit.Assert;
import org.n52.security.common.util.PathWildcardMatcher;
import org.n52.security.common.util.StringInputStream;
import org.n52.security.common.util.StringUtils;
import org.n52.security.common.xml.DOMParser;
import org.n52.security.common.xml.DOMSerializer;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class NanoHTTPDAssertionDefinition implements AssertionDefinition {
	
	private PathWildcardMatcher m_path;
	/**
	 * Kept so getPath and the illegal-path message show the path as given, not the matcher.
	 */
	private String m_pathString; 
	
	/**
	 * Filled by the expect() builder in call order, and verified in that same order.
	 */
	private List<Expectation> m_expectations = new ArrayList<Expectation>();
	/**
	 * Collects failures from every checked request, so all failures of a test run stay available
	 * together.
	 */
	private List<Throwable> m_errors = new ArrayList<Throwable>();
	/**
	 * Stays null until the first respondWith() setter runs; canRespond reports exactly that.
	 */
	private ConfiguredResponse m_response;
	
	public NanoHTTPDAssertionDefinition(String path) {
		m_pathString = path;
		m_path = new PathWildcardMatcher(path, true);
	}
	
	public String getPath() {
		return m_pathString;
	}
	
	public boolean matches(String path) {
		return m_path.matches(path);
	}
	
	/**
	 * Returns the live list, so errors added after this call still show up in it.
	 */
	public List<Throwable> getErrors() {
		return m_errors;
	}
	
	public boolean canRespond() {
		return m_response != null;
	}
	
	/**
	 * Catching Throwable, which includes the AssertionError thrown by JUnit asserts, keeps one
	 * failed expectation from hiding the ones after it. uri and files are not passed on to the
	 * expectations.
	 */
	public void checkExpectations(String uri, String method, Properties header, Properties params, Properties files) {
		for (Expectation expectation : m_expectations) {
			try {
				expectation.verify(method, header, params);
			} catch (Throwable e) {				
				m_errors.add(e);
			}
		}
	}
	
	/**
	 * Requires canRespond() to be true, because m_response is used without a null check.
	 */
	public NanoHTTPD.Response createResponse(String uri, String method, Properties header, Properties params, Properties files) {
		return m_response.build();
	}

	public void registerIllegalPathError() {
		m_errors.add(new AssertionError("path <" + getPath() + "> was called but no expectation or respond registered!"));			
	}
		
	private ConfiguredResponse getResponse() {
		if (m_response == null) {
			m_response = new ConfiguredResponse();
		}
		return m_response;
	}
	
	public AssertionDefinition.Expect expect() {
		return new AssertionDefinition.Expect() {
			public Expect parameters(String... nameAndValues) {
				// Consumes two entries per pass: the name at i, then the value at ++i, so
				// ("a","1","b","2") adds a parameter expectation for a=[1] and another for b=[2].
				// The same pairing is used by notParameters, notHeaders, headers and the Respond
				// headers method.
				for (int i = 0; i < nameAndValues.length; i++) {
					parameter(nameAndValues[i], nameAndValues[++i]);
				}
				return this;
			}
			
			public Expect parameter(String name, String... values) {
				m_expectations.add(new ParameterExpectation(name, values));
				return this;
			}
			
			public Expect notParameters(String... nameAndValues) {
				for (int i = 0; i < nameAndValues.length; i++) {
					notParameter(nameAndValues[i], nameAndValues[++i]);
				}
				return this;
			}
			
			public Expect notParameter(String name, String... values) {
				m_expectations.add(new NotParameterExpectation(name, values));
				return this;
			}
			
			public Expect noParameters() {
				m_expectations.add(new NoParametersExpectation());
				return this;
			}
			
			public Expect notHeaders(String... nameAndValues) {
				for (int i = 0; i < nameAndValues.length; i++) {
					notHeader(nameAndValues[i], nameAndValues[++i]);
				}
				return this;
			}
			
			public Expect notHeader(String name, String... values) {
				m_expectations.add(new NotHeaderExpectation(name, values));
				return this;
			}
			
			public Expect method(String name) {
				m_expectations.add(new MethodExpectation(name));
				return this;
			}
			
			public Expect headers(String... nameAndValues) {
				for (int i = 0; i < nameAndValues.length; i++) {
					header(nameAndValues[i], nameAndValues[++i]);
				}
				return this;
			}
			
			public Expect header(String name, String... values) {
				m_expectations.add(new HeaderExpectation(name, values));
				return this;
			}
			
			public Expect contentType(String type) {
				return header("content-type", type);
			}
			
			public Expect contentEquals(String content) {
				m_expectations.add(new StringContentExpectation(content));
				return this;
			}
			
			public Expect contentEqualsFile(String classPathLocation) {
				return contentEqualsFile(classPathLocation, Thread.currentThread().getContextClassLoader());
			}
			
			public Expect contentEqualsFile(String classPathLocation, Class aTestClass) {
				// A relative name is resolved against the test class's package, and a leading
				// slash is stripped, because ClassLoader resource names have no leading slash. For
				// a class in package org.x, "req.xml" becomes "org/x/req.xml" and "/a/b.txt"
				// becomes "a/b.txt".
				if (!classPathLocation.startsWith("/")) {
					classPathLocation = aTestClass.getPackage().getName().replace(".", "/") + "/" + classPathLocation;
				} else {
					classPathLocation = classPathLocation.substring(1);
				}
				return contentEqualsFile(classPathLocation, aTestClass.getClassLoader());
			}
			
			public Expect contentEqualsFile(String classPathLocation, ClassLoader classloader) {
				m_expectations.add(new FileExpectation(classPathLocation, classloader));
				return this;
			}				
		};
	}
	
	public AssertionDefinition.Respond respondWith() {
		return new AssertionDefinition.Respond() {	
		
			public Respond status(int code) {
				getResponse().setStatus(code);
				return this;
			}
		
			@Override
			public Respond contentType(String type) {
				header("Content-Type", type);
				return this;
			}
		
			public Respond headers(String... nameAndValues) {
				for (int i = 0; i < nameAndValues.length; i++) {
					header(nameAndValues[i], nameAndValues[++i]);
				}
				return this;
			}
			
			public Respond header(String name, String... values) {
				getResponse().addHeader(name, values);
				return this;
			}
		
			@Override
			public Respond noContent() {
				// An empty string makes createContentStream return null, so no body is sent.
				getResponse().setContent("");
				return this;
			}
		
			@Override
			public Respond content(String content) {
				getResponse().setContent(content);
				return this;
			}
		
			@Override
			public Respond file(String classPathLocation) {
				return file(classPathLocation, Thread.currentThread().getContextClassLoader());
			}
		
			@Override
			public Respond file(String classPathLocation, Class aTestClass) {
				if (!classPathLocation.startsWith("/")) {
					classPathLocation = aTestClass.getPackage().getName().replace(".", "/") + "/" + classPathLocation;
				} else {
					classPathLocation = classPathLocation.substring(1);
				}
				return file(classPathLocation, aTestClass.getClassLoader());
			}
		
			@Override
			public Respond file(String classPathLocation, ClassLoader classloader) {
				// The file is read in full now, so a missing resource fails while the test is
				// being set up, before any request is made. In that case no response object is
				// created.
				InputStream in = classloader.getResourceAsStream(classPathLocation);
				if (in == null) throw new IllegalArgumentException("file at classpath location <" + classPathLocation + "> not found!"); 
				getResponse().setContent(in);
				return this;
			}		
		};
	}
		
	private static abstract class Expectation {
		
		public abstract void verify(String method, Properties header, Properties params);
		
		/**
		 * A single String value is wrapped so it can equal a one-element list. The comparison is
		 * exact and keeps order: expected {"a"} matches "a" or ["a"], but not ["a","b"] and not a
		 * missing entry (null).
		 */
		protected boolean hasPropertyValues(String name, String[] expectedValues, Properties props) {
			Object values = props.get(name);
			if (values instanceof String) values = Collections.singletonList(values);			
			return Arrays.asList(expectedValues).equals(values);			
		}
		
		/**
		 * A missing entry counts as an empty collection, so a name that is absent never matches.
		 * The method is true as soon as any one expected value is present.
		 */
		protected boolean hasOneOfPropertyValues(String name, String[] expectedValues, Properties props) {
			Object values = props.get(name);
			if (values == null) values = Collections.emptyList();
			if (values instanceof String) values = Collections.singletonList(values);
			for (String expectedValue : expectedValues) {
				if (((Collection) values).contains(expectedValue)) return true;
			}
			return false;
		}		
	}
	
	private static class ParameterExpectation extends Expectation {
		
		private String m_name;
		private String[] m_values;
		
		public ParameterExpectation(String name, String[] values) {
			// Lookups use the lower-cased name, and Properties keys are case-sensitive, so only
			// keys stored in lower case can match.
			m_name = name.toLowerCase();
			m_values = values;
		}

		public void verify(String method, Properties header, Properties params) {
			Assert.assertTrue("expect parameter '" + m_name + "' " + "with values '" + Arrays.toString(m_values) + "' " +
					"but found '" + params.get(m_name) + "'", hasPropertyValues(m_name, m_values, params));
		}			
	}

	private static class NotParameterExpectation extends Expectation {
		
		private String m_name;
		private String[] m_values;
		
		public NotParameterExpectation(String name, String[] values) {
			m_name = name.toLowerCase();
			m_values = values;
		}

		public void verify(String method, Properties header, Properties params) {
			Assert.assertFalse("found not expected parameter '" + m_name + "' with values '" + Arrays.toString(m_values) + "'" +
					" found value '" + params.get(m_name) + "'", hasOneOfPropertyValues(m_name, m_values, params));
		}
	}
	
	private static class NoParametersExpectation extends Expectation {

		public NoParametersExpectation() {
		}

		public void verify(String method, Properties header, Properties params) {
			Assert.assertTrue("expected no parameters but found: '" + params + "'", params.isEmpty());
		}				
	}

	private static class HeaderExpectation extends Expectation {
		
		private String m_name;
		private String[] m_values;
		
		public HeaderExpectation(String name, String[] values) {
			m_name = name.toLowerCase();
			m_values = values;
		}

		public void verify(String method, Properties header, Properties params) {
			Assert.assertTrue("expect header '" + m_name + "' with values '" + Arrays.toString(m_values) + "' " +
					"but found '" + header.get(m_name) + "'", hasPropertyValues(m_name, m_values, header));
		}			
	}
	
	private static class NotHeaderExpectation extends Expectation {
		
		private String m_name;
		private String[] m_values;
		
		public NotHeaderExpectation(String name, String[] values) {
			m_name = name.toLowerCase();
			m_values = values;
		}

		public void verify(String method, Properties header, Properties params) {
			Assert.assertFalse("found not expected header '" + m_name + "' with values '" + Arrays.toString(m_values) + "' " +
					"found value '" + header.get(m_name) + "'", hasOneOfPropertyValues(m_name, m_values, header));
		}			
	}
	
	private static class MethodExpectation extends Expectation {
		
		private String m_method;

		public MethodExpectation(String method) {
			// Only the expected side is upper-cased. The request method is compared exactly as
			// received.
			m_method = method.toUpperCase();
		}

		public void verify(String method, Properties header, Properties params) {
			Assert.assertEquals("expected method '" + m_method + "' but found '" + method + "'", m_method, method);
		}	
	}

	/**
	 * Checks the body as text: the whole "body_content" value must equal the given string.
	 */
	public static class StringContentExpectation extends ParameterExpectation {
		
		public StringContentExpectation(String content) {
			super("body_content", new String[] {content});
		}
	}

	public static class FileExpectation extends Expectation {

		private String m_fileLocation;
		private ClassLoader m_classloader;

		public FileExpectation(String fileLocation, ClassLoader classloader) {
			this.m_fileLocation = fileLocation;
			this.m_classloader = classloader;
		}

		@Override
		public void verify(String method, Properties header, Properties params) {
			// "body_raw" holds the raw request bytes and "body_content" its text form; the text is
			// used only in failure messages.
			byte[] body = (byte[]) params.get("body_raw");
			String txtBody = (String) params.get("body_content");
			InputStream in = m_classloader.getResourceAsStream(m_fileLocation );
			if (in == null) Assert.fail("content body compare file '" + m_fileLocation + "' could not be found!");
			// A resource ending in ".xml" is compared structurally. Any other resource is compared
			// byte for byte.
			if (m_fileLocation.endsWith(".xml")) {
				compareXml(body, in, txtBody);
			} else {
				compare(body, in, txtBody);
			}
		}

		private void compareXml(byte[] body, InputStream in, String txtBody) {
			// Both documents go through the same parse and serializer, so the two strings are
			// compared in the same serialized form rather than as the bytes that were sent.
			Document requestContent = toDom(new ByteArrayInputStream(body));
			Document expectedContent = toDom(in);
			String requestString = DOMSerializer.createNew().serializeToString(requestContent);
			String expectedString = DOMSerializer.createNew().serializeToString(expectedContent);
			Assert.assertEquals("expected that xml content is equal to file '" + m_fileLocation + "' but they differ!", expectedString, requestString);
		}

		private Document toDom(InputStream in) {
			return DOMParser.createNew().parse(new InputSource(in));
		}

		private void compare(byte[] body, InputStream in, String txtBody) {
			try {
				try {
					int b = 0;
					int count = 0;
					int col = 0;
					int row = 0;
					// read() runs before the length check, so when the body is used up one extra
					// file byte has already been read. That leaves b != -1 if the file is longer.
					// Example: a 3-byte body and a 4-byte file stop with count=3 and b set to the
					// fourth byte, which fails below. Two 3-byte inputs stop with b=-1 and
					// count=3, which passes.
					while ((b = in.read()) > -1 && count < body.length) {
						byte sendedByte = body[count];
						// read() returns 0..255 while body bytes are signed, so the cast lines
						// them up: a file byte 228 becomes -28 and equals the body byte -28.
						Assert.assertEquals("expected that content is equal to file '" + m_fileLocation + "' but bytes at col:" + col + " and row:" + row + " differ! Text request content is: \n" + txtBody + "\n", (byte)b, sendedByte);
						// Tracks the position only for the failure message: row counts newlines,
						// and col restarts after each newline.
						if (b == '\n') { row++; col = 0; }
						count++;
						col++;
					}
					if (b != -1) {
						Assert.fail("expected that content is equal to file '" + m_fileLocation + "' but file size is bigger as content length. Conent length is: " + body.length);
					}
					// Reached when the file ended (b=-1) before every body byte was compared.
					if (count < body.length) {
						Assert.fail("expected that content is equal to file '" + m_fileLocation + "' but content length size is bigger as file size. Conent length is: " + body.length + " file length is: " + count);
					}
				} catch (IOException e) {
					Assert.fail("expected that content is equal to file '" + m_fileLocation + "' but there was an error in reading the file! " + e);
				}
			} finally {
				// Closes the resource stream whether the compare passed, failed an assertion or
				// hit a read error.
				try { in.close(); } catch (IOException e) { }
			}
		}
	}


	private static class ConfiguredResponse {
		
		/**
		 * Used when status() is never called.
		 */
		private String m_status ="200 OK";
		/**
		 * Case-insensitive keys let "Content-Type" from contentType() and the "content-type"
		 * lookup in getMimeType hit the same entry. Adding a name again replaces its values.
		 */
		private Map<String, String[]> m_headers = new TreeMap<String, String[]>(String.CASE_INSENSITIVE_ORDER);
		private byte[] m_content = null;
		/**
		 * Holds text content. Bytes in m_content take priority over it in createContentStream,
		 * whatever the call order.
		 */
		private String m_contentString = null;
		
		public ConfiguredResponse() {
		}
	
		public void addHeader(String name, String[] values) {
			m_headers.put(name, values);
		}
		
		public void setContent(String content) {
			m_contentString = content; 
		}
		
		/**
		 * try-with-resources on the existing variable closes the resource stream after it has been
		 * read in full.
		 */
		public void setContent(InputStream in) {
			try (in) {
				m_content = in.readAllBytes();
			} catch (IOException e) {
				throw new IllegalStateException("could not read the content: " + e, e);
			}
		}
		
		public void setStatus(int code) {
			// Converting here means an unsupported code fails while the response is being
			// configured, not when it is built.
			m_status = toStatusLine(code);
		}
		
		public NanoHTTPD.Response build() {
			String mimeType = getMimeType();
			// The Content-Type value becomes the response mime type, and its charset also decides
			// how text content is encoded.
			NanoHTTPD.Response response = new NanoHTTPD.Response(m_status, mimeType, createContentStream(mimeType));
			// build works on a copy, so removing content-type leaves m_headers unchanged and build
			// can run again for the next request.
			Map<String, String[]> headers = new TreeMap<String, String[]>(String.CASE_INSENSITIVE_ORDER);
			headers.putAll(m_headers);
			// Content-Type has already been passed as the mime type, so it is dropped here to
			// avoid adding it a second time as a header.
			headers.remove("content-type");
			response.addHeader(headers);
			return response;
		}
		
		private String getMimeType() {
			// Content-Type is passed as the mime type instead of as a header (see build). Only the
			// first value is used.
			String[] mime = m_headers.get("content-type");
			String mimeType = "text/plain;charset=UTF-8";
			if (mime != null && mime.length > 0) mimeType = mime[0];
			return mimeType;
		}
		
		private InputStream createContentStream(String mimeType) {
			// Bytes from file() win. Text is used only when it is non-empty, and otherwise the
			// stream is null.
			if (m_content != null) return new ByteArrayInputStream(m_content);
			if (m_contentString != null && m_contentString.length() > 0) {
				String charset = StringUtils.getCharsetFromContentType(mimeType);				
				// A mime type without a charset, such as "text/xml", encodes the text as UTF-8.
				if (charset == null) charset = "UTF-8";
				try {
					return new StringInputStream(m_contentString, charset);
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException("unknown encoding: " + e);
				}
			}
			return null;
		}
	
		/**
		 * Only the ten listed codes are supported. Any other code throws IllegalArgumentException.
		 */
		private String toStatusLine(int code) {
			switch (code) {
				case 200 : return "200 OK";
				case 206 : return "206 Partial Content";
				case 301 : return "301 Moved Permanently";
				case 302 : return "302 Moved Temporarily";
				case 400 : return "400 Bad Request";
				case 403 : return "403 Forbidden";
				case 404 : return "404 Not Found";
				case 416 : return "416 Requested Range Not Satisfiable";
				case 500 : return "500 Internal Server Error";
				case 501 : return "501 Not Implemented";
				default: throw new IllegalArgumentException("code <" + code + "> currently not supported by test server!");
			}
		}
	}
}
