/*
 * Stand-in for the maker's admin HCI library: lists the files waiting to be bulk loaded.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class GetFilesToBulkLoadOp extends Operation {

	private static final long serialVersionUID = 1L;
}
