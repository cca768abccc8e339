/*
 * Stand-in for the cluster's core server, which can't be had here: one HTTP program that plays
 * every instance of a small cluster, seeded from its data file (standin/core-server.properties).
 * Each request is an HCI envelope in Java serialization (see AdminMessageSender); the instance key
 * header says which instance answers. Every envelope's login and password are checked, then each
 * operation is answered by the handler registered for its class, from its fields and the state
 * kept in memory. Envelopes are answered one at a time, under this server's monitor; a handler
 * that must wait (a long-running job) waits with wait() on the server, which lets other requests
 * in meanwhile.
 *
 * Start: java -cp "target/classes:target/lib/*" standin.CoreServer [port]   (default 9100)
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

import com.cydatro.admin.hci.AdminCommandFailedResult;
import com.cydatro.admin.hci.GetParametersOp;
import com.cydatro.admin.hci.GetStatusOp;
import com.cydatro.admin.hci.GetStatusResult;
import com.cydatro.admin.hci.GetSystemStatusOp;
import com.cydatro.admin.hci.GetSystemStatusResult;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.InstanceInfo;
import com.cydatro.admin.hci.InstanceStatus;
import com.cydatro.admin.hci.InstanceType;
import com.cydatro.admin.hci.PingOp;
import com.cydatro.admin.hci.PingResult;
import com.cydatro.admin.hci.ServerManagementResult;
import com.cydatro.admin.hci.ServerShutdownOp;
import com.cydatro.admin.hci.ServerStatus;
import com.cydatro.admin.hci.ServiceInfo;
import com.cydatro.admin.hci.StatusModel;
import com.cydatro.admin.hci.SystemStatus;
import com.cydatro.hci.AdminMessageSender;
import com.cydatro.hci.AuthenticateUserOp;
import com.cydatro.hci.AuthenticateUserResult;
import com.cydatro.hci.AuthenticateUserResult.FailedAuthenticationModel;
import com.cydatro.hci.AuthenticationFailedException;
import com.cydatro.hci.BadMessageFormatException;
import com.cydatro.hci.MessageBody;
import com.cydatro.hci.MessageEnvelope;
import com.cydatro.hci.MessageHeader;
import com.cydatro.hci.MessageOriginator;
import com.cydatro.hci.Operation;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.ServerFailureException;
import com.cydatro.hci.XMLUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CoreServer {

	/** Answers one operation for the instance addressed. */
	public interface Handler<O extends Operation> {
		OperationResult handle(Request request, O operation) throws OperationFailureException;
	}

	/** One envelope being answered: who sent it, from where, and the instance that answers. */
	public static final class Request {
		public final String login;
		public final String clientAddress;
		public final int clientPort;
		/** The HTTP request's headers. */
		public final Headers headers;
		/** The "host:port" the client sent to. */
		public final String httpHost;
		/** The instance addressed, or null for an unknown instance key. */
		public final Instance instance;

		Request(String login, String clientAddress, int clientPort, Headers headers, String httpHost, Instance instance) {
			this.login = login;
			this.clientAddress = clientAddress;
			this.clientPort = clientPort;
			this.headers = headers;
			this.httpHost = httpHost;
			this.instance = instance;
		}
	}

	/** One instance of the cluster. */
	public static final class Instance {
		public final InstanceId id;
		public final String name;
		public final boolean master;
		public final boolean active;
		public boolean running = true;
		public Date startDate = new Date();
		/** The operations this instance has answered. */
		public int answered;

		Instance(InstanceId id, String name, boolean master, boolean active) {
			this.id = id;
			this.name = name;
			this.master = master;
			this.active = active;
		}
	}

	/** Operations answered for an unknown or stopped instance too; their handlers say what that gives. */
	private static final Set<Class<?>> ANSWERED_IN_ANY_STATE = Set.of(AuthenticateUserOp.class, GetSystemStatusOp.class,
			GetParametersOp.class, PingOp.class, GetStatusOp.class, ServerShutdownOp.class);

	/** The seed data. */
	public final Properties data;
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, List<FailedAuthenticationModel>> failures = new HashMap<String, List<FailedAuthenticationModel>>();
	/** In the order of the system status: by type, then number. */
	public final Map<InstanceId, Instance> instances = new TreeMap<InstanceId, Instance>(
			(a, b) -> a.getInstanceType() != b.getInstanceType() ? a.getInstanceType().compareTo(b.getInstanceType())
					: Integer.compare(a.getNumber(), b.getNumber()));
	private final Map<Class<?>, Handler<?>> handlers = new HashMap<Class<?>, Handler<?>>();
	/** Told of every operation before it is answered. */
	public final List<BiConsumer<Request, Operation>> listeners = new ArrayList<BiConsumer<Request, Operation>>();

	public CoreServer(Properties data) {
		this.data = data;
		for (String key : data.stringPropertyNames()) {
			String[] value = data.getProperty(key).split(",");
			if (key.startsWith("user.")) {
				passwords.put(key.substring(5), value[0]);
			}
			else if (key.startsWith("instance.")) {
				InstanceId id = InstanceId.unmarshal(key.substring(9));
				List<String> flags = List.of(value).subList(1, value.length);
				instances.put(id, new Instance(id, value[0], flags.contains("master"), flags.contains("active")));
			}
		}
		register(AuthenticateUserOp.class, this::authenticate);
		register(GetSystemStatusOp.class, (request, op) -> new GetSystemStatusResult(systemStatus(request.httpHost)));
		register(PingOp.class, (request, op) -> new PingResult(request.instance != null && request.instance.running));
		register(GetStatusOp.class, (request, op) -> new GetStatusResult(request.instance == null ? null
				: new StatusModel(request.instance.running, request.instance.startDate, Runtime.getRuntime().freeMemory(),
						Runtime.getRuntime().totalMemory())));
		register(ServerShutdownOp.class, this::shutdown);
		new ParameterBook(this);
		new RatingGroupsAndLocks(this);
		new Jobs(this);
		new CachesAndLogs(this);
		new SessionsAndRecords(this);
		new ClientsAndMetrics(this);
	}

	public <O extends Operation> void register(Class<O> type, Handler<O> handler) {
		handlers.put(type, handler);
	}

	/** Answers one envelope, or throws the failure of the whole envelope. */
	public synchronized MessageEnvelope answer(MessageEnvelope envelope, InetSocketAddress client, Headers headers)
			throws OperationFailureException {
		MessageOriginator originator = envelope.getHeader().getOriginator();
		String login = originator.getName();
		String password = originator.getAuthentication() == null ? null : originator.getAuthentication().getPassword();
		if (password == null || password.isEmpty() || !password.equals(passwords.get(login))) {
			failures.computeIfAbsent(login, l -> new ArrayList<FailedAuthenticationModel>())
					.add(new FailedAuthenticationModel(new Date(), client.getAddress().getHostAddress()));
			throw password == null || password.isEmpty()
					? new AuthenticationFailedException(AuthenticationFailedException.PASSWORD_NEEDED, "A password is needed.")
					: new AuthenticationFailedException(AuthenticationFailedException.BAD_LOGIN_OR_PASSWORD, "Invalid login or password.");
		}
		String instanceKey = headers.getFirst(AdminMessageSender.INSTANCE_KEY_HEADER);
		Instance instance = instanceKey == null ? defaultInstance() : instances.get(unmarshal(instanceKey));
		Request request = new Request(login, client.getAddress().getHostAddress(), client.getPort(), headers,
				headers.getFirst("Host"), instance);
		MessageBody body = new MessageBody();
		for (Operation operation : envelope.getBody().getOperations()) {
			try {
				body.addResult(handle(request, operation));
			}
			catch (OperationFailureException e) {
				body.addResult(new AdminCommandFailedResult(e, e.getMessage()));
			}
		}
		MessageHeader header = new MessageHeader();
		header.setOriginator(new MessageOriginator());
		header.getOriginator().setName(login);
		MessageEnvelope reply = new MessageEnvelope();
		reply.setHeader(header);
		reply.setBody(body);
		return reply;
	}

	@SuppressWarnings("unchecked")
	private OperationResult handle(Request request, Operation operation) throws OperationFailureException {
		Handler<Operation> handler = (Handler<Operation>) handlers.get(operation.getClass());
		if (handler == null) {
			throw new ServerFailureException("Operation not supported: " + operation.getClass().getSimpleName());
		}
		if (!ANSWERED_IN_ANY_STATE.contains(operation.getClass())) {
			if (request.instance == null) {
				throw new ServerFailureException("Unknown instance.");
			}
			if (!request.instance.running) {
				throw new ServerFailureException("The instance " + request.instance.id + " is stopped.");
			}
		}
		if (request.instance != null) {
			request.instance.answered++;
		}
		for (BiConsumer<Request, Operation> listener : listeners) {
			listener.accept(request, operation);
		}
		return handler.handle(request, operation);
	}

	private static InstanceId unmarshal(String instanceKey) throws BadMessageFormatException {
		try {
			return InstanceId.unmarshal(instanceKey);
		}
		catch (IllegalArgumentException e) {
			throw new BadMessageFormatException("Bad instance key: " + instanceKey);
		}
	}

	/** The instance that answers a request with no instance key: the first running dispatcher, else the master. */
	private Instance defaultInstance() {
		Instance master = null;
		for (Instance instance : instances.values()) {
			if (instance.id.getInstanceType() == InstanceType.dispatcher && instance.running) {
				return instance;
			}
			master = instance.master ? instance : master;
		}
		return master;
	}

	private OperationResult authenticate(Request request, AuthenticateUserOp op) {
		AuthenticateUserResult result = new AuthenticateUserResult();
		result.setUser(new AuthenticateUserResult.UserModel(request.login));
		List<FailedAuthenticationModel> failed = failures.remove(request.login);
		if (failed != null) {
			result.setFailedAuthentications(failed);
		}
		return result;
	}

	private OperationResult shutdown(Request request, ServerShutdownOp op) {
		if (request.instance == null) {
			return new ServerManagementResult(ServerManagementResult.UNKNOWN_SERVER);
		}
		if (!request.instance.running) {
			return new ServerManagementResult(ServerManagementResult.NOT_RUNNING);
		}
		request.instance.running = false;
		return new ServerManagementResult(ServerManagementResult.OK);
	}

	/**
	 * The cluster as it is now. Every instance's HTTP service is this server, named as the client
	 * named it, so that the console recognises the instance it is connected to.
	 */
	private SystemStatus systemStatus(String httpHost) {
		int colon = httpHost.lastIndexOf(':');
		String host = httpHost.substring(0, colon);
		int port = Integer.parseInt(httpHost.substring(colon + 1));
		SystemStatus status = new SystemStatus();
		for (Instance instance : instances.values()) {
			InstanceInfo info = new InstanceInfo(instance.id, instance.name, hostName());
			info.setServiceInfo(new ServiceInfo(ServiceInfo.ServiceInfoType.HTTP, host, port, "http://" + httpHost, true));
			InstanceStatus instanceStatus = new InstanceStatus(info, instance.running ? ServerStatus.RUNNING : ServerStatus.STOPPED);
			instanceStatus.setProperty("currentDate", XMLUtils.formatDateTime(new Date()));
			instanceStatus.setProperty("startDate", XMLUtils.formatDateTime(instance.startDate));
			instanceStatus.setBooleanProperty("master", instance.master);
			instanceStatus.setBooleanProperty("active", instance.active);
			status.addInstanceStatus(instanceStatus);
		}
		return status;
	}

	private static String hostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		}
		catch (IOException e) {
			return "localhost";
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		Object reply;
		try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
			reply = answer((MessageEnvelope) in.readObject(), exchange.getRemoteAddress(), exchange.getRequestHeaders());
		}
		catch (ClassNotFoundException | ClassCastException | IOException e) {
			reply = new BadMessageFormatException("Bad envelope: " + e);
		}
		catch (OperationFailureException e) {
			reply = e;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(reply);
		}
		exchange.sendResponseHeaders(200, bytes.size());
		try (OutputStream out = exchange.getResponseBody()) {
			bytes.writeTo(out);
		}
	}

	/** Starts a server seeded from the data file on the port (0: a free one); it serves requests concurrently. */
	public static HttpServer start(int port) throws IOException {
		Properties data = new Properties();
		try (InputStream in = CoreServer.class.getResourceAsStream("core-server.properties")) {
			data.load(in);
		}
		CoreServer server = new CoreServer(data);
		HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
		http.createContext("/", server::serve);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		return http;
	}

	public static void main(String[] args) throws IOException {
		HttpServer http = start(args.length > 0 ? Integer.parseInt(args[0]) : 9100);
		System.out.println("Core server stand-in listening on port " + http.getAddress().getPort());
	}
}
