/*
 * Stand-in for the maker's HCI library: an object could not be deleted.
 */
package com.cydatro.hci;

public class InvalidDeletionException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public InvalidDeletionException(String message) {
		super(message);
	}
}
