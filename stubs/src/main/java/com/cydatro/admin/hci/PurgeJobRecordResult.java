/*
 * Stand-in for the maker's admin HCI library: the success of a PurgeJobRecordOp (it carries nothing).
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class PurgeJobRecordResult implements OperationResult {

	private static final long serialVersionUID = 1L;
}
