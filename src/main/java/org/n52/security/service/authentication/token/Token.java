/*
 * Holds a user's id, roles and attributes together with an issuer and an expiry, and converts them
 * to and from the JSON form {data:{sbj:{uid, roles, attributes...}, exp, isr}, sig}. sign hashes
 * the serialized data object with SHA-1, hex-encodes the digest and encrypts it with the given
 * key. signatureValid decrypts with the matching key and compares the result with a fresh hash of
 * the same data, so any change to uid, roles, attributes, expiry or issuer makes it return false.
 * toSubject turns the content into JAAS principals.
 */
package org.n52.security.service.authentication.token;

import java.security.Key;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.Subject;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.n52.security.common.attributes.Attribute;
import org.n52.security.common.attributes.StringAttributeValue;
import org.n52.security.common.crypto.DigestUtil;
import org.n52.security.common.crypto.EncryptionUtil;
import org.n52.security.common.subject.AttributePrincipal;
import org.n52.security.common.subject.RolePrincipal;
import org.n52.security.common.subject.UsernameIDPrincipal;
import org.n52.security.common.util.DateUtil;
import org.n52.security.common.util.StringUtils;

public class Token {

	/**
	 * Short JSON member names shared by parse and the encode methods. Changing one alters the
	 * encoded data, which breaks verification of tokens signed before the change.
	 */
	private static final String JSON_NAME_SIGNATURE = "sig";
	private static final String JSON_NAME_ISSUER = "isr";
	private static final String JSON_NAME_EXPIRATION = "exp";
	private static final String JSON_NAME_ROLES = "roles";
	private static final String JSON_NAME_UID = "uid";
	private static final String JSON_NAME_SUBJECT = "sbj";
	private static final String JSON_NAME_DATA = "data";
	
	private String m_issuer = "";
	private Date m_expiration;
	/**
	 * Stays empty until sign or setSignature is called. The signature sits outside the signed data
	 * object, so setting it does not change the hash.
	 */
	private String m_signature = "";
	
	
	private final String m_uid;
	private final Collection<String> m_roles;
	private final Collection<Attribute> m_userAttributes;
	
	
	public Token(String uid, Collection<String> roles, Collection<Attribute> userAttributes, Date expiration, String issuer){
		m_uid = uid;
		m_roles = roles;
		m_userAttributes = userAttributes;
		m_expiration = expiration;
		m_issuer = issuer;
	}
	
	/**
	 * Reverses encodeToken for JSON text that has already been Base64-decoded. Every subject
	 * member other than uid and roles becomes a string attribute; for example
	 * "sbj":{"uid":"u1","roles":[],"group":["a","b"]} yields two attributes named group, with
	 * values a and b. The signature is copied but not checked here.
	 */
	public static Token parse(String tokenString){
		JSONObject jsonToken = (JSONObject) JSONSerializer.toJSON(tokenString);
		JSONObject jsonData = jsonToken.getJSONObject(JSON_NAME_DATA);
		
		JSONObject jsonSubject = jsonData.getJSONObject(JSON_NAME_SUBJECT);
		String uid = jsonSubject.getString(JSON_NAME_UID);
		JSONArray jsonArray = jsonSubject.getJSONArray(JSON_NAME_ROLES);
		
		Collection<Attribute> sbjAttrs  = new ArrayList<Attribute>();
		Set<String> allSbjKeys = new LinkedHashSet<String>(jsonSubject.keySet());
		allSbjKeys.remove(JSON_NAME_UID);
		allSbjKeys.remove(JSON_NAME_ROLES);
		for (String keyString : allSbjKeys) {
			Object value = jsonSubject.get(keyString);
			// a repeated attribute was accumulated into an array by encodeSubject
			for (Object each : value instanceof JSONArray ? (JSONArray) value : Collections.singleton(value)) {
				sbjAttrs.add(new Attribute(keyString, new StringAttributeValue(String.valueOf(each))));
			}
		}
		
		// The expiry is read back from the full ISO string that encodeData writes.
		Date expirationDate = DateUtil.fromISOString(jsonData.getString(JSON_NAME_EXPIRATION)).getTime();
		String issuer  = jsonData.getString(JSON_NAME_ISSUER);
		String signature = jsonToken.getString(JSON_NAME_SIGNATURE);
		
		Token parsedToken = new Token(uid, jsonArray, sbjAttrs, expirationDate, issuer);
		parsedToken.setSignature(signature);
		
		return parsedToken;
	}
	
	public void sign(Key signKey){
		// The digest is taken over the JSON string of encodeData, so the signer and the verifier
		// must serialize identical content.
		byte[] digest = calcDataHash();
		setSignature(EncryptionUtil.encryptAsymmetric(HexFormat.of().formatHex(digest), signKey));
	}

	private byte[] calcDataHash() {
		return DigestUtil.calculateDigestOf(encodeData().toString(), "SHA-1");
	}
	
	public boolean signatureValid(Key key){
		String decrypedHash = EncryptionUtil.decryptAsymmetric(m_signature, key);
		String calculatedHash = HexFormat.of().formatHex(calcDataHash());
		// The comparison ignores case, so a decrypted upper-case hex string still matches the
		// lower-case hex produced by HexFormat.of().
		return decrypedHash.equalsIgnoreCase(calculatedHash);
	}
	
	public boolean expired(){
		// Returns true only once the current time is strictly past the expiry.
		return new Date().after(m_expiration);
	}

	public String toString() {
		return encodeToken().toString();
	}

	public Subject toSubject(){
		Subject subject = new Subject();
		addUsernameId(subject);
		addRoles(subject);
		addAttributes(subject);
		return subject;
	}

	protected void addAttributes(Subject subject) {
		for (Attribute attr : m_userAttributes) {
			subject.getPrincipals().add(new AttributePrincipal(attr));
		}
	}

	protected void addRoles(Subject subject) {
		for (String role : m_roles) {
			subject.getPrincipals().add(new RolePrincipal(role));			
		}
	}

	protected void addUsernameId(Subject subject) {
		subject.getPrincipals().add(new UsernameIDPrincipal(m_uid));
	}

	/**
	 * Base64 text of the whole token, signature included. The servlet sends this form, and
	 * TokenAuthenticationProcessor can decode it when configured to.
	 */
	public String toBase64() {
		return StringUtils.encodeBase64(encodeToken().toString());
	}
	
	private JSONObject encodeToken() {
		JSONObject token = new JSONObject();
		token.element(JSON_NAME_DATA, encodeData());
		token.element(JSON_NAME_SIGNATURE, getSignature());
		return token;
	}

	private JSONObject encodeData() { // if changed the signature must be recalculated
		JSONObject data = new JSONObject();
		JSONObject subject = encodeSubject();
		data.element(JSON_NAME_SUBJECT, subject);
		data.element(JSON_NAME_EXPIRATION, DateUtil.tofullISOString(m_expiration));
		data.element(JSON_NAME_ISSUER, m_issuer);
		return data;
	}

	private JSONObject encodeSubject() {
		JSONObject subject = new JSONObject();
		subject.element(JSON_NAME_UID, m_uid);
		subject.element(JSON_NAME_ROLES, m_roles);
		for (Attribute attr : m_userAttributes) {
			// Values go in as returned by getUnspecifiedValue, while parse always rebuilds them as
			// StringAttributeValue. A non-string value therefore comes back as its String.valueOf
			// text.
			subject.accumulate(attr.getKey(), attr.getValue().getUnspecifiedValue());
		}
		return subject;
	}

	public void setSignature(String signature) {
		m_signature = signature;
	}

	
	public String getSignature() {
		return m_signature;
	}

	
	public String getIssuer() {
		return m_issuer;
	}
	
	
	
	
}
