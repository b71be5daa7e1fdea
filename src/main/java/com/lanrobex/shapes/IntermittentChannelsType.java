/*
 * Collects the channel children of an element, in the InkML namespace, into a list in document
 * order.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class IntermittentChannelsType extends ElementHandler {
	
	/**
	 * Starts as an empty list, so it is never null; an element without channels leaves it with
	 * size zero.
	 */
	public List<Channel> channels = new ArrayList<Channel>();

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@SuppressWarnings("deprecation")
	@Override
	public final ElementHandler createChild(String uri, String name) {
		if (("channel").equals(name) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
			{
			final Channel channel;
			// Each channel handler is added to the list before it is returned, so it is already
			// listed while its own content is still being read.
			channels.add(channel = new Channel());
			return channel;
			}
		}
		throw new RuntimeException("Element 'IntermittentChannelsType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
