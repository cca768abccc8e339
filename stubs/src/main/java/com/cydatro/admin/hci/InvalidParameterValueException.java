/*
 * Stand-in for the maker's admin HCI library: the value cannot be given to the parameter, for a
 * reason.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationFailureException;

public class InvalidParameterValueException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	/** The value is refused. */
	public static final int INVALID_VALUE = 0;
	/** The value does not match the parameter's type. */
	public static final int INVALID_TYPE = 1;
	/** The parameter cannot be changed in that scope. */
	public static final int NOT_MODIFIABLE = 2;

	private final AdminParameterModel parameter;
	private final int reason;

	public InvalidParameterValueException(String message, AdminParameterModel parameter, int reason) {
		super(message);
		this.parameter = parameter;
		this.reason = reason;
	}

	public AdminParameterModel getParameter() {
		return parameter;
	}

	public int getReason() {
		return reason;
	}
}
