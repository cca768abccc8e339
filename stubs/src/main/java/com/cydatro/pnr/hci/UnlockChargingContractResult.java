/*
 * Stand-in for the maker's PnR HCI library: the number of charging contracts unlocked.
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.OperationResult;

public class UnlockChargingContractResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private int chargingContractCount;

	public UnlockChargingContractResult() {
	}

	public UnlockChargingContractResult(int chargingContractCount) {
		this.chargingContractCount = chargingContractCount;
	}

	public int getChargingContractCount() {
		return chargingContractCount;
	}

	public void setChargingContractCount(int chargingContractCount) {
		this.chargingContractCount = chargingContractCount;
	}
}
