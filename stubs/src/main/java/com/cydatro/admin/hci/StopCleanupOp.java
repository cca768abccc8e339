/*
 * Stand-in for the maker's admin HCI library: stops a running cleanup.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class StopCleanupOp extends Operation {

	private static final long serialVersionUID = 1L;
}
