/*
 * Splits a picture's non-visual properties into three parts, one per accepted child name (cNvPr,
 * cNvPicPr, nvPr). Each child gets a fresh handler stored in its field, a repeated child
 * overwrites the earlier one, and a field stays null if its child is absent.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PictureNonVisual extends ElementHandler {

	public NonVisualDrawingProps drawingProps;

	public NonVisualPictureProps pictureProps;

	public ApplicationNonVisualProps applicationProps;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("cNvPr".equals(localName)) {
			this.drawingProps = new NonVisualDrawingProps();
			return this.drawingProps;
		} else if ("cNvPicPr".equals(localName)) {
			this.pictureProps = new NonVisualPictureProps();
			return this.pictureProps;
		} else if ("nvPr".equals(localName)) {
			this.applicationProps = new ApplicationNonVisualProps();
			return this.applicationProps;
		} else {
			throw new RuntimeException("Element 'CT_PictureNonVisual' sholdn't have child element '" + localName
					+ "'!");
		}
	}

}
