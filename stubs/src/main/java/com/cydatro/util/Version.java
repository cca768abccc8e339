/*
 * Stand-in for the maker's utility library (com.cydatro.util.Version): the product name and
 * version, read from the build-filtered resource com/cydatro/util/version.properties.
 */
package com.cydatro.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class Version {

	private static final Properties PROPERTIES = load();

	private Version() {
	}

	private static Properties load() {
		Properties properties = new Properties();
		try (InputStream in = Version.class.getResourceAsStream("version.properties")) {
			if (in != null) {
				properties.load(in);
			}
		}
		catch (IOException e) {
			// left empty: the getters answer "unknown"
		}
		return properties;
	}

	/** The value of the key in version.properties, or "unknown" when absent or not filtered. */
	static String getProperty(String key) {
		String value = PROPERTIES.getProperty(key);
		return value == null || value.isEmpty() || value.startsWith("${") ? "unknown" : value;
	}

	public static String getProductName() {
		return getProperty("product.name");
	}

	public static String getVersion() {
		return getProperty("product.version");
	}
}
