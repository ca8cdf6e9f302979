/*
 * Decides which subject attributes a token carries, by key, and whether it carries roles. FULL
 * takes every attribute and the roles, and BRIEF takes only the roles. UID takes neither, so only
 * the user id remains, while Some takes the named keys plus the roles.
 */
package org.n52.security.service.authentication.token;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public interface TokenAttributeSelector {
	
	boolean isSelected(String attributeKey);
	boolean withRoles();

	public static TokenAttributeSelector FULL = new TokenAttributeSelector() {
		public boolean isSelected(String attibuteKey) { return true; }
		public boolean withRoles() { return true; }
	};
	
	public static TokenAttributeSelector BRIEF = new TokenAttributeSelector() {
		public boolean isSelected(String attibuteKey) { return false; }
		public boolean withRoles() { return true; }
	};
	
	public static TokenAttributeSelector UID = new TokenAttributeSelector() {
		public boolean isSelected(String attibuteKey) { return false; }
		public boolean withRoles() { return false; }
	};
	
	public static class Some implements TokenAttributeSelector {

		/**
		 * A private copy, so edits to the caller's set or array after construction do not change
		 * the selection.
		 */
		private final Set m_attributes;
		
		public Some(String[] attributes) {
			m_attributes = new HashSet(Arrays.asList(attributes));
		}
		
		public Some(Set attributes){
			m_attributes = new HashSet(attributes);
		}

		@Override
		public boolean isSelected(String attibuteKey) {
			return m_attributes.contains(attibuteKey);
		}

		public boolean withRoles() { 
			return true; 
		}
	};
}
