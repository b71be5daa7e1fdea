package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the val attribute of an element named by the caller into a TableWidthValue and hands it to the
 * listener at the start tag. Children are skipped.
 */
public final class IntValueParser extends ElementHandler3 {

	public interface IntValueParserListener {
		void accept(TableWidthValue value);
	}

	private final IntValueParserListener listener;
	private final TableWidthValue data;

	public IntValueParser(IntValueParserListener listener, String name) {
		super(name);
		this.listener = listener;
		data = new TableWidthValue();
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
