package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles footnoteRef: the footnote number mark inside a footnote is written as a marker.
 */
public final class FootnoteRefElement extends WordElementHandler {

	protected WeakReference<ParseListener> target;

	public FootnoteRefElement(ParseListener target) {
		super("footnoteRef");
		if (target != null) {
			this.target = new WeakReference<ParseListener>(target);
		}
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		target.get().beginRun();
	}
}
