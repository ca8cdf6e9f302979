/*
 * Tests how the token service picks roles and attributes by token type, and how it refuses types
 * that are unknown or no longer allowed. Every token is made for the fixture user alice with the
 * sample key pair and a 60 second expiration. tokenOfType creates a token, checks its signature
 * and username, and returns an analyzer over the token's subject. Setter calls on m_service change
 * the tokens created after them within the same test, so the order of statements inside a test
 * matters.
 */
package org.n52.security.service.authentication.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.n52.security.common.attributes.Attribute;
import org.n52.security.common.subject.SubjectPrincipalAnalyzer;

public class AuthenticationTokenServiceTest {

	/**
	 * JUnit 4 builds a new test instance for each test method, so setter calls made in one test
	 * never reach another.
	 */
	private final AuthenticationTokenService m_service = TokenFixtures.tokenService(TokenFixtures.sampleKeyPair(), 60);

	/**
	 * The signature is checked with the public key of a second load of the sample key store, so
	 * this relies on the store giving the same key on each load.
	 */
	private SubjectPrincipalAnalyzer tokenOfType(String type) {
		Token token = m_service.createToken(TokenFixtures.alice(), type);
		assertTrue(token.signatureValid(TokenFixtures.sampleKeyPair().getPublicKey()));
		assertEquals("alice", new SubjectPrincipalAnalyzer(token.toSubject()).getUsername());
		return new SubjectPrincipalAnalyzer(token.toSubject());
	}

	/**
	 * Keys go into a set, so repeated keys collapse: two email attributes give just {"email"}.
	 */
	private static Set<String> keys(SubjectPrincipalAnalyzer analyzer) {
		Set<String> keys = new HashSet<String>();
		for (Attribute attribute : analyzer.getAttributes()) {
			keys.add(attribute.getKey());
		}
		return keys;
	}

	@Test
	public void eachTypeSelectsItsRolesAndAttributes() {
		Set<String> roles = new HashSet<String>(Arrays.asList("admin", "user"));

		SubjectPrincipalAnalyzer full = tokenOfType("full");
		assertEquals(roles, full.getRoles());
		assertEquals(new HashSet<String>(Arrays.asList("email", "phone")), keys(full));
		// This compares whole attributes, so values must match as well as keys.
		assertTrue(full.getAttributes().containsAll(new SubjectPrincipalAnalyzer(TokenFixtures.alice().getSubject()).getAttributes()));

		SubjectPrincipalAnalyzer brief = tokenOfType("brief");
		assertEquals(roles, brief.getRoles());
		assertTrue(brief.getAttributes().isEmpty());

		SubjectPrincipalAnalyzer uid = tokenOfType("uid");
		assertTrue(uid.getRoles().isEmpty());
		assertTrue(uid.getAttributes().isEmpty());

		// Without attribute names the default type carries no attributes; after naming only
		// "phone" it carries that one and keeps both roles.
		assertTrue(keys(tokenOfType("default")).isEmpty());
		m_service.setAttributeNames(Collections.singleton("phone"));
		SubjectPrincipalAnalyzer selected = tokenOfType("default");
		assertEquals(Collections.singleton("phone"), keys(selected));
		assertEquals(roles, selected.getRoles());
	}

	@Test
	public void attributeNamesAndAllowedTypesAgreeInEitherOrder() {
		// Here the attribute names are set before the allowed types; the second half sets them
		// after, and restricting to uid must still refuse default.
		m_service.setAttributeNames(Collections.singleton("phone"));
		m_service.setAllowedTokenTypes(new HashSet<String>(Arrays.asList("default")));
		assertEquals(Collections.singleton("phone"), keys(tokenOfType("default")));

		m_service.setAllowedTokenTypes(new HashSet<String>(Arrays.asList("uid")));
		m_service.setAttributeNames(Collections.singleton("email"));
		try {
			m_service.createToken(TokenFixtures.alice(), "default");
			fail("a type that is not allowed was served");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void anUnknownTypeIsRefused() {
		// "custom" is none of the types this service knows, so creation throws.
		m_service.createToken(TokenFixtures.alice(), "custom");
	}

	@Test(expected = IllegalArgumentException.class)
	public void aTypeThatIsNoLongerAllowedIsRefused() {
		// "full" works with the initial settings; narrowing the allowed set to uid makes it fail.
		m_service.setAllowedTokenTypes(new HashSet<String>(Arrays.asList("uid")));
		m_service.createToken(TokenFixtures.alice(), "full");
	}
}
