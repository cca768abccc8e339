/*
 * Stand-in for the maker's admin HCI library: the result that stands in the reply in place of an
 * operation's result when the operation failed on the target instance.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.OperationResult;

public class AdminCommandFailedResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private OperationFailureException exception;
	private String exceptionMsg;

	public AdminCommandFailedResult() {
	}

	/** A failure told by its exception; the message is the exception's. */
	public AdminCommandFailedResult(OperationFailureException exception) {
		this(exception, exception.getMessage());
	}

	public AdminCommandFailedResult(OperationFailureException exception, String exceptionMsg) {
		this.exception = exception;
		this.exceptionMsg = exceptionMsg;
	}

	/** A failure told by its message only. */
	public AdminCommandFailedResult(String exceptionMsg) {
		this(null, exceptionMsg);
	}

	/** The failure, or null when only its message is known. */
	public OperationFailureException getException() {
		return exception;
	}

	public void setException(OperationFailureException exception) {
		this.exception = exception;
	}

	public String getExceptionMsg() {
		return exceptionMsg;
	}

	public void setExceptionMsg(String exceptionMsg) {
		this.exceptionMsg = exceptionMsg;
	}
}
