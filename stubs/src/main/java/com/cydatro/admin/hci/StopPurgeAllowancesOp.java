/*
 * Stand-in for the maker's admin HCI library: stops a running allowance purge.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class StopPurgeAllowancesOp extends Operation {

	private static final long serialVersionUID = 1L;
}
