/*
 * Stand-in for the maker's HCI library: the whole envelope was refused because the originator
 * could not be authenticated. The reason tells why.
 */
package com.cydatro.hci;

public class AuthenticationFailedException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public static final int BAD_LOGIN_OR_PASSWORD = 0;
	public static final int PASSWORD_EXPIRED = 1;
	public static final int USER_LOCKED = 2;
	public static final int COMMUNICATION_ERROR = 3;
	public static final int INVALID_PERMISSION = 4;
	public static final int INVALID_SESSION_ID = 5;
	public static final int INVALID_SESSION_USER = 6;
	public static final int SESSION_LIMIT_REACHED = 7;
	public static final int PASSWORD_NEEDED = 8;

	private final int reason;

	public AuthenticationFailedException(int reason, String message) {
		super(message);
		this.reason = reason;
	}

	/** One of the constants of this class. */
	public int getReason() {
		return reason;
	}
}
