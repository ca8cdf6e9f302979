package org.n52.security.support.net.client.content;

import java.lang.reflect.Type;

import org.n52.security.support.net.client.HTTPContentReader;
import org.n52.security.support.net.client.HTTPContentWriter;
import org.n52.security.support.net.client.adapter.ContentType;

/**
 * Writes and reads content of some Java types as some content types.
 */
public interface ContentProvider {

	<T> String getDefaultContentType(Class<T> type, Type genericType);

	<T> boolean canWrite(Class<T> type, Type genericType, ContentType contentType);

	<T> boolean canRead(Class<T> type, Type genericType, ContentType contentType);

	<T> HTTPContentWriter createWriter(T content, Class<T> type, Type genericType, ContentType contentType);

	<T> HTTPContentReader<T> createReader(Class<T> type, Type genericType, ContentType contentType);
}
