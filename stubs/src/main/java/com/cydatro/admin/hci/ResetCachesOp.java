/*
 * Stand-in for the maker's admin HCI library: empties the target instance's caches.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class ResetCachesOp extends Operation {

	private static final long serialVersionUID = 1L;
}
