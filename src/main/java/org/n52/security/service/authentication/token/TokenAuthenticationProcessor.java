/*
 * Authenticates a servlet request from a token it carries, without checking the user's credentials
 * again. authenticate finds the token string in a request parameter, or failing that a header of
 * the same name, and Base64-decodes it if configured to. It then parses the token, verifies its
 * signature with the public key of the validation pair, checks its expiry, and builds an
 * authentication context from the token's own subject.
 */
package org.n52.security.service.authentication.token;

import javax.servlet.http.HttpServletRequest;

import org.n52.security.authentication.AuthenticationContext;
import org.n52.security.authentication.AuthenticationException;
import org.n52.security.authentication.AuthenticationFailedException;
import org.n52.security.authentication.AuthenticationService;
import org.n52.security.authentication.CredentialsExpiredException;
import org.n52.security.authentication.SimpleAuthenticationContext;
import org.n52.security.common.crypto.KeyPair;
import org.n52.security.common.util.StringUtils;
import org.n52.security.service.authentication.servlet.AuthenticationProcessor;
import org.n52.security.service.authentication.servlet.ServletRequestResponseContext;

public class TokenAuthenticationProcessor implements AuthenticationProcessor {

	private String m_tokenParameterName;
	private boolean m_decodeBase64;
	private KeyPair m_validationKeyPair;
	
	
	public TokenAuthenticationProcessor(String tokenParameterName, boolean decodeBase64, KeyPair validationKeyPair) {
		m_tokenParameterName = tokenParameterName;
		m_decodeBase64 = decodeBase64;
		m_validationKeyPair = validationKeyPair;
	}

	/* (non-Javadoc)
	 * @see org.n52.security.service.authentication.servlet.AuthenticationProcessor#authenticate(org.n52.security.service.authentication.servlet.ServletRequestResponseContext, org.n52.security.authentication.AuthenticationService)
	 */
	public AuthenticationContext authenticate(ServletRequestResponseContext requestCtx, AuthenticationService authService) throws AuthenticationException {
		HttpServletRequest request = requestCtx.getRequest();
		// The parameter wins when both the parameter and the header are present.
		String tokenString = request.getParameter(m_tokenParameterName);
		if (tokenString == null){
			tokenString = request.getHeader(m_tokenParameterName);
		}
		
		if (tokenString == null){
			throw new AuthenticationFailedException("Could not find token parameter or header field with key <"+m_tokenParameterName+">");
		}
		
		Token token = parseToken(tokenString);
		// The signature is checked before the expiry, so an altered token is reported as a
		// signature failure even when its date has also passed.
		if (!token.signatureValid(m_validationKeyPair.getPublicKey())){
			throw new AuthenticationFailedException("Token signature could not be verfified");
		}
		if (token.expired()){
			throw new CredentialsExpiredException("Token expired");
		}
		
		return authenticateToken(token, authService);
	}

	/**
	 * The passed AuthenticationService is not consulted. The returned context holds exactly the
	 * uid, role and attribute principals taken from the token.
	 */
	protected AuthenticationContext authenticateToken(Token token, AuthenticationService authService) {
		// we don't have the identical user, like if we would login with out token, so we shortcut.
		return new SimpleAuthenticationContext(token.toSubject());
	}
	
	
	private Token parseToken(String tokenParam) {
		String tokenString = tokenParam;
		// When decoding is off, the raw parameter must already be the JSON text that Token.parse
		// expects.
		if (m_decodeBase64){
			tokenString = StringUtils.decodeBase64(tokenParam);
		}
		
		return Token.parse(tokenString);
	}
	
	

}
