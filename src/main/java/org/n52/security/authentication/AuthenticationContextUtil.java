package org.n52.security.authentication;

/**
 * Holds the authentication context of the request that the current thread serves.
 */
public class AuthenticationContextUtil {

	private static final ThreadLocal<AuthenticationContext> CURRENT = new ThreadLocal<AuthenticationContext>();

	private AuthenticationContextUtil() {
	}

	public static AuthenticationContext getCurrentAuthenticationContext() {
		return CURRENT.get();
	}

	/**
	 * @param authCtx the context of the current request, or null to clear it.
	 */
	public static void setCurrentAuthenticationContext(AuthenticationContext authCtx) {
		if (authCtx == null) {
			CURRENT.remove();
		} else {
			CURRENT.set(authCtx);
		}
	}
}
