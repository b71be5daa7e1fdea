/*
 * Reads the val attribute of an element whose name the caller chooses into a DecimalNumberNode and
 * passes the node on when the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class ValueElement extends WordElementHandler {
	public interface ValueListener {
		void accept(DecimalNumberNode value);
	}

	private DecimalNumberNode model;
	private ValueListener listener;

	public ValueElement(ValueListener listener, String name) {
		super(name);
		this.listener = listener;
		this.model = new DecimalNumberNode();
		this.model.setName(name);
	}

	@Override
	public void onStart(final String tag, final Attributes atts, final XmlParserBase reader)
			throws XmlParseException {
		super.onStart(tag, atts, reader);
		
		final ElementInfo namespace = reader.findNamespaceById(-1);

		final String prefix = namespace.prefix;

		String attr = atts.getValue(prefix + "val");
		if (attr != null) {
			// val is stored as the raw string, with no numeric check.
			model.value = attr;
		}

		listener.accept(model);
	}

}
