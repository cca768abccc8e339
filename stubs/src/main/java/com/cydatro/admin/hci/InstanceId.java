/*
 * Stand-in for the maker's admin HCI library: the id of one instance of a cluster, written
 * <type>_<number> (e.g. dispatcher_1). Equal by type and number.
 */
package com.cydatro.admin.hci;

import java.io.Serializable;
import java.util.Objects;

public class InstanceId implements Serializable {

	private static final long serialVersionUID = 1L;

	private final InstanceType instanceType;
	private final int number;

	public InstanceId(InstanceType instanceType, int number) {
		this.instanceType = instanceType;
		this.number = number;
	}

	public static InstanceId getInstanceId(InstanceType instanceType, int number) {
		return new InstanceId(instanceType, number);
	}

	/**
	 * Reads back the text of {@link #toString()}; the type is read ignoring case.
	 * 
	 * @throws IllegalArgumentException if the text has no known type before its last '_'
	 * @throws NumberFormatException if what follows is not a number
	 */
	public static InstanceId unmarshal(String text) {
		int index = text == null ? -1 : text.lastIndexOf('_');
		InstanceType type = index < 0 ? null : InstanceType.getInstanceTypeIgnoreCase(text.substring(0, index));
		if (type == null) {
			throw new IllegalArgumentException("Invalid instance id: " + text);
		}
		return new InstanceId(type, Integer.parseInt(text.substring(index + 1)));
	}

	public InstanceType getInstanceType() {
		return instanceType;
	}

	public int getNumber() {
		return number;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof InstanceId)) {
			return false;
		}
		InstanceId other = (InstanceId) o;
		return instanceType == other.instanceType && number == other.number;
	}

	@Override
	public int hashCode() {
		return Objects.hash(instanceType, number);
	}

	@Override
	public String toString() {
		return instanceType + "_" + number;
	}
}
