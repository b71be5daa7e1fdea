/*
 * Stores the scatter style string from the val attribute in styleValue, keeping "marker" when the
 * attribute is absent; child elements are rejected with a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ScatterStyle extends ElementHandler {
	/**
         * CT_ScatterStyle的值可以设置为从下面表格选择的字符串值列表中选择一个。  
         */
	public String styleValue;
	
	{
		styleValue = "marker";
	};
	
	@Override public final void readAttributes(Attributes p) throws SAXException {
		String _val =p.getValue("", "val");
		if (null != _val) {
			styleValue = new String( _val);
		}
	}
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_ScatterStyle' sholdn't have child element '" + cName + "'!");
    }
}
