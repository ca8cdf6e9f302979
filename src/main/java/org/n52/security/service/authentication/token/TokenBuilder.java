/*
 * Builds a Token from the subject of an authentication context. It keeps the user name, the roles
 * if the selector asks for them, and the attributes the selector picks, and adds the issuer given
 * at construction. buildSigned adds a signature over that content with the given key, while
 * buildUnsigned leaves the signature empty.
 */
package org.n52.security.service.authentication.token;

import java.security.Key;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.security.auth.Subject;

import org.n52.security.authentication.AuthenticationContext;
import org.n52.security.common.attributes.Attribute;
import org.n52.security.common.subject.SubjectPrincipalAnalyzer;

public class TokenBuilder {

	private final String m_issuer;
	private final TokenAttributeSelector m_attributeSelector;
	
	public TokenBuilder(String issuer){
		// Without a selector, every attribute and the roles go into the token.
		this(issuer, TokenAttributeSelector.FULL);
	}
	
	public TokenBuilder(String issuer, TokenAttributeSelector attributeSelector){
		m_issuer = issuer;
		m_attributeSelector = attributeSelector;
	}
	
	public Token buildUnsigned(AuthenticationContext authCtx, long expirationSeconds){
		Subject subject = authCtx.getSubject();
		SubjectPrincipalAnalyzer subjectAnalyzer = new SubjectPrincipalAnalyzer(subject);
		
		Date expiration = calcExpirationDate(expirationSeconds);
		String uid = subjectAnalyzer.getUsername();
		// An empty set rather than null, so the token still encodes an empty roles array.
		Set<String> roles = Collections.emptySet();
		if (m_attributeSelector.withRoles()){
			roles = subjectAnalyzer.getRoles();
		}
		List<Attribute> selectedTokenAttributes = pickTokenAttributes(subjectAnalyzer);
		
		return new Token(uid, roles, selectedTokenAttributes, expiration, m_issuer);
	}

	public Token buildSigned(AuthenticationContext authCtx, long expirationSeconds, Key signKey) {
		Token token = buildUnsigned(authCtx, expirationSeconds);
		token.sign(signKey);
		return token;
	}

	
	private List<Attribute> pickTokenAttributes(SubjectPrincipalAnalyzer subjectAnalyzer) {
		List<Attribute> selectedSubjectsAttributes = new ArrayList<Attribute>();
		for (Attribute attr : subjectAnalyzer.getAttributes()) {
			if (m_attributeSelector.isSelected(attr.getKey())){
				selectedSubjectsAttributes.add(attr);
			}
		}
		return selectedSubjectsAttributes;
	}

	
	
	private Date calcExpirationDate(long expirationSeconds) {
		// The expiry is counted from now in milliseconds. For 3600 seconds it lands 3,600,000 ms
		// after the call, and 0 gives a token that counts as expired as soon as the clock moves
		// on.
		return new Date(System.currentTimeMillis()+(expirationSeconds*1000L));
	}
	
	
}
