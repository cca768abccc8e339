package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;

import java.util.List;

/**
 * This interface describes a command of the AdminPlus application.
 */
public interface CommandDescription
{
	/**
	 * Return the user defined message of the argument whose index is 
	 *   <i>argumentIndex</i>.
	 * 
	 * @param argumentIndex the index of the argument.
	 * @return the user defined message.
	 */
	String getUserMessage(int argumentIndex);

  	/**
     * Return the number of arguments of the command.
     * 
     * @return the number of arguments of the command.
     */
    public int getArgumentsCount();

	/**
	 * Return the array of short cuts used to call the command.
	 * 
	 * @return the array of short cuts used to call the command.
	 */
	String[] getShortCuts();

	/**
	 * Return the code of the command used in the interactive mode.
	 * 
	 * @return the code of the command used in the interactive mode.
	 */
	String getCommandCode();

	/**
	 * Return the usage string associated to the command.
	 * 
	 * @return the usage string associated to the command.
	 */
	String getUsage();

	/**
	 * Return the description of the command.
	 * 
	 * @param verbose true if the command has to be verbose.
	 * @return the description of the command.
	 */
	String[] getDescription(boolean verbose);
	
	/**
	 * Return the {@link com.cydatro.hci.internal.Availability availabilities}
	 * declared for this command.
	 * 
	 * @return the list of {@link com.cydatro.hci.internal.Availability availabilities}
	 * declared for this command.
	 */
	List<Availability> getAvailabilities();
}
