/*
 * Stand-in for the maker's HCI library: sends a message envelope to a server and returns the
 * server's reply envelope.
 */
package com.cydatro.hci;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class MessageSender {

	/** Told when the server sends the request on to another address. */
	public interface IRedirectHandler {
		void onRedirect(URL fromURL, URL toURL);
	}

	private final List<IRedirectHandler> redirectHandlers = new ArrayList<IRedirectHandler>();

	public void addRedirectHandler(IRedirectHandler handler) {
		redirectHandlers.add(handler);
	}

	protected void fireRedirect(URL fromURL, URL toURL) {
		for (IRedirectHandler handler : redirectHandlers) {
			handler.onRedirect(fromURL, toURL);
		}
	}

	/**
	 * Sends the envelope and returns the reply. A failure the server reports for the whole
	 * envelope is thrown as the matching OperationFailureException subclass.
	 */
	public abstract MessageEnvelope send(MessageEnvelope envelope)
			throws CommunicationFailureException, OperationFailureException;
}
