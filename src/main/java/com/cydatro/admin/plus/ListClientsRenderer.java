/*
 * Renders a list of client records as an eight-column text table, with headers and labels taken
 * from the caller's resource bundle. render wires a table model, a cell renderer and a
 * TextTableRenderer into a TextTable, whose toString yields the text. The model maps each column
 * to a ClientInfo field and replaces nulls with an empty string. The cell renderer then formats
 * Date values with XMLUtils.formatDateTime and sends strings through the base renderer.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ClientInfo;
import com.cydatro.admin.hci.ListClientsResult;
import com.cydatro.hci.XMLUtils;
import com.cydatro.util.texttable.Alignment;
import com.cydatro.util.texttable.ITextTableModel;
import com.cydatro.util.texttable.TextCellRenderer;
import com.cydatro.util.texttable.TextTable;
import com.cydatro.util.texttable.TextTableRenderer;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

public class ListClientsRenderer {
	public static String render(ResourceBundle resources, ListClientsResult result) {
		final TextTable textTable = new TextTable(new ClientInfoTextTableModel(resources, result.getClientInfos()), new ClientInfoTextCellRenderer(), new TextTableRenderer());
		return textTable.toString();
	}

	private static final String EMPTY_STRING = "";

	/**
	 * Every cell is aligned to the top left whatever its row or column.
	 */
	public static final class ClientInfoTextCellRenderer extends TextCellRenderer {
		public Alignment getAlignment(int row, int col) {
			return Alignment.LEFT_TOP;
		}

		/**
		 * Strings use the base rendering and a Date becomes a single formatted line; any other
		 * value is cast straight to String[] and returned as the cell's lines.
		 */
		@Override
		public String[] render(final Object value, final int row, final int col) {
			if (value instanceof String) {
				return super.render(value, row, col);
			} else if (value instanceof Date) {
				return new String[] { XMLUtils.formatDateTime(Date.class.cast(value)) };
			} else {
				return String[].class.cast(value);
			}
		}
	}

	/**
	 * Adapts the client list to the table interface; a null list is tolerated and produces zero
	 * rows.
	 */
	public static final class ClientInfoTextTableModel implements ITextTableModel {
		public ClientInfoTextTableModel(ResourceBundle resources, List<ClientInfo> clientInfos) {
			this.clientInfos = clientInfos;
			this.resources = resources;
		}

		/*
		 * @see com.cydatro.util.texttable.ITextTableModel#getColumnCount()
		 */
		public int getColumnCount() {
			// Must stay equal to the number of cases (0 to 7) in getColumnName and
			// getInternalValue.
			return 8;
		}

		/*
		 * @see com.cydatro.util.texttable.ITextTableModel#getColumnName(int)
		 */
		public String getColumnName(int index) {
			switch (index) {
				case 0:
					return resources.getString("listClients.dispatcherClientId");
				case 1:
					return resources.getString("listClients.hostname");
				case 2:
					return resources.getString("listClients.port");
				case 3:
					return resources.getString("listClients.name");
				case 4:
					return resources.getString("listClients.pid");
				case 5:
					return resources.getString("listClients.statistics");
				case 6:
					return resources.getString("listClients.startDate");
				case 7:
					return resources.getString("listClients.connectionDate");
				default:
					return null;
			}
		}

		/*
		 * @see com.cydatro.util.texttable.ITextTableModel#getRowCount()
		 */
		public int getRowCount() {
			// A null list gives zero rows, so the table prints only headers.
			return null != clientInfos ? clientInfos.size() : 0;
		}

		/*
		 * @see com.cydatro.util.texttable.ITextTableModel#getValue(int, int)
		 */
		public Object getValue(int row, int col) {
			// Null values, such as a missing hostname or date, become an empty string so the cell
			// renderer never receives null.
			Object result = getInternalValue(row, col);

			if (result == null) {
				result = ListClientsRenderer.EMPTY_STRING;
			}

			return result;
		}

		private Object getInternalValue(int row, int col) {
			switch (col) {
				case 0:
					return null != clientInfos ? String.valueOf(clientInfos.get(row).getDispatcherClientId()) : null;
				case 1:
					return null != clientInfos ? clientInfos.get(row).getHostname() : null;
				case 2:
					return null != clientInfos ? String.valueOf(clientInfos.get(row).getPort()) : null;
				case 3:
					return null != clientInfos ? clientInfos.get(row).getName() : null;
				case 4:
					return null != clientInfos ? clientInfos.get(row).getPid() : null;
				case 5:
					// Since && binds tighter than ?:, a null list falls to the disabled label
					// instead of null; with a list, the label follows isStatisticsEnabled for that
					// row.
					return null != clientInfos && clientInfos.get(row).isStatisticsEnabled() ? resources.getString("listClients.statistics.enabled") : resources.getString("listClients.statistics.disabled");
				case 6:
					// Dates stay Date objects here; ClientInfoTextCellRenderer formats them when
					// the table is drawn.
					return null != clientInfos ? clientInfos.get(row).getStartDate() : null;
				case 7:
					return null != clientInfos ? clientInfos.get(row).getConnectionDate() : null;
				default:
					return null;
			}
		}

		/*
		 * @see com.cydatro.util.texttable.ITextTableModel#hasNamedColumn()
		 */
		public boolean hasNamedColumn() {
			return true;
		}

		private final List<ClientInfo> clientInfos;
		private final ResourceBundle resources;
	}
}
