package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The common data of a slide, layout, master or notes page (p:cSld): its name, its background
 * and its shape tree. Custom data, controls and extensions are read as generic elements.
 */
public final class CommonSlideData extends ElementHandler {

	public String name;

	public Background background;

	public GroupShapeElement shapeTree;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		name = attributes.getValue("name");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("bg".equals(localName)) {
			return background = new Background();
		} else if ("spTree".equals(localName)) {
			return shapeTree = new GroupShapeElement();
		}
		return new GenericElement();
	}

	/**
	 * A background (p:bg): either its own fill properties (bgPr) or a reference into the theme's
	 * background fill styles (bgRef).
	 */
	public static final class Background extends ElementHandler {

		public ShapeFillProps properties;

		public LineStyleRef reference;

		@Override
		public final ElementHandler createChild(String localName) {
			if ("bgPr".equals(localName)) {
				return properties = new ShapeFillProps();
			} else if ("bgRef".equals(localName)) {
				return reference = new LineStyleRef();
			}
			return super.createChild(localName);
		}
	}
}
