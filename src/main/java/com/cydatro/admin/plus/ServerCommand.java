/*
 * Handles "server stop" and "server status" by building one operation aimed at parsed targets.
 * getMessageOperation records the chosen subcommand in currentOperation, and getResultMessage
 * reads that field to interpret results. The same instance must therefore parse a command before
 * it formats that command's results, and a later parse overwrites the field. The target comes
 * either as one token parsed by CommandParser or as several tokens copied after the subcommand.
 * Stop uses a UnitaryOperation, while status uses a GlobalAndUnitaryOperation.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GetStatusOp;
import com.cydatro.admin.hci.GetStatusResult;
import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.ServerManagementResult;
import com.cydatro.admin.hci.ServerShutdownOp;
import com.cydatro.admin.hci.StatusModel;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.admin.hci.UnitaryOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Command that handles the <code>server</code> command.
 *
 */
public class ServerCommand extends TargetedCommand {
	
	@Override
	public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        
        // Test the presence of arguments
        if (parameters != null && parameters.length == 1) {
            MessageFormat form = new MessageFormat(resources.getString("err.missing_parameter"));
            String msg = form.format(new String[] { "1" });
            throw new InvalidCommandArgumentsException(msg);
        }
        
        // Test the parameter presence
        if (parameters == null || parameters.length <= 2) {
            MessageFormat form = new MessageFormat(resources.getString("err.missing_parameter"));
            String msg = form.format(new String[] { "2" });
            throw new InvalidCommandArgumentsException(msg);
        }
        
        // the target instance (the third argument)
        // it is compatible with a single-argument syntax:
        //    server status 127.0.0.1:17404
        // or a multi-argument syntax:
        //    server status ip=127.0.0.1 and port=17404
        String[] targetParameters = null;
        // Exactly three entries means the target is one token that must be split by CommandParser.
        // A ParseException becomes a malformed-target error.
        if(parameters.length == 3){
            try {
                targetParameters = CommandParser.parse(parameters[2]);
            } catch (ParseException e) {
                MessageFormat form = new MessageFormat(resources.getString("err.malformed_target"));
                throw new InvalidCommandArgumentsException(form.format(new String[] {parameters[2] }));
            }
        }else{
        	// Otherwise everything after the subcommand is copied. For example, five entries yield
        	// a three-entry target array starting at parameters[2].
        	targetParameters = new String[parameters.length - 2];
        	System.arraycopy(parameters, 2, targetParameters, 0, targetParameters.length);
        }
        
        // Test the kind of operation
        if ("stop".equalsIgnoreCase(parameters[1])) {
            // The field is set before target parsing, so it keeps STOP even if parsing then
            // throws.
            this.setCurrentOperation(STOP);
            ServerShutdownOp operation = new ServerShutdownOp();
            UnitaryOperation uop = new UnitaryOperation(operation);
            try {
				// Parsing starts at index 0 because the target array already excludes the command
				// word and subcommand.
				this.parseTargets(uop, targetParameters, 0);
			} catch (TargetParsingException e) {
                MessageFormat form = null;
                // Only a MALFORMED reason gives the malformed message. Every other reason is
                // reported as a forbidden target.
                if (e.getReason() == TargetParsingException.Reason.MALFORMED) {
                    form = new MessageFormat(resources.getString("err.malformed_target"));
                } else {
                    form = new MessageFormat(resources.getString("err.forbidden_target"));
                }
                String msg = form.format(new String[] { e.getTarget() });
                throw new InvalidCommandArgumentsException(msg);
			}
            result.add(uop);
        } else if ("status".equalsIgnoreCase(parameters[1])) {
            this.setCurrentOperation(STATUS);
            GetStatusOp statusOp = new GetStatusOp();
            GlobalAndUnitaryOperation guop = new GlobalAndUnitaryOperation(statusOp);
            try {
				// Status targets are parsed from index 0 of the same derived array, in the same
				// way as stop targets.
				this.parseTargets(guop, targetParameters, 0);
			} catch (TargetParsingException e) {
                MessageFormat form = null;
                if (e.getReason() == TargetParsingException.Reason.MALFORMED) {
                    form = new MessageFormat(resources.getString("err.malformed_target"));
                } else {
                    form = new MessageFormat(resources.getString("err.forbidden_target"));
                }
                String msg = form.format(new String[] { e.getTarget() });
                throw new InvalidCommandArgumentsException(msg);
			}
            result.add(guop);
        } else {
            // An unrecognised subcommand is reported exactly as typed.
            MessageFormat form = new MessageFormat(resources.getString("err.unknown_parameter"));
            String msg = form.format(new String[] { parameters[1] });
            throw new InvalidCommandArgumentsException(msg);
        }
        
        return result;
	}

	@Override
	public String getResultMessage(OperationResult result, InstanceId instanceId) {
		
		// With no instance id, messages name "server" instead.
		String instanceIdString = instanceId == null ? "server" : instanceId.toString();

		// This type is checked before currentOperation. With reason 0, only STOP returns here, and
		// any other current operation falls through to the final unknown-operation text.
		if (result instanceof ServerManagementResult) {
			// reason 0: success, reason 2: unknown server
			if (((ServerManagementResult) result).getReason() == 0) {
				MessageFormat form = null;
				switch(currentOperation){
				case STOP:
					form = new MessageFormat(resources.getString("server.processing.stop"));
					return form.format(new String[] { instanceIdString });
				}
			} else if (((ServerManagementResult) result).getReason() == 2) {
	            MessageFormat form = new MessageFormat(resources.getString("err.unknown_server"));
	            StringBuffer message = new StringBuffer(256);
	            message.append(form.format(new String[]{ instanceIdString }));
	            message.append("\n");
	            // The unknown-server message is followed by a second line from
	            // err.available_servers.
	            message.append(resources.getString("err.available_servers"));
	            return message.toString();
			} else {
				return resources.getString("server.unknown_operation");
			}
		} else if (currentOperation == STATUS && result instanceof GetStatusResult) {
            GetStatusResult statusResult = (GetStatusResult) result;
    		StatusModel model = statusResult.getStatus();
            // A missing status model is reported the same way as an unknown server.
            if (model == null) {
                MessageFormat form = new MessageFormat(resources.getString("err.unknown_server"));
                StringBuffer message = new StringBuffer(256);
                message.append(form.format(new String[] { instanceIdString }));
                message.append("\n");
                message.append(resources.getString("err.available_servers"));
                return message.toString();
            }
            
            StringBuffer buf = new StringBuffer(128);
            String msg = null;
    		if(model.isRunning()){
    			msg = resources.getString("server.is.running");
    			// The start date is passed as an object, so how it prints depends on the pattern
    			// in server.is.running.
    			msg = MessageFormat.format(msg, instanceIdString, model.getStartDate());
    			buf.append(msg);
    		}else{
    			msg = resources.getString("server.is.not.running");
    			msg = MessageFormat.format(msg, instanceIdString);
    			buf.append(msg);
    		}
            buf.append("\n");
    		msg = resources.getString("server.memory");
    		
            // Both memory values are divided by 1000 using long division, which truncates. For
            // example, 2500999 becomes 2500.
            msg = MessageFormat.format(msg, 
            						   model.getFreeMemory() / 1000L,
            						   model.getTotalMemory() / 1000L);
    		buf.append(msg);
            
            return buf.toString();
		}
		// This is reached for any result type not handled above, and for a reason-0
		// ServerManagementResult when the current operation is not STOP.
		return resources.getString("server.unknown_operation");
	}

    protected void setCurrentOperation(int operation){
    	this.currentOperation = operation;
    }

	/**
     * Command resource bundle.
     */
    private static ResourceBundle resources;
    static {
        // The bundle is loaded once at class initialisation with the default locale and is shared
        // by all instances.
        resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.ServerCommand",
                Locale.getDefault(),
                new XMLResourceBundleControl());
    }
    
    /**
     * The field starts at 0, matching neither STOP nor STATUS. Before any parse, a status result
     * is therefore reported as an unknown operation.
     */
    private int currentOperation;
    
	/**
	 * The "stop" command
	 */
	protected static final int STOP = 1;
	
	/**
	 * The "status" command
	 */
	protected static final int STATUS = 2;
}
