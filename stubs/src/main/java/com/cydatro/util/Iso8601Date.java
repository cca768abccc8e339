/*
 * Stand-in for the maker's utility library (com.cydatro.util.Iso8601Date): ISO 8601 text of dates.
 */
package com.cydatro.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class Iso8601Date {

	private Iso8601Date() {
	}

	/** "yyyy-MM-dd'T'HH:mm:ss+hh:mm" in the local time zone; null for null. */
	public static String formatDateTime(Date date) {
		return date == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(date);
	}
}
