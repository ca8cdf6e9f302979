/*
 * Maps the login-module element of the config to Java by extending the parametrised-class binding
 * and adding one unqualified attribute, "controlFlag", whose values form a string enumeration. Its
 * getters fall back to the schema's default value when the attribute is not in the document.
 * isSetControlFlag looks only at the document, so a getter can return a value while
 * isSetControlFlag is false. The nested ControlFlagImpl is the enumeration holder type for that
 * attribute.
 */
package org.n52.security.service.config.xb.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.n52.security.service.config.xb.XmlLoginModuleType;

public class XmlLoginModuleTypeImpl extends XmlParametrisedClassTypeImpl implements XmlLoginModuleType {
    private static final long serialVersionUID = 1L;

    public XmlLoginModuleTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The empty namespace matches the attribute as written unqualified on the element.
     */
    private static final javax.xml.namespace.QName CONTROLFLAG_QNAME = new javax.xml.namespace.QName("", "controlFlag");

    /**
     * Gets the "controlFlag" attribute
     */
    @Override
    public org.n52.security.service.config.xb.XmlLoginModuleType.ControlFlag.Enum getControlFlag() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The attribute in the document wins; only when it is absent does the getter ask the
            // schema for a declared default, so an element without "controlFlag" can still yield
            // an enum value.
            target = (SimpleValue) get_store().find_attribute_user(CONTROLFLAG_QNAME);
            if (target == null) {
                target = (SimpleValue) get_default_attribute_value(CONTROLFLAG_QNAME);
            }
            // Null is returned only when the attribute is absent and the schema declares no
            // default for it.
            if (target == null) {
                return null;
            }
            // getEnumValue gives the enumeration entry for the stored string, cast to this
            // attribute's generated Enum type.
            return (org.n52.security.service.config.xb.XmlLoginModuleType.ControlFlag.Enum) target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "controlFlag" attribute
     */
    @Override
    public XmlLoginModuleType.ControlFlag xgetControlFlag() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLoginModuleType.ControlFlag target = null;
            target = (XmlLoginModuleType.ControlFlag) get_store().find_attribute_user(CONTROLFLAG_QNAME);
            // The typed getter uses the same fallback, returning the default value holder when the
            // document has no "controlFlag".
            if (target == null) {
                target = (XmlLoginModuleType.ControlFlag) get_default_attribute_value(CONTROLFLAG_QNAME);
            }
            return target;
        }
    }

    /**
     * True if has "controlFlag" attribute
     */
    @Override
    public boolean isSetControlFlag() {
        synchronized (monitor()) {
            check_orphaned();
            // Checks the document only, not the default, so this is false after unsetControlFlag
            // even if getControlFlag still returns the default.
            return get_store().find_attribute_user(CONTROLFLAG_QNAME) != null;
        }
    }

    /**
     * Sets the "controlFlag" attribute
     */
    @Override
    public void setControlFlag(org.n52.security.service.config.xb.XmlLoginModuleType.ControlFlag.Enum controlFlag) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CONTROLFLAG_QNAME);
            if (target == null) {
                // The attribute is added when missing, then set from the enum entry.
                target = (SimpleValue) get_store().add_attribute_user(CONTROLFLAG_QNAME);
            }
            target.setEnumValue(controlFlag);
        }
    }

    /**
     * Sets (as xml) the "controlFlag" attribute
     */
    @Override
    public void xsetControlFlag(XmlLoginModuleType.ControlFlag controlFlag) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLoginModuleType.ControlFlag target = null;
            target = (XmlLoginModuleType.ControlFlag) get_store().find_attribute_user(CONTROLFLAG_QNAME);
            if (target == null) {
                target = (XmlLoginModuleType.ControlFlag) get_store().add_attribute_user(CONTROLFLAG_QNAME);
            }
            // The typed holder's value is written into the attribute in the store, created first
            // if it was absent.
            target.set(controlFlag);
        }
    }

    /**
     * Unsets the "controlFlag" attribute
     */
    @Override
    public void unsetControlFlag() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing the attribute makes the getters fall back to the schema default again.
            get_store().remove_attribute(CONTROLFLAG_QNAME);
        }
    }

    /**
     * String enumeration holder for the "controlFlag" attribute.
     */
    public static class ControlFlagImpl extends JavaStringEnumerationHolderEx implements XmlLoginModuleType.ControlFlag {
        private static final long serialVersionUID = 1L;

        /**
         * The public constructor always passes false as the superclass's boolean flag.
         */
        public ControlFlagImpl(SchemaType sType) {
            super(sType, false);
        }

        /**
         * This constructor passes the flag through unchanged, for callers in this package or
         * subclasses that need the other setting.
         */
        protected ControlFlagImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }
    }
}
