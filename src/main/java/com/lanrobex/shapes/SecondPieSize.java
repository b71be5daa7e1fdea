/*
 * Holds the second pie size as a long from the val attribute, defaulting to 75 when it is absent;
 * non-numeric text throws NumberFormatException, and no child elements are accepted.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SecondPieSize extends ElementHandler {
	/**
         * 在实体之间关系的第二个饼图的百分比值。 
         */
	public long value;
	
	{
		value = 75;
	};
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		String _val =attributes.getValue("", "val");
		if (null != _val) {
			value = Long.parseLong( _val);
		}
	}
	
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_SecondPieSize' sholdn't have child element '" + cName + "'!");
    }
}
