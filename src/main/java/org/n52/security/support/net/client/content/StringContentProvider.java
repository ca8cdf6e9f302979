/*
 * Content provider for String bodies sent as text/plain or application/xml, enabled for both
 * reading and writing. It inherits the UTF-8 default charset, so its default content type is
 * "text/plain;charset=UTF-8".
 */
package org.n52.security.support.net.client.content;

import java.lang.reflect.Type;

import org.n52.security.support.net.client.HTTPContentReader;
import org.n52.security.support.net.client.HTTPContentWriter;
import org.n52.security.support.net.client.adapter.ContentType;

public class StringContentProvider
        extends AbstractContentProvider {

    public StringContentProvider() {

        this.addSupportedMimeTypes("text/plain,application/xml");
        this.addSupportedType(String.class,
                              String.class);
        this.setSupportsWrite(true);
        this.setSupportsRead(true);
    }

    @Override
    public <T>
            HTTPContentWriter
            createWriter(final T content,
                         final Class<T> type,
                         final Type genericType,
                         final ContentType contentType) {

        // The cast holds because canWrite accepts only String, which as a final class has no
        // subtypes.
        return new StringHTTPContentWriter((String) content);
    }

    @Override
    public <T>
            HTTPContentReader<T>
            createReader(final Class<T> type,
                         final Type genericType,
                         final ContentType contentType) {

        // Unchecked cast, valid only when T is String, which canRead ensures.
        return (HTTPContentReader<T>) new StringHTTPContentReader();
    }

}
