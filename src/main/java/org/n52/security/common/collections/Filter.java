/*
 * A predicate over elements; CollectionUtil.contains stops at the first accepted element.
 */
package org.n52.security.common.collections;

public interface Filter<T> {

	boolean accept(T element);
}
