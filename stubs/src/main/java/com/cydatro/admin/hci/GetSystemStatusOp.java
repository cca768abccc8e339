/*
 * Stand-in for the maker's admin HCI library: asks for the status of every instance of the cluster.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class GetSystemStatusOp extends Operation {

	private static final long serialVersionUID = 1L;
}
