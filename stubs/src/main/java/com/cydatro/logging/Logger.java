/*
 * Stand-in for the maker's logging library: gives each class its trace location. Traces go to
 * standard error, only for the severities named in the system property "cydatro.log.severities"
 * (a comma list of ILocation.LocationSeverity names, e.g. "PATH,DEBUG"); none by default.
 */
package com.cydatro.logging;

import com.cydatro.logging.ILocation.LocationSeverity;

import java.text.MessageFormat;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public final class Logger {

	/** The system property naming the severities that are written. */
	public static final String SEVERITIES_PROPERTY = "cydatro.log.severities";

	private static final Logger LOGGER = new Logger();

	private final Set<LocationSeverity> severities = EnumSet.noneOf(LocationSeverity.class);

	private Logger() {
		String names = System.getProperty(SEVERITIES_PROPERTY, "");
		for (String name : names.split(",")) {
			for (LocationSeverity severity : LocationSeverity.values()) {
				if (severity.name().equals(name.trim().toUpperCase(Locale.ROOT))) {
					severities.add(severity);
				}
			}
		}
	}

	public static Logger getLogger() {
		return LOGGER;
	}

	public ILocation getLocation(Class<?> c) {
		return new Location(c.getName());
	}

	private final class Location implements ILocation {

		private final String name;

		Location(String name) {
			this.name = name;
		}

		@Override
		public boolean isWritable(LocationSeverity severity) {
			return severities.contains(severity);
		}

		@Override
		public void catching(String message, Throwable throwable) {
			write(LocationSeverity.PATH, "catching: " + message, throwable);
		}

		@Override
		public void throwing(String message, Throwable throwable) {
			write(LocationSeverity.PATH, "throwing: " + message, throwable);
		}

		@Override
		public void debug(String pattern, Object[] args) {
			write(LocationSeverity.DEBUG, MessageFormat.format(pattern, args), null);
		}

		private void write(LocationSeverity severity, String message, Throwable throwable) {
			if (!isWritable(severity)) {
				return;
			}
			synchronized (System.err) {
				System.err.println("[" + severity + "] " + name + ": " + message);
				if (throwable != null) {
					throwable.printStackTrace(System.err);
				}
			}
		}
	}
}
