/*
 * Part of the stand-in core server (see CoreServer): the batch rating groups, seeded from the data
 * file ("group." entries) and kept in memory, and the rerating locks of the subscriptions and
 * charging contracts ("subscription." and "contract." entries, whose optional last field is the code
 * of the rerating operation that locks them).
 */
package standin;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.function.Function;

import com.cydatro.hci.InvalidCreationException;
import com.cydatro.hci.InvalidDeletionException;
import com.cydatro.hci.InvalidModificationException;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.pnr.hci.BatchRatingGroupModel;
import com.cydatro.pnr.hci.CreateBatchRatingGroupOp;
import com.cydatro.pnr.hci.CreateBatchRatingGroupResult;
import com.cydatro.pnr.hci.DeleteBatchRatingGroupOp;
import com.cydatro.pnr.hci.DeleteBatchRatingGroupResult;
import com.cydatro.pnr.hci.ModifyBatchRatingGroupOp;
import com.cydatro.pnr.hci.ModifyBatchRatingGroupResult;
import com.cydatro.pnr.hci.SearchAllBatchRatingGroupsOp;
import com.cydatro.pnr.hci.SearchAllBatchRatingGroupsResult;
import com.cydatro.pnr.hci.UnlockChargingContractException;
import com.cydatro.pnr.hci.UnlockChargingContractOp;
import com.cydatro.pnr.hci.UnlockChargingContractResult;
import com.cydatro.pnr.hci.UnlockSubscriptionException;
import com.cydatro.pnr.hci.UnlockSubscriptionOp;
import com.cydatro.pnr.hci.UnlockSubscriptionResult;

public class RatingGroupsAndLocks {

	/** By id. */
	private final Map<Short, BatchRatingGroupModel> groups = new TreeMap<Short, BatchRatingGroupModel>();
	/** Subscription code to the code of the rerating operation that locks it, or null. */
	private final Map<String, String> subscriptionLocks = new TreeMap<String, String>();
	/** Charging contract id to the code of the rerating operation that locks it, or null. */
	private final Map<String, String> contractLocks = new TreeMap<String, String>();

	public RatingGroupsAndLocks(CoreServer server) {
		for (String key : server.data.stringPropertyNames()) {
			String value = server.data.getProperty(key);
			String[] fields = value.split(",");
			if (key.startsWith("group.")) {
				String[] codeAndDescription = value.split(",", 2);
				Short id = Short.valueOf(key.substring(6));
				groups.put(id, new BatchRatingGroupModel(id, codeAndDescription[0], codeAndDescription[1]));
			}
			else if (key.startsWith("subscription.")) {
				subscriptionLocks.put(key.substring(13), fields.length > 2 ? fields[2] : null);
			}
			else if (key.startsWith("contract.")) {
				contractLocks.put(key.substring(9), fields.length > 1 ? fields[1] : null);
			}
		}
		server.register(SearchAllBatchRatingGroupsOp.class,
				(request, op) -> new SearchAllBatchRatingGroupsResult(groups.size(), new Vector<BatchRatingGroupModel>(groups.values())));
		server.register(CreateBatchRatingGroupOp.class, (request, op) -> create(op.getBatchRatingGroup()));
		server.register(ModifyBatchRatingGroupOp.class, (request, op) -> modify(op.getBatchGroup()));
		server.register(DeleteBatchRatingGroupOp.class, (request, op) -> delete(op.getBatchRatingGroupId()));
		server.register(UnlockSubscriptionOp.class, (request, op) -> new UnlockSubscriptionResult(unlock(subscriptionLocks,
				"subscription", op.getSubscriptionCode(), op.getReratingOpCode(), UnlockSubscriptionException::new)));
		server.register(UnlockChargingContractOp.class, (request, op) -> new UnlockChargingContractResult(unlock(contractLocks,
				"charging contract", op.getChargingContractId(), op.getReratingOpCode(), UnlockChargingContractException::new)));
	}

	private CreateBatchRatingGroupResult create(BatchRatingGroupModel group) throws InvalidCreationException {
		String missing = missing(group);
		if (missing != null) {
			throw new InvalidCreationException(missing);
		}
		if (groups.containsKey(group.getBatchRatingGroupId())) {
			throw new InvalidCreationException("the group " + group.getBatchRatingGroupId() + " exists already.");
		}
		groups.put(group.getBatchRatingGroupId(), group);
		return new CreateBatchRatingGroupResult();
	}

	private ModifyBatchRatingGroupResult modify(BatchRatingGroupModel group) throws InvalidModificationException {
		String missing = missing(group);
		if (missing != null) {
			throw new InvalidModificationException(missing);
		}
		BatchRatingGroupModel existing = groups.get(group.getBatchRatingGroupId());
		if (existing == null) {
			throw new InvalidModificationException("unknown group " + group.getBatchRatingGroupId() + ".");
		}
		existing.setBatchRatingGroupCode(group.getBatchRatingGroupCode());
		existing.setBatchRatingGroupDescription(group.getBatchRatingGroupDescription());
		return new ModifyBatchRatingGroupResult();
	}

	private DeleteBatchRatingGroupResult delete(Short id) throws InvalidDeletionException {
		if (id == null) {
			throw new InvalidDeletionException("a group id is needed.");
		}
		if (groups.remove(id) == null) {
			throw new InvalidDeletionException("unknown group " + id + ".");
		}
		return new DeleteBatchRatingGroupResult();
	}

	/** What a group to create or modify lacks, or null. */
	private static String missing(BatchRatingGroupModel group) {
		if (group == null || group.getBatchRatingGroupId() == null) {
			return "a group id is needed.";
		}
		if (group.getBatchRatingGroupCode() == null || group.getBatchRatingGroupCode().isEmpty()) {
			return "a group code is needed.";
		}
		return null;
	}

	/**
	 * Unlocks the item named, or every item the rerating operation locks, and gives the count unlocked;
	 * throws the failure made from why nothing could be.
	 */
	private static <E extends OperationFailureException> int unlock(Map<String, String> locks, String kind, String item,
			String reratingOpCode, Function<String, E> failure) throws E {
		if ((item == null) == (reratingOpCode == null)) {
			throw failure.apply("give either a " + kind + " or a rerating operation code.");
		}
		if (item != null) {
			if (!locks.containsKey(item)) {
				throw failure.apply("unknown " + kind + " '" + item + "'.");
			}
			if (locks.get(item) == null) {
				throw failure.apply("the " + kind + " '" + item + "' is not locked.");
			}
			locks.put(item, null);
			return 1;
		}
		int count = 0;
		for (Map.Entry<String, String> lock : locks.entrySet()) {
			if (reratingOpCode.equals(lock.getValue())) {
				lock.setValue(null);
				count++;
			}
		}
		if (count == 0) {
			throw failure.apply("no " + kind + " is locked by the rerating operation '" + reratingOpCode + "'.");
		}
		return count;
	}
}
