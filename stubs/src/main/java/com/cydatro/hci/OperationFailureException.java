/*
 * Stand-in for the maker's HCI library: an operation or a whole envelope that the server refused.
 * It is also a result, so that it can stand in a message body in place of the operation's result.
 */
package com.cydatro.hci;

public class OperationFailureException extends Exception implements OperationResult {

	private static final long serialVersionUID = 1L;

	public OperationFailureException() {
		super();
	}

	public OperationFailureException(String message) {
		super(message);
	}

	public OperationFailureException(String message, Throwable cause) {
		super(message, cause);
	}
}
