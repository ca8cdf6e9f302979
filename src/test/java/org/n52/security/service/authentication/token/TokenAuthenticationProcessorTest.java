/*
 * Tests the processor built by TokenAuthenticationProcessorFactory against stub requests. A base64
 * token under the name "token" authenticates alice whether it is sent as a parameter or as a
 * header. A missing token ends in AuthenticationFailedException, and an expired one ends in
 * CredentialsExpiredException. authenticate configures a new factory on each call with the
 * parameter name, base64 decoding and the validation key pair.
 */
package org.n52.security.service.authentication.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.n52.security.authentication.AuthenticationContext;
import org.n52.security.authentication.AuthenticationFailedException;
import org.n52.security.authentication.AuthenticationService;
import org.n52.security.authentication.CredentialsExpiredException;
import org.n52.security.common.crypto.KeyPair;
import org.n52.security.common.subject.SubjectPrincipalAnalyzer;
import org.n52.security.service.authentication.servlet.ServletRequestResponseContext;

public class TokenAuthenticationProcessorTest {

	private final KeyPair m_keyPair = TokenFixtures.sampleKeyPair();

	private AuthenticationContext authenticate(Map<String, String> parameters, Map<String, String> headers) {
		TokenAuthenticationProcessorFactory factory = new TokenAuthenticationProcessorFactory();
		factory.setTokenParameterName("token");
		factory.setDecodeBase64(true);
		factory.setValidationKeyPair(m_keyPair);
		// The response is null and the stub request answers only getParameter and getHeader, so
		// the processor may call nothing else on either of them.
		ServletRequestResponseContext requestCtx = new ServletRequestResponseContext(TokenFixtures.request(parameters, headers), null);
		return factory.getProcessor().authenticate(requestCtx, new AuthenticationService());
	}

	private String token(int expirationSeconds) {
		// A negative expiration such as -1 gives a token that is already past its expiration when
		// it is made, which anExpiredTokenIsRefused relies on.
		return TokenFixtures.tokenService(m_keyPair, expirationSeconds).createToken(TokenFixtures.alice(), "full").toBase64();
	}

	@Test
	public void aTokenInTheParameterOrTheHeaderAuthenticates() {
		Map<String, String> none = Collections.emptyMap();
		// Both contexts are built before the loop runs: one from a parameter-only request and one
		// from a header-only request.
		for (AuthenticationContext authCtx : new AuthenticationContext[] {
				authenticate(Collections.singletonMap("token", token(60)), none),
				authenticate(none, Collections.singletonMap("token", token(60))) }) {
			assertTrue(authCtx.isAuthenticated());
			SubjectPrincipalAnalyzer analyzer = new SubjectPrincipalAnalyzer(authCtx.getSubject());
			assertEquals("alice", analyzer.getUsername());
			// The full token of alice carries the roles admin and user and the attributes email
			// and phone, hence the two counts of 2.
			assertEquals(2, analyzer.getRoles().size());
			assertEquals(2, analyzer.getAttributes().size());
		}
	}

	@Test(expected = AuthenticationFailedException.class)
	public void withoutATokenTheAuthenticationFails() {
		authenticate(Collections.<String, String>emptyMap(), Collections.<String, String>emptyMap());
	}

	@Test(expected = CredentialsExpiredException.class)
	public void anExpiredTokenIsRefused() {
		authenticate(Collections.singletonMap("token", token(-1)), Collections.<String, String>emptyMap());
	}
}
