/*
 * Stand-in for the maker's admin HCI library: asks whether the target instance is up.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class PingOp extends Operation {

	private static final long serialVersionUID = 1L;
}
