/*
 * Collects the principals a subclass produces in a private set and moves them into the JAAS
 * subject only on commit. The m_loginSucceeded flag links the phases, so commit and abort do
 * nothing after a skipped or failed login. The JAAS entry points are final, and subclasses take
 * part only through the abstract hooks and the handleCallbacks helper.
 */
package org.n52.security.authentication.loginmodule;

import java.io.IOException;
import java.security.Principal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Runs the JAAS phases through template methods: {@link #performLogin()} authenticates (false skips
 * this module), {@link #prepareCommitState()} adds the principals that commit puts into the subject,
 * and abort or logout take them out again.
 */
public abstract class AbstractLoginModule implements LoginModule {

	private Subject m_subject;
	private CallbackHandler m_callbackHandler;
	private Map m_sharedState;
	private Map m_options;
	/**
	 * Principals staged by addPrincipal; logout removes from the subject only principals equal to
	 * these.
	 */
	private final Set<Principal> m_principals = new HashSet<Principal>();
	private boolean m_loginSucceeded;

	public final void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {
		m_subject = subject;
		m_callbackHandler = callbackHandler;
		m_sharedState = sharedState;
		m_options = options;
		// Called last, so the subclass hook can already read the shared state and options.
		initialize();
	}

	public final boolean login() throws LoginException {
		m_loginSucceeded = performLogin();
		return m_loginSucceeded;
	}

	public final boolean commit() throws LoginException {
		if (!m_loginSucceeded) {
			return false;
		}
		// Runs before the copy, so principals it stages through addPrincipal reach the subject.
		prepareCommitState();
		m_subject.getPrincipals().addAll(m_principals);
		return true;
	}

	public final boolean abort() throws LoginException {
		if (!m_loginSucceeded) {
			return false;
		}
		// Abort reuses logout to undo a commit that may already have added principals; logout also
		// clears the staged set and the flag.
		logout();
		return true;
	}

	public final boolean logout() throws LoginException {
		m_subject.getPrincipals().removeAll(m_principals);
		m_principals.clear();
		m_loginSucceeded = false;
		clearAuthenticationState();
		return true;
	}

	protected void handleCallbacks(Callback[] callbacks) throws LoginException {
		if (m_callbackHandler == null) {
			// Modules that ask for credentials need a handler, so a missing one fails the login.
			throw new LoginException("No CallbackHandler available for " + getDescription());
		}
		try {
			m_callbackHandler.handle(callbacks);
		} catch (IOException e) {
			// Both handler failures become LoginException, the checked exception the JAAS phases
			// declare.
			throw new LoginException(getDescription() + ": " + e);
		} catch (UnsupportedCallbackException e) {
			throw new LoginException(getDescription() + ": " + e);
		}
	}

	protected Map getSharedState() {
		return m_sharedState;
	}

	protected Map getOptions() {
		return m_options;
	}

	protected void addPrincipal(Principal principal) {
		m_principals.add(principal);
	}

	protected abstract void initialize();

	/**
	 * @return false if this module has nothing to authenticate and is to be skipped.
	 */
	protected abstract boolean performLogin() throws LoginException;

	protected abstract void prepareCommitState() throws LoginException;

	protected abstract void clearAuthenticationState() throws LoginException;

	protected abstract String getDescription();
}
