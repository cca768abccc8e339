/*
 * Part of the stand-in core server (see CoreServer): the parameters, per name and target instance
 * type, seeded from the data file ("parameter." entries, and "persistent." entries for stored values
 * other than the default), with a persistent value per name and type and a memory value per name
 * and instance. An indicator's value is measured: the operations the instance has answered.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.cydatro.admin.hci.AdminParameterModel;
import com.cydatro.admin.hci.BadTargetException;
import com.cydatro.admin.hci.GetParameterValueOp;
import com.cydatro.admin.hci.GetParameterValueResult;
import com.cydatro.admin.hci.GetParametersOp;
import com.cydatro.admin.hci.GetParametersResult;
import com.cydatro.admin.hci.IndicatorPersistentAccessException;
import com.cydatro.admin.hci.InvalidParameterValueException;
import com.cydatro.admin.hci.ResetParameterValueOp;
import com.cydatro.admin.hci.ResetParameterValueResult;
import com.cydatro.admin.hci.Scope;
import com.cydatro.admin.hci.SetParameterValueOp;
import com.cydatro.admin.hci.SetParameterValueResult;
import com.cydatro.admin.hci.UnknownParameterException;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.parameter.Source;

import standin.CoreServer.Request;

public class ParameterBook {

	/** Keyed by "NAME.type"; the value and the initial value are the persistent value at start. */
	private final Map<String, AdminParameterModel> parameters = new TreeMap<String, AdminParameterModel>();
	/** Keyed by "NAME.type". */
	private final Map<String, String> persistent = new HashMap<String, String>();
	/** Keyed by "NAME.instance id"; an instance that has none holds the initial value. */
	private final Map<String, String> memory = new HashMap<String, String>();

	public ParameterBook(CoreServer server) {
		for (String key : server.data.stringPropertyNames()) {
			if (key.startsWith("parameter.")) {
				String[] nameAndTarget = key.substring(10).split("\\.");
				String[] value = server.data.getProperty(key).split(",", 5);
				String stored = server.data.getProperty("persistent." + key.substring(10), value[4]);
				parameters.put(key.substring(10), new AdminParameterModel(nameAndTarget[0], nameAndTarget[1], value[0],
						Boolean.parseBoolean(value[2]), Source.valueOf(value[1]), value[4], stored, stored, false,
						Boolean.parseBoolean(value[3])));
				persistent.put(key.substring(10), stored);
			}
		}
		server.register(GetParametersOp.class, (request, op) -> new GetParametersResult(list(op)));
		server.register(GetParameterValueOp.class, (request, op) -> new GetParameterValueResult(
				view(request, find(request, op.getParameterName(), op.getScope()), op.getScope())));
		server.register(SetParameterValueOp.class, this::set);
		server.register(ResetParameterValueOp.class, this::reset);
	}

	private List<AdminParameterModel> list(GetParametersOp op) {
		List<AdminParameterModel> list = new ArrayList<AdminParameterModel>();
		for (AdminParameterModel parameter : parameters.values()) {
			if (op.getInstanceType() == null || op.getInstanceType().getName().equals(parameter.getTarget())) {
				list.add(parameter);
			}
		}
		return list;
	}

	/** The parameter of the addressed instance's type, or the failure of any access to it in the scope. */
	private AdminParameterModel find(Request request, String name, Scope scope) throws OperationFailureException {
		Source source = null;
		for (AdminParameterModel parameter : parameters.values()) {
			source = parameter.getName().equals(name) ? parameter.getSource() : source;
		}
		if (source == null) {
			throw new UnknownParameterException(name);
		}
		if (source == Source.INDICATOR && scope == Scope.PERSISTENT) {
			throw new IndicatorPersistentAccessException("The indicator " + name + " has no persistent value.");
		}
		AdminParameterModel parameter = parameters.get(name + "." + request.instance.id.getInstanceType().getName());
		if (parameter == null) {
			throw new BadTargetException(request.instance.id.toString());
		}
		return parameter;
	}

	/** As find, and the parameter must be modifiable. */
	private AdminParameterModel findModifiable(Request request, String name, Scope scope) throws OperationFailureException {
		AdminParameterModel parameter = find(request, name, scope);
		if (!parameter.isModifiable()) {
			throw new InvalidParameterValueException("The parameter " + name + " is not modifiable.",
					view(request, parameter, scope), InvalidParameterValueException.NOT_MODIFIABLE);
		}
		return parameter;
	}

	/** The parameter as the addressed instance holds it in the scope. */
	private AdminParameterModel view(Request request, AdminParameterModel parameter, Scope scope) {
		String key = parameter.getName() + "." + parameter.getTarget();
		String value;
		if (scope == Scope.PERSISTENT) {
			value = persistent.get(key);
		}
		else if (parameter.getSource() == Source.INDICATOR) {
			value = String.valueOf(request.instance.answered);
		}
		else {
			value = memory.getOrDefault(parameter.getName() + "." + request.instance.id, parameter.getInitValue());
		}
		return new AdminParameterModel(parameter.getName(), parameter.getTarget(), parameter.getType(), parameter.isOptional(),
				parameter.getSource(), parameter.getDefaultValue(), value, parameter.getInitValue(), scope == Scope.PERSISTENT,
				parameter.isModifiable());
	}

	private void store(Request request, AdminParameterModel parameter, Scope scope, String value) {
		if (scope == Scope.PERSISTENT) {
			persistent.put(parameter.getName() + "." + parameter.getTarget(), value);
		}
		else {
			memory.put(parameter.getName() + "." + request.instance.id, value);
		}
	}

	private SetParameterValueResult set(Request request, SetParameterValueOp op) throws OperationFailureException {
		AdminParameterModel parameter = findModifiable(request, op.getParameterName(), op.getScope());
		if ("INTEGER".equals(parameter.getType()) && !op.getValue().matches("-?[0-9]+")) {
			throw new InvalidParameterValueException("Not an integer: " + op.getValue(), view(request, parameter, op.getScope()),
					InvalidParameterValueException.INVALID_TYPE);
		}
		store(request, parameter, op.getScope(), op.getValue());
		return new SetParameterValueResult(view(request, parameter, op.getScope()));
	}

	/** Persistent: back to the default; memory: back to the persistent value. */
	private ResetParameterValueResult reset(Request request, ResetParameterValueOp op) throws OperationFailureException {
		AdminParameterModel parameter = findModifiable(request, op.getParameterName(), op.getScope());
		store(request, parameter, op.getScope(), op.getScope() == Scope.PERSISTENT ? parameter.getDefaultValue()
				: persistent.get(parameter.getName() + "." + parameter.getTarget()));
		return new ResetParameterValueResult(view(request, parameter, op.getScope()));
	}
}
