/*
 * Sends refresh, cache reset, cache warm-up, SQL connection, log and thread dump commands to a
 * logged-in console and checks each instance's reply by its "Received from" header. The tests use
 * the helpers of ServerConsoleTestBase; console returns the output for the typed lines, and count
 * turns expected replies into exact numbers. Default targets, type targets (dispatcher, updater,
 * rater) and instance ids are compared, as are targets the console rejects without sending
 * anything.
 */
package com.cydatro.admin.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Refreshes, cache reset and warm-up, SQL connections, log traces and thread dumps, against the stand-in core server. */
public class CacheLogAndDumpCommandsTest extends ServerConsoleTestBase {

	/**
	 * Counts occurrences by splitting on the quoted text with limit -1, so trailing empty pieces
	 * are kept: "aXbX" split on X gives ["a", "b", ""], so the count is 2.
	 */
	private static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	private static void assertContains(String output, String... parts) {
		for (String part : parts) {
			assertTrue(part + " in:\n" + output, output.contains(part));
		}
	}

	@Test
	public void refreshRatersAndTransactionServiceTypesOnTheirOwnInstance() throws Exception {
		// Without a target refresh_rater is answered by dispatcher_1; exactly two replies rule out
		// any extra instance answering.
		String output = console("refresh_rater", "refresh_transserv_type_list updater_1");
		assertContains(output, "Received from dispatcher_1\nRaters refreshed.\n",
				"Received from updater_1\nTransaction service type list refreshed.\n");
		assertEquals(output, 2, count(output, "Received from"));
	}

	@Test
	public void refreshTaxCacheByDefaultTypeIdAndAMalformedTarget() throws Exception {
		String output = console("refresh_tax_cache", "refresh_tax_cache dispatcher", "refresh_tax_cache rater_1",
				"refresh_tax_cache rater_x");
		// The three "refreshed" replies are updater_1 and rater_1 from the default target plus
		// rater_1 named explicitly; the dispatcher type reaches both dispatchers, and both report
		// failure.
		assertContains(output, "Received from updater_1\nTax cache refreshed.\nReceived from rater_1\nTax cache refreshed.\n",
				"Received from dispatcher_1\nTax cache refresh failed.\nReceived from dispatcher_2\nTax cache refresh failed.\n",
				"Invalid target: rater_x");
		assertEquals(output, 3, count(output, "Tax cache refreshed."));
	}

	@Test
	public void refreshVatRulesCacheByDefaultTypeIdAndAMalformedTarget() throws Exception {
		// rv and rvc are shortcuts; updater_1 answers twice (default and the updater type), making
		// two of the three successes, while dispatcher_2 reports failure.
		String output = console("refresh_vat_rules_cache", "rv updater", "rvc dispatcher_2", "rv x");
		assertContains(output, "Received from dispatcher_2\nVAT rules cache refresh failed.\n", "Invalid target: x");
		assertEquals(output, 3, count(output, "VAT rules cache refreshed."));
		assertEquals(output, 2, count(output, "Received from updater_1\nVAT rules cache refreshed."));
	}

	@Test
	public void refreshSqlConnectionsByDefaultTypeIdAndAMalformedTarget() throws Exception {
		// "rater_" has no number after the underscore, so it is invalid; the three successes are
		// updater_1 and rater_1 by default plus rater_1 through the rater type.
		String output = console("refresh_sql_connections", "refresh_sql_connections dispatcher_1",
				"refresh_sql_connections rater", "refresh_sql_connections rater_");
		assertContains(output, "Received from updater_1\nSQL connections refreshed.\nReceived from rater_1\nSQL connections refreshed.\n",
				"Received from dispatcher_1\nSQL connections refresh failed.\n", "Invalid target: rater_");
		assertEquals(output, 3, count(output, "SQL connections refreshed."));
	}

	@Test
	public void resetCachesByDefaultTypeIdAndAMalformedTarget() throws Exception {
		String output = console("reset_caches", "rc dispatcher", "resetc updater_1", "reset_caches foo");
		// Four replies for the default target, two for the dispatcher type and one for updater_1
		// make seven; updater_1 appears in the default and the explicit call.
		assertEquals(output, 4 + 2 + 1, count(output, "Caches reset."));
		assertEquals(output, 2, count(output, "Received from updater_1\nCaches reset."));
		assertContains(output, "Invalid target: foo");
	}

	@Test
	public void cacheWarmupRunsOnTheRatersOnceAtATime() throws Exception {
		// Both replies come from rater_1, though the second call names dispatcher_1; the second
		// reports that the warm-up could not be started.
		String output = console("start_cache_warmup", "start_cache_warmup dispatcher_1");
		assertContains(output, "Received from rater_1\nCache warm-up started.\n",
				"Received from rater_1\nCache warm-up could not be started.\n");
		assertEquals(output, 2, count(output, "Received from"));
	}

	@Test
	public void disconnectAndReconnectAnSqlConnectionThenDisconnectItTwice() throws Exception {
		// "Disconnect" with a capital letter is accepted: the four successes are disconnect 1 and
		// reconnect 1 on updater_1, plus the default target's updater_1 and rater_1 for connection
		// 2, so rater_1 then refuses a second disconnect.
		String output = console("admin_sql_connection disconnect 1 updater_1", "admin_sql_connection reconnect 1 updater_1",
				"admin_sql_connection Disconnect 2", "admin_sql_connection disconnect 2 rater_1");
		assertEquals(output, 4, count(output, "SQL connection operation done."));
		assertContains(output, "Received from updater_1\nSQL connection operation done.\nReceived from rater_1\nSQL connection operation done.\n",
				"Received from rater_1\nSQL connection operation failed: The SQL connection 2 is already disconnected.\n");
	}

	@Test
	public void sqlConnectionRefusesAnUnknownOperationConnectionOrTarget() throws Exception {
		// 0 and "one" are refused by the console because ids start at 1, while 3 is sent on:
		// updater_1 accepts it and rater_1, having two connections, refuses; the updater type and
		// the hyphenated id are refused as targets.
		String output = console("admin_sql_connection close 1", "admin_sql_connection disconnect 0",
				"admin_sql_connection disconnect one", "admin_sql_connection disconnect 3",
				"admin_sql_connection disconnect 1 dispatcher_1", "admin_sql_connection disconnect 1 updater",
				"admin_sql_connection disconnect 1 updater-1");
		assertContains(output, "Unknown operation close: use disconnect or reconnect.",
				"Invalid URI id 0: integer >= 1 expected.", "Invalid URI id one: integer >= 1 expected.",
				"Usage:\n\tadmin_sql_connection disconnect|reconnect <uriId> [instanceId ...]",
				"Received from updater_1\nSQL connection operation done.\n",
				"Received from rater_1\nSQL connection operation failed: Unknown SQL connection 3 on rater_1 (2 connections).\n",
				"Received from dispatcher_1\nSQL connection operation failed: Unknown SQL connection 1 on dispatcher_1 (0 connections).\n",
				"Only instance ids are allowed as targets, not updater.", "Malformed instance id: updater-1");
	}

	@Test
	public void getLogsGivesTheLastTracesOfEachInstance() throws Exception {
		String output = console("refresh_tax_cache rater_1", "get_logs HCI 2 rater_1 dispatcher_1", "get_logs AUDIT 1");
		// A trace line is a timestamp to the second, the user admin, then the operation name.
		String trace = "\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d admin ";
		// The last two traces of rater_1 are the earlier tax cache refresh and the get_logs call
		// itself; dispatcher_1's are a system status query and the same get_logs call.
		assertTrue(output, output.matches("(?s).*Received from rater_1\n\nLog traces: 2\n\n" + trace + "RefreshTaxCacheOp\n"
				+ trace + "GetLogTracesOp\n\n.*"));
		assertTrue(output, output.matches("(?s).*Received from dispatcher_1\n\nLog traces: 2\n\n" + trace + "GetSystemStatusOp\n"
				+ trace + "GetLogTracesOp\n\n.*"));
		assertContains(output, "Received from dispatcher_2\nNo logs available.\nReceived from updater_1\n\nNo log trace.\n");
	}

	@Test
	public void getLogsRefusesAnUnknownDestinationABadCountOrTarget() throws Exception {
		// Each bad argument is refused before anything is sent, so no "Received from" appears.
		String output = console("get_logs hci", "get_logs HCI 0", "get_logs HCI ten updater_1", "get_logs HCI 5 foo");
		assertContains(output, "Unknown log destination: hci", "Invalid maximum count: 0", "Invalid maximum count: ten",
				"Invalid target: foo");
		assertEquals(output, 0, count(output, "Received from"));
	}

	@Test
	public void threadDumpOfAnInstance() throws Exception {
		String output = console("thread_dump dispatcher_2");
		// The header names the instance id, its display name in brackets and a timestamp, then a
		// blank line and the first quoted thread name.
		assertTrue(output, output.matches("(?s).*Received from dispatcher_2\nThread dump of dispatcher_2 \\(Dispatcher-2\\) at [-0-9T:]+\n\n\".*"));
		assertContains(output, "standin.CachesAndLogs.threadDump(");
		assertEquals(output, 1, count(output, "Received from"));
	}

	@Test
	public void aStoppedInstanceFails() throws Exception {
		// After rater_1 is stopped every command aimed at it reports failure, while updater_1
		// still succeeds.
		String output = console("server stop rater_1", "refresh_tax_cache", "start_cache_warmup", "admin_sql_connection disconnect 1");
		assertContains(output, "Received from updater_1\nTax cache refreshed.\nReceived from rater_1\nTax cache refresh failed.\n",
				"Received from rater_1\nCache warm-up could not be started.\n",
				"Received from rater_1\nSQL connection operation failed: The instance rater_1 is stopped.\n");
	}
}
