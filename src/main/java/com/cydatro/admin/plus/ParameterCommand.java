package com.cydatro.admin.plus;

import com.cydatro.admin.hci.AdminParameterModel;
import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.InstanceType;
import com.cydatro.parameter.Source;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Abstract command providing useful methods for a command handling a parameter.
 */
public abstract class ParameterCommand extends HCICommand {
	/**
	 * Scope identifier for parameters of the CLI plus.
	 */
	protected static final String ALL_INTERNAL_ADMIN_PLUS_SCOPE = "ALL";

	/**
	 * Keyed by parameter name. It collects every instance type the parameter targets, because one
	 * name can come with several targets.
	 */
	private static HashMap<String,HashSet<InstanceType>> paramInstanceTypeMap;

	protected static HashMap<String,AdminParameterModel> paramMap;
	
		

	/**
	 * Initialize the main data structures.
	 * 
	 * @param params
	 *            The admin parameter models to index by name.
	 */
	public static void initParameterBooksAndInstanceTypes(
			List<AdminParameterModel> params) {
		
		// Both maps are rebuilt from scratch. This must run before any parse method, which reads
		// them without a null check.
		paramMap = new HashMap<String, AdminParameterModel>();
		paramInstanceTypeMap = new HashMap<String, HashSet<InstanceType>> ();
		
		for (AdminParameterModel apm : params) {
			HashSet<InstanceType> currentSet = paramInstanceTypeMap.get(apm
					.getName());
			
			if (currentSet == null) {
				currentSet = new HashSet<InstanceType>();
				paramInstanceTypeMap.put(apm.getName(), currentSet);
			}
			
			currentSet.add(InstanceType.getInstanceTypeIgnoreCase(apm.getTarget()));
			// For a repeated name the last model wins here, while the type set keeps every target.
			paramMap.put(apm.getName(), apm);
		}
	}

	/**
	 * @param operation
	 *            The generated operation
	 * @param parameterName
	 *            The name of the parameter
	 * @param parameters
	 *            List of parameters of the command
	 * @param begin
	 *            Index where to start the analyse.
	 * @throws TargetParsingException
	 *             An argument is malformed or forbidden.
	 */
	protected void parseTargets(GlobalAndUnitaryOperation operation,
			String parameterName, String[] parameters, int begin)
			throws TargetParsingException {
		// With no target arguments, every instance type known for the parameter is added. An
		// unknown parameter adds nothing.
		if (begin >= parameters.length)
		{
			/*
			 * No target at all
			 */
			HashSet<InstanceType> its = paramInstanceTypeMap.get(parameterName);
			
			if (its != null) {
				for (InstanceType it: its) {
					operation.addInstanceType(it);
				}
			}
		}
		else {
			for (int i = begin; i < parameters.length; i++) {
				InstanceType instanceType = InstanceType
						.getInstanceTypeIgnoreCase(parameters[i]);

				// Each argument is first tried as an instance type name, ignoring case, and only
				// otherwise parsed as an instance id.
				if (instanceType != null) {
					operation.addInstanceType(instanceType);
				} else {
					try {
						InstanceId instanceId = InstanceId
								.unmarshal(parameters[i]);
						operation.addInstanceId(instanceId);
					} catch (NumberFormatException e) {
						throw new TargetParsingException(parameters[i],
								TargetParsingException.Reason.MALFORMED);
					} catch (IllegalArgumentException e) {
						throw new TargetParsingException(parameters[i],
								TargetParsingException.Reason.MALFORMED);
					}
				}
			}
		}
	}

	/**
	 * This function follow the following process: - If the parameter is with a
	 * system granularity (system value book) it parse (forbidden in the get
	 * mode) - Else if there is no parsing it adds all the instance type
	 * available for the parameter - Else it parse indexes (forbidden with such
	 * and instance type is not meant to have such an index) - Then it parse the
	 * non instance type names and replace them by instance type linked with the
	 * parameter - Then it add the index retrieved in the precedent step if this
	 * index is linked with one. - And finally it checks that no index that
	 * could not have been given are given.
	 * 
	 * @param operation
	 *            The generated operation
	 * @param parameterName
	 *            The name of the parameter
	 * @param parameters
	 *            List of parameters of the command
	 * @param begin
	 *            Index where to start the analyse.
	 * @throws TargetParsingException
	 *             An argument is malformed or forbidden.
	 */

	public void parseTargetsForPersistent(GlobalAndUnitaryOperation operation,
			String parameterName, boolean getMode, String[] parameters,
			int begin) throws TargetParsingException {
		AdminParameterModel parameter = paramMap.get(parameterName);
		
		if (parameter != null && parameter.getSource().getGranularity() == Source.Granularity.instanceId) {
			parseTargets(operation, parameterName, parameters, begin);
		}
		else if (parameter != null && parameter.getSource().getGranularity() == Source.Granularity.system) {
			// System parameters forbid targets when setting. When getting, targets are ignored.
			// Either way only dispatcher instance 1 is targeted.
			if ((!getMode) && (begin < parameters.length)) {
				throw new TargetParsingException(parameters[begin],
						TargetParsingException.Reason.FORBIDDEN);
			}
			operation.addInstanceId(InstanceId.getInstanceId(
					InstanceType.dispatcher, 1));
		} else if (begin >= parameters.length) {

			/*
			 * No target at all
			 */
			HashSet<InstanceType> its = paramInstanceTypeMap.get(parameterName);

			if (its != null) {
				for (InstanceType it : its) {
					// With no targets, instance 1 of every type known for the parameter is used.
					operation
							.addInstanceId(InstanceId.getInstanceId(it, 1));
				}
			}
		} else {
			Set<InstanceId> instanceIds = new HashSet<InstanceId>();

			for (int i = begin; i < parameters.length; i++) {
				InstanceType instanceType = InstanceType
						.getInstanceTypeIgnoreCase(parameters[i]);

				if (instanceType != null) {
					operation.addInstanceId(InstanceId.getInstanceId(
							instanceType, 1));
				} else {
					try {
						InstanceId instanceId = InstanceId
								.unmarshal(parameters[i]);
						// Explicit ids are collected and checked after all arguments, so argument
						// order does not matter.
						instanceIds.add(instanceId);
					} catch (NumberFormatException e) {
						throw new TargetParsingException(parameters[i],
								TargetParsingException.Reason.MALFORMED);
					} catch (IllegalArgumentException e) {
						throw new TargetParsingException(parameters[i],
								TargetParsingException.Reason.MALFORMED);
					}
				}
			}
			
			for (InstanceId instanceId : instanceIds) {
				// An explicit id is reduced to instance 1 of its type. Getting adds that instance.
				// Setting requires a type argument to have named it already, or else it is
				// FORBIDDEN.
				InstanceId realInstanceId = InstanceId.getInstanceId(instanceId.getInstanceType(), 1);
				if (!operation.getInstanceIds().contains(realInstanceId)) {
					if (getMode) {
						operation.addInstanceId(realInstanceId);
					}
					else {
						throw new TargetParsingException(instanceId.toString(), TargetParsingException.Reason.FORBIDDEN);
					}
				}
			}
		}
	}

	/**
	 * Tells if a parameter is an indicator or not.
	 * @param paramName a paramater name
	 * @return true if the parameter is an indicator
	 */
	protected boolean isIndicator(String paramName) {
		AdminParameterModel p = paramMap.get(paramName);
		if (p != null) {
			// An unknown name is not an indicator. The source is compared by reference with
			// INDICATOR.
			return p.getSource() == Source.INDICATOR;
		} else {
			return false;
		}
	}
}
