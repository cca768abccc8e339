/*
 * Stand-in for the maker's parameter library: where a parameter's value comes from, and for
 * which scope one value holds (its granularity).
 */
package com.cydatro.parameter;

public enum Source {
	/** One value for the whole system. */
	SYSTEM(Granularity.system),
	/** One value per instance type. */
	INSTANCE_TYPE(Granularity.instanceType),
	/** One value per instance. */
	INSTANCE(Granularity.instanceId),
	/** A value measured by each instance, read-only and never persistent. */
	INDICATOR(Granularity.instanceId);

	/** For which scope one value of a parameter holds. */
	public enum Granularity {
		system,
		instanceType,
		instanceId
	}

	private final Granularity granularity;

	private Source(Granularity granularity) {
		this.granularity = granularity;
	}

	public Granularity getGranularity() {
		return granularity;
	}
}
