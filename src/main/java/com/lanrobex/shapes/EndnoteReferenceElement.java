package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles endnoteReference. The note id goes to the target; with customMarkFollows set, the mark is the text
 * that follows instead of a number.
 */
public final class EndnoteReferenceElement extends WordElementHandler {

	protected WeakReference<ParseListener> target;

	public EndnoteReferenceElement(ParseListener target) {
		super("endnoteReference");
		if (target != null) {
			this.target = new WeakReference<ParseListener>(target);
		}
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		String id = getAttribute(attributes, "id", context);
		if (id == null) {
			return;
		}
		String custom = getAttribute(attributes, "customMarkFollows", context);
		boolean customMark = custom != null && BooleanAttribute.parseBoolean(custom);
		target.get().onFlagValue(id, customMark);
	}
}
