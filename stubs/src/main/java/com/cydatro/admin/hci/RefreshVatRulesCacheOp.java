/*
 * Stand-in for the maker's admin HCI library: reloads the target instance's VAT rules cache.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class RefreshVatRulesCacheOp extends Operation {

	private static final long serialVersionUID = 1L;
}
