/*
 * Runs one HTTP exchange over java.net HttpURLConnection for the processor base class. process
 * opens the connection and applies method, headers and connection parameters. It then writes the
 * request body if a writer is given, reads status code and headers into a response adapter, and
 * finally passes the body to the content reader. Every request setting must be applied before the
 * body is written or the response code is requested, because the connection opens at that point
 * and rejects further changes. With content encoding enabled, gzip or deflate is requested and the
 * response body is decompressed before it reaches the reader.
 */
package org.n52.security.support.net.client.jdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.n52.security.support.net.client.HTTPContentReader;
import org.n52.security.support.net.client.HTTPContentWriter;
import org.n52.security.support.net.client.HTTPHeader;
import org.n52.security.support.net.client.HTTPMethod;
import org.n52.security.support.net.client.adapter.AbstractHTTPProcessor;
import org.n52.security.support.net.client.adapter.ConnectionParameter;
import org.n52.security.support.net.client.adapter.HTTPResponseAdapter;
import org.n52.security.support.net.client.adapter.KvPCollection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * a simple JDK implementation to the HTTPProcessor
 * 
 */
public class JDKHTTPProcessor extends AbstractHTTPProcessor {

    private static final Logger LOG = LoggerFactory.getLogger(JDKHTTPProcessor.class);

    /**
     * constructor
     * 
     * @param executorService
     *            to use for the processing
     */
    public JDKHTTPProcessor(final ExecutorService executorService) {
        super(executorService);
    }

    @Override
    protected <T>HTTPResponseAdapter<T> process(final HTTPMethod method,
                                                final String endpointWithParameter,
                                                final KvPCollection header,
                                                final HTTPContentWriter contentWriter,
                                                final HTTPContentReader<T> contentReader,
                                                final ConnectionParameter connectionParameter) throws Exception {

        // Only creates the connection object; nothing is sent yet, so the settings below still
        // take effect.
        final HttpURLConnection urlcon = this.openConnection(endpointWithParameter);
        urlcon.setRequestMethod(method.name());
        this.applyHeader(urlcon, header);
        this.applyConnectionParameter(urlcon, connectionParameter);

        // Charset taken from the request headers and handed to the content writer.
        final String contentCharset = this.getCharsetFromContentTypeHeader(header);
        this.sendContent(urlcon,
                         contentCharset,
                         header,
                         contentWriter,
                         connectionParameter.isAllowChunkedRequestContent());

        // Status and headers are read before the body; getResponseCode sends the request if it has
        // not been sent yet.
        final HTTPResponseAdapter<T> response = this.prepareResponse(endpointWithParameter,
                                                                     urlcon);

        this.readResponseContent(urlcon,
                                 response,
                                 contentReader,
                                 connectionParameter);

        return response;
    }

    /**
     * @param endpoint
     * @return
     * @throws IOException
     */
    private HttpURLConnection openConnection(final String endpoint) throws IOException {
        return (HttpURLConnection) new URL(endpoint).openConnection();
    }

    /**
     * @param urlcon
     * @param header
     */
    private void applyHeader(final HttpURLConnection urlcon,
                             final KvPCollection header) {
        if (header.isEmtpy()) {
            return;
        }

        // Each value becomes its own request property through addRequestProperty, so a name with
        // two values is sent twice rather than overwritten.
        for (final String name : header.keys()) {

            final Iterable<String> values = header.getValues(name);
            for (final String value : values) {
                urlcon.addRequestProperty(name, value);
            }
        }
    }

    private void applyConnectionParameter(final HttpURLConnection urlcon,
                                          final ConnectionParameter connectionParameter) {

        // Seconds become milliseconds and negatives are clamped to 0, which HttpURLConnection
        // treats as no timeout; e.g. 30 gives 30000 and -1 gives 0, where a negative would make
        // the setter throw IllegalArgumentException.
        urlcon.setConnectTimeout(Math.max(0,
                                          connectionParameter.getConnectTimeoutInSec() *
                                                  1000));
        urlcon.setReadTimeout(Math.max(0,
                                       connectionParameter.getReadTimeoutInSec() * 1000));
        urlcon.setInstanceFollowRedirects(connectionParameter.isFollowRedirects());
        // Caching is turned off so each call goes to the server.
        urlcon.setUseCaches(false);

        // Advertising gzip and deflate here pairs with checkCompressedContent and the header reset
        // in readResponseContent.
        if (connectionParameter.isUseContentEncoding()) {
            urlcon.setRequestProperty(HTTPHeader.ACCEPT_ENCODING.getName(),
                                      "gzip,deflate");
        }

        // SSL settings apply only to HTTPS connections; a null context or verifier leaves the JDK
        // defaults in place.
        if (urlcon instanceof HttpsURLConnection) {

            final HttpsURLConnection httpsUrlCon = (HttpsURLConnection) urlcon;
            final SSLContext sslContext = connectionParameter.getSSLContext();
            if (sslContext != null) {
                httpsUrlCon.setSSLSocketFactory(sslContext.getSocketFactory());
            }

            final HostnameVerifier sslHostNameVerifier = connectionParameter.getSSLHostnameVerifier();
            if (sslHostNameVerifier != null) {
                httpsUrlCon.setHostnameVerifier(sslHostNameVerifier);
            }
        }
        // The proxy value must not be null; a non-empty one is only logged, since the connection
        // is opened without a proxy argument.
        final String proxy = connectionParameter.getProxy();
        if (!proxy.isEmpty()) {
            this.warnProxy(proxy);
        }
    }

    private void warnProxy(String proxy) {

        LOG.warn("a proxy '{}' was configured at the connection parameters, " +
                         "this parameter is not supported by the JDK based HTTPClientFactory, " +
                         "use the system wide settings via 'http.proxyHost and http.proxyPort' properties!",
                 proxy);
    }

    /**
     * @param urlcon
     * @param contentCharset
     * @param header
     * @param contentWriter
     * @param allowChunkedContent
     * @throws IOException
     */
    private void sendContent(final HttpURLConnection urlcon,
                             final String contentCharset,
                             final KvPCollection header,
                             final HTTPContentWriter contentWriter,
                             final boolean allowChunkedContent) throws IOException {

        // Without a writer no body is sent and output is never enabled.
        if (contentWriter == null) {
            return;
        }

        // Chunked mode with 4096-byte chunks streams the body; otherwise HttpURLConnection buffers
        // the whole body so it can send a Content-Length.
        if (allowChunkedContent) {
            urlcon.setChunkedStreamingMode(4096);
        }
        urlcon.setDoOutput(true);

        final OutputStream out = urlcon.getOutputStream();
        try {
            contentWriter.write(contentCharset,
                                header.asMap(),
                                out);
        } finally {
            // Closing the output stream completes the request body, and it runs even if the writer
            // fails.
            out.close();
        }
    }

    /**
     * @param endpoint
     * @param urlcon
     * @return
     * @throws IOException
     */
    private <T>HTTPResponseAdapter<T> prepareResponse(final String endpoint,
                                                      final HttpURLConnection urlcon) throws IOException {

        final int code = urlcon.getResponseCode();
        final KvPCollection headers = new KvPCollection().addAll(urlcon.getHeaderFields());
        return this.createResponseAdapter(endpoint,
                                          code,
                                          headers);
    }

    /**
     * @param urlcon
     * @param connectionParameter
     * @throws IOException
     */
    private <T>void readResponseContent(final HttpURLConnection urlcon,
                                        final HTTPResponseAdapter<T> response,
                                        final HTTPContentReader<T> contentReader,
                                        final ConnectionParameter connectionParameter) throws Exception {

        // The stream is opened before the header change, so decompression is chosen from the
        // header as the server sent it.
        final InputStream input = this.openInputStream(urlcon,
                                                       connectionParameter);
        if (connectionParameter.isUseContentEncoding()) {
            // Since decoding happens here, the response's Content-Encoding is set to null so
            // readers do not decode the body a second time.
            response.getModifiableHeader().set(HTTPHeader.CONTENT_ENCODING.getName(),
                                               null);
        }

        // A null stream leaves the response without content.
        if (input == null) {
            return;
        }
        this.readResponseContent(input,
                                 response,
                                 contentReader);
    }

    /**
     * @param urlcon
     * @param connectionParameter
     * @throws IOException
     * @return
     */
    private InputStream openInputStream(final HttpURLConnection urlcon,
                                        final ConnectionParameter connectionParameter) throws IOException {

        // The error stream is preferred because getInputStream throws an IOException for error
        // status codes; an error body therefore still reaches the content reader.
        final InputStream errstream = urlcon.getErrorStream();
        InputStream in = errstream == null
                                          ? urlcon.getInputStream()
                                          : errstream;

        if (connectionParameter.isUseContentEncoding()) {
            in = this.checkCompressedContent(urlcon.getHeaderField(HTTPHeader.CONTENT_ENCODING.getName()),
                                             in);
        }

        return in;
    }

    /**
     * @param contentEncoding
     * @param in
     * @return
     * @throws IOException
     */
    private InputStream checkCompressedContent(String contentEncoding,
                                               final InputStream in) throws IOException {

        // Nothing to wrap when there is no stream or no encoding header.
        if (in == null || contentEncoding == null || contentEncoding.isEmpty()) {
            return in;
        }

        // Lower-casing makes the match case-insensitive: "GZIP" and "x-gzip" both select
        // GZIPInputStream, "deflate" uses InflaterInputStream, "identity" passes the stream
        // through, and anything else, e.g. "br", throws IllegalArgumentException.
        contentEncoding = contentEncoding.toLowerCase();
        if ("gzip".equals(contentEncoding) ||
                "x-gzip".equals(contentEncoding)) {
            // GZIPInputStream reads the gzip header when it is constructed, so a malformed body
            // fails here with an IOException.
            return new GZIPInputStream(in);
        } else if ("deflate".equals(contentEncoding)) {
            return new InflaterInputStream(in);
        } else if ("identity".equals(contentEncoding)) {
            return in;
        } else {
            throw new IllegalArgumentException("Unsupported 'Content-Encoding': <" + contentEncoding + ">");
        }
    }

}
