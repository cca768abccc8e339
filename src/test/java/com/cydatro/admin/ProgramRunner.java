package com.cydatro.admin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of the programs as a user does: a child java process on the test class path, typed
 * lines on its standard input, its output (standard output and error together) and exit code read
 * back.
 */
public final class ProgramRunner {

	/** What a run printed and how it ended. */
	public static final class Result {
		public final int exitCode;
		public final String output;

		Result(int exitCode, String output) {
			this.exitCode = exitCode;
			this.output = output;
		}

		@Override
		public String toString() {
			return "exit " + exitCode + ":\n" + output;
		}
	}

	private ProgramRunner() {
	}

	/**
	 * @param directory the working directory
	 * @param properties system properties ("name=value") for the child JVM
	 * @param input the typed lines, or null
	 */
	public static Result run(File directory, List<String> properties, String input, String mainClass, String... args)
			throws IOException, InterruptedException {
		Process process = start(directory, properties, mainClass, args);
		try (OutputStream stdin = process.getOutputStream()) {
			if (input != null) {
				stdin.write(input.getBytes(StandardCharsets.UTF_8));
			}
		}
		return finish(process);
	}

	public static Process start(File directory, List<String> properties, String mainClass, String... args) throws IOException {
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		for (String property : properties) {
			command.add("-D" + property);
		}
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(mainClass);
		command.addAll(Arrays.asList(args));
		return new ProcessBuilder(command).directory(directory).redirectErrorStream(true).start();
	}

	/** Reads the output to its end and waits for the exit (60 seconds at most). */
	public static Result finish(Process process) throws IOException, InterruptedException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try (InputStream stdout = process.getInputStream()) {
			stdout.transferTo(output);
		}
		if (!process.waitFor(60, TimeUnit.SECONDS)) {
			process.destroyForcibly();
			throw new AssertionError("timed out:\n" + output.toString(StandardCharsets.UTF_8));
		}
		return new Result(process.exitValue(), output.toString(StandardCharsets.UTF_8));
	}
}
