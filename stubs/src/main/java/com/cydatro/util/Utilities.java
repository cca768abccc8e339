/*
 * Stand-in for the maker's utility library (com.cydatro.util.Utilities): only the members that
 * the project calls, written from what its callers need.
 */
package com.cydatro.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;

public final class Utilities {

	private Utilities() {
	}

	/** True for null and for the empty string. */
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	/** True for null and for an empty collection. */
	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	/** Null-safe equals: two nulls are equal. */
	public static boolean equalsObject(Object a, Object b) {
		return Objects.equals(a, b);
	}

	/** Null-safe equals of two strings: two nulls are equal. */
	public static boolean equalsString(String a, String b) {
		return Objects.equals(a, b);
	}

	/** The text in upper case (locale independent); null for null. */
	public static String stringToUpperCase(String s) {
		return s == null ? null : s.toUpperCase(Locale.ROOT);
	}

	/** A buffered writer that encodes in UTF-8 to the stream. */
	public static BufferedWriter getUtf8BufferedWriter(OutputStream out) {
		return new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
	}

	/** A buffered reader that decodes the stream as UTF-8. */
	public static BufferedReader getUtf8BufferedReader(InputStream in) {
		return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	/**
	 * Parses a comma-separated list of key=value pairs ("a=1,b=2") into a mutable Properties.
	 * Keys and values are trimmed; a pair without '=' or with an empty key is refused.
	 */
	public static Properties parseCSVProperties(String csv) throws IllegalArgumentException {
		Properties properties = new Properties();
		if (isEmpty(csv)) {
			return properties;
		}
		for (String pair : csv.split(",")) {
			int index = pair.indexOf('=');
			if (index <= 0 || pair.substring(0, index).trim().isEmpty()) {
				throw new IllegalArgumentException("Invalid property: " + pair);
			}
			properties.setProperty(pair.substring(0, index).trim(), pair.substring(index + 1).trim());
		}
		return properties;
	}
}
