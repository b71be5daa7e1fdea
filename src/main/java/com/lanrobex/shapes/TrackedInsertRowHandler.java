package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles the ins mark of row properties: a row inserted with change tracking on is flagged.
 */
public final class TrackedInsertRowHandler extends WordElementHandler {

	protected WeakReference<TrackedInsertRowListener> listener;

	public TrackedInsertRowHandler(TrackedInsertRowListener listener) {
		super("ins");
		if (listener != null) {
			this.listener = new WeakReference<TrackedInsertRowListener>(listener);
		}
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		listener.get().setHeaderFlag();
	}
}
