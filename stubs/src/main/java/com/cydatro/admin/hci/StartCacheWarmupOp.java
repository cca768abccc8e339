/*
 * Stand-in for the maker's admin HCI library: starts the warm-up of the target instance's caches.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class StartCacheWarmupOp extends Operation {

	private static final long serialVersionUID = 1L;
}
