package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GetLogTracesOp;
import com.cydatro.admin.hci.GetLogTracesResult;
import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.logging.ILocation;
import com.cydatro.logging.Logger;
import com.cydatro.util.XMLResourceBundleControl;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class handles the get logs command.
 * The syntax is:<br />
 * command [lfdId] [maxCount] [service] [service:instance]
 * <p>Where:<br />
 * [lfdId] is a log file destination id 
 * [maxCount] is the maximum number of traces to get (50 by default) 
 * [service] is the service for which to get logs <br />
 * [service:instance] is the service:instance for which to get logs. 
 */
public class GetLogsCommand extends TargetedCommand {

	/**
	 * The maximal number of traces to get by default.
	 */
	private static final int DEFAULT_MAX_COUNT = 50;

	/**
	 * @see TargetedCommand#getMessageOperation(String[])
	 */
	public List<TargetedOperation> getMessageOperation(String[] parameters)
			throws InvalidCommandArgumentsException {
		List<TargetedOperation> result = new ArrayList<TargetedOperation>();
		
		//Get the log file destination id
		GetLogTracesOp.LoggingFileDestinationId lfdId = null;
		// Index 0 holds the command word, so the destination id is the first argument.
		String loggingFileDestinationId = parameters[1];
		try {
			// valueOf matches the enum constant name exactly, including case. An unknown name
			// throws and is reported with the raw argument.
			lfdId =
				GetLogTracesOp.LoggingFileDestinationId.valueOf(
						loggingFileDestinationId);
		}
		catch (Exception e) {
			writeThrownExceptionInLog(
					loggingFileDestinationId, 
					"err.invalid_destination", 
					resources, 
					location);
		}	
		
		//Checks if some options are passed.
		int maxCount = DEFAULT_MAX_COUNT;
		boolean hasMaxCount = false;
		// A third argument is taken as the maximum count only if it parses as an integer. Zero and
		// negatives such as "-5" are reported as invalid.
		if(parameters.length > 2) {
			try {
				maxCount = Integer.parseInt(parameters[2]);
				hasMaxCount = true;
				if (maxCount <= 0) {
					writeThrownExceptionInLog(
						parameters[2], 
						"err.invalid_max_count", 
						resources, 
						location);
				}
			} catch (NumberFormatException e) {
				// With exactly four parameters, a non-numeric third argument can only be a bad
				// count. With other lengths it becomes the first target, so "cmd X svc" keeps the
				// default of 50.
				if (parameters.length == 4) {
					writeThrownExceptionInLog(
							parameters[2], 
							"err.invalid_max_count", 
							resources, 
							location);
				}
				else {
					// parseInt threw before assigning, so this keeps the default.
					maxCount = DEFAULT_MAX_COUNT;
				}
			}
		}
			
		GetLogTracesOp operation = new GetLogTracesOp();
		operation.setLoggingFileDestinationId(lfdId);
		operation.setLogTracesMaxCount(maxCount);
		GlobalAndUnitaryOperation guo = new GlobalAndUnitaryOperation(operation);
		
		// Parse the additionals arguments as instances id
		int index = 2;
		// Targets start at index 3 after a parsed count and at 2 otherwise. In "cmd X 10 svc",
		// "svc" is read from index 3; in "cmd X svc", from index 2.
		if (hasMaxCount) {
			index++;
		}
		// When no targets are given, the default instance types are filled in before parsing.
		if(parameters.length <= index) {
			populateDefaultInstanceTypes(guo);
		}
		try {
			parseTargets(guo, parameters, index);
		} catch (TargetParsingException e) {
			writeThrownExceptionInLog(
					e.getTarget(), 
					"err.bad_targets", 
					resources, 
					location);
		}
		
		result.add(guo);
		
		return result;
	}

	/**
	 * @see TargetedCommand#getResultMessage(OperationResult, InstanceId)
	 */
	public String getResultMessage(OperationResult result, InstanceId instanceId) {
		if (result instanceof GetLogTracesResult) {
			GetLogTracesResult logsResult = (GetLogTracesResult) result;
			Vector<String> logs = logsResult.getLogTraces();
			
			StringWriter writer = new StringWriter();
			BufferedWriter buf = new BufferedWriter(writer);
			try {
				// A null trace list and an empty one give different messages.
				if (logs == null) {
					buf.write(resources.getString("no.logs"));
					buf.close();
					return writer.toString();
				}
				
				int size = logs.size();
				String msg = null;
				if (size != 0) {
					msg = resources.getString("logs");
					// The trace count fills the pattern's argument.
					msg = MessageFormat.format(msg, size);
				}
				else {
					msg = resources.getString("zero.log");
				}
				
				// Blank lines surround the header line, and each trace then gets its own line.
				buf.newLine();
				buf.write(msg);
				buf.newLine();
				buf.newLine();
				
				for (int i = 0; i < size; i++) {
					buf.write(logs.get(i));
					buf.newLine();
				}
				buf.close();
			} catch (IOException e) {
				writeCatchedExceptionInLog(e);
			}
			
			// Closing flushes the buffer into the StringWriter. A second close after a successful
			// one has no effect, and this close still flushes when a write failed part way.
			try {
				buf.close();
			} catch (IOException e) {
				writeCatchedExceptionInLog(e);
			}
			return writer.toString();
		}
		
		// Results of any other type produce no message.
		return null;
	}
	
	/**
	 * Logs the caught IOException.
	 * @param e a caught IOException
	 */
	private void writeCatchedExceptionInLog(IOException e){
		// Logged only when PATH severity is enabled for this location.
		if (location.isWritable(ILocation.LocationSeverity.PATH)) {
			location.catching("Unexpected Exception", e);
		}
	}	
	
	/**
	 * The Location corresponding to this class
	 */
	private static final ILocation location = Logger.getLogger().getLocation(
			GetLogsCommand.class);

	/**
	 * ResourceBundle that contains messages specific to this
	 * class which can be localized.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle(
			"com.cydatro.admin.plus.resources.GetLogsCommand",
			Locale.getDefault(),
			new XMLResourceBundleControl());

}
