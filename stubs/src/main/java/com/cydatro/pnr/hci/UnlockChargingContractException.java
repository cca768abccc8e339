/*
 * Stand-in for the maker's PnR HCI library: a charging contract cannot be unlocked.
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.OperationFailureException;

public class UnlockChargingContractException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public UnlockChargingContractException(String message) {
		super(message);
	}
}
