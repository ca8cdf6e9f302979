/*
 * Maps an XML element of the config namespace to Java: it exposes a repeating "Entry" child of
 * type XmlPropertyType and two unqualified attributes, "class" and "id". Each accessor takes the
 * instance's XMLBeans monitor, calls check_orphaned so a value cut off from its document fails at
 * once, then reads or edits the backing store through get_store(). Element accessors take a
 * zero-based index among the "Entry" children only. Attribute setters create a missing attribute
 * before writing to it. Each attribute has a plain-string accessor and an "x" accessor that works
 * on the typed XMLBeans value.
 */
package org.n52.security.service.config.xb.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.n52.security.service.config.xb.XmlCollectionClassType;
import org.n52.security.service.config.xb.XmlPropertyType;

public class XmlCollectionClassTypeImpl extends XmlComplexContentImpl implements XmlCollectionClassType {
    private static final long serialVersionUID = 1L;

    public XmlCollectionClassTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The child element is namespace-qualified, so a lookup only matches "Entry" elements in this
     * namespace, not an unqualified "Entry".
     */
    private static final javax.xml.namespace.QName ENTRY_QNAME = new javax.xml.namespace.QName(
            "http://www.52north.org/security/config/1.1", "Entry");
    /**
     * Attributes use the empty namespace because they are written unqualified in the XML. The
     * constant is named CLASS1 because the accessors for it are getClass1/setClass1, which keeps
     * them apart from Object.getClass.
     */
    private static final javax.xml.namespace.QName CLASS1_QNAME = new javax.xml.namespace.QName("", "class");
    private static final javax.xml.namespace.QName ID_QNAME = new javax.xml.namespace.QName("", "id");

    /**
     * Gets array of all "Entry" elements
     */
    @Override
    public XmlPropertyType[] getEntryArray() {
        // Every accessor locks the same monitor as the rest of the document tree, so reads and
        // edits made from several threads on one document do not interleave.
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // The store fills the list with every matching child in document order. An element
            // with no "Entry" children gives an empty list and so a zero-length array, never null.
            get_store().find_all_element_users(ENTRY_QNAME, targetList);
            // The array is sized from the list before toArray, so the list's contents land in it
            // with the XmlPropertyType element type rather than Object[].
            XmlPropertyType[] result = new XmlPropertyType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "Entry" element
     */
    @Override
    public XmlPropertyType getEntryArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlPropertyType target = null;
            // The store returns null when fewer than i+1 "Entry" children exist, for example
            // asking for index 3 when there are 3, and that case is turned into an
            // IndexOutOfBoundsException below.
            target = (XmlPropertyType) get_store().find_element_user(ENTRY_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "Entry" element
     */
    @Override
    public int sizeOfEntryArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(ENTRY_QNAME);
        }
    }

    /**
     * Sets array of all "Entry" element
     */
    @Override
    public void setEntryArray(XmlPropertyType[] entryArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The helper replaces the whole run of "Entry" children with the given array, so after
            // the call the element holds exactly entryArray.length entries in that order.
            arraySetterHelper(entryArray, ENTRY_QNAME);
        }
    }

    /**
     * Sets ith "Entry" element
     */
    @Override
    public void setEntryArray(int i, XmlPropertyType entry) {
        synchronized (monitor()) {
            check_orphaned();
            XmlPropertyType target = null;
            // Only an existing entry can be set. The value is written into the element found at
            // index i, so its place among its siblings stays the same, and an index past the end
            // throws rather than appending.
            target = (XmlPropertyType) get_store().find_element_user(ENTRY_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(entry);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "Entry" element
     */
    @Override
    public XmlPropertyType insertNewEntry(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlPropertyType target = null;
            // The new empty "Entry" is placed at index i, so the entry that was at i and those
            // after it each move up by one; with i equal to the current size it lands at the end.
            target = (XmlPropertyType) get_store().insert_element_user(ENTRY_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "Entry" element
     */
    @Override
    public XmlPropertyType addNewEntry() {
        synchronized (monitor()) {
            check_orphaned();
            XmlPropertyType target = null;
            // The new element is returned so the caller can fill it in place; nothing is set on it
            // here.
            target = (XmlPropertyType) get_store().add_element_user(ENTRY_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "Entry" element
     */
    @Override
    public void removeEntry(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(ENTRY_QNAME, i);
        }
    }

    /**
     * Gets the "class" attribute
     */
    @Override
    public java.lang.String getClass1() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // find_attribute_user gives null when the attribute is absent, which this getter
            // passes on as a null String rather than an empty one.
            target = (SimpleValue) get_store().find_attribute_user(CLASS1_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "class" attribute
     */
    @Override
    public org.apache.xmlbeans.XmlNCName xgetClass1() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            // The typed NCName holder is returned live from the store, or null when the attribute
            // is absent; no schema default is consulted for "class".
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(CLASS1_QNAME);
            return target;
        }
    }

    /**
     * True if has "class" attribute
     */
    @Override
    public boolean isSetClass1() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CLASS1_QNAME) != null;
        }
    }

    /**
     * Sets the "class" attribute
     */
    @Override
    public void setClass1(java.lang.String class1) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A missing attribute is added before the write, so calling setClass1 on an element
            // without "class" creates it.
            target = (SimpleValue) get_store().find_attribute_user(CLASS1_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CLASS1_QNAME);
            }
            target.setStringValue(class1);
        }
    }

    /**
     * Sets (as xml) the "class" attribute
     */
    @Override
    public void xsetClass1(org.apache.xmlbeans.XmlNCName class1) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(CLASS1_QNAME);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlNCName) get_store().add_attribute_user(CLASS1_QNAME);
            }
            target.set(class1);
        }
    }

    /**
     * Unsets the "class" attribute
     */
    @Override
    public void unsetClass1() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CLASS1_QNAME);
        }
    }

    /**
     * Gets the "id" attribute
     */
    @Override
    public java.lang.String getId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same lookup as for "class": an absent "id" gives null.
            target = (SimpleValue) get_store().find_attribute_user(ID_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "id" attribute
     */
    @Override
    public org.apache.xmlbeans.XmlID xgetId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlID target = null;
            // The "id" attribute is typed as an XML ID, so the typed getter returns an XmlID
            // holder bound to the store.
            target = (org.apache.xmlbeans.XmlID) get_store().find_attribute_user(ID_QNAME);
            return target;
        }
    }

    /**
     * True if has "id" attribute
     */
    @Override
    public boolean isSetId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ID_QNAME) != null;
        }
    }

    /**
     * Sets the "id" attribute
     */
    @Override
    public void setId(java.lang.String id) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ID_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ID_QNAME);
            }
            target.setStringValue(id);
        }
    }

    /**
     * Sets (as xml) the "id" attribute
     */
    @Override
    public void xsetId(org.apache.xmlbeans.XmlID id) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlID target = null;
            target = (org.apache.xmlbeans.XmlID) get_store().find_attribute_user(ID_QNAME);
            if (target == null) {
                // Like setId, the typed setter adds the attribute when absent and then writes the
                // given XmlID value into it.
                target = (org.apache.xmlbeans.XmlID) get_store().add_attribute_user(ID_QNAME);
            }
            target.set(id);
        }
    }

    /**
     * Unsets the "id" attribute
     */
    @Override
    public void unsetId() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal both isSetId and the getters report the attribute as absent.
            get_store().remove_attribute(ID_QNAME);
        }
    }
}
