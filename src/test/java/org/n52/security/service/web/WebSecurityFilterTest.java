/*
 * Runs the web app from src/main/webapp in an embedded Jetty, started once for the class on a free
 * port. HTTP GETs to /token carry a type query parameter and a token in a header or a parameter. A
 * 200 reply's body is a base64 token, which the test verifies with the sample key and reads as a
 * subject. Missing, foreign, expired and altered tokens must all get 403. An unsupported type must
 * get some other error status.
 */
package org.n52.security.service.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.n52.security.common.subject.SubjectPrincipalAnalyzer;
import org.n52.security.common.util.StringUtils;
import org.n52.security.service.authentication.token.Token;
import org.n52.security.service.authentication.token.TokenFixtures;

/**
 * The token web app (its web.xml and sample security config) in an embedded Jetty.
 */
public class WebSecurityFilterTest {

	private static Server s_server;
	private static String s_address;

	@BeforeClass
	public static void startWebApp() throws Exception {
		// Port 0 lets the system pick a free port; the actual port is read from the connector
		// after start.
		s_server = new Server(0);
		WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
		// With parent loader priority, classes come from the test class path first, so the web app
		// and the test share the same token classes.
		webApp.setParentLoaderPriority(true);
		// This makes start throw when the web app fails to deploy, so startWebApp fails at once
		// and no test runs against a broken app.
		webApp.setThrowUnavailableOnStartupException(true);
		s_server.setHandler(webApp);
		s_server.start();
		// Every request appends its query directly after /token.
		s_address = "http://localhost:" + ((ServerConnector) s_server.getConnectors()[0]).getLocalPort() + "/token";
	}

	@AfterClass
	public static void stopWebApp() throws Exception {
		s_server.stop();
	}

	private static HttpResponse<String> get(String query, String tokenHeader) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(s_address + query));
		if (tokenHeader != null) {
			request.header("token", tokenHeader);
		}
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	private static String token(int expirationSeconds) {
		return TokenFixtures.tokenService(TokenFixtures.sampleKeyPair(), expirationSeconds).createToken(TokenFixtures.alice(), "full").toBase64();
	}

	private static SubjectPrincipalAnalyzer issuedToken(HttpResponse<String> response) {
		// The body is the assertion message, so a wrong status shows the server's reply.
		assertEquals(response.body(), 200, response.statusCode());
		Token token = Token.parse(StringUtils.decodeBase64(response.body()));
		assertTrue(token.signatureValid(TokenFixtures.sampleKeyPair().getPublicKey()));
		return new SubjectPrincipalAnalyzer(token.toSubject());
	}

	@Test
	public void aTokenInTheHeaderGetsAUidToken() throws Exception {
		SubjectPrincipalAnalyzer issued = issuedToken(get("?type=uid", token(60)));
		assertEquals("alice", issued.getUsername());
		assertTrue(issued.getRoles().isEmpty());
	}

	@Test
	public void aTokenInTheParameterGetsAFullToken() throws Exception {
		// The token goes into the URL encoded, since base64 text can contain '+', '/' and '='.
		SubjectPrincipalAnalyzer issued = issuedToken(get("?type=full&token=" + URLEncoder.encode(token(60), StandardCharsets.UTF_8), null));
		assertEquals(new HashSet<String>(Arrays.asList("admin", "user")), issued.getRoles());
		assertEquals(2, issued.getAttributes().size());
	}

	@Test
	public void aMissingForeignExpiredOrAlteredTokenIsForbidden() throws Exception {
		String foreign = TokenFixtures.tokenService(TokenFixtures.otherKeyPair(), 60).createToken(TokenFixtures.alice(), "full").toBase64();
		// Swapping the role admin for root in the decoded JSON and encoding it again gives a
		// readable token whose data no longer matches its signature.
		String altered = StringUtils.encodeBase64(StringUtils.decodeBase64(token(60)).replace("\"admin\"", "\"root\""));
		// null sends no header at all, which covers the missing-token case.
		for (String token : new String[] { null, foreign, token(-1), altered }) {
			assertEquals(403, get("?type=uid", token).statusCode());
		}
	}

	@Test
	public void anUnsupportedTypeGetsAnError() throws Exception {
		HttpResponse<String> response = get("?type=custom", token(60));
		// Any status of 400 or above is accepted, but not 403, so a bad type is kept apart from an
		// authentication failure.
		assertTrue(response.statusCode() >= 400);
		assertNotEquals(403, response.statusCode());
	}
}
