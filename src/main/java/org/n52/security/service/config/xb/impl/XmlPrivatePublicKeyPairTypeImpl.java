/*
 * Exposes four optional unqualified attributes of one configuration element as typed Java
 * accessors: id, alias, passwd and providerRef. No data is kept in fields. Each accessor locks the
 * XMLBeans monitor, checks with check_orphaned that the object is still attached to its document,
 * and then reads or edits the attribute in the underlying store. For each attribute a getter
 * returns its string value or null, an x-getter returns the typed node or null, setters find the
 * attribute or create it on first write, and unset removes it.
 */
package org.n52.security.service.config.xb.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.n52.security.service.config.xb.XmlPrivatePublicKeyPairType;

/**
 * An XML PrivatePublicKeyPairType.
 *
 * This is a complex type.
 */
public class XmlPrivatePublicKeyPairTypeImpl extends
		XmlComplexContentImpl implements XmlPrivatePublicKeyPairType {
	
	/**
	 * Fixed serial version, kept constant so the serialized form stays compatible while this value
	 * is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * The schema type decides which attribute types the store builds, and the casts to XmlID,
     * XmlToken and XmlIDREF below depend on that.
     */
    public XmlPrivatePublicKeyPairTypeImpl(SchemaType sType)
    {
        super(sType);
    }

	/**
	 * All four names use the empty namespace, so they match only unprefixed attributes on this
	 * element.
	 */
	private static final QName ID = new QName("", "id");
    private static final QName ALIAS = new QName("", "alias");
    private static final QName PASSWD = new QName("", "passwd");
    private static final QName PROVIDERREF = new QName("", "providerRef");

    /**
     * Gets the "id" attribute
     */
    public java.lang.String getId()
    {
        // The monitor lock and the check_orphaned call come first in every accessor. They keep
        // concurrent callers from interleaving store access and reject use after this object has
        // been removed from its document.
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // find_attribute_user returns null for an absent attribute, and that null is passed
            // back instead of an empty string.
            target = (SimpleValue)get_store().find_attribute_user(ID);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "id" attribute
     */
    public org.apache.xmlbeans.XmlID xgetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlID target = null;
            // Reading the typed view never creates the attribute, so null means it is absent.
            target = (org.apache.xmlbeans.XmlID)get_store().find_attribute_user(ID);
            return target;
        }
    }

    /**
     * True if has "id" attribute
     */
    public boolean isSetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ID) != null;
        }
    }

    /**
     * Sets the "id" attribute
     */
    public void setId(java.lang.String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Looks the attribute up before adding it, so repeated calls reuse one id node rather
            // than adding a duplicate.
            target = (SimpleValue)get_store().find_attribute_user(ID);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(ID);
            }
            target.setStringValue(id);
        }
    }

    /**
     * Sets (as xml) the "id" attribute
     */
    public void xsetId(org.apache.xmlbeans.XmlID id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlID target = null;
            // Same find-or-create order, with the value copied from the typed XmlID argument.
            target = (org.apache.xmlbeans.XmlID)get_store().find_attribute_user(ID);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlID)get_store().add_attribute_user(ID);
            }
            target.set(id);
        }
    }

    /**
     * Unsets the "id" attribute
     */
    public void unsetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards getId returns null and isSetId returns false until a setter runs.
            get_store().remove_attribute(ID);
        }
    }

    /**
     * Gets the "alias" attribute
     */
    public java.lang.String getAlias()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // alias is read as a string and is null when absent.
            target = (SimpleValue)get_store().find_attribute_user(ALIAS);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "alias" attribute
     */
    public org.apache.xmlbeans.XmlToken xgetAlias()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlToken target = null;
            // The cast to XmlToken depends on the schema declaring alias with that type.
            target = (org.apache.xmlbeans.XmlToken)get_store().find_attribute_user(ALIAS);
            return target;
        }
    }

    /**
     * True if has "alias" attribute
     */
    public boolean isSetAlias()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ALIAS) != null;
        }
    }

    /**
     * Sets the "alias" attribute
     */
    public void setAlias(java.lang.String alias)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // First write creates alias and later writes overwrite the same node.
            target = (SimpleValue)get_store().find_attribute_user(ALIAS);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(ALIAS);
            }
            target.setStringValue(alias);
        }
    }

    /**
     * Sets (as xml) the "alias" attribute
     */
    public void xsetAlias(org.apache.xmlbeans.XmlToken alias)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlToken target = null;
            target = (org.apache.xmlbeans.XmlToken)get_store().find_attribute_user(ALIAS);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlToken)get_store().add_attribute_user(ALIAS);
            }
            target.set(alias);
        }
    }

    /**
     * Unsets the "alias" attribute
     */
    public void unsetAlias()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes alias only, and the other attributes stay.
            get_store().remove_attribute(ALIAS);
        }
    }

    /**
     * Gets the "passwd" attribute
     */
    public java.lang.String getPasswd()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // passwd is returned exactly as stored in the attribute, or null when absent.
            target = (SimpleValue)get_store().find_attribute_user(PASSWD);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "passwd" attribute
     */
    public org.apache.xmlbeans.XmlToken xgetPasswd()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlToken target = null;
            // The typed view is also an XmlToken, read from the same node as getPasswd.
            target = (org.apache.xmlbeans.XmlToken)get_store().find_attribute_user(PASSWD);
            return target;
        }
    }

    /**
     * True if has "passwd" attribute
     */
    public boolean isSetPasswd()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PASSWD) != null;
        }
    }

    /**
     * Sets the "passwd" attribute
     */
    public void setPasswd(java.lang.String passwd)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Uses the same find-or-create order, so a single passwd attribute holds the latest
            // value.
            target = (SimpleValue)get_store().find_attribute_user(PASSWD);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(PASSWD);
            }
            target.setStringValue(passwd);
        }
    }

    /**
     * Sets (as xml) the "passwd" attribute
     */
    public void xsetPasswd(org.apache.xmlbeans.XmlToken passwd)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlToken target = null;
            target = (org.apache.xmlbeans.XmlToken)get_store().find_attribute_user(PASSWD);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlToken)get_store().add_attribute_user(PASSWD);
            }
            target.set(passwd);
        }
    }

    /**
     * Unsets the "passwd" attribute
     */
    public void unsetPasswd()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getPasswd returns null.
            get_store().remove_attribute(PASSWD);
        }
    }

    /**
     * Gets the "providerRef" attribute
     */
    public java.lang.String getProviderRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Returns the referenced name as stored, or null. The reference is not resolved here.
            target = (SimpleValue)get_store().find_attribute_user(PROVIDERREF);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "providerRef" attribute
     */
    public org.apache.xmlbeans.XmlIDREF xgetProviderRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlIDREF target = null;
            // Typed as XmlIDREF, so under XML Schema rules its value names an ID declared
            // elsewhere in the same document.
            target = (org.apache.xmlbeans.XmlIDREF)get_store().find_attribute_user(PROVIDERREF);
            return target;
        }
    }

    /**
     * True if has "providerRef" attribute
     */
    public boolean isSetProviderRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PROVIDERREF) != null;
        }
    }

    /**
     * Sets the "providerRef" attribute
     */
    public void setProviderRef(java.lang.String providerRef)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Stores the name as given. Whether a matching ID exists is not checked in this
            // setter.
            target = (SimpleValue)get_store().find_attribute_user(PROVIDERREF);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(PROVIDERREF);
            }
            target.setStringValue(providerRef);
        }
    }

    /**
     * Sets (as xml) the "providerRef" attribute
     */
    public void xsetProviderRef(org.apache.xmlbeans.XmlIDREF providerRef)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlIDREF target = null;
            // Copies the typed IDREF into the existing or newly added providerRef attribute.
            target = (org.apache.xmlbeans.XmlIDREF)get_store().find_attribute_user(PROVIDERREF);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlIDREF)get_store().add_attribute_user(PROVIDERREF);
            }
            target.set(providerRef);
        }
    }

    /**
     * Unsets the "providerRef" attribute
     */
    public void unsetProviderRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes providerRef only, and the other attributes stay.
            get_store().remove_attribute(PROVIDERREF);
        }
    }
}
