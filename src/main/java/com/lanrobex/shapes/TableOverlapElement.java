/*
 * Stores the val attribute of a table overlap element in a TableOverlap and hands it to the
 * callback as soon as the start tag is processed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses a {@code tblOverlap} element.
 */
public final class TableOverlapElement extends WordElementHandler {
	private TableOverlapConsumer callback;

	public interface TableOverlapConsumer {
		void accept(TableOverlap overlap);
	}


	private TableOverlap props;


	public TableOverlapElement(TableOverlapConsumer callback) {
		super("tblOverlap");
		this.callback = callback;
		props = new TableOverlap();
		props.setName("tblOverlap");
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
		// val is read with the namespace prefix for id -1 and kept as text. When it is missing,
		// the object is still delivered.
		if ((s = attributes.getValue(prefix + "val")) != null) {
			props.val = s;
		}
		callback.accept(props);
	}



}
