/*
 * Part of the stand-in core server (see CoreServer): the long-running jobs of the active updater,
 * over the subscriptions, charging contracts and allowances of the data file ("subscription.",
 * "contract.", "allowance." entries; "jobs.purgeLimit"): activation of the subscriptions and of the
 * charging contracts due by a date, cleanup of the subscriptions ended before a date, purge of the
 * allowances expired before a date. A start processes its items one by one, at most maxThroughput a
 * second (0: no limit), waiting on the server between items so that a stop is answered meanwhile;
 * it answers when it ends.
 */
package standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import com.cydatro.admin.hci.ActivateAllOp;
import com.cydatro.admin.hci.ActivateAllResult;
import com.cydatro.admin.hci.ChargingContractActivateOp;
import com.cydatro.admin.hci.CleanupAllOp;
import com.cydatro.admin.hci.CleanupAllResult;
import com.cydatro.admin.hci.PurgeAllowancesOp;
import com.cydatro.admin.hci.PurgeAllowancesResult;
import com.cydatro.admin.hci.StopActivationOp;
import com.cydatro.admin.hci.StopActivationResult;
import com.cydatro.admin.hci.StopChargingContractActivationOp;
import com.cydatro.admin.hci.StopCleanupOp;
import com.cydatro.admin.hci.StopCleanupResult;
import com.cydatro.admin.hci.StopPurgeAllowancesOp;
import com.cydatro.admin.hci.StopPurgeAllowancesResult;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.XMLUtils;
import com.cydatro.pnr.hci.ActivateException;
import com.cydatro.pnr.hci.PurgeAllowanceException;

public class Jobs {

	/** How long a stop waits for its job to end before it answers incomplete. */
	private static final long STOP_TIMEOUT = 5000;

	/** One kind of job: whether one runs, and whether it was asked to stop. */
	private static final class Job {
		boolean running;
		boolean stopRequested;
	}

	private final CoreServer server;
	private final Job activation = new Job();
	private final Job contractActivation = new Job();
	private final Job cleanup = new Job();
	private final Job purge = new Job();
	/** Subscriptions not yet activated, by code: their activation date. */
	private final Map<String, Date> pendingSubscriptions = new TreeMap<String, Date>();
	/** Subscriptions not yet cleaned up, by code: their cleanup date. */
	private final Map<String, Date> subscriptions = new TreeMap<String, Date>();
	/** Charging contracts not yet activated, by id: their activation date. */
	private final Map<String, Date> pendingContracts = new TreeMap<String, Date>();
	/** Allowances not yet purged, by id: their expiry date. */
	private final Map<String, Date> allowances = new TreeMap<String, Date>();
	private int contractCount;
	/** Allowances can be purged only up to this date; null: no limit. */
	private final Date purgeLimit;

	public Jobs(CoreServer server) {
		this.server = server;
		for (String key : server.data.stringPropertyNames()) {
			String[] value = server.data.getProperty(key).split(",");
			if (key.startsWith("subscription.")) {
				pendingSubscriptions.put(key.substring(13), XMLUtils.parseDate(value[0]));
				subscriptions.put(key.substring(13), XMLUtils.parseDate(value[1]));
			}
			else if (key.startsWith("contract.")) {
				pendingContracts.put(key.substring(9), XMLUtils.parseDate(value[0]));
				contractCount++;
			}
			else if (key.startsWith("allowance.")) {
				allowances.put(key.substring(10), XMLUtils.parseDate(value[0]));
			}
		}
		purgeLimit = XMLUtils.parseDate(server.data.getProperty("jobs.purgeLimit"));
		server.register(ActivateAllOp.class, (request, op) -> {
			int[] end = start(activation, new ActivateException("A subscription activation is already running."),
					due(pendingSubscriptions, op.getToDate(), true), op.getMaxThroughput(), code -> pendingSubscriptions.remove(code) != null);
			return new ActivateAllResult(end[0], end[1]);
		});
		server.register(ChargingContractActivateOp.class, (request, op) -> {
			int[] end = start(contractActivation, new ActivateException("A charging contract activation is already running."),
					due(pendingContracts, op.getToDate(), true), op.getMaxThroughput(), id -> pendingContracts.remove(id) != null);
			return new ActivateAllResult(end[0], end[1]);
		});
		server.register(CleanupAllOp.class, (request, op) -> {
			int[] end = start(cleanup, new ActivateException("A subscription cleanup is already running."),
					due(subscriptions, op.getToDate(), false), op.getMaxThroughput(), code -> {
						pendingSubscriptions.remove(code);
						return subscriptions.remove(code) != null;
					});
			return new CleanupAllResult(end[0], end[1]);
		});
		server.register(PurgeAllowancesOp.class, this::purge);
		server.register(StopActivationOp.class, (request, op) -> new StopActivationResult(stop(activation)));
		server.register(StopChargingContractActivationOp.class, (request, op) -> new StopActivationResult(stop(contractActivation)));
		server.register(StopCleanupOp.class, (request, op) -> new StopCleanupResult(stop(cleanup)));
		server.register(StopPurgeAllowancesOp.class, (request, op) -> new StopPurgeAllowancesResult(stop(purge)));
	}

	/**
	 * Purges the allowances expired before the date, or before the purge limit when that is earlier.
	 * Every charging contract and allowance is visited to find them.
	 */
	private PurgeAllowancesResult purge(CoreServer.Request request, PurgeAllowancesOp op) throws OperationFailureException {
		Date date = purgeLimit != null && purgeLimit.before(op.getToDate()) ? purgeLimit : op.getToDate();
		int visited = allowances.size();
		int[] end = start(purge, new PurgeAllowanceException("An allowance purge is already running."),
				due(allowances, date, false), op.getMaxThroughput(), id -> allowances.remove(id) != null);
		return new PurgeAllowancesResult(end[1], op.getToDate(), purgeLimit, contractCount, visited, end[0], 0);
	}

	/** The keys of the items dated by the date (on it too, if onDate), in the order of their dates. */
	private static List<String> due(Map<String, Date> items, Date date, boolean onDate) {
		List<String> due = new ArrayList<String>();
		for (Map.Entry<String, Date> item : items.entrySet()) {
			if (item.getValue().before(date) || onDate && item.getValue().equals(date)) {
				due.add(item.getKey());
			}
		}
		due.sort((a, b) -> items.get(a).compareTo(items.get(b)));
		return due;
	}

	/**
	 * Runs a job of the kind over the items (process answers whether the item was still there) and
	 * answers {count processed, execution status: 1 done, 2 stopped}; busy is thrown when one runs.
	 */
	private int[] start(Job job, OperationFailureException busy, List<String> items, int maxThroughput,
			Predicate<String> process) throws OperationFailureException {
		if (job.running) {
			throw busy;
		}
		job.running = true;
		job.stopRequested = false;
		int count = 0;
		try {
			long start = System.currentTimeMillis();
			for (int i = 0; i < items.size(); i++) {
				long next = maxThroughput == 0 ? 0 : start + i * 1000L / maxThroughput;
				while (!job.stopRequested && System.currentTimeMillis() < next) {
					pause(next - System.currentTimeMillis());
				}
				if (job.stopRequested) {
					return new int[] { count, 2 };
				}
				if (process.test(items.get(i))) {
					count++;
				}
			}
			return new int[] { count, 1 };
		}
		finally {
			job.running = false;
			server.notifyAll();
		}
	}

	/** Asks the running job of the kind to end; answers 0 when it ended, -1 when it did not in time, 2 when none runs. */
	private int stop(Job job) {
		if (!job.running) {
			return 2;
		}
		job.stopRequested = true;
		server.notifyAll();
		long end = System.currentTimeMillis() + STOP_TIMEOUT;
		while (job.running && System.currentTimeMillis() < end) {
			pause(end - System.currentTimeMillis());
		}
		return job.running ? -1 : 0;
	}

	/** Waits on the server (letting other requests in) at most the time, or until notified. */
	private void pause(long millis) {
		try {
			server.wait(Math.max(millis, 1));
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
