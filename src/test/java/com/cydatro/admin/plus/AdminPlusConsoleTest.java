/*
 * Starts AdminPlus as a child process in a fresh temporary directory, with no core server to
 * reach, and checks what it prints for its local commands: help, prompts for missing arguments,
 * modes, whoami, output redirection and the start arguments. Each test picks a port where nothing
 * listens, types lines on standard input and matches the combined output and exit code. Most tests
 * go through type, which starts with that URL and requires exit code 0 and no "Exception" text.
 * The console test instead runs it under script so that it reads from a terminal.
 */
package com.cydatro.admin.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cydatro.admin.ProgramRunner;

/** AdminPlus's own commands, typed on its standard input, with no core server listening. */
public class AdminPlusConsoleTest {

	/**
	 * Every redirect_output error is expected to end with this usage text, compared character for
	 * character.
	 */
	private static final String REDIRECT_USAGE = "Usage:\n\tredirect_output\n\tredirect_output <file>\n"
			+ "\tredirect_output -m term|mute\n\tredirect_output -m file|both <file>\n";

	/**
	 * Used as the child's working directory, so relative file names given to redirect_output land
	 * here, where file reads them back.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A port where nothing listens, and the URL AdminPlus starts with. */
	private int port;
	private String url;

	/**
	 * Binding port 0 lets the system pick a free port; closing the socket right away leaves
	 * nothing listening there.
	 */
	@Before
	public void freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// The trailing slash matters because assertions compare "Server URL: " plus this text
		// exactly.
		url = "http://127.0.0.1:" + port + "/";
	}

	/**
	 * No system properties are passed; a null typed text closes standard input without writing
	 * anything.
	 */
	private ProgramRunner.Result start(String typed, String... args) throws Exception {
		return ProgramRunner.run(folder.getRoot(), Collections.<String>emptyList(), typed, AdminPlus.class.getName(), args);
	}

	/** Starts AdminPlus on the free URL, types the lines, and checks it ends well. */
	private String type(String... lines) throws Exception {
		// The final newline completes the last command; the end of input that follows is expected
		// to end AdminPlus with exit code 0.
		ProgramRunner.Result result = start(String.join("\n", lines) + "\n", url);
		assertEquals(result.toString(), 0, result.exitCode);
		assertFalse(result.output, result.output.contains("Exception"));
		return result.output;
	}

	private static void assertHas(String output, String... expected) {
		for (String text : expected) {
			assertTrue("missing <" + text + "> in:\n" + output, output.contains(text));
		}
	}

	/**
	 * Reads a redirect target from the temporary folder as UTF-8.
	 */
	private String file(String name) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void startShowsTitleAndPromptAndQuitEnds() throws Exception {
		String output = type("quit", "whoami");
		// (?s) lets the pattern span lines; the output must begin with a newline, then a title
		// whose version starts with a digit.
		assertTrue(output, output.matches("(?s)\nAdminPlus \\d[^ ]* Administration\n.*"));
		assertHas(output, "Server URL: " + url + "\na+ > ");
		assertFalse(output, output.contains("I am"));
	}

	@Test
	public void endOfInputOnAConsoleEnds() throws Exception {
		// util-linux's script gives AdminPlus a terminal, so it reads through its console; script passes
		// the end of the typed lines on as the terminal's end of input.
		Assume.assumeTrue(new File("/usr/bin/script").canExecute());
		// The command runs through script's -c as a shell line, so the JVM path and class path are
		// quoted to survive spaces.
		String java = new File(System.getProperty("java.home"), "bin/java").getPath();
		String command = "'" + java + "' -cp '" + System.getProperty("java.class.path") + "' " + AdminPlus.class.getName() + " " + url;
		// -q keeps script quiet, -e makes its exit code that of AdminPlus, and /dev/null discards
		// the typescript file.
		Process process = new ProcessBuilder("script", "-qec", command, "/dev/null").directory(folder.getRoot())
				.redirectErrorStream(true).start();
		try (OutputStream stdin = process.getOutputStream()) {
			stdin.write("whoami\n".getBytes(StandardCharsets.UTF_8));
		}
		// Waiting before reading turns a console that ignores end of input into a test failure
		// after 30 seconds; finish then collects the output.
		if (!process.waitFor(30, TimeUnit.SECONDS)) {
			process.destroyForcibly();
			fail("the console did not end at the end of its input");
		}
		ProgramRunner.Result result = ProgramRunner.finish(process);
		assertEquals(result.toString(), 0, result.exitCode);
		// The double space is the empty login name, which must not print as "null".
		assertHas(result.output, "I am  and I come from: " + url);
		assertFalse(result.output, result.output.contains("null"));
	}

	@Test
	public void help() throws Exception {
		String output = type("help", "help quit");
		assertHas(output, "Available commands:\nNAME", "| admin+       | Leaves the console.",
				"COMMAND\n\tquit\t-\tLeaves the console.", "SHORTCUTS\n\texit, q", "USAGE\n\tquit\n");
		// Without a login only AdminPlus's own commands are listed, so no server command such as
		// ping appears.
		assertFalse("server commands are listed only on an instance", output.contains("ping "));
	}

	@Test
	public void unknownCommandWord() throws Exception {
		// The line starting with a tab and a space still yields the command word baz, so leading
		// blanks are skipped.
		assertHas(type("foo bar", "help foo", "\t baz"), "a+ > Unknown command: foo. Type help for the list of commands.\na+ > ",
				"a+ > Unknown command: baz.",
				"No help for foo. Type help for the list of commands.\nUsage:\n\thelp [<command>]\n");
	}

	@Test
	public void missingArgumentsAreAskedFor() throws Exception {
		assertHas(type("server_host", "h1", "4321", "server_url", "", "server_url", url),
				"a+ > Host [127.0.0.1]: Port [" + port + "]: Server URL: http://h1:4321/",
				"a+ > URL [http://h1:4321/]: Server URL: http://h1:4321/", "Server URL: " + url);
	}

	@Test
	public void modesShowInThePrompt() throws Exception {
		assertHas(type("debug", "verbose", "normal"), "Debug mode on.\na+ [Debug] > Verbose mode on.\na+ [Verbose] > "
				+ "Normal mode on.\na+ > ");
	}

	@Test
	public void whoAmIFollowsServerHostAndUrl() throws Exception {
		// whoami reports the current URL, so each change made by server_host or url must show in
		// the next whoami.
		assertHas(type("whoami", "server_host h1 4321", "whoami", "url http://h2:99/", "whoami"),
				"I am  and I come from: " + url, "Server URL: http://h1:4321/\na+ > I am  and I come from: http://h1:4321/",
				"Server URL: http://h2:99/\na+ > I am  and I come from: http://h2:99/");
	}

	@Test
	public void redirectOutputModes() throws Exception {
		// The expected terminal text marks the prompt f< while output goes to a file only and f<>
		// while it goes to both the file and the terminal.
		String output = type("redirect_output one.txt", "whoami", "redirect_output -m both two.txt", "whoami",
				"redirect_output -m mute", "whoami", "redirect_output -m term", "whoami", "redirect_output three.txt", "whoami",
				"redirect_output");
		String whoami = "I am  and I come from: " + url;
		assertHas(output, "a+ > \na+ f< \na+ f< \na+ f<> " + whoami + "\na+ f<> \na+ > " + whoami + "\na+ > ");
		assertEquals(output, 2, output.split("I come from").length - 1);
		// Each file gets exactly one whoami line: one.txt in file mode, two.txt in both mode,
		// three.txt after the plain redirect.
		assertEquals(whoami, file("one.txt").trim());
		assertEquals(whoami, file("two.txt").trim());
		assertEquals(whoami, file("three.txt").trim());
	}

	@Test
	public void serverCommandBeforeLogin() throws Exception {
		assertHas(type("ping", "list_clients"),
				"The command ping is not available here: log in to a server instance that supports it.",
				"Not connected: set the server URL and log in first.\nUsage:\n\tlist_clients");
	}

	@Test
	public void redirectOutputErrors() throws Exception {
		// Every bad call is refused with its usage, and the whoami that follows still appears on
		// the terminal after "a+ > ", so none of them changed the redirection.
		String output = type("redirect_output -m bad", "redirect_output -m both", "redirect_output -m",
				"redirect_output -m term extra", "redirect_output no/such/dir/x.txt", "whoami");
		assertHas(output, "Bad mode bad: use term, file, both or mute.\n\n" + REDIRECT_USAGE,
				"The modes file and both need a file name.\n\n" + REDIRECT_USAGE,
				"Option -m needs a value: term, file, both or mute.\n\n" + REDIRECT_USAGE,
				"Unexpected parameter: extra\n", "Cannot open file no/such/dir/x.txt.\n\n" + REDIRECT_USAGE,
				"a+ > I am  and I come from: " + url);
	}

	@Test
	public void serverHostBadPort() throws Exception {
		String usage = "\n\nUsage:\n\tserver_host <host> <port>\n";
		// "abc" is not a number and 70000 is above 65535; both are refused and the URL set at
		// start stays in force.
		assertHas(type("server_host h1 abc", "server_host h1 70000", "whoami"), "Invalid port number." + usage,
				"The port must be between 1 and 65535." + usage, "I am  and I come from: " + url);
	}

	@Test
	public void tooManyStartArgumentsPrintUsage() throws Exception {
		// Five start arguments exceed the usage's longest form (host, port, login, password); exit
		// code 255 is expected, with the usage first and no title.
		ProgramRunner.Result result = start(null, "h1", "1", "login", "password", "more");
		assertEquals(result.toString(), 255, result.exitCode);
		assertTrue(result.output, result.output.startsWith(
				"Usage: AdminPlus [-nocheckjava] [<url> | <host> [<port>]] [<login> [<password>]]\n"));
		assertFalse(result.output, result.output.contains("Administration"));
	}

	@Test
	public void noCheckJavaThenHostAndPort() throws Exception {
		// The host and port given after -nocheckjava form the same URL as url, as whoami shows.
		ProgramRunner.Result result = start("whoami\n", "-nocheckjava", "127.0.0.1", String.valueOf(port));
		assertEquals(result.toString(), 0, result.exitCode);
		assertHas(result.output, "I am  and I come from: " + url);
	}
}
