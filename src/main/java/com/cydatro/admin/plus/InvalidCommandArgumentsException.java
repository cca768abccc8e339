package com.cydatro.admin.plus;

import com.cydatro.util.XMLResourceBundleControl;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Exception that is raised whenever arguments that are presented as user input
 * do not have the expected value or sought format.
 */
public class InvalidCommandArgumentsException extends Exception {

	/**
	 * Code indicating that one or more arguments are missing
	 */
	public static final int ARG_MISSING = 0;

	/**
	 * Code indicating that one or more arguments have a bad format
	 */
	public static final int BAD_ARG_FORMAT = 1;

	/**
	 * Code indicating that reason is unknown
	 */
	public static final int UNKNOWN_REASON = -1;

	/**
	 * Creates an <code>InvalidCommandArgumentsException</code> with no
	 * detailed message and an unknown reason.
	 */
	public InvalidCommandArgumentsException() {
		this(UNKNOWN_REASON);
	}

	/**
	 * Constructs an <code>InvalidCommandArgumentsException</code> with the
	 * specified detailed message.
	 * 
	 * @param s
	 *            the detailed message.
	 */
	public InvalidCommandArgumentsException(String s) {
		// The code keeps its field default, UNKNOWN_REASON, but getMessage returns this text
		// instead.
		super(s);
	}

	/**
	 * Constructs an <code>InvalidCommandArgumentsException</code> with the
	 * specified code reason.
	 * 
	 * @param code
	 *            the reason code.
	 */
	public InvalidCommandArgumentsException(int code) {
		super();
		this.code = code;
	}

	/**
	 * Gets the detail message.
	 */
	@Override
	public String getMessage() {
		// An explicit message always wins; only without one is the reason code mapped to a
		// resource text.
		final String msg = super.getMessage();
		if (msg != null) {
			return msg;
		}
		switch (code) {

		case UNKNOWN_REASON:
			return resources.getString("invalid.args"); //$NON-NLS-1$

		case ARG_MISSING:
			return resources.getString("args.missing");

		case BAD_ARG_FORMAT:
			return resources.getString("bad.args.format");
		}
		// Codes other than the three constants give a null message.
		return null;
	}

	/**
	 * Field initialisers run after super() and before the constructor body, so the code
	 * constructor's value replaces this default.
	 */
	private int code = UNKNOWN_REASON;

	private static ResourceBundle resources = ResourceBundle
	                                                        .getBundle(
	                                                                   "com.cydatro.admin.plus.resources.InvalidCommandArgumentsException",
	                                                                   Locale.getDefault(),
	                                                                   new XMLResourceBundleControl());
}
