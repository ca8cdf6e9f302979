/*
 * Base for content providers that decide, from registered Java types and MIME types, whether they
 * can read or write a body, and that build a default Content-Type. Subclasses configure it in
 * their constructors through the protected add and set methods, which fill the lists and flags
 * that canRead, canWrite and getDefaultContentType read later. A check passes only when its
 * direction flag is set, a registered type accepts the Java class and a registered MIME type
 * matches the request's type part. Writing allows wildcard patterns, while reading demands
 * equality. Reader and writer creation returns null here and is left to subclasses.
 */
package org.n52.security.support.net.client.content;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.n52.security.common.collections.AbstractFilter;
import org.n52.security.common.collections.CollectionUtil;
import org.n52.security.common.collections.Filter;
import org.n52.security.common.util.PathWildcardMatcher;
import org.n52.security.support.net.client.HTTPContentReader;
import org.n52.security.support.net.client.HTTPContentWriter;
import org.n52.security.support.net.client.adapter.ContentType;

abstract public class AbstractContentProvider implements ContentProvider {

    /**
     * Walked in insertion order until the first match; an empty list makes every canRead and
     * canWrite call false.
     */
    private List<TypeMatch> m_supportedTypes     = new ArrayList<TypeMatch>();
    /**
     * The first entry supplies the default content type, so at least one must be registered before
     * getDefaultContentType is called.
     */
    private List<String>    m_supportedMimeTypes = new ArrayList<String>();
    /**
     * An empty value means no charset parameter is appended to the default content type.
     */
    private String          m_defaultCharset     = "UTF-8";
    /**
     * Both direction flags start false, so a subclass that never enables them supports neither
     * reading nor writing.
     */
    private boolean         m_canRead            = false;
    private boolean         m_canWrite           = false;

    protected void addSupportedType(final Class<?> supportedType) {
        this.m_supportedTypes.add(new TypeMatch(supportedType,
                                                supportedType));
    }

    protected void addSupportedType(final Class<?> supportedType,
                                    final Type supportedGenericType) {
        this.m_supportedTypes.add(new TypeMatch(supportedType,
                                                supportedGenericType));
    }

    /**
     * Splits a comma list and drops whitespace around each comma: "text/plain , application/xml"
     * adds "text/plain" and "application/xml". Whitespace at the very start or end of the string
     * is kept, and repeated calls append to the list.
     */
    protected void addSupportedMimeTypes(final String mimeTypes) {

        final String[] types = mimeTypes.split("\\s*,\\s*");
        for (final String t : types)
            this.m_supportedMimeTypes.add(t);
    }

    protected void setSupportsWrite(final boolean canwrite) {
        this.m_canWrite = canwrite;
    }

    protected void setSupportsRead(final boolean canread) {
        this.m_canRead = canread;
    }

    /**
     * Null is stored as the empty string so getDefaultContentType can test it with isEmpty and
     * leave out the charset.
     */
    protected void setDefaultCharset(final String charset) {
        this.m_defaultCharset = charset == null ? "" : charset;
    }

    @Override
    public <T>
            String
            getDefaultContentType(final Class<T> type,
                                  final Type genericType) {

        // Throws IndexOutOfBoundsException if no MIME type was registered. Example: first type
        // "text/plain" with charset "UTF-8" yields "text/plain;charset=UTF-8".
        final String plainType = this.m_supportedMimeTypes.get(0);
        final String charset = this.getDefaultCharset();

        if (!charset.isEmpty()) {
            return plainType + ";charset=" + charset;
        }
        return plainType;
    }

    private String getDefaultCharset() {
        return this.m_defaultCharset;
    }

    @Override
    public <T>
            boolean
            canWrite(final Class<T> type,
                     final Type genericType,
                     final ContentType contentType) {

        // The flag is tested first, so with writing disabled the type lists are never consulted;
        // writing accepts wildcard MIME matches.
        return this.m_canWrite &&
               this.isSupported(type,
                                genericType,
                                contentType,
                                true);
    }

    @Override
    public <T>
            boolean
            canRead(final Class<T> type,
                    final Type genericType,
                    final ContentType contentType) {

        // Reading passes false, so the MIME type must match a registered one exactly, ignoring
        // case, unlike canWrite.
        return this.m_canRead &&
               this.isSupported(type,
                                genericType,
                                contentType,
                                false);
    }

    private <T>
            boolean
            isSupported(final Class<T> type,
                        final Type genericType,
                        final ContentType contentType,
                        final boolean allowWildCardMatch) {

        if (!this.isTypeSupported(type,
                                  genericType)) {
            return false;
        }
        return this.isContentTypeSupported(contentType,
                                           allowWildCardMatch);
    }

    private boolean
            isContentTypeSupported(final ContentType contentType,
                                   final boolean allowWildCardSearch) {

        final String mimeType = contentType.getTypePart();

        final Filter<String> filter;

        // For writes the requested type part is the pattern given to PathWildcardMatcher and each
        // supported MIME type is tested against it; for reads plain equalsIgnoreCase is used, e.g.
        // "TEXT/PLAIN" matches "text/plain".
        if (allowWildCardSearch)
            filter = new AbstractFilter<String>() {

                PathWildcardMatcher matcher =
                                            new PathWildcardMatcher(mimeType,
                                                                    true);

                @Override
                public boolean accept(final String supportedMimeType) {
                    return this.matcher.matches(supportedMimeType);
                }
            };
        else
            filter = new AbstractFilter<String>() {
                @Override
                public boolean accept(final String supportedMimeType) {
                    return mimeType.equalsIgnoreCase(supportedMimeType);
                }
            };

        // True as soon as any registered MIME type passes the filter.
        return CollectionUtil.contains(this.m_supportedMimeTypes,
                                       filter);
    }

    private <T>
            boolean
            isTypeSupported(final Class<T> type,
                            final Type genericType) {

        for (final TypeMatch supportedType : this.m_supportedTypes) {
            if (supportedType.matches(type,
                                      genericType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public <T>
            HTTPContentWriter
            createWriter(final T content,
                         final Class<T> type,
                         final Type genericType,
                         final ContentType contentType) {

        // Returns null; subclasses that can write override this.
        return null;
    }

    @Override
    public <T>
            HTTPContentReader<T>
            createReader(final Class<T> type,
                         final Type genericType,
                         final ContentType contentType) {

        return null;
    }

    /**
     * Pairs a registered class with a generic type for matching; only the class is stored.
     */
    public static class TypeMatch {

        private Class<?> m_type;

        public TypeMatch(final Class<?> type, final Type genericType) {
            this.m_type = type;
        }

        public <T>
                boolean
                matches(final Class<T> type,
                        final Type genericType) {

            // A requested class matches when it is the stored class or a subtype, e.g. a TypeMatch
            // for CharSequence accepts String but not Object.
            return this.m_type.isAssignableFrom(type);
        }

    }
}
