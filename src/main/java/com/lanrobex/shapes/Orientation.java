/*
 * Stores an orientation string from the val attribute, keeping "minMax" when the attribute is
 * missing; the text is copied into a new String, and child elements are rejected with a
 * RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Orientation extends ElementHandler {
	/**
         * 基本上有两种可能性，“最小值，最大值，”优势系列顺序正常，“最大值，最小值，”是相反的顺序。
         */
	public String value;
	
	{
	    value = "minMax";
	};
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		String _val =attributes.getValue("", "val");
		if (null != _val) {
			value = new String( _val);
		}
	}
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_Orientation' sholdn't have child element '" + cName + "'!");
    }
}
