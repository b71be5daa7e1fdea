package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles annotationRef: the comment mark inside a comment is written as a marker.
 */
public final class AnnotationRefElement extends WordElementHandler {

	protected WeakReference<ParseListener> target;

	public AnnotationRefElement(ParseListener target) {
		super("annotationRef");
		if (target != null) {
			this.target = new WeakReference<ParseListener>(target);
		}
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		ParseListener listener = target != null ? target.get() : null;
		if (listener != null) {
			listener.beginBlock();
		}
	}
}
