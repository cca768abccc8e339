/*
 * Stand-in for the maker's PnR HCI library: unlocks one subscription, or every subscription locked by
 * a rerating operation.
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.Operation;

public class UnlockSubscriptionOp extends Operation {

	private static final long serialVersionUID = 1L;

	private String subscriptionCode;
	private String reratingOpCode;

	public String getSubscriptionCode() {
		return subscriptionCode;
	}

	public void setSubscriptionCode(String subscriptionCode) {
		this.subscriptionCode = subscriptionCode;
	}

	public String getReratingOpCode() {
		return reratingOpCode;
	}

	public void setReratingOpCode(String reratingOpCode) {
		this.reratingOpCode = reratingOpCode;
	}
}
