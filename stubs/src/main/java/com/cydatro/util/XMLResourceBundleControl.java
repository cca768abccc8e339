/*
 * Stand-in for the maker's utility library (com.cydatro.util.XMLResourceBundleControl): loads
 * resource bundles from "<bundle name>.xml" files of the class path, in the XML format of
 * java.util.Properties.
 */
package com.cydatro.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

public class XMLResourceBundleControl extends ResourceBundle.Control {

	private static final String FORMAT = "xml";

	@Override
	public List<String> getFormats(String baseName) {
		return Collections.singletonList(FORMAT);
	}

	@Override
	public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
			throws IllegalAccessException, InstantiationException, IOException {
		if (!FORMAT.equals(format)) {
			return null;
		}
		URL url = loader.getResource(toResourceName(toBundleName(baseName, locale), FORMAT));
		if (url == null) {
			return null;
		}
		URLConnection connection = url.openConnection();
		connection.setUseCaches(!reload);
		Properties properties = new Properties();
		try (InputStream in = connection.getInputStream()) {
			properties.loadFromXML(in);
		}
		return new XMLResourceBundle(properties);
	}

	/** A bundle holding the entries of one XML file. */
	private static final class XMLResourceBundle extends ResourceBundle {

		private final Properties properties;

		XMLResourceBundle(Properties properties) {
			this.properties = properties;
		}

		@Override
		protected Object handleGetObject(String key) {
			return properties.getProperty(key);
		}

		@Override
		public Enumeration<String> getKeys() {
			Set<String> keys = new HashSet<String>(properties.stringPropertyNames());
			if (parent != null) {
				keys.addAll(parent.keySet());
			}
			return Collections.enumeration(keys);
		}
	}
}
