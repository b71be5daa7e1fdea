/*
 * Builds a Col from a col element: onStart copies the w and space attributes as strings, leaving a
 * field untouched when its attribute is missing, and reports the Col to the listener straight
 * away.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class ColHandler extends WordElementHandler {

	public interface ColListener {
		void accept(Col element);
	}

	private Col col;
	private ColListener listener;

	public ColHandler(ColListener listener) {
		super("col");
		this.listener = listener;
		this.col = new Col();
		this.col.setName("col");
	}

	@Override
	public void onStart(String nsUri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(nsUri, attributes, context);
		String prefix = context.findNamespaceById(-1).prefix;
		String w = attributes.getValue(prefix + "w");
		if (w != null) {
			this.col.w = w;
		}
		String space = attributes.getValue(prefix + "space");
		if (space != null) {
			this.col.space = space;
		}
		this.listener.accept(this.col);
	}

}
