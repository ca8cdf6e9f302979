package org.n52.security.support.net.client.adapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Keys with their values, such as the fields of an HTTP header or query parameters; the keys are
 * compared without case.
 */
public class KvPCollection {

	private final Map<String, List<String>> m_values = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);

	public boolean isEmtpy() {
		return m_values.isEmpty();
	}

	public Set<String> keys() {
		return m_values.keySet();
	}

	/**
	 * @return the values of the key, empty if it has none.
	 */
	public List<String> getValues(String key) {
		List<String> values = m_values.get(key);
		return values == null ? Collections.<String>emptyList() : values;
	}

	public KvPCollection add(String key, String... values) {
		List<String> list = m_values.get(key);
		if (list == null) {
			list = new ArrayList<String>();
			m_values.put(key, list);
		}
		Collections.addAll(list, values);
		return this;
	}

	/**
	 * Replaces the values of the key; a null value removes the key.
	 */
	public KvPCollection set(String key, String value) {
		m_values.remove(key);
		return value == null ? this : add(key, value);
	}

	/**
	 * Adds all keys and values of the map, leaving out a null key (the status line of the JDK's
	 * header fields).
	 */
	public KvPCollection addAll(Map<String, List<String>> map) {
		for (Map.Entry<String, List<String>> entry : map.entrySet()) {
			if (entry.getKey() != null) {
				add(entry.getKey(), entry.getValue().toArray(new String[0]));
			}
		}
		return this;
	}

	public Map<String, Iterable<String>> asMap() {
		return Collections.<String, Iterable<String>>unmodifiableMap(m_values);
	}

	public String toString() {
		return m_values.toString();
	}
}
