package com.cydatro.admin.plus;

import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/** 
 * In order to change the message, go to the WhoAmICommand resource bundle and change the value
 * of the key who.am.i. For example : who.am.i=I am {0} and I come from : {1}
 *
 */
public class WhoAmICommand implements Command {

	
	/**
	 * Should correspond to the code provided in the WhoAmICommand resource bundle
	 */
	public static final String CODE = "whoAmICommand";

	public String getCode() {	
		// Returns the bundle's "code" rather than CODE, so the two agree only while the bundle
		// value matches.
		return resources.getString("code");
	}



	@Override
	public CommandResult execute(String[] parameters, Context context) throws InvalidCommandArgumentsException {
		String message = MessageFormat.format(resources.getString("who.am.i"), context.getLogin() , context.getUrl());
		// The same text is passed as both constructor arguments.
		return new CommandResultImpl(message, message);
	}
	
	/**
	 * The bundle is loaded once, at class initialization, with the default locale of that moment.
	 * If the bundle is missing, class loading fails.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle(
			"com.cydatro.admin.plus.resources.WhoAmICommand",Locale.getDefault(),new XMLResourceBundleControl());



}
