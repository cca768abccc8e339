/*
 * Runs the interactive console. init creates the prompt, the command-line extractor and the
 * description controller, and chains them so that each parsed line goes from the extractor to the
 * controller and then to performCommand. It can also register the built-in commands. addCommand
 * records each command under its code and its shortcut names, and start hands control to the
 * extractor's listen loop. init must run before addCommand, start or authenticate, because they
 * all use the objects it creates.
 */
package com.cydatro.admin.plus;

import com.cydatro.logging.ILocation;
import com.cydatro.logging.Logger;
import com.cydatro.util.XMLResourceBundleControl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;

public class Terminal {

	/**
	 * A null prompt is replaced by a default one; defaultCommands chooses whether the built-in
	 * commands are registered.
	 */
	public void init(Prompt prompt, boolean defaultCommands) {
		Terminal.out = Output.getInstance();
		if (prompt == null) {
			// The default prompt is computed each time it is shown, so it follows mode changes.
			// Debug mode adds the debug prefix.
			prompt = new Prompt() {
				public String toString() {
					if (Context.getInstance().getMode() == Context.DEBUG) {
						return "[Debug] > "; //$NON-NLS-1$
					} else {
						return "> "; //$NON-NLS-1$
					}
				}
			};
		}

		// out is static, so this sets the prompt on the Output singleton that every Terminal
		// shares.
		Terminal.out.setPrompt(prompt);
		extractor = new CommandLineExtractor();
		commandDescriptionCtrl = new CommandDescriptionCtrl(extractor, out);
		// The extractor feeds parsed lines to the controller, and the listener added below sends
		// them on to performCommand. Without this chain, typed lines would never reach a command.
		extractor.addCommandListener(commandDescriptionCtrl);
		commandDescriptionCtrl.addCommandListener(new CommandListener() {
			public void commandPerformed(String[] command) {
                Terminal.this.performCommand(command);
			}
		});

		shortcuts = new ShortCutCommandManager();
		commands = new CommandManager();

		// Register commands that must be added by default
		if (defaultCommands) {
			// The built-ins go through addCommand so that their shortcuts and descriptions are
			// registered. The help command gets the controller so it can read descriptions, and
			// the redirect command gets the shared Output.
			addCommand(new ModeDebugCommand(), new ModeDebugCommandDescription());
			addCommand(new ModeNormalCommand(), new ModeNormalCommandDescription());
			addCommand(new ModeVerboseCommand(), new ModeVerboseCommandDescription());
			addCommand(new QuitCommand(), new QuitCommandDescription());
			addCommand(new AuthenticationCommand(), new AuthenticationCommandDescription());
			addCommand(new ServerHostCommand(), new ServerHostCommandDescription());
			addCommand(new ServerURLCommand(), new ServerURLCommandDescription());
			addCommand(new RedirectOutputCommand(out), new RedirectOutputCommandDescription());
			addCommand(new HelpCommand(commandDescriptionCtrl), new HelpCommandDescription());
			addCommand(new WhoAmICommand(), new WhoAmICommandDescription());
		}

		// On JVM exit a blank line is written and any redirected output stream is closed; a
		// failure while closing is only logged, and only when PATH-level logging is writable.
		Runtime.getRuntime().addShutdownHook(new Thread() {

            public void run() {
                Output.getInstance().writeln(""); //$NON-NLS-1$
                if (Output.getInstance().getOutput() != null) {
                    try {
                        Output.getInstance().getOutput().close();
                    } catch (Exception e) {
                        if (location.isWritable(ILocation.LocationSeverity.PATH)) {
                            location.catching("Unexpected Exception", e); //$NON-NLS-1$
                        }
                    }
                }
            }
        });
	}

	/**
	 * Shortcut names and the description are registered only when getShortCuts returns non-null.
	 * The command itself is always registered under its code, so it can still be typed by its full
	 * code.
	 */
	public void addCommand(Command command, CommandDescription description) {
		String[] shortCutNames = description.getShortCuts();
		if (shortCutNames != null) {
			commandDescriptionCtrl.addDescription(shortCutNames, description);
			shortcuts.addCommandCode(shortCutNames, description.getCommandCode());
		}
		commands.addCommand(description.getCommandCode(), command);
	}

	/**
	 * A ParseException from the listen loop is logged, not rethrown, and start then returns.
	 */
	public void start() {
		try {
            extractor.listen();
        } catch (ParseException e) {
            if (location.isWritable(ILocation.LocationSeverity.PATH)) {
                location.catching("Unexpected Exception", e); //$NON-NLS-1$
            }
        }
	}

	/**
	 * Replays the server-URL and authentication commands as if the user had typed them, using each
	 * command's first shortcut. For url U, login L and password P, the lines are "<url shortcut>
	 * U" and then "<auth shortcut> L P". Each line is passed whole as a one-element array. An
	 * empty or null url skips both steps.
	 */
	public void authenticate(String url, String login, String passwd) {
		if (isNull(url)) { // first param url. Required.
			return;
		}

		StringBuffer buf = new StringBuffer(new ServerURLCommandDescription().getShortCuts()[0]);
		buf.append(" "); //$NON-NLS-1$
		if (url != null) {
			buf.append(url);
			commandDescriptionCtrl.commandPerformed(new String[] { buf.toString() });
		}

		// The URL command has already run at this point, so a missing login or password still
		// leaves the server URL set.
		if (isNull(login) || isNull(passwd)) {
			// We only do the authentication when both login and password are set.
			return;
		}

		// Clears the buffer so the authentication line does not include the URL line.
		buf.setLength(0);
		buf.append(new AuthenticationCommandDescription().getShortCuts()[0]);
		buf.append(" "); //$NON-NLS-1$
		buf.append(login);
		buf.append(" "); //$NON-NLS-1$
		buf.append(passwd);
		commandDescriptionCtrl.commandPerformed(new String[] { buf.toString() });
	}

	/**
	 * The first token is looked up as a shortcut first; if it is not a known shortcut, it is used
	 * as the command code itself. For example, a registered shortcut maps to its code, while an
	 * unregistered word that is not a code gives the command-not-found message.
	 */
	private void performCommand(String parsedCommandLine[]) {
		try {
			if ((parsedCommandLine != null) && (parsedCommandLine.length > 0)) {
				String commandCode = shortcuts.getCommandCode(parsedCommandLine[0]);
				if (commandCode == null) {
					commandCode = parsedCommandLine[0];
				}
				Command command = commands.getCommand(commandCode);
				if (command != null) {
					try {
						CommandResult result = command.execute(parsedCommandLine, Context.getInstance());
						// The prompt is refreshed after every command that returns normally,
						// before its result is printed.
						Context.getInstance().changePrompt();
						if (result != null) {
							if (result.toString() != null) {
								out.write(result.toString());
							}
							// A result whose object is an exception is printed and then followed
							// by the command's usage synopsis.
							if (result.getObject() instanceof Exception) {
								// The synopsis is looked up by the resolved command code, not by
								// the shortcut that was typed.
								printSynopsis(commandDescriptionCtrl.getDescription(commandCode));
							}
						}
					} catch (InvalidCommandArgumentsException e) {
						// For invalid arguments, the exception's message is printed when present
						// and is always followed by the usage synopsis.
						String msg = e.getMessage();
						if (msg != null) {
							out.writeln(msg);
						}
						CommandDescription desc = commandDescriptionCtrl.getDescription(commandCode);
						printSynopsis(desc);
					}
				} else {
					String msg = MessageFormat.format(resources.getString("command.not.found"), parsedCommandLine[0]); //$NON-NLS-1$
					out.write(msg);
				}
			}
		} catch (Exception e) {
		    // The stack trace goes to standard error, and the newLine below still runs.
		    e.printStackTrace();
			// The command failed unexpectedly; the terminal keeps running.
		}
		// A line break is written after every line handled, even an empty or null one.
		out.newLine();
	}

	/**
	 * Prints nothing when there is no description or no usage text; otherwise it prints the
	 * synopsis header and then the usage.
	 */
	private void printSynopsis(CommandDescription desc) {
		if (desc != null) {
			String usage = desc.getUsage();
			if (usage != null) {
				out.write(resources.getString("synopsis")); //$NON-NLS-1$
				StringBuffer buf = new StringBuffer(128);
				formatMessage(usage, buf);
				out.writeln(buf.toString());
			}
		}
	}

	/**
	 * Indents each line with a tab and joins the lines with newlines, without a trailing newline:
	 * "a\nb" becomes "\ta\n\tb".
	 */
	private void formatMessage(String msg, StringBuffer buf) {
		try {
			BufferedReader reader = new BufferedReader(new StringReader(msg));
			String line = reader.readLine();
			while (line != null) {
				buf.append("\t"); //$NON-NLS-1$
				buf.append(line);
				line = reader.readLine();
				if (line != null) {
					buf.append("\n"); //$NON-NLS-1$
				}
			}
		} catch (IOException e) {
			if (location.isWritable(ILocation.LocationSeverity.PATH)) {
				location.catching("Unexpected Exception", e); //$NON-NLS-1$
			}
		}
	}

	private boolean isNull(String s) {
		// Only null and the empty string count as missing; whitespace-only text is treated as set.
		return ((s == null) || ("".equals(s))); //$NON-NLS-1$
	}

	private ShortCutCommandManager shortcuts;
	private CommandManager commands;
	private CommandLineExtractor extractor;
	private CommandDescriptionCtrl commandDescriptionCtrl;
	/**
	 * Static and assigned by init, so this Output is shared by all Terminal instances and by the
	 * static shutdown path.
	 */
	private static Output out;
	private static final ILocation location = Logger.getLogger().getLocation(Terminal.class);
	private static ResourceBundle resources = ResourceBundle.getBundle(
	        "com.cydatro.admin.plus.resources.Terminal", Locale.getDefault(), new XMLResourceBundleControl()); //$NON-NLS-1$
}
