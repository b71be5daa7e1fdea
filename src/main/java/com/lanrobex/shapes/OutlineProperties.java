package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A DrawingML line (a:ln, CT_LineProperties) as read from a package part: width, cap, compound
 * type and alignment, one fill, the dash, the join and the two line ends. LineConverter turns it
 * into a Border2. Absent attributes and children stay null (width 0).
 */
public final class OutlineProperties extends ElementHandler {
	/** Width in EMU; 0 when not given. */
	public int width;
	public String cap;
	public String compound;
	public String alignment;

	public NoFill noFill;
	public ColorChoiceElement solidFill;
	public GradientFill gradFill;
	public PatternFill pattFill;

	public PresetDash presetDash;
	public GenericElement customDash;

	public GenericElement round;
	public GenericElement bevel;
	public Miter miter;

	public LineEnd headEnd;
	public LineEnd tailEnd;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("w");
		if (value != null) {
			width = Integer.parseInt(value);
		}
		cap = attributes.getValue("cap");
		compound = attributes.getValue("cmpd");
		alignment = attributes.getValue("algn");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("noFill".equals(localName)) {
			return noFill = new NoFill();
		} else if ("solidFill".equals(localName)) {
			return solidFill = new ColorChoiceElement();
		} else if ("gradFill".equals(localName)) {
			return gradFill = new GradientFill();
		} else if ("pattFill".equals(localName)) {
			return pattFill = new PatternFill();
		} else if ("prstDash".equals(localName)) {
			return presetDash = new PresetDash();
		} else if ("custDash".equals(localName)) {
			return customDash = new GenericElement();
		} else if ("round".equals(localName)) {
			return round = new GenericElement();
		} else if ("bevel".equals(localName)) {
			return bevel = new GenericElement();
		} else if ("miter".equals(localName)) {
			return miter = new Miter();
		} else if ("headEnd".equals(localName)) {
			return headEnd = new LineEnd();
		} else if ("tailEnd".equals(localName)) {
			return tailEnd = new LineEnd();
		}
		return new GenericElement();
	}

	/** a:prstDash: the preset dash name (solid, dash, sysDot ...). */
	public static final class PresetDash extends ElementHandler {
		public String value;

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			value = attributes.getValue("val");
		}
	}

	/** a:miter: the miter limit in thousandths of a percent. */
	public static final class Miter extends ElementHandler {
		public int limit;

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			String value = attributes.getValue("lim");
			if (value != null) {
				limit = Integer.parseInt(value);
			}
		}
	}

	/** a:headEnd / a:tailEnd: arrow type, width and length names. */
	public static final class LineEnd extends ElementHandler {
		public String type;
		public String width;
		public String length;

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			type = attributes.getValue("type");
			width = attributes.getValue("w");
			length = attributes.getValue("len");
		}
	}
}
