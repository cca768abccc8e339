/*
 * Stand-in for the maker's admin HCI library: the XML mapping of the admin operations, and the one
 * table of the instance types each operation runs on (keyed by the operation's class name).
 * OperationAvailability reads the same table.
 */
package com.cydatro.admin.hci;

import java.util.HashMap;
import java.util.Map;

import com.cydatro.hci.XMLMapping;

public class AdminXMLMapping implements XMLMapping {

	private static final long serialVersionUID = 1L;

	private static final Map<String, InstanceType[]> TYPES_BY_OPERATION =
			new HashMap<String, InstanceType[]>();

	static {
		InstanceType[] all = InstanceType.values();
		InstanceType[] dispatcher = { InstanceType.dispatcher };
		InstanceType[] updater = { InstanceType.updater };
		InstanceType[] rating = { InstanceType.updater, InstanceType.rater };
		InstanceType[] rater = { InstanceType.rater };
		String admin = "com.cydatro.admin.hci.";
		String pnr = "com.cydatro.pnr.hci.";
		map(all, admin + "PingOp", admin + "GetStatusOp", admin + "ServerShutdownOp", admin + "GetThreadDumpOp",
				admin + "GetLogTracesOp", admin + "GetParameterValueOp", admin + "SetParameterValueOp",
				admin + "ResetParameterValueOp", admin + "ResetCachesOp");
		map(dispatcher, admin + "GetSystemStatusOp", admin + "GetParametersOp", admin + "ListClientsOp",
				admin + "FetchClientStatisticsOp", admin + "RefreshRatingInstancesOp");
		map(updater, admin + "ActivateAllOp", admin + "ChargingContractActivateOp", admin + "CleanupAllOp",
				admin + "PurgeAllowancesOp", admin + "StopActivationOp", admin + "StopChargingContractActivationOp",
				admin + "StopCleanupOp", admin + "StopPurgeAllowancesOp", admin + "SearchUserSessionOp",
				admin + "DeleteUserSessionOp", admin + "DeleteFileToBulkLoadOp", admin + "GetFilesToBulkLoadOp",
				admin + "PurgeIdempotencyStorageOp", admin + "PurgeJobRecordOp", admin + "RefreshTransServTypeListOp",
				"com.cydatro.hci.DeleteUserOperationFromFiltersOp", "com.cydatro.changelog.hci.DeleteObjectChangeLogOp",
				"com.cydatro.changelist.admin.hci.PurgeChangeListsOp", "com.cydatro.metric.hci.SearchMetricOp",
				pnr + "CreateBatchRatingGroupOp", pnr + "ModifyBatchRatingGroupOp", pnr + "DeleteBatchRatingGroupOp",
				pnr + "SearchAllBatchRatingGroupsOp", pnr + "UnlockSubscriptionOp", pnr + "UnlockChargingContractOp");
		map(rating, admin + "RefreshTaxCacheOp", admin + "RefreshVatRulesCacheOp", admin + "SQLConnectionsRefreshOp",
				admin + "SQLConnectionAdminOp");
		map(rater, admin + "StartCacheWarmupOp");
	}

	private static void map(InstanceType[] types, String... operationClassNames) {
		for (String name : operationClassNames) {
			TYPES_BY_OPERATION.put(name, types);
		}
	}

	/** The instance types the operation runs on, or null for an operation that the table lacks. */
	public static InstanceType[] getInstanceTypesByOperation(String operationClassName) {
		InstanceType[] types = TYPES_BY_OPERATION.get(operationClassName);
		return types == null ? null : types.clone();
	}
}
