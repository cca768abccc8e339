/*
 * Stand-in for the maker's HCI library: an object could not be modified.
 */
package com.cydatro.hci;

public class InvalidModificationException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public InvalidModificationException(String message) {
		super(message);
	}
}
