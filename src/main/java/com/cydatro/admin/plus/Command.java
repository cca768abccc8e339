package com.cydatro.admin.plus;

/**
 * This interface represents a command of the AdminPlus application.
 */
public interface Command
{
    /**
     * Execute the command.
     * 
     * @param argv the command line used to call the command.
     * @param context the context of the current execution (the 
     *   connection parameters, the message sender, ...).
     * @return the result of the command.
     * @throws InvalidCommandArgumentsException if the command argument are 
     *   invalid.
     */
    public CommandResult execute(String[] argv, Context context) throws InvalidCommandArgumentsException;
}
