/*
 * Copies a dataBinding element's prefixMappings, xpath and storeItemID attributes into a
 * DataBindingNode as raw strings and passes the node on when the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class DataBindingElement extends WordElementHandler {
	public interface DataBindingListener {
		void accept(DataBindingNode value);
	}

	private DataBindingNode model;
	private DataBindingListener listener;

	public DataBindingElement(DataBindingListener listener) {
		super("dataBinding");
		this.listener = listener;
		this.model = new DataBindingNode();
		this.model.setName("dataBinding");
	}

	@Override
	public void onStart(final String tag, final Attributes atts, final XmlParserBase reader)
			throws XmlParseException {
		super.onStart(tag, atts, reader);
		
		final ElementInfo namespace = reader.findNamespaceById(-1);

		final String prefix = namespace.prefix;

		// Attributes.getValue(String) matches by qualified name, so each key is the prefix of
		// namespace -1 followed directly by the attribute's local name.
		String attr = atts.getValue(prefix + "prefixMappings");
		// An absent attribute leaves its field unchanged.
		if (attr != null) {
			model.prefixMappings = attr;
		}

		attr = atts.getValue(prefix + "xpath");
		if (attr != null) {
			model.xpath = attr;
		}

		attr = atts.getValue(prefix + "storeItemID");
		if (attr != null) {
			model.storeItemId = attr;
		}

		listener.accept(model);
	}

}
