/*
 * Checks get_parameter, set_parameter and reset_parameter as a console prints them against the
 * core server from ServerConsoleTestBase. Two helpers render the expected LOG_LEVEL tables of one
 * instance, one for memory scope and one for persistent scope. assertHas only checks that each
 * expected part appears somewhere in the output. Several tests chain commands in one console, so a
 * later get shows the effect of an earlier set or reset. Parts joined with the prompt
 * "Dispatcher-1 > " also pin the order of the answers.
 */
package com.cydatro.admin.plus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** get_parameter, set_parameter and reset_parameter against the stand-in core server. */
public class ParameterCommandsTest extends ServerConsoleTestBase {

	/**
	 * Each part is checked on its own, so the order between parts is free, while the order inside
	 * a part is fixed.
	 */
	private static void assertHas(String output, String... parts) {
		for (String part : parts) {
			assertTrue(output, output.contains(part));
		}
	}

	/** The memory table of LOG_LEVEL as the instance holds it. */
	private static String logLevelInMemory(String instance, String init, String value) {
		// The instance type is the instance name with everything from the first underscore
		// removed, so "updater_1" gives "updater". Labels are padded to the width of "Initial
		// value", the longest memory label.
		return "Received from " + instance + "\nName          | LOG_LEVEL (memory, " + instance.replaceAll("_.*", "")
				+ ")\nAccess        | read/write\nInitial value | " + init + "\nDefault value | INFO\nMemory value  | " + value + "\n";
	}

	private static String logLevelPersistent(String instance, String value) {
		// Labels here are padded to the width of "Persistent value", so the columns are wider than
		// in the memory table. The access line names the source, INSTANCE.
		return "Received from " + instance + "\nName             | LOG_LEVEL (persistent, " + instance.replaceAll("_.*", "")
				+ ")\nAccess           | read/write (INSTANCE)\nDefault value    | INFO\nPersistent value | " + value + "\n";
	}

	@Test
	public void listsIndicatorsAndParametersOfAllTypesOrOne() throws Exception {
		// With no argument, every indicator and parameter is listed, with one row per instance
		// type. With UPDATER, only that type's rows appear. Section headers end in \r\n as the
		// console prints them. The last part pins that the updater list ends with MAX_SESSIONS
		// just before the prompt.
		String output = console("get_parameter", "get_parameter UPDATER");
		assertHas(output, "Indicators:\r\nNAME           | TYPE    | INSTANCE TYPES\n", "HCI_OPERATIONS | INTEGER | dispatcher\n",
				"               |         | rater\n", "Parameters:\r\nNAME         | TYPE    | INSTANCE TYPES | OPTIONAL | SOURCE        | DEFAULT\n",
				"BATCH_SIZE   | INTEGER | updater        | yes      | INSTANCE_TYPE | 500\n",
				"CLUSTER_NAME | STRING  | dispatcher     | no       | SYSTEM        | standin\n",
				"MAX_SESSIONS | INTEGER | dispatcher     | no       | SYSTEM        | 100\n"
						+ "             |         | updater        | no       | SYSTEM        | 100\n",
				"HCI_OPERATIONS | INTEGER | updater\n\r\n", "LOG_LEVEL    | STRING  | updater        | no       | INSTANCE      | INFO\n"
						+ "MAX_SESSIONS | INTEGER | updater        | no       | SYSTEM        | 100\n\nDispatcher-1 > ");
	}

	@Test
	public void getsANameInBothScopesOrInOneOnTargets() throws Exception {
		// The lower-case name is accepted. Without a scope or target, both scopes are shown for
		// every instance, persistent first; updater_1 holds WARN while the others keep INFO. The
		// last command targets rater_1, yet dispatcher_1 answers it with the SYSTEM parameter
		// under the dispatcher type.
		String output = console("get_parameter log_level", "get_parameter LOG_LEVEL memory updater_1",
				"get_parameter MAX_SESSIONS persistent rater_1");
		assertHas(output, logLevelPersistent("dispatcher_2", "INFO"), logLevelPersistent("updater_1", "WARN"),
				logLevelPersistent("rater_1", "INFO") + "\n" + logLevelInMemory("dispatcher_1", "INFO", "INFO"),
				logLevelInMemory("updater_1", "WARN", "WARN") + "\n" + logLevelInMemory("rater_1", "INFO", "INFO")
						+ "\nDispatcher-1 > \n" + logLevelInMemory("updater_1", "WARN", "WARN") + "\nDispatcher-1 > \n"
						+ "Received from dispatcher_1\nName             | MAX_SESSIONS (persistent, dispatcher)\n"
						+ "Access           | read/write (SYSTEM)\nDefault value    | 100\nPersistent value | 100\n\nDispatcher-1 > ");
	}

	@Test
	public void anIndicatorCountsTheOperationsTheInstanceAnsweredAndHasNoPersistentValue() throws Exception {
		// The indicator counts the operations the rater answered, including the current get, so
		// the second query reads 2 where the first read 1. The lower-case name is also accepted.
		String output = console("get_parameter HCI_OPERATIONS memory rater", "get_parameter hci_operations memory rater_1",
				"get_parameter HCI_OPERATIONS persistent updater");
		assertHas(output, "Received from rater_1\nName         | HCI_OPERATIONS (memory, rater)\nAccess       | read only (INDICATOR)\n"
				+ "Memory value | 1\n", "(memory, rater)\nAccess       | read only (INDICATOR)\nMemory value | 2\n",
				"Received from updater_1\nIndicators have no persistent value.\n");
	}

	@Test
	public void getRefusesUnknownNamesScopesAndTargets() throws Exception {
		// The second argument is read as a scope and shown upper-cased in the error. A target list
		// may mix instances and types: dispatcher_1 answers that BATCH_SIZE is not defined there,
		// and updater_1 still answers.
		String output = console("get_parameter nothing", "get_parameter LOG_LEVEL dispatcher",
				"get_parameter BATCH_SIZE memory dispatcher_1 updater", "get_parameter LOG_LEVEL memory dispatcher_x");
		assertHas(output, "Unknown parameter: nothing\n\nUsage:\n\tget_parameter\n",
				"Unknown scope: DISPATCHER (expected MEMORY, PERSISTENT or ALL)\n",
				"Received from dispatcher_1\nParameter not defined on target dispatcher_1\n\nReceived from updater_1\nName          | BATCH_SIZE",
				"Invalid target: dispatcher_x\n");
	}

	@Test
	public void setInMemoryChangesTheTargetedInstancesOnly() throws Exception {
		// Only dispatcher_2 changes: its memory value becomes DEBUG while its initial value stays
		// INFO, and dispatcher_1 keeps INFO.
		String output = console("set_parameter log_level DEBUG memory dispatcher_2", "get_parameter LOG_LEVEL memory dispatcher");
		assertHas(output, "Dispatcher-1 > \n" + logLevelInMemory("dispatcher_2", "INFO", "DEBUG") + "\nDispatcher-1 > \n"
				+ logLevelInMemory("dispatcher_1", "INFO", "INFO") + "\n" + logLevelInMemory("dispatcher_2", "INFO", "DEBUG"));
	}

	@Test
	public void setPersistentOrAllStoresTheValue() throws Exception {
		// Scope all changes both the persistent and the memory value of BATCH_SIZE on the updater.
		// The final get shows that only rater_1's persistent LOG_LEVEL moved to ERROR.
		String output = console("set_parameter LOG_LEVEL ERROR persistent rater", "set_parameter BATCH_SIZE 42 all",
				"get_parameter LOG_LEVEL persistent");
		assertHas(output, "Dispatcher-1 > \n" + logLevelPersistent("rater_1", "ERROR") + "\nDispatcher-1 > ",
				"(persistent, updater)\nAccess           | read/write (INSTANCE_TYPE)\nDefault value    | 500\nPersistent value | 42\n\n"
						+ "Received from updater_1\nName          | BATCH_SIZE (memory, updater)\nAccess        | read/write\n"
						+ "Initial value | 500\nDefault value | 500\nMemory value  | 42\n",
				logLevelPersistent("dispatcher_1", "INFO") + "\n" + logLevelPersistent("dispatcher_2", "INFO") + "\n"
						+ logLevelPersistent("updater_1", "WARN") + "\n" + logLevelPersistent("rater_1", "ERROR"));
	}

	@Test
	public void setRefusesWrongValuesIndicatorsBadTargetsAndFixedParameters() throws Exception {
		// updater_1 refuses the non-integer value, while the console refuses the indicator before
		// sending and shows the usage. The persistent scope refuses updater_1 as a target, and
		// refuses updater for the SYSTEM parameter MAX_SESSIONS. CLUSTER_NAME with scope all is
		// refused in both scopes, with one answer per dispatcher instance.
		String output = console("set_parameter BATCH_SIZE lots", "set_parameter HCI_OPERATIONS 3",
				"set_parameter BATCH_SIZE 7 memory dispatcher_1", "set_parameter BATCH_SIZE 7 persistent updater_1",
				"set_parameter MAX_SESSIONS 7 persistent updater", "set_parameter CLUSTER_NAME other all", "get_parameter BATCH_SIZE");
		assertHas(output, "Received from updater_1\nInvalid value for parameter BATCH_SIZE.\n",
				"HCI_OPERATIONS is an indicator and cannot be changed.\n\nUsage:\n\tset_parameter <name> <value> [memory|",
				"Received from dispatcher_1\nParameter not defined on target dispatcher_1\n", "Invalid target: updater_1\n",
				"Invalid target: updater\n", "Received from dispatcher_1\nThe persistent value of CLUSTER_NAME cannot be changed.\n\n"
						+ "Received from dispatcher_1\nThe memory value of CLUSTER_NAME cannot be changed.\n\n"
						+ "Received from dispatcher_2\nThe memory value of CLUSTER_NAME cannot be changed.\n");
		// None of the refused values reached a table, so the closing "get_parameter BATCH_SIZE"
		// shows neither 7 nor lots.
		assertFalse(output, output.contains("| 7\n") || output.contains("| lots\n"));
	}

	@Test
	public void resetGivesThePersistentValueThenTheDefault() throws Exception {
		// The memory reset brings back WARN, which updater_1 holds as both its initial and its
		// persistent value. The persistent reset brings back the default INFO, while the memory
		// value stays WARN, as the closing get with scope all shows.
		String output = console("set_parameter LOG_LEVEL DEBUG memory updater_1", "reset_parameter log_level memory updater",
				"reset_parameter LOG_LEVEL persistent updater", "get_parameter log_level all updater");
		assertHas(output, logLevelInMemory("updater_1", "WARN", "DEBUG") + "\nDispatcher-1 > \n"
				+ logLevelInMemory("updater_1", "WARN", "WARN") + "\nDispatcher-1 > \n" + logLevelPersistent("updater_1", "INFO")
				+ "\nDispatcher-1 > \n" + logLevelPersistent("updater_1", "INFO") + "\n" + logLevelInMemory("updater_1", "WARN", "WARN"));
	}

	@Test
	public void resetRefusesIndicatorsAndFixedParameters() throws Exception {
		// A scope word other than memory, persistent or all is refused, and the error shows the
		// word upper-cased.
		String output = console("reset_parameter HCI_OPERATIONS", "reset_parameter CLUSTER_NAME persistent",
				"reset_parameter LOG_LEVEL everywhere");
		assertHas(output, "HCI_OPERATIONS is an indicator and cannot be changed.\n\nUsage:\n\treset_parameter <name> [memory|",
				"Received from dispatcher_1\nThe persistent value of CLUSTER_NAME cannot be changed.\n",
				"Unknown scope: EVERYWHERE (expected MEMORY, PERSISTENT or ALL)\n");
	}
}
