package org.n52.security.support.net.client.apache;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.http.entity.AbstractHttpEntity;
import org.n52.security.support.net.client.HTTPContentWriter;

/**
 * represent a {@link HttpEntity} implementation based on a content stream just
 * like the {@link InputStreamEntity}, but it converts an
 * {@link HTTPContentWriter} to an {@link HttpEntity}.
 * 
 */
public class ContentWriterEntity extends AbstractHttpEntity {

    private HTTPContentWriter m_contentWriter;
    /**
     * Non-null only when chunking is disabled; its presence decides both the reported length and
     * which write path writeTo takes.
     */
    private byte[]            m_bufferedContent;
    private String            m_contentCharset;
    private Map<String, Iterable<String>> m_header;

    /**
     * Create an entity that writes directly to outgoing connection output
     * streams with an unknown content length.
     * 
     * @param contentWriter
     *            to write to the outgoing connection output, cannot be
     *            <code>null</code>.
     * @param contentType
     *            to used content type for the <code>contentWriter</code> writes
     *            on the content
     * @param contentCharset
     *            is the charset which is stated within the contentType string;
     *            cannot be <code>null</code> or empty
     * @param chunkedAllowed
     *            allow the usage of 'Chunked Transfer Encoding'
     * @param header
     * @throws IllegalArgumentException
     *             if content writer or header are <code>null</code>, or
     *             contentType or contentCharset are <code>null</code> or empty.
     */
    public ContentWriterEntity(final String contentType,
                               final String contentCharset,
                               final boolean chunkedAllowed,
                               final HTTPContentWriter contentWriter,
                               final Map<String, Iterable<String>> header) {

        super();

        if (contentWriter == null)
            throw new IllegalArgumentException("<contentWriter> must not null!");
        if (contentType == null || contentType.isEmpty())
            throw new IllegalArgumentException("<contentType> must not null or empty!");
        if (contentCharset == null || contentCharset.isEmpty())
            throw new IllegalArgumentException("<contentCharset> must not null or empty!");
        if (header == null)
            throw new IllegalArgumentException("<header> must not null!");

        this.m_contentWriter = contentWriter;
        this.m_contentCharset = contentCharset;
        this.m_header = header;

        this.setContentType(contentType);
        this.setChunked(chunkedAllowed);

        // Buffering runs the writer now, inside the constructor, and disposes it. A write failure
        // therefore surfaces here as an IllegalStateException rather than during sending.
        if (!chunkedAllowed) {
            //
            // for non chunked, the content shall be prepared 
            // for the direct content length writing of the 
            // post request
            bufferContent();
        }
    }

    /**
     * buffer the content to a <b>byte[]</b> to write content length.
     * 
     */
    private void bufferContent() {

        final HTTPContentWriter contentWriter = this.m_contentWriter;
        try {
            final ByteArrayOutputStream out =
                new ByteArrayOutputStream(512);
            final BufferedOutputStream bout =
                new BufferedOutputStream(out,
                                         512);
            // The charset and header are passed through unchanged; how the writer uses them is up
            // to the writer.
            contentWriter.write(this.m_contentCharset,
                                this.m_header,
                                bout);
            // The flush is required before toByteArray. Without it, up to 512 bytes still held in
            // the BufferedOutputStream would be missing from the buffered content.
            bout.flush();
            this.m_bufferedContent = out.toByteArray();
        } catch (final IOException ex) {
            throw new IllegalStateException("error during request buffering: " +
                                            ex,
                                            ex);
        } finally {
            // The writer is disposed whether or not writing succeeded. After buffering it is never
            // used again, because writeTo sends the byte array instead.
            contentWriter.dispose();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.http.HttpEntity#isRepeatable()
     */
    @Override
    public boolean isRepeatable() {
        // Only buffered content can be sent more than once. The streaming writer is disposed after
        // its first write.
        return this.getContentLength() >= 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.http.HttpEntity#getContentLength()
     */
    @Override
    public long getContentLength() {
        // -1 is the HttpEntity value for an unknown length, used when the body is streamed instead
        // of buffered.
        return this.isContentBuffered() ? this.m_bufferedContent.length : -1;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.http.HttpEntity#getContent()
     */
    @Override
    public InputStream getContent() throws IOException,
                                   IllegalStateException {
        // Callers must use writeTo; this entity never exposes its body as an InputStream.
        throw new UnsupportedOperationException("ContentWriterEntity does not implement getContent()");
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.http.HttpEntity#isStreaming()
     */
    @Override
    public boolean isStreaming() {
        // Reports streaming even when the content is already buffered.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.http.HttpEntity#writeTo(java.io.OutputStream)
     */
    @Override
    public void writeTo(final OutputStream outstream) throws IOException {

        if (this.isContentBuffered()) {
            this.writeBufferedContent(outstream);
        } else {
            this.writeContent(outstream);
        }
    }

    /**
     * write the content directly via the {@link HTTPContentWriter}.
     * 
     * @param outstream
     * @throws IOException
     */
    private void writeContent(final OutputStream outstream) throws IOException {
        // The writer is disposed after a single use, so an unbuffered entity can be written once,
        // which matches isRepeatable returning false.
        try {
            this.m_contentWriter.write(this.m_contentCharset,
                                       this.m_header,
                                       outstream);
        } finally {
            this.m_contentWriter.dispose();
        }
    }

    /**
     * write the buffered content to the outstream.
     * <p/>
     * Hint: a bufferd content will only exist if no Chunked Transfer Encoding
     * is allowed.
     * 
     * @param outstream
     * @throws IOException
     */
    private void writeBufferedContent(final OutputStream outstream) throws IOException {
        outstream.write(this.m_bufferedContent);
    }

    private boolean isContentBuffered() {
        return this.m_bufferedContent != null;
    }

}
