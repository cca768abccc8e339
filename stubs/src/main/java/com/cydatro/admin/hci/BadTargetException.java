/*
 * Stand-in for the maker's admin HCI library: the target instance (or type) is not a target of the
 * parameter.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationFailureException;

public class BadTargetException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	private final String target;

	public BadTargetException(String target) {
		super("Bad target: " + target);
		this.target = target;
	}

	public String getTarget() {
		return target;
	}
}
