/*
 * Stand-in for the maker's metric library: a metric of the system. Only its identifiers are used.
 */
package com.cydatro.metric;

public interface IMetric {

	/** The measured values of a metric record. */
	enum MetricId {
		OPERATIONS("operations"),
		FAILURES("failures"),
		SESSIONS("sessions");

		private final String name;

		private MetricId(String name) {
			this.name = name;
		}

		/** The name users type and read, e.g. "operations". */
		public String getName() {
			return name;
		}

		/** The id of the name (case ignored), or null when there is none. */
		public static MetricId getMetricId(String name) {
			for (MetricId id : values()) {
				if (id.name.equalsIgnoreCase(name)) {
					return id;
				}
			}
			return null;
		}
	}
}
