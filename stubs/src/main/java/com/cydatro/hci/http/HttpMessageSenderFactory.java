/*
 * Stand-in for the maker's HCI HTTP library: creates the senders that talk to a cluster over HTTP.
 */
package com.cydatro.hci.http;

import com.cydatro.hci.AdminMessageSender;
import com.cydatro.hci.XMLMapping;

import java.net.URL;

public class HttpMessageSenderFactory {

	private URL[] urls;
	private XMLMapping mapping;

	/** Sets the server URLs, tried in order by every sender created afterwards. */
	public void init(URL[] urls) {
		this.urls = urls.clone();
	}

	public void setXMLMapping(XMLMapping mapping) {
		this.mapping = mapping;
	}

	/**
	 * @param instanceKey the text of the instance addressed, or null for any
	 */
	public AdminMessageSender createAdminMessageSender(String instanceKey) {
		if (urls == null) {
			throw new IllegalStateException("init was not called");
		}
		return new AdminMessageSender(urls, instanceKey, mapping);
	}
}
