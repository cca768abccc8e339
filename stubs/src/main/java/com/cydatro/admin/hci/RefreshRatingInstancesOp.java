/*
 * Stand-in for the maker's admin HCI library: makes the master dispatcher reload its list of rating
 * instances.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class RefreshRatingInstancesOp extends Operation {

	private static final long serialVersionUID = 1L;
}
