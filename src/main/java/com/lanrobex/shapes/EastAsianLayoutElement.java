/*
 * Reads an eastAsianLayout element's attributes into an EastAsianLayoutNode and passes the node to
 * the listener as the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Copies the five eastAsianLayout attributes into EastAsianLayoutNode as raw strings, without
 * checking their values.
 */
public final class EastAsianLayoutElement extends WordElementHandler {
	public interface EastAsianLayoutListener {
		void accept(EastAsianLayoutNode value);
	}

	private EastAsianLayoutNode model;
	private EastAsianLayoutListener listener;

	public EastAsianLayoutElement(EastAsianLayoutListener listener) {
		super("eastAsianLayout");
		this.listener = listener;
		this.model = new EastAsianLayoutNode();
		this.model.setName("eastAsianLayout");
	}

	@Override
	public void onStart(final String tag, final Attributes atts, final XmlParserBase reader)
			throws XmlParseException {
		super.onStart(tag, atts, reader);
		
		// Every key is the prefix of namespace -1 joined to the attribute name, and
		// Attributes.getValue matches it as a qualified name.
		final ElementInfo namespace = reader.findNamespaceById(-1);

		final String prefix = namespace.prefix;

		// Each attribute is optional; a missing one leaves its field as the node was built.
		String attr = atts.getValue(prefix + "id");
		if (attr != null) {
			model.id = attr;
		}

		attr = atts.getValue(prefix + "combine");
		if (attr != null) {
			model.combine = attr;
		}

		attr = atts.getValue(prefix + "combineBrackets");
		if (attr != null) {
			model.combineBrackets = attr;
		}

		attr = atts.getValue(prefix + "vert");
		if (attr != null) {
			model.vert = attr;
		}

		attr = atts.getValue(prefix + "vertCompress");
		if (attr != null) {
			model.vertCompress = attr;
		}

		// The node is handed on from onStart, before the element's end.
		listener.accept(model);
	}

}
