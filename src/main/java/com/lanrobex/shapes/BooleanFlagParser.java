package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the val attribute of an element named by the caller into a TableCellMarginsValue and hands it to the
 * listener at the start tag. Children are skipped.
 */
public final class BooleanFlagParser extends ElementHandler3 {

	public interface BooleanFlagParserListener {
		void accept(TableCellMarginsValue value);
	}

	private final BooleanFlagParserListener listener;
	private final TableCellMarginsValue data;

	public BooleanFlagParser(BooleanFlagParserListener listener, String name) {
		super(name);
		this.listener = listener;
		data = new TableCellMarginsValue();
		data.setName(name);
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase context) throws ParseException3 {
		super.onStart(name, attributes, context);
		String val = getAttribute(attributes, "val", context);
		if (val != null) {
			data.val = val;
		}
		listener.accept(data);
	}
}
