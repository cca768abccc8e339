/*
 * Stand-in for the maker's admin HCI library: starts the activation of the pending charging contracts
 * up to a date, at most maxThroughput a second (answered by an ActivateAllResult).
 */
package com.cydatro.admin.hci;

public class ChargingContractActivateOp extends JobStartOperation {

	private static final long serialVersionUID = 1L;
}
