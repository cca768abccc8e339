/*
 * Stand-in for the maker's HCI library: the originator may not run an operation of the envelope.
 */
package com.cydatro.hci;

public class NotAuthorizedException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public NotAuthorizedException(String message) {
		super(message);
	}
}
