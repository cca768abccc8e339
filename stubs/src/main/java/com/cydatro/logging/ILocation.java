/*
 * Stand-in for the maker's logging library: the trace location of one class. Each call writes
 * only when its severity is switched on.
 */
package com.cydatro.logging;

public interface ILocation {

	/** The severities of the traces. */
	enum LocationSeverity {
		/** The path through the code: caught and thrown exceptions. */
		PATH,
		/** Details for debugging. */
		DEBUG
	}

	/** True when traces of the severity are written. */
	boolean isWritable(LocationSeverity severity);

	/** Traces an exception that the code caught (PATH severity). */
	void catching(String message, Throwable throwable);

	/** Traces an exception that the code throws (PATH severity). */
	void throwing(String message, Throwable throwable);

	/** Traces a java.text.MessageFormat pattern filled with the arguments (DEBUG severity). */
	void debug(String pattern, Object[] args);
}
