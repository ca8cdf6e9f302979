/*
 * Runs three demonstrations in order. It creates a signed token for a subject, logs in through
 * JAAS with that token and then with an altered copy, and posts a text body to the test server
 * through the JDK-based processor and through Apache HttpClient. The key pair loaded first both
 * signs the token and is handed to the login module for validation. The server starts on a free
 * port before any request, and its recorded expectation errors are printed before it stops.
 */
package org.n52.security.example;

import java.security.Principal;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.n52.security.authentication.SimpleAuthenticationContext;
import org.n52.security.authentication.callbacks.CredentialCallback;
import org.n52.security.common.attributes.Attribute;
import org.n52.security.common.attributes.StringAttributeValue;
import org.n52.security.common.crypto.KeyPair;
import org.n52.security.common.crypto.KeyStoreKeyPairProvider;
import org.n52.security.common.subject.AttributePrincipal;
import org.n52.security.common.subject.RolePrincipal;
import org.n52.security.common.subject.UsernameIDPrincipal;
import org.n52.security.common.util.StringUtils;
import org.n52.security.service.authentication.token.AuthenticationTokenService;
import org.n52.security.service.authentication.token.Token;
import org.n52.security.service.authentication.token.TokenCredential;
import org.n52.security.service.authentication.token.TokenLoginModule;
import org.n52.security.support.net.client.HTTPMethod;
import org.n52.security.support.net.client.adapter.ConnectionParameter;
import org.n52.security.support.net.client.adapter.ContentType;
import org.n52.security.support.net.client.adapter.HTTPResponseAdapter;
import org.n52.security.support.net.client.adapter.KvPCollection;
import org.n52.security.support.net.client.apache.ContentWriterEntity;
import org.n52.security.support.net.client.content.StringContentProvider;
import org.n52.security.support.net.client.content.StringHTTPContentReader;
import org.n52.security.support.net.client.content.StringHTTPContentWriter;
import org.n52.security.support.net.client.jdk.JDKHTTPProcessor;
import org.n52.security.support.net.test.NanoHTTPD;
import org.n52.security.support.net.test.NanoHTTPDAssertionDefinition;

/**
 * The library parts as a caller uses them: a token, a JAAS login with it, and the HTTP client against
 * the test server.
 */
public class SecurityExample {

	public static void main(String[] args) throws Exception {
		// 1. a token, signed with the sample key pair of the web app
		KeyStoreKeyPairProvider keyStore = new KeyStoreKeyPairProvider();
		keyStore.setKeyStoreLocation("token-sample.p12");
		keyStore.setKeyStorePassword("52north");
		// This one key pair is used both by the token service and by login below, so validation
		// checks against the signing key.
		KeyPair keyPair = keyStore.getKeyPair("token", "52north");

		AuthenticationTokenService tokenService = new AuthenticationTokenService();
		tokenService.setIssuer("52north-sample");
		// Tokens expire 3600 seconds after creation.
		tokenService.setExpirationSeconds(3600);
		tokenService.setSigningKeyPair(keyPair);

		// The subject's principals are a username, two roles and an attribute, and they go into
		// the token through the authentication context.
		Subject alice = new Subject();
		alice.getPrincipals().add(new UsernameIDPrincipal("alice"));
		alice.getPrincipals().add(new RolePrincipal("admin"));
		alice.getPrincipals().add(new RolePrincipal("user"));
		alice.getPrincipals().add(new AttributePrincipal(new Attribute("email", new StringAttributeValue("alice@example.org"))));
		// toBase64 gives the string form that login decodes and parses again.
		String token = tokenService.createToken(new SimpleAuthenticationContext(alice), "full").toBase64();
		System.out.println("Token (base64):");
		System.out.println(token);

		// 2. a JAAS login with the token, then with its data changed
		System.out.println("Login with the token, principals:");
		// These are the principals the login module put into the fresh Subject.
		for (Principal principal : login(token, keyPair).getPrincipals()) {
			System.out.println("  " + principal);
		}
		// Decodes the token, changes the name in its data, re-encodes it and leaves the rest as it
		// was. The outcome is printed either way.
		String changed = StringUtils.encodeBase64(StringUtils.decodeBase64(token).replace("\"alice\"", "\"mallory\""));
		try {
			login(changed, keyPair);
			System.out.println("Login with the changed token succeeded");
		} catch (LoginException e) {
			System.out.println("Login with the changed token refused: " + e.getMessage());
		}

		// 3. the client and the test server
		NanoHTTPD server = new NanoHTTPD(0);
		// The server must be started before the port is read; port 0 lets it pick a free one,
		// which getListeningPort returns.
		server.start();
		NanoHTTPDAssertionDefinition echo = server.definePath("/echo");
		// The request must be a POST with this content type and this exact body, or the server
		// records an error.
		echo.expect().method("POST").contentType("text/plain;charset=UTF-8").contentEquals("hello server");
		echo.respondWith().content("received");
		String endpoint = "http://localhost:" + server.getListeningPort() + "/echo";

		StringContentProvider provider = new StringContentProvider();
		// The same content type goes into the Content-Type header and into the writer, so the
		// declared charset matches the encoding of the body.
		String contentType = provider.getDefaultContentType(String.class, String.class);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		// The empty parameter collection leaves the endpoint unchanged. get blocks until the
		// processor has read the response through the string reader.
		HTTPResponseAdapter<String> response = new JDKHTTPProcessor(executor).execute(HTTPMethod.POST, endpoint,
				new KvPCollection(), new KvPCollection().add("Content-Type", contentType),
				provider.createWriter("hello server", String.class, String.class, new ContentType(contentType)),
				new StringHTTPContentReader(), new ConnectionParameter()).get();
		// Shut down only after get has returned, so the single task has already finished.
		executor.shutdown();
		System.out.println("JDKHTTPProcessor: " + response.getStatusCode() + " " + response.getContent());

		HttpPost post = new HttpPost(endpoint);
		// Sends the same body through Apache HttpClient, with the string writer wrapped in an
		// entity and UTF-8 given as its charset.
		post.setEntity(new ContentWriterEntity(contentType, "UTF-8", false, new StringHTTPContentWriter("hello server"),
				Collections.<String, Iterable<String>>emptyMap()));
		// try-with-resources closes the response first and then the client.
		try (CloseableHttpClient client = HttpClients.createDefault(); CloseableHttpResponse answer = client.execute(post)) {
			System.out.println("Apache HttpClient: " + answer.getStatusLine().getStatusCode() + " " + EntityUtils.toString(answer.getEntity()));
		}

		// Both posts hit the same definition, so any mismatch from either of them shows here, as
		// does any request no definition answered.
		System.out.println("Test server: " + (server.getErrors().isEmpty() ? "all expectations met" : server.getErrors()));
		server.stop();
	}

	private static Subject login(String base64Token, final KeyPair keyPair) throws LoginException {
		// The token is parsed before the login, so a string that cannot be parsed fails here
		// rather than in the login module.
		final Token token = Token.parse(StringUtils.decodeBase64(base64Token));
		// Assumes the first callback is a CredentialCallback and gives it the parsed token as the
		// credential.
		CallbackHandler handler = callbacks -> ((CredentialCallback) callbacks[0]).setCredential(new TokenCredential(token));
		// An in-memory configuration stands in for a login config file and returns the same single
		// entry for every name.
		Configuration configuration = new Configuration() {
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				// TokenLoginModule is REQUIRED, so its failure fails the whole login. It receives
				// the key pair through the tokenValidationKeypair option.
				return new AppConfigurationEntry[] { new AppConfigurationEntry(TokenLoginModule.class.getName(),
						LoginModuleControlFlag.REQUIRED, Collections.singletonMap("tokenValidationKeypair", keyPair)) };
			}
		};
		// login fills this fresh Subject with principals on success and throws LoginException
		// otherwise.
		LoginContext loginContext = new LoginContext("token", new Subject(), handler, configuration);
		loginContext.login();
		return loginContext.getSubject();
	}
}
