/*
 * Copies the val, leader and pos attributes of a single tab stop into a TabProps and passes it to
 * the callback directly from onStart. This handler adds no children, so the props are complete at
 * that point.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses a {@code tab} element.
 */
public final class TabElement extends WordElementHandler {
	private TabConsumer callback;

	public interface TabConsumer {
		void accept(TabProps tab);
	}


	private TabProps props;


	public TabElement(TabConsumer callback) {
		super("tab");
		this.callback = callback;
		props = new TabProps();
		props.setName("tab");
	}


	@Override
	public final void onStart(
			String localName,
			Attributes attributes,
			XmlParserBase context)
			throws XmlParseException {
		super.onStart(localName, attributes, context);
		ElementInfo info = context.findNamespaceById(-1);
		String prefix = info.prefix;

		String s;
		// Each name gets the namespace prefix for id -1 in front of it. A missing attribute leaves
		// its field as it was, and the props are delivered either way.
		if ((s = attributes.getValue(prefix + "val")) != null) {
			props.val = s;
		}
		if ((s = attributes.getValue(prefix + "leader")) != null) {
			props.leader = s;
		}
		if ((s = attributes.getValue(prefix + "pos")) != null) {
			props.pos = s;
		}
		callback.accept(props);
	}



}
