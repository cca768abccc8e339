/*
 * Part of the stand-in core server (see CoreServer): the clients of each dispatcher and the metric
 * history. A console that sends to a dispatcher becomes its client, known by its host and process
 * id (headers of AdminMessageSender), with the port of its first request and its login as name;
 * each operation it sends is counted. Seeded clients ("client." entries) send nothing. The metric
 * history is seeded ("metric." entries) and grows by one sample every SAMPLE_EVERY operations the
 * cluster answers: the operations answered since the start, the instances stopped (failures,
 * which give the status) and the dispatcher clients (sessions).
 */
package standin;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.cydatro.admin.hci.ClientInfo;
import com.cydatro.admin.hci.FetchClientStatisticsException;
import com.cydatro.admin.hci.FetchClientStatisticsOp;
import com.cydatro.admin.hci.FetchClientStatisticsResult;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.InstanceType;
import com.cydatro.admin.hci.ListClientsOp;
import com.cydatro.admin.hci.ListClientsResult;
import com.cydatro.hci.AdminMessageSender;
import com.cydatro.hci.Operation;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.XMLUtils;
import com.cydatro.metric.IMetric;
import com.cydatro.metric.hci.MetricModel;
import com.cydatro.metric.hci.MetricModel.MetricStatus;
import com.cydatro.metric.hci.SearchMetricOp;
import com.cydatro.metric.hci.SearchMetricResult;
import com.cydatro.udr.hci.AttributeDescriptionModel;
import com.cydatro.udr.hci.ConstraintObject;

import standin.CoreServer.Instance;
import standin.CoreServer.Request;

public class ClientsAndMetrics {

	/** The operations answered between two metric samples. */
	private static final int SAMPLE_EVERY = 10;

	/** A client of a dispatcher and the operations it sent, per operation class. */
	private static final class Client {
		final ClientInfo info;
		final Map<String, Integer> operations = new TreeMap<String, Integer>();

		Client(ClientInfo info) {
			this.info = info;
		}
	}

	private final CoreServer server;
	/** Per dispatcher, its clients by id. */
	private final Map<InstanceId, List<Client>> clients = new HashMap<InstanceId, List<Client>>();
	/** By date. */
	private final List<MetricModel> metrics = new ArrayList<MetricModel>();
	private int operations;

	public ClientsAndMetrics(CoreServer server) {
		this.server = server;
		for (String key : server.data.stringPropertyNames()) {
			String[] value = server.data.getProperty(key).split(",");
			if (key.startsWith("client.")) {
				String[] dispatcherAndId = key.substring(7).split("\\.");
				clients(InstanceId.unmarshal(dispatcherAndId[0])).add(new Client(new ClientInfo(
						Integer.parseInt(dispatcherAndId[1]), value[0], Integer.parseInt(value[1]), value[2], value[3],
						"on".equals(value[4]), XMLUtils.parseDate(value[5]), XMLUtils.parseDate(value[6]))));
			}
			else if (key.startsWith("metric.")) {
				metrics.add(metric(XMLUtils.parseDate(value[0]), MetricStatus.getMetricStatus(value[1]),
						Long.parseLong(value[2]), Long.parseLong(value[3]), Long.parseLong(value[4])));
			}
		}
		for (List<Client> list : clients.values()) {
			list.sort(Comparator.comparingInt(client -> client.info.getDispatcherClientId()));
		}
		metrics.sort(Comparator.comparing(MetricModel::getDate));
		server.listeners.add(this::record);
		server.register(ListClientsOp.class, (request, op) -> new ListClientsResult(list(request.instance.id)));
		server.register(FetchClientStatisticsOp.class, (request, op) -> fetch(request.instance.id, op));
		server.register(SearchMetricOp.class, (request, op) -> search(op));
	}

	private List<Client> clients(InstanceId dispatcher) {
		return clients.computeIfAbsent(dispatcher, id -> new ArrayList<Client>());
	}

	private static MetricModel metric(Date date, MetricStatus status, long operations, long failures, long sessions) {
		MetricModel metric = new MetricModel();
		metric.setDate(date);
		metric.setStatus(status);
		metric.setValue(IMetric.MetricId.OPERATIONS, operations);
		metric.setValue(IMetric.MetricId.FAILURES, failures);
		metric.setValue(IMetric.MetricId.SESSIONS, sessions);
		return metric;
	}

	/** Counts the operation for the client that sent it to a dispatcher, and takes a sample when due. */
	private void record(Request request, Operation operation) {
		if (request.instance != null && request.instance.id.getInstanceType() == InstanceType.dispatcher) {
			List<Client> list = clients(request.instance.id);
			String pid = request.headers.getFirst(AdminMessageSender.CLIENT_PID_HEADER);
			Client client = null;
			for (Client known : list) {
				if (known.info.getHostname().equals(request.clientAddress) && known.info.getPid().equals(pid)) {
					client = known;
				}
			}
			if (client == null) {
				String start = request.headers.getFirst(AdminMessageSender.CLIENT_START_HEADER);
				client = new Client(new ClientInfo(list.size() + 1, request.clientAddress, request.clientPort, null, pid,
						true, new Date(Long.parseLong(start)), null));
				list.add(client);
			}
			client.info.setName(request.login);
			client.info.setConnectionDate(new Date());
			client.operations.merge(operation.getClass().getSimpleName(), 1, Integer::sum);
		}
		if (++operations % SAMPLE_EVERY == 0) {
			int stopped = 0;
			for (Instance instance : server.instances.values()) {
				stopped += instance.running ? 0 : 1;
			}
			int sessions = 0;
			for (List<Client> list : clients.values()) {
				sessions += list.size();
			}
			metrics.add(metric(new Date(), stopped == 0 ? MetricStatus.OK : stopped == 1 ? MetricStatus.WARNING
					: MetricStatus.CRITICAL, operations, stopped, sessions));
		}
	}

	private List<ClientInfo> list(InstanceId dispatcher) {
		List<ClientInfo> list = new ArrayList<ClientInfo>();
		for (Client client : clients(dispatcher)) {
			list.add(client.info);
		}
		return list;
	}

	private FetchClientStatisticsResult fetch(InstanceId dispatcher, FetchClientStatisticsOp op)
			throws FetchClientStatisticsException {
		String host = op.getHost();
		try {
			if (host == null || host.isEmpty()) {
				throw new UnknownHostException();
			}
			InetAddress.getByName(host);
		}
		catch (UnknownHostException e) {
			throw new FetchClientStatisticsException(host, op.getPort(), FetchClientStatisticsException.BAD_HOSTNAME);
		}
		if (op.getPort() < 1 || op.getPort() > 65535) {
			throw new FetchClientStatisticsException(host, op.getPort(), FetchClientStatisticsException.BAD_PORT);
		}
		for (Client client : clients(dispatcher)) {
			ClientInfo info = client.info;
			if (info.getHostname().equals(host) && info.getPort() == op.getPort()) {
				StringBuilder text = new StringBuilder("Statistics of client " + info.getDispatcherClientId() + " ("
						+ info.getName() + ", " + host + ":" + info.getPort() + ", pid " + info.getPid() + ")\n");
				int total = 0;
				for (int count : client.operations.values()) {
					total += count;
				}
				text.append("Operations: " + total + (total == 0 ? "" : ", last at "
						+ XMLUtils.formatDateTime(info.getConnectionDate())) + "\n");
				for (Map.Entry<String, Integer> entry : client.operations.entrySet()) {
					text.append("  " + entry.getKey() + ": " + entry.getValue() + "\n");
				}
				return new FetchClientStatisticsResult(text.toString());
			}
		}
		throw new FetchClientStatisticsException(host, op.getPort(), FetchClientStatisticsException.UNKNOWN_CLIENT);
	}

	private SearchMetricResult search(SearchMetricOp op) throws OperationFailureException {
		List<Selection> selections = new ArrayList<Selection>();
		for (AttributeDescriptionModel attribute : op.getFilter().getAttributeSelections()) {
			selections.add(new Selection(attribute));
		}
		List<MetricModel> found = new ArrayList<MetricModel>();
		for (MetricModel metric : metrics) {
			boolean matches = true;
			for (Selection selection : selections) {
				matches &= selection.matches(metric);
			}
			if (matches) {
				found.add(metric);
			}
		}
		return new SearchMetricResult(found);
	}

	/**
	 * One attribute selection of a metric search: date, status (by id) or a metric, between two
	 * bounds (null: open). A date equality matches the second, or the day when typed without time.
	 */
	private static final class Selection {
		final String name;
		final IMetric.MetricId metricId;
		final Long low;
		final boolean lowIncluded;
		final Long high;
		final boolean highIncluded;

		Selection(AttributeDescriptionModel attribute) throws OperationFailureException {
			name = attribute.getName();
			metricId = IMetric.MetricId.getMetricId(name);
			if (!"date".equals(name) && !"status".equals(name) && metricId == null) {
				throw new OperationFailureException("Unknown metric: " + name);
			}
			ConstraintObject constraint = attribute.getConstraint();
			if (constraint.isRange()) {
				low = value(constraint.getLowerBound());
				lowIncluded = constraint.isLowerIncluded();
				high = value(constraint.getUpperBound());
				highIncluded = constraint.isUpperIncluded();
			}
			else {
				low = value(constraint.getValue());
				lowIncluded = true;
				if ("date".equals(name)) {
					Calendar end = Calendar.getInstance();
					end.setTimeInMillis(low);
					end.add(constraint.getValue().indexOf('T') < 0 ? Calendar.DATE : Calendar.SECOND, 1);
					high = end.getTimeInMillis();
					highIncluded = false;
				}
				else {
					high = low;
					highIncluded = true;
				}
			}
		}

		private Long value(String text) throws OperationFailureException {
			try {
				return text == null ? null
						: "date".equals(name) ? XMLUtils.parseAndValidateDate(text, true).getTime() : Long.valueOf(text);
			}
			catch (IllegalArgumentException e) {
				throw new OperationFailureException("Invalid " + name + ": " + text);
			}
		}

		boolean matches(MetricModel metric) {
			Long value = "date".equals(name) ? Long.valueOf(metric.getDate().getTime())
					: "status".equals(name) ? Long.valueOf(metric.getStatus().getId()) : metric.getValue(metricId);
			return value != null
					&& (low == null || value > low || lowIncluded && value.longValue() == low.longValue())
					&& (high == null || value < high || highIncluded && value.longValue() == high.longValue());
		}
	}
}
