package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The graphic element of a frame or drawing: its graphicData child names the kind of object
 * (uri); the object's own content is not read here.
 */
public final class GraphicalObject extends ElementHandler {
	public String uri;

	/** The c:chart the graphicData holds: the relationship id of its chart part, or null. */
	public RelId chart;

	/** The a:tbl the graphicData holds, or null. */
	public DrawingTable table;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("graphicData".equals(localName)) {
			return new ObjectData(this);
		}
		return super.createChild(localName);
	}

	/** The graphicData element: keeps its uri in the graphic and takes in its content. */
	private static final class ObjectData extends ElementHandler {
		private final GraphicalObject graphic;

		ObjectData(GraphicalObject graphic) {
			this.graphic = graphic;
		}

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			graphic.uri = attributes.getValue("uri");
		}

		@Override
		public final ElementHandler createChild(String localName) {
			if ("chart".equals(localName)) {
				graphic.chart = new RelId();
				return graphic.chart;
			}
			if ("tbl".equals(localName)) {
				return graphic.table = new DrawingTable();
			}
			return new ObjectData(new GraphicalObject());
		}
	}
}
