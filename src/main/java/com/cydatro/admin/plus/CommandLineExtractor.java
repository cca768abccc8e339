package com.cydatro.admin.plus;

import com.cydatro.logging.ILocation;
import com.cydatro.logging.Logger;
import com.cydatro.util.Utilities;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

/**
 * @internal
 */
/**
 * This class extracts command line from the standard input.
 * A line ending with ' \' is continued by the next line.
 */
public class CommandLineExtractor extends CommandListenerManager implements Runnable {

	/**
	 * With a console, secured arguments are read without echo. Without one, stdin is read as UTF-8
	 * and isReadSecured has no effect. This reader listens until the end of the input.
	 */
	public CommandLineExtractor() {
		console = System.console();
		if (console == null) {
			in = standardInput;
		}
		else {
			in = new BufferedReader(console.reader());
		}
		once = false;
		isReadSecured = false;
		init();
	}

	/**
	 * Reads only what the stream has ready, then listen returns. run does nothing for this reader.
	 */
	public CommandLineExtractor(InputStream is) {
		console = null;
		in = Utilities.getUtf8BufferedReader(is);
		once = true;
		init();
	}

	public void start() {
		Thread thread = new Thread(this);
		thread.start();
	}

	public void run() {
		while(!once) {
			try {
				// listen returns only at the end of the input.
				listen();
				return;
			} catch (ParseException e) {
				if(location.isWritable(ILocation.LocationSeverity.PATH)) {
					location.catching("Unexpected Exception", e);
				}
			}
		}
	}

	public void listen() throws ParseException {
		final StringBuilder commandLine = new StringBuilder();
		String currentLine = null;
		while(true) {
			try {
				while(!once||in.ready()) {
					if (console != null) {
						if (isReadSecured) {
							char[] secured = console.readPassword();
							currentLine = (secured == null) ? null : String.valueOf(secured);
						} else {
							currentLine = console.readLine();
						}
					} else {
						currentLine = in.readLine();
					}
					if (currentLine == null) {
						break;
					}
					commandLine.append(currentLine);
					// Only the backslash is removed, so "set a \" followed by "b" becomes "set a
					// b".
					if (currentLine.endsWith(" \\")) {
						commandLine.delete(commandLine.length() - 1, commandLine.length());
					} else {
						// Listeners get a one-element array, which is treated as a raw line to
						// parse.
						fireNewCommandLine(new String[] {commandLine.toString()});
						commandLine.setLength(0);
					}
				}
			} catch(IOException e) {
				if(location.isWritable(ILocation.LocationSeverity.PATH)) {
					location.catching("Unexpected Exception", e);
				}
				// Read errors are logged and reading is retried.
				continue;
			}
			if (commandLine.length() != 0) {
				ParseException e = new ParseException("End of line expected for line = " + commandLine, commandLine.length());
				if(location.isWritable(ILocation.LocationSeverity.PATH)) {
					location.throwing("End of line expected", e);
				}
				throw e;
			}
			return;
		}
	}

    /**
     * Returns null on end of input or a read error. It reads from the same buffer as the extractor
     * without a console, so no line read ahead is lost.
     */
    public static String listenAnswer() {
        try {
            return standardInput.readLine();
        }
        catch (IOException e) {
            if (location.isWritable(ILocation.LocationSeverity.PATH)) {
                location.catching("Unexpected Exception", e);
            }
        }
        return null;
    }	
	
	/**
	 * @return Returns the isReadSecured.
	 */
	public boolean isReadSecured() {
		return isReadSecured;
	}
	
	/**
	 * @param isReadSecured The isReadSecured to set.
	 */
	public void setReadSecured(boolean isReadSecured) {
		this.isReadSecured = isReadSecured;
	}
	
	/**
	 * This method provides an opportunity for the concrete class to complete
	 * the initialization.
	 */
	private void init() {}

	private final Console console;
	private final BufferedReader in;
	private final boolean once;
	private boolean isReadSecured;
	
	private static final ILocation location = Logger.getLogger().getLocation(CommandLineExtractor.class);
	private static final BufferedReader standardInput = Utilities.getUtf8BufferedReader(System.in);

}
