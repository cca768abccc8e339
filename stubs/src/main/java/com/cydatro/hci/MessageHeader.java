/*
 * Stand-in for the maker's HCI library: the header of a message envelope (originator and
 * transaction mode).
 */
package com.cydatro.hci;

import java.io.Serializable;

public class MessageHeader implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Each operation of the body runs on its own. */
	public static final int TRANSACTION_NONE = 0;

	/** The operations of the body run as one transaction. */
	public static final int TRANSACTION_ALL = 1;

	private int transactionMode = TRANSACTION_NONE;
	private MessageOriginator originator;

	public int getTransactionMode() {
		return transactionMode;
	}

	public void setTransactionMode(int transactionMode) {
		this.transactionMode = transactionMode;
	}

	public MessageOriginator getOriginator() {
		return originator;
	}

	public void setOriginator(MessageOriginator originator) {
		this.originator = originator;
	}
}
