package com.cydatro.admin.plus;

import java.text.ParseException;

/**
 * @internal
 */
/**
 * This class is a parser of the command line. The output
 * of the parsing is an array of string. The "\" character 
 * is the escape character that allows putting double quote 
 * into the string. The '"' characters are used to surround 
 * one or more words with unquoted blank in arguments.
 */
public class CommandParser {

	private CommandParser() {}

	public static String[] parse(String commandLine)
		throws ParseException {

		if(commandLine == null) {
			return null;
		}
		String[] parsedCommandLine = new String[0];
		StringBuffer currentArgument = new StringBuffer(256);
		boolean canFlushArgument = false;
		boolean isDoubleQuoteOpen = false;
		for(int i = 0, n = commandLine.length(); i < n; i++) {
			char c = commandLine.charAt(i);
			if(c == ESCAPE_CHAR) {
				if(++i >= n) {
					throw new ParseException(
						"End of line missing", commandLine.length());
				}
				c = commandLine.charAt(i);
				currentArgument.append(c);
				canFlushArgument = true;
			} else if((c == SPACE) || (c == '\t') || (c =='\n') || (c =='\u000B') || (c == '\f') || (c == '\r')) {
				if(isDoubleQuoteOpen) {
					currentArgument.append(c);
				} else {
					if(canFlushArgument) {
						parsedCommandLine = 
							addString(
								currentArgument.toString(), parsedCommandLine);
						currentArgument.setLength(0);
						canFlushArgument = false;
					}
				}
			} else if(c == DOUBLE_QUOTE) {
				if(isDoubleQuoteOpen) {
					isDoubleQuoteOpen = false;
				} else {
					isDoubleQuoteOpen = true;
					canFlushArgument = true;
				}
			} else {
				currentArgument.append(c);
				canFlushArgument = true;
			}
		}
		if(isDoubleQuoteOpen) {
			throw new ParseException(
				"Double quote missing.", commandLine.length());
		}
		// A blank line gives one empty argument.
		if(canFlushArgument || (parsedCommandLine.length == 0)) {
			parsedCommandLine = 
				addString(currentArgument.toString(), parsedCommandLine);
		}
		return parsedCommandLine;
	}

	private static String[] addString(String stringToBeAdded, String[] array) {
		String[] newArray = new String[array.length + 1];
		newArray[newArray.length - 1] = stringToBeAdded;
		for(int i = (array.length - 1); i >= 0; i--) {
			newArray[i] = array[i];
		}
		return newArray;
	}

	private static char SPACE = ' ';
	private static char DOUBLE_QUOTE = '"';
	private static char ESCAPE_CHAR = '\\';
}
