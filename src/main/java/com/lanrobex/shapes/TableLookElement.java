/*
 * Copies seven attributes of a table look element into a TableLookProps as raw strings: first and
 * last row, first and last column, the two banding flags and val. It passes the props to the
 * callback from onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses a {@code tblLook} element.
 */
public final class TableLookElement extends WordElementHandler {
	private TableLookConsumer callback;

	public interface TableLookConsumer {
		void accept(TableLookProps look);
	}


	private TableLookProps props;


	public TableLookElement(TableLookConsumer callback) {
		super("tblLook");
		this.callback = callback;
		props = new TableLookProps();
		props.setName("tblLook");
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
		// Every name is looked up with the namespace prefix for id -1. No value is parsed or
		// checked, so a flag written as 1 or as true reaches the consumer as that same text.
		// Absent attributes are simply not set.
		if ((s = attributes.getValue(prefix + "firstRow")) != null) {
			props.firstRow = s;
		}
		if ((s = attributes.getValue(prefix + "lastRow")) != null) {
			props.lastRow = s;
		}
		if ((s = attributes.getValue(prefix + "firstColumn")) != null) {
			props.firstColumn = s;
		}
		if ((s = attributes.getValue(prefix + "lastColumn")) != null) {
			props.lastColumn = s;
		}
		if ((s = attributes.getValue(prefix + "noHBand")) != null) {
			props.noHBand = s;
		}
		if ((s = attributes.getValue(prefix + "noVBand")) != null) {
			props.noVBand = s;
		}
		if ((s = attributes.getValue(prefix + "val")) != null) {
			props.val = s;
		}
		callback.accept(props);
	}



}
