/*
 * Reads the type attribute of a table layout element into a TableLayoutNode and hands it to the
 * callback from onStart, since this handler adds no children to wait for.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses a {@code tblLayout} element.
 */
public final class TableLayoutElement extends WordElementHandler {
	private TableLayoutConsumer callback;

	public interface TableLayoutConsumer {
		void accept(TableLayoutNode layout);
	}


	private TableLayoutNode props;


	public TableLayoutElement(TableLayoutConsumer callback) {
		super("tblLayout");
		this.callback = callback;
		props = new TableLayoutNode();
		props.setName("tblLayout");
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
		// The namespace prefix for id -1 is put in front of type. If the attribute is absent, the
		// node is delivered without it.
		if ((s = attributes.getValue(prefix + "type")) != null) {
			props.type = s;
		}
		callback.accept(props);
	}



}
