/*
 * Stand-in for the maker's PnR HCI library: an allowance purge cannot be run (e.g. one is already
 * running).
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.OperationFailureException;

public class PurgeAllowanceException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public PurgeAllowanceException(String message) {
		super(message);
	}
}
