package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles endnoteRef: the endnote number mark inside an endnote is written as a marker.
 */
public final class EndnoteRefElement extends WordElementHandler {

	protected WeakReference<ParseListener> target;

	public EndnoteRefElement(ParseListener target) {
		super("endnoteRef");
		if (target != null) {
			this.target = new WeakReference<ParseListener>(target);
		}
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		target.get().endRun();
	}
}
