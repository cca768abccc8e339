/*
 * Stand-in for the maker's admin HCI library: starts the purge of the allowances obsolete before a
 * date, at most maxThroughput a second.
 */
package com.cydatro.admin.hci;

public class PurgeAllowancesOp extends JobStartOperation {

	private static final long serialVersionUID = 1L;
}
