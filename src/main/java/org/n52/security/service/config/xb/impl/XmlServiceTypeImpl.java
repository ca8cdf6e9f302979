/*
 * Gives typed XmlBeans access to a service configuration element with four optional single child
 * wrappers (authentication methods, login modules, decision points and enforcement points) and an
 * optional unqualified "type" attribute. Each wrapper, implemented as a nested class, holds a
 * repeatable list of child entries. Every accessor takes the document-wide monitor, checks that
 * the object is still attached, then reads or writes the underlying store by QName. Building a
 * list takes two steps: get or create the wrapper on this object, then add, insert, set or remove
 * entries through the wrapper's indexed methods.
 */
package org.n52.security.service.config.xb.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.n52.security.service.config.xb.XmlDecisionPointType;
import org.n52.security.service.config.xb.XmlEnforcementPointType;
import org.n52.security.service.config.xb.XmlLoginModuleType;
import org.n52.security.service.config.xb.XmlParametrisedClassType;
import org.n52.security.service.config.xb.XmlServiceType;

/**
 * An XML ServiceType(@http://www.52north.org/security/config/1.1).
 *
 * This is a complex type.
 */
public class XmlServiceTypeImpl extends XmlParametrisedClassTypeImpl implements XmlServiceType {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized under the
     * old id fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The SchemaType is passed to the base class unchanged; it describes this complex type's
     * content model, which the store relies on when it creates children looked up by QName.
     */
    public XmlServiceTypeImpl(SchemaType sType) {
        super(sType);
    }
    
    /**
     * All element names are qualified with the config namespace, so a child written with another
     * namespace, or with none, is not found by these lookups and counts as absent.
     */
    private static final QName AUTHENTICATIONMETHODS$0 = new QName("http://www.52north.org/security/config/1.1",
            "AuthenticationMethods");
    private static final QName LOGINMODULES$2 = new QName("http://www.52north.org/security/config/1.1", "LoginModules");
    private static final QName DECISIONPOINTS$4 = new QName("http://www.52north.org/security/config/1.1",
            "DecisionPoints");
    private static final QName ENFORCEMENTPOINTS$6 = new QName("http://www.52north.org/security/config/1.1",
            "EnforcementPoints");
    /**
     * The attribute name has an empty namespace URI, so it matches only an unprefixed "type"
     * attribute, not one qualified with the config namespace.
     */
    private static final QName TYPE$8 = new QName("", "type");
    
    /**
     * Gets the "AuthenticationMethods" element
     */
    public XmlServiceType.AuthenticationMethods getAuthenticationMethods() {
        // Every method here first locks monitor(), the lock shared by the whole XmlBeans document,
        // so the store is not read or changed while another thread works on the same document;
        // check_orphaned() then rejects calls on an object already detached from its document.
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.AuthenticationMethods target = null;
            // find_element_user with index 0 returns the first matching child, or null when there
            // is none.
            target = (XmlServiceType.AuthenticationMethods) get_store().find_element_user(AUTHENTICATIONMETHODS$0, 0);
            // A missing optional element is reported as null, not as an exception, so callers must
            // test the result or call isSetAuthenticationMethods() first.
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "AuthenticationMethods" element
     */
    public boolean isSetAuthenticationMethods() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is decided by counting matching children, so a present but empty
            // AuthenticationMethods element still counts as set.
            return get_store().count_elements(AUTHENTICATIONMETHODS$0) != 0;
        }
    }
    
    /**
     * Sets the "AuthenticationMethods" element
     */
    public void setAuthenticationMethods(XmlServiceType.AuthenticationMethods authenticationMethods) {
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.AuthenticationMethods target = null;
            // The element is looked up before writing so that an existing child is reused; only
            // when none exists is a new one appended.
            target = (XmlServiceType.AuthenticationMethods) get_store().find_element_user(AUTHENTICATIONMETHODS$0, 0);
            if (target == null) {
                target = (XmlServiceType.AuthenticationMethods) get_store().add_element_user(AUTHENTICATIONMETHODS$0);
            }
            // set replaces the child's content with a copy of the argument's content; the argument
            // object itself is not inserted into this document.
            target.set(authenticationMethods);
        }
    }
    
    /**
     * Appends and returns a new empty "AuthenticationMethods" element
     */
    public XmlServiceType.AuthenticationMethods addNewAuthenticationMethods() {
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.AuthenticationMethods target = null;
            // This appends without checking isSetAuthenticationMethods(), so calling it when the
            // element already exists creates a second one, and getAuthenticationMethods() keeps
            // returning only the first (index 0).
            target = (XmlServiceType.AuthenticationMethods) get_store().add_element_user(AUTHENTICATIONMETHODS$0);
            return target;
        }
    }
    
    /**
     * Unsets the "AuthenticationMethods" element
     */
    public void unsetAuthenticationMethods() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the child at index 0 is removed; if addNew was called twice, one
            // AuthenticationMethods element remains afterwards.
            get_store().remove_element(AUTHENTICATIONMETHODS$0, 0);
        }
    }
    
    /**
     * Gets the "LoginModules" element
     */
    public XmlServiceType.LoginModules getLoginModules() {
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.LoginModules target = null;
            // Same lookup as for AuthenticationMethods, but keyed by the LoginModules QName; null
            // means the element is absent.
            target = (XmlServiceType.LoginModules) get_store().find_element_user(LOGINMODULES$2, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "LoginModules" element
     */
    public boolean isSetLoginModules() {
        synchronized (monitor()) {
            check_orphaned();
            // A count of zero gives false; any count of one or more gives true.
            return get_store().count_elements(LOGINMODULES$2) != 0;
        }
    }
    
    /**
     * Sets the "LoginModules" element
     */
    public void setLoginModules(XmlServiceType.LoginModules loginModules) {
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.LoginModules target = null;
            // Example: on a service without LoginModules, find returns null, add_element_user
            // creates the child and set fills it. A second call finds that child and overwrites
            // it, so the count stays at 1.
            target = (XmlServiceType.LoginModules) get_store().find_element_user(LOGINMODULES$2, 0);
            if (target == null) {
                target = (XmlServiceType.LoginModules) get_store().add_element_user(LOGINMODULES$2);
            }
            target.set(loginModules);
        }
    }
    
    /**
     * Appends and returns a new empty "LoginModules" element
     */
    public XmlServiceType.LoginModules addNewLoginModules() {
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.LoginModules target = null;
            // The new wrapper is empty; entries are added afterwards through its
            // addNewLoginModule() or insertNewLoginModule(i).
            target = (XmlServiceType.LoginModules) get_store().add_element_user(LOGINMODULES$2);
            return target;
        }
    }
    
    /**
     * Unsets the "LoginModules" element
     */
    public void unsetLoginModules() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing the wrapper removes all LoginModule entries inside it along with it.
            get_store().remove_element(LOGINMODULES$2, 0);
        }
    }
    
    /**
     * Gets the "DecisionPoints" element
     */
    public XmlServiceType.DecisionPoints getDecisionPoints() {
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.DecisionPoints target = null;
            // Returns the first DecisionPoints child, or null when none is present.
            target = (XmlServiceType.DecisionPoints) get_store().find_element_user(DECISIONPOINTS$4, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "DecisionPoints" element
     */
    public boolean isSetDecisionPoints() {
        synchronized (monitor()) {
            check_orphaned();
            // Like the other isSet methods, this reads only the child count and creates no child
            // object.
            return get_store().count_elements(DECISIONPOINTS$4) != 0;
        }
    }
    
    /**
     * Sets the "DecisionPoints" element
     */
    public void setDecisionPoints(XmlServiceType.DecisionPoints decisionPoints) {
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.DecisionPoints target = null;
            // Lookup at index 0 followed by a conditional append keeps setDecisionPoints from ever
            // creating a second DecisionPoints child.
            target = (XmlServiceType.DecisionPoints) get_store().find_element_user(DECISIONPOINTS$4, 0);
            if (target == null) {
                target = (XmlServiceType.DecisionPoints) get_store().add_element_user(DECISIONPOINTS$4);
            }
            target.set(decisionPoints);
        }
    }
    
    /**
     * Appends and returns a new empty "DecisionPoints" element
     */
    public XmlServiceType.DecisionPoints addNewDecisionPoints() {
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.DecisionPoints target = null;
            // Returns the newly appended, empty child so the caller can fill it in place.
            target = (XmlServiceType.DecisionPoints) get_store().add_element_user(DECISIONPOINTS$4);
            return target;
        }
    }
    
    /**
     * Unsets the "DecisionPoints" element
     */
    public void unsetDecisionPoints() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first DecisionPoints child; afterwards getDecisionPoints() returns
            // null unless another one exists.
            get_store().remove_element(DECISIONPOINTS$4, 0);
        }
    }
    
    /**
     * Gets the "EnforcementPoints" element
     */
    public XmlServiceType.EnforcementPoints getEnforcementPoints() {
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.EnforcementPoints target = null;
            // Returns the first EnforcementPoints child, or null when it is absent.
            target = (XmlServiceType.EnforcementPoints) get_store().find_element_user(ENFORCEMENTPOINTS$6, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "EnforcementPoints" element
     */
    public boolean isSetEnforcementPoints() {
        synchronized (monitor()) {
            check_orphaned();
            // True as soon as at least one EnforcementPoints child exists.
            return get_store().count_elements(ENFORCEMENTPOINTS$6) != 0;
        }
    }
    
    /**
     * Sets the "EnforcementPoints" element
     */
    public void setEnforcementPoints(XmlServiceType.EnforcementPoints enforcementPoints) {
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.EnforcementPoints target = null;
            // Reuse-or-append, as for the other wrappers; the argument's content is then copied
            // into the child at index 0.
            target = (XmlServiceType.EnforcementPoints) get_store().find_element_user(ENFORCEMENTPOINTS$6, 0);
            if (target == null) {
                target = (XmlServiceType.EnforcementPoints) get_store().add_element_user(ENFORCEMENTPOINTS$6);
            }
            target.set(enforcementPoints);
        }
    }
    
    /**
     * Appends and returns a new empty "EnforcementPoints" element
     */
    public XmlServiceType.EnforcementPoints addNewEnforcementPoints() {
        synchronized (monitor()) {
            check_orphaned();
            XmlServiceType.EnforcementPoints target = null;
            // Appends unconditionally; use setEnforcementPoints() when at most one child must
            // result.
            target = (XmlServiceType.EnforcementPoints) get_store().add_element_user(ENFORCEMENTPOINTS$6);
            return target;
        }
    }
    
    /**
     * Unsets the "EnforcementPoints" element
     */
    public void unsetEnforcementPoints() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first EnforcementPoints child and everything nested in it.
            get_store().remove_element(ENFORCEMENTPOINTS$6, 0);
        }
    }
    
    /**
     * Gets the "type" attribute
     */
    public String getType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // find_attribute_user returns null when the attribute is absent, which getType passes
            // on as null; when it is present, its text is read with getStringValue().
            target = (SimpleValue) get_store().find_attribute_user(TYPE$8);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "type" attribute
     */
    public XmlToken xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Returns the attribute as its XmlToken object, or null when it is absent, without
            // converting it to a string.
            target = (XmlToken) get_store().find_attribute_user(TYPE$8);
            return target;
        }
    }
    
    /**
     * True if has "type" attribute
     */
    public boolean isSetType() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test: any non-null attribute object, including one with empty text, counts
            // as set.
            return get_store().find_attribute_user(TYPE$8) != null;
        }
    }
    
    /**
     * Sets the "type" attribute
     */
    public void setType(String type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The attribute is added only when missing, so repeated setType calls overwrite one
            // attribute and never create a duplicate.
            target = (SimpleValue) get_store().find_attribute_user(TYPE$8);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TYPE$8);
            }
            // The string is stored as the attribute's text; a null argument is passed straight to
            // setStringValue.
            target.setStringValue(type);
        }
    }
    
    /**
     * Sets (as xml) the "type" attribute
     */
    public void xsetType(XmlToken type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            // Same reuse-or-add step as setType, but the value is copied from an XmlToken with set
            // instead of being given as a string.
            target = (XmlToken) get_store().find_attribute_user(TYPE$8);
            if (target == null) {
                target = (XmlToken) get_store().add_attribute_user(TYPE$8);
            }
            target.set(type);
        }
    }
    
    /**
     * Unsets the "type" attribute
     */
    public void unsetType() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getType() and xgetType() return null and isSetType() returns false.
            get_store().remove_attribute(TYPE$8);
        }
    }
    
    /**
     * An XML AuthenticationMethods(@http://www.52north.org/security/config/1.1).
     *
     * This is a complex type.
     */
    public static class AuthenticationMethodsImpl extends XmlComplexContentImpl implements
            XmlServiceType.AuthenticationMethods {
        /**
         * Fixed serialization version id for the nested wrapper class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Constructed with the SchemaType of the AuthenticationMethods wrapper.
         */
        public AuthenticationMethodsImpl(SchemaType sType) {
            super(sType);
        }
        
        /**
         * QName of the repeated entry element inside the wrapper, in the same config namespace as
         * the outer elements.
         */
        private static final QName AUTHENTICATIONMETHOD$0 = new QName("http://www.52north.org/security/config/1.1",
                "AuthenticationMethod");
        
        /**
         * Gets array of all "AuthenticationMethod" elements
         */
        public XmlParametrisedClassType[] getAuthenticationMethodArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                // find_all_element_users fills the list with every matching child in document
                // order.
                get_store().find_all_element_users(AUTHENTICATIONMETHOD$0, targetList);
                // The array is sized to the list, so a wrapper with no entries yields an empty
                // array, never null.
                XmlParametrisedClassType[] result = new XmlParametrisedClassType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "AuthenticationMethod" element
         */
        public XmlParametrisedClassType getAuthenticationMethodArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlParametrisedClassType target = null;
                // Indexed lookup returns null when i is past the last entry. Example: with two
                // entries, i = 0 and i = 1 return them and i = 2 throws IndexOutOfBoundsException.
                target = (XmlParametrisedClassType) get_store().find_element_user(AUTHENTICATIONMETHOD$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "AuthenticationMethod" element
         */
        public int sizeOfAuthenticationMethodArray() {
            synchronized (monitor()) {
                check_orphaned();
                // The count matches the length of the array that getAuthenticationMethodArray()
                // would return at the same moment.
                return get_store().count_elements(AUTHENTICATIONMETHOD$0);
            }
        }
        
        /**
         * Sets array of all "AuthenticationMethod" element
         */
        public void setAuthenticationMethodArray(XmlParametrisedClassType[] authenticationMethodArray) {
            synchronized (monitor()) {
                check_orphaned();
                // arraySetterHelper, inherited from the XmlBeans base class, makes the
                // AuthenticationMethod children match the given array, so afterwards the count
                // equals the array's length.
                arraySetterHelper(authenticationMethodArray, AUTHENTICATIONMETHOD$0);
            }
        }
        
        /**
         * Sets ith "AuthenticationMethod" element
         */
        public void setAuthenticationMethodArray(int i, XmlParametrisedClassType authenticationMethod) {
            synchronized (monitor()) {
                check_orphaned();
                XmlParametrisedClassType target = null;
                // Unlike the single-element setters, this never appends: index i must already
                // exist, otherwise IndexOutOfBoundsException is thrown.
                target = (XmlParametrisedClassType) get_store().find_element_user(AUTHENTICATIONMETHOD$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(authenticationMethod);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith
         * "AuthenticationMethod" element
         */
        public XmlParametrisedClassType insertNewAuthenticationMethod(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlParametrisedClassType target = null;
                // insert_element_user places the new entry before the current i-th one and shifts
                // later entries up. Example: entries [A, B] and i = 1 give [A, new, B].
                target = (XmlParametrisedClassType) get_store().insert_element_user(AUTHENTICATIONMETHOD$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last
         * "AuthenticationMethod" element
         */
        public XmlParametrisedClassType addNewAuthenticationMethod() {
            synchronized (monitor()) {
                check_orphaned();
                XmlParametrisedClassType target = null;
                // Appends after the last entry, so the new entry's index equals the size before
                // the call.
                target = (XmlParametrisedClassType) get_store().add_element_user(AUTHENTICATIONMETHOD$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "AuthenticationMethod" element
         */
        public void removeAuthenticationMethod(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Removal shifts later entries down by one. Example: [A, B, C] with i = 0 becomes
                // [B, C], so a loop removing several entries should run from the highest index
                // down.
                get_store().remove_element(AUTHENTICATIONMETHOD$0, i);
            }
        }
    }
    
    /**
     * An XML LoginModules(@http://www.52north.org/security/config/1.1).
     *
     * This is a complex type.
     */
    public static class LoginModulesImpl extends XmlComplexContentImpl implements XmlServiceType.LoginModules {
        /**
         * Fixed serialization version id for the LoginModules wrapper.
         */
        private static final long serialVersionUID = 1L;
        
        public LoginModulesImpl(SchemaType sType) {
            super(sType);
        }
        
        /**
         * QName of each repeated LoginModule entry inside the wrapper.
         */
        private static final QName LOGINMODULE$0 = new QName("http://www.52north.org/security/config/1.1",
                "LoginModule");
        
        /**
         * Gets array of all "LoginModule" elements
         */
        public XmlLoginModuleType[] getLoginModuleArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                // Entries are collected in document order, and the array preserves that order.
                get_store().find_all_element_users(LOGINMODULE$0, targetList);
                // Sizing the array exactly makes toArray fill this array and not allocate another
                // one; zero entries yield an empty array.
                XmlLoginModuleType[] result = new XmlLoginModuleType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "LoginModule" element
         */
        public XmlLoginModuleType getLoginModuleArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlLoginModuleType target = null;
                // Null from the store means i is not a valid position, which is turned into
                // IndexOutOfBoundsException rather than a null result.
                target = (XmlLoginModuleType) get_store().find_element_user(LOGINMODULE$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "LoginModule" element
         */
        public int sizeOfLoginModuleArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts only LoginModule children of this wrapper, not entries in other wrappers.
                return get_store().count_elements(LOGINMODULE$0);
            }
        }
        
        /**
         * Sets array of all "LoginModule" element
         */
        public void setLoginModuleArray(XmlLoginModuleType[] loginModuleArray) {
            synchronized (monitor()) {
                check_orphaned();
                // Replaces the whole LoginModule list with the array's entries in array order.
                arraySetterHelper(loginModuleArray, LOGINMODULE$0);
            }
        }
        
        /**
         * Sets ith "LoginModule" element
         */
        public void setLoginModuleArray(int i, XmlLoginModuleType loginModule) {
            synchronized (monitor()) {
                check_orphaned();
                XmlLoginModuleType target = null;
                // The entry must already exist at i; use insertNewLoginModule or addNewLoginModule
                // to grow the list.
                target = (XmlLoginModuleType) get_store().find_element_user(LOGINMODULE$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the given entry's content over the existing entry at position i; the list
                // length does not change.
                target.set(loginModule);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "LoginModule" element
         */
        public XmlLoginModuleType insertNewLoginModule(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlLoginModuleType target = null;
                // Example: entries [A, B, C] and i = 0 put the new empty entry first, so A moves
                // to index 1.
                target = (XmlLoginModuleType) get_store().insert_element_user(LOGINMODULE$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "LoginModule" element
         */
        public XmlLoginModuleType addNewLoginModule() {
            synchronized (monitor()) {
                check_orphaned();
                XmlLoginModuleType target = null;
                // The returned entry is empty and attached; its fields are filled in through the
                // returned object.
                target = (XmlLoginModuleType) get_store().add_element_user(LOGINMODULE$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "LoginModule" element
         */
        public void removeLoginModule(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // After removal, an object previously obtained for that entry is detached, and its
                // check_orphaned() call rejects further use.
                get_store().remove_element(LOGINMODULE$0, i);
            }
        }
    }
    
    /**
     * An XML DecisionPoints(@http://www.52north.org/security/config/1.1).
     *
     * This is a complex type.
     */
    public static class DecisionPointsImpl extends XmlComplexContentImpl implements XmlServiceType.DecisionPoints {
        /**
         * Fixed serialization version id for the DecisionPoints wrapper.
         */
        private static final long serialVersionUID = 1L;
        
        public DecisionPointsImpl(SchemaType sType) {
            super(sType);
        }
        
        /**
         * QName of each repeated DecisionPoint entry.
         */
        private static final QName DECISIONPOINT$0 = new QName("http://www.52north.org/security/config/1.1",
                "DecisionPoint");
        
        /**
         * Gets array of all "DecisionPoint" elements
         */
        public XmlDecisionPointType[] getDecisionPointArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                // The collected entries are the store's own child objects, so changing one of them
                // changes this document.
                get_store().find_all_element_users(DECISIONPOINT$0, targetList);
                XmlDecisionPointType[] result = new XmlDecisionPointType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "DecisionPoint" element
         */
        public XmlDecisionPointType getDecisionPointArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlDecisionPointType target = null;
                // Valid indices run from 0 to sizeOfDecisionPointArray() - 1; anything past the
                // end throws IndexOutOfBoundsException.
                target = (XmlDecisionPointType) get_store().find_element_user(DECISIONPOINT$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "DecisionPoint" element
         */
        public int sizeOfDecisionPointArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Reads the current count on every call; it is not cached, so it reflects inserts
                // and removals made since the last call.
                return get_store().count_elements(DECISIONPOINT$0);
            }
        }
        
        /**
         * Sets array of all "DecisionPoint" element
         */
        public void setDecisionPointArray(XmlDecisionPointType[] decisionPointArray) {
            synchronized (monitor()) {
                check_orphaned();
                // After this call the wrapper holds exactly the given entries; passing an empty
                // array leaves the wrapper with no DecisionPoint entries.
                arraySetterHelper(decisionPointArray, DECISIONPOINT$0);
            }
        }
        
        /**
         * Sets ith "DecisionPoint" element
         */
        public void setDecisionPointArray(int i, XmlDecisionPointType decisionPoint) {
            synchronized (monitor()) {
                check_orphaned();
                XmlDecisionPointType target = null;
                // Lookup and bounds check come before the write, so an invalid index changes
                // nothing.
                target = (XmlDecisionPointType) get_store().find_element_user(DECISIONPOINT$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Only the content at position i is replaced; neighbouring entries keep their
                // positions.
                target.set(decisionPoint);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "DecisionPoint" element
         */
        public XmlDecisionPointType insertNewDecisionPoint(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlDecisionPointType target = null;
                // Inserting at an index equal to the current size places the entry at the end, the
                // same position addNewDecisionPoint() would use.
                target = (XmlDecisionPointType) get_store().insert_element_user(DECISIONPOINT$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "DecisionPoint" element
         */
        public XmlDecisionPointType addNewDecisionPoint() {
            synchronized (monitor()) {
                check_orphaned();
                XmlDecisionPointType target = null;
                // Example: with three entries, the new one gets index 3 and the size becomes 4.
                target = (XmlDecisionPointType) get_store().add_element_user(DECISIONPOINT$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "DecisionPoint" element
         */
        public void removeDecisionPoint(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later entries move down one index, so indices saved before the call point to
                // different entries afterwards.
                get_store().remove_element(DECISIONPOINT$0, i);
            }
        }
    }
    
    /**
     * An XML EnforcementPoints(@http://www.52north.org/security/config/1.1).
     *
     * This is a complex type.
     */
    public static class EnforcementPointsImpl extends XmlComplexContentImpl implements
            XmlServiceType.EnforcementPoints {
        /**
         * Fixed serialization version id for the EnforcementPoints wrapper.
         */
        private static final long serialVersionUID = 1L;
        
        public EnforcementPointsImpl(SchemaType sType) {
            super(sType);
        }
        
        /**
         * QName of each repeated EnforcementPoint entry.
         */
        private static final QName ENFORCEMENTPOINT$0 = new QName("http://www.52north.org/security/config/1.1",
                "EnforcementPoint");
        
        /**
         * Gets array of all "EnforcementPoint" elements
         */
        public XmlEnforcementPointType[] getEnforcementPointArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                // Every EnforcementPoint child of this wrapper is gathered in document order.
                get_store().find_all_element_users(ENFORCEMENTPOINT$0, targetList);
                // An empty wrapper gives a zero-length array, so callers can loop over the result
                // without a null check.
                XmlEnforcementPointType[] result = new XmlEnforcementPointType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "EnforcementPoint" element
         */
        public XmlEnforcementPointType getEnforcementPointArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlEnforcementPointType target = null;
                // A null result from the store means no entry at i and is reported as
                // IndexOutOfBoundsException.
                target = (XmlEnforcementPointType) get_store().find_element_user(ENFORCEMENTPOINT$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "EnforcementPoint" element
         */
        public int sizeOfEnforcementPointArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Use this count to bound loops that call the indexed getter, since indices at or
                // past it throw.
                return get_store().count_elements(ENFORCEMENTPOINT$0);
            }
        }
        
        /**
         * Sets array of all "EnforcementPoint" element
         */
        public void setEnforcementPointArray(XmlEnforcementPointType[] enforcementPointArray) {
            synchronized (monitor()) {
                check_orphaned();
                // Replaces all EnforcementPoint entries so that their number and order match the
                // given array.
                arraySetterHelper(enforcementPointArray, ENFORCEMENTPOINT$0);
            }
        }
        
        /**
         * Sets ith "EnforcementPoint" element
         */
        public void setEnforcementPointArray(int i, XmlEnforcementPointType enforcementPoint) {
            synchronized (monitor()) {
                check_orphaned();
                XmlEnforcementPointType target = null;
                // Position i must already hold an entry; this setter cannot extend the list.
                target = (XmlEnforcementPointType) get_store().find_element_user(ENFORCEMENTPOINT$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // The given entry's content is copied into the existing entry, which stays in its
                // current document position.
                target.set(enforcementPoint);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "EnforcementPoint" element
         */
        public XmlEnforcementPointType insertNewEnforcementPoint(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlEnforcementPointType target = null;
                // The new empty entry takes index i and pushes the current i-th entry and all
                // after it up by one.
                target = (XmlEnforcementPointType) get_store().insert_element_user(ENFORCEMENTPOINT$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "EnforcementPoint" element
         */
        public XmlEnforcementPointType addNewEnforcementPoint() {
            synchronized (monitor()) {
                check_orphaned();
                XmlEnforcementPointType target = null;
                // Appends an empty entry at the end of the list and returns it for filling.
                target = (XmlEnforcementPointType) get_store().add_element_user(ENFORCEMENTPOINT$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "EnforcementPoint" element
         */
        public void removeEnforcementPoint(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the entry at i; the size drops by one and later entries shift down.
                get_store().remove_element(ENFORCEMENTPOINT$0, i);
            }
        }
    }
}
