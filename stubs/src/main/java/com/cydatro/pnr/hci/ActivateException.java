/*
 * Stand-in for the maker's PnR HCI library: an activation or cleanup job cannot be run (e.g. one is
 * already running).
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.OperationFailureException;

public class ActivateException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public ActivateException(String message) {
		super(message);
	}
}
