/*
 * Reads a picture element by handing each child name to a new handler stored in a field. The
 * non-visual properties, blip fill, shape properties, style and extension list keep only their
 * last occurrence, while every AlternateContent child is appended to a list. The element carries
 * no attributes, and an unknown child throws a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Picture extends ElementHandler {

	public PictureNonVisual nonVisualPicProps;

	public BlipFill blipFill;

	public DmlShapeProperties shapeProps;

	public ShapeStyle style;

	public List<GenericElement> alternateContents;

	public ExtensionListModify extensionList;

	public Picture() {
		// Created up front so alternateContents is an empty list rather than null when the element
		// has no AlternateContent child.
		this.alternateContents = new ArrayList<GenericElement>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("nvPicPr".equals(localName)) {
			this.nonVisualPicProps = new PictureNonVisual();
			return this.nonVisualPicProps;
		} else if ("blipFill".equals(localName)) {
			this.blipFill = new BlipFill();
			return this.blipFill;
		} else if ("spPr".equals(localName)) {
			this.shapeProps = new DmlShapeProperties();
			return this.shapeProps;
		} else if ("style".equals(localName)) {
			this.style = new ShapeStyle();
			return this.style;
		} else if ("extLst".equals(localName)) {
			this.extensionList = new ExtensionListModify();
			return this.extensionList;
		} else if ("AlternateContent".equals(localName)) {
			GenericElement tmpAlternateContent = new GenericElement();
			this.alternateContents.add(tmpAlternateContent);
			return tmpAlternateContent;
		} else {
			throw new RuntimeException("Element 'CT_Picture' sholdn't have child element '" + localName + "'!");
		}
	}

}
