/*
 * JAAS login module that accepts a token credential in place of a password. performLogin asks the
 * callback handler for a TokenCredential, verifies the signature and expiry, and keeps the token.
 * prepareCommitState later copies the principals of the token's subject into the login, and
 * clearAuthenticationState drops the token. initialize must have read the validation key pair from
 * the options before any login.
 */
package org.n52.security.service.authentication.token;

import java.security.Principal;
import java.util.Iterator;

import javax.security.auth.callback.Callback;
import javax.security.auth.login.CredentialExpiredException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import org.n52.security.authentication.callbacks.CredentialCallback;
import org.n52.security.authentication.loginmodule.AbstractLoginModule;
import org.n52.security.common.crypto.KeyPair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TokenLoginModule extends AbstractLoginModule {

	private static final long serialVersionUID = 2438533501978875997L;

	private static final Logger LOG = LoggerFactory.getLogger(TokenLoginModule.class);

	private KeyPair m_tokenValidationKeypair;
	
	private Token m_token;
	
	@Override
	protected boolean performLogin() throws LoginException {
		CredentialCallback callback = new CredentialCallback(TokenCredential.class);
		handleCallbacks(new Callback[]{callback});
		TokenCredential tokenCredential = (TokenCredential) callback.getCredential(); 
		
		// When no token is offered, this module takes no part in the login and returns false
		// instead of failing.
		if (tokenCredential == null){
			if (LOG.isInfoEnabled()){
				LOG.info("No credentials for module <"+getClass().getName()+"> available, skip login.");
			}
			return false;
		}
		
		Token token = tokenCredential.getToken();
		if ( ! token.signatureValid(m_tokenValidationKeypair.getPublicKey())){
			throw new FailedLoginException("Token signature could not be verfified");
		}
		if (token.expired()){
			throw new CredentialExpiredException("Token expired");	
		}
		
		// After this, the Base64 form of the accepted token is put into the shared state under a
		// fixed key, where other modules of the same login can see it.
		m_token = token;
		
		// please cache :-)
		getSharedState().put("org.n52.cacheEntryModifier", m_token.toBase64());
		
		return true;
	}

	@Override
	protected void clearAuthenticationState() throws LoginException {
		m_token = null;
	}

	@Override
	protected void prepareCommitState() throws LoginException {
		// Depends on performLogin having stored a token. Each principal of a freshly built subject
		// is added one at a time.
		for (Iterator iterator = m_token.toSubject().getPrincipals().iterator(); iterator.hasNext();) {
			Principal princ = (Principal) iterator.next();
			addPrincipal(princ);
		}
	}

	@Override
	protected void initialize() {
		// The options entry "tokenValidationKeypair" must hold a KeyPair, because performLogin
		// takes its public key for every check.
		m_tokenValidationKeypair = (KeyPair) getOptions().get("tokenValidationKeypair");
	}

	/* (non-Javadoc)
	 * @see org.n52.security.authentication.loginmodule.AbstractLoginModule#getDescription()
	 */
	@Override
	protected String getDescription() {
		return "TokenLoginModule";
	}

}
