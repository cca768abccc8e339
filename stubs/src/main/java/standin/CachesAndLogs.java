/*
 * Part of the stand-in core server (see CoreServer): per instance, its caches and their last refresh,
 * its cache warm-up, its numbered SQL connections and its log traces, as the data file gives them by
 * instance type ("cache.", "sqlConnections.", "logDestinations." and "cacheWarmup.seconds" entries).
 * Every operation an instance answers is traced in its HCI log destination. The thread dump is this
 * process's own.
 */
package standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import com.cydatro.admin.hci.GetLogTracesOp;
import com.cydatro.admin.hci.GetLogTracesOp.LoggingFileDestinationId;
import com.cydatro.admin.hci.GetLogTracesResult;
import com.cydatro.admin.hci.GetThreadDumpOp;
import com.cydatro.admin.hci.GetThreadDumpResult;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.RefreshRatingInstancesOp;
import com.cydatro.admin.hci.RefreshRatingInstancesResult;
import com.cydatro.admin.hci.RefreshTaxCacheOp;
import com.cydatro.admin.hci.RefreshTaxCacheResult;
import com.cydatro.admin.hci.RefreshTransServTypeListOp;
import com.cydatro.admin.hci.RefreshTransServTypeListResult;
import com.cydatro.admin.hci.RefreshVatRulesCacheOp;
import com.cydatro.admin.hci.RefreshVatRulesCacheResult;
import com.cydatro.admin.hci.ResetCachesOp;
import com.cydatro.admin.hci.ResetCachesResult;
import com.cydatro.admin.hci.SQLConnectionAdminOp;
import com.cydatro.admin.hci.SQLConnectionAdminResult;
import com.cydatro.admin.hci.SQLConnectionsRefreshOp;
import com.cydatro.admin.hci.SQLConnectionsRefreshResult;
import com.cydatro.admin.hci.StartCacheWarmupOp;
import com.cydatro.admin.hci.StartCacheWarmupResult;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.XMLUtils;

public class CachesAndLogs {

	/** What one instance keeps. */
	private static final class State {
		/** Cache name to its last refresh (null: empty), in the data file's order. */
		final Map<String, Date> caches = new LinkedHashMap<String, Date>();
		/** Connection number to whether it is connected. */
		final Map<Integer, Boolean> connections = new TreeMap<Integer, Boolean>();
		/** Destination to its traces, oldest first; a destination the instance lacks is absent. */
		final Map<LoggingFileDestinationId, List<String>> logs = new EnumMap<LoggingFileDestinationId, List<String>>(
				LoggingFileDestinationId.class);
		/** When the last warm-up ends (runs until then). */
		Date warmupEnd = new Date(0);
	}

	private final Map<InstanceId, State> states = new HashMap<InstanceId, State>();
	private final long warmupMillis;

	public CachesAndLogs(CoreServer server) {
		warmupMillis = Long.parseLong(server.data.getProperty("cacheWarmup.seconds", "0")) * 1000;
		for (InstanceId id : server.instances.keySet()) {
			String type = id.getInstanceType().name();
			State state = new State();
			for (String cache : server.data.getProperty("cache." + type, "").split(",")) {
				if (!cache.isEmpty()) {
					state.caches.put(cache, new Date());
				}
			}
			int count = Integer.parseInt(server.data.getProperty("sqlConnections." + type, "0"));
			for (int i = 1; i <= count; i++) {
				state.connections.put(i, true);
			}
			for (String destination : server.data.getProperty("logDestinations." + type, "").split(",")) {
				if (!destination.isEmpty()) {
					state.logs.put(LoggingFileDestinationId.valueOf(destination), new ArrayList<String>());
				}
			}
			states.put(id, state);
		}
		server.listeners.add((request, op) -> {
			List<String> traces = request.instance == null ? null : states.get(request.instance.id).logs.get(LoggingFileDestinationId.HCI);
			if (traces != null) {
				traces.add(XMLUtils.formatDateTime(new Date()) + " " + request.login + " " + op.getClass().getSimpleName());
			}
		});
		server.register(RefreshRatingInstancesOp.class, (request, op) -> refresh(request, "raters", new RefreshRatingInstancesResult()));
		server.register(RefreshTaxCacheOp.class, (request, op) -> refresh(request, "tax", new RefreshTaxCacheResult()));
		server.register(RefreshVatRulesCacheOp.class, (request, op) -> refresh(request, "vatRules", new RefreshVatRulesCacheResult()));
		server.register(RefreshTransServTypeListOp.class,
				(request, op) -> refresh(request, "transServTypes", new RefreshTransServTypeListResult()));
		server.register(ResetCachesOp.class, (request, op) -> resetCaches(request));
		server.register(StartCacheWarmupOp.class, (request, op) -> startWarmup(request));
		server.register(SQLConnectionsRefreshOp.class, (request, op) -> refreshConnections(request));
		server.register(SQLConnectionAdminOp.class, this::adminConnection);
		server.register(GetLogTracesOp.class, this::logTraces);
		server.register(GetThreadDumpOp.class, (request, op) -> new GetThreadDumpResult(threadDump(request.instance)));
	}

	private OperationResult refresh(CoreServer.Request request, String cache, OperationResult result)
			throws OperationFailureException {
		State state = states.get(request.instance.id);
		if (!state.caches.containsKey(cache)) {
			throw new OperationFailureException("The instance " + request.instance.id + " has no " + cache + " cache.");
		}
		state.caches.put(cache, new Date());
		return result;
	}

	/** Empties every cache of the instance. */
	private OperationResult resetCaches(CoreServer.Request request) throws OperationFailureException {
		State state = states.get(request.instance.id);
		if (state.caches.isEmpty()) {
			throw new OperationFailureException("The instance " + request.instance.id + " has no cache.");
		}
		state.caches.replaceAll((cache, date) -> null);
		return new ResetCachesResult();
	}

	/** Loads the empty caches; one warm-up runs at a time. */
	private OperationResult startWarmup(CoreServer.Request request) throws OperationFailureException {
		State state = states.get(request.instance.id);
		Date now = new Date();
		if (now.before(state.warmupEnd)) {
			throw new OperationFailureException("A cache warm-up runs on " + request.instance.id + " until "
					+ XMLUtils.formatDateTime(state.warmupEnd) + ".");
		}
		state.warmupEnd = new Date(now.getTime() + warmupMillis);
		state.caches.replaceAll((cache, date) -> date == null ? now : date);
		return new StartCacheWarmupResult();
	}

	/** Reopens every SQL connection of the instance. */
	private OperationResult refreshConnections(CoreServer.Request request) throws OperationFailureException {
		State state = states.get(request.instance.id);
		if (state.connections.isEmpty()) {
			throw new OperationFailureException("The instance " + request.instance.id + " has no SQL connection.");
		}
		state.connections.replaceAll((number, connected) -> true);
		return new SQLConnectionsRefreshResult();
	}

	private OperationResult adminConnection(CoreServer.Request request, SQLConnectionAdminOp op)
			throws OperationFailureException {
		Map<Integer, Boolean> connections = states.get(request.instance.id).connections;
		String operation = op.getAdminOperation();
		boolean connect = "reconnect".equalsIgnoreCase(operation);
		if (!connect && !"disconnect".equalsIgnoreCase(operation)) {
			throw new OperationFailureException("Unknown operation: " + operation);
		}
		Boolean connected = connections.get(op.getUri());
		if (connected == null) {
			throw new OperationFailureException("Unknown SQL connection " + op.getUri() + " on " + request.instance.id
					+ " (" + connections.size() + " connections).");
		}
		if (connected == connect) {
			throw new OperationFailureException("The SQL connection " + op.getUri() + " is already "
					+ (connect ? "connected." : "disconnected."));
		}
		connections.put(op.getUri(), connect);
		return new SQLConnectionAdminResult();
	}

	/** The last traces of the destination, or none (null) for a destination the instance lacks. */
	private OperationResult logTraces(CoreServer.Request request, GetLogTracesOp op) {
		List<String> traces = states.get(request.instance.id).logs.get(op.getLoggingFileDestinationId());
		if (traces == null) {
			return new GetLogTracesResult();
		}
		int count = Math.max(0, Math.min(op.getLogTracesMaxCount(), traces.size()));
		return new GetLogTracesResult(new Vector<String>(traces.subList(traces.size() - count, traces.size())));
	}

	/** This process's threads and their stacks, headed by the instance. */
	private static String threadDump(CoreServer.Instance instance) {
		StringBuilder dump = new StringBuilder("Thread dump of " + instance.id + " (" + instance.name + ") at "
				+ XMLUtils.formatDateTime(new Date()) + "\n");
		for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
			Thread thread = entry.getKey();
			dump.append("\n\"").append(thread.getName()).append("\"").append(thread.isDaemon() ? " daemon" : "")
					.append(" prio=").append(thread.getPriority()).append(" ").append(thread.getState()).append("\n");
			for (StackTraceElement element : entry.getValue()) {
				dump.append("\tat ").append(element).append("\n");
			}
		}
		return dump.toString();
	}
}
