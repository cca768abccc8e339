/*
 * Stand-in for the maker's utility library (com.cydatro.util.Utilities): only the members that
 * the project calls, written from what its callers need.
 */
package com.cydatro.util;

import java.util.Properties;

public final class Utilities {

	private Utilities() {
	}

	/** True for null and for the empty string. */
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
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
