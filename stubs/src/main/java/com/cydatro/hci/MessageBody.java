/*
 * Stand-in for the maker's HCI library: the body of a message envelope. A request holds the
 * operations; the server's reply holds one result per operation, in the same order.
 */
package com.cydatro.hci;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageBody implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Operation> operations = new ArrayList<Operation>();
	private final List<OperationResult> results = new ArrayList<OperationResult>();

	public void addOperation(Operation operation) {
		operations.add(operation);
	}

	public List<Operation> getOperations() {
		return operations;
	}

	public void addResult(OperationResult result) {
		results.add(result);
	}

	public List<OperationResult> getResults() {
		return results;
	}

	/** The result at the index, or null when the body has no result there. */
	public OperationResult getResult(int index) {
		return index < results.size() ? results.get(index) : null;
	}

	/** The number of entries of the body: operations, or results when there are more of them. */
	public int getLength() {
		return Math.max(operations.size(), results.size());
	}
}
