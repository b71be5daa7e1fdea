/*
 * Parses one anchored drawing element from SAX callbacks into public fields. The parser calls
 * readAttributes with the element's attributes, then calls createChild for each child element
 * name. createChild builds the matching handler, stores it in its field and returns it so the
 * parser can fill it. Each wrap kind has its own field, and nothing here stops more than one of
 * them from being set.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Anchor extends ElementHandler {
	public boolean allowOverlap;
	public boolean behindDoc;
	public boolean hidden;
	public boolean layoutInCell;
	public boolean locked;
	public boolean simplePos;
	public long distBottom;
	public long distLeft;
	public long distRight;
	public long distTop;
	public long relativeHeight;
	public Offset simplePosition;
	public HorizontalPosition positionH;
	public VerticalPosition positionV;
	public Extent extent;
	public EffectExtent effectExtent;
	public WrapNone wrapNone;
	public WrapSquare wrapSquare;
	public WrapTight wrapTight;
	public WrapThrough wrapThrough;
	public WrapTopAndBottom wrapTopAndBottom;
	public NonVisualDrawingProps docPr;
	public GraphicFrameLocks cNvGraphicFramePr;
	public GraphicalObject graphic;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// The four dist* attributes are optional. When one is absent, its field keeps its prior
		// value, which is 0 on a fresh handler.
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
		value = attributes.getValue("", "simplePos");
		if (value != null) {
			// Any case of "true", or the text "1", gives true. "0", "false" and every other text
			// give false.
			simplePos = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("", "relativeHeight");
		// relativeHeight is required: a missing attribute reaches Long.parseLong as null, which
		// throws NumberFormatException.
		relativeHeight = Long.parseLong(value);
		value = attributes.getValue("", "behindDoc");
		// behindDoc, locked, layoutInCell and allowOverlap have no null check.
		// Boolean.parseBoolean(null) is false, so a missing attribute sets the field to false
		// instead of keeping its prior value.
		behindDoc = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("", "locked");
		locked = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("", "layoutInCell");
		layoutInCell = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("", "hidden");
		if (value != null) {
			hidden = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("", "allowOverlap");
		allowOverlap = Boolean.parseBoolean(value) || "1".equals(value);
	}

	@Override
	public ElementHandler createChild(String name) {
		// Each recognised name replaces its field with a fresh handler, so a repeated child keeps
		// only the last one. The simplePos child fills simplePosition, which is separate from the
		// simplePos attribute flag.
		if ("simplePos".equals(name)) {
			simplePosition = new Offset();
			return simplePosition;
		} else if ("positionH".equals(name)) {
			positionH = new HorizontalPosition();
			return positionH;
		} else if ("positionV".equals(name)) {
			positionV = new VerticalPosition();
			return positionV;
		} else if ("extent".equals(name)) {
			extent = new Extent();
			return extent;
		} else if ("effectExtent".equals(name)) {
			effectExtent = new EffectExtent();
			return effectExtent;
		} else if ("wrapNone".equals(name)) {
			wrapNone = new WrapNone();
			return wrapNone;
		} else if ("wrapSquare".equals(name)) {
			wrapSquare = new WrapSquare();
			return wrapSquare;
		} else if ("wrapTight".equals(name)) {
			wrapTight = new WrapTight();
			return wrapTight;
		} else if ("wrapThrough".equals(name)) {
			wrapThrough = new WrapThrough();
			return wrapThrough;
		} else if ("wrapTopAndBottom".equals(name)) {
			wrapTopAndBottom = new WrapTopAndBottom();
			return wrapTopAndBottom;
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
			// Any other child name stops the parse with an unchecked exception that names the
			// element.
			throw new RuntimeException("Element 'CT_Anchor' sholdn't have child element '" + name + "'!");
		}
	}
}
