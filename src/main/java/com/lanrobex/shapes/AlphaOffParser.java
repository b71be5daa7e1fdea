/*
 * Leaf handler that copies the unprefixed val attribute of one element into a ColorPercentNode
 * named after that element. It passes the node to the listener at the start tag, handles no
 * children and reports nothing at close.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class AlphaOffParser extends WordElementHandler {

	private Listener listener;
	private ColorPercentNode hslColor;
	
	public AlphaOffParser(Listener listener, String localName) {
		super(-1000, localName);
		this.listener = listener;
		hslColor = new ColorPercentNode();
		hslColor.setName(localName);
	}

	@Override
	public void onStart(String localName, Attributes attrs,
			XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		String hsl;
		if ((hsl = attrs.getValue("val")) != null) {
			hslColor.value = hsl;
		}
		listener.accept(hslColor);
	}

	public interface Listener {
		public void accept(ColorPercentNode v);
	}

}
