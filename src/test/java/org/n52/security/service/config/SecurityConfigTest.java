/*
 * Tests SecurityConfig against the web app's security-config.xml. The test reads that file, builds
 * the "tokenService" instance with its configured properties, and checks that its single
 * authentication method accepts a token sent in the header. Input that breaks the schema is
 * refused with an error naming the offending element, and an unknown service id is refused as
 * well. A document built with the XmlBeans binding must keep its values through xmlText and parse,
 * and SecurityConfig must build the service from it.
 */
package org.n52.security.service.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.n52.security.authentication.AuthenticationService;
import org.n52.security.service.authentication.servlet.AuthenticationProcessorFactory;
import org.n52.security.service.authentication.servlet.ServletRequestResponseContext;
import org.n52.security.service.authentication.token.AuthenticationTokenService;
import org.n52.security.service.authentication.token.TokenFixtures;
import org.n52.security.service.config.xb.XmlParametrisedClassType;
import org.n52.security.service.config.xb.XmlSecurityConfigDocument;
import org.n52.security.service.config.xb.XmlServiceType;

public class SecurityConfigTest {

	/**
	 * The path is relative to the process working directory, so these tests must run from the
	 * project directory.
	 */
	private static ServiceConfig sampleTokenService() throws Exception {
		try (InputStream in = new FileInputStream("src/main/webapp/WEB-INF/security-config.xml")) {
			return SecurityConfig.read(in).getServiceConfig("tokenService");
		}
	}

	@Test
	public void theServiceAndItsAuthenticationMethodAreBuiltAsConfigured() throws Exception {
		ServiceConfig serviceConfig = sampleTokenService();
		// getInstance returns the service built from the configuration; the getters below show
		// which properties the XML sets.
		AuthenticationTokenService service = (AuthenticationTokenService) serviceConfig.getInstance();
		assertEquals("52north-sample", service.getIssuer());
		assertEquals(3600, service.getExpirationSeconds());
		assertEquals(Collections.singleton("email"), service.getAttributeNames());
		// Only the public keys are compared, because the configuration loads its own key pair
		// instance.
		assertEquals(TokenFixtures.sampleKeyPair().getPublicKey(), service.getSigningKeyPair().getPublicKey());

		List<AuthenticationProcessorFactory> methods = serviceConfig.getAuthenticationProcessorFactories();
		assertEquals(1, methods.size());
		// This token is signed by the configured service itself, so the configured method can
		// verify it; it travels in a header named "token".
		String token = service.createToken(TokenFixtures.alice(), "brief").toBase64();
		ServletRequestResponseContext requestCtx = new ServletRequestResponseContext(
				TokenFixtures.request(Collections.<String, String>emptyMap(), Collections.singletonMap("token", token)), null);
		// There is exactly one configured method, so index 0 is the token method.
		assertTrue(methods.get(0).getProcessor().authenticate(requestCtx, new AuthenticationService()).isAuthenticated());
	}

	@Test
	public void aDocumentThatBreaksTheSchemaIsRefusedWithItsFault() {
		// The element Unknown is not allowed inside Service, so validation must fail and the
		// message must contain that name.
		String xml = "<SecurityConfig xmlns='http://www.52north.org/security/config/1.1'><Services>"
				+ "<Service id='s' class='x.Y'><Unknown/></Service></Services></SecurityConfig>";
		try {
			SecurityConfig.read(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
			fail("an invalid document was read");
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Unknown"));
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void anUnknownServiceIsRefused() throws Exception {
		try (InputStream in = new FileInputStream("src/main/webapp/WEB-INF/security-config.xml")) {
			// "other" is not a service id in the sample file, so the lookup throws.
			SecurityConfig.read(in).getServiceConfig("other");
		}
	}

	@Test
	public void aDocumentBuiltWithTheBindingKeepsItsValuesWhenSavedAndParsed() throws Exception {
		XmlSecurityConfigDocument document = XmlSecurityConfigDocument.Factory.newInstance();
		XmlServiceType service = document.addNewSecurityConfig().addNewServices().addNewService();
		service.setId("tokenService");
		// XmlBeans maps an attribute named class to setClass1/getClass1, because getClass is
		// already taken by Object.
		service.setClass1(AuthenticationTokenService.class.getName());
		service.addNewProperty().setName("issuer");
		// The property is added empty first and then given its value through the array at index 0.
		service.getPropertyArray(0).setValue("built");
		XmlParametrisedClassType method = service.addNewAuthenticationMethods().addNewAuthenticationMethod();
		method.setClass1("org.n52.security.service.authentication.token.TokenAuthenticationProcessorFactory");

		// Saving with xmlText and parsing again checks that the id, property value and method
		// class all survive the round trip.
		XmlSecurityConfigDocument parsed = XmlSecurityConfigDocument.Factory.parse(document.xmlText());
		XmlServiceType parsedService = parsed.getSecurityConfig().getServices().getServiceArray(0);
		assertEquals("tokenService", parsedService.getId());
		assertEquals("built", parsedService.getPropertyArray(0).getValue());
		assertEquals(method.getClass1(), parsedService.getAuthenticationMethods().getAuthenticationMethodArray(0).getClass1());
		// SecurityConfig is built straight from the parsed binding, skipping read, and still sets
		// the issuer property on the new instance.
		SecurityConfig config = new SecurityConfig(parsed);
		assertEquals("built", ((AuthenticationTokenService) config.getServiceConfig("tokenService").getInstance()).getIssuer());
	}
}
