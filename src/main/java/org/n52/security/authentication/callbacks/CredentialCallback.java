package org.n52.security.authentication.callbacks;

import javax.security.auth.callback.Callback;

import org.n52.security.authentication.Credential;

/**
 * Asks the CallbackHandler for a credential of the given type; it stays null when none is offered.
 */
public class CredentialCallback implements Callback {

	private final Class<? extends Credential> m_credentialType;
	private Credential m_credential;

	public CredentialCallback(Class<? extends Credential> credentialType) {
		m_credentialType = credentialType;
	}

	public Class<? extends Credential> getCredentialType() {
		return m_credentialType;
	}

	public Credential getCredential() {
		return m_credential;
	}

	public void setCredential(Credential credential) {
		m_credential = credential;
	}
}
