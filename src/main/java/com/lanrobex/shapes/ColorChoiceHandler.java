/*
 * Turns one DrawingML color choice under a named element into an ARGB value and stores it under
 * that element's name through a ColorResolver. onStart records the name and clears the current
 * color. startElement converts a recognized child to an ArgbColor, puts it into a fresh
 * CellPosition and hands that to an ArgbModifierHandler, which changes it in place for tint, shade
 * and alpha. onClose then saves the final value. When no recognized child appeared, nothing is
 * stored.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorChoiceHandler extends OoxmlTagHandler {
	
	/**
	 * The resolver works both ways: it supplies named colors for schemeClr lookups and receives
	 * each finished color.
	 */
	public interface ColorResolver extends Callback {

		ArgbColor getColor(String name);

		void putColor(String name, ArgbColor color);
	}

	/**
	 * Null until a recognized color child appears; shared by reference with the modifier handler,
	 * so its final argb already includes the modifiers.
	 */
	CellPosition current;
	protected String name;
	protected ColorResolver colors;

	public ColorChoiceHandler(ColorResolver colors) {
		this.colors = colors;
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		// Elements without a recognized color leave the resolver unchanged.
		if (current != null) {
			colors.putColor(name, new ArgbColor(current.argb, true));
		}
		super.onClose(context);
	}

	@Override
	public void onStart(String tagName, Attributes attrs,
			XmlParserBase valueBag) throws XmlParseException {
		super.onStart(tagName, attrs, valueBag);
		name = resolveName(tagName, valueBag);
		// Reset so that a color from an earlier element handled by this instance is not saved
		// again under the new name.
		current = null;
	}

	private static ArgbColor toColor(String value) {
		int rgb = HexColorParser.parseHex8(value);
		ArgbColor color = new ArgbColor(rgb);
		return color;
	}

	@Override
	public final ElementInfo getNamespaceContext(XmlParserBase ctx) {
		return ctx.findNamespaceById(-1000);
	}

	@Override
	public final void startElement(XmlParserBase valueBag, String uri,
			Attributes attrs) throws SAXException {
		String name = resolveName(uri, valueBag);
		ArgbColor color = null;
		if (name.compareTo("scrgbClr") == 0) {
			String r = attrs.getValue("r");
			String g = attrs.getValue("g");
			String b = attrs.getValue("b");
			if (r == null || g == null || b == null) {
				throw new XmlParseException();
			}

			// scRGB components are in thousandths of a percent; r 50000 gives 255 * 50000 / 100000
			// = 127, and text that is not a number throws NumberFormatException.
			Integer ri = 255 * new Integer(r) / 100000;
			Integer gi = 255 * new Integer(g) / 100000;
			Integer bi = 255 * new Integer(b) / 100000;
			color = new ArgbColor(ri.intValue(), gi.intValue(), bi.intValue());
		}
		if (name.compareTo("srgbClr") == 0) {
			String value = attrs.getValue("val");
			if (value == null) {
				throw new XmlParseException();
			}
			color = toColor(value);
		}
		if (name.compareTo("hslClr") == 0) {
			String hue = attrs.getValue("hue");
			String sat = attrs.getValue("sat");
			String lum = attrs.getValue("lum");

			if (hue == null || sat == null || lum == null) {
				throw new XmlParseException();
			}

			// values are only validated; HSL colors resolve to black
			new Double(hue).doubleValue();
			new Double(sat).doubleValue();
			new Double(lum).doubleValue();
			color = new ArgbColor(0, 0, 0);
		}
		if (name.compareTo("sysClr") == 0) {
			// sysClr takes its color from the lastClr hex value, not from the system color name.
			color = toColor(attrs.getValue("lastClr"));
		}
		if (name.compareTo("schemeClr") == 0) {
			String value = attrs.getValue("val");
			if (value != null) {
				// If the resolver returns null, the child is skipped just like an unknown one.
				color = colors.getColor(value);
			}
		}
		if (name.compareTo("prstClr") == 0) {
			color = new ArgbColor(0, 0, 0);
		}
		// The name checks are separate ifs, but the names differ, so at most one of them matches.
		if (color != null) {
			current = new CellPosition();
			current.argb = color.toArgb();
			handleStart(new ArgbModifierHandler(current), 
					valueBag, uri, attrs);
		} else {
			valueBag.skipElement();
		}
	}

	@Override
	public String getTagName() {
		return null;
	}

}
