package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GetParametersOp;
import com.cydatro.admin.hci.GetParametersResult;
import com.cydatro.admin.hci.GetSystemStatusOp;
import com.cydatro.admin.hci.GetSystemStatusResult;
import com.cydatro.admin.hci.InstanceInfo;
import com.cydatro.admin.hci.InstanceStatus;
import com.cydatro.admin.hci.InstanceType;
import com.cydatro.admin.hci.ServiceInfo;
import com.cydatro.admin.hci.ServiceInfo.ServiceInfoType;
import com.cydatro.admin.hci.SystemStatus;
import com.cydatro.hci.AuthenticationFailedException;
import com.cydatro.hci.CommunicationFailureException;
import com.cydatro.hci.HCIMapping;
import com.cydatro.hci.MessageBody;
import com.cydatro.hci.MessageEnvelope;
import com.cydatro.hci.MessageHeader;
import com.cydatro.hci.MessageOriginator;
import com.cydatro.hci.MessageSender;
import com.cydatro.hci.MessageSender.IRedirectHandler;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.SimpleMessageAuthentication;
import com.cydatro.hci.XMLMapping;
import com.cydatro.hci.XMLMappingList;
import com.cydatro.hci.XMLOutputterWriter;
import com.cydatro.hci.http.HttpMessageSenderFactory;
import com.cydatro.logging.ILocation;
import com.cydatro.logging.ILocation.LocationSeverity;
import com.cydatro.logging.Logger;
import com.cydatro.pnr.hci.PnRXMLMapping;
import com.cydatro.util.NetworkIpInterfaces;
import com.cydatro.util.Utilities;
import com.cydatro.util.XMLResourceBundleControl;

import java.io.StringWriter;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Application context : used to store all global variables of the application.
 * <p>
 * To initiate a connection to the core server with the provided login/password/host/port, one should call
 * <code>Context.getMessageSender</code>. But first the Admin+ <code>Context</code> should have been correctly 
 * initialized by inspecting the core servers, a succefull call to the <code>pnr</code> or <code>system</code> 
 * commands of the admin plus will initiate this mechanism. 
 * 
 */
public class Context {

    // ---------------------------------------------------------------------
    // Attributes
    // ---------------------------------------------------------------------

    private String defaultPrompt = "a+ ";
    
    /**
     * Debug mode for command execution
     */
    public static final int DEBUG = -1;

    /**
     * Normal mode for command execution
     */
    public static final int NORMAL = 0;

    /**
     * Verbose mode for command execution
     */
    public static final int VERBOSE = 1;

    /**
     * Mode for command's execution.
     */
    private int mode;

    /**
     * URL to the core server in which Admin+ will initiate a connection.
     * <p>
     * This url will be updated whenever the host and port changes.
     * 
     */
    protected URL url;

    /**
     * All active message senders. When a command is executed in a admin_x context, 
     * then the corresponding message sender for that admin instance will also be created and stored in a Map. 
     */
    protected HashMap<String, MessageSender> messageSenders = new HashMap<String, MessageSender>();

    // ---------------------------------------------------------------------
    // Constants
    // ---------------------------------------------------------------------

    /**
     * An error code key which will resolved in the resources .properties file for this class.
     */
    public static final String ERR_NOT_READY_FOR_CONNECTION = "err.1000";

    public static final String DEFAULT_LOGIN = "";
    public static final String DEFAULT_PASSWORD = "";
    public static final String DEFAULT_PROTOCOL = "http";
    public static final String DEFAULT_HOST = "localhost";
    public static final int DEFAULT_PORT = 9100;
    public static final String ADMIN_CONTEXT_CLASSNAME = "admin.context.classname";

    // ---------------------------------------------------------------------
    // Static methods
    // ---------------------------------------------------------------------

    protected HashMap<String, HashSet<InstanceType>> paramsMap = null;

    /**
     * The singular context<br>
     * Created in the static initializer
     */
    private static Context context;

    /**
     * Temporary variable used to store systemStatus in case it needs to be reused in a different command. 
     */
    private static SystemStatus systemStatus;

    /**
     * Content of the host. provided by an instance in the #systemStatus 
     */
    private static InstanceInfo instanceInfo;

    /**
     * ResourceBundle to get the content of the message from the properties
     */
    private static ResourceBundle resources;

    /**
     * Created once per context and attached to every message sender this context builds, so
     * redirect notices appear for all of them.
     */
    private final MessageSender.IRedirectHandler redirectHandler = new AdminPlusContextRedirectHandler(this);

    /**
     * Gets the unique instance of Context
     * 
     * @return the instance of Context
     */
    public static Context getInstance() {
        // Returns the instance built in the static initializer. It stays null if the class named
        // by admin.context.classname could not be instantiated, because that failure is only
        // printed.
        return context;
    }

    /**
     * Subclasses chosen through admin.context.classname can override this name and the core flag
     * below.
     */
    public String getAdminPlusName() {
        return "admin+";
    }

    public boolean isCoreContext() {
        return true;
    }
    
    // ---------------------------------------------------------------------
    // Public methods
    // ---------------------------------------------------------------------

    /**
     * Sets the login name and password of the admin user.
     * 
     * @param p_Login login to use
     * @param p_Password Password to use
     */
    public void setLoginAndPassword(String p_Login, String p_Password) {
    	// Both values are stored before changePrompt runs, because the prompt refresh checks
    	// isReadyForConnection and may fetch the system status with these credentials.
    	login = p_Login;
        password = p_Password;
        changePrompt();
    }

    /**
     * Gets the login name (if available) of the admin user
     * 
     * @return the login name.
     */
    public String getLogin() {
        return login;
    }

    /**
     * Gets the password (if available) of the admin user
     * 
     * @return the password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the URL path in which Admin+ will connect to the core server, for example "/admin" or "/admin_0"
     * 
     * @param p_UrlPath the url admin path in which Admin+ will connect to.
     */
    public void setUrlPath(String p_UrlPath) {
        // The shared status cache is cleared even when the path is unchanged or malformed. As a
        // result, a message sender created right after a path switch targets only the current url,
        // not the dispatcher URLs.
        systemStatus = null;
        try {
            // Protocol, host and port are kept. Unlike host or port changes, existing message
            // senders are not cleared here. If the URL is malformed, the previous url stays in
            // place.
            url = new URL(url.getProtocol(), url.getHost(), url.getPort(), p_UrlPath);
        } catch (MalformedURLException e) {
            if (location.isWritable(LocationSeverity.PATH)) {
                location.catching("Unexpected Exception", e);
            }
        }
    }

    /**
     * Gets the current URL path of the URL used by Admin+ to connect to the core server.
     * 
     * @return <code>String</code> containing the url path
     */
    public String getUrlPath() {
        return url.getPath();
    }

    /**
     * Sets the host name (or IP address) of the core server to be connected when Admin+ 
     * performs operations using HCI.
     * 
     * When the hostname changes, all MessageSenders are removed and
     * a new message sender with the new hostname will be created in a later point in the code (only when actually needed).
     * 
     * @param host Host name (or IP address) of the core server. For example "localhost"
     */
    public void setHost(String host) {
        // The comparison uses the resolved name, so setting "localhost" again after it has been
        // resolved is a no-op. Only a real change clears the senders and refreshes the prompt.
        String realHost = getRealHost(host);
        if (checkNewHost(realHost)) {
            setUrlAndClearMessageSenders(url.getProtocol(), realHost, url.getPort(), url.getPath());
        }
    }

    /**
     * Gets the host name (or IP address) of the core server that Admin+ is using.
     * 
     * @return <code>String</code> containing the host name. For example "localhost"
     */
    public String getHost() {
        return url.getHost();
    }

    /**
     * Sets the port used by the core server that Admin+ will be using.
     * 
     * @param port A valid port number of TCP wit larger than zero and less than 65536
     */
    public void setPort(int port) {
        // Setting the current port again does nothing, so cached senders survive.
        if (checkNewPort(port)) {
            setUrlAndClearMessageSenders(url.getProtocol(), url.getHost(), port, url.getPath());
        }
    }

    /**
     * Gets the port used by the core server that Admin+ has been configured to use.
     * 
     * @return An <code>int</code> representing a port number
     */
    public int getPort() {
        return url.getPort();
    }

    /**
     * Sets the URL to be used by Admin+
     * 
     * @param aUrl URL in the form "<protocol>://<hostname>:<port>/"
     */
    public void setUrl(String aUrl) {
        // The cache is cleared before parsing, so even a malformed or unchanged URL forces the
        // next status request to hit the server.
        systemStatus = null;
        try {
            URL newUrl = new URL(aUrl);
            // The parse happens first so that a malformed string leaves the current url untouched.
            updateURL(newUrl);
        } catch (MalformedURLException e) {
            if (location.isWritable(LocationSeverity.PATH)) {
                location.catching("Unexpected Exception", e);
            }
        }

    }

    public void updateURL(URL newUrl) {
        String realHost = getRealHost(newUrl.getHost());
        if (checkNewProtocol(newUrl.getProtocol()) || checkNewHost(realHost) || checkNewPort(newUrl.getPort())) {
            setUrlAndClearMessageSenders(newUrl.getProtocol(), realHost, newUrl.getPort(), newUrl.getPath());
        }
    }

    /**
     * Gets the current URL to be used by Admin+.
     * 
     * @return <code>String</code> containing the url, for example "http://localhost:9100/"
     */
    public String getUrl() {
        return (url.getProtocol() + "://" + url.getHost() + ":" + url.getPort() + "/");
    }

    /**
     * Sets the command execution mode, out Admin+ Context.
     * 
     * @param aMode Mode debug, verbose, or normal as defined below.
     */
    public void setMode(int aMode) {
        // No range check is made. Values other than DEBUG, NORMAL and VERBOSE simply add no mode
        // tag to the prompt.
        mode = aMode;
    }

    /**
     * Gets the current command execution mode, out Admin+ Context.
     * 
     * @return <code>int</code> containing the mode that is being used and can be compared to one of the pre-defined modes.
     * 
     * @see Context#DEBUG
     * @see Context#NORMAL
     * @see Context#VERBOSE
     */
    public int getMode() {
        return mode;
    }

    /**
     * Retrieves the error message asociated with a key from the Context properties file.
     * 
     */
    public String getMessage(String key, Locale curLocale) {
        // The key is looked up in the bundle loaded once in the static initializer. An unknown key
        // makes ResourceBundle throw MissingResourceException.
        return resources.getString(key);
    }

    /**
     * Checks whether all required initialization information such as url, login, password that is needed by Admin+
     * to initiate operations with the core server using HCI has been provided.
     * 
     * @return boolean value true if it is ready for connection
     */
    public boolean isReadyForConnection() {
        // Null and empty login or password both count as missing, and no server call is attempted
        // until both are set.
        return (login != null && !"".equals(login) && url != null && password != null && !"".equals(password));
    }

    public SystemStatus getSystemStatus() {
        return getSystemStatus(false);
    }

    /**
     * Gets the System status object from the core server that is connected.
     * 
     * @param forceRefresh boolean value
     * 
     * @return an object {@link SystemStatus}
     */
    public SystemStatus getSystemStatus(boolean forceRefresh) {
        // The cache is static, so it is shared by all callers. It is reused until a URL change
        // clears it or forceRefresh is true.
        if (systemStatus != null && !forceRefresh) {
            return systemStatus;
        }

        // This local shadows the static cache. On any failure null is returned while the
        // previously cached status is kept.
        SystemStatus systemStatus = null;
        if (isReadyForConnection()) {
            try {
                // This is one shared template envelope from the static map. The originator name
                // and authentication are overwritten on every call with the current credentials.
                MessageEnvelope envelope = enveloppeMap.get(GetSystemStatusOp.class.getName());
                envelope.getHeader().getOriginator().setName(login);
                envelope.getHeader().getOriginator().setAuthentication(new SimpleMessageAuthentication(password));

                // The mode is read from the singleton context, not from this instance.
                if (context.getMode() == DEBUG) {
                    // get the xml to write
                    StringBuffer buffer = new StringBuffer(1024);
                    StringWriter sw = new StringWriter();
                    XMLOutputterWriter writer = new XMLOutputterWriter(sw);
                    buffer.append(resources.getString("msg.op.class"));
                    buffer.append(GetSystemStatusOp.class);
                    buffer.append("\n");
                    buffer.append(resources.getString("msg.send"));
                    envelope.marshal(writer);
                    buffer.append(sw.toString());
                    buffer.append("\n");
                    Output.getInstance().newLine();
                    Output.getInstance().writeln(buffer.toString());
                }

                MessageEnvelope envelopeResult = null;

                // forces using the /admin URL and not one of the admin_xx urls of the instances
                // that will be retrieved after calling GetSystemStatusOp op.
                MessageSender messageSender = getMessageSender("/admin", null);
                if (messageSender == null) {
                    return null;
                }
                envelopeResult = messageSender.send(envelope);

                // The template envelope carries exactly one operation, so only result 0 is read.
                OperationResult result = envelopeResult.getBody().getResult(0);
                if (context.getMode() == DEBUG) {
                    // get the xml to write
                    StringBuffer buffer = new StringBuffer(1024);
                    StringWriter sw = new StringWriter();
                    XMLOutputterWriter writer = new XMLOutputterWriter(sw);
                    buffer.append(resources.getString("msg.receive"));
                    envelopeResult.marshal(writer);
                    buffer.append(sw.toString());
                    buffer.append("\n");
                    Output.getInstance().writeln(buffer.toString());
                }
                systemStatus = ((GetSystemStatusResult) result).getSystemStatus();
                // Only a non-null status replaces the cache. This runs after send because
                // getMessageSender may have cleared the cache while switching to /admin.
                if (systemStatus != null) {
                    Context.systemStatus = systemStatus;
                }

            } catch (AuthenticationFailedException e) {
                if (location.isWritable(LocationSeverity.PATH)) {
                    location.catching("Unexpected Exception", e);
                }
            } catch (OperationFailureException e) {
                if (location.isWritable(LocationSeverity.PATH)) {
                    location.catching("Unexpected Exception", e);
                }

            } catch (CommunicationFailureException e) {
                if (location.isWritable(LocationSeverity.PATH)) {
                    location.catching("Unable to recover system status from Core Server", e);
                }
                // Only communication failures are shown to the user. Authentication and operation
                // failures are logged only, and the caller just receives null.
                Output.getInstance().writeln("Unable to recover system status from Core Server");

            }
        }
        return systemStatus;
    }

    /**
     * Initializes the parameter maps from the result of the GetParametersOp operation
     * 
     * @param login the login
     * @param password the password
     */
    public void initParametersMaps(String login, String password) {
        try {
            // Uses the credentials passed in, not the stored login and password. The envelope is
            // the shared template from the static map.
            MessageEnvelope envelope = enveloppeMap.get(GetParametersOp.class.getName());
            envelope.getHeader().getOriginator().setName(login);
            envelope.getHeader().getOriginator().setAuthentication(new SimpleMessageAuthentication(password));

            // System-level operations always go through /admin. This may switch the current url
            // path and clear the status cache.
            MessageSender messageSender = getMessageSender("/admin", null);
            if (messageSender == null) {
                return;
            }
            MessageEnvelope envelopeResult = messageSender.send(envelope);

            // The template holds one GetParametersOp, so the single result is read at index 0.
            OperationResult result = envelopeResult.getBody().getResult(0);
            GetParametersResult opRes = (GetParametersResult) result;

            // init the maps related to parameters
            ParameterCommand.initParameterBooksAndInstanceTypes(opRes.getParameters());

        } catch (OperationFailureException e) {
            if (location.isWritable(LocationSeverity.PATH)) {
                location.catching("Unexpected Exception", e);
            }
        } catch (CommunicationFailureException e) {
            if (location.isWritable(LocationSeverity.PATH)) {
                location.catching("Unexpected Exception", e);
            }
        }

    }

    public InstanceInfo getCurrentInstanceInfo() {
        InstanceInfo currentInstance = null;
        // we select in which instances we send the message on this host
        systemStatus = getSystemStatus();
        if (systemStatus != null) {
            // we get the info of the instance on this host
            currentInstance = getInfo(getHost(), getPort());
        }
        return currentInstance;
    }

    /**
     * Gets the {@link MessageSender} associated with a particular url path to send messages to the selected core server.
     * 
     * @param urlPath <code>String</code>
     * 
     * @return a {@link MessageSender}
     */
    public MessageSender getMessageSender(String urlPath, String instanceId) {
        // Switching the path clears the static status cache via setUrlPath, but cached senders are
        // kept. Senders are keyed by instance id only, so a sender cached under an id keeps the
        // URLs it was built with.
        if (!getUrlPath().equals(urlPath)) {
            setUrlPath(urlPath);
        }
        return getInternalMessageSender(instanceId);
    }

    public void changePrompt() {
        changePrompt(false);
    }

    /**
     * Changes the prompt of the application which contains the name of the "Instance Name" related with the here in which Admin+ is currently connected, 
     * or the default "a+" prompt if not connected to any instance.
     */
    public void changePrompt(boolean forceRefresh) {
        // Assumes the prompt installed in Output is a DefaultPrompt; any other type fails with
        // ClassCastException.
        DefaultPrompt prompt = (DefaultPrompt) Output.getInstance().getPrompt();
        if (isReadyForConnection()) {
            systemStatus = getSystemStatus(forceRefresh);
            if (systemStatus != null) {
                InstanceInfo newInstanceInfo = getInfo(getHost(), getPort());
                // When no instance matches and none matched before, the prompt is left as it is
                // and no notice is printed.
                if (newInstanceInfo == null) {
                    if (instanceInfo != null) {
                        Output.getInstance().write("This host is not in the instance Map.\n");
                        prompt.changePrompt(defaultPrompt);
                    }
                } else {
                    prompt.changePrompt(newInstanceInfo.getInstanceName(true) + " ");
                }
                // Remembered so that the next refresh can tell a move from a matched instance to
                // no match.
                instanceInfo = newInstanceInfo;
            } else {
                prompt.changePrompt(defaultPrompt);
            }
        } else {
            prompt.changePrompt(defaultPrompt);
        }
    }

    /**
     * Sets the URL by providing the components of the url and performing internally the needed validations and changes to Admin+.
     * 
     * @param protocol The protocol (http or https)
     * @param host The host name (for example "localhost")
     * @param port A valid port (a number larger than zero less than 65536)
     * @param path The admin path (for example "/admin")
     * 
     */
    private void setUrlAndClearMessageSenders(String protocol, String host, int port, String path) {
        try {
            // If this fails, the old url stays, but the senders are still cleared and the prompt
            // refreshed.
            url = new URL(protocol, host, port, path);
        } catch (MalformedURLException e) {
            if (location.isWritable(LocationSeverity.PATH)) {
                location.catching("Unexpected Exception", e);
            }
        }
        // Senders and the status built for the old address must not be reused. New senders are
        // created lazily by getInternalMessageSender.
        messageSenders.clear();
        systemStatus = null;
        // Forces a fresh status query so that the prompt reflects the instance at the new address.
        changePrompt(true);
    }

    /**
     * Gets the real host of the core server, ensures proper resolution for localhost.
     * Please note that hosts like 127.0.0.1 or 0.0.0.0, provided by the user, will be used as such.
     * 
     * @param host Host name as provided by the user, for example "localhost"
     * 
     * @return Real host name, which is the same that was provided if other than "localhost".
     */
    private String getRealHost(String host) {
        String realHost = host;
        if ("localhost".equalsIgnoreCase(host)) {
            try {
                // If the lookup fails, the literal "localhost" is kept.
                realHost = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                if (location.isWritable(LocationSeverity.PATH)) {
                    location.catching("Unexpected Exception", e);
                }
            }
        }
        return realHost;
    }

    /**
     * Checks if a new protocol, in comparison from the current one, has been set.
     * 
     * @param protocol Protocol("http/s") to be compared
     * 
     * @return <code>true</code> if the protocol has changed; <code>false</code> otherwise
     */
    private boolean checkNewProtocol(String protocol) {
        if (!url.getProtocol().equals(protocol)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if a new host name, in comparison from the current one, has been set.
     * 
     * @param host Host name to be compared
     * 
     * @return <code>true</code> if the host name has changed; <code>false</code> otherwise
     */
    private boolean checkNewHost(String host) {
        if (!url.getHost().equals(host)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if a new port, in comparison from the current one, has been set.
     * 
     * @param port port to be compared
     * 
     * @return true if the port has changed, false otherwise
     */
    private boolean checkNewPort(int port) {
        if (url.getPort() != port) {
            return true;
        }
        return false;
    }

    /**
     * Get the instance corresponding to the HTTP host and port.
     * 
     * @param httpHost the host for HTTP
     * @param httpPort the port for HTTP
     */
    private InstanceInfo getInfo(String httpHost, int httpPort) {
        // check if the parameter is correct
        if (Utilities.isEmpty(httpHost) || httpPort < 1 || httpPort > 65535) {
            // Only ports 1 to 65535 can match.
            return null;
        }

        // get the ipAddress related to the httphost
        String ipAddress = NetworkIpInterfaces.getIPAddress(httpHost);

        // check if ipAddress is valid
        if (Utilities.isEmpty(ipAddress)) {
            return null;
        }

        // The check is on the static cache. The getSystemStatus() call below then returns that
        // cached value without a server round trip.
        if (systemStatus == null) {
            return null;
        }

        // get the instances in the system status
        List<InstanceStatus> instances = getSystemStatus().getInstancesStatus();

        InstanceInfo currentInfo = null;
        InstanceInfo foundInstance = null;
        // Instances match on resolved IP address plus HTTP port, so a host name and its IP address
        // find the same instance. The first match wins, and instances without an HTTP host are
        // skipped.
        for (int i = 0; i < instances.size(); i++) {
            currentInfo = instances.get(i).getInstanceInfo();
            String httpHost2 = currentInfo.getHost(ServiceInfo.ServiceInfoType.HTTP);
            if (!Utilities.isEmpty(httpHost2)) {
                String ipAddress2 = NetworkIpInterfaces.getIPAddress(httpHost2);
                if (!Utilities.isEmpty(ipAddress2) && ipAddress.equals(ipAddress2)) {
                    if (currentInfo.getPort(ServiceInfo.ServiceInfoType.HTTP) == httpPort) {
                        foundInstance = currentInfo;
                        break;
                    }
                }
            }

        }
        return foundInstance;

    };

    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------

    /**
     * Constructor of the application context
     * <p>
     * Can be changed through the admin.context.classname system variable.
     * <p>
     * Initialize the login, the password and the url to the default values
     */
    protected Context() {
        // Protected so that a subclass named by admin.context.classname can be created
        // reflectively. This runs during static initialization, before resources, the template
        // envelopes and location are set, so a constructor must not use them.
        login = DEFAULT_LOGIN;
        password = DEFAULT_PASSWORD;
        try {
            url = new URL(DEFAULT_PROTOCOL, DEFAULT_HOST, DEFAULT_PORT, "");
        } catch (MalformedURLException e) {
            url = null;
        }
    }

    /**
     * Gets the message sender associated with an instance to send messages to the currently connected core server,
     * creating it if needed.
     * 
     * @param instanceId <code>String</code>
     * 
     * @return a {@link MessageSender}
     */
    @SuppressWarnings("deprecation")
    protected MessageSender getInternalMessageSender(String instanceId) {
        // A null id is cached under the key "default", but the factory still receives the original
        // instanceId, which may be null.
        String localInstanceId = instanceId;
        if (localInstanceId == null) {
            localInstanceId = "default";
        }
        MessageSender messageSender = messageSenders.get(localInstanceId);
        if (messageSender == null) {
            try {
                URL[] localUrls = { url };
                if (systemStatus != null) {
                    List<InstanceStatus> status = systemStatus.getInstancesStatus(InstanceType.dispatcher);
                    localUrls = new URL[status.size()];
                    int idx = 0;
                    for (InstanceStatus instanceStatus : status) {
                        localUrls[idx++] = new URL(instanceStatus.getInstanceInfo().getURL(ServiceInfoType.HTTP)+"/admin");
                    }
                }
                HttpMessageSenderFactory factory = new HttpMessageSenderFactory();
                factory.init(localUrls);
                // Both mappings are registered so that PnR and core HCI messages can be marshalled
                // and unmarshalled by the same sender.
                factory.setXMLMapping(new XMLMappingList(new XMLMapping[] { new PnRXMLMapping(), new HCIMapping() }));
                messageSender = factory.createAdminMessageSender(instanceId);
                messageSender.addRedirectHandler(redirectHandler);
                messageSenders.put(localInstanceId, messageSender);
            } catch (Exception e) {
            	if(location.isWritable(LocationSeverity.PATH)) {
                    location.catching("Bad configuration", e);
            	}
            	if(location.isWritable(LocationSeverity.DEBUG)) {
                    location.debug("Bad configuration: {0}", new Object[] { e.getMessage() });
            	}
                // On any failure null is returned and nothing is cached, so the next call tries
                // again.
                messageSender = null;
            }

        }
        return messageSender;
    }

    // ---------------------------------------------------------------------
    // Statics
    // ---------------------------------------------------------------------

    /**
     * Used to store enveloppe map
     */
    private static HashMap<String, MessageEnvelope> enveloppeMap = new HashMap<String, MessageEnvelope>();

    static {
        // Static fields initialize in textual order. The context is constructed here, before
        // resources, the envelope entries and the location logger further down are set.
        String classname = System.getProperty(ADMIN_CONTEXT_CLASSNAME);
        try {
            // Class.forName(...).newInstance() needs an accessible no-argument constructor on the
            // named class.
            context = (classname == null) ? new Context() : (Context) Class.forName(classname).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.Context", Locale.getDefault(),
                new XMLResourceBundleControl());

        // initialization of the GetSystemStatusOp
        MessageBody messageBody = new MessageBody();
        MessageEnvelope envelopeOp = new MessageEnvelope();
        // Each envelope gets its own authentication and originator, so credentials set on one
        // template never appear on the other.
        SimpleMessageAuthentication authentication = new SimpleMessageAuthentication();
        MessageOriginator originator = new MessageOriginator();
        MessageHeader header = new MessageHeader();
        originator.setAuthentication(authentication);
        header.setTransactionMode(MessageHeader.TRANSACTION_ALL);
        header.setOriginator(originator);
        GetSystemStatusOp getSystemStatus = new GetSystemStatusOp();
        envelopeOp.setHeader(header);
        messageBody.addOperation(getSystemStatus);
        envelopeOp.setBody(messageBody);
        // Stored under the operation's class name, which is the key getSystemStatus looks up.
        enveloppeMap.put(GetSystemStatusOp.class.getName(), envelopeOp);

        // initialization of the GetParametersOp

        messageBody = new MessageBody();
        envelopeOp = new MessageEnvelope();
        authentication = new SimpleMessageAuthentication();
        originator = new MessageOriginator();
        header = new MessageHeader();
        originator.setAuthentication(authentication);
        header.setTransactionMode(MessageHeader.TRANSACTION_ALL);
        header.setOriginator(originator);
        GetParametersOp getParameters = new GetParametersOp();
        envelopeOp.setHeader(header);
        messageBody.addOperation(getParameters);
        envelopeOp.setBody(messageBody);

        // Stored under the operation's class name, which is the key initParametersMaps looks up.
        enveloppeMap.put(GetParametersOp.class.getName(), envelopeOp);
    }

    /**
     * User login to be used by the HCI calls to the core server
     */
    private String login;

    /**
     * User password to be used by the HCI calls to the core server
     */
    private String password;

    // ---------------------------------------------------------------------
    // Attributes
    // ---------------------------------------------------------------------

    private static final ILocation location = Logger.getLogger().getLocation(Context.class);

    private static final class AdminPlusContextRedirectHandler implements IRedirectHandler {
        private Context context;

        public AdminPlusContextRedirectHandler(Context context) {
            this.context = context;
        }

        /**
         * This only informs the user. The stored url and senders are not updated, so the next
         * request starts from the original address again.
         */
        public void onRedirect(URL fromURL, URL toURL) {
            Output.getInstance().writeln("");
            Output.getInstance().writeln("Redirected from '" + fromURL + "' to '" + toURL + "'");
            Output.getInstance().writeln("");
            // the context is left unchanged: the redirection only applies to the current request
        }
    }
}
