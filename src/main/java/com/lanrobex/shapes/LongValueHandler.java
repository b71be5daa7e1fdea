/*
 * Reads the "val" attribute of an element, named by the caller, as a long into a HueNode and
 * passes it to the listener at element start. Whatever local name it is built with, the node type
 * is always HueNode.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class LongValueHandler extends WordElementHandler {

	public interface LongValueListener {
		void accept(HueNode node);
	}
	
	private LongValueListener listener;
	private HueNode value;

	public LongValueHandler(LongValueListener listener, String localName) {
		super(-1000, localName);

		this.listener = listener;
		this.value = new HueNode();
		this.value.setName(localName);
	}
	
	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		
		String strVal = attributes.getValue("val");
		if (strVal != null) {
			// Long.valueOf accepts a leading sign, so "-5" parses; non-numeric text throws
			// NumberFormatException.
			this.value.value = Long.valueOf(strVal);
		}
		
		this.listener.accept(this.value);
	}
}
