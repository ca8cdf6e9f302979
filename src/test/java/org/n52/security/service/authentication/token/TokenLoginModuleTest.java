/*
 * Drives TokenLoginModule through a JAAS LoginContext with an in-memory Configuration. The
 * Configuration lists the module as REQUIRED and passes the sample key pair as the option
 * "tokenValidationKeypair". The callback handler puts a TokenCredential into the first callback,
 * or leaves it unset when the token is null. The tests check that a valid token's principals
 * become the subject's principals and that logout removes them. They also check that a missing
 * credential makes every module ignored, and that a token from another key fails the login.
 */
package org.n52.security.service.authentication.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.Test;
import org.n52.security.authentication.callbacks.CredentialCallback;
import org.n52.security.common.crypto.KeyPair;

public class TokenLoginModuleTest {

	private final KeyPair m_keyPair = TokenFixtures.sampleKeyPair();

	/**
	 * The same single entry is returned for every application name, so the name "token" used by
	 * loginContext resolves to it.
	 */
	private final Configuration m_configuration = new Configuration() {
		public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
			return new AppConfigurationEntry[] { new AppConfigurationEntry(TokenLoginModule.class.getName(),
					LoginModuleControlFlag.REQUIRED, Collections.singletonMap("tokenValidationKeypair", m_keyPair)) };
		}
	};

	private LoginContext loginContext(final Token token) throws LoginException {
		// The handler casts the first callback to CredentialCallback, so it throws
		// ClassCastException if the module asks for anything else first.
		CallbackHandler handler = (Callback[] callbacks) -> {
			if (token != null) {
				((CredentialCallback) callbacks[0]).setCredential(new TokenCredential(token));
			}
		};
		// The subject starts empty, so after login it holds only the principals the module added.
		return new LoginContext("token", new Subject(), handler, m_configuration);
	}

	@Test
	public void aValidTokenLogsInWithItsPrincipals() throws Exception {
		Token token = TokenFixtures.tokenService(m_keyPair, 60).createToken(TokenFixtures.alice(), "full");
		LoginContext loginContext = loginContext(token);
		loginContext.login();

		assertEquals(token.toSubject().getPrincipals(), loginContext.getSubject().getPrincipals());
		loginContext.logout();
		// Logout leaves the subject empty only because the module removes everything it added and
		// nothing was there before.
		assertTrue(loginContext.getSubject().getPrincipals().isEmpty());
	}

	@Test
	public void withoutACredentialTheModuleIsSkipped() throws Exception {
		try {
			loginContext(null).login();
			fail("a login with no module that took part");
		} catch (LoginException e) {
			// LoginContext reports "all modules ignored" when the only module's login returns
			// false, which is what happens without a credential.
			assertTrue(e.getMessage(), e.getMessage().contains("all modules ignored"));
		}
	}

	@Test(expected = LoginException.class)
	public void aTokenOfAnotherKeyFailsTheLogin() throws Exception {
		Token token = TokenFixtures.tokenService(TokenFixtures.otherKeyPair(), 60).createToken(TokenFixtures.alice(), "full");
		loginContext(token).login();
	}
}
