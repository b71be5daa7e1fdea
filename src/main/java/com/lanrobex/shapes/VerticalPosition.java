/*
 * Collects a vertical position: the required relativeFrom attribute plus an align or posOffset
 * child. createChild builds and returns these children, and addChild also sets the typed fields by
 * checking the runtime type.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class VerticalPosition extends ElementHandler {
	public String relativeFrom;
	public VerticalAlignElement align;
	public PositionOffset posOffset;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("", "relativeFrom");
		// A missing relativeFrom reaches new String(null) and throws NullPointerException.
		relativeFrom = new String(value);
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("align".equals(name)) {
			align = new VerticalAlignElement();
			return align;
		} else if ("posOffset".equals(name)) {
			posOffset = new PositionOffset();
			return posOffset;
		} else {
			throw new RuntimeException("Element 'CT_PosV' sholdn't have child element '" + name + "'!");
		}
	}

	/**
	 * The DrawingML position handlers hand their align and posOffset children in here.
	 */
	@Override
	public void addChild(ColorNode child) {
		super.addChild(child);
		// Any other child type goes only to the superclass, and align and posOffset stay as they
		// were.
		if (child instanceof VerticalAlignElement) {
			align = (VerticalAlignElement) child;
		} else if (child instanceof PositionOffset) {
			posOffset = (PositionOffset) child;
		}
	}
}
