package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles the del mark of run properties: a run deleted with change tracking on is hidden.
 */
public final class DeletionElement extends WordElementHandler {

	public interface DeletionListener {
		void setWebHidden();
	}

	protected WeakReference<DeletionListener> listener;

	public DeletionElement(DeletionListener listener) {
		super("del");
		if (listener != null) {
			this.listener = new WeakReference<DeletionListener>(listener);
		}
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		listener.get().setWebHidden();
	}
}
