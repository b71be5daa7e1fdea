package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads a decimal-number element (val) named by the caller into a GridSpan and hands it to the
 * listener at the start tag. Children are skipped.
 */
public final class CT_DecimalNumber extends ElementHandler3 {

	public interface ValueListener {
		void accept(GridSpan value);
	}

	private final ValueListener listener;
	private final GridSpan data;

	public CT_DecimalNumber(ValueListener listener, String name) {
		super(name);
		this.listener = listener;
		data = new GridSpan();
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
