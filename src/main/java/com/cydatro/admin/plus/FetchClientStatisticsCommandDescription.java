package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is used to generate the command description for the
 * "fetchClientStatistics" command that is in the administration console.<br>
 * If the "fetchClientStatistics" command is the concern, the administration
 * client first retrieves the list of the clients (called with
 * ListClientsCommand).<br>
 * - If the command retrieves at least one client, the commands description
 * displays the list of the clients and the user has to choose which clients to
 * "monitor". See
 * {@link com.cydatro.admin.plus.CommandDescription#getUserMessage(int)} method
 * for more information about defining optional parameters in the command
 * description.<br>
 * - If the command does not find any client, the set of optional parameters for
 * this command is empty.
 * <p>
 * This class provides information about the parameters:<br>
 * <ul>
 * <li>the command code (here "fetchClientStatistics")</li>
 * <li>the shortcuts (here "fetch_client_statistics")</li>
 * <li>the number of parameters: 1 if the "fetchClientStatistics" command
 * receives at least one client, 0 otherwise</li>
 * </ul>
 */
public class FetchClientStatisticsCommandDescription implements IPreCommandDescription {

    /**
     * This listing feeds both the table shown in help and the argument count.
     */
    private final ListClientsCommand listCommand;
    private final ListClientsCommandDescription listDescription;

    /**
     * Constructor of the class.
     */
    public FetchClientStatisticsCommandDescription(ListClientsCommand listCommand,
            ListClientsCommandDescription listClientDescription) {
        this.listCommand = listCommand;
        this.listDescription = listClientDescription;
    }

    /**
     * {@inheritDoc}
     * 
     * @return The list of the clients as a table and the explanation of the
     *         optional parameters is displayed. Note that character "*" is used
     *         to "monitor" all the clients the list command returned.
     */
    @Override
    public String getUserMessage(int number) {
        // The argument number is ignored. The help is always the last client table followed by the
        // explanation of the client argument.
        return listCommand.getListTable() + resources.getString(getCommandCode() + ".client");
    }

    /**
     * The management of the dynamic generation of the parameters is split in
     * two methods:<br>
     * - initPreCommandDescription(): this method initializes the dynamic
     * parameters.<br>
     * - getUserMessage(): returns the help of the optional parameters.
     */
    @Override
    public void initPreCommandDescription() {
        // the internal list is filled by trying to execute the list command
        try {
            // The list command is run with null arguments. Only InvalidCommandArgumentsException
            // is caught; it empties the list, so the argument count becomes 0 and the fetch
            // command reports no clients. Other exceptions propagate.
            listCommand.execute(null, Context.getInstance());
        } catch (InvalidCommandArgumentsException e) {
            listCommand.clearList();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return 1 if the command received at least one client, 0 otherwise.
     */
    @Override
    public int getArgumentsCount() {
        // The result reflects the most recent listing, so it is only current after
        // initPreCommandDescription has run.
        return listCommand.getLastSize() > 0 ? 1 : 0;
    }

    /**
     * {@inheritDoc}
     * 
     * @return The command shortcut "fetch_client_statistics".
     */
    @Override
    public String[] getShortCuts() {
        return SHORTCUTS;
    }

    /**
     * {@inheritDoc}
     * 
     * @return The command code "fetchClientStatistics".
     */
    @Override
    public String getCommandCode() {
        return CODE;
    }

    /**
     * {@inheritDoc}
     * 
     * @return The command's usage.
     */
    @Override
    public String getUsage() {
        return resources.getString("usage");
    }

    /**
     * {@inheritDoc}
     * 
     * @return The command' description.
     */
    @Override
    public String[] getDescription(boolean verbose) {
        if (verbose) {
            return new String[] { resources.getString("description"), resources.getString("see.also") };
        } else {
            return new String[] { resources.getString("short.description") };
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Availability> getAvailabilities() {
        return null;
    }

    /**
     * The command shortcut: <code>fetch_client_statistics</code>.
     */
    public static final String[] SHORTCUTS = { "fetch_client_statistics" };

    /**
     * The command code: <code>fetchClientStatistics</code>.
     */
    public static final String CODE = "fetchClientStatistics";

    /**
     * The resource bundle used to get the command description.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.FetchClientStatisticsCommandDescription", Locale.getDefault(),
            new XMLResourceBundleControl());

}
