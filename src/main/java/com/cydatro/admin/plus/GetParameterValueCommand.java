package com.cydatro.admin.plus;

import com.cydatro.admin.hci.AdminParameterModel;
import com.cydatro.admin.hci.BadTargetException;
import com.cydatro.admin.hci.GetParameterValueOp;
import com.cydatro.admin.hci.GetParameterValueResult;
import com.cydatro.admin.hci.GetParametersOp;
import com.cydatro.admin.hci.GetParametersResult;
import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.IndicatorPersistentAccessException;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.InstanceType;
import com.cydatro.admin.hci.MasterDispatcherOperation;
import com.cydatro.admin.hci.ParameterConcurrentAccessException;
import com.cydatro.admin.hci.Scope;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.admin.hci.UnknownParameterException;
import com.cydatro.hci.OperationResult;
import com.cydatro.parameter.Source;
import com.cydatro.util.TextUtil;
import com.cydatro.util.Utilities;
import com.cydatro.util.XMLResourceBundleControl;
import com.cydatro.util.texttable.Alignment;
import com.cydatro.util.texttable.ITextTableModel;
import com.cydatro.util.texttable.TextCellRenderer;
import com.cydatro.util.texttable.TextTable;
import com.cydatro.util.texttable.TextTableRenderer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class handles the get parameter value command.
 * The syntax is:<br />
 * command &lt;parameter&gt; <br />
 * command [&lt;instance type&gt;]<br />
 * What we will do :
 * <ul>
 * <li>If parameter is matched, get the parameter</li>
 * <li>If no parameter and no instance type is given, List all parameters and
 * indicators</li>
 * <li>If instance type is given, list all parameters and indicators
 * measuring/using the instance type</li>
 * </ul>
 */
public class GetParameterValueCommand extends ParameterCommand {

	/**
	 * Flag which indicate what mode we are in, list or get mode.
	 */
	private boolean listMode;

	/**
	 * @see com.cydatro.admin.plus.TargetedCommand#getMessageOperation(java.lang.String[])
	 */
	@Override
	public List<TargetedOperation> getMessageOperation(String[] parameters)
			throws InvalidCommandArgumentsException {
		// The mode chosen here is stored in the listMode field and read back by getResultMessage, so
		// results must be handled by this same instance after this call.
		List<TargetedOperation> result = new ArrayList<TargetedOperation>();
		InstanceType instanceType = null;

		// An argument that matches an instance type, in any case, is always taken as one and never
		// as a parameter name.
		if (parameters != null && parameters.length > 1) {
			instanceType = InstanceType.getInstanceTypeIgnoreCase(parameters[1]);
		}
		if (parameters != null
				&& parameters.length > 1
				&& instanceType == null) {
			// we are not in list mode, that's certain
			this.listMode = false;

			GetParameterValueOp memoryOperation = null;
			GetParameterValueOp persistentOperation = null;

			// sanity check and understanding of the parameter name
			// the parameter name could be in lowercase, but we will upper it
			// anyway
			String parameterName = Utilities.stringToUpperCase(parameters[1]);
			// is the parameter name valid?
			if (!paramMap.containsKey(parameterName)) {
				throwInvalidCommandArgumentsException(
					parameters[1], 
					"err.unknown_parameter", 
					resources);
			}
			// sanity check and understanding of the scope option
			String scope = getScope(parameterName, parameters);
			// Scope ALL builds both operations, and the persistent one is added to the result
			// first.
			if ("ALL".equals(scope)
					|| Scope.PERSISTENT.name().equals(scope)) {
				persistentOperation = new GetParameterValueOp();
				persistentOperation.setParameterName(parameterName);
				persistentOperation.setScope(Scope.PERSISTENT);
			}
			if ("ALL".equals(scope)
					|| Scope.MEMORY.name().equals(scope)) {
				memoryOperation = new GetParameterValueOp();
				memoryOperation.setParameterName(parameterName);
				memoryOperation.setScope(Scope.MEMORY);
			}
			// Any other scope string, after upper-casing, matches neither and is rejected.
			if (memoryOperation == null && persistentOperation == null) {
				throwInvalidCommandArgumentsException(
					scope, 
					"err.unknown_scope", 
					resources);
			}

			try {
				// Each operation is added before its targets are parsed. Targets start at index 3,
				// after the parameter name and the scope.
				if (persistentOperation != null) {
					GlobalAndUnitaryOperation guo = new GlobalAndUnitaryOperation(persistentOperation);
					result.add(guo);
					parseTargetsForPersistent(guo, parameterName, true, parameters, 3);
				}

				if (memoryOperation != null) {
					GlobalAndUnitaryOperation guo = new GlobalAndUnitaryOperation(memoryOperation);
					result.add(guo);
					parseTargets(guo, parameterName, parameters, 3);
				}
			} catch (TargetParsingException e) {
				throwInvalidCommandArgumentsException(
						e.getTarget(), 
						"err.bad_targets", 
						resources);
			}
		}
		else if (parameters != null
						&& (parameters.length == 1 || instanceType != null)) {
			// list mode
			this.listMode = true;
			// create operation
			GetParametersOp op = new GetParametersOp();
			// what instance type
			op.setInstanceType(instanceType);

			// List mode: with no argument the instance type stays null.
			MasterDispatcherOperation mdo = new MasterDispatcherOperation(op);
			result.add(mdo);
		}
		else {
			// Reached only for a null or empty parameter array. "1" names the position of the
			// missing argument.
			throwInvalidCommandArgumentsException(
				"1", 
				"err.missing_parameter", 
				resources);
		}

		return result;
	}

	/**
	 * Orders parameters by name.
	 */
	private class AdminParameterModelComparator
			implements Comparator<AdminParameterModel> {

		/**
		 * @see java.util.Comparator#compare(Object, Object)
		 */
		public int compare(AdminParameterModel param1, AdminParameterModel param2) {
			// Orders by name with String.compareTo, so the order is case-sensitive. The table
			// models rely on equal names being adjacent.
			return param1.getName().compareTo(param2.getName());
		}
	}

	/**
	 * Tabular data model used to display table of parameters.
	 */
	public static final class AdminParameterModelTextTableModel implements ITextTableModel {

		/**
		 * List of added parameters.
		 */
		private final List<List<AdminParameterModel>> parameters;

		/**
		 * A new instance of this table model.
		 *
		 * @param params list of parameter to display
		 */
		public AdminParameterModelTextTableModel(List<AdminParameterModel> params) {
			// Consecutive entries with the same name share one row, so the input must be sorted by
			// name. For example, A, A, B gives two rows, while A, B, A gives three.
			this.parameters = new ArrayList<List<AdminParameterModel>>();
			List<AdminParameterModel> subParams = null;
			String currentParamName = null;
			for (AdminParameterModel parameter : params) {
				if (currentParamName == null
						|| !parameter.getName().equals(currentParamName)) {
					currentParamName = parameter.getName();
					subParams = new ArrayList<AdminParameterModel>();
					this.parameters.add(subParams);
				}

				subParams.add(parameter);
			}
		}

		/**
		 * @see com.cydatro.util.texttable.ITextTableModel#getColumnCount()
		 */
		public int getColumnCount() {
			// HEADERS_PARAMETERS is built from resources, which is declared above it. Static
			// fields initialize in textual order, so moving the headers above resources would find
			// it null. Its six entries match value columns 0 to 5.
			return HEADERS_PARAMETERS.length;
		}

		/**
		 * @see com.cydatro.util.texttable.ITextTableModel#getColumnName(int)
		 */
		public String getColumnName(int index) {
			return HEADERS_PARAMETERS[index];
		}

		/**
		 * @see com.cydatro.util.texttable.ITextTableModel#getRowCount()
		 */
		public int getRowCount() {
			return this.parameters.size();
		}

		/**
		 * @see com.cydatro.util.texttable.ITextTableModel#getValue(int, int)
		 */
		public Object getValue(int row, int col) {
			// Columns 0 and 1 come from the first entry of the row. The other columns return one
			// string per entry, in entry order.
			List<AdminParameterModel> params = this.parameters.get(row);
			String[] result = null;
			int i = 0;
			switch (col) {
			case 0:
				return params.get(0).getName();
			case 1:
				return params.get(0).getType().toString();
			case 2:
				result = new String[params.size()];
				for (AdminParameterModel p : params) {
					result[i] = p.getTarget();
					i++;
				}
				return result;
			case 3:
				result = new String[params.size()];
				for (AdminParameterModel p : params) {
					if (p.isOptional()) {
						result[i] = resources.getString("yes");
					} else {
						result[i] = resources.getString("no");
					}
					i++;
				}
				return result;
			case 4:
				result = new String[params.size()];
				for (AdminParameterModel p : params) {
					result[i] = p.getSource().toString();
					i++;
				}
				return result;
			case 5:
				result = new String[params.size()];
				for (AdminParameterModel p : params) {
					// The literal "unset" is replaced by its localized text.
					if ("unset".equals(p.getDefaultValue())) {
						result[i] = resources.getString("parameter.value.unset");
					} else if (p.getDefaultValue().length() < 30) {
						result[i] = p.getDefaultValue();
					} else {
						result[i] = p.getDefaultValue();
					}
					i++;
				}
				return result;
			// Columns beyond 5 have no value.
			default:
				return null;
			}
		}

		public boolean hasNamedColumn() {
			return true;
		}
	}

	/**
	 * Tabular data model used to display a table of indicators.
	 *
	 */
	public static final class IndicatorTextTableModel implements ITextTableModel {

		/**
		 * All indicators values grouped by name.
		 */
		private final List<List<AdminParameterModel>> indicators;

		/**
		 * A new instance of this class.
		 *
		 * @param params the added indicators
		 */
		public IndicatorTextTableModel(Vector<AdminParameterModel> params) {
			// Same grouping as the parameter model: only adjacent equal names share a row.
			this.indicators = new ArrayList<List<AdminParameterModel>>();
			List<AdminParameterModel> subParams = null;
			String currentParamName = null;
			for (AdminParameterModel parameter : params) {
				if (currentParamName == null 
						|| !parameter.getName().equals(currentParamName)) {
					currentParamName = parameter.getName();
					subParams = new ArrayList<AdminParameterModel>();
					this.indicators.add(subParams);
				}

				subParams.add(parameter);
			}
		}

		/**
		 * @see com.cydatro.util.texttable.ITextTableModel#getColumnCount()
		 */
		public int getColumnCount() {
			// The three indicator headers match value columns 0 to 2.
			return HEADERS_INDICATORS.length;
		}

		/**
		 * @see com.cydatro.util.texttable.ITextTableModel#getColumnName(int)
		 */
		public String getColumnName(int index) {
			return HEADERS_INDICATORS[index];
		}

		/**
		 * @see com.cydatro.util.texttable.ITextTableModel#getRowCount()
		 */
		public int getRowCount() {
			return this.indicators.size();
		}

		/**
		 * @see com.cydatro.util.texttable.ITextTableModel#getValue(int, int)
		 */
		public Object getValue(int row, int col) {
			// Columns 0 and 1 are single strings; column 2 holds one target per entry.
			List<AdminParameterModel> params = this.indicators.get(row);
			String[] result = null;
			int i = 0;
			switch (col) {
			case 0:
				return params.get(0).getName();
			case 1:
				return params.get(0).getType().toString();
			case 2:
				result = new String[params.size()];
				for (AdminParameterModel p : params) {
					result[i] = p.getTarget();
					i++;
				}
				return result;

			default:
				return null;
			}
		}

		/**
		 * @see com.cydatro.util.texttable.ITextTableModel#hasNamedColumn()
		 */
		public boolean hasNamedColumn() {
			return true;
		}
	}

	/**
	 * Renderer used to render parameters table.
	 *
	 */
	private final static class ParametersTextCellRenderer
						extends TextCellRenderer {

		/**
		 * Basic constructor.
		 *
		 * @param colWidths Size of each column. If a column size is equal to
		 * -1 then it has no limit in width.
		 */
		public ParametersTextCellRenderer(final int[] colWidths) {
			super(colWidths);
		}

		/**
		 * Alignment aligned to the left and to the top.
		 */
		public Alignment getAlignment(final int row, final int col) {
			return Alignment.LEFT_TOP;
		}

		/**
		 * When rendering the default value list, we cut it depending on the maximum
		 * column width.
		 * @see com.cydatro.util.texttable.TextCellRenderer#render(java.lang.Object, int, int)
		 */
		@Override
		public String[] render(final Object o, final int row, final int col) {
			// Columns 0 and 1 hold single strings. Every other column must hold the String[] built
			// by the model, or the cast fails.
			if(col == 0 || col == 1) {
				return super.render(o, row, col);
			}
			String[] result = (String[]) o;
			// Only the default value column is cut, and only when its width is positive; -1 leaves
			// it whole. The cut is done in place on the array from the model.
			if (col == 5) {
				for (int i = 0; i < result.length; i++) {
					if ((this.maxColWidths.length > col)
							&& (this.maxColWidths[col] > 0)) {
						result[i] = TextUtil.cut(
								result[i],
								maxColWidths[col],
								"...");
					}
				}
			}
			return result;
		}
	}

	/**
	 * @see TargetedCommand#getResultMessage(OperationResult, InstanceId)
	 */
	public String getResultMessage(OperationResult result, InstanceId instanceId) {
		// Relies on the mode set by the last getMessageOperation call on this instance.
		if (this.listMode) {
			GetParametersResult r = (GetParametersResult) result;
			List<AdminParameterModel> params = r.getParameters();
			int size = params.size();

			if (size == 0) {
				return resources.getString("no.param");
			}
			// let's sort the parameter list
			Collections.sort(params, new AdminParameterModelComparator());

			Vector<AdminParameterModel> indicators =
								new Vector<AdminParameterModel>();
			Vector<AdminParameterModel> parameters =
						new Vector<AdminParameterModel>();
			for (AdminParameterModel param : params) {
				if (param.getSource() == Source.INDICATOR) {
					indicators.add(param);
				} else {
					parameters.add(param);
				}
			}

			StringBuffer buf = new StringBuffer(128);

			// the various headers
			buf.append(resources.getString("indicator.list"));
			// The list output uses "\r\n", while the error messages below end with "\n" only.
			buf.append("\r\n");
			IndicatorTextTableModel tableIndicators =
					new IndicatorTextTableModel(indicators);
	
			// All three indicator columns are unlimited in width.
			buf.append(new TextTable(
					tableIndicators,
					new ParametersTextCellRenderer(new int[] { -1, -1, -1 }),
					new TextTableRenderer()));
			buf.append("\r\n");
			buf.append(resources.getString("param.list"));
			buf.append("\r\n");
			AdminParameterModelTextTableModel table = 
					new AdminParameterModelTextTableModel(parameters);
	
			// Only the sixth column, the default value, is cut at 30, so a 40-character default
			// ends with "...". The width array must line up with the six headers.
			buf.append(new TextTable(
					table,
					new ParametersTextCellRenderer(
							new int[] { -1, -1, -1, -1, -1, 30 }),
					new TextTableRenderer()));
	
			return buf.toString();
		} else if (result instanceof GetParameterValueResult) {

			AdminParameterModel model = ((GetParameterValueResult) result)
					.getParameter();
			// A null parameter falls through to the final null.
			if (model != null) {
				return ParameterRenderer.render(resources, model);
			}
		} else {
			// Known failure results are turned into messages; any other type gives null.
			if (result instanceof UnknownParameterException) {
				String paramStr = 
						((UnknownParameterException) result).getParameterName();
				MessageFormat form = new MessageFormat(
						resources.getString("exception.unknown"));
				String msg = form.format(new String[] { paramStr });
				return msg + "\n";
			}
			if (result instanceof IndicatorPersistentAccessException) {
				return resources.getString("exception.persistent_access") + "\n";
			}
			if (result instanceof BadTargetException) {
				String targetStr = 
						((BadTargetException) result).getTarget();
				MessageFormat form = new MessageFormat(
						resources.getString("exception.bad_target"));
				String msg = form.format(new String[] { targetStr });
				return msg + "\n";
			}
			if (result instanceof ParameterConcurrentAccessException) {
				String parameterName = 
						((ParameterConcurrentAccessException) result).getParameterName();
				MessageFormat form = new MessageFormat(
						resources.getString("exception.concurrent_access"));
				String msg = form.format(new String[] { parameterName });
				return msg + "\n";
			}
		}
		return null;

	}

	/**
	 * Returns the scope given as third argument, or the default one for the
	 * parameter (memory for indicators, all otherwise).
	 */
	protected String getScope(String parameterName, String[] parameters) {
		// A third argument overrides the default, even for indicators, and is upper-cased, so
		// "persistent" becomes "PERSISTENT".
		String scope = isIndicator(parameterName) ? Scope.MEMORY.name() : "ALL";
		if (parameters.length > 2) {
			scope = Utilities.stringToUpperCase(parameters[2]);
		}

		return scope;
	}

	/**
	 * ResourceBundle that contains messages specific to this
	 * class which can be localized.
	 */
	private static ResourceBundle resources = 
				ResourceBundle.getBundle(
					"com.cydatro.admin.plus.resources.GetParameterValueCommand",
					Locale.getDefault(),
					new XMLResourceBundleControl());
					
	/**
	 * Header containing parameters names
	 */
	private static final String[] HEADERS_PARAMETERS = { 
			resources.getString("parameters.name"),
			resources.getString("parameters.type"),
			resources.getString("parameters.instanceTypes"), 
			resources.getString("parameters.optional"),
			resources.getString("parameters.source"),
			resources.getString("parameters.default") };

	/**
	 * Headers containing indicators names
	 */
	private static final String[] HEADERS_INDICATORS = { 
			resources.getString("parameters.name"),
			resources.getString("parameters.type"),
			resources.getString("parameters.instanceTypes") };

}
