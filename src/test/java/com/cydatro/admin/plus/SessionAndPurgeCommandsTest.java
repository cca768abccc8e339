/*
 * Checks the commands on user sessions, user operations, object change logs, bulk-load files and
 * purges, as consoles print them against the core server from ServerConsoleTestBase. Most runs go
 * through squeezed, so the expected rows use single spaces between cells. The session counts
 * follow from three sessions held before any console runs, two of them for login operator, plus
 * one admin session per console run.
 */
package com.cydatro.admin.plus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.Locale;

import org.junit.Test;

import com.cydatro.hci.XMLUtils;

/** User sessions, user operations, change logs, bulk-load files and purges, against the stand-in core server. */
public class SessionAndPurgeCommandsTest extends ServerConsoleTestBase {

	/**
	 * The tool name on the sessions opened by the console's own logins, matched in rows S4 and S5.
	 */
	private static final String TOOL = "AdminPlus";

	/**
	 * Formats an ISO date the way the console shows session times: US medium date and time in this
	 * JVM's default time zone. This matches because the console runs with user.language=en and
	 * user.country=US.
	 */
	private static String shown(String date) {
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US).format(XMLUtils.parseDate(date));
	}

	@Test
	public void searchSessionsAllByLoginAndByLoginAndTool() throws Exception {
		// A console that types nothing, run only for its login, so the searches below also see its
		// session.
		console();
		// The three searches find 5 sessions, then 2 for login operator, then 1 for operator with
		// tool batch.
		String output = squeezed("search_user_sessions", "search_user_sessions operator", "search_user_sessions operator batch");
		assertTrue(output, output.contains("5 user session(s) found.\nSession id | Login | Tool "));
		assertTrue(output, output.contains("S1 | operator | webconsole | " + shown("2026-03-02T08:15:00") + " | "
				+ shown("2026-03-02T09:40:00")));
		assertTrue(output, output.matches("(?s).*S4 +\\| admin +\\| " + TOOL + " \\|.*S5 +\\| admin +\\| " + TOOL + " \\|.*"));
		assertTrue(output, output.contains("2 user session(s) found."));
		assertTrue(output, output.contains("1 user session(s) found.\nSession id | Login | Tool |"));
		assertTrue(output, output.contains("\nS2 | operator | batch | " + shown("2026-03-05T22:00:00")));
	}

	@Test
	public void deleteSessionsByIdAndByLogin() throws Exception {
		// Deleting S2 by id and then deleting by login operator each answer 1. The search then
		// finds 2 sessions, with no operator row left.
		String output = squeezed("delete_user_sessions -id S2", "delete_user_sessions -m operator", "search_user_sessions");
		assertTrue(output, output.contains("Received from updater_1\n1 user session(s) deleted.\nDispatcher-1 > \n"
				+ "Received from updater_1\n1 user session(s) deleted."));
		assertTrue(output, output.contains("2 user session(s) found."));
		assertFalse(output, output.contains("| operator |"));
	}

	@Test
	public void deleteUserOperationsAndObjectChangeLogsEchoTheDate() throws Exception {
		String output = squeezed("purge_user_operations 2026-03-01", "delete_object_change_logs 2026-03-01T12:00:00");
		// A date without a time is sent as midnight. The echo carries the offset as Z or ±hh:mm
		// depending on the zone, so the regex accepts both.
		assertTrue(output, output.matches("(?s).*User operations before 2026-03-01T00:00:00(Z|[+-]\\d\\d:\\d\\d) deleted\\..*"));
		assertTrue(output, output.matches("(?s).*Object change logs before 2026-03-01T12:00:00(Z|[+-]\\d\\d:\\d\\d) deleted\\..*"));
	}

	@Test
	public void bulkLoadFilesListedThenOneDeleted() throws Exception {
		// Deleting usage_20260302.dat, the one file in error, leaves the other two rows in their
		// order.
		String output = squeezed("get_files_to_bulk_load", "delete_file_to_bulk_load usage_20260302.dat", "get_files_to_bulk_load");
		assertTrue(output, output.contains("FILENAME | CREATION_DATE | INSTANCE_TYPE | IN_ERROR\n"));
		assertTrue(output, output.contains("rated_20260301.dat | 2026-03-01T02:00:00 | rater | false\n"
				+ "usage_20260302.dat | 2026-03-02T02:00:00 | updater | true\n"
				+ "usage_20260303.dat | 2026-03-03T02:00:00 | updater | false\n"));
		assertTrue(output, output.contains("File deleted."));
		assertTrue(output, output.contains("rated_20260301.dat | 2026-03-01T02:00:00 | rater | false\n"
				+ "usage_20260303.dat | 2026-03-03T02:00:00 | updater | false\n"));
	}

	@Test
	public void purgesOfIdempotencyJobRecordsAndChangeLists() throws Exception {
		// The change list purge up to 2026-01-01 finds nothing. purge_change_lists typed alone
		// prompts for the date, and the next line answers it, purging 3.
		String output = squeezed("purge_idempotency_storage 2026-03-01", "purge_job_record 2026-03-01",
				"purge_change_lists 2026-01-01", "purge_change_lists", "2026-03-01T12:00:00");
		assertTrue(output, output.matches("(?s).*Idempotency storage purge started at \\S+\n"
				+ "Idempotency storage purge ended at \\S+\n\nDispatcher-1 > .*"));
		assertTrue(output, output.matches("(?s).*Job record purge started at \\S+\nJob record purge ended at \\S+\n\nDispatcher-1 > .*"));
		assertTrue(output, output.contains("No change list to purge up to 2026-01-01T00:00:00."));
		assertTrue(output, output.contains("Purge change lists up to (yyyy-MM-dd or yyyy-MM-ddTHH:mm:ss): Change list purge started at "));
		assertTrue(output, output.contains("3 change list(s) purged up to 2026-03-01T12:00:00."));
	}

	@Test
	public void unknownSessionOrFileAndBadSessionSyntax() throws Exception {
		// -x is an unknown flag and -id takes a single id. No delete ran and S9 matched nothing,
		// so the search finds the 3 held sessions plus this console's.
		String output = squeezed("delete_user_sessions -id S9", "delete_file_to_bulk_load nope.dat", "delete_user_sessions -x S1",
				"delete_user_sessions -id S1 S3", "search_user_sessions");
		assertTrue(output, output.contains("Received from updater_1\nNo matching user session."));
		assertTrue(output, output.contains("File not deleted: file 'nope.dat' not found"));
		assertTrue(output, output.contains("Invalid syntax: use -id <sessionId> or -m <login> [toolName [sessionId]].\n\nUsage:\n"
				+ "\tdelete_user_sessions -id <sessionId>\n\tdelete_user_sessions -m <login> [toolName [sessionId]]\n"));
		assertTrue(output, output.contains("4 user session(s) found."));
	}

	@Test
	public void badDatesAreRefusedBeforeSending() throws Exception {
		// The console rejects every date itself, so no request reaches the server: no "Received
		// from" and no purge start appear.
		String output = squeezed("purge_user_operations 2026-13-45", "delete_object_change_logs yesterday",
				"purge_idempotency_storage bad", "purge_job_record 1.3.2026", "purge_change_lists 31/12/2026");
		assertTrue(output, output.contains("Invalid date '2026-13-45' (yyyy-MM-dd or yyyy-MM-ddTHH:mm:ss expected).\n\nUsage:\n"
				+ "\tpurge_user_operations <toDate>\n"));
		assertTrue(output, output.contains("Invalid date 'yesterday' "));
		// The idempotency storage and job record purges call the date a reference date in their
		// errors.
		assertTrue(output, output.contains("Invalid reference date 'bad' "));
		assertTrue(output, output.contains("Invalid reference date '1.3.2026' "));
		assertTrue(output, output.contains("Invalid date '31/12/2026' "));
		assertFalse(output, output.contains("Received from"));
		assertFalse(output, output.contains("purge started"));
	}
}
