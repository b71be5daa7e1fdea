package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles the ins mark of run properties: the author and date of the tracked insertion go to the
 * listener.
 */
public final class InsertedRunElement extends WordElementHandler {

	public interface Listener {
		void onAuthor(StringValue author);

		void onDate(StringValue date);
	}

	protected WeakReference<Listener> listener;

	public InsertedRunElement(Listener listener) {
		super("ins");
		if (listener != null) {
			this.listener = new WeakReference<Listener>(listener);
		}
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		String author = getAttribute(attributes, "author", context);
		if (author != null) {
			listener.get().onAuthor(new StringValue(author));
		}
		String date = getAttribute(attributes, "date", context);
		if (date != null) {
			listener.get().onDate(new StringValue(date));
		}
	}
}
