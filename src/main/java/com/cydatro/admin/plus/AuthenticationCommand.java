/*
 * Authenticates a login and password against the /admin path and reports the outcome. The
 * constructor wires a single header (transaction mode all, with an originator carrying the
 * authentication) into both envelopes once. Each execute call sets the name and password, builds a
 * new body with one AuthenticateUserOp, sends it, and optionally traces both XML envelopes. On
 * success it updates the context URL and parameter maps and formats the result. The login and
 * password fields persist between calls, and each exception type is mapped to its own message.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.AdminMessageSender;
import com.cydatro.hci.AuthenticateUserOp;
import com.cydatro.hci.AuthenticateUserResult;
import com.cydatro.hci.AuthenticationFailedException;
import com.cydatro.hci.BadMessageFormatException;
import com.cydatro.hci.CommunicationFailureException;
import com.cydatro.hci.MessageBody;
import com.cydatro.hci.MessageEnvelope;
import com.cydatro.hci.MessageHeader;
import com.cydatro.hci.MessageOriginator;
import com.cydatro.hci.MessageSender;
import com.cydatro.hci.NotAuthorizedException;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.ServerFailureException;
import com.cydatro.hci.SimpleMessageAuthentication;
import com.cydatro.hci.XMLOutputterWriter;
import com.cydatro.util.Utilities;
import com.cydatro.util.XMLResourceBundleControl;

import java.io.StringWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This command authenticates the user.
 */
public class AuthenticationCommand implements Command
{
    /**
     * Constructor - sets the authentication, the originator, the header, the operation and the result.
     */
    public AuthenticationCommand()
    {
	// The field initialisers run before this body, so originator and authentication already exist
	// here. Both envelopes share this one header, so later changes to the originator apply to
	// both.
	originator.setAuthentication(authentication);
	header = new MessageHeader();
	header.setTransactionMode(MessageHeader.TRANSACTION_ALL);
	header.setOriginator(originator);
	envelopeOp = new MessageEnvelope();
	envelopeResult = new MessageEnvelope();
	envelopeOp.setHeader(header);
	envelopeResult.setHeader(header);
    }
    
    public CommandResult execute(String[] parameters, Context context) throws InvalidCommandArgumentsException
    {
	OperationResult result = null;
        // The sender is fetched before the arguments are checked; a null sender gives an error
        // result rather than an exception.
        MessageSender messageSender = context.getMessageSender(getUrlPath(), null);
        if(messageSender == null)
    	{
            String msg = resources.getString("err.null_message_sender");
            return new CommandResultImpl(msg, msg);
    	}
	// Check the command parameters, login and password are needed
	if (parameters.length < 3)
	{
            // Index 0 is the command word, so the login and password must be at indices 1 and 2.
            String msg = resources.getString("two_args_needed");
	    throw new InvalidCommandArgumentsException(msg);
	}
	
	// An empty login keeps the previous login (null on the first call); an empty password becomes
	// "".
	login = Utilities.isEmpty(parameters[1]) ? login : parameters[1];
	password = Utilities.isEmpty(parameters[2]) ? "" : parameters[2];
	
	// The credentials are set on the header's originator and authentication, and also inside the
	// operation itself.
	originator.setName(login);
	authentication.setPassword(password);
	messageOp = new AuthenticateUserOp();
	// Asking for failures makes the reply carry the failed-authentication list that getResult
	// prints.
	messageOp.setListFailures(true);
	messageOp.setLoginID(login);
	messageOp.setPassword(password);
	body = new MessageBody();
	body.addOperation(messageOp);
	envelopeOp.setBody(body);
	try
	{
	    // Debug mode traces the sent and received XML envelopes.
	    if (context.getMode() == Context.DEBUG)
	    {            
		StringBuffer buffer = new StringBuffer(1024);
                StringWriter sw = new StringWriter();
                XMLOutputterWriter writer = new XMLOutputterWriter(sw);
                buffer.append(context.getMessage("msg.op.class", null));
		buffer.append(messageOp.getClass());
                buffer.append("\n");
                buffer.append(context.getMessage("msg.send", null));
                envelopeOp.marshal(writer);
		buffer.append(sw.toString());
		buffer.append("\n");
                Output.getInstance().newLine();
                Output.getInstance().writeln(buffer.toString());
	    }

            // The reply replaces the result envelope. Only result 0 is read, because the body
            // holds a single operation.
            envelopeResult = messageSender.send(envelopeOp);
	    result = envelopeResult.getBody().getResult(0);
	    
	    if (context.getMode() == Context.DEBUG)
	    {
		StringBuffer buffer = new StringBuffer(1024);
                StringWriter sw = new StringWriter();
                XMLOutputterWriter writer = new XMLOutputterWriter(sw);
                buffer.append(context.getMessage("msg.receive", null));
                envelopeResult.marshal(writer);
		buffer.append(sw.toString());
		buffer.append("\n");
                Output.getInstance().writeln(buffer.toString());
	    }
            // Only an AdminMessageSender exposes the server URL, so other senders leave the
            // context URL unchanged.
            if(messageSender instanceof AdminMessageSender)
        	{
        	    AdminMessageSender adminMessageSender = (AdminMessageSender) messageSender;
        	    context.updateURL(adminMessageSender.getServerUrl());
        	}
	    // This runs for any reply that did not throw, including one that is not an
	    // AuthenticateUserResult.
	    context.initParametersMaps(login, password);
	    // getResult is called twice, so both texts match and the context login is set twice on
	    // success.
	    return new CommandResultImpl(getResult(result,context), getResult(result,context));
	}
	catch (CommunicationFailureException e)
	{
            // The port is passed as a string so MessageFormat does not add grouping separators;
            // for example, 8080 would otherwise print as "8,080" in many locales.
            String msg = MessageFormat.format(resources.getString("err.communication_failure"),context.getHost(), String.valueOf(context.getPort()));
            context.changePrompt();
            return new CommandResultImpl(msg, msg);
	}
	catch(BadMessageFormatException e)
	{
            String msg = resources.getString("err.bad_message_format");
            return new CommandResultImpl(msg, msg);
	}
	catch(AuthenticationFailedException e)
	{
            String resultMessage = resources.getString("err.authentication");
            // Reasons 0 to 4 and 8 have their own messages; any other reason keeps the general
            // err.authentication text.
            switch(e.getReason())
	                {
            case 0:
                resultMessage = resources.getString("err.invalid_login_or_password");
                break;
            case 1:
                resultMessage = resources.getString("err.expired_password");
                break;
            case 2:
                resultMessage = resources.getString("err.locked_user");
                break;
            case 3:
                resultMessage = resources.getString("err.communication_error");
                break;
            case 4:
                resultMessage = resources.getString("err.invalid_permission");
                break;
		case 8:
		resultMessage = resources.getString("err.password_needed");
                break;
	    }
            return new CommandResultImpl(resultMessage, resultMessage);
	}
        catch (NotAuthorizedException e)
        {
            String resultMessage = resources.getString("err.not_authorized");
            return new CommandResultImpl(resultMessage, resultMessage);
        }
	catch (ServerFailureException e)
	{
            StringBuilder resultMessage = new StringBuilder(resources.getString("err.server_failure"));
            resultMessage.append(": ");
	    resultMessage.append(e.getMessage());
            // The exception is kept as the result, with the server message appended after a colon.
            return new CommandResultImpl(e, resultMessage.toString());
	}
	catch (OperationFailureException e)
	{
	    return new CommandResultImpl(e, e.toString());
	}
    }

    public String getUrlPath()
    {
	 return "/admin";
    }
    
    public String getResult (OperationResult result, Context context)
    {
	
	StringBuilder msg = new StringBuilder();
	
        // Only an AuthenticateUserResult counts as identified, and only then are the login and
        // password stored in the context.
        if (result instanceof AuthenticateUserResult)
	{
	    AuthenticateUserResult authResult = (AuthenticateUserResult) result;
            msg.append(MessageFormat.format(resources.getString("user_identified"), authResult.getUser().getLoginID()));

	    // Each recorded failure is listed on its own line with its date (long date, medium time,
	    // in the default locale) and its source address, after a blank line.
	    if (authResult.getFailedAuthentications().size() > 0)
	    {
                String lineSeparator = System.getProperty("line.separator");
                msg.append(lineSeparator).append(lineSeparator);
                msg.append(resources.getString("failed_authentication_list"));
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);
		for (AuthenticateUserResult.FailedAuthenticationModel failedAuth : authResult.getFailedAuthentications())
		{
                    msg.append(lineSeparator);
                    msg.append(MessageFormat.format(resources.getString("failed_authentication"), dateFormat.format(failedAuth.getRecordDate()), failedAuth.getSourceAddress()));
		}
                msg.append(lineSeparator);
	    }

	    context.setLoginAndPassword(login, password);
	}
	else
	{
            msg.append(resources.getString("user_unidentified"));
	}
        return msg.toString();
    }

    private AuthenticateUserOp messageOp;
    private String login;
    private String password;
    private SimpleMessageAuthentication authentication = new SimpleMessageAuthentication();
    private MessageOriginator originator = new MessageOriginator();
    private MessageEnvelope envelopeOp;
    private MessageEnvelope envelopeResult;
    private MessageHeader header;
    private MessageBody body;
    /**
     * The resource bundle of this class.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.AuthenticationCommand", Locale.getDefault(),new XMLResourceBundleControl());
}
