/*
 * Creates signed tokens for an authenticated context and uses a token type string to choose which
 * roles and attributes go in. Each allowed type maps to a TokenAttributeSelector in
 * m_tokenAttributeSelectorsById. createToken looks the type up, passes the selector and the issuer
 * to a TokenBuilder, and signs the result with the private half of the signing key pair, valid for
 * the configured number of seconds. Issuer, key pair and expiration must be set before createToken
 * is called, because the constructor leaves them null or zero.
 */
package org.n52.security.service.authentication.token;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.n52.security.authentication.AuthenticationContext;
import org.n52.security.common.crypto.KeyPair;

public class AuthenticationTokenService {

	private Set m_attributeNames = new HashSet();
	private KeyPair m_signingKeyPair;
	private String m_issuer;
	private int m_expirationSeconds;
	private Map m_tokenAttributeSelectorsById = new HashMap();
	/**
	 * Types outside this set get no selector, so createToken rejects them. The four defaults match
	 * the four registrations in registerAttributeSelectors.
	 */
	private Set m_allowedTokenTypes = new HashSet(Arrays.asList(new String[] {"brief", "full", "default", "uid"}));
	
	public AuthenticationTokenService() {
		registerAttributeSelectors();
	}
	
	private void registerAttributeSelectors(){
		// Starts from an empty map, so a type dropped from the allowed set loses its selector when
		// this runs again. The "default" selector is built from the attribute names held at this
		// moment, and Some copies that set, so later edits to the same set object do not reach it.
		m_tokenAttributeSelectorsById = new HashMap();
		addSelectorIfAllowed("brief", TokenAttributeSelector.BRIEF);
		addSelectorIfAllowed("full", TokenAttributeSelector.FULL);
		addSelectorIfAllowed("default", new TokenAttributeSelector.Some(m_attributeNames));
		addSelectorIfAllowed("uid", TokenAttributeSelector.UID);
	}
	
	
	protected void addSelectorIfAllowed(String tokenType, TokenAttributeSelector selector){
		// A type outside the allowed set is ignored here rather than rejected, and it only fails
		// later when createToken asks for it.
		if (!getAllowedTokenTypes().contains(tokenType))
			return;
		m_tokenAttributeSelectorsById.put(tokenType, selector);
	}
	
	public Token createToken(AuthenticationContext authCtx) {
		return createToken(authCtx, "default");
	}
	
	public Token createToken(AuthenticationContext authCtx, String tokenType) {	
		TokenAttributeSelector attributeSelector = (TokenAttributeSelector) m_tokenAttributeSelectorsById.get(tokenType);
		if (attributeSelector == null){
			throw new IllegalArgumentException("Requested token format <"+tokenType+"> not supported.");
		}
		
		TokenBuilder tokenBuilder = new TokenBuilder(m_issuer, attributeSelector);
		return tokenBuilder.buildSigned(authCtx, m_expirationSeconds, m_signingKeyPair.getPrivateKey());
	}


	public Set getAttributeNames() {
		return m_attributeNames;
	}

	/**
	 * Rebuilds the "default" selector from the new names, but only while "default" is an allowed
	 * type. Because the selector copies the set, later edits to it need another call to this
	 * setter.
	 */
	public void setAttributeNames(Set attributeNames) {
		m_attributeNames = attributeNames;
		
		TokenAttributeSelector defaultAttributes = new TokenAttributeSelector.Some(attributeNames);
		addSelectorIfAllowed("default", defaultAttributes);
	}

	
	public KeyPair getSigningKeyPair() {
		return m_signingKeyPair;
	}

	
	public void setSigningKeyPair(KeyPair signingKeyPair) {
		m_signingKeyPair = signingKeyPair;
	}

	
	public String getIssuer() {
		return m_issuer;
	}

	
	public void setIssuer(String issuer) {
		m_issuer = issuer;
	}

	
	public int getExpirationSeconds() {
		return m_expirationSeconds;
	}

	
	public void setExpirationSeconds(int expirationSeconds) {
		m_expirationSeconds = expirationSeconds;
	}
	
	public void setAllowedTokenTypes(Set allowedTokenTypes){
		m_allowedTokenTypes = allowedTokenTypes;
		registerAttributeSelectors();
	}
	
	public Set getAllowedTokenTypes(){
		return m_allowedTokenTypes;
	}

}
