/*
 * Stand-in for the maker's admin HCI library: the value breaks a constraint (range, list of values)
 * of the parameter.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationFailureException;

public class ConstraintViolationException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public ConstraintViolationException(String message) {
		super(message);
	}
}
