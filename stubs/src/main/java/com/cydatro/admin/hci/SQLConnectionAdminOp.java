/*
 * Stand-in for the maker's admin HCI library: disconnects or reconnects (adminOperation, as typed) the
 * SQL connection of a URI id.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class SQLConnectionAdminOp extends Operation {

	private static final long serialVersionUID = 1L;

	private String adminOperation;
	private int uri;

	public String getAdminOperation() {
		return adminOperation;
	}

	public void setAdminOperation(String adminOperation) {
		this.adminOperation = adminOperation;
	}

	public int getUri() {
		return uri;
	}

	public void setUri(int uri) {
		this.uri = uri;
	}
}
