/*
 * Stores a stream's content as bytes, plus an optional version string, and accepts no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class VtStream extends ElementHandler {
	
	public byte[] data;
	public String version;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v = new String(attributes.getValue(""));
		// getBytes encodes with the platform default charset, so for non-ASCII text the array can
		// differ between platforms.
		this.data = v.getBytes();

		if( (v = attributes.getValue("version")) != null ) {
			this.version = new String(v);
		}
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_Vstream' sholdn't have child element '" + qName + "'!");
	}

}
