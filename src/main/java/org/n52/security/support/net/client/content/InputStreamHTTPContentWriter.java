package org.n52.security.support.net.client.content;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.n52.security.support.net.client.HTTPContentWriter;

/**
 * Instances of the {@link InputStreamHTTPContentWriter} writes the content,
 * which is represented as an {@link InputStream} to the provided
 * {@link OutputStream} of the HTTP connection and disposes the
 * {@link InputStream} via the {@link #dispose()} method.
 * <p/>
 * <p/>
 * <b>NOTE:</b> Be aware of caching the input stream, as this implementation
 * will not repeat the writing in raising an Exception.<br/>
 * For instance on redirects for POST requests or other communication errors.
 * 
 */
public class InputStreamHTTPContentWriter implements HTTPContentWriter {

    protected InputStream m_inputStream;

    /**
     * constructor
     * 
     * @param inputStream
     *            is the stream to write (copy) to the request output. The
     *            <i>dispose()</i> method will close the stream, so caching the
     *            <i>inputStream</i> to repeat the write of the stream does not
     *            work.
     * @throws IllegalArgumentException
     *             if the <i>inputStream</i> is null
     */
    public InputStreamHTTPContentWriter(final InputStream inputStream) {

        if (inputStream == null)
            throw new IllegalArgumentException("<inputStream> must not null!");

        this.m_inputStream = inputStream;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.n52.security.support.net.client.HTTPContentWriter#write(java.lang.String,
     * java.util.Map, java.io.OutputStream)
     */
    @Override
    public void write(final String charset,
                      final Map<String, Iterable<String>> header,
                      final OutputStream outstream) throws IOException {

        // Copies in 1 KB chunks until read returns -1. The charset and header are not used, and
        // the input stream stays open until dispose.
        final byte[] buffer = new byte[1024];
        int readLength = -1;
        while ((readLength = this.m_inputStream.read(buffer)) > -1) {
            outstream.write(buffer,
                            0,
                            readLength);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.n52.security.support.net.client.HTTPContentWriter#dispose()
     */
    @Override
    public void dispose() {

        // The field is cleared, so this writer cannot write again after dispose. A failing close
        // is swallowed, so dispose never throws IOException.
        final InputStream stream = this.m_inputStream;
        this.m_inputStream = null;
        try {
            stream.close();
        } catch (final IOException ignore) { /* by intention */
        }
    }

}
