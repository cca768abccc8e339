/*
 * Stand-in for the maker's admin HCI library: the types of the instances of a cluster. The names
 * are lower case, as the instance ids and the users write them.
 */
package com.cydatro.admin.hci;

public enum InstanceType {
	/** Takes the clients' requests (every admin request enters the cluster through one). */
	dispatcher,
	/** Runs the jobs and the changes of the stored data. */
	updater,
	/** Rates the usage. */
	rater;

	public String getName() {
		return name();
	}

	/** The type with that name in any case, or null for any other text (null included). */
	public static InstanceType getInstanceTypeIgnoreCase(String name) {
		for (InstanceType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
