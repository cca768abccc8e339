/*
 * Callback receiving a command line, as one raw string or split into words.
 */
package com.cydatro.admin.plus;

/**
 * @internal
 */
public interface CommandListener {

	public void commandPerformed(String[] arguments);
}
