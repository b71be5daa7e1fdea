package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The gradFill element: the gradient stops, then either a linear or a path shading, and the tile
 * rectangle.
 */
public final class GradientFill extends ElementHandler {
	public String flip;

	public String rotWithShape;

	public StopList stopList;

	public LinearShade linear;

	public PathShade path;

	public RelativeRect tileRect;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		flip = attributes.getValue("flip");
		rotWithShape = attributes.getValue("rotWithShape");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("gsLst".equals(localName)) {
			stopList = new StopList();
			return stopList;
		} else if ("lin".equals(localName)) {
			linear = new LinearShade();
			return linear;
		} else if ("path".equals(localName)) {
			path = new PathShade();
			return path;
		} else if ("tileRect".equals(localName)) {
			tileRect = new RelativeRect();
			return tileRect;
		} else {
			throw new RuntimeException("Element 'CT_GradientFillProperties' shouldn't have child element '" + localName + "'!");
		}
	}

	/** The gsLst element: the stops in document order. */
	public static final class StopList extends ElementHandler {
		public List<GradientStop> stops = new ArrayList<GradientStop>();

		@Override
		public final ElementHandler createChild(String localName) {
			if ("gs".equals(localName)) {
				GradientStop stop = new GradientStop();
				stops.add(stop);
				return stop;
			}
			throw new RuntimeException("Element 'CT_GradientStopList' shouldn't have child element '" + localName + "'!");
		}
	}

	/** The lin element: the angle in 60000ths of a degree, and whether it scales with the shape. */
	public static final class LinearShade extends ElementHandler {
		public int angle;

		public boolean scaled;

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			String ang = attributes.getValue("ang");
			angle = ang == null ? 0 : Integer.parseInt(ang);
			String value = attributes.getValue("scaled");
			scaled = "1".equals(value) || "true".equals(value);
		}
	}

	/** The path element: the path kind (circle, rect or shape) and the focus rectangle. */
	public static final class PathShade extends ElementHandler {
		public String pathType;

		public RelativeRect fillToRect;

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			pathType = attributes.getValue("path");
		}

		@Override
		public final ElementHandler createChild(String localName) {
			if ("fillToRect".equals(localName)) {
				fillToRect = new RelativeRect();
				return fillToRect;
			}
			throw new RuntimeException("Element 'CT_PathShadeProperties' shouldn't have child element '" + localName + "'!");
		}
	}
}
