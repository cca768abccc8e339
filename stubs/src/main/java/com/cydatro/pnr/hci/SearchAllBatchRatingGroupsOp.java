/*
 * Stand-in for the maker's PnR HCI library: lists every batch rating group.
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.Operation;

public class SearchAllBatchRatingGroupsOp extends Operation {

	private static final long serialVersionUID = 1L;
}
