/*
 * Part of the stand-in core server (see CoreServer): the user sessions, seeded from the data file
 * ("session." entries) plus one for each login, with the client program's User-Agent (its product name) as its tool
 * name; the dated records that the delete and purge operations remove ("records." entries: user
 * operations, object change logs, idempotency records, job records, change lists); and the files
 * waiting to be bulk loaded ("bulkLoadFile." entries).
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import com.cydatro.admin.hci.DeleteFileToBulkLoadOp;
import com.cydatro.admin.hci.DeleteFileToBulkLoadResult;
import com.cydatro.admin.hci.DeleteUserSessionOp;
import com.cydatro.admin.hci.DeleteUserSessionResult;
import com.cydatro.admin.hci.FileToBulkLoad;
import com.cydatro.admin.hci.GetFilesToBulkLoadOp;
import com.cydatro.admin.hci.GetFilesToBulkLoadResult;
import com.cydatro.admin.hci.InstanceType;
import com.cydatro.admin.hci.PurgeIdempotencyStorageOp;
import com.cydatro.admin.hci.PurgeIdempotencyStorageResult;
import com.cydatro.admin.hci.PurgeJobRecordOp;
import com.cydatro.admin.hci.PurgeJobRecordResult;
import com.cydatro.admin.hci.SearchUserSessionOp;
import com.cydatro.admin.hci.SearchUserSessionResult;
import com.cydatro.admin.hci.SearchUserSessionResult.UserSessionModel;
import com.cydatro.changelist.admin.hci.PurgeChangeListsOp;
import com.cydatro.changelist.admin.hci.PurgeChangeListsResult;
import com.cydatro.changelog.hci.DeleteObjectChangeLogOp;
import com.cydatro.changelog.hci.DeleteObjectChangeLogResult;
import com.cydatro.hci.AuthenticateUserOp;
import com.cydatro.hci.DeleteUserOperationFromFiltersOp;
import com.cydatro.hci.DeleteUserOperationFromFiltersResult;
import com.cydatro.hci.InvalidDeletionException;
import com.cydatro.hci.Operation;
import com.cydatro.hci.XMLUtils;

public class SessionsAndRecords {

	/** A user session and the client it was opened from. */
	private static final class Session {
		final UserSessionModel model;
		final String clientAddress;

		Session(UserSessionModel model, String clientAddress) {
			this.model = model;
			this.clientAddress = clientAddress;
		}
	}

	/** In creation order. */
	private final List<Session> sessions = new ArrayList<Session>();
	private int sessionCount;
	/** The dates of the records, per kind. */
	private final Map<String, List<Date>> records = new HashMap<String, List<Date>>();
	/** In creation order. */
	private final List<FileToBulkLoad> files = new ArrayList<FileToBulkLoad>();

	public SessionsAndRecords(CoreServer server) {
		for (String key : server.data.stringPropertyNames()) {
			String[] value = server.data.getProperty(key).split(",");
			if (key.startsWith("session.")) {
				sessions.add(new Session(new UserSessionModel(key.substring(8), value[0], value[1],
						XMLUtils.parseDate(value[2]), XMLUtils.parseDate(value[3])), null));
			}
			else if (key.startsWith("records.")) {
				List<Date> dates = new ArrayList<Date>();
				for (String date : value) {
					dates.add(XMLUtils.parseDate(date));
				}
				records.put(key.substring(8), dates);
			}
			else if (key.startsWith("bulkLoadFile.")) {
				files.add(new FileToBulkLoad(key.substring(13), XMLUtils.parseDate(value[0]), InstanceType.valueOf(value[1]),
						value.length > 2 && value[2].equals("error")));
			}
		}
		sessions.sort(Comparator.comparing(session -> session.model.getCreationDate()));
		files.sort(Comparator.comparing(FileToBulkLoad::getCreationDate));
		sessionCount = sessions.size();
		server.listeners.add(this::seen);
		server.register(SearchUserSessionOp.class, (request, op) -> new SearchUserSessionResult(search(op)));
		server.register(DeleteUserSessionOp.class, (request, op) -> new DeleteUserSessionResult(delete(op)));
		server.register(DeleteUserOperationFromFiltersOp.class, (request, op) -> {
			removeBefore("userOperations", op.getToDate(), false);
			return new DeleteUserOperationFromFiltersResult(op.getToDate());
		});
		server.register(DeleteObjectChangeLogOp.class, (request, op) -> {
			removeBefore("objectChangeLogs", op.getToDate(), false);
			return new DeleteObjectChangeLogResult(op.getToDate());
		});
		server.register(PurgeIdempotencyStorageOp.class, (request, op) -> {
			removeBefore("idempotency", op.getReferenceDate(), false);
			return new PurgeIdempotencyStorageResult();
		});
		server.register(PurgeJobRecordOp.class, (request, op) -> {
			removeBefore("jobRecords", op.getReferenceDate(), false);
			return new PurgeJobRecordResult();
		});
		server.register(PurgeChangeListsOp.class,
				(request, op) -> new PurgeChangeListsResult(removeBefore("changeLists", op.getToDate(), true), op.getToDate()));
		server.register(GetFilesToBulkLoadOp.class, (request, op) -> new GetFilesToBulkLoadResult(new ArrayList<FileToBulkLoad>(files)));
		server.register(DeleteFileToBulkLoadOp.class, (request, op) -> {
			if (!files.removeIf(file -> file.getFileName().equals(op.getFilename()))) {
				throw new InvalidDeletionException("file '" + op.getFilename() + "' not found");
			}
			return new DeleteFileToBulkLoadResult();
		});
	}

	/**
	 * A login opens a session; any other operation is activity of the latest session of the same
	 * login, client address and tool, if it is still there.
	 */
	private void seen(CoreServer.Request request, Operation operation) {
		String tool = request.headers.getFirst("User-Agent");
		Date now = new Date();
		if (operation instanceof AuthenticateUserOp) {
			sessions.add(new Session(new UserSessionModel("S" + ++sessionCount, request.login, tool, now, now),
					request.clientAddress));
			return;
		}
		for (int i = sessions.size() - 1; i >= 0; i--) {
			Session session = sessions.get(i);
			if (request.clientAddress.equals(session.clientAddress) && request.login.equals(session.model.getUserLogin())
					&& tool.equals(session.model.getToolName())) {
				session.model.setLastActivityDate(now);
				return;
			}
		}
	}

	private Vector<UserSessionModel> search(SearchUserSessionOp op) {
		Vector<UserSessionModel> found = new Vector<UserSessionModel>();
		for (Session session : sessions) {
			if (matches(op.getLogin(), session.model.getUserLogin()) && matches(op.getToolName(), session.model.getToolName())) {
				found.add(session.model);
			}
		}
		return found;
	}

	/** Removes the sessions that match every field given (an empty session id matches none); the number removed. */
	private int delete(DeleteUserSessionOp op) {
		int count = 0;
		for (Iterator<Session> i = sessions.iterator(); i.hasNext();) {
			UserSessionModel model = i.next().model;
			if ((op.getSessionId() == null || op.getSessionId().equals(model.getSessionId()))
					&& matches(op.getLogin(), model.getUserLogin())
					&& matches(op.getToolName(), model.getToolName())) {
				i.remove();
				count++;
			}
		}
		return count;
	}

	/** A filter that is null or empty matches anything. */
	private static boolean matches(String filter, String value) {
		return filter == null || filter.isEmpty() || filter.equals(value);
	}

	/** Removes the records of that kind dated before the date (or on it, when inclusive); the number removed. */
	private int removeBefore(String kind, Date date, boolean inclusive) {
		List<Date> dates = records.get(kind);
		int size = dates.size();
		dates.removeIf(recorded -> recorded.before(date) || inclusive && recorded.equals(date));
		return size - dates.size();
	}
}
