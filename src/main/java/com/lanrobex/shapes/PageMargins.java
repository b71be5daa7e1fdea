/*
 * Reads six page margin values as doubles from the attributes l, r, t, b, header and footer. There
 * are no defaults, so each attribute is parsed every time, and no children are allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PageMargins extends ElementHandler {
	/**
         * 这个定义了页面的左边距。这一声明中的单位为英寸。
         */
	public double left;
	/**
         * 这个定义了页面的右边距。这一声明中的单位为英寸。
         */
	public double right;
	/**
         * 这个定义了页面的顶部边距。这一声明中的单位为英寸。
         */
	public double top;
	/**
         * 这个定义了页面的底部边距。这一声明中的单位为英寸。
         */
	public double bottom;
	/**
         * 这个定义了页眉边距的宽度。这一声明中的单位为英寸。
         */
	public double header;
	/**
         * 这个定义了页脚边距的宽度。这一声明中的单位为英寸。
         */
	public double footer;
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		// The single letters l, r, t and b name left, right, top and bottom. A value such as
		// "0.75" parses to 0.75, while text that is not a number throws NumberFormatException.
		left = Double.parseDouble(attributes.getValue("","l"));
		right = Double.parseDouble(attributes.getValue("","r"));
		top = Double.parseDouble(attributes.getValue("","t"));
		bottom = Double.parseDouble(attributes.getValue("","b"));
		header = Double.parseDouble(attributes.getValue("","header"));
		footer = Double.parseDouble(attributes.getValue("","footer"));
	}
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_PageMargins' sholdn't have child element '" + cName + "'!");
    }
}
