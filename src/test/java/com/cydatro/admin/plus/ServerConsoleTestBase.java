package com.cydatro.admin.plus;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import com.cydatro.admin.ProgramRunner;
import com.sun.net.httpserver.HttpServer;

import standin.CoreServer;

/** Starts a stand-in core server on a free port of this machine for each test, and runs consoles against it. */
public abstract class ServerConsoleTestBase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = CoreServer.start(0);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	protected String port() {
		return String.valueOf(server.getAddress().getPort());
	}

	/** Runs a console started with "localhost <port> admin admin", typing the lines; returns what it printed. */
	protected String console(String... lines) throws Exception {
		return run(lines, "localhost", port(), "admin", "admin").output;
	}

	/** As console, with the runs of spaces folded: they follow the widths of table columns. */
	protected String squeezed(String... lines) throws Exception {
		return console(lines).replaceAll(" {2,}", " ");
	}

	protected ProgramRunner.Result run(String[] lines, String... args) throws Exception {
		return ProgramRunner.run(folder.getRoot(), properties(), String.join("\n", lines) + "\n", AdminPlus.class.getName(), args);
	}

	protected Process start(String... args) throws Exception {
		return ProgramRunner.start(folder.getRoot(), properties(), AdminPlus.class.getName(), args);
	}

	/** Reads the process's output until the text appears; answers what it read. */
	protected static String readUntil(Process process, String text) throws Exception {
		StringBuilder seen = new StringBuilder();
		while (seen.indexOf(text) < 0) {
			int c = process.getInputStream().read();
			assertTrue(seen.toString(), c >= 0);
			seen.append((char) c);
		}
		return seen.toString();
	}

	private static List<String> properties() {
		return Arrays.asList("user.language=en", "user.country=US");
	}
}
