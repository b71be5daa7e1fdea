/*
 * Turns one element, whose local name the caller chooses, into a ColorRatioTransform carrying that
 * name and its "val" string, and hands it to the listener as soon as the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class ColorModifierHandler extends WordElementHandler {

	public interface ColorModifierListener {
		void accept(ColorRatioTransform node);
	}
	
	private ColorModifierListener listener;
	private ColorRatioTransform modifier;

	public ColorModifierHandler(ColorModifierListener listener, String localName) {
		super(-1000, localName);

		this.listener = listener;
		this.modifier = new ColorRatioTransform();
		this.modifier.setName(localName);
	}
	
	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		
		String strVal = attributes.getValue("val");
		if (strVal != null) {
			this.modifier.value = strVal;
		}
		
		// Delivery happens at element start, not at close; an absent val leaves the value field as
		// the constructor left it.
		this.listener.accept(this.modifier);
	}
}
