/*
 * Builders shared by the token tests. They load the sample key pair from a PKCS#12 key store,
 * generate an unrelated RSA pair, build alice's authentication context, configure a token service,
 * and stub an HttpServletRequest with a dynamic proxy. Each call returns new objects, so tests
 * never share mutable state through these helpers.
 */
package org.n52.security.service.authentication.token;

import java.lang.reflect.Proxy;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

import org.n52.security.authentication.AuthenticationContext;
import org.n52.security.authentication.SimpleAuthenticationContext;
import org.n52.security.common.attributes.Attribute;
import org.n52.security.common.attributes.StringAttributeValue;
import org.n52.security.common.crypto.KeyPair;
import org.n52.security.common.crypto.KeyStoreKeyPairProvider;
import org.n52.security.common.subject.AttributePrincipal;
import org.n52.security.common.subject.RolePrincipal;
import org.n52.security.common.subject.UsernameIDPrincipal;

/**
 * What the token tests share: the sample key pair, another one, a subject and a request stub.
 */
public class TokenFixtures {

	/**
	 * The key store is loaded again on every call; tests that compare public keys from separate
	 * calls depend on it yielding the same key each time.
	 */
	public static KeyPair sampleKeyPair() {
		KeyStoreKeyPairProvider provider = new KeyStoreKeyPairProvider();
		provider.setKeyStoreLocation("token-sample.p12");
		provider.setKeyStorePassword("52north");
		return provider.getKeyPair("token", "52north");
	}

	/**
	 * A new 2048-bit RSA pair is made on each call, so tokens signed with it fail verification
	 * against the sample key; the pair is rewrapped into the project KeyPair, private key first.
	 */
	public static KeyPair otherKeyPair() throws NoSuchAlgorithmException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		java.security.KeyPair pair = generator.generateKeyPair();
		return new KeyPair(pair.getPrivate(), pair.getPublic());
	}

	/**
	 * alice, with the roles admin and user and the attributes email and phone.
	 */
	public static AuthenticationContext alice() {
		// One username, two role and two attribute principals; the tests count 2 roles and 2
		// attributes from these.
		Subject subject = new Subject();
		subject.getPrincipals().add(new UsernameIDPrincipal("alice"));
		subject.getPrincipals().add(new RolePrincipal("admin"));
		subject.getPrincipals().add(new RolePrincipal("user"));
		subject.getPrincipals().add(new AttributePrincipal(new Attribute("email", new StringAttributeValue("alice@example.org"))));
		subject.getPrincipals().add(new AttributePrincipal(new Attribute("phone", new StringAttributeValue("+49 251 000"))));
		return new SimpleAuthenticationContext(subject);
	}

	/**
	 * TokenTest checks the issuer "test-issuer" after parsing; a negative expirationSeconds is
	 * passed straight through to make expired tokens.
	 */
	public static AuthenticationTokenService tokenService(KeyPair signingKeyPair, int expirationSeconds) {
		AuthenticationTokenService service = new AuthenticationTokenService();
		service.setIssuer("test-issuer");
		service.setSigningKeyPair(signingKeyPair);
		service.setExpirationSeconds(expirationSeconds);
		return service;
	}

	/**
	 * A request that only answers getParameter and getHeader from the maps.
	 */
	public static HttpServletRequest request(final Map<String, String> parameters, final Map<String, String> headers) {
		// Proxy calls for Object methods such as toString, equals and hashCode also reach this
		// handler, so they fall to the default branch and throw.
		return (HttpServletRequest) Proxy.newProxyInstance(TokenFixtures.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getParameter":
						// A name that is absent from the map gives null, as Map.get does, which
						// reads as a missing parameter or header.
						return parameters.get(args[0]);
					case "getHeader":
						return headers.get(args[0]);
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}
}
