package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Handles a date element: one SdtDateNode named after it reaches the listener at the start tag; its children are skipped.
 */
public final class DateParser extends WordElementHandler {

	public interface DateListener {
		void accept(SdtDateNode value);
	}

	private final DateListener listener;
	private final SdtDateNode data;

	public DateParser(DateListener listener) {
		super("date");
		this.listener = listener;
		data = new SdtDateNode();
		data.setName("date");
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		listener.accept(data);
	}
}
