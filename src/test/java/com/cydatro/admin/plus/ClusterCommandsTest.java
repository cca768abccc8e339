/*
 * Runs AdminPlus against the core server of ServerConsoleTestBase and checks login, ping, list,
 * server status and stop, debug output and the loss of the server. Most tests use console, which
 * starts a logged-in session and returns its output, while the login and server-loss tests start
 * without a login or keep the process to act between lines. Reply counts rely on count, which
 * keeps trailing empty pieces so that a match at the very end is counted.
 */
package com.cydatro.admin.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.cydatro.admin.ProgramRunner;

/** Log in, ping, list, server status and stop, against the stand-in core server. */
public class ClusterCommandsTest extends ServerConsoleTestBase {

	private static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void startLogsInAndThePromptNamesTheInstance() throws Exception {
		String output = console("whoami");
		assertTrue(output, output.contains("User admin identified."));
		assertTrue(output, output.contains("Dispatcher-1 > I am admin and I come from: http://"));
	}

	@Test
	public void wrongPasswordThenRightOneListsTheFailedAttempt() throws Exception {
		// The first login fails, so whoami shows an empty user; the successful login then lists
		// exactly one failed attempt from 127.0.0.1.
		String output = run(new String[] { "login admin wrong", "whoami", "login admin admin" }, "localhost", port()).output;
		assertTrue(output, output.contains("Invalid login or password."));
		assertTrue(output, output.contains("I am  and I come from"));
		assertTrue(output, output.contains("User admin identified."));
		assertTrue(output, output.contains("Failed authentications since your last login:"));
		assertEquals(output, 1, count(output, " from 127.0.0.1"));
	}

	@Test
	public void pingByDefaultTypeAndIdAndAMalformedTarget() throws Exception {
		String output = console("ping", "ping dispatcher", "ping updater_1", "ping dispatcher_x");
		// Four replies for the default target, two for the dispatcher type and one for updater_1
		// make seven; the malformed target gets none.
		assertEquals(output, 4 + 2 + 1, count(output, "Server is alive."));
		assertTrue(output, output.contains("Received from updater_1\nServer is alive.\nDispatcher-1 > "));
		assertTrue(output, output.contains("Invalid target: dispatcher_x"));
	}

	@Test
	public void listShowsTheInstancesWithTheMasterMarked() throws Exception {
		String output = console("list");
		assertTrue(output, output.contains("Received from dispatcher_1"));
		// dispatcher_1's row must show an HCI address on the test server's port and end with
		// RUNNING (master).
		assertTrue(output, output.matches("(?s).*dispatcher_1 +\\| .*\\| HCI@http://[^ ]+:" + port() + " .*RUNNING \\(master\\)\n.*"));
		assertTrue(output, output.matches("(?s).*updater_1 .*RUNNING\n.*"));
	}

	@Test
	public void serverStatusAndStop() throws Exception {
		// After dispatcher_2 is stopped, ping reports it down and list shows it STOPPED; an
		// unknown server and the restart operation are refused.
		String output = console("server status dispatcher_2", "server stop dispatcher_2", "ping dispatcher", "list",
				"server stop dispatcher_9", "server restart dispatcher_2");
		assertTrue(output, output.contains("dispatcher_2 is running since"));
		assertTrue(output, output.contains("Memory: "));
		assertTrue(output, output.contains("Stopping dispatcher_2..."));
		assertTrue(output, output.contains("Received from dispatcher_2\nServer is down."));
		assertTrue(output, output.matches("(?s).*dispatcher_2 .*STOPPED\n.*"));
		assertTrue(output, output.contains("Unknown server: dispatcher_9"));
		assertTrue(output, output.contains("Unknown operation: restart"));
	}

	@Test
	public void debugModePrintsTheEnvelopesWithThePasswordMasked() throws Exception {
		String output = console("debug", "ping dispatcher_1");
		assertTrue(output, output.contains("Sent:\n<envelope>"));
		assertTrue(output, output.contains("<PingOp>"));
		assertTrue(output, output.contains("Received:\n<envelope>"));
		assertTrue(output, output.contains("<PingResult>"));
		// The envelope carries the password only as ****.
		assertTrue(output, output.contains("<password>****</password>"));
		assertFalse(output, output.contains("admin</password>"));
	}

	@Test
	public void serverDownGivesTheCommunicationFailure() throws Exception {
		Process process = start("localhost", port(), "admin", "admin");
		OutputStream stdin = process.getOutputStream();
		// Waiting for the prompt ensures the login has finished before the server goes away.
		readUntil(process, "Dispatcher-1 > ");
		// Stopping at once makes both the ping and the new login meet an unreachable server.
		server.stop(0);
		stdin.write("ping\nlogin admin admin\n".getBytes(StandardCharsets.UTF_8));
		stdin.close();
		String output = ProgramRunner.finish(process).output;
		assertTrue(output, output.contains("Unable to recover system status from Core Server"));
		assertTrue(output, output.contains("Cannot reach the core server at"));
	}
}
