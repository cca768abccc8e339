/*
 * Stand-in for the maker's admin HCI library: stops a running charging contract activation (answered
 * by a StopActivationResult).
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class StopChargingContractActivationOp extends Operation {

	private static final long serialVersionUID = 1L;
}
