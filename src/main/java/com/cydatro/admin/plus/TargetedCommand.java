package com.cydatro.admin.plus;

import com.cydatro.admin.hci.AdminXMLMapping;
import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.GlobalOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.InstanceType;
import com.cydatro.admin.hci.UnitaryOperation;

/**
 * Base for commands whose operation is directed at instance types and/or instance ids given on the
 * command line.
 */
public abstract class TargetedCommand extends HCICommand {

    /**
     * Parses the command targets.
     * 
     * @param operation
     *            the operation
     * @param args
     *            the command arguments.
     * @param index
     *            first argument index for instance type or instance id
     * @throws TargetParsingException
     *             if an argument is malformed
     */
    protected void parseTargets(GlobalAndUnitaryOperation operation, //
            String[] args, int index) //
            throws TargetParsingException {
        // Every argument from index onward is tried first as an instance type, ignoring case, and
        // then as an instance id. An index at or past the end adds nothing. The first bad argument
        // stops parsing, and targets added before it stay on the operation.
        for (int i = index; i < args.length; i++) {
            InstanceType instanceType = InstanceType.getInstanceTypeIgnoreCase(args[i]);
            if (instanceType != null) {
                // parameter is an instance type
                operation.addInstanceType(instanceType);
            } else {
                // parameter probably is an instance id.
                try {
                    // Both catch blocks report MALFORMED. NumberFormatException is a subclass of
                    // IllegalArgumentException, so it would be caught either way.
                    InstanceId instanceId = InstanceId.unmarshal(args[i]);
                    operation.addInstanceId(instanceId);
                } catch (NumberFormatException e) {
                    throw new TargetParsingException(args[i], TargetParsingException.Reason.MALFORMED);
                } catch (IllegalArgumentException e) {
                    throw new TargetParsingException(args[i], TargetParsingException.Reason.MALFORMED);
                }
            }
        }
    }

    /**
     * Parses the command targets.
     * 
     * @param operation
     *            the operation
     * @param args
     *            the command arguments.
     * @param index
     *            first argument index for instance id(s)
     * @throws TargetParsingException
     *             if an argument is malformed or is an instance type
     */
    protected void parseTargets(UnitaryOperation operation, //
            String[] args, int index) //
            throws TargetParsingException {
        for (int i = index; i < args.length; i++) {
            InstanceType instanceType = InstanceType.getInstanceTypeIgnoreCase(args[i]);
            // Unitary operations accept only instance ids, so naming a type is FORBIDDEN rather
            // than MALFORMED.
            if (instanceType != null) {
                // parameter is an instance type
                throw new TargetParsingException(args[i], TargetParsingException.Reason.FORBIDDEN);
            } else {
                // parameter probably is an instance id.
                try {
                    InstanceId instanceId = InstanceId.unmarshal(args[i]);
                    operation.addInstanceId(instanceId);
                } catch (NumberFormatException e) {
                    throw new TargetParsingException(args[i], TargetParsingException.Reason.MALFORMED);
                } catch (IllegalArgumentException e) {
                    throw new TargetParsingException(args[i], TargetParsingException.Reason.MALFORMED);
                }
            }
        }
    }

    /**
     * Parses the command targets.
     * 
     * @param operation
     *            the operation
     * @param args
     *            the command arguments.
     * @param index
     *            first argument index for instance types
     * @throws TargetParsingException
     *             if an argument is malformed or is an instance id
     */
    protected void parseTargets(GlobalOperation operation, //
            String[] args, int index) //
            throws TargetParsingException {
        for (int i = index; i < args.length; i++) {
            InstanceType instanceType = InstanceType.getInstanceTypeIgnoreCase(args[i]);
            if (instanceType != null) {
                // parameter is an instance type
                operation.addInstanceType(instanceType);
            } else {
                // parameter probably is an instance id.
                try {
                    // The id is parsed only to tell a well-formed id, which is FORBIDDEN here,
                    // from an unparsable one, which is MALFORMED. The FORBIDDEN exception is not
                    // an IllegalArgumentException, so it passes the catch blocks unchanged.
                    InstanceId.unmarshal(args[i]);
                    throw new TargetParsingException(args[i], TargetParsingException.Reason.FORBIDDEN);
                } catch (NumberFormatException e) {
                    throw new TargetParsingException(args[i], TargetParsingException.Reason.MALFORMED);
                } catch (IllegalArgumentException e) {
                    throw new TargetParsingException(args[i], TargetParsingException.Reason.MALFORMED);
                }
            }
        }
    }

    /**
     * Adds the instance types mapped to the wrapped operation.
     * 
     * @param targetedOp
     *            the targeted operation to populate
     */
    protected void populateDefaultInstanceTypes(GlobalAndUnitaryOperation targetedOp) {
        // Does nothing when the wrapper or its wrapped operation is null, or when no types are
        // mapped to the operation's class name.
        if ((targetedOp != null) && (targetedOp.getOperation() != null)) {
            InstanceType[] types = AdminXMLMapping.getInstanceTypesByOperation(targetedOp.getOperation().getClass()
                    .getName());
            if (types != null) {
                for (InstanceType it : types) {
                    targetedOp.addInstanceType(it);
                }
            }
        }
    }

}
