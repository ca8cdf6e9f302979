/*
 * Typed read and write access to a security configuration XML element and its three optional
 * single children: Environment, PrivatePublicKeys and Services. Each child has a nested
 * implementation class that manages a list of repeated elements: Property, Provider plus PPKPair,
 * and Service. Every accessor follows the same steps. It takes the instance monitor, checks that
 * the node is not orphaned, and then finds, counts, adds, inserts or removes elements in the
 * underlying store by QName. Single-child getters return null when the child is absent, while
 * indexed list getters and setters throw IndexOutOfBoundsException.
 */
package org.n52.security.service.config.xb.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.n52.security.service.config.xb.XmlPrivatePublicKeyPairProviderType;
import org.n52.security.service.config.xb.XmlPrivatePublicKeyPairType;
import org.n52.security.service.config.xb.XmlPropertyType;
import org.n52.security.service.config.xb.XmlSecurityConfigType;
import org.n52.security.service.config.xb.XmlServiceType;

/**
 * Binds the root configuration element. Each of its three children is treated as a single element,
 * so lookups always use position 0 in the store and ignore any later duplicates.
 */
public class XmlSecurityConfigTypeImpl extends XmlComplexContentImpl implements XmlSecurityConfigType {
  private static final long serialVersionUID = 1L;
  
  /**
   * Passes the schema type through unchanged; the base class uses it to describe this element's
   * content model.
   */
  public XmlSecurityConfigTypeImpl(SchemaType sType) {
    super(sType);
  }
  
  /**
   * The child lookups match on namespace and local name together, so a name that differs from the
   * schema finds nothing and the getters return null.
   */
  private static final QName ENVIRONMENT$0 = new QName("http://www.52north.org/security/config/1.1", "Environment");
  private static final QName PRIVATEPUBLICKEYS$2 = new QName("http://www.52north.org/security/config/1.1", "PrivatePublicKeys");
  private static final QName SERVICES$4 = new QName("http://www.52north.org/security/config/1.1", "Services");

  /**
   * Returns the first Environment child or null, so callers must handle null or check
   * isSetEnvironment first.
   */
  public XmlSecurityConfigType.Environment getEnvironment() {
    synchronized (monitor())
    {
      check_orphaned();
      XmlSecurityConfigType.Environment target = null;
      target = (XmlSecurityConfigType.Environment)get_store().find_element_user(ENVIRONMENT$0, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }
  
  public boolean isSetEnvironment() {
    synchronized (monitor())
    {
      check_orphaned();
      // Tests for a nonzero count, so this is true if one or more Environment children exist.
      return get_store().count_elements(ENVIRONMENT$0) != 0;
    }
  }
  
  /**
   * Reuses the existing first Environment if present and appends one only when none exists, then
   * copies the argument's content into it. Calling this twice therefore overwrites one element
   * rather than creating two.
   */
  public void setEnvironment(XmlSecurityConfigType.Environment environment) {
    synchronized (monitor())
    {
      check_orphaned();
      XmlSecurityConfigType.Environment target = null;
      target = (XmlSecurityConfigType.Environment)get_store().find_element_user(ENVIRONMENT$0, 0);
      if (target == null) {
        target = (XmlSecurityConfigType.Environment)get_store().add_element_user(ENVIRONMENT$0);
      }
      target.set(environment);
    }
  }
  
  /**
   * Appends unconditionally without checking for an existing child. If an Environment already
   * exists, the element gets a second one, and getEnvironment keeps returning the first.
   */
  public XmlSecurityConfigType.Environment addNewEnvironment() {
    synchronized (monitor())
    {
      check_orphaned();
      XmlSecurityConfigType.Environment target = null;
      target = (XmlSecurityConfigType.Environment)get_store().add_element_user(ENVIRONMENT$0);
      return target;
    }
  }
  
  /**
   * Removes only the child at position 0, so any later duplicate becomes the new first one.
   */
  public void unsetEnvironment() {
    synchronized (monitor())
    {
      check_orphaned();
      get_store().remove_element(ENVIRONMENT$0, 0);
    }
  }
  
  /**
   * Same lookup as getEnvironment: returns the first PrivatePublicKeys child, or null when there
   * is none.
   */
  public XmlSecurityConfigType.PrivatePublicKeys getPrivatePublicKeys() {
    synchronized (monitor())
    {
      check_orphaned();
      XmlSecurityConfigType.PrivatePublicKeys target = null;
      target = (XmlSecurityConfigType.PrivatePublicKeys)get_store().find_element_user(PRIVATEPUBLICKEYS$2, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }
  
  public boolean isSetPrivatePublicKeys() {
    synchronized (monitor())
    {
      check_orphaned();
      return get_store().count_elements(PRIVATEPUBLICKEYS$2) != 0;
    }
  }
  
  /**
   * Find-or-append then copy, so repeated calls update the same PrivatePublicKeys element.
   */
  public void setPrivatePublicKeys(XmlSecurityConfigType.PrivatePublicKeys privatePublicKeys) {
    synchronized (monitor())
    {
      check_orphaned();
      XmlSecurityConfigType.PrivatePublicKeys target = null;
      target = (XmlSecurityConfigType.PrivatePublicKeys)get_store().find_element_user(PRIVATEPUBLICKEYS$2, 0);
      if (target == null) {
        target = (XmlSecurityConfigType.PrivatePublicKeys)get_store().add_element_user(PRIVATEPUBLICKEYS$2);
      }
      target.set(privatePublicKeys);
    }
  }
  
  /**
   * Always appends a fresh, empty PrivatePublicKeys element, even when one already exists.
   */
  public XmlSecurityConfigType.PrivatePublicKeys addNewPrivatePublicKeys() {
    synchronized (monitor())
    {
      check_orphaned();
      XmlSecurityConfigType.PrivatePublicKeys target = null;
      target = (XmlSecurityConfigType.PrivatePublicKeys)get_store().add_element_user(PRIVATEPUBLICKEYS$2);
      return target;
    }
  }
  
  public void unsetPrivatePublicKeys() {
    synchronized (monitor())
    {
      check_orphaned();
      // Removes the first PrivatePublicKeys child only.
      get_store().remove_element(PRIVATEPUBLICKEYS$2, 0);
    }
  }
  
  /**
   * Returns the first Services child or null; the content of that child is managed through
   * ServicesImpl.
   */
  public XmlSecurityConfigType.Services getServices() {
    synchronized (monitor())
    {
      check_orphaned();
      XmlSecurityConfigType.Services target = null;
      target = (XmlSecurityConfigType.Services)get_store().find_element_user(SERVICES$4, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }
  
  public boolean isSetServices() {
    synchronized (monitor())
    {
      check_orphaned();
      return get_store().count_elements(SERVICES$4) != 0;
    }
  }
  
  /**
   * Writes into the existing first Services element, or into a newly appended one when absent, by
   * copying the argument's content.
   */
  public void setServices(XmlSecurityConfigType.Services services) {
    synchronized (monitor())
    {
      check_orphaned();
      XmlSecurityConfigType.Services target = null;
      target = (XmlSecurityConfigType.Services)get_store().find_element_user(SERVICES$4, 0);
      if (target == null) {
        target = (XmlSecurityConfigType.Services)get_store().add_element_user(SERVICES$4);
      }
      target.set(services);
    }
  }
  
  /**
   * Appends a new empty Services element unconditionally; the caller then fills it through its add
   * and insert methods.
   */
  public XmlSecurityConfigType.Services addNewServices() {
    synchronized (monitor())
    {
      check_orphaned();
      XmlSecurityConfigType.Services target = null;
      target = (XmlSecurityConfigType.Services)get_store().add_element_user(SERVICES$4);
      return target;
    }
  }
  
  public void unsetServices() {
    synchronized (monitor())
    {
      check_orphaned();
      // Removes the first Services child only.
      get_store().remove_element(SERVICES$4, 0);
    }
  }
  
  /**
   * An XML Environment element.
   *
   * This is a complex type.
   */
  public static class EnvironmentImpl extends XmlComplexContentImpl implements XmlSecurityConfigType.Environment {
    /**
     * Implements the Environment child, which holds a repeated list of Property elements addressed
     * by zero-based position.
     */
    private static final long serialVersionUID = 1L;
    
    public EnvironmentImpl(SchemaType sType) {
      super(sType);
    }
    
    /**
     * The only element this class counts or indexes, so every list method here sees only Property
     * children.
     */
    private static final QName PROPERTY$0 = new QName("http://www.52north.org/security/config/1.1", "Property");

    /**
     * Collects all Property children in document order into a new array sized from the list. When
     * there are none, the result is an empty array, not null.
     */
    public XmlPropertyType[] getPropertyArray() {
      synchronized (monitor())
      {
        check_orphaned();
        List targetList = new ArrayList();
        get_store().find_all_element_users(PROPERTY$0, targetList);
        XmlPropertyType result[] = new XmlPropertyType[targetList.size()];
        targetList.toArray(result);
        return result;
      }
    }
    
    /**
     * Looks up the element at position i and throws when nothing is there. With two properties, i
     * = 2 throws.
     */
    public XmlPropertyType getPropertyArray(int i) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPropertyType target = null;
        target = (XmlPropertyType)get_store().find_element_user(PROPERTY$0, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        return target;
      }
    }
    
    public int sizeOfPropertyArray() {
      synchronized (monitor())
      {
        check_orphaned();
        // The result is the valid exclusive upper bound for the indexed methods. For example, 3
        // means indexes 0 through 2.
        return get_store().count_elements(PROPERTY$0);
      }
    }
    
    public void setPropertyArray(XmlPropertyType[] propertyArray) {
      synchronized (monitor())
      {
        check_orphaned();
        // Hands the whole array to the base class helper, which rewrites the Property children as
        // a group rather than one index at a time.
        arraySetterHelper(propertyArray, PROPERTY$0);
      }
    }
    
    /**
     * Only overwrites an existing position and cannot grow the list. With three properties, i = 3
     * throws, so use addNewProperty or insertNewProperty to extend it.
     */
    public void setPropertyArray(int i, XmlPropertyType property) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPropertyType target = null;
        target = (XmlPropertyType)get_store().find_element_user(PROPERTY$0, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        target.set(property);
      }
    }
    
    /**
     * Inserts a new empty Property at index, so the element previously at that position and those
     * after it each move up one. With three properties, index 1 pushes old 1 and 2 to 2 and 3.
     */
    public XmlPropertyType insertNewProperty(int index) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPropertyType target = null;
        target = (XmlPropertyType)get_store().insert_element_user(PROPERTY$0, index);
        return target;
      }
    }
    
    /**
     * Appends a new empty Property after the last one and returns it for the caller to fill.
     */
    public XmlPropertyType addNewProperty() {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPropertyType target = null;
        target = (XmlPropertyType)get_store().add_element_user(PROPERTY$0);
        return target;
      }
    }
    
    public void removeProperty(int i) {
      synchronized (monitor())
      {
        check_orphaned();
        // Later Property elements shift down by one, so indexes held from before the call no
        // longer point at the same elements.
        get_store().remove_element(PROPERTY$0, i);
      }
    }
  }
  
  /**
   * An XML PrivatePublicKeys element.
   *
   * This is a complex type.
   */
  public static class PrivatePublicKeysImpl extends XmlComplexContentImpl implements XmlSecurityConfigType.PrivatePublicKeys {
    /**
     * Implements the PrivatePublicKeys child, which holds two independent repeated lists: Provider
     * elements and PPKPair elements.
     */
    private static final long serialVersionUID = 1L;
    
    public PrivatePublicKeysImpl(SchemaType sType) {
      super(sType);
    }
    
    /**
     * Each list is counted and indexed only by its own QName, so Provider position 0 and PPKPair
     * position 0 are unrelated, and sizes are reported separately.
     */
    private static final QName PROVIDER$0 = new QName("http://www.52north.org/security/config/1.1", "Provider");
    private static final QName PPKPAIR$2 = new QName("http://www.52north.org/security/config/1.1", "PPKPair");

    /**
     * Returns every Provider child in document order as a new array, empty when none exist.
     */
    public XmlPrivatePublicKeyPairProviderType[] getProviderArray() {
      synchronized (monitor())
      {
        check_orphaned();
        List targetList = new ArrayList();
        get_store().find_all_element_users(PROVIDER$0, targetList);
        XmlPrivatePublicKeyPairProviderType result[] = new XmlPrivatePublicKeyPairProviderType[targetList.size()];
        targetList.toArray(result);
        return result;
      }
    }
    
    /**
     * Throws IndexOutOfBoundsException when i does not name an existing Provider.
     */
    public XmlPrivatePublicKeyPairProviderType getProviderArray(int i) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPrivatePublicKeyPairProviderType target = null;
        target = (XmlPrivatePublicKeyPairProviderType)get_store().find_element_user(PROVIDER$0, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        return target;
      }
    }
    
    public int sizeOfProviderArray() {
      synchronized (monitor())
      {
        check_orphaned();
        return get_store().count_elements(PROVIDER$0);
      }
    }
    
    /**
     * Replaces the Provider children as a group through the base class helper; PPKPair children
     * are keyed by a different QName and are not part of this call.
     */
    public void setProviderArray(XmlPrivatePublicKeyPairProviderType[] providerArray) {
      synchronized (monitor())
      {
        check_orphaned();
        arraySetterHelper(providerArray, PROVIDER$0);
      }
    }
    
    /**
     * Overwrites only an existing Provider; an index equal to or above sizeOfProviderArray throws.
     */
    public void setProviderArray(int i, XmlPrivatePublicKeyPairProviderType provider) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPrivatePublicKeyPairProviderType target = null;
        target = (XmlPrivatePublicKeyPairProviderType)get_store().find_element_user(PROVIDER$0, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        target.set(provider);
      }
    }
    
    /**
     * The new empty Provider takes position index, and later Providers shift up by one.
     */
    public XmlPrivatePublicKeyPairProviderType insertNewProvider(int index) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPrivatePublicKeyPairProviderType target = null;
        target = (XmlPrivatePublicKeyPairProviderType)get_store().insert_element_user(PROVIDER$0, index);
        return target;
      }
    }
    
    public XmlPrivatePublicKeyPairProviderType addNewProvider() {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPrivatePublicKeyPairProviderType target = null;
        target = (XmlPrivatePublicKeyPairProviderType)get_store().add_element_user(PROVIDER$0);
        return target;
      }
    }
    
    public void removeProvider(int i) {
      synchronized (monitor())
      {
        check_orphaned();
        // Removing shifts later Provider indexes down; PPKPair indexes stay unchanged.
        get_store().remove_element(PROVIDER$0, i);
      }
    }
    
    /**
     * Returns all PPKPair children in document order as a new array, empty when none exist.
     */
    public XmlPrivatePublicKeyPairType[] getPPKPairArray() {
      synchronized (monitor())
      {
        check_orphaned();
        List targetList = new ArrayList();
        get_store().find_all_element_users(PPKPAIR$2, targetList);
        XmlPrivatePublicKeyPairType result[] = new XmlPrivatePublicKeyPairType[targetList.size()];
        targetList.toArray(result);
        return result;
      }
    }
    
    /**
     * Throws when i is at or beyond the PPKPair count.
     */
    public XmlPrivatePublicKeyPairType getPPKPairArray(int i) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPrivatePublicKeyPairType target = null;
        target = (XmlPrivatePublicKeyPairType)get_store().find_element_user(PPKPAIR$2, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        return target;
      }
    }
    
    public int sizeOfPPKPairArray() {
      synchronized (monitor())
      {
        check_orphaned();
        return get_store().count_elements(PPKPAIR$2);
      }
    }
    
    /**
     * Group replacement of the PPKPair children only, keyed by PPKPAIR$2.
     */
    public void setPPKPairArray(XmlPrivatePublicKeyPairType[] ppkPairArray) {
      synchronized (monitor())
      {
        check_orphaned();
        arraySetterHelper(ppkPairArray, PPKPAIR$2);
      }
    }
    
    /**
     * Copies the argument's content into the existing PPKPair at i and never appends.
     */
    public void setPPKPairArray(int i, XmlPrivatePublicKeyPairType ppkPair) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPrivatePublicKeyPairType target = null;
        target = (XmlPrivatePublicKeyPairType)get_store().find_element_user(PPKPAIR$2, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        target.set(ppkPair);
      }
    }
    
    /**
     * Inserts a new empty PPKPair at index, shifting later PPKPairs up by one.
     */
    public XmlPrivatePublicKeyPairType insertNewPPKPair(int index) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPrivatePublicKeyPairType target = null;
        target = (XmlPrivatePublicKeyPairType)get_store().insert_element_user(PPKPAIR$2, index);
        return target;
      }
    }
    
    /**
     * Appends a new empty PPKPair after the last existing one.
     */
    public XmlPrivatePublicKeyPairType addNewPPKPair() {
      synchronized (monitor())
      {
        check_orphaned();
        XmlPrivatePublicKeyPairType target = null;
        target = (XmlPrivatePublicKeyPairType)get_store().add_element_user(PPKPAIR$2);
        return target;
      }
    }
    
    public void removePPKPair(int i) {
      synchronized (monitor())
      {
        check_orphaned();
        // Later PPKPair indexes shift down by one after the removal.
        get_store().remove_element(PPKPAIR$2, i);
      }
    }
  }
  
  /**
   * An XML Services element.
   *
   * This is a complex type.
   */
  public static class ServicesImpl extends XmlComplexContentImpl implements XmlSecurityConfigType.Services {
    /**
     * Implements the Services child, a repeated list of Service elements addressed by zero-based
     * position.
     */
    private static final long serialVersionUID = 1L;
    
    public ServicesImpl(SchemaType sType) {
      super(sType);
    }
    
    /**
     * The single element name this class works with; the count, index and removal methods here see
     * only Service children.
     */
    private static final QName SERVICE$0 = new QName("http://www.52north.org/security/config/1.1", "Service");

    /**
     * Builds a fresh array of all Service children in document order, empty rather than null when
     * none exist.
     */
    public XmlServiceType[] getServiceArray() {
      synchronized (monitor())
      {
        check_orphaned();
        List targetList = new ArrayList();
        get_store().find_all_element_users(SERVICE$0, targetList);
        XmlServiceType result[] = new XmlServiceType[targetList.size()];
        targetList.toArray(result);
        return result;
      }
    }
    
    /**
     * Throws IndexOutOfBoundsException for any i without a matching Service, including any
     * negative index if the store returns null for it.
     */
    public XmlServiceType getServiceArray(int i) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlServiceType target = null;
        target = (XmlServiceType)get_store().find_element_user(SERVICE$0, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        return target;
      }
    }
    
    public int sizeOfServiceArray() {
      synchronized (monitor())
      {
        check_orphaned();
        // Use this as the exclusive bound when looping with getServiceArray(int).
        return get_store().count_elements(SERVICE$0);
      }
    }
    
    public void setServiceArray(XmlServiceType[] serviceArray) {
      synchronized (monitor())
      {
        check_orphaned();
        // Rewrites the Service children as a group through the base class helper.
        arraySetterHelper(serviceArray, SERVICE$0);
      }
    }
    
    /**
     * Replaces the content of an existing Service only; to grow the list, use addNewService or
     * insertNewService.
     */
    public void setServiceArray(int i, XmlServiceType service) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlServiceType target = null;
        target = (XmlServiceType)get_store().find_element_user(SERVICE$0, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        target.set(service);
      }
    }
    
    /**
     * The new empty Service takes position index, and the former occupant and those after it move
     * up one.
     */
    public XmlServiceType insertNewService(int index) {
      synchronized (monitor())
      {
        check_orphaned();
        XmlServiceType target = null;
        target = (XmlServiceType)get_store().insert_element_user(SERVICE$0, index);
        return target;
      }
    }
    
    public XmlServiceType addNewService() {
      synchronized (monitor())
      {
        check_orphaned();
        XmlServiceType target = null;
        target = (XmlServiceType)get_store().add_element_user(SERVICE$0);
        return target;
      }
    }
    
    public void removeService(int i) {
      synchronized (monitor())
      {
        check_orphaned();
        // Removes the Service at position i, after which the following Services are renumbered one
        // lower.
        get_store().remove_element(SERVICE$0, i);
      }
    }
  }
}
