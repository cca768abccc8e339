/*
 * Stand-in for the maker's HCI library: an object could not be created.
 */
package com.cydatro.hci;

public class InvalidCreationException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public InvalidCreationException(String message) {
		super(message);
	}
}
