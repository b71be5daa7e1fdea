/*
 * Parses an inline drawing element. readAttributes takes four optional spacing distances, and
 * createChild builds, stores and returns a handler for each known child so the parser can fill it.
 * Unlike the anchored form, it has no position or wrap children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Inline extends ElementHandler {
	public long distTop;
	public long distBottom;
	public long distLeft;
	public long distRight;
	public Extent extent;
	public EffectExtent effectExtent;
	public NonVisualDrawingProps docPr;
	public GraphicFrameLocks cNvGraphicFramePr;
	public GraphicalObject graphic;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Each dist* attribute is optional, and an absent one leaves its field at 0 on a fresh
		// handler. A non-integer value throws NumberFormatException.
		String value = attributes.getValue("", "distT");
		if (value != null) {
			distTop = Long.parseLong(value);
		}
		value = attributes.getValue("", "distB");
		if (value != null) {
			distBottom = Long.parseLong(value);
		}
		value = attributes.getValue("", "distL");
		if (value != null) {
			distLeft = Long.parseLong(value);
		}
		value = attributes.getValue("", "distR");
		if (value != null) {
			distRight = Long.parseLong(value);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("extent".equals(name)) {
			extent = new Extent();
			return extent;
		} else if ("effectExtent".equals(name)) {
			effectExtent = new EffectExtent();
			return effectExtent;
		} else if ("docPr".equals(name)) {
			docPr = new NonVisualDrawingProps();
			return docPr;
		} else if ("cNvGraphicFramePr".equals(name)) {
			cNvGraphicFramePr = new GraphicFrameLocks();
			return cNvGraphicFramePr;
		} else if ("graphic".equals(name)) {
			graphic = new GraphicalObject();
			return graphic;
		} else {
			// Unknown child names abort parsing with an unchecked exception.
			throw new RuntimeException("Element 'CT_Inline' sholdn't have child element '" + name + "'!");
		}
	}
}
