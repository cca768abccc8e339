/*
 * Stand-in for the maker's utility library (com.cydatro.util.JavaVersion): checks that the
 * running Java is at least the feature version that the build targets
 * ("java.required.version" of com/cydatro/util/version.properties).
 */
package com.cydatro.util;

public final class JavaVersion {

	private static boolean noCheck;

	private JavaVersion() {
	}

	/** true turns the check off: isCompatible then answers true. */
	public static void setNoCheck(boolean value) {
		noCheck = value;
	}

	/** The Java feature version that the build targets, e.g. "17" ("unknown" if not known). */
	public static String getRequiredJavaVersion() {
		return Version.getProperty("java.required.version");
	}

	/** The version of the running Java, e.g. "17.0.15". */
	public static String getJavaVersion() {
		return System.getProperty("java.version");
	}

	/** True when the check is off, the required version is unknown, or the running one is at least it. */
	public static boolean isCompatible() {
		if (noCheck) {
			return true;
		}
		try {
			return Runtime.version().feature() >= Integer.parseInt(getRequiredJavaVersion().trim());
		}
		catch (NumberFormatException e) {
			return true;
		}
	}
}
