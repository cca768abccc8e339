/*
 * Stand-in for the maker's admin HCI library: the parameter is being changed by another request.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationFailureException;

public class ParameterConcurrentAccessException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	private final String parameterName;

	public ParameterConcurrentAccessException(String parameterName) {
		super("Parameter changed concurrently: " + parameterName);
		this.parameterName = parameterName;
	}

	public String getParameterName() {
		return parameterName;
	}
}
