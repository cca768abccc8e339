package com.cydatro.admin.plus;

import com.cydatro.util.Utilities;
import com.cydatro.util.XMLResourceBundleControl;

import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class defines the command to redirect the output, to the terminal or into a file, depending on the mode.  
 *
 */

public class RedirectOutputCommand implements Command {
	private Output out;
	private String fileName;
	/**
	 * Output.setMode value as mapped in setOutputMode: BOTH, TERMINAL, FILE or MUTE.
	 */
	private int mode;
	private FileWriter writer;
	/**
	 * Set by -m. While true, setOutput keeps the current mode instead of forcing file mode.
	 */
	private boolean modeModified;

	/**
	 * The constructor.
	 * @param out of type Output and set it to private variable named out.
	 * 
	 */
	public RedirectOutputCommand(Output out) {
		this.out = out;
	}

	/** {@inheritDoc} 
	 * <p> This implementation parses the mode and file 
	 * information and then redirects the output to the terminal or to the new file.
	 * The parameters for calling this command are <code>>redirect_output [-m [term|file|both|mute]] [filename]</code>
	 * Examples of usage:
	 * <ul>
	 * 	<li>Redirect to the terminal: <code>>redirect_output</code></li>
	 * 	<li>Redirect to the specified file: <code>>redirect_output filename</code></li>
	 * </ul>
	 * 
	 */
	public CommandResult execute(String[] parameters, Context context) throws InvalidCommandArgumentsException {
		// Each run starts from no file and no -m option.
		fileName = null;
		modeModified = false;
		// parameters[0] is the command name itself, so no arguments means terminal output with no
		// file.
		if (parameters.length <= 1) { // redirect to the terminal
			fileName = null;
			mode = Output.TERMINAL;
		} else {
			String firstParam = parameters[1];
			if (firstParam.startsWith("-")) {
				if (Utilities.equalsString(firstParam, "-m")) {
					// option '-m' recognised
					if(parameters.length > 2){
						setOutputMode(parameters[2]);
					} else {
						throwInvalidCommandArgumentsException("option.value.missing", "");
					}

					// parameters[3] is the file name following "-m value". For example, "-m both
					// log.txt" gives mode BOTH and file log.txt.
					if(parameters.length > 3) {
						// no file name is accepted in 'mute' or 'term' mode
						if(mode==Output.MUTE||mode==Output.TERMINAL){
							throwInvalidCommandArgumentsException("parameter.unexpected", parameters[3]);
						}
						setOutput(parameters[3]);
					}

					// 'both' and 'file' modes require a file name
					if ((mode == Output.BOTH || mode == Output.FILE) && fileName == null ) {
						throwInvalidCommandArgumentsException("option.file.missing", "");
					}

					// At most four entries are allowed: command, -m, mode and file.
					if(parameters.length > 4) {
						throwInvalidCommandArgumentsException("parameter.unexpected", parameters[4]);
					}
				} else {
					throwInvalidCommandArgumentsException("illegal.option", firstParam);
				}
			} else {
				if(parameters.length == 2){
					setOutput(firstParam);
				} else {
					throwInvalidCommandArgumentsException("parameter.unexpected", parameters[2]);
				}
			}
		}

		try {
			// Opening happens before out is touched, so a bad path leaves the previous output in
			// place.
			writer = fileName==null? null : new FileWriter(fileName);
			out.setOutput(writer);
			out.setMode(mode);
		} catch (IOException e) {
			throwInvalidCommandArgumentsException("bad.path", fileName);
		}

		return new CommandResultImpl(null, null);
	}

	private void throwInvalidCommandArgumentsException( String error, String value) throws InvalidCommandArgumentsException {
		// The offending value is substituted as {0} in the message.
		String msg = MessageFormat.format( resources.getString( error), value);
		throw new InvalidCommandArgumentsException(msg);
	}

	private void setOutputMode(String modeValue) throws InvalidCommandArgumentsException {
		modeModified = true;
		if("file".equals(modeValue)) mode = Output.FILE;
		else if("term".equals(modeValue)) mode = Output.TERMINAL;
		else if("both".equals(modeValue)) mode = Output.BOTH;
		else if("mute".equals(modeValue)) mode = Output.MUTE;
		else throwInvalidCommandArgumentsException( "bad.value", modeValue);
	}

	private void setOutput(String name) {
		if(name == null) mode = Output.TERMINAL;

		fileName = name;
		// Without -m, giving a file name implies file mode.
		if (!modeModified) mode = Output.FILE;
	}

	private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.RedirectOutputCommand",
			Locale.getDefault(), new XMLResourceBundleControl());
}
