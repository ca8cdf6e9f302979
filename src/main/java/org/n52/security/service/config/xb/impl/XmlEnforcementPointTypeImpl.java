/*
 * Maps the enforcement-point element of the config to Java by extending the parametrised-class
 * binding. It adds a repeating "Interceptor" child, an optional single "ExceptionHandler" child
 * and two unqualified attributes, "endpointType" and "endpoint". Each accessor locks the XMLBeans
 * monitor, runs check_orphaned, and then works on the backing store. Interceptor accessors index
 * only among "Interceptor" children. The exception handler is always read and written at index 0.
 * Attribute setters create a missing attribute before writing to it.
 */
package org.n52.security.service.config.xb.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.n52.security.service.config.xb.XmlEnforcementPointType;
import org.n52.security.service.config.xb.XmlInterceptorType;
import org.n52.security.service.config.xb.XmlParametrisedClassType;

/**
 * Extending XmlParametrisedClassTypeImpl means every accessor of that binding also works on an
 * enforcement point; this class only adds the members below.
 */
public class XmlEnforcementPointTypeImpl extends XmlParametrisedClassTypeImpl implements XmlEnforcementPointType {
    private static final long serialVersionUID = 1L;

    public XmlEnforcementPointTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Both child elements are qualified with the config namespace, while the two attributes below
     * use the empty namespace because they appear unqualified.
     */
    private static final javax.xml.namespace.QName INTERCEPTOR_QNAME = new javax.xml.namespace.QName(
            "http://www.52north.org/security/config/1.1", "Interceptor");
    private static final javax.xml.namespace.QName EXCEPTIONHANDLER_QNAME = new javax.xml.namespace.QName(
            "http://www.52north.org/security/config/1.1", "ExceptionHandler");
    private static final javax.xml.namespace.QName ENDPOINTTYPE_QNAME = new javax.xml.namespace.QName("", "endpointType");
    private static final javax.xml.namespace.QName ENDPOINT_QNAME = new javax.xml.namespace.QName("", "endpoint");

    /**
     * Gets array of all "Interceptor" elements
     */
    @Override
    public XmlInterceptorType[] getInterceptorArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Matching children are collected in document order; with no interceptors the result
            // is a zero-length array.
            get_store().find_all_element_users(INTERCEPTOR_QNAME, targetList);
            XmlInterceptorType[] result = new XmlInterceptorType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "Interceptor" element
     */
    @Override
    public XmlInterceptorType getInterceptorArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInterceptorType target = null;
            // A null from the store means index i is past the last interceptor, which is reported
            // as IndexOutOfBoundsException rather than returning null.
            target = (XmlInterceptorType) get_store().find_element_user(INTERCEPTOR_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "Interceptor" element
     */
    @Override
    public int sizeOfInterceptorArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(INTERCEPTOR_QNAME);
        }
    }

    /**
     * Sets array of all "Interceptor" element
     */
    @Override
    public void setInterceptorArray(XmlInterceptorType[] interceptorArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The helper swaps out every "Interceptor" child for the array's contents, so the
            // count afterwards equals interceptorArray.length.
            arraySetterHelper(interceptorArray, INTERCEPTOR_QNAME);
        }
    }

    /**
     * Sets ith "Interceptor" element
     */
    @Override
    public void setInterceptorArray(int i, XmlInterceptorType interceptor) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInterceptorType target = null;
            // Setting by index needs an existing interceptor there; the value is written into that
            // element, so its position is unchanged and no element is appended.
            target = (XmlInterceptorType) get_store().find_element_user(INTERCEPTOR_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(interceptor);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "Interceptor" element
     */
    @Override
    public XmlInterceptorType insertNewInterceptor(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInterceptorType target = null;
            // The empty interceptor is inserted at index i and returned for the caller to fill;
            // the interceptors from i onward each move up one place.
            target = (XmlInterceptorType) get_store().insert_element_user(INTERCEPTOR_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "Interceptor" element
     */
    @Override
    public XmlInterceptorType addNewInterceptor() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInterceptorType target = null;
            // Appends after the last interceptor and returns the empty element for the caller to
            // fill.
            target = (XmlInterceptorType) get_store().add_element_user(INTERCEPTOR_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "Interceptor" element
     */
    @Override
    public void removeInterceptor(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(INTERCEPTOR_QNAME, i);
        }
    }

    /**
     * Gets the "ExceptionHandler" element
     */
    @Override
    public XmlParametrisedClassType getExceptionHandler() {
        synchronized (monitor()) {
            check_orphaned();
            XmlParametrisedClassType target = null;
            // The handler is single-valued, so only the first matching child, index 0, is looked
            // at; when none exists the caller gets null.
            target = (XmlParametrisedClassType) get_store().find_element_user(EXCEPTIONHANDLER_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ExceptionHandler" element
     */
    @Override
    public boolean isSetExceptionHandler() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is tested by counting children, so any number of "ExceptionHandler"
            // elements above zero counts as set.
            return get_store().count_elements(EXCEPTIONHANDLER_QNAME) != 0;
        }
    }

    /**
     * Sets the "ExceptionHandler" element
     */
    @Override
    public void setExceptionHandler(XmlParametrisedClassType exceptionHandler) {
        synchronized (monitor()) {
            check_orphaned();
            XmlParametrisedClassType target = null;
            // An existing handler is overwritten in place; when none exists one is appended first,
            // so the call works on an element without a handler.
            target = (XmlParametrisedClassType) get_store().find_element_user(EXCEPTIONHANDLER_QNAME, 0);
            if (target == null) {
                target = (XmlParametrisedClassType) get_store().add_element_user(EXCEPTIONHANDLER_QNAME);
            }
            target.set(exceptionHandler);
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the "ExceptionHandler" element
     */
    @Override
    public XmlParametrisedClassType addNewExceptionHandler() {
        synchronized (monitor()) {
            check_orphaned();
            XmlParametrisedClassType target = null;
            // add_element_user appends a new handler without checking for an existing one.
            target = (XmlParametrisedClassType) get_store().add_element_user(EXCEPTIONHANDLER_QNAME);
            return target;
        }
    }

    /**
     * Unsets the "ExceptionHandler" element
     */
    @Override
    public void unsetExceptionHandler() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the handler at index 0, the same one the getter and setter use.
            get_store().remove_element(EXCEPTIONHANDLER_QNAME, 0);
        }
    }

    /**
     * Gets the "endpointType" attribute
     */
    @Override
    public java.lang.String getEndpointType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An absent "endpointType" attribute gives null from the store, passed on as a null
            // String.
            target = (SimpleValue) get_store().find_attribute_user(ENDPOINTTYPE_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "endpointType" attribute
     */
    @Override
    public org.apache.xmlbeans.XmlToken xgetEndpointType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlToken target = null;
            // The attribute is typed as an XML token, so the typed getter returns the live
            // XmlToken holder or null when absent.
            target = (org.apache.xmlbeans.XmlToken) get_store().find_attribute_user(ENDPOINTTYPE_QNAME);
            return target;
        }
    }

    /**
     * True if has "endpointType" attribute
     */
    @Override
    public boolean isSetEndpointType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ENDPOINTTYPE_QNAME) != null;
        }
    }

    /**
     * Sets the "endpointType" attribute
     */
    @Override
    public void setEndpointType(java.lang.String endpointType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ENDPOINTTYPE_QNAME);
            // The attribute is added when missing, then the string is written through the store's
            // value handling.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ENDPOINTTYPE_QNAME);
            }
            target.setStringValue(endpointType);
        }
    }

    /**
     * Sets (as xml) the "endpointType" attribute
     */
    @Override
    public void xsetEndpointType(org.apache.xmlbeans.XmlToken endpointType) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlToken target = null;
            target = (org.apache.xmlbeans.XmlToken) get_store().find_attribute_user(ENDPOINTTYPE_QNAME);
            // Same find-or-add step as setEndpointType, then the given XmlToken is written into
            // the attribute.
            if (target == null) {
                target = (org.apache.xmlbeans.XmlToken) get_store().add_attribute_user(ENDPOINTTYPE_QNAME);
            }
            target.set(endpointType);
        }
    }

    /**
     * Unsets the "endpointType" attribute
     */
    @Override
    public void unsetEndpointType() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal isSetEndpointType returns false and both getters return null.
            get_store().remove_attribute(ENDPOINTTYPE_QNAME);
        }
    }

    /**
     * Gets the "endpoint" attribute
     */
    @Override
    public java.lang.String getEndpoint() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An absent "endpoint" attribute gives null; there is no default to fall back on.
            target = (SimpleValue) get_store().find_attribute_user(ENDPOINT_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "endpoint" attribute
     */
    @Override
    public org.apache.xmlbeans.XmlAnyURI xgetEndpoint() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlAnyURI target = null;
            // The attribute is typed as a URI, so the typed getter returns the live XmlAnyURI
            // holder, or null when absent.
            target = (org.apache.xmlbeans.XmlAnyURI) get_store().find_attribute_user(ENDPOINT_QNAME);
            return target;
        }
    }

    /**
     * True if has "endpoint" attribute
     */
    @Override
    public boolean isSetEndpoint() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ENDPOINT_QNAME) != null;
        }
    }

    /**
     * Sets the "endpoint" attribute
     */
    @Override
    public void setEndpoint(java.lang.String endpoint) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ENDPOINT_QNAME);
            // The attribute is created on first use, then given the string value.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ENDPOINT_QNAME);
            }
            target.setStringValue(endpoint);
        }
    }

    /**
     * Sets (as xml) the "endpoint" attribute
     */
    @Override
    public void xsetEndpoint(org.apache.xmlbeans.XmlAnyURI endpoint) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlAnyURI target = null;
            target = (org.apache.xmlbeans.XmlAnyURI) get_store().find_attribute_user(ENDPOINT_QNAME);
            // Same find-or-add step, then the given XmlAnyURI value is written into the attribute.
            if (target == null) {
                target = (org.apache.xmlbeans.XmlAnyURI) get_store().add_attribute_user(ENDPOINT_QNAME);
            }
            target.set(endpoint);
        }
    }

    /**
     * Unsets the "endpoint" attribute
     */
    @Override
    public void unsetEndpoint() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal isSetEndpoint returns false and the getters return null.
            get_store().remove_attribute(ENDPOINT_QNAME);
        }
    }
}
