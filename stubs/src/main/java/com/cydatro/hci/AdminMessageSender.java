/*
 * Stand-in for the maker's HCI library: a sender to the admin servlet of a cluster, that tries
 * its server URLs in turn and names the instance addressed by its instance key.
 */
package com.cydatro.hci;

import java.net.URL;

public class AdminMessageSender extends MessageSender {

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

	@Override
	public MessageEnvelope send(MessageEnvelope envelope) throws CommunicationFailureException, OperationFailureException {
		throw new CommunicationFailureException("not implemented");
	}
}
