/*
 * Stand-in for the maker's HCI library: parsing and formatting of dates in the XML Schema forms
 * (date "2008-01-31", dateTime "2008-01-31T23:59:59", each with an optional fraction of second
 * and time zone). Text without a time zone is read in the local time zone.
 */
package com.cydatro.hci;

import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQueries;
import java.util.Date;

public final class XMLUtils {

	private XMLUtils() {
	}

	/** The date of the text, or null for null, empty or invalid text (never throws). */
	public static Date parseDate(String text) {
		try {
			return parseAndValidateDate(text, false);
		}
		catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * The date of the text. Strict: "2008-13-45" is refused.
	 *
	 * @param mandatory when true, null or empty text is refused; otherwise it gives null
	 * @throws IllegalArgumentException for invalid text
	 */
	public static Date parseAndValidateDate(String text, boolean mandatory) throws IllegalArgumentException {
		if (text == null || text.trim().isEmpty()) {
			if (mandatory) {
				throw new IllegalArgumentException("A date is needed");
			}
			return null;
		}
		String s = text.trim();
		boolean withTime = s.indexOf('T') >= 0;
		try {
			TemporalAccessor parsed = (withTime ? DateTimeFormatter.ISO_DATE_TIME : DateTimeFormatter.ISO_DATE).parse(s);
			LocalDateTime local = withTime ? LocalDateTime.from(parsed) : LocalDate.from(parsed).atStartOfDay();
			ZoneId zone = parsed.query(TemporalQueries.zone());
			return Date.from(local.atZone(zone == null ? ZoneId.systemDefault() : zone).toInstant());
		}
		catch (DateTimeException e) {
			throw new IllegalArgumentException("Invalid date: " + text, e);
		}
	}

	/** "yyyy-MM-dd" in the local time zone; null for null. */
	public static String formatDate(Date date) {
		return date == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/** "yyyy-MM-dd'T'HH:mm:ss" in the local time zone; null for null. */
	public static String formatDateTime(Date date) {
		return date == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
	}
}
