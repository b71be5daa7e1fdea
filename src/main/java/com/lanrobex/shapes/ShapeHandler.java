/*
 * Reads a shape element: the useBgFill attribute becomes a flag, and the nvSpPr, spPr, style,
 * txBody and extLst children each get a new handler. Each handler is stored in a single field, so
 * a repeated child replaces the earlier one.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ShapeHandler extends ElementHandler {

	public boolean useBgFill;

	public ShapeNonVisual nonVisualProps;

	public DmlShapeProperties shapeProps;

	public ShapeStyle style;

	public TextBody textBody;

	public ExtensionListModify extensionList;

	public ShapeHandler() {
		this.useBgFill = false;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("useBgFill")) != null) {
			// True only for "true" in any case, or "1"; an absent attribute keeps the false
			// default from the constructor.
			useBgFill = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// A child missing from the file leaves its field null, so code reading these fields must
		// check before use.
		if ("nvSpPr".equals(localName)) {
			this.nonVisualProps = new ShapeNonVisual();
			return this.nonVisualProps;
		} else if ("spPr".equals(localName)) {
			this.shapeProps = new DmlShapeProperties();
			return this.shapeProps;
		} else if ("style".equals(localName)) {
			this.style = new ShapeStyle();
			return this.style;
		} else if ("txBody".equals(localName)) {
			this.textBody = new TextBody();
			return this.textBody;
		} else if ("extLst".equals(localName)) {
			this.extensionList = new ExtensionListModify();
			return this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_Shape' sholdn't have child element '" + localName + "'!");
		}
	}

}
