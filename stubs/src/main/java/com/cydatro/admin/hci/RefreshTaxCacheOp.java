/*
 * Stand-in for the maker's admin HCI library: reloads the target instance's tax cache.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class RefreshTaxCacheOp extends Operation {

	private static final long serialVersionUID = 1L;
}
