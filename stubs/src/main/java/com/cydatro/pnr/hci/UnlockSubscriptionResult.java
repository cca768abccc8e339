/*
 * Stand-in for the maker's PnR HCI library: the number of subscriptions unlocked.
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.OperationResult;

public class UnlockSubscriptionResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private int subscriptionCount;

	public UnlockSubscriptionResult() {
	}

	public UnlockSubscriptionResult(int subscriptionCount) {
		this.subscriptionCount = subscriptionCount;
	}

	public int getSubscriptionCount() {
		return subscriptionCount;
	}

	public void setSubscriptionCount(int subscriptionCount) {
		this.subscriptionCount = subscriptionCount;
	}
}
