/*
 * Stand-in for the maker's admin HCI library: asks for the run status and memory of the target
 * instance.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class GetStatusOp extends Operation {

	private static final long serialVersionUID = 1L;
}
