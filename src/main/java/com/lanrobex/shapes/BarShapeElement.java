/*
 * Holds the bar shape value read from the element's unqualified val attribute, keeping "box" when
 * the attribute is absent; any child element throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BarShapeElement extends ElementHandler {
	/**
         * 指定范围如何绘制柱状图的形状的规范。
         */
	public String value;
	
	{
		value = "box";
	};
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		String _val =attributes.getValue("", "val");
		if (null != _val) {
			value = new String( _val);
		}
	}
	
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_Shape' sholdn't have child element '" + cName + "'!");
    }
}
