/*
 * Drives the updater's four jobs (activation, charging contract activation, cleanup and allowance
 * purge) through consoles started by ServerConsoleTestBase, and checks the text they print.
 * Single-console tests type all their lines into one run and match the combined output. The stop
 * tests use whileRunning to keep one console inside a running job while a second console types its
 * lines. Counts within a test build on the commands run earlier in that same test, because later
 * runs see what earlier runs changed.
 */
package com.cydatro.admin.plus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.cydatro.admin.ProgramRunner;

/** The long-running jobs of the active updater: starts, stops from another console, and their errors. */
public class JobCommandsTest extends ServerConsoleTestBase {

	/**
	 * String.matches must match the whole text, so the regex is wrapped in .* on both sides. The
	 * (?s) flag lets . cross line breaks, so the pattern may sit anywhere in multi-line output.
	 */
	private static boolean has(String output, String regex) {
		return output.matches("(?s).*" + regex + ".*");
	}

	/** Types the start line in one console and, once its job has started, the lines in another; answers both outputs. */
	private String[] whileRunning(String start, String... lines) throws Exception {
		// A live process is started here because console() returns only the output of a run that
		// has already finished.
		Process job = start("localhost", port(), "admin", "admin");
		// Closing stdin after writing the start line and quit ends the input, so the console reads
		// the start line, then quit, then end of input.
		try (OutputStream stdin = job.getOutputStream()) {
			stdin.write((start + "\nquit\n").getBytes(StandardCharsets.UTF_8));
		}
		// Blocks until the job reports that it began, so the second console's lines reach the
		// updater while the job is still running. The text read here is removed from the stream,
		// so it is prepended to the rest in the return value.
		String seen = readUntil(job, " started at ");
		// This console runs to completion in the meantime, and its stop line ends the job in the
		// first console.
		String other = console(lines);
		// finish collects what the first console prints after the read point, up to its exit.
		return new String[] { seen + ProgramRunner.finish(job).output, other };
	}

	@Test
	public void startActivationActivatesThePendingSubscriptionsDueByTheDate() throws Exception {
		// The first date makes 2 subscriptions due, and the later date activates 3 more. The third
		// run repeats that date and activates 0, because subscriptions already activated are no
		// longer pending.
		String output = console("start_activation 2026-02-28 20", "start_activation 2026-12-31 20", "start_activation 2026-12-31 0");
		assertTrue(output, has(output, "Activation started at [0-9T:-]{19}\nActivation ended at [0-9T:-]{19}\nSubscriptions activated: 2\n"));
		assertTrue(output, output.contains("Subscriptions activated: 3\n"));
		assertTrue(output, output.contains("Subscriptions activated: 0\n"));
		// No run is stopped here: with throughput 20 or 0, each run ends by itself.
		assertFalse(output, output.contains("stopped"));
	}

	@Test
	public void startChargingContractActivationPromptsForItsArguments() throws Exception {
		// Typed alone, the long command prompts for the date and then the throughput, which the
		// next two lines answer. start_cc_activation is the short form that takes both inline.
		String output = console("start_charging_contract_activation", "2026-03-01", "20", "start_cc_activation 2026-12-31 0");
		assertTrue(output, output.contains("Activate charging contracts up to date (yyyy-MM-dd or yyyy-MM-ddTHH:mm:ss): "));
		assertTrue(output, has(output, "Charging contract activation ended at [0-9T:-]{19}\nCharging contracts activated: 2\n"));
		// Pins the order: the prompted run up to 2026-03-01 activates 2 before the later run
		// activates 6.
		assertTrue(output, has(output, "Charging contracts activated: 2\n.*Charging contracts activated: 6\n"));
	}

	@Test
	public void startCleanupCleansTheSubscriptionsEndedBeforeTheDate() throws Exception {
		String output = console("start_cleanup 2026-08-01 20", "start_cleanup 2027-01-01 0");
		assertTrue(output, has(output, "Cleanup started at [0-9T:-]{19}\nCleanup ended at [0-9T:-]{19}\nSubscriptions cleaned up: 2\n"));
		assertTrue(output, output.contains("Subscriptions cleaned up: 3\n"));
	}

	@Test
	public void startPurgeAllowancesPurgesUpToTheDateOrTheServersLimit() throws Exception {
		// The first purge, limited to 2026-04-30, purges 2 of 8 allowances. The second asks for
		// 2027-01-31, but the server adapts the date to 2026-12-01. It then visits only 6
		// allowances, because the 2 purged ones are gone.
		String output = console("start_purge_allowances 2026-04-30 20", "start_purge_allowances 2027-01-31 0");
		assertTrue(output, has(output, "Allowance purge ended at [0-9T:-]{19}\nStatus +performed\nReference date +2026-04-30\n"
				+ "Visited charging contracts +8\nVisited allowances +8\nPurged allowances +2\nFailures +0\n"));
		assertTrue(output, has(output, "Reference date +2027-01-31\nAdapted reference date +2026-12-01\n"
				+ "Visited charging contracts +8\nVisited allowances +6\nPurged allowances +6\n"));
	}

	@Test
	public void stopActivationWhileItRuns() throws Exception {
		// Both start lines use throughput 1, so the job is still running when the second console's
		// lines arrive. That console's own start is refused, its first stop ends the job, and its
		// second stop finds nothing running.
		String[] output = whileRunning("start_activation 2026-12-31 1", "start_activation 2026-12-31 1", "stop_activation",
				"stop_activation");
		// How many subscriptions are activated before the stop depends on timing, so any count
		// from 1 to 4 is accepted.
		assertTrue(output[0], has(output[0], "Subscriptions activated: [1-4]\nActivation was stopped.\n"));
		assertTrue(output[1], output[1].contains("Activation ended at "));
		assertTrue(output[1], output[1].contains("Received from updater_1\nA subscription activation is already running."));
		assertTrue(output[1], has(output[1], "Received from updater_1\nActivation stopped at [0-9T:-]{19}\n"));
		assertTrue(output[1], output[1].contains("Received from updater_1\nNo activation is running."));
	}

	@Test
	public void stopChargingContractActivationWhileItRuns() throws Exception {
		String[] output = whileRunning("start_cc_activation 2026-12-31 1", "start_cc_activation 2026-12-31 1",
				"stop_charging_contract_activation", "stop_cc_activation");
		// As with activation, the count reached before the stop depends on timing, hence the range
		// 1 to 7.
		assertTrue(output[0], has(output[0], "Charging contracts activated: [1-7]\nCharging contract activation was stopped.\n"));
		assertTrue(output[1], output[1].contains("A charging contract activation is already running."));
		assertTrue(output[1], output[1].contains("Charging contract activation stopped at "));
		assertTrue(output[1], output[1].contains("No charging contract activation is running."));
	}

	@Test
	public void stopCleanupWhileItRuns() throws Exception {
		String[] output = whileRunning("start_cleanup 2027-01-01 1", "start_cleanup 2027-01-01 1", "stop_cleanup", "stop_cleanup");
		assertTrue(output[0], has(output[0], "Subscriptions cleaned up: [1-4]\nCleanup was stopped.\n"));
		assertTrue(output[1], output[1].contains("A subscription cleanup is already running."));
		assertTrue(output[1], output[1].contains("Cleanup stopped at "));
		assertTrue(output[1], output[1].contains("No cleanup is running."));
	}

	@Test
	public void stopPurgeAllowancesWhileItRuns() throws Exception {
		String[] output = whileRunning("start_purge_allowances 2027-01-31 1", "start_purge_allowances 2027-01-31 1",
				"stop_purge_allowances", "stop_purge_allowances");
		// The purge report shows the status stopped and a timing-dependent number of purged
		// allowances.
		assertTrue(output[0], has(output[0], "Status +stopped\n.*Purged allowances +[1-7]\n"));
		assertTrue(output[1], output[1].contains("An allowance purge is already running."));
		assertTrue(output[1], output[1].contains("Allowance purge stopped at "));
		assertTrue(output[1], output[1].contains("No allowance purge is running."));
	}

	@Test
	public void badArgumentsAreRefusedWithTheUsageAndAStoppedUpdaterIsUnavailable() throws Exception {
		// The first three lines fail local checks: month 13, a non-numeric throughput and a
		// negative throughput. The two stop commands refuse a parameter. After "server stop
		// updater_1", the last two commands reach the stopped instance.
		String output = console("start_activation 2026-13-45 1", "start_cleanup 2026-01-01 abc", "start_purge_allowances 2026-01-01 -2",
				"stop_cleanup now", "stop_purge_allowances now", "server stop updater_1", "start_cc_activation 2026-12-31 0",
				"stop_activation");
		assertTrue(output, output.contains("Invalid date: 2026-13-45 (yyyy-MM-dd or yyyy-MM-ddTHH:mm:ss expected)\n\nUsage:\n"
				+ "\tstart_activation <toDate> <maxThroughput>\n"));
		assertTrue(output, output.contains("Invalid maximum throughput: abc (integer >= 0 expected)\n\nUsage:\n\tstart_cleanup "));
		assertTrue(output, output.contains("Invalid maximum throughput: -2 (integer >= 0 expected)"));
		assertTrue(output, output.contains("This command takes no parameter.\n\nUsage:\n\tstop_cleanup\n"));
		assertTrue(output, output.contains("This command takes no parameter.\n\nUsage:\n\tstop_purge_allowances\n"));
		// The charging contract activation still prints its end line before the unavailable
		// answer.
		assertTrue(output, has(output, "Charging contract activation ended at [0-9T:-]{19}\n\nReceived from updater_1\n"
				+ "Server unavailable: The instance updater_1 is stopped.\n.*Received from updater_1\n"
				+ "Server unavailable: The instance updater_1 is stopped."));
		// The invalid date kept the activation from starting at all.
		assertFalse(output, output.contains("Activation started"));
	}
}
