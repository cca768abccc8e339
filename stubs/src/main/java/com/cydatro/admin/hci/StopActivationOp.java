/*
 * Stand-in for the maker's admin HCI library: stops a running subscription activation (answered by a
 * StopActivationResult).
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class StopActivationOp extends Operation {

	private static final long serialVersionUID = 1L;
}
