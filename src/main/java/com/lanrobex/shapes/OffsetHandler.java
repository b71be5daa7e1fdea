/*
 * Reads the "x" and "y" attributes of an offset element, in the namespace and under the local name
 * the caller chooses, into one Offset as longs, and hands it to the listener at element start.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class OffsetHandler extends WordElementHandler {

	public interface OffsetListener {
		void accept(Offset node);
	}
	
	private OffsetListener listener;
	private Offset offset;

	public OffsetHandler(OffsetListener listener, int namespaceId, String localName) {
		super(namespaceId, localName);

		this.listener = listener;
		this.offset = new Offset();
		this.offset.setName(localName);
	}
	
	@Override
	public final void onStart(String uri, Attributes attributes,	XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		
		String strX = attributes.getValue("x");
		if (strX != null) {
			// Absent coordinates keep their defaults; text that is not a whole number, such as
			// "1.5", throws NumberFormatException.
			this.offset.x = Long.valueOf(strX);
		}
		
		String strY = attributes.getValue("y");
		if (strY != null) {
			this.offset.y = Long.valueOf(strY);
		}
		
		this.listener.accept(this.offset);
	}
}
