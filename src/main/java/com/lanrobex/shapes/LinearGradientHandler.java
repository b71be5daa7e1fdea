/*
 * Reads a linear-gradient element's "ang" attribute as a long and its "scaled" attribute as raw
 * text into one LinearShadeNode, and delivers it to the listener when the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class LinearGradientHandler extends WordElementHandler {

	public interface LinearGradientListener {
		void accept(LinearShadeNode node);
	}
	
	private LinearGradientListener listener;
	private LinearShadeNode gradientProps;

	public LinearGradientHandler(LinearGradientListener listener) {
		super(-1000, "lin");

		this.listener = listener;
		this.gradientProps = new LinearShadeNode();
		this.gradientProps.setName("lin");
	}
	
	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		
		String strAng = attributes.getValue("ang");
		if (strAng != null) {
			// A non-integer angle such as "5.4" makes Long.valueOf throw NumberFormatException, so
			// no node is delivered.
			this.gradientProps.angle = Long.valueOf(strAng);
		}
		
		String strScaled = attributes.getValue("scaled");
		if (strScaled != null) {
			this.gradientProps.scaled = strScaled;
		}
		
		this.listener.accept(this.gradientProps);
	}
}
