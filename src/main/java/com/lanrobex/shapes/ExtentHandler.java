/*
 * Reads the "cx" and "cy" attributes of an extent element, in the namespace and under the local
 * name the caller passes, into one Extent as longs and hands it to the listener at element start.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class ExtentHandler extends WordElementHandler {

	public interface ExtentListener {
		void accept(Extent node);
	}
	
	private ExtentListener listener;
	private Extent extent;

	public ExtentHandler(ExtentListener listener, int namespaceId, String localName) {
		super(namespaceId, localName);

		this.listener = listener;
		this.extent = new Extent();
		this.extent.setName(localName);
	}
	
	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		
		String strCx = attributes.getValue("cx");
		if (strCx != null) {
			// Long.valueOf throws NumberFormatException on text that is not a decimal long, such
			// as "12.5", so the listener is then never called.
			this.extent.cx = Long.valueOf(strCx);
		}
		
		String strCy = attributes.getValue("cy");
		if (strCy != null) {
			this.extent.cy = Long.valueOf(strCy);
		}
		
		this.listener.accept(this.extent);
	}
}
