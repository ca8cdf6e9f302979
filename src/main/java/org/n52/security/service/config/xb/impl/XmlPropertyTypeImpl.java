/*
 * Binds one property element of the security configuration schema to an XMLBeans store. The
 * element has four optional child elements, Object, List, Set and Map, and four attributes with no
 * namespace: id, idRef, name and value. Every accessor first locks monitor(), then calls
 * check_orphaned(), and only then reads or edits the tree through get_store(). Element getters
 * return the first matching child or null. Setters reuse that first child or create it before
 * writing the value, while the addNew methods always append another child. Each attribute is
 * offered both as a plain String and as a schema-typed object (XmlID, XmlIDREF or XmlString).
 */
package org.n52.security.service.config.xb.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlID;
import org.apache.xmlbeans.XmlIDREF;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.n52.security.service.config.xb.XmlCollectionClassType;
import org.n52.security.service.config.xb.XmlParametrisedClassType;
import org.n52.security.service.config.xb.XmlPropertyType;

/**
 * The constructor only hands the schema type to XmlComplexContentImpl, whose store is what every
 * accessor below reads and edits.
 */
public class XmlPropertyTypeImpl extends XmlComplexContentImpl implements
		XmlPropertyType {
	
	private static final long serialVersionUID = 1L;

	public XmlPropertyTypeImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Child element names carry the config namespace, so a child named Object in another
	 * namespace, or in none, is not found by these accessors.
	 */
	private static final QName OBJECT_QNAME = new QName(
			"http://www.52north.org/security/config/1.1", "Object");

	private static final QName LIST_QNAME = new QName(
			"http://www.52north.org/security/config/1.1", "List");

	private static final QName SET_QNAME = new QName(
			"http://www.52north.org/security/config/1.1", "Set");

	private static final QName MAP_QNAME = new QName(
			"http://www.52north.org/security/config/1.1", "Map");

	/**
	 * Attribute names use the empty namespace, so they match only attributes written without a
	 * namespace prefix, for example id="p1".
	 */
	private static final QName ID_QNAME = new QName("", "id");

	private static final QName IDREF_QNAME = new QName("", "idRef");

	private static final QName NAME_QNAME = new QName("", "name");

	private static final QName VALUE_QNAME = new QName("", "value");

	/**
	 * Gets the "Object" element
	 */
	public XmlParametrisedClassType getObject() {
		// Lookup and return run under the monitor, so another thread using the same monitor cannot
		// change the tree in between.
		synchronized (monitor()) {
			// check_orphaned throws if this object has been detached from its store, for example
			// after its element was removed, so no accessor works on stale data.
			check_orphaned();
			XmlParametrisedClassType target = null;
			// Index 0 selects the first Object child. If a document holds several, this getter
			// never sees the later ones.
			target = (XmlParametrisedClassType) get_store().find_element_user(
					OBJECT_QNAME, 0);
			// Absence gives null rather than an empty object. Call isSetObject to test for the
			// child, or addNewObject to create one.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "Object" element
	 */
	public boolean isSetObject() {
		synchronized (monitor()) {
			check_orphaned();
			// Counting avoids fetching a child object. Zero children give false; one or more give
			// true.
			return get_store().count_elements(OBJECT_QNAME) != 0;
		}
	}

	/**
	 * Sets the "Object" element
	 */
	public void setObject(XmlParametrisedClassType object) {
		synchronized (monitor()) {
			check_orphaned();
			XmlParametrisedClassType target = null;
			// This is a find-or-add step. An existing first child is reused, so calling setObject
			// repeatedly never adds extra Object elements.
			target = (XmlParametrisedClassType) get_store().find_element_user(
					OBJECT_QNAME, 0);
			if (target == null) {
				target = (XmlParametrisedClassType) get_store()
						.add_element_user(OBJECT_QNAME);
			}
			// The value is written into the child found or created above, so only the first Object
			// child changes.
			target.set(object);
		}
	}

	/**
	 * Appends and returns a new empty "Object" element
	 */
	public XmlParametrisedClassType addNewObject() {
		synchronized (monitor()) {
			check_orphaned();
			XmlParametrisedClassType target = null;
			// Unlike setObject, this appends even when an Object child already exists. Two calls
			// give two children, and getObject keeps returning the first one.
			target = (XmlParametrisedClassType) get_store().add_element_user(
					OBJECT_QNAME);
			return target;
		}
	}

	/**
	 * Unsets the "Object" element
	 */
	public void unsetObject() {
		synchronized (monitor()) {
			check_orphaned();
			// Only the first Object child is removed; any further Object children stay in place.
			get_store().remove_element(OBJECT_QNAME, 0);
		}
	}

	/**
	 * Gets the "List" element
	 */
	public XmlCollectionClassType getList() {
		// The List, Set and Map accessors follow the Object pattern exactly. Only the QName
		// differs, and the child type is XmlCollectionClassType.
		synchronized (monitor()) {
			check_orphaned();
			XmlCollectionClassType target = null;
			target = (XmlCollectionClassType) get_store().find_element_user(
					LIST_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "List" element
	 */
	public boolean isSetList() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(LIST_QNAME) != 0;
		}
	}

	/**
	 * Sets the "List" element
	 */
	public void setList(XmlCollectionClassType list) {
		synchronized (monitor()) {
			check_orphaned();
			XmlCollectionClassType target = null;
			target = (XmlCollectionClassType) get_store().find_element_user(
					LIST_QNAME, 0);
			// As in setObject, a List child is created only when none exists, so the value lands
			// in the first List child.
			if (target == null) {
				target = (XmlCollectionClassType) get_store().add_element_user(
						LIST_QNAME);
			}
			target.set(list);
		}
	}

	/**
	 * Appends and returns a new empty "List" element
	 */
	public XmlCollectionClassType addNewList() {
		synchronized (monitor()) {
			check_orphaned();
			XmlCollectionClassType target = null;
			// This appends without checking, so a List child that already exists is not replaced.
			target = (XmlCollectionClassType) get_store().add_element_user(
					LIST_QNAME);
			return target;
		}
	}

	/**
	 * Unsets the "List" element
	 */
	public void unsetList() {
		synchronized (monitor()) {
			check_orphaned();
			// Only the first List child is removed.
			get_store().remove_element(LIST_QNAME, 0);
		}
	}

	/**
	 * Gets the "Set" element
	 */
	public XmlCollectionClassType getSet() {
		synchronized (monitor()) {
			check_orphaned();
			XmlCollectionClassType target = null;
			target = (XmlCollectionClassType) get_store().find_element_user(
					SET_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "Set" element
	 */
	public boolean isSetSet() {
		synchronized (monitor()) {
			check_orphaned();
			// True when at least one Set child is present. The method name combines the isSet
			// prefix with the element name Set.
			return get_store().count_elements(SET_QNAME) != 0;
		}
	}

	/**
	 * Sets the "Set" element
	 */
	public void setSet(XmlCollectionClassType set) {
		synchronized (monitor()) {
			check_orphaned();
			XmlCollectionClassType target = null;
			target = (XmlCollectionClassType) get_store().find_element_user(
					SET_QNAME, 0);
			if (target == null) {
				target = (XmlCollectionClassType) get_store().add_element_user(
						SET_QNAME);
			}
			target.set(set);
		}
	}

	/**
	 * Appends and returns a new empty "Set" element
	 */
	public XmlCollectionClassType addNewSet() {
		synchronized (monitor()) {
			check_orphaned();
			XmlCollectionClassType target = null;
			// Each call appends another Set child, while getSet and setSet work only on the first
			// one.
			target = (XmlCollectionClassType) get_store().add_element_user(
					SET_QNAME);
			return target;
		}
	}

	/**
	 * Unsets the "Set" element
	 */
	public void unsetSet() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(SET_QNAME, 0);
		}
	}

	/**
	 * Gets the "Map" element
	 */
	public XmlCollectionClassType getMap() {
		synchronized (monitor()) {
			check_orphaned();
			XmlCollectionClassType target = null;
			// Returns null when the property has no Map child.
			target = (XmlCollectionClassType) get_store().find_element_user(
					MAP_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "Map" element
	 */
	public boolean isSetMap() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(MAP_QNAME) != 0;
		}
	}

	/**
	 * Sets the "Map" element
	 */
	public void setMap(XmlCollectionClassType map) {
		synchronized (monitor()) {
			check_orphaned();
			XmlCollectionClassType target = null;
			target = (XmlCollectionClassType) get_store().find_element_user(
					MAP_QNAME, 0);
			if (target == null) {
				target = (XmlCollectionClassType) get_store().add_element_user(
						MAP_QNAME);
			}
			// setMap writes into the Map child that already exists, or into the one just added.
			target.set(map);
		}
	}

	/**
	 * Appends and returns a new empty "Map" element
	 */
	public XmlCollectionClassType addNewMap() {
		synchronized (monitor()) {
			check_orphaned();
			XmlCollectionClassType target = null;
			target = (XmlCollectionClassType) get_store().add_element_user(
					MAP_QNAME);
			return target;
		}
	}

	/**
	 * Unsets the "Map" element
	 */
	public void unsetMap() {
		synchronized (monitor()) {
			check_orphaned();
			// Only the first Map child is removed; later Map children stay.
			get_store().remove_element(MAP_QNAME, 0);
		}
	}

	/**
	 * Gets the "id" attribute
	 */
	public java.lang.String getId() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Finds the id attribute's value object, or null. An XML element can carry at most one
			// attribute with a given name.
			target = (SimpleValue) get_store().find_attribute_user(ID_QNAME);
			if (target == null) {
				return null;
			}
			// Gives the attribute text as a String. xgetId returns the same attribute as an XmlID
			// instead.
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "id" attribute
	 */
	public XmlID xgetId() {
		synchronized (monitor()) {
			check_orphaned();
			XmlID target = null;
			// This typed form does no String conversion and returns null when the attribute is
			// absent.
			target = (XmlID) get_store().find_attribute_user(ID_QNAME);
			return target;
		}
	}

	/**
	 * True if has "id" attribute
	 */
	public boolean isSetId() {
		synchronized (monitor()) {
			check_orphaned();
			// This only tests for presence: an id attribute with empty text still counts as set.
			return get_store().find_attribute_user(ID_QNAME) != null;
		}
	}

	/**
	 * Sets the "id" attribute
	 */
	public void setId(java.lang.String id) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ID_QNAME);
			if (target == null) {
				// The attribute is added only when it is missing, so setId never yields a second
				// id attribute.
				target = (SimpleValue) get_store().add_attribute_user(ID_QNAME);
			}
			target.setStringValue(id);
		}
	}

	/**
	 * Sets (as xml) the "id" attribute
	 */
	public void xsetId(XmlID id) {
		synchronized (monitor()) {
			check_orphaned();
			XmlID target = null;
			target = (XmlID) get_store().find_attribute_user(ID_QNAME);
			if (target == null) {
				target = (XmlID) get_store().add_attribute_user(ID_QNAME);
			}
			// Writes the XmlID argument's value into the attribute object held by the store,
			// creating that attribute first if needed.
			target.set(id);
		}
	}

	/**
	 * Unsets the "id" attribute
	 */
	public void unsetId() {
		synchronized (monitor()) {
			check_orphaned();
			// After this call, isSetId is false and getId returns null.
			get_store().remove_attribute(ID_QNAME);
		}
	}

	/**
	 * Gets the "idRef" attribute
	 */
	public java.lang.String getIdRef() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// idRef is handled exactly like id; only the QName differs, and the typed form is
			// XmlIDREF.
			target = (SimpleValue) get_store().find_attribute_user(IDREF_QNAME);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "idRef" attribute
	 */
	public XmlIDREF xgetIdRef() {
		synchronized (monitor()) {
			check_orphaned();
			XmlIDREF target = null;
			target = (XmlIDREF) get_store().find_attribute_user(IDREF_QNAME);
			return target;
		}
	}

	/**
	 * True if has "idRef" attribute
	 */
	public boolean isSetIdRef() {
		synchronized (monitor()) {
			check_orphaned();
			// Presence test for idRef; the attribute's value is not read.
			return get_store().find_attribute_user(IDREF_QNAME) != null;
		}
	}

	/**
	 * Sets the "idRef" attribute
	 */
	public void setIdRef(java.lang.String idRef) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store()
					.find_attribute_user(IDREF_QNAME);
			if (target == null) {
				// Creates the idRef attribute on first use, so later calls overwrite its text.
				target = (SimpleValue) get_store().add_attribute_user(
						IDREF_QNAME);
			}
			target.setStringValue(idRef);
		}
	}

	/**
	 * Sets (as xml) the "idRef" attribute
	 */
	public void xsetIdRef(XmlIDREF idRef) {
		synchronized (monitor()) {
			check_orphaned();
			XmlIDREF target = null;
			target = (XmlIDREF) get_store().find_attribute_user(IDREF_QNAME);
			if (target == null) {
				target = (XmlIDREF) get_store()
						.add_attribute_user(IDREF_QNAME);
			}
			target.set(idRef);
		}
	}

	/**
	 * Unsets the "idRef" attribute
	 */
	public void unsetIdRef() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(IDREF_QNAME);
		}
	}

	/**
	 * Gets the "name" attribute
	 */
	public java.lang.String getName() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// name is read the same way as id, and returns null when the attribute is absent.
			target = (SimpleValue) get_store().find_attribute_user(NAME_QNAME);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "name" attribute
	 */
	public XmlString xgetName() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			// Unlike id and idRef, name and value use plain XmlString as their typed form.
			target = (XmlString) get_store().find_attribute_user(NAME_QNAME);
			return target;
		}
	}

	/**
	 * True if has "name" attribute
	 */
	public boolean isSetName() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(NAME_QNAME) != null;
		}
	}

	/**
	 * Sets the "name" attribute
	 */
	public void setName(java.lang.String name) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(NAME_QNAME);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(
						NAME_QNAME);
			}
			target.setStringValue(name);
		}
	}

	/**
	 * Sets (as xml) the "name" attribute
	 */
	public void xsetName(XmlString name) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(NAME_QNAME);
			if (target == null) {
				// The attribute is created only when absent, so the value written below replaces
				// any earlier name.
				target = (XmlString) get_store()
						.add_attribute_user(NAME_QNAME);
			}
			target.set(name);
		}
	}

	/**
	 * Unsets the "name" attribute
	 */
	public void unsetName() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(NAME_QNAME);
		}
	}

	/**
	 * Gets the "value" attribute
	 */
	public java.lang.String getValue() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Returns null when the value attribute is absent, and the stored text when it is
			// present.
			target = (SimpleValue) get_store().find_attribute_user(VALUE_QNAME);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "value" attribute
	 */
	public XmlString xgetValue() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(VALUE_QNAME);
			return target;
		}
	}

	/**
	 * True if has "value" attribute
	 */
	public boolean isSetValue() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(VALUE_QNAME) != null;
		}
	}

	/**
	 * Sets the "value" attribute
	 */
	public void setValue(java.lang.String value) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Find-or-add, as for the other attributes, so there is never more than one value
			// attribute.
			target = (SimpleValue) get_store().find_attribute_user(VALUE_QNAME);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(
						VALUE_QNAME);
			}
			target.setStringValue(value);
		}
	}

	/**
	 * Sets (as xml) the "value" attribute
	 */
	public void xsetValue(XmlString value) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(VALUE_QNAME);
			if (target == null) {
				// xsetValue creates the attribute if needed, then writes the XmlString argument's
				// value into it.
				target = (XmlString) get_store().add_attribute_user(VALUE_QNAME);
			}
			target.set(value);
		}
	}

	/**
	 * Unsets the "value" attribute
	 */
	public void unsetValue() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the value attribute; afterwards isSetValue returns false.
			get_store().remove_attribute(VALUE_QNAME);
		}
	}
}
