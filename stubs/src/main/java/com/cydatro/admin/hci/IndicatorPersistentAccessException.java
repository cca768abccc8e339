/*
 * Stand-in for the maker's admin HCI library: an indicator has no persistent value.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationFailureException;

public class IndicatorPersistentAccessException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public IndicatorPersistentAccessException(String message) {
		super(message);
	}
}
