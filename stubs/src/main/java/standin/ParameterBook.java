/*
 * Part of the stand-in core server (see CoreServer): the parameters, per name and target instance
 * type, seeded from the data file ("parameter." entries).
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.cydatro.admin.hci.AdminParameterModel;
import com.cydatro.admin.hci.GetParametersOp;
import com.cydatro.admin.hci.GetParametersResult;
import com.cydatro.parameter.Source;

public class ParameterBook {

	/** Keyed by "NAME.type". */
	private final Map<String, AdminParameterModel> parameters = new TreeMap<String, AdminParameterModel>();

	public ParameterBook(CoreServer server) {
		for (String key : server.data.stringPropertyNames()) {
			if (key.startsWith("parameter.")) {
				String[] nameAndTarget = key.substring(10).split("\\.");
				String[] value = server.data.getProperty(key).split(",", 5);
				parameters.put(key.substring(10), new AdminParameterModel(nameAndTarget[0], nameAndTarget[1], value[0],
						Boolean.parseBoolean(value[2]), Source.valueOf(value[1]), value[4], value[4], value[4], false,
						Boolean.parseBoolean(value[3])));
			}
		}
		server.register(GetParametersOp.class, (request, op) -> new GetParametersResult(list(op)));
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
}
