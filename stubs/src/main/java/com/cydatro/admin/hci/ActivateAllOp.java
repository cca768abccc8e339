/*
 * Stand-in for the maker's admin HCI library: starts the activation of the pending subscriptions up to
 * a date, at most maxThroughput a second.
 */
package com.cydatro.admin.hci;

public class ActivateAllOp extends JobStartOperation {

	private static final long serialVersionUID = 1L;
}
