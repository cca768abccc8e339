/*
 * Stand-in for the maker's admin HCI library: lists the clients connected to the target dispatcher.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class ListClientsOp extends Operation {

	private static final long serialVersionUID = 1L;
}
