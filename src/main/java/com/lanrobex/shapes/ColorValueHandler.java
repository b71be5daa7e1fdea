/*
 * Turns one element, whose local name the caller chooses, into a ColorValueTransform carrying that
 * name and its "val" string, and hands it to the listener as soon as the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class ColorValueHandler extends WordElementHandler {

	public interface ColorValueListener {
		void accept(ColorValueTransform node);
	}
	
	private ColorValueListener listener;
	private ColorValueTransform value;

	public ColorValueHandler(ColorValueListener listener, String localName) {
		super(-1000, localName);

		this.listener = listener;
		this.value = new ColorValueTransform();
		this.value.setName(localName);
	}
	
	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		
		String strVal = attributes.getValue("val");
		if (strVal != null) {
			this.value.value = strVal;
		}
		
		// Delivery happens at element start; if val is absent, the value field keeps whatever the
		// new ColorValueTransform held.
		this.listener.accept(this.value);
	}
}
