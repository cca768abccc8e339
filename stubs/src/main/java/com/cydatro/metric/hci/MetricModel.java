/*
 * Stand-in for the maker's metric HCI library: one metric record (date, status and one value
 * per metric id).
 */
package com.cydatro.metric.hci;

import com.cydatro.metric.IMetric;

import java.io.Serializable;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

public class MetricModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The status of the system when the record was taken, from best to worst. */
	public enum MetricStatus {
		OK(0, "ok"),
		WARNING(1, "warning"),
		CRITICAL(2, "critical");

		private final int id;
		private final String name;

		private MetricStatus(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public int getId() {
			return id;
		}

		/** The name users type and read, e.g. "ok". */
		public String getName() {
			return name;
		}

		/** The status of the name (case ignored), or null when there is none. */
		public static MetricStatus getMetricStatus(String name) {
			for (MetricStatus status : values()) {
				if (status.name.equalsIgnoreCase(name)) {
					return status;
				}
			}
			return null;
		}
	}

	private Date date;
	private MetricStatus status;
	private final Map<IMetric.MetricId, Long> values = new EnumMap<IMetric.MetricId, Long>(IMetric.MetricId.class);

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public MetricStatus getStatus() {
		return status;
	}

	public void setStatus(MetricStatus status) {
		this.status = status;
	}

	/** The value of the metric, or null when the record has none. */
	public Long getValue(IMetric.MetricId id) {
		return values.get(id);
	}

	public void setValue(IMetric.MetricId id, long value) {
		values.put(id, value);
	}
}
