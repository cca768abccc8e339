/*
 * Stand-in for the maker's admin HCI library: asks for a dump of the target instance's threads.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class GetThreadDumpOp extends Operation {

	private static final long serialVersionUID = 1L;
}
