/*
 * Converts between Date and ISO 8601 strings.
 */
package org.n52.security.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

public class DateUtil {

	private DateUtil() {
	}

	/**
	 * @return the date in UTC with milliseconds, e.g. "2026-12-17T15:14:37.123Z".
	 */
	public static String tofullISOString(Date date) {
		// A new format is made on each call because SimpleDateFormat is not thread-safe; the XXX
		// pattern prints Z for the UTC offset.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	/**
	 * @param isoString an ISO 8601 (xsd:dateTime) date and time.
	 */
	public static Calendar fromISOString(String isoString) {
		try {
			// Accepts xsd:dateTime fractions and offsets; a malformed string throws
			// IllegalArgumentException from the factory.
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(isoString).toGregorianCalendar();
		} catch (DatatypeConfigurationException e) {
			// Only a broken XML datatype setup reaches this point, so the error is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}
}
