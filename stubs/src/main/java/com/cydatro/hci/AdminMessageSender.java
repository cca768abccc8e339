/*
 * Stand-in for the maker's HCI library: a sender to the admin servlet of a cluster, that tries
 * its server URLs in turn and names the instance addressed by its instance key.
 */
package com.cydatro.hci;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.management.ManagementFactory;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import com.cydatro.util.Version;

public class AdminMessageSender extends MessageSender {

	/** The HTTP request header that carries the instance key. */
	public static final String INSTANCE_KEY_HEADER = "X-Instance-Key";
	/** The HTTP request headers that name the client program: its process id and start time (ms). The
	 * User-Agent header gives the product name. */
	public static final String CLIENT_PID_HEADER = "X-Client-Pid";
	public static final String CLIENT_START_HEADER = "X-Client-Start";

	private final URL[] serverUrls;
	private final String instanceKey;
	private final XMLMapping mapping;
	private URL serverUrl;

	/**
	 * @param serverUrls the URLs to try, in order
	 * @param instanceKey the text of the instance addressed, or null for any
	 * @param mapping the mapping of the messages (may be null)
	 */
	public AdminMessageSender(URL[] serverUrls, String instanceKey, XMLMapping mapping) {
		this.serverUrls = serverUrls.clone();
		this.instanceKey = instanceKey;
		this.mapping = mapping;
		this.serverUrl = serverUrls.length > 0 ? serverUrls[0] : null;
	}

	public URL[] getServerUrls() {
		return serverUrls.clone();
	}

	/** The URL of the server last reached (the first URL before any send). */
	public URL getServerUrl() {
		return serverUrl;
	}

	protected void setServerUrl(URL serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getInstanceKey() {
		return instanceKey;
	}

	public XMLMapping getMapping() {
		return mapping;
	}

	/**
	 * POSTs the envelope, in Java serialization, to the first of the URLs that answers, with the
	 * instance key in the INSTANCE_KEY_HEADER header and the client headers. The reply is the
	 * server's envelope, or the OperationFailureException it reports for the whole envelope, which
	 * is thrown here.
	 */
	@Override
	public MessageEnvelope send(MessageEnvelope envelope) throws CommunicationFailureException, OperationFailureException {
		IOException failure = null;
		for (URL url : serverUrls) {
			Object reply;
			try {
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				if (instanceKey != null) {
					connection.setRequestProperty(INSTANCE_KEY_HEADER, instanceKey);
				}
				connection.setRequestProperty("User-Agent", Version.getProductName());
				connection.setRequestProperty(CLIENT_PID_HEADER, String.valueOf(ProcessHandle.current().pid()));
				connection.setRequestProperty(CLIENT_START_HEADER,
						String.valueOf(ManagementFactory.getRuntimeMXBean().getStartTime()));
				try (ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream())) {
					out.writeObject(envelope);
				}
				try (ObjectInputStream in = new ObjectInputStream(connection.getInputStream())) {
					reply = in.readObject();
				}
			}
			catch (IOException e) {
				failure = e;
				continue;
			}
			catch (ClassNotFoundException e) {
				throw new BadMessageFormatException("Unknown reply: " + e.getMessage());
			}
			setServerUrl(url);
			if (reply instanceof OperationFailureException) {
				throw (OperationFailureException) reply;
			}
			return (MessageEnvelope) reply;
		}
		throw new CommunicationFailureException("No server answers at " + Arrays.toString(serverUrls), failure);
	}
}
