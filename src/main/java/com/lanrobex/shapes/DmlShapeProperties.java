package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Shape properties (spPr): the transform, the geometry, at most one fill, the line and the effects.
 * Geometry, effects and 3D settings are read as generic elements.
 */
public final class DmlShapeProperties extends ElementHandler {

	public String bwMode;

	public Transform2D transform;

	public GenericElement presetGeometry;

	public GenericElement customGeometry;

	public NoFill noFill;

	public ColorChoiceElement solidFill;

	public GradientFill gradFill;

	public BlipFill blipFill;

	public PatternFill pattFill;

	public GroupFill grpFill;

	public OutlineProperties line;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		bwMode = attributes.getValue("bwMode");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("xfrm".equals(localName)) {
			return transform = new Transform2D();
		} else if ("prstGeom".equals(localName)) {
			return presetGeometry = new GenericElement();
		} else if ("custGeom".equals(localName)) {
			return customGeometry = new GenericElement();
		} else if ("noFill".equals(localName)) {
			return noFill = new NoFill();
		} else if ("solidFill".equals(localName)) {
			return solidFill = new ColorChoiceElement();
		} else if ("gradFill".equals(localName)) {
			return gradFill = new GradientFill();
		} else if ("blipFill".equals(localName)) {
			return blipFill = new BlipFill();
		} else if ("pattFill".equals(localName)) {
			return pattFill = new PatternFill();
		} else if ("grpFill".equals(localName)) {
			return grpFill = new GroupFill();
		} else if ("ln".equals(localName)) {
			return line = new OutlineProperties();
		}
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
