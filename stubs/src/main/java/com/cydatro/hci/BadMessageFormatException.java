/*
 * Stand-in for the maker's HCI library: the server could not read the envelope.
 */
package com.cydatro.hci;

public class BadMessageFormatException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public BadMessageFormatException(String message) {
		super(message);
	}
}
