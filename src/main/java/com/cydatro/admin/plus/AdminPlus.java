/*
 * Builds and starts the interactive administration terminal. The constructor mutes output if
 * asked, installs an empty prompt and registers every command. It then reads the arguments by
 * position: after an optional leading -nocheckjava flag is removed, the first argument is either a
 * full URL or a host, a host may be followed by a port, and a login and password may follow. It
 * prints the banner, checks the Java runtime and calls authenticate with the URL and credentials
 * it found. main then calls start, so every step in the constructor runs before the terminal
 * begins.
 */
package com.cydatro.admin.plus;

import com.cydatro.util.JavaVersion;
import com.cydatro.util.Version;
import com.cydatro.util.XMLResourceBundleControl;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class represents the AdminPlus application.
 */
public class AdminPlus extends Terminal
{
    /**
     * Constructor.
     */
    public AdminPlus(String[] arguments)
    {
        // Output is muted only when the mute system property is exactly "true". Any other value,
        // or no property, leaves the mode unchanged.
        if ("true".equals(System.getProperty("mute")))
        {
            Output.getInstance().setMode(Output.MUTE);
	}
	// Mise en place du Prompt
	init( new DefaultPrompt(""), true);
	addCommands();
	
	String url = null;
	String host = "localhost";
	int port = Context.DEFAULT_PORT;
	// loginIndex is the position of the login in argv. It stays 1 when the first argument is a
	// URL, and becomes 2 once the first argument is taken as a host, because index 1 is then kept
	// for the port.
	int loginIndex = 1;
	String login = null;
	String password = null;
	// The flag is removed before positional parsing so that "-nocheckjava" is never read as a URL
	// or host.
	String[] argv = parseNoCheckJava(arguments);
	
	if (argv.length > 0)
	{
	    // Check first argument
	    try
	    {
		// Check if argv[0] is an URL
                url = new URL(argv[0]).toString();
	    }
	    catch (MalformedURLException e)
	    {
		// From this time, we consider that first argument is an host name
		// or an IP address
		host = argv[0];
		// Check second argument
		try
		{
		    // loginIndex is still 1 here, so argv[loginIndex] is the second argument, read as the
		    // port.
		    if(argv.length > 1)
		    {	    
			// From this time, we consider that second argument is a port number
			port = Integer.parseInt(argv[loginIndex]);
		    }
		}
		catch (NumberFormatException nfe)
		{
                    // Nothing to do here but default port number management
                    port = Context.DEFAULT_PORT;
		}
		// This applies whether or not the port parsed, so in the host form index 1 is never read
		// as the login.
		loginIndex = 2;
	    }
	}
	
	if (argv.length > loginIndex)
	{
	    // This argument is the login. Password is next argument
	    login = argv[loginIndex];
	}
	if (argv.length > loginIndex + 1)
	{
	    // This argument is the password
	    password = argv[loginIndex + 1];
	}
	// More than two arguments after the login position prints the usage and exits with status -1,
	// before the banner or any connection.
	if (argv.length > loginIndex + 2)
	{
	    printUsage();
	    System.exit( -1);
	}
	
	if (url == null)
	{
	    // The url is not known. Let's make one.
	    
	    try
	    {
		// The host is resolved only to detect IPv6. A failed lookup is ignored and the host is
		// used exactly as typed.
		InetAddress internetAddress = InetAddress.getByName (host);
		if (internetAddress instanceof Inet6Address)
		{
		    host = "[" + internetAddress.getHostAddress () + "]";
		}
	    }
	    catch (UnknownHostException e)
	    {
		// Don't worry if the address is not found !
		// The communication failure will be catch later ...
	    }
	    url = "http://" + host + ":" + port + "/";
	}
	// The banner comes first, so a Java-version error or the authentication outcome appears after
	// it.
	printTitle();
	checkJavaVersion();
	authenticate(url, login, password);
    }

    /**
     * AdminPlus main method.
     */
    public static void main(String[] argv)
    {
        // The constructor does all parsing and authentication; start runs only after it returns.
        AdminPlus plus = new AdminPlus(argv);
        plus.start();
    }

    /**
     * Check the 'nocheckjava' argument.
     * @param argv arguments of the main method.
     * @return the main method arguments without the option nocheckjava.
     */
    private String[] parseNoCheckJava(String[] argv)
    {
        // The flag is recognised only as the first argument. It then sets the global no-check
        // flag, and a shorter copy without the flag is returned; otherwise the same array is
        // returned unchanged.
        if ((argv.length > 0) && "-nocheckjava".equals(argv[0]))
        {
            JavaVersion.setNoCheck(true);
            String[] newArgv = new String[argv.length - 1];
            // With the flag alone, the result is an empty array and nothing is copied.
            if (argv.length > 1)
            {
                System.arraycopy(argv, 1, newArgv, 0, argv.length - 1);
            }
            return newArgv;
        }
        return argv;
    }

    /**
     * Check the java compatibility.
     */
    private void checkJavaVersion()
    {
        // When the runtime is incompatible, the required and current versions are written through
        // Output and the process exits with status -1.
        if (!JavaVersion.isCompatible())
        {
	    Output out = Output.getInstance();
	    out.writeln("This release of " + Version.getProductName() + " Administration can only run in a Java "
                    + JavaVersion.getRequiredJavaVersion() + " environment.");
	    out.writeln("This system is currently running Java " + JavaVersion.getJavaVersion() + ".");
            System.exit( -1);
        }
    }

    /**
     * Print the AdminPlus title
     */
    private void printTitle()
    {
    	Output out = Output.getInstance();
	out.writeln("");
	out.writeln(Version.getProductName() + " " + Version.getVersion() + " Administration");
	out.writeln("");
	out.writeln("Copyright (C) 2001-2008 Example Vendor. All rights reserved.");
	out.writeln("");
    }

    /**
     * Print the program usage.
     */
    private void printUsage()
    {
        // The usage text goes to System.out rather than to Output.
        System.out.println(resources.getString("usage"));
    }

    /**
     * Add the commands.
     */
    private void addCommands()
    {
        // Each command is registered together with the description that supplies its code,
        // shortcuts, usage and argument prompts.
        addCommand(new PingCommand(), new PingCommandDescription());
        addCommand(new ListCommand(), new ListCommandDescription());
        addCommand(new ServerCommand(), new ServerCommandDescription());
        addCommand(new GetParameterValueCommand(), new GetParameterValueCommandDescription());
        addCommand(new SetParameterValueCommand(), new SetParameterValueCommandDescription());
        addCommand(new ResetParameterValueCommand(), new ResetParameterValueCommandDescription());
        addCommand(new GetLogsCommand(), new GetLogsCommandDescription());
        addCommand(new ResetCachesCommand(), new ResetCachesCommandDescription());
        addCommand(new RefreshSQLConnectionsCommand(), new RefreshSQLConnectionsCommandDescription());
        addCommand(new AdminSQLConnectionCommand(), new AdminSQLConnectionCommandDescription());
        addCommand(new StartCacheWarmupCommand(), new StartCacheWarmupCommandDescription());
        addCommand(new GroupListCommand(), new GroupListCommandDescription());
        addCommand(new GroupAddCommand(), new GroupAddCommandDescription());
        addCommand(new GroupModCommand(), new GroupModCommandDescription());
        addCommand(new GroupDelCommand(), new GroupDelCommandDescription());
        addCommand(new UnlockSubscriptionCommand(), new UnlockSubscriptionCommandDescription());
        addCommand(new UnlockSubscriptionsCommand(), new UnlockSubscriptionsCommandDescription());
        addCommand(new UnlockChargingContractCommand(), new UnlockChargingContractCommandDescription());
        addCommand(new UnlockChargingContractsCommand(), new UnlockChargingContractsCommandDescription());
        addCommand(new RefreshRatersCommand(), new RefreshRatersCommandDescription());
        addCommand(new RefreshTaxCacheCommand(), new RefreshTaxCacheCommandDescription());
        addCommand(new RefreshVatRulesCacheCommand(), new RefreshVatRulesCacheCommandDescription());
        addCommand(new RefreshTransServTypeListCommand(), new RefreshTransServTypeListCommandDescription());
        addCommand(new StartActivationCommand(), new StartActivationCommandDescription());
        addCommand(new StartPurgeAllowancesCommand(),new StartPurgeAllowancesCommandDescription() );
        addCommand(new StartCleanupCommand(),new StartCleanupCommandDescription() );
        addCommand(new StartChargingContractActivationCommand(), new StartChargingContractActivationCommandDescription());
        addCommand(new StopActivationCommand(), new StopActivationCommandDescription());
        addCommand(new StopPurgeAllowancesCommand(),new StopPurgeAllowancesCommandDescription());
        addCommand(new StopCleanupCommand(), new StopCleanupCommandDescription());
        addCommand(new StopChargingContractActivationCommand(), new StopChargingContractActivationCommandDescription());
        addCommand(new GetThreadDumpCommand(), new GetThreadDumpCommandDescription());
        addCommand(new SearchUserSessionCommand(), new SearchUserSessionCommandDescription());
        addCommand(new DeleteUserSessionCommand(), new DeleteUserSessionCommandDescription());
        addCommand(new MetricListCommand(), new MetricListCommandDescription());
        addCommand(new PurgeIdempotencyStorageCommand(), new PurgeIdempotencyStorageCommandDescription());
        addCommand(new GetFilesToBulkLoadCommand(), new GetFilesToBulkLoadCommandDescription());
        addCommand(new DeleteFileToBulkLoadCommand(), new DeleteFileToBulkLoadCommandDescription());
        addCommand(new DeleteObjectChangeLogCommand(), new DeleteObjectChangeLogCommandDescription());
        addCommand(new DeleteUserOperationCommand(), new DeleteUserOperationCommandDescription());
        addCommand(new PurgeJobRecordCommand(), new PurgeJobRecordCommandDescription());
        addCommand(new PurgeChangeListsCommand(), new PurgeChangeListsCommandDescription());
        // The list-clients command and description are kept in locals so that the
        // client-statistics command and its description receive these same instances.
        ListClientsCommand listClientsCommand = new ListClientsCommand();
        ListClientsCommandDescription listClientsDescription = new ListClientsCommandDescription();
        addCommand(listClientsCommand, listClientsDescription);
        addCommand(new FetchClientStatisticsCommand(listClientsCommand), new FetchClientStatisticsCommandDescription(listClientsCommand, listClientsDescription));
    }

    /**
     * The resource bundle of this class.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.AdminPlus", Locale.getDefault(),new XMLResourceBundleControl());
}
