/*
 * Turns the "type" attribute of a "tblLayout" element into a numeric layout value for a listener.
 * "fixed" becomes 1 and every other string becomes 0. The listener is held weakly and receives
 * nothing once it has been collected.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class TblLayoutHandler extends WordElementHandler {

	public interface TblLayoutListener {

		void setLayout(IntValue val);

	}

	protected WeakReference<TblLayoutListener> listenerRef;

	public TblLayoutHandler(TblLayoutListener listener) {
		super("tblLayout");
		this.listenerRef = new WeakReference<TblLayoutHandler.TblLayoutListener>(listener);
	}

	@Override
	public final void onStart(String namespace, Attributes attributes, XmlParserBase parser) throws XmlParseException {

		super.onStart(namespace, attributes, parser);

		int type;
		TblLayoutListener listener;

		if ((listener = this.listenerRef.get()) != null) {

			String value;

			value = this.getAttribute(attributes, "type", parser);

			// The comparison assumes "type" is present, because it reads the returned string
			// directly.
			if (value.compareTo("fixed") != 0)
				type = 0;
			else
				type = 1;

			listener.setLayout(IntValue.of(type));

		}

	}

}
