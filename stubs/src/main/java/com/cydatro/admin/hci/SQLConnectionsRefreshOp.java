/*
 * Stand-in for the maker's admin HCI library: refreshes the target instance's SQL connections.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class SQLConnectionsRefreshOp extends Operation {

	private static final long serialVersionUID = 1L;
}
