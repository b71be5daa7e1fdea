/*
 * Holds a marker size parsed as a long from the val attribute, defaulting to 5 when it is absent;
 * a non-numeric val throws NumberFormatException, and no child elements are allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MarkerSize extends ElementHandler {
	/**
         * 应用程序用来模型化一个标记的大小。
         */
	public long value;
	
    {
		value = 5;
	};
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		String _val =attributes.getValue("", "val");
		if (null != _val) {
			value = Long.parseLong( _val);
		}
	}
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_MarkerSize' sholdn't have child element '" + cName + "'!");
    }
}
