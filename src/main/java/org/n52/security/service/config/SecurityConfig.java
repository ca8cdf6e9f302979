/*
 * Validates the parsed config against its schema up front, then builds objects on demand by
 * reflection. createObject calls a no-argument constructor and applies each Property through
 * setProperty. valueOf resolves a property from an id reference, a nested object, a list, set or
 * map, or a plain value converted to the setter's type. Id references go through getObject, which
 * caches one object per id, so all references to an Environment property, Provider or PPKPair
 * share one instance. A PPKPair is resolved by looking up its Provider by id and asking it for the
 * alias's key pair.
 */
package org.n52.security.service.config;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.n52.security.common.crypto.KeyStoreKeyPairProvider;
import org.n52.security.service.config.xb.XmlCollectionClassType;
import org.n52.security.service.config.xb.XmlParametrisedClassType;
import org.n52.security.service.config.xb.XmlPrivatePublicKeyPairProviderType;
import org.n52.security.service.config.xb.XmlPrivatePublicKeyPairType;
import org.n52.security.service.config.xb.XmlPropertyType;
import org.n52.security.service.config.xb.XmlSecurityConfigDocument;
import org.n52.security.service.config.xb.XmlSecurityConfigType;
import org.n52.security.service.config.xb.XmlServiceType;

/**
 * A schema-valid security config document and the objects it configures. A parametrised class
 * element gives an instance of its class, with each Property applied through its bean setter.
 */
public class SecurityConfig {

	private final XmlSecurityConfigType m_config;
	/**
	 * Cache for getObject: each id is built once and shared by all later references.
	 */
	private final Map<String, Object> m_objectsById = new HashMap<String, Object>();

	/**
	 * @throws IllegalArgumentException if the document breaks the schema; the message lists the faults.
	 */
	public SecurityConfig(XmlSecurityConfigDocument document) {
		List<XmlError> errors = new ArrayList<XmlError>();
		// Every validation error is collected into the list, so the exception message names them
		// all.
		if (!document.validate(new XmlOptions().setErrorListener(errors))) {
			throw new IllegalArgumentException("Invalid security config: " + errors);
		}
		m_config = document.getSecurityConfig();
	}

	public static SecurityConfig read(InputStream in) {
		try {
			// Parse and I/O errors both become IllegalArgumentException, the type the constructor
			// throws for schema faults.
			return new SecurityConfig(XmlSecurityConfigDocument.Factory.parse(in));
		} catch (XmlException e) {
			throw new IllegalArgumentException("Could not read security config: " + e.getMessage(), e);
		} catch (IOException e) {
			throw new IllegalArgumentException("Could not read security config: " + e.getMessage(), e);
		}
	}

	/**
	 * @param serviceId the id of a Service element.
	 */
	public ServiceConfig getServiceConfig(String serviceId) {
		if (m_config.isSetServices()) {
			for (XmlServiceType service : m_config.getServices().getServiceArray()) {
				// The first Service with a matching id wins; each call returns a new
				// ServiceConfig, so its lazily created instance is not shared between calls.
				if (serviceId.equals(service.getId())) {
					return new ServiceConfig(this, service);
				}
			}
		}
		throw new IllegalArgumentException("No service <" + serviceId + "> in the security config");
	}

	/**
	 * @return a new instance of the element's class, its properties applied.
	 */
	public Object createObject(XmlParametrisedClassType element) {
		try {
			// The class needs an accessible no-argument constructor; properties are then applied
			// in document order.
			Object object = Class.forName(element.getClass1()).getDeclaredConstructor().newInstance();
			for (XmlPropertyType property : element.getPropertyArray()) {
				setProperty(object, property);
			}
			return object;
		} catch (InvocationTargetException e) {
			// Unwraps the exception thrown inside a constructor, setter or valueOf, so the message
			// shows the real cause.
			throw new IllegalStateException("Could not configure <" + element.getClass1() + ">: " + e.getCause(), e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not configure <" + element.getClass1() + ">: " + e, e);
		}
	}

	/**
	 * @return the object of an Environment property, a Provider or a PPKPair (its KeyPair) of this id.
	 */
	private synchronized Object getObject(String id) throws ReflectiveOperationException {
		// Synchronized with the cache, so concurrent lookups build an id's object once; a PPKPair
		// resolving its provider re-enters on the same thread, which the reentrant lock allows.
		Object object = m_objectsById.get(id);
		if (object == null) {
			object = createObjectOfId(id);
			m_objectsById.put(id, object);
		}
		return object;
	}

	private Object createObjectOfId(String id) throws ReflectiveOperationException {
		// Search order is Environment properties, then Providers, then PPKPairs; an id that
		// appears in more than one place resolves to the first.
		if (m_config.isSetEnvironment()) {
			for (XmlPropertyType property : m_config.getEnvironment().getPropertyArray()) {
				if (id.equals(property.getId())) {
					return valueOf(property, Object.class);
				}
			}
		}
		if (m_config.isSetPrivatePublicKeys()) {
			for (XmlPrivatePublicKeyPairProviderType provider : m_config.getPrivatePublicKeys().getProviderArray()) {
				if (id.equals(provider.getId())) {
					return createObject(provider);
				}
			}
			for (XmlPrivatePublicKeyPairType keyPair : m_config.getPrivatePublicKeys().getPPKPairArray()) {
				if (id.equals(keyPair.getId())) {
					// The provider also comes through getObject, so all PPKPairs that name it
					// share one provider and its cached key store.
					KeyStoreKeyPairProvider provider = (KeyStoreKeyPairProvider) getObject(keyPair.getProviderRef());
					return provider.getKeyPair(keyPair.getAlias(), keyPair.getPasswd());
				}
			}
		}
		throw new IllegalArgumentException("No object with id <" + id + "> in the security config");
	}

	private void setProperty(Object object, XmlPropertyType property) throws ReflectiveOperationException {
		String name = property.getName();
		// Derives the bean setter name, e.g. keyStoreLocation gives setKeyStoreLocation; an empty
		// name throws StringIndexOutOfBoundsException.
		String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (Method method : object.getClass().getMethods()) {
			// The first public one-argument method with that name is taken, in the order
			// getMethods returns them.
			if (method.getName().equals(setterName) && method.getParameterCount() == 1) {
				method.invoke(object, valueOf(property, method.getParameterTypes()[0]));
				return;
			}
		}
		throw new IllegalArgumentException("No property <" + name + "> in " + object.getClass().getName());
	}

	private Object valueOf(XmlPropertyType property, Class<?> type) throws ReflectiveOperationException {
		// When several forms are set, the first in this order wins: idRef, object, list, set, map,
		// then value.
		if (property.isSetIdRef()) {
			return getObject(property.getIdRef());
		}
		if (property.isSetObject()) {
			return createObject(property.getObject());
		}
		if (property.isSetList()) {
			// Collections default to ArrayList and HashSet unless the element names its own class;
			// entries are resolved recursively.
			return fill(property.getList(), ArrayList.class);
		}
		if (property.isSetSet()) {
			return fill(property.getSet(), HashSet.class);
		}
		if (property.isSetMap()) {
			XmlCollectionClassType element = property.getMap();
			Map map = (Map) newInstance(element, HashMap.class);
			for (XmlPropertyType entry : element.getEntryArray()) {
				// Entries are keyed by name, so a repeated name keeps the last value.
				map.put(entry.getName(), valueOf(entry, Object.class));
			}
			return map;
		}
		// Only here does the setter's type matter; nested entries are read with Object.class, so
		// their plain values stay strings.
		return convert(property.getValue(), type);
	}

	private Collection fill(XmlCollectionClassType element, Class<?> defaultClass) throws ReflectiveOperationException {
		Collection collection = (Collection) newInstance(element, defaultClass);
		for (XmlPropertyType entry : element.getEntryArray()) {
			collection.add(valueOf(entry, Object.class));
		}
		return collection;
	}

	private Object newInstance(XmlCollectionClassType element, Class<?> defaultClass) throws ReflectiveOperationException {
		Class<?> type = element.isSetClass1() ? Class.forName(element.getClass1()) : defaultClass;
		return type.getDeclaredConstructor().newInstance();
	}

	/**
	 * @return the value as the setter's type: a String as it is, any other type by its valueOf(String).
	 */
	private Object convert(String value, Class<?> type) throws ReflectiveOperationException {
		// wrap maps primitives to their wrappers, so a setter taking int gets
		// Integer.valueOf("42"), which is 42.
		Class<?> wrapped = MethodType.methodType(type).wrap().returnType();
		// A null value, or a type that accepts a String such as Object, passes the text unchanged.
		if (value == null || wrapped.isAssignableFrom(String.class)) {
			return value;
		}
		// A type without a static valueOf(String), e.g. Character, raises NoSuchMethodException; a
		// bad number such as "x" for int surfaces as the NumberFormatException cause.
		return wrapped.getMethod("valueOf", String.class).invoke(null, value);
	}
}
