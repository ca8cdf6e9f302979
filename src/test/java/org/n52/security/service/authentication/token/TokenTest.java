/*
 * Tests Token serialization, parsing and signing. A token survives base64 and string round trips
 * with its issuer, principals and text unchanged. Its signature is the private-key encryption of
 * the lowercase hex SHA-1 of the JSON "data" member. A repeated attribute key keeps all of its
 * values. A one-character change fails verification, and a token from another key makes
 * signatureValid throw. Expiration does not affect the signature.
 */
package org.n52.security.service.authentication.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HexFormat;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.n52.security.common.attributes.Attribute;
import org.n52.security.common.attributes.StringAttributeValue;
import org.n52.security.common.crypto.DigestUtil;
import org.n52.security.common.crypto.EncryptionUtil;
import org.n52.security.common.crypto.KeyPair;
import org.n52.security.common.util.StringUtils;

public class TokenTest {

	private final KeyPair m_keyPair = TokenFixtures.sampleKeyPair();

	private Token fullToken(int expirationSeconds) {
		return TokenFixtures.tokenService(m_keyPair, expirationSeconds).createToken(TokenFixtures.alice(), "full");
	}

	@Test
	public void aParsedTokenVerifiesAndNamesTheSameSubject() {
		Token token = fullToken(60);
		// toBase64 followed by decodeBase64 gives the JSON text that Token.parse reads; equal
		// toString output shows that reserializing gives the same text.
		Token parsed = Token.parse(StringUtils.decodeBase64(token.toBase64()));

		assertTrue(parsed.signatureValid(m_keyPair.getPublicKey()));
		assertFalse(parsed.expired());
		assertEquals("test-issuer", parsed.getIssuer());
		assertEquals(TokenFixtures.alice().getSubject().getPrincipals(), parsed.toSubject().getPrincipals());
		assertEquals(token.toString(), parsed.toString());
	}

	@Test
	public void theSignatureHoldsTheWholeHashOfTheData() {
		Token token = fullToken(60);
		// The signature covers the serialized "data" object, so the hash is taken over that exact
		// string.
		String data = JSONObject.fromObject(token.toString()).getJSONObject("data").toString();
		// Decrypting with the public key recovers the signed hash, compared here with the
		// lowercase hex that HexFormat.of() produces.
		String signedHash = EncryptionUtil.decryptAsymmetric(token.getSignature(), m_keyPair.getPublicKey());
		assertEquals(HexFormat.of().formatHex(DigestUtil.calculateDigestOf(data, "SHA-1")), signedHash);
	}

	@Test
	public void aRepeatedAttributeIsParsedAsItsValues() {
		// Both attributes use the key "email" with different values; parsing must keep both values
		// for the principals to stay equal.
		Token token = new Token("bob", Collections.<String>emptySet(), Arrays.asList(
				new Attribute("email", new StringAttributeValue("bob@example.org")),
				new Attribute("email", new StringAttributeValue("bob@example.com"))), new Date(System.currentTimeMillis() + 60000), "test-issuer");
		token.sign(m_keyPair.getPrivateKey());
		// This parses the plain toString form, not the base64 form.
		Token parsed = Token.parse(token.toString());

		assertTrue(parsed.signatureValid(m_keyPair.getPublicKey()));
		assertEquals(token.toSubject().getPrincipals(), parsed.toSubject().getPrincipals());
	}

	@Test
	public void aChangedCharacterOfTheDataFailsTheSignature() {
		// The changed text is still valid JSON, but its data no longer hashes to the signed value.
		String changed = fullToken(60).toString().replace("alice@example.org", "alice@exampla.org");
		assertFalse(Token.parse(changed).signatureValid(m_keyPair.getPublicKey()));
	}

	@Test(expected = IllegalArgumentException.class)
	public void aTokenOfAnotherKeyIsRefused() throws Exception {
		Token token = TokenFixtures.tokenService(TokenFixtures.otherKeyPair(), 60).createToken(TokenFixtures.alice(), "full");
		// With the wrong public key, signatureValid throws IllegalArgumentException instead of
		// returning false.
		token.signatureValid(m_keyPair.getPublicKey());
	}

	@Test
	public void aTokenPastItsExpirationIsExpired() {
		// The token is created with -1 seconds, so it is expired yet still carries a valid
		// signature.
		Token token = Token.parse(fullToken(-1).toString());
		assertTrue(token.expired());
		assertTrue(token.signatureValid(m_keyPair.getPublicKey()));
	}
}
