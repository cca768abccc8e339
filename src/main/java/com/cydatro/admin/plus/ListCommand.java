/*
 * Asks the master dispatcher for the system status and prints one row per instance. Each row shows
 * the id, a shortened hostname, HTTP and web-service URLs, external and internal service URLs, the
 * current and start dates, and the upper-cased status with a master marker. getMessageOperation
 * sends a single GetSystemStatusOp whatever the arguments. getResultMessage casts the reply to
 * GetSystemStatusResult and feeds its instance list and the static HEADERS to
 * SystemStatusTextTableModel. It then renders the table with a cell renderer that turns String[]
 * cells into multi-line cells.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GetSystemStatusOp;
import com.cydatro.admin.hci.GetSystemStatusResult;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.InstanceInfo;
import com.cydatro.admin.hci.InstanceStatus;
import com.cydatro.admin.hci.MasterDispatcherOperation;
import com.cydatro.admin.hci.ServerStatus;
import com.cydatro.admin.hci.ServiceInfo;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.Utilities;
import com.cydatro.util.texttable.ITextTableModel;
import com.cydatro.util.texttable.TextCellRenderer;
import com.cydatro.util.texttable.TextTable;
import com.cydatro.util.texttable.TextTableRenderer;

import java.util.ArrayList;
import java.util.List;

public class ListCommand extends HCICommand {

    @Override
    public List<TargetedOperation> getMessageOperation(String[] parameters)
	    throws InvalidCommandArgumentsException
    {
	List<TargetedOperation> result = new ArrayList<TargetedOperation>();
	// The command takes no arguments; parameters is ignored.
	MasterDispatcherOperation mdo = new MasterDispatcherOperation(
		new GetSystemStatusOp());
	result.add(mdo);
	return result;
    }

    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId)
	    throws InvalidCommandArgumentsException
    {
	// The reply is expected to be a GetSystemStatusResult; the cast throws ClassCastException for
	// any other type.
	GetSystemStatusResult systemStatus = (GetSystemStatusResult) result;

	SystemStatusTextTableModel systemStatusTextTableModel = new SystemStatusTextTableModel(HEADERS, systemStatus.getSystemStatus().getInstancesStatus());
	TextTable table = new TextTable(systemStatusTextTableModel, new TextCellRenderer() {

	    @Override
	    public String[] render(Object s, int row, int col) {
		// Array cells (the HTTP column) are rendered entry by entry, keeping only the first line
		// of each. A cell holding an HCI and a WS URL thus prints as two lines, and an entry that
		// renders to nothing raises IllegalStateException.
		if (s instanceof String[]) {
		    List<String> rendered = new ArrayList<String>();
		    String[] values = (String[]) s;

		    for (String value : values) {
			String[] renderedResult = super.render(value, row, col);

			if (renderedResult.length < 1) {
			    throw new IllegalStateException("Expect 1 value");
			}

			if (renderedResult[0] == null) {
			    throw new IllegalStateException("Expect 1 value");
			}

			rendered.add(renderedResult[0]);
		    }

		    return rendered.toArray(new String[rendered.size()]);
		} else {
		    return super.render(s, row, col);
		}
	    }
	}, new TextTableRenderer());

	return table.toString();
    }

    /**
     * Column count and names come from the header list and rows from the instance list; getValue
     * handles columns 0 to 7, so the header list needs eight entries in that order.
     */
    public static final class SystemStatusTextTableModel implements ITextTableModel {
	public SystemStatusTextTableModel(List<String> headers, List<InstanceStatus> systemStatus) {
	    this.headers = headers;
	    this.systemStatus = systemStatus;
	}

	/*
	 * @see com.cydatro.util.texttable.ITextTableModel#getColumnCount()
	 */
	public int getColumnCount() {
	    return headers.size();
	}

	/*
	 * @see com.cydatro.util.texttable.ITextTableModel#getColumnName(int)
	 */
	public String getColumnName(int index) {
	    return headers.get(index);
	}

	/*
	 * @see com.cydatro.util.texttable.ITextTableModel#getRowCount()
	 */
	public int getRowCount() {
	    return systemStatus.size();
	}

	/*
	 * @see com.cydatro.util.texttable.ITextTableModel#hasNamedColumn()
	 */
	public boolean hasNamedColumn() {
	    return true;
	}

	/*
	 * @see com.cydatro.util.texttable.ITextTableModel#getValue(int, int)
	 */
	public Object getValue(int rowIndex, int columnIndex) {
	    // Each cell call looks up its row's instance afresh; nothing is cached between calls.
	    InstanceStatus instanceStatus = systemStatus.get(rowIndex);
	    InstanceInfo instanceInfo = instanceStatus.getInstanceInfo();

	    switch (columnIndex) {
	    case 0:
		return String.valueOf(instanceInfo.getInstanceId());
	    case 1:
		String result = instanceInfo.getHostname();

		if (Utilities.isEmpty(result)) {
		    return "";
		} else if (result.length() > 15) {
		    String[] splittedHostname = result.split("\\.");

		    if (splittedHostname.length > 0) {
			result = splittedHostname[0] + "...";
		    }
		}

		return result;
	    case 2:
		// Collects the HTTP URL with an "HCI@" prefix and the web-service URL with " WS@" for each
		// service that exists and is available. If neither does, the result is an empty array and
		// the cell is blank.
		List<String> results = new ArrayList<String>();

		//HCI HTTP service
		ServiceInfo serviceInfo = instanceInfo.getServiceInfo(ServiceInfo.ServiceInfoType.HTTP);

		if (serviceInfo != null  && serviceInfo.isAvailable()) {
		    results.add("HCI@" + instanceInfo.getURL(ServiceInfo.ServiceInfoType.HTTP));
		}
		
		//HCI Web service(s)
		serviceInfo = instanceInfo.getServiceInfo(ServiceInfo.ServiceInfoType.WS);

		if (serviceInfo != null && serviceInfo.isAvailable()) {
		    results.add(" WS@" + instanceInfo.getURL(ServiceInfo.ServiceInfoType.WS));
		}

		return results.toArray(new String[results.size()]);
	    case 3:
		//External service(s)
		serviceInfo = instanceInfo.getServiceInfo(ServiceInfo.ServiceInfoType.EXTERNAL);
		
		// The external and internal columns show the service URL only when that service is present
		// and available, otherwise an empty string.
		if (serviceInfo != null && serviceInfo.isAvailable()) {
		    return instanceInfo.getURL(ServiceInfo.ServiceInfoType.EXTERNAL);
		}

		return "";
	    case 4:
		//Internal service(s)
		serviceInfo = instanceInfo.getServiceInfo(ServiceInfo.ServiceInfoType.INTERNAL);
		
		if (serviceInfo != null && serviceInfo.isAvailable()) {
		    return instanceInfo.getURL(ServiceInfo.ServiceInfoType.INTERNAL);
		}

		return "";
	    case 5:
		// Both date columns show the instance's own property strings unchanged, with an empty
		// string when a property is absent.
		String currentDate = instanceStatus.getProperty("currentDate");

		return (currentDate != null) ? currentDate : "";
	    case 6:
		String startDate = instanceStatus.getProperty("startDate");
		
                return (startDate != null) ? startDate : "";
	    case 7:
		ServerStatus status = instanceStatus.getStatus();
		// The master flag only decorates the status text, so the master instance reads like
		// "RUNNING (master)" if its status prints as running.
		boolean master = instanceStatus.getBooleanProperty("master");
                
		if (master) {
		    return Utilities.stringToUpperCase(status.toString()) + " (master)";
		} else {
		    return Utilities.stringToUpperCase(status.toString());
		}
	    default:
		return null;
	    }
	}

	private final List<String> headers;
	private final List<InstanceStatus> systemStatus;
    }
    
    /**
     * Order must match the column cases in getValue; the external and internal headers use each
     * service type's short name instead of a fixed label.
     */
    private static final List<String> HEADERS = new ArrayList<String>();

    static {
	HEADERS.add("ID");
	HEADERS.add("HOSTNAME");
	HEADERS.add("HTTP");
	HEADERS.add(ServiceInfo.ServiceInfoType.EXTERNAL.getShortName());
	HEADERS.add(ServiceInfo.ServiceInfoType.INTERNAL.getShortName());
	HEADERS.add("CURRENT_DATE");
	HEADERS.add("START_DATE");
	HEADERS.add("STATUS");
    }
}
