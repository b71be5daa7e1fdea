package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A theme's line style list: one line per ln element, in document order. Each line keeps its
 * width (shapeId), cap (name), compound type (description) and alignment (title).
 */
public final class LineStyleList extends ElementHandler {
	public List<LineStyle> items = new ArrayList<LineStyle>();

	@Override
	public final ElementHandler createChild(String localName) {
		if ("ln".equals(localName)) {
			LineStyle line = new LineStyle();
			line.setName("ln");
			items.add(line);
			return new Line(line);
		}
		return super.createChild(localName);
	}

	/** Reads the attributes of one ln element; its fills and dashes are not read. */
	private static final class Line extends ElementHandler {
		private final LineStyle line;

		Line(LineStyle line) {
			this.line = line;
		}

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			String width = attributes.getValue("w");
			if (width != null) {
				line.shapeId = Long.valueOf(width);
			}
			line.name = attributes.getValue("cap");
			line.description = attributes.getValue("cmpd");
			line.title = attributes.getValue("algn");
		}

		@Override
		public final ElementHandler createChild(String localName) {
			return new Ignored();
		}
	}

	/** Takes in an element and everything inside it. */
	private static final class Ignored extends ElementHandler {
		@Override
		public final ElementHandler createChild(String localName) {
			return this;
		}
	}
}
