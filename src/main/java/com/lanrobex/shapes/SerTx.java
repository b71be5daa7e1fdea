/*
 * Holds series text from its children: strRef becomes a StrRef and v becomes an XstringType, each
 * stored in its own field. Attributes are ignored, and any other child throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SerTx extends ElementHandler {
	/**
	 * 系列标题的引用。
	 */
	public StrRef strRef;
	/**
	 * 系列的标题文字。简单地把系列名称包含在一个字符串中。
	 */
	public XstringType value;
	
	@Override public final void readAttributes(Attributes p0) throws SAXException {
	} @Override public final ElementHandler createChild(String cName) {
		if("strRef".equals(cName)){
			strRef = new StrRef();
			return strRef;
		}
		if("v".equals(cName)){
			value = new XstringType();
			return value;
		}
		throw new RuntimeException("Element 'CT_SerTx' sholdn't have child element '" + cName + "'!");
    }
}
