/*
 * Stand-in for the maker's PnR HCI library: the success of a DeleteBatchRatingGroupOp (it carries
 * nothing).
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.OperationResult;

public class DeleteBatchRatingGroupResult implements OperationResult {

	private static final long serialVersionUID = 1L;
}
