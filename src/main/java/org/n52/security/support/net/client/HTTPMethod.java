/*
 * The HTTP request methods a request can be sent with.
 */
package org.n52.security.support.net.client;

public enum HTTPMethod {
	GET, POST, PUT, DELETE, HEAD, OPTIONS
}
