/*
 * Tests how AuthenticationWebSecurityProcessor walks its list of authentication processor
 * factories. Factories are lambdas that return a fixed context or throw an exception. Request and
 * response are proxies that answer only isCommitted. processSecure gets the shared m_securityCtx
 * and a next step that records each WebContext in m_passedOn. The tests then check which context
 * was stored and how often the request was passed on.
 */
package org.n52.security.service.web.authn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.n52.security.authentication.AuthenticationContext;
import org.n52.security.authentication.AuthenticationService;
import org.n52.security.authentication.AuthenticationTerminationException;
import org.n52.security.authentication.SimpleAuthenticationContext;
import org.n52.security.service.authentication.servlet.AuthenticationProcessorFactory;
import org.n52.security.service.web.WebContext;
import org.n52.security.service.web.WebSecurityProcessingContext;

public class AuthenticationWebSecurityProcessorTest {

	private final List<WebContext> m_passedOn = new ArrayList<WebContext>();
	private final WebSecurityProcessingContext m_securityCtx = new WebSecurityProcessingContext();

	private static AuthenticationProcessorFactory answering(final AuthenticationContext authCtx) {
		// The factory returns a processor that ignores the request and the service and always
		// yields authCtx, which may be null.
		return () -> (requestCtx, authService) -> authCtx;
	}

	private static AuthenticationProcessorFactory throwing(final RuntimeException exception) {
		return () -> (requestCtx, authService) -> {
			throw exception;
		};
	}

	private static <T> T stub(Class<T> type, final boolean committed) {
		// Every other method returns null; a proxy method with a primitive return type then throws
		// NullPointerException, so the processor must call only isCommitted among such methods.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
				(proxy, method, args) -> method.getName().equals("isCommitted") ? committed : null));
	}

	private void process(boolean committed, AuthenticationProcessorFactory... factories) {
		AuthenticationWebSecurityProcessor processor = new AuthenticationWebSecurityProcessor();
		processor.setAuthenticationService(new AuthenticationService());
		processor.setLogonProcessors(Arrays.asList(factories));
		// The request always reports uncommitted; only the response uses the committed flag, and
		// the third WebContext argument is null.
		WebContext webCtx = new WebContext(stub(HttpServletRequest.class, false), stub(HttpServletResponse.class, committed),
				null, m_securityCtx);
		// Each processSecure call that passes the request on adds one entry to m_passedOn.
		processor.processSecure(m_securityCtx, webCtx, m_passedOn::add);
	}

	@Test
	public void theFirstAuthenticatedContextWinsAfterNullAndUnauthenticatedResults() {
		AuthenticationContext first = new SimpleAuthenticationContext(new Subject());
		// The order is null, then unauthenticated (false), then first, then another authenticated
		// context; first must win and the later one must go unused.
		process(false, answering(null), answering(new SimpleAuthenticationContext(new Subject(), false)), answering(first),
				answering(new SimpleAuthenticationContext(new Subject())));
		assertSame(first, m_securityCtx.getAuthenticationContext());
		assertEquals(1, m_passedOn.size());
	}

	@Test
	public void aTerminationOrAnyOtherExceptionLeavesTheRequestAnonymous() {
		AuthenticationContext authenticated = new SimpleAuthenticationContext(new Subject());
		// The termination comes before an authenticated factory, yet the stored context is
		// unauthenticated rather than null or the later result.
		process(false, throwing(new AuthenticationTerminationException("stop")), answering(authenticated));
		assertFalse(m_securityCtx.getAuthenticationContext().isAuthenticated());

		// m_securityCtx is reused here, so this second call overwrites the first one's context;
		// the count of 2 shows that both calls passed the request on.
		process(false, throwing(new IllegalStateException("broken")), answering(authenticated));
		assertFalse(m_securityCtx.getAuthenticationContext().isAuthenticated());
		assertEquals(2, m_passedOn.size());
	}

	@Test
	public void aCommittedResponseStopsTheChain() {
		// With a committed response nothing is passed on and no context is stored, not even an
		// anonymous one.
		process(true, answering(new SimpleAuthenticationContext(new Subject())));
		assertEquals(0, m_passedOn.size());
		assertNull(m_securityCtx.getAuthenticationContext());
	}
}
