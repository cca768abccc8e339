/*
 * Checks the dispatcher client list, per-client operation statistics and the filtered metric
 * history through a logged-in console. Client rows seeded with fixed values are compared exactly,
 * while rows for consoles started by the tests vary in port, pid and time and are matched by
 * pattern. One test starts a second console as operator so that both appear as clients, then quits
 * it in a finally block.
 */
package com.cydatro.admin.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;

import org.junit.Test;

import com.cydatro.admin.ProgramRunner;

/** Dispatcher clients, their statistics and the metric history, against the stand-in core server. */
public class ClientAndMetricCommandsTest extends ServerConsoleTestBase {

	private static final String CONSOLE_ROW = "(?s).*\n3 \\| 127\\.0\\.0\\.1 +\\| \\d+ +\\| admin +\\| \\d+ +\\| enabled +\\| 20.*";
	/**
	 * The two seeded clients of dispatcher_1; client 2 is disabled, which later keeps it out of
	 * the statistics.
	 */
	private static final String SEEDED_ROWS = "1 | 127.0.0.21 | 40121 | batch | 3071 | enabled | 2026-12-01T06:00:00 | 2026-12-17T06:00:00\n"
			+ "2 | 127.0.0.22 | 40122 | report | 3112 | disabled | 2026-12-02T07:30:00 | 2026-12-17T07:30:00\n";
	@Test
	public void listClientsOfTheMasterAndOfOneDispatcher() throws Exception {
		// dispatcher_2 holds a different seeded client as row 1 and lists this console as row 2;
		// updater_1 is refused because only dispatchers are allowed as targets.
		String output = squeezed("list_clients", "list_clients dispatcher_2", "list_clients updater_1");
		assertTrue(output, output.contains("Received from dispatcher_1\nID | HOST | PORT | NAME | PID | STATISTICS | STARTED "));
		assertTrue(output, output.contains(SEEDED_ROWS));
		assertTrue(output, output.matches(CONSOLE_ROW));
		assertTrue(output, output.contains("Received from dispatcher_2\n"));
		assertTrue(output, output.contains("1 | 127.0.0.23 | 40123 | batch | 3208 | enabled | 2026-12-03T08:00:00"));
		assertTrue(output, output.matches("(?s).*\n2 \\| 127\\.0\\.0\\.1 +\\| \\d+ +\\| admin \\|.*"));
		assertTrue(output, output.contains("Invalid target (dispatchers only): updater_1"));
	}

	@Test
	public void eachConsoleIsAClientOfItsOwn() throws Exception {
		Process other = start("localhost", port(), "operator", "operator");
		try {
			// Waiting for the second console's prompt ensures it has logged in and is listed
			// before this console asks.
			readUntil(other, "Dispatcher-1 > ");
			String output = squeezed("list_clients");
			// The operator console, connected first, is client 3 with its own process id; this
			// console becomes client 4.
			assertTrue(output, output.matches("(?s).*\n3 \\| 127\\.0\\.0\\.1 +\\| \\d+ +\\| operator \\| " + other.pid() + " .*"));
			assertTrue(output, output.matches("(?s).*\n4 \\| 127\\.0\\.0\\.1 +\\| \\d+ +\\| admin +\\| \\d+ .*"));
		}
		finally {
			// Quitting and collecting the operator console ensures it does not outlive the test.
			try (OutputStream stdin = other.getOutputStream()) {
				stdin.write("quit\n".getBytes());
			}
			ProgramRunner.finish(other);
		}
	}

	@Test
	public void fetchShowsTheListAndAsksForAClientThenStarTakesTheEnabledOnes() throws Exception {
		// Without an argument the client list is shown and a client is asked for; "*" takes
		// clients 1 and 3, but not the disabled client 2.
		String output = squeezed("fetch_client_statistics", "*");
		assertTrue(output, output.contains(SEEDED_ROWS));
		assertTrue(output, output.contains("\nClient id, host:port, or * for all: \nReceived from dispatcher_1\n"
				+ "Statistics of client 1 (batch, 127.0.0.21:40121, pid 3071)\nOperations: 0\n"));
		assertTrue(output, output.matches("(?s).*Statistics of client 3 \\(admin, 127\\.0\\.0\\.1:\\d+, pid \\d+\\)\n"
				+ "Operations: \\d+, last at 20.*"));
		assertFalse(output, output.contains("Statistics of client 2 "));
	}

	@Test
	public void fetchByNumberAndByHostAndPortCountsTheClientsOperations() throws Exception {
		String output = squeezed("fetch_client_statistics 3", "fetch_client_statistics 3 127.0.0.21:40121");
		assertTrue(output, output.contains(" FetchClientStatisticsOp: 1\n GetParametersOp: 1\n"));
		assertTrue(output, output.contains(" ListClientsOp: 1\n"));
		assertTrue(output, output.contains(" FetchClientStatisticsOp: 2\n"));
		assertTrue(output, output.contains(" ListClientsOp: 2\n"));
		assertTrue(output, output.contains("Statistics of client 1 (batch, 127.0.0.21:40121, pid 3071)"));
	}

	@Test
	public void fetchRefusesAClientNotListedOrWithoutStatistics() throws Exception {
		// Unlisted id 9, disabled client 2, a wrong port and the non-number x each give the same
		// refusal, so it appears exactly four times and no statistics are printed.
		String output = squeezed("fetch_client_statistics 9", "fetch_client_statistics 2", "fetch_client_statistics 127.0.0.21:1",
				"fetch_client_statistics x");
		assertEquals(output, 4, output.split("Invalid client selection: give \\* or the id or host:port of a listed client", -1).length - 1);
		assertTrue(output, output.contains("\tfetch_client_statistics <client id>|<host>:<port> ..."));
		assertFalse(output, output.contains("Statistics of client"));
	}

	@Test
	public void metricsAllByDateByStatusAndByValue() throws Exception {
		// A filter is name, operator and value; date=2026-12-15 matches two readings of that day,
		// and the two filters of the last line must both hold, leaving the 410-operation reading.
		String output = squeezed("list_metrics", "list_metrics date=2026-12-15", "list_metrics status=warning",
				"list_metrics date<2026-12-16 operations>400");
		assertTrue(output, output.contains("Received from updater_1\nMetrics found: "));
		assertTrue(output, output.contains("DATE | STATUS | OPERATIONS | FAILURES | SESSIONS\n"));
		assertTrue(output, output.contains("2026-12-14T08:00:00 | ok | 120 | 0 | 3\n"));
		assertTrue(output, output.contains("2026-12-16T08:00:00 | ok | 515 | 0 | 5\n"));
		assertTrue(output, output.contains("Metrics found: 2\nDATE | STATUS |"
				+ " OPERATIONS | FAILURES | SESSIONS\n--------------------+----------+------------+----------+---------\n"
				+ "2026-12-15T08:00:00 | warning | 340 | 1 | 4\n"
				+ "2026-12-15T20:00:00 | critical | 410 | 2 | 2\n"));
		// The separator under STATUS is one dash shorter here than in the two-row table, because
		// the widest status shown is "warning" rather than "critical".
		assertTrue(output, output.contains("Metrics found: 1\nDATE | STATUS | OPERATIONS | FAILURES | SESSIONS\n"
				+ "--------------------+---------+------------+----------+---------\n"
				+ "2026-12-15T08:00:00 | warning | 340 | 1 | 4\n"));
		assertTrue(output, output.contains("Metrics found: 1\nDATE | STATUS | OPERATIONS | FAILURES | SESSIONS\n"
				+ "--------------------+----------+------------+----------+---------\n"
				+ "2026-12-15T20:00:00 | critical | 410 | 2 | 2\n"));
	}

	@Test
	public void metricsGrowWithTheOperationsAndTakeTheStoppedInstancesAsFailures() throws Exception {
		// Readings after the latest seeded one can only come from this test's operations; the
		// pattern expects a warning reading with 1 failure and 5 sessions.
		String output = squeezed("server stop rater_1", "ping", "ping", "ping", "ping", "ping",
				"list_metrics date>2026-12-16T08:00:01 status=warning");
		assertTrue(output, output.matches("(?s).*Metrics found: [1-9]\\d*\n.*\n20\\d\\d-\\d\\d-\\d\\dT[0-9:]+ \\| warning \\| \\d+ +\\| 1 +\\| 5\n.*"));
	}

	@Test
	public void aBadFilterIsRefused() throws Exception {
		// An unknown status, an unknown metric and the <= operator are refused by the console with
		// its usage; a malformed date or number is sent on and refused by updater_1.
		String output = squeezed("list_metrics status=bad", "list_metrics speed>3", "list_metrics date<=2026-12-15",
				"list_metrics date=yesterday", "list_metrics sessions=many");
		assertTrue(output, output.contains("status=bad\n\nUsage:\n\tlist_metrics [<name><op><value> ...]\n"));
		assertTrue(output, output.contains("\t status values: (ok, warning, critical)\n\t metrics: (operations, failures, sessions)\n"));
		assertTrue(output, output.contains("speed>3\n\nUsage:"));
		assertTrue(output, output.contains("date<=2026-12-15\n\nUsage:"));
		assertTrue(output, output.contains("Received from updater_1\nInvalid date: yesterday"));
		assertTrue(output, output.contains("Received from updater_1\nInvalid sessions: many"));
	}
}
