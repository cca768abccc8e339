/*
 * Stand-in for the maker's admin HCI library: reloads the list of transaction service types.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class RefreshTransServTypeListOp extends Operation {

	private static final long serialVersionUID = 1L;
}
