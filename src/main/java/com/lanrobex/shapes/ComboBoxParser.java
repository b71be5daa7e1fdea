package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Handles a comboBox element: one SdtComboBoxNode named after it reaches the listener at the start tag; its list items are skipped.
 */
public final class ComboBoxParser extends WordElementHandler {

	public interface ComboBoxListener {
		void accept(SdtComboBoxNode value);
	}

	private final ComboBoxListener listener;
	private final SdtComboBoxNode data;

	public ComboBoxParser(ComboBoxListener listener) {
		super("comboBox");
		this.listener = listener;
		data = new SdtComboBoxNode();
		data.setName("comboBox");
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		listener.accept(data);
	}
}
