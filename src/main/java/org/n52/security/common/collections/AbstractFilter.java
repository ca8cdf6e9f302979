package org.n52.security.common.collections;

/**
 * Base of filters that only decide {@link #accept(Object)}.
 */
public abstract class AbstractFilter<T> implements Filter<T> {
}
