/*
 * Stand-in for the maker's HCI library: the server failed while handling the envelope.
 */
package com.cydatro.hci;

public class ServerFailureException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public ServerFailureException(String message) {
		super(message);
	}
}
