/*
 * Stand-in for the maker's admin HCI library: the parameter book has no parameter of that name.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationFailureException;

public class UnknownParameterException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	private final String parameterName;

	public UnknownParameterException(String parameterName) {
		super("Unknown parameter: " + parameterName);
		this.parameterName = parameterName;
	}

	public String getParameterName() {
		return parameterName;
	}
}
