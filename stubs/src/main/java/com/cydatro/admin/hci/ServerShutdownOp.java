/*
 * Stand-in for the maker's admin HCI library: stops the target instance.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class ServerShutdownOp extends Operation {

	private static final long serialVersionUID = 1L;
}
