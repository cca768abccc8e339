/*
 * Stand-in for the maker's HCI library: no server could be reached, or the exchange broke off.
 */
package com.cydatro.hci;

public class CommunicationFailureException extends Exception {

	private static final long serialVersionUID = 1L;

	public CommunicationFailureException(String message) {
		super(message);
	}

	public CommunicationFailureException(String message, Throwable cause) {
		super(message, cause);
	}
}
