package com.cydatro.admin.plus;

import com.cydatro.admin.hci.AdminCommandFailedResult;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.SystemStatus;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.AdminMessageSender;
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
import com.cydatro.logging.ILocation;
import com.cydatro.util.XMLResourceBundleControl;

import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class <b>HCICommand</b> executes
 * a list of operations using Admin HCI. 
 * <p/>The results of each operation are displayed in some
 * appropriate form. 
 * Each subclass creates the operations to send and
 * builds the printable message from the <code>OperationResult</code>s;
 * this class sends the HCI messages, with the authentication
 * of a corresponding {@link MessageOriginator}, and processes exceptions.
 */
public abstract class HCICommand implements Command {

	private List<TargetedOperation> messageOp;

	private SimpleMessageAuthentication authentication = new SimpleMessageAuthentication();

	private MessageOriginator originator = new MessageOriginator();

	private MessageEnvelope envelopeOp;

	private MessageEnvelope envelopeResult;

	private MessageHeader header;

	private MessageBody body;

	/**
	 * Creates an HCICommand.
	 */
	protected HCICommand() {
		// Execute later sets the password on this same authentication object and the login on this
		// originator, and never calls setAuthentication or setOriginator again, so the header
		// always carries the credentials of the latest call.
		originator.setAuthentication(authentication);
        header = new MessageHeader();
        header.setTransactionMode(MessageHeader.TRANSACTION_ALL);
		header.setOriginator(originator);
        envelopeOp = new MessageEnvelope();
        envelopeResult = new MessageEnvelope();
		// Both envelopes share one header; the result envelope field is replaced by whatever each
		// send returns.
		envelopeOp.setHeader(header);
        envelopeResult.setHeader(header);
	}

	/**
	 * Abstract method that each subclass has to override, to create 
	 * the list of operations that must be sent for a given HCICommand.
	 * @param args The arguments of the command to send
	 * @throws InvalidCommandArgumentsException Thrown when the arguments 
	 * 		  given by the user are invalid.
	 * @return the list of targeted operations to send.
	 */
	protected abstract List<TargetedOperation> getMessageOperation(String[] args)
														throws InvalidCommandArgumentsException;

    /**
     * Returns the HTTP path of the servlet, presently "/admin".
     * May be overriden if needed. 
     */
    protected String getUrlPath() {
        return "/admin";
    }
	
	/**
	 * Returns a formatted message according to the result and the client instance.
	 * @param result The OperationResult on which to get the information.
	 * @param instanceId The client instance receiving the result.
	 * @return String A formatted message containing a printable result.
	 * @throws InvalidCommandArgumentsException The command arguments not OK
	 */
	protected abstract String getResultMessage(OperationResult result, InstanceId instanceId)
													throws InvalidCommandArgumentsException;

	/**
	 * Executes this command.
	 * <p/>
	 * Calls <code>getMessageOperation(args)</code> to get the operations
	 * to execute, then sends each of them, in a <code>MessageEnvelope</code>,
	 * through the <code>MessageSender</code> given by the context: to every
	 * target instance in a core context, otherwise to the single sender.
	 * The resulting <code>OperationResult</code>s are given to
	 * <code>getResultMessage</code> and formatted for printing.
	 * 
	 * @param args The arguments for the command to be parsed
	 * @param context The execution context to use
	 * @return the result of the command
	 */
	@Override
	public CommandResult execute(String[] args, Context context)
												throws InvalidCommandArgumentsException {

		// Don't send if we can't
		if(!context.isReadyForConnection()) {
			// Not being ready returns a failed result instead of throwing, so the caller handles
			// it like any other failure.
			String msg = context.getMessage("err.1000", Locale.getDefault());
			return new CommandResultImpl(new Exception(), msg);
		}
		
		// Credentials are read from the context on every run, so a change of login or password
		// applies to the next command.
		authentication.setPassword(context.getPassword());

		originator.setName(context.getLogin());

		// Create the TargetedOperations to be sent
		messageOp = getMessageOperation(args);

		StringBuilder output = new StringBuilder();
		OperationResult result = null;

		// Each operation goes out in its own envelope, in list order. Any return inside this loop,
		// from an error or a null sender, stops the remaining operations and drops the output
		// gathered so far.
		for(TargetedOperation top : messageOp) {

			// A new body per operation keeps earlier operations out of later envelopes.
			body = new MessageBody();

			body.addOperation(top.getOperation());

			envelopeOp.setBody(body);
			
			try {

				// Write the message if in debug mode
				if(context.getMode() == Context.DEBUG) {
					StringBuffer buffer = new StringBuffer(1024);
					StringWriter sw = new StringWriter();
					XMLOutputterWriter writer = new XMLOutputterWriter(sw);
					buffer.append(context.getMessage("msg.op.class", null));
					buffer.append(top.getOperation().getClass());
					buffer.append("\n");
					buffer.append(context.getMessage("msg.send", null));
					envelopeOp.marshal(writer);
					buffer.append(sw.toString());
					buffer.append("\n");
					Output.getInstance().newLine();
					Output.getInstance().writeln(buffer.toString());
				}

				// In a core context the targets are refreshed from a freshly requested system
				// status before every operation; without a status nothing is sent.
				if(context.isCoreContext()) {
					// Update target operations
					SystemStatus systemStatus = context.getSystemStatus(true);
					if (systemStatus == null) {
						final String msg = resources.getString("err.null_message_sender");
						return new CommandResultImpl(new Exception(), msg);
					}
					top.updateTargets(systemStatus);
				}

				if(context.isCoreContext()) {
                    String out;
					// With no target instance nothing is sent for this operation; a notice is
					// added and the loop goes on to the next operation.
					if (!top.getInstanceIds().isEmpty()) {
                        // lastCall is true only for the final instance: with 3 targets the calls
                        // get false, false, true.
                        final int maxIds = top.getInstanceIds().size();
                        int count = 0;
                        for (InstanceId id: top.getInstanceIds()) {
                            count++;
                            MessageSender messageSender = context.getMessageSender(
                            		getUrlPath(),
                                    id.toString());
                            // One target without a sender aborts the whole command, including
                            // output already received from earlier targets.
                            if (messageSender == null) {
                                final String msg = resources.getString("err.null_message_sender");
                                return new CommandResultImpl(new Exception(), msg);
                            }
                            envelopeResult = messageSender.send(envelopeOp);
                            // The context URL follows the server actually reached by this sender.
                            if (messageSender instanceof AdminMessageSender) {
                                final AdminMessageSender adminSender = (AdminMessageSender)messageSender;
                                context.updateURL(adminSender.getServerUrl());
                            }
                            out = generateConsoleOutput(
                                    envelopeResult,
                                    context, id, 
                                    count == maxIds);
                            // Empty output from a target adds nothing, not even its "Received
                            // from" header.
                            if (out != null && out.length() > 0) {
                                output.append(out);
                            }
                        }
                    } else {
						output.append("\n" + resources.getString("err.no_target_available" ) + "\n");
                    }
				} else {
					// Outside a core context there is exactly one sender and one send per
					// operation.
					MessageSender messageSender = context.getMessageSender(
                    		getUrlPath(),null);
					if (messageSender != null) {
                        envelopeResult = messageSender.send(envelopeOp);
                        // Get the instance id from the message sender instance key, if any.
                        InstanceId instanceId = null;
                        if (messageSender instanceof AdminMessageSender) {
                            final AdminMessageSender adminSender = (AdminMessageSender)messageSender;
                            context.updateURL(adminSender.getServerUrl());
                            // Without an instance key the id stays null, so no "Received from"
                            // line is printed for this result.
                            if (adminSender.getInstanceKey() != null) {
                                instanceId = InstanceId.unmarshal(adminSender.getInstanceKey());
                            }
                        }
                        output.append(generateConsoleOutput(
                                envelopeResult,
                                context, instanceId, false));
					} else {
						final String msg = resources.getString("err.null_message_sender");
						return new CommandResultImpl(new Exception(), msg);
					}
                }

			} catch (CommunicationFailureException e) {
				// The message names the host and port the context was using, then the prompt is
				// changed through the context.
				String msg = MessageFormat.format(
						resources.getString("err.communication_failure"),
						context.getHost(),
						String.valueOf(context.getPort()));// Get the host name and port
				context.changePrompt();
				return new CommandResultImpl(e, msg);
			} catch (BadMessageFormatException e) {
				String msg = resources.getString("err.bad_message_format");
				return new CommandResultImpl(e, msg);
			} catch (AuthenticationFailedException e) {
				String resultMessage = resources.getString("err.authentication");// default value
				// Reason codes 0 to 8 select a specific message; any other reason keeps the
				// generic authentication message.
				switch (e.getReason()) {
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
					case 5:
						resultMessage = resources.getString("err.invalid_session_id");
						break;
					case 6:
						resultMessage = resources.getString("err.invalid_session_user");
						break;
					case 7:
						resultMessage = resources.getString("err.session_limit_reached");
						break;
					case 8:
						resultMessage = resources.getString("err.password_needed");
						break;
				}
				return new CommandResultImpl(e, resultMessage);
			} catch (NotAuthorizedException e) {
				String resultMessage = resources.getString("err.not_authorized");// default value
				return new CommandResultImpl(e, resultMessage);
			} catch (ServerFailureException e) {
                // The server's own message is appended after the generic text, as "text: detail".
                StringBuilder resultMessage = new StringBuilder(resources.getString("err.server_failure")); // default value
                resultMessage.append(": ");
                resultMessage.append(e.getMessage());
				return new CommandResultImpl(e, resultMessage.toString());
			} catch(OperationFailureException e) {
				// OperationFailureException is passed as an OperationResult, with no instance id
				// because the failing target is not known here.
				return new CommandResultImpl(e,getResultMessage(e, null));
			}
		}

		// On success the result object passed on is null; the printable text is the output of all
		// operations.
		return new CommandResultImpl(result, output.toString());
	}

    /**
     * Generates the text of console output for a given command.
     * @return The text message.
     */
	protected String generateConsoleOutput(final MessageEnvelope msgEnvelope,
            final Context context, final InstanceId instanceId, final boolean lastCall)
                                        throws InvalidCommandArgumentsException, OperationFailureException {

		// lastCall is not read here; it is available to overriding subclasses.
		OperationResult result = null;
		StringBuilder output;
		String resultMsg;
        output = new StringBuilder();

		// The result are retrieved from the envelope
		for(int j = 0; j < msgEnvelope.getBody().getLength(); j++) {
			result = msgEnvelope.getBody().getResult(j);
			
			// Write the response if in debug mode
			if (context.getMode() == Context.DEBUG) {
                StringBuffer buffer = new StringBuffer(1024);
                StringWriter sw = new StringWriter();
                XMLOutputterWriter writer = new XMLOutputterWriter(sw);

			    buffer.append(context.getMessage("msg.receive", null));
			    msgEnvelope.marshal(writer);
			    buffer.append(sw.toString());
			    buffer.append("\n");
				Output.getInstance().writeln(buffer.toString());
			}

            // Write the output of the command.
            // First we get the message to be printed.
            resultMsg = null;
            // A failed result is first offered to the subclass through its exception; if there is
            // none, or the subclass returns null, the raw exception message is printed.
            if (result instanceof AdminCommandFailedResult) {
                final AdminCommandFailedResult failedResult = (AdminCommandFailedResult)result;
                if (failedResult.getException() != null) {
                    resultMsg = getResultMessage(failedResult.getException(),instanceId);
                }
                if (resultMsg == null) {
                    resultMsg = "Exception thrown:" + "\n" + failedResult.getExceptionMsg() + "\n";
                }
            } else {
                resultMsg = getResultMessage(result, instanceId);
            }

            // The "Received from" header is written only when both the instance and a non-empty
            // message exist.
            if (instanceId != null &&
                resultMsg != null &&
                resultMsg.length() > 0) {
                output.append("\nReceived from ");
                output.append(instanceId.toString());
                output.append('\n');
            }
            if (resultMsg != null) {
                output.append(resultMsg);
            }
		}
		return output.toString();
	}
	
	/**
	 * Calls resources.getString(error) and MessageFormat.format(
	 * the result, parameterValue). Then wraps the resulting message 
	 * into an InvalidCommandArgumentsException which is passed to 
	 * location.throwing() and then is thrown.
	 *  
	 * @param parameterValue The command parameter value
	 * @param error The name of resource message
	 * @param resources The resource bundle
	 * @param location The calling location
	 * @throws InvalidCommandArgumentsException The command arguments not OK
	 */
	protected void writeThrownExceptionInLog(String parameterValue,
											 String error,
											 ResourceBundle resources,
											 ILocation location)
										throws InvalidCommandArgumentsException {
		// The resource text goes through MessageFormat, so single quotes in it must be doubled; a
		// null parameterValue is rendered as the word null.
		String msg = MessageFormat.format(resources.getString(error), parameterValue);
		InvalidCommandArgumentsException icae = new InvalidCommandArgumentsException(msg);
		// Logging depends on the PATH severity being writable, but the exception is always thrown.
		if(location.isWritable(ILocation.LocationSeverity.PATH)) {
			location.throwing(msg, icae);
		}
		throw icae;
	}

	/**
	 * Creates and throws, using the given resources, an <code>
	 * InvalidCommandArgumentsException</code> instance with the message
	 * of the given resource key.
	 *
	 * @param error the resource key of the error message.
	 * @param resources The resource bundle
	 * @throws InvalidCommandArgumentsException the exception with a right reason.
	**/
	protected void throwInvalidCommandArgumentsException(String error, 
														 ResourceBundle resources)
							throws InvalidCommandArgumentsException {
		// A null parameterValue makes the overload skip formatting.
		throwInvalidCommandArgumentsException(null, error, resources);
	}

	/**
	 * Creates (formatting with the given parameterValue ) and throws, using 
	 * the 'resources' argument, an <code>
	 * InvalidCommandArgumentsException</code> instance with the message
	 * of the given resource key.
	 *
	 * @param parameterValue The value of the parameter which caused the problem
	 * @param error the resource key of the error message.
	 * @param resources The resource bundle
	 * @throws InvalidCommandArgumentsException The command arguments not OK
	**/
	protected void throwInvalidCommandArgumentsException( String parameterValue, 
														  String error, 
														  ResourceBundle resources)
							throws InvalidCommandArgumentsException {

		String msg = resources.getString(error);
		// Without a parameter the resource text is used as is, so "can''t" stays doubled here
		// while formatting would print "can't".
		if(parameterValue != null) {
			msg = MessageFormat.format(msg, parameterValue);
		}
		throw new InvalidCommandArgumentsException(msg);
	}
        
	/**
	 * Loaded once, with the default locale at class initialisation; later locale changes are not
	 * seen.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle(
			"com.cydatro.admin.plus.resources.HCICommand",
			Locale.getDefault(), new XMLResourceBundleControl());
}
