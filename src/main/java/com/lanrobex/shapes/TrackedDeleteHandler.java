package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles the del mark of row properties: a row deleted with change tracking on is hidden.
 */
public final class TrackedDeleteHandler extends WordElementHandler {

	protected WeakReference<TrackedDeleteListener> listener;

	public TrackedDeleteHandler(TrackedDeleteListener listener) {
		super("del");
		if (listener != null) {
			this.listener = new WeakReference<TrackedDeleteListener>(listener);
		}
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		listener.get().setHidden();
	}
}
