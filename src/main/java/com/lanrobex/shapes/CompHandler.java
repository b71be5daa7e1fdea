/*
 * Creates a named Comp and passes it to the listener as soon as a comp element starts, reading no
 * attributes or children; the superclass also receives the number -1000.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class CompHandler extends WordElementHandler {

	public interface CompListener {
		void accept(Comp element);
	}

	private Comp comp;

	private CompListener listener;

	public CompHandler(CompListener listener) {
		super(-1000, "comp");
		this.listener = listener;
		this.comp = new Comp();
		this.comp.setName("comp");
	}

	@Override
	public void onStart(String nsUri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(nsUri, attributes, context);
		// no attributes
		this.listener.accept(this.comp);
	}

}
