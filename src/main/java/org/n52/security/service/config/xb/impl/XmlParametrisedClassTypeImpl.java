/*
 * Exposes one element of a configuration document as typed Java accessors: a repeatable Property
 * child element and seven optional unqualified attributes (id, class, factoryClass, factoryMethod,
 * destroyMethod, initMethod, factoryIdRef). The class keeps no data in fields; every accessor
 * locks the XMLBeans object monitor, confirms the object is still attached to its document with
 * check_orphaned, and then reads or edits the underlying store by qualified name. Property
 * children are addressed by zero-based position. Each attribute has a String form and an
 * XMLBeans-typed form, and both work on the same attribute node. Setters create an absent
 * attribute on first write, and unset removes it, after which the getters return null again.
 */
package org.n52.security.service.config.xb.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.n52.security.service.config.xb.XmlParametrisedClassType;
import org.n52.security.service.config.xb.XmlPropertyType;

/**
 * An XML ParametrisedClassType.
 *
 * This is a complex type.
 */
public class XmlParametrisedClassTypeImpl extends XmlComplexContentImpl implements XmlParametrisedClassType {
	
	/**
	 * Fixed serial version, so serialized instances keep the same stream identifier as long as
	 * this value is left unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * The schema type given here tells the store which element and attribute types to build, and
     * the casts in the accessors below depend on the objects the store returns matching those
     * types.
     */
    public XmlParametrisedClassTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Property children match only in the configuration namespace, while the attribute names below
     * use the empty namespace and so match only unprefixed attributes on this element.
     */
    private static final QName PROPERTY = new QName(
            "http://www.52north.org/security/config/1.1", "Property");
    private static final QName ID = new QName("", "id");
    private static final QName CLASS = new QName("", "class");
    private static final QName FACTORYCLASS = new QName("", "factoryClass");
    private static final QName FACTORYMETHOD = new QName("", "factoryMethod");
    private static final QName DESTROYMETHOD = new QName("", "destroyMethod");
    private static final QName INITMETHOD = new QName("", "initMethod");
    private static final QName FACTORYIDREF = new QName("", "factoryIdRef");

    /**
     * Gets array of all "Property" elements
     */
    public XmlPropertyType[] getPropertyArray() {
        // Every accessor holds the shared monitor for the whole read or edit, so concurrent
        // callers on the same document cannot interleave store operations. check_orphaned fails
        // fast if this object was removed from its document, rather than touching a detached
        // store.
        synchronized (monitor()) {
            check_orphaned();
            final List targetList = new ArrayList();
            // The store fills the list with all Property children in store order; with no children
            // the list stays empty, so the method returns a zero-length array and never null.
            this.get_store().find_all_element_users(PROPERTY, targetList);
            XmlPropertyType[] result = new XmlPropertyType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "Property" element
     */
    public XmlPropertyType getPropertyArray(int index) {
        synchronized (monitor()) {
            check_orphaned();
            XmlPropertyType target = null;
            // find_element_user yields null when no Property exists at that index. For example,
            // with two children, index 2 finds nothing, and the caller gets
            // IndexOutOfBoundsException instead of a null.
            target = (XmlPropertyType) get_store().find_element_user(PROPERTY, index);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "Property" element
     */
    public int sizeOfPropertyArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The count is read from the store each time, so it reflects inserts and removals made
            // through any accessor on this document.
            return get_store().count_elements(PROPERTY);
        }
    }

    /**
     * Sets array of all "Property" element
     */
    public void setPropertyArray(final XmlPropertyType[] PropertyArray) {
        synchronized (monitor()) {
            check_orphaned();
            // arraySetterHelper replaces the whole run of Property children with the given array,
            // so afterwards the child count equals the array length.
            arraySetterHelper(PropertyArray, PROPERTY);
        }
    }

    /**
     * Sets ith "Property" element
     */
    public void setPropertyArray(int i, XmlPropertyType Property) {
        synchronized (monitor()) {
            check_orphaned();
            XmlPropertyType target = null;
            // Replacing needs an existing child at position i. An index past the end throws
            // IndexOutOfBoundsException, so this method cannot be used to grow the list; use
            // insertNewProperty or addNewProperty for that.
            target = (XmlPropertyType) get_store().find_element_user(PROPERTY, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // set writes the content of the argument into the existing child in place, so the
            // child keeps its position and the child count is unchanged.
            target.set(Property);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "Property"
     * element
     */
    public XmlPropertyType insertNewProperty(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlPropertyType target = null;
            // The new empty child takes position i and each later Property moves up one. For
            // example, inserting at 1 into [a, b] gives [a, new, b]. The caller fills the returned
            // element.
            target = (XmlPropertyType) get_store().insert_element_user(PROPERTY, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "Property"
     * element
     */
    public XmlPropertyType addNewProperty() {
        synchronized (monitor()) {
            check_orphaned();
            XmlPropertyType target = null;
            // The new empty child goes after the current last Property, so with three children it
            // becomes index 3. The returned element is the one to fill.
            target = (XmlPropertyType) get_store().add_element_user(PROPERTY);
            return target;
        }
    }

    /**
     * Removes the ith "Property" element
     */
    public void removeProperty(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later children move down one after the removal. For example, removing index 0 from
            // [a, b, c] leaves [b, c], so loops that remove by ascending index skip elements.
            get_store().remove_element(PROPERTY, i);
        }
    }

    /**
     * Gets the "id" attribute
     */
    public java.lang.String getId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // find_attribute_user returns null when the attribute is absent. That null is passed
            // straight back, so callers must tell a missing id apart from a present one.
            target = (SimpleValue) get_store().find_attribute_user(ID);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "id" attribute
     */
    public org.apache.xmlbeans.XmlID xgetId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlID target = null;
            // The typed view is returned as found, or null if absent; reading never creates the
            // attribute.
            target = (org.apache.xmlbeans.XmlID) get_store().find_attribute_user(ID);
            return target;
        }
    }

    /**
     * True if has "id" attribute
     */
    public boolean isSetId() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is tested by looking the attribute up, so an attribute that exists with any
            // value counts as set.
            return get_store().find_attribute_user(ID) != null;
        }
    }

    /**
     * Sets the "id" attribute
     */
    public void setId(java.lang.String id) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create: the lookup comes first so that repeated calls reuse one attribute
            // node. Calling add_attribute_user every time would try to add a second id attribute.
            target = (SimpleValue) get_store().find_attribute_user(ID);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ID);
            }
            target.setStringValue(id);
        }
    }

    /**
     * Sets (as xml) the "id" attribute
     */
    public void xsetId(org.apache.xmlbeans.XmlID id) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlID target = null;
            // Same find-or-create order as setId. set copies the value of the typed argument into
            // this element's own attribute node.
            target = (org.apache.xmlbeans.XmlID) get_store().find_attribute_user(ID);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlID) get_store().add_attribute_user(ID);
            }
            target.set(id);
        }
    }

    /**
     * Unsets the "id" attribute
     */
    public void unsetId() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getId and xgetId return null and isSetId returns false until a setter
            // runs again.
            get_store().remove_attribute(ID);
        }
    }

    /**
     * Gets the "class" attribute
     */
    public java.lang.String getClass1() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The class attribute is read as a plain string, with null when absent, just as for
            // id.
            target = (SimpleValue) get_store().find_attribute_user(CLASS);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "class" attribute
     */
    public org.apache.xmlbeans.XmlNCName xgetClass1() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            // The cast to XmlNCName depends on the schema declaring this attribute with that type;
            // the store builds the node from the schema type given to the constructor.
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(CLASS);
            return target;
        }
    }

    /**
     * True if has "class" attribute
     */
    public boolean isSetClass1() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CLASS) != null;
        }
    }

    /**
     * Sets the "class" attribute
     */
    public void setClass1(java.lang.String class1) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Uses the same lookup-then-add order as the other setters, so the class attribute is
            // never duplicated on repeat writes.
            target = (SimpleValue) get_store().find_attribute_user(CLASS);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CLASS);
            }
            target.setStringValue(class1);
        }
    }

    /**
     * Sets (as xml) the "class" attribute
     */
    public void xsetClass1(org.apache.xmlbeans.XmlNCName class1) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            // The value arrives already typed as XmlNCName and is copied into the existing or
            // newly added attribute.
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(CLASS);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlNCName) get_store().add_attribute_user(CLASS);
            }
            target.set(class1);
        }
    }

    /**
     * Unsets the "class" attribute
     */
    public void unsetClass1() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the class attribute and leaves the other attributes and the Property
            // children as they are.
            get_store().remove_attribute(CLASS);
        }
    }

    /**
     * Gets the "factoryClass" attribute
     */
    public java.lang.String getFactoryClass() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Returns null when factoryClass is absent, so callers should not assume a factory is
            // configured.
            target = (SimpleValue) get_store().find_attribute_user(FACTORYCLASS);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "factoryClass" attribute
     */
    public org.apache.xmlbeans.XmlNCName xgetFactoryClass() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            // Returns the typed attribute node, or null if absent.
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(FACTORYCLASS);
            return target;
        }
    }

    /**
     * True if has "factoryClass" attribute
     */
    public boolean isSetFactoryClass() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(FACTORYCLASS) != null;
        }
    }

    /**
     * Sets the "factoryClass" attribute
     */
    public void setFactoryClass(java.lang.String factoryClass) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The attribute is created on first write only, and later writes overwrite the same
            // node.
            target = (SimpleValue) get_store().find_attribute_user(FACTORYCLASS);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(FACTORYCLASS);
            }
            target.setStringValue(factoryClass);
        }
    }

    /**
     * Sets (as xml) the "factoryClass" attribute
     */
    public void xsetFactoryClass(org.apache.xmlbeans.XmlNCName factoryClass) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            // Same find-or-create order as setFactoryClass, but the value is copied from a typed
            // XmlNCName.
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(FACTORYCLASS);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlNCName) get_store().add_attribute_user(FACTORYCLASS);
            }
            target.set(factoryClass);
        }
    }

    /**
     * Unsets the "factoryClass" attribute
     */
    public void unsetFactoryClass() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(FACTORYCLASS);
        }
    }

    /**
     * Gets the "factoryMethod" attribute
     */
    public java.lang.String getFactoryMethod() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads the factoryMethod attribute as a string, or returns null when it is absent.
            target = (SimpleValue) get_store().find_attribute_user(FACTORYMETHOD);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "factoryMethod" attribute
     */
    public org.apache.xmlbeans.XmlNCName xgetFactoryMethod() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(FACTORYMETHOD);
            return target;
        }
    }

    /**
     * True if has "factoryMethod" attribute
     */
    public boolean isSetFactoryMethod() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(FACTORYMETHOD) != null;
        }
    }

    /**
     * Sets the "factoryMethod" attribute
     */
    public void setFactoryMethod(java.lang.String factoryMethod) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reuses the existing attribute if present, so two calls leave one factoryMethod
            // attribute holding the second value.
            target = (SimpleValue) get_store().find_attribute_user(FACTORYMETHOD);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(FACTORYMETHOD);
            }
            target.setStringValue(factoryMethod);
        }
    }

    /**
     * Sets (as xml) the "factoryMethod" attribute
     */
    public void xsetFactoryMethod(org.apache.xmlbeans.XmlNCName factoryMethod) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(FACTORYMETHOD);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlNCName) get_store().add_attribute_user(FACTORYMETHOD);
            }
            target.set(factoryMethod);
        }
    }

    /**
     * Unsets the "factoryMethod" attribute
     */
    public void unsetFactoryMethod() {
        synchronized (monitor()) {
            check_orphaned();
            // After this call isSetFactoryMethod returns false.
            get_store().remove_attribute(FACTORYMETHOD);
        }
    }

    /**
     * Gets the "destroyMethod" attribute
     */
    public java.lang.String getDestroyMethod() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // destroyMethod is read like the other string attributes and is null when not present.
            target = (SimpleValue) get_store().find_attribute_user(DESTROYMETHOD);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "destroyMethod" attribute
     */
    public org.apache.xmlbeans.XmlNCName xgetDestroyMethod() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(DESTROYMETHOD);
            return target;
        }
    }

    /**
     * True if has "destroyMethod" attribute
     */
    public boolean isSetDestroyMethod() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(DESTROYMETHOD) != null;
        }
    }

    /**
     * Sets the "destroyMethod" attribute
     */
    public void setDestroyMethod(java.lang.String destroyMethod) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // First write creates destroyMethod and later writes replace its value.
            target = (SimpleValue) get_store().find_attribute_user(DESTROYMETHOD);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(DESTROYMETHOD);
            }
            target.setStringValue(destroyMethod);
        }
    }

    /**
     * Sets (as xml) the "destroyMethod" attribute
     */
    public void xsetDestroyMethod(org.apache.xmlbeans.XmlNCName destroyMethod) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(DESTROYMETHOD);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlNCName) get_store().add_attribute_user(DESTROYMETHOD);
            }
            target.set(destroyMethod);
        }
    }

    /**
     * Unsets the "destroyMethod" attribute
     */
    public void unsetDestroyMethod() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(DESTROYMETHOD);
        }
    }

    /**
     * Gets the "initMethod" attribute
     */
    public java.lang.String getInitMethod() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // initMethod is read as a string, with null when absent.
            target = (SimpleValue) get_store().find_attribute_user(INITMETHOD);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "initMethod" attribute
     */
    public org.apache.xmlbeans.XmlNCName xgetInitMethod() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(INITMETHOD);
            return target;
        }
    }

    /**
     * True if has "initMethod" attribute
     */
    public boolean isSetInitMethod() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(INITMETHOD) != null;
        }
    }

    /**
     * Sets the "initMethod" attribute
     */
    public void setInitMethod(java.lang.String initMethod) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create keeps a single initMethod attribute however often this is called.
            target = (SimpleValue) get_store().find_attribute_user(INITMETHOD);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(INITMETHOD);
            }
            target.setStringValue(initMethod);
        }
    }

    /**
     * Sets (as xml) the "initMethod" attribute
     */
    public void xsetInitMethod(org.apache.xmlbeans.XmlNCName initMethod) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            target = (org.apache.xmlbeans.XmlNCName) get_store().find_attribute_user(INITMETHOD);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlNCName) get_store().add_attribute_user(INITMETHOD);
            }
            target.set(initMethod);
        }
    }

    /**
     * Unsets the "initMethod" attribute
     */
    public void unsetInitMethod() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes initMethod only, and the other attributes stay.
            get_store().remove_attribute(INITMETHOD);
        }
    }

    /**
     * Gets the "factoryIdRef" attribute
     */
    public java.lang.String getFactoryIdRef() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Returns the referenced name as stored, or null if absent. The lookup does not
            // resolve the reference to its target.
            target = (SimpleValue) get_store().find_attribute_user(FACTORYIDREF);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "factoryIdRef" attribute
     */
    public org.apache.xmlbeans.XmlIDREF xgetFactoryIdRef() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlIDREF target = null;
            // Typed as XmlIDREF, so under XML Schema rules its value names an ID declared
            // elsewhere in the same document, such as another element's id attribute.
            target = (org.apache.xmlbeans.XmlIDREF) get_store().find_attribute_user(FACTORYIDREF);
            return target;
        }
    }

    /**
     * True if has "factoryIdRef" attribute
     */
    public boolean isSetFactoryIdRef() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(FACTORYIDREF) != null;
        }
    }

    /**
     * Sets the "factoryIdRef" attribute
     */
    public void setFactoryIdRef(java.lang.String factoryIdRef) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Stores the name as given. Whether an ID with that name exists is not checked at this
            // point.
            target = (SimpleValue) get_store().find_attribute_user(FACTORYIDREF);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(FACTORYIDREF);
            }
            target.setStringValue(factoryIdRef);
        }
    }

    /**
     * Sets (as xml) the "factoryIdRef" attribute
     */
    public void xsetFactoryIdRef(org.apache.xmlbeans.XmlIDREF factoryIdRef) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlIDREF target = null;
            // Copies the typed IDREF value into the existing or newly added attribute.
            target = (org.apache.xmlbeans.XmlIDREF) get_store().find_attribute_user(FACTORYIDREF);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlIDREF) get_store().add_attribute_user(FACTORYIDREF);
            }
            target.set(factoryIdRef);
        }
    }

    /**
     * Unsets the "factoryIdRef" attribute
     */
    public void unsetFactoryIdRef() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes factoryIdRef only, and the other attributes stay.
            get_store().remove_attribute(FACTORYIDREF);
        }
    }
}
