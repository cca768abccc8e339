/*
 * Stand-in for the maker's PnR HCI library: a subscription cannot be unlocked.
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.OperationFailureException;

public class UnlockSubscriptionException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	public UnlockSubscriptionException(String message) {
		super(message);
	}
}
