package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The blipFill element: the picture (by relationship id), the part of it used, and how it fills
 * the area (stretched or tiled).
 */
public final class BlipFill extends ElementHandler {
	public String dpi;

	public String rotWithShape;

	public Blip blip;

	public RelativeRect sourceRect;

	public Stretch stretch;

	public Tile tile;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		dpi = attributes.getValue("dpi");
		rotWithShape = attributes.getValue("rotWithShape");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("blip".equals(localName)) {
			blip = new Blip();
			return blip;
		} else if ("srcRect".equals(localName)) {
			sourceRect = new RelativeRect();
			return sourceRect;
		} else if ("stretch".equals(localName)) {
			stretch = new Stretch();
			return stretch;
		} else if ("tile".equals(localName)) {
			tile = new Tile();
			return tile;
		} else {
			throw new RuntimeException("Element 'CT_BlipFillProperties' shouldn't have child element '" + localName + "'!");
		}
	}

	/** The blip element: the relationship id of the embedded or linked picture. */
	public static final class Blip extends ElementHandler {
		public String embedId;

		public String linkId;

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			embedId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
			linkId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
		}

		@Override
		public final ElementHandler createChild(String localName) {
			// effects on the picture (alphaModFix, lum, ...) are not read
			return new Blip();
		}
	}

	/** The stretch element: the rectangle the picture is stretched into. */
	public static final class Stretch extends ElementHandler {
		public RelativeRect fillRect;

		@Override
		public final ElementHandler createChild(String localName) {
			if ("fillRect".equals(localName)) {
				fillRect = new RelativeRect();
				return fillRect;
			}
			throw new RuntimeException("Element 'CT_StretchInfoProperties' shouldn't have child element '" + localName + "'!");
		}
	}

	/** The tile element: offsets in EMU, scales in thousandths of a percent, flip and alignment. */
	public static final class Tile extends ElementHandler {
		public long offsetX;
		public long offsetY;
		public int scaleX = 100000;
		public int scaleY = 100000;
		public String flip;
		public String alignment;

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			String value;
			if ((value = attributes.getValue("tx")) != null) {
				offsetX = Long.parseLong(value);
			}
			if ((value = attributes.getValue("ty")) != null) {
				offsetY = Long.parseLong(value);
			}
			if ((value = attributes.getValue("sx")) != null) {
				scaleX = Integer.parseInt(value);
			}
			if ((value = attributes.getValue("sy")) != null) {
				scaleY = Integer.parseInt(value);
			}
			flip = attributes.getValue("flip");
			alignment = attributes.getValue("algn");
		}
	}
}
