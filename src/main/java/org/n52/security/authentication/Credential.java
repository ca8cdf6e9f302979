package org.n52.security.authentication;

/**
 * Marks a credential that a login module asks for through a CredentialCallback.
 */
public interface Credential {
}
