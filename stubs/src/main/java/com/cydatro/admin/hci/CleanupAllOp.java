/*
 * Stand-in for the maker's admin HCI library: starts the cleanup of the subscriptions ended before a
 * date, at most maxThroughput a second.
 */
package com.cydatro.admin.hci;

public class CleanupAllOp extends JobStartOperation {

	private static final long serialVersionUID = 1L;
}
