/*
 * Reads the "w" and "type" attributes of a width element into a WidthValue and passes it to a
 * listener, with the element's resolved name as the side. Margin listeners use that side string to
 * tell top, bottom, left and right apart. The listener is notified only when "type" is present.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class WidthHandler extends WordElementHandler {

	public interface WidthListener {
		void onWidth(WidthValue val, String side);
	}

	protected WeakReference<WidthListener> listenerRef;

	public WidthHandler(WidthListener listener) {
		// With a null name the handler relies on onStart, which sets the name on every start.
		super(null);

		if (listener != null)
			this.listenerRef = new WeakReference<WidthListener>(listener);

	}

	public WidthHandler(WidthListener listener, String name) {
		super(name);

		if (listener != null)
			this.listenerRef = new WeakReference<WidthListener>(listener);
	}

	@Override
	public final void onStart(String namespace, Attributes attrs, XmlParserBase parser) throws XmlParseException {
		super.onStart(namespace, attrs, parser);

		String ns;
		String val;

		ElementInfo prefixContext = parser.findNamespaceById(-1);

		ns = prefixContext.prefix;
		// The name is recomputed for each element, so one handler can serve several differently
		// named children.
		this.name = this.resolveName(namespace, parser);

		val = attrs.getValue(ns + "w");

		// A missing "w" gives a magnitude of 0, and type 3 is kept for any unrecognized type
		// string.
		int magnitude = 0;
		int type = 3;

		if (val != null) {
			IntAttribute iAttr = new IntAttribute(val);
			magnitude = iAttr.getValue();
		}

		val = attrs.getValue(ns + "type");

		// the listener is only notified when a width type is given
		if (val != null) {

			// The mapping is "auto" to 5, "dxa" to 2, "nil" to 0 and "pct" to 1. Example: w="50"
			// type="pct" produces WidthValue(1, 50).
			if (val.compareTo("auto") == 0)
				type = 5;
			else if (val.compareTo("dxa") == 0)
				type = 2;
			else if (val.compareTo("nil") == 0)
				type = 0;
			else if (val.compareTo("pct") == 0)
				type = 1;

			WidthValue value = new WidthValue(type, magnitude);
			WidthListener widthListener = this.listenerRef.get();
			widthListener.onWidth(value, this.name);

		}

	}

}
