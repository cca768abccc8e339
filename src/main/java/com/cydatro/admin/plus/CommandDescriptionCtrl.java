/*
 * Keeps a registry of command descriptions and turns each line the user enters into a complete
 * command before passing it to the registered listeners. A line is parsed, looked up by command
 * code or short cut, and checked against the current instance. It is then forwarded at once when
 * it already has enough arguments, or completed by prompting for each missing argument on later
 * calls. The fields currentDescription, currentCommand and currentArgument carry that pending
 * command between calls, and the shared CommandLineExtractor switches to secured reading when the
 * next prompted argument is marked secured.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.InstanceInfo;
import com.cydatro.hci.AuthenticationFailedException;
import com.cydatro.hci.CommunicationFailureException;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.internal.Availability;
import com.cydatro.util.Utilities;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * @internal
 */
public class CommandDescriptionCtrl extends CommandListenerManager implements CommandListener {

	public CommandDescriptionCtrl(CommandLineExtractor commandExtractor, Output out) {
		this.out = out;
		this.commandExtractor = commandExtractor;
	}
	
	public void addDescription(CommandDescription description) {
        addDescription(description.getShortCuts(), description);
	}	
	
    /**
     * Each short cut and the command code map to the same description. Registering a key again
     * replaces its map entry, while every call grows the sorted array by one and marks it for
     * resorting.
     */
    public void addDescription(String[] keys, CommandDescription description) {
        if (keys != null) {
	        for (int i = keys.length - 1; i >= 0; i--) {
	            descriptions.put(keys[i], description);
	        }
        }
        descriptions.put(description.getCommandCode(), description);
        CommandDescription[] tmp = new CommandDescription[sortedDescriptions.length + 1];
        for (int i = 0; i < sortedDescriptions.length; i++) {
            tmp[i] = sortedDescriptions[i];
        }
        tmp[tmp.length - 1] = description;
        sortedDescriptions = tmp;
        isModified = true;
    }

	
	public CommandDescription getDescription(String key) {
		return descriptions.get(key);
	}
	
    /**
     * Sorts the returned array in place by its first short cut, or by command code when there are
     * none; for example, short cuts {"ls"} sort under "ls".
     */
    public CommandDescription[] getDescriptions(){
        if (isModified) {
            Arrays.sort(sortedDescriptions, new Comparator<CommandDescription>() {
                @Override
                public boolean equals(Object comp) {
                    return false;
                }

                @Override
                public int hashCode() {
                    return super.hashCode();
                }

                public int compare(CommandDescription desc, CommandDescription desc2) {
                    String key1 = getKey(desc);
                    String key2 = getKey(desc2);
                    return key1.compareTo(key2);
                }

                private String getKey(CommandDescription desc) {
                    String[] shortCutNames = desc.getShortCuts();
                    String key = null;
                    if (shortCutNames.length == 0) {
                        key = desc.getCommandCode();
                    } else {
                        key = shortCutNames[0];
                    }
                    return key;
                }
            });
        } else {
            isModified = false;
        }
        return sortedDescriptions;
    }

    public boolean isModified() {
        return isModified;
    }

	/**
	 * Called with one raw line, or with an already split command of two or more elements, which is
	 * forwarded untouched.
	 */
	public void commandPerformed(String[] arguments) {
		
		String command = null;
		String[] parsedCommand = null;
		if (arguments.length < 1){
			return;
		}
		if(arguments.length > 1) {
			fireNewCommandLine(arguments);
			return;
		}
		// Secured reading is switched off for every incoming line, so it applies only to the
		// single answer that follows a secured prompt.
		commandExtractor.setReadSecured(false);
		if(currentDescription != null) {
			// currentArgument was already advanced past the prompted index and slot 0 holds the
			// command code, so the answer to prompt n lands in slot n+1.
			currentCommand[currentArgument] = arguments[0];
		} else {
			try {
				parsedCommand = CommandParser.parse(arguments[0]);
			} catch (ParseException e) {
				String msg = resources.getString("parse.exception.message");
				msg = MessageFormat.format(msg, arguments[0]);
				out.write(msg);
				out.newLine();
				return;
			}
			CommandDescription description = 
				descriptions.get(command = parsedCommand[0].trim());
			if (description == null) {
				// A blank line parses to one empty argument and only produces a new line; unknown
				// commands go to the listeners as parsed.
				if("".equals(command)) { 
					out.newLine(false);
				     return;
				}
				else {
					fireNewCommandLine(parsedCommand);
					return;
				}
			}
			String msg = null;
			boolean available = false;
			// Each failure type becomes its own user message; with no exception and no
			// availability, the generic not-available message is used.
			try {
				available = isAvailable(command);
			} catch (AuthenticationFailedException e) {
				msg = resources.getString("user.not.logged.in");
			} catch (CommunicationFailureException e) {
				msg = MessageFormat.format(resources.getString("communication.failure"), Context.getInstance().getHost(), String.valueOf(Context.getInstance().getPort()));
			} catch (OperationFailureException e) {
				msg = MessageFormat.format(resources.getString("unsupported.exception"), command);
			}
			if(msg == null && ! available) {
				msg = MessageFormat.format(resources.getString("command.not.available"), command);
			}
			// currentDescription is still unset here, so after the pending state is cleared the
			// next line is parsed as a new command.
			if(msg != null) {
				out.write(msg);
				out.newLine(true);
				currentCommand = null;
				currentArgument = 0;
				return;
			}
			currentDescription = description;
			if (currentDescription instanceof IPreCommandDescription) {
				((IPreCommandDescription) currentDescription).initPreCommandDescription();
			}
			// Example: a command needing 2 arguments typed as "cmd a" parses to length 2, so 1 >=
			// 2 fails. currentCommand becomes {code, "a", null} and currentArgument becomes 1, and
			// the prompt below asks for argument 1.
			if(parsedCommand.length - 1 >= currentDescription.getArgumentsCount()) {
				fireNewCommandLine(parsedCommand);
				currentDescription = null;
				return;
			} else if(parsedCommand.length <= currentDescription.getArgumentsCount()) {
				int count = Math.max(currentDescription.getArgumentsCount(), parsedCommand.length) + 1;
				currentCommand = new String[count];
				currentCommand[0] = currentDescription.getCommandCode();
				currentArgument = 0;
				count = Math.min(count - 1, parsedCommand.length);
				for(int i = 1; i < count; i++) {
					currentCommand[i] = parsedCommand[i];
					currentArgument++;
				}
			} else {
				currentCommand = parsedCommand;
				currentArgument = parsedCommand.length - 1;
			}
		}
		// Once as many arguments as the description needs are stored, the completed array is sent
		// and the pending state ends. That array starts with the command code rather than any
		// typed short cut.
		if (currentArgument >= currentDescription.getArgumentsCount()) {
			fireNewCommandLine(currentCommand);
			currentDescription = null;
		} else {
			// The index before the increment names the argument being asked for; the prompt falls
			// back to "argN:" when the description gives no message.
			int nextArgumentIndex = currentArgument++;
			if (currentDescription instanceof ISecuredCommandDescription) {
			    ISecuredCommandDescription securedCmdDescription = (ISecuredCommandDescription) currentDescription;
			    commandExtractor.setReadSecured(securedCmdDescription.isArgumentSecured(nextArgumentIndex));
			}
			String attrDescr = currentDescription.getUserMessage(nextArgumentIndex);
			out.write(Utilities.isEmpty(attrDescr)?"arg" + nextArgumentIndex + ":": attrDescr);
		}
	}

	/**
	 * Exceptions from any listener are reported to the user instead of propagating, and the
	 * pending argument array is dropped.
	 */
	protected void fireNewCommandLine(String[] commandLine) {
	    try {
	        super.fireNewCommandLine(commandLine);
	    } catch (Exception t) {
	        t.printStackTrace();
            String msg = MessageFormat.format(resources.getString("unsupported.exception"), commandLine[0]);
            out.write(msg);
            out.newLine(true);
            currentCommand = null;
            currentArgument = 0;
	    }
	}
	
	/**
	 * Returns true when the description lists no availabilities. Otherwise it returns true only
	 * when a current instance exists and its instance type equals a listed type, so an empty list
	 * gives false. The code must already be registered.
	 */
	protected boolean isAvailable(String cmdCode) throws AuthenticationFailedException, CommunicationFailureException, OperationFailureException {
		InstanceInfo info = Context.getInstance().getCurrentInstanceInfo();
		CommandDescription desc = getDescription(cmdCode);
		if (desc.getAvailabilities() == null) {
			return true;
		}	
		
		for (Availability a : desc.getAvailabilities()) {
			if (info != null && Utilities.equalsObject(info.getInstanceId().getInstanceType(), a.getInstanceType())) {
				return true;
			}
		}
		return false;
	}	
	
	/**
	 * Used only to toggle secured reading for the next line.
	 */
	private final CommandLineExtractor commandExtractor;
	private Output out;
	
	// Command descriptions indexed by key (command code and short cuts).
	private HashMap<String, CommandDescription> descriptions = new HashMap<String, CommandDescription>();
	
	// Command descriptions, sorted on demand by first short cut or command code.
	private boolean isModified;
	private CommandDescription[] sortedDescriptions = new CommandDescription[0];

	/**
	 * The current description of command loaded.
	 */
	private CommandDescription currentDescription;
	
	/**
	 * The container of command properties.
	 */
	private String[] currentCommand;
	
	/**
	 * The index of the current loading argument.
	 */
	private int currentArgument;
	
	/**
	 * Loaded once for the default locale; the messages above are formatted from its keys with
	 * MessageFormat.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.CommandDescriptionCtrl", Locale.getDefault(), new XMLResourceBundleControl());
	

}
