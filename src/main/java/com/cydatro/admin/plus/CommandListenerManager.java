/*
 * Holds listeners in an array that is replaced on each change and notifies them in registration
 * order. New listeners go to index 0 and firing walks from the last index down, so the earliest
 * registered runs first.
 */
package com.cydatro.admin.plus;

/**
 * @internal
 */
public class CommandListenerManager {

	public void addCommandListener(CommandListener listener) {
		if(listener == null) {
			return;
		}
		CommandListener[] newListeners = 
			new CommandListener[listeners.length + 1];
		newListeners[0] = listener;
		for(int i = listeners.length; i > 0; i--) {
			newListeners[i] = listeners[i - 1];
		}
		listeners = newListeners;
	}

	public void removeCommandListener(CommandListener listener) {
		if(listener == null) {
			return;
		}
		int index = -1;
		for(int i = (listeners.length - 1); i >= 0; i--) {
			// With duplicates, the highest index, meaning the earliest registration, is removed;
			// null and unregistered listeners change nothing.
			if(listener.equals(listeners[i])) {
				index = i;
				break;
			}
		}
		if(index != -1) {
			CommandListener[] newListeners = 
				new CommandListener[listeners.length - 1];
			int j = newListeners.length;
			for(int i = (listeners.length - 1); i >= 0; i--) {
				if(index != i) {
					newListeners[--j] = listeners[i];
				}
			}
			listeners = newListeners;
		}
	}

	protected void fireNewCommandLine(String[] commandLine) {
		for(int i = (listeners.length - 1); i >= 0; i--) {
			listeners[i].commandPerformed(commandLine);
		}
	}

	private CommandListener[] listeners = new CommandListener[0];
}
