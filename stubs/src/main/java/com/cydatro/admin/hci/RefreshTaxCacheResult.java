/*
 * Stand-in for the maker's admin HCI library: the success of a RefreshTaxCacheOp (it carries nothing).
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class RefreshTaxCacheResult implements OperationResult {

	private static final long serialVersionUID = 1L;
}
