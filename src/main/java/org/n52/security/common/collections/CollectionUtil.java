package org.n52.security.common.collections;

public class CollectionUtil {

	private CollectionUtil() {
	}

	/**
	 * @return true if the filter accepts an element of the collection.
	 */
	public static <T> boolean contains(final Iterable<? extends T> collection, final Filter<T> filter) {
		for (final T element : collection) {
			if (filter.accept(element)) {
				return true;
			}
		}
		return false;
	}
}
