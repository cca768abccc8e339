/*
 * Maps command codes to Command objects; adding an existing code replaces its command, and unknown
 * codes return null.
 */
package com.cydatro.admin.plus;

import java.util.HashMap;

/**
 * @internal
 */
public class CommandManager {

	public void addCommand(String commandCode, Command command) {
		commands.put(commandCode, command);
	}

	public Command getCommand(String commandCode) {
		return commands.get(commandCode);
	}

	public void removeCommand(String commandCode) {
		commands.remove(commandCode);
	}

	public void clear() {
		commands.clear();
	}

	private HashMap<String, Command> commands =
		new HashMap<String, Command>();

}
