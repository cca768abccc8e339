/*
 * Stand-in for the maker's PnR HCI library: unlocks one charging contract, or every charging contract
 * locked by a rerating operation.
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.Operation;

public class UnlockChargingContractOp extends Operation {

	private static final long serialVersionUID = 1L;

	private String chargingContractId;
	private String reratingOpCode;

	public String getChargingContractId() {
		return chargingContractId;
	}

	public void setChargingContractId(String chargingContractId) {
		this.chargingContractId = chargingContractId;
	}

	public String getReratingOpCode() {
		return reratingOpCode;
	}

	public void setReratingOpCode(String reratingOpCode) {
		this.reratingOpCode = reratingOpCode;
	}
}
