package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class ColorElement extends ValAttributeElement {

	/**
	 * Gather the color value.
	 * 
	 */
	public interface ColorListener {
		/**
		 * Receive the parsed color value.
		 * 
		 * @param value
		 * @throws XmlParseException 
		 */
		public void onColor(ColorValue value) throws XmlParseException;
	}

			
	/**
	 * Resolve color attributes into color values. Theme colors take priority.
	 * @param themeColor
	 * @param themeTint
	 * @param themeShade
	 * @param val
	 * @param colorSource
	 * @return the color, or null if none is set
	 */
	public static ColorProperty resolveColor(String themeColor, String themeTint, String themeShade, String val, Theme colorSource) {
		
		// Theme colors win over val whenever both a theme and themeColor are present.
		ColorProperty c;
		if (colorSource != null && themeColor != null) {
			
			int tint=0, shade=0;
			// shade starts at 0xff (255) and tint at 0. When themeTint is given, themeShade is
			// ignored and shade stays 0xff.
			shade = 0xff; // < -- defaults when not set
			if(themeTint==null) {
				if(themeShade!=null)
					shade = HexColorParser.parseHex2(themeShade);
			}
			else {
				tint = HexColorParser.parseHex2(themeTint);
			}
			int px = colorSource.getTintedColor(themeColor, shade, tint).toArgb();
			// Forces alpha to 0xff, e.g. 0x00336699 becomes 0xff336699.
			px |= 0xff000000; // < -- opaque
			c = new ThemeColorProperty( px ,themeColor, shade, tint);
		}
		else if (val == null) {
			c = null;
		} else if (val.compareTo("auto") == 0) {
			c = ColorProperty.AUTO;
		} else {
			// A plain hex value is also made opaque.
			c = new ColorProperty(
					0xff000000 | HexColorParser.parseHex8(val));
		}
		return c;
	}
	
	/**
	 * Handle the color attributes. The attribute name is passed in; a value in it overrides the theme color.
	 * @param attr
	 * @param parser
	 * @param attrName
	 * @param colorSource
	 */
	public static ColorProperty resolveColorAttr(Attributes attr, XmlParserBase parser, String attrName, Theme colorSource) {
		
		// derive the top-level prefix
		ElementInfo ns =  parser.findNamespaceById(-1);
		String prefix = ns.prefix;
		
		ColorProperty c = null;
		// Without a theme nothing is resolved, not even a plain value, and the result is null.
		if (colorSource != null) {
			
			// theme color, used only when both tint and shade are given
			
			String themeColor = attr.getValue(prefix + "themeColor");
			if (themeColor != null) {
				
				String themeTint = attr.getValue(prefix + "themeTint");
				String themeShade = attr.getValue(prefix + "themeShade");
				// Requires both tint and shade. A themeColor with only one of them yields no theme
				// color here, unlike resolveColor.
				if (themeTint != null && themeShade != null) {
					int tint = HexColorParser.parseHex2(themeTint);
					int shade = HexColorParser.parseHex2(themeShade);
					c = new ThemeColorProperty( colorSource.getTintedColor(themeColor, shade, tint).toArgb() ,themeColor, shade, tint);
				}
			}

			// Checked after the theme, so a present attribute replaces any theme color found
			// above.
			String svalue = attr.getValue(prefix + attrName);
			if (svalue != null) {
				c = ColorProperty.AUTO;
				// "auto" maps to ColorProperty.AUTO. Any other value is parsed as hex.
				if (svalue.compareTo("auto") != 0) {
					c = new ColorProperty(HexColorParser.parseHex8(svalue));
				}
			}
		}
		
		

		return c;
	}

	// ********************************* public methods of: instance **********//

	public ColorElement(String _localName, ColorListener _listener,
			Theme dm) {
		super(_localName);
		kind = -1; // w:color, checked against its name in onStart
		// The listener is kept only when a theme is given. Without one, startElement returns
		// before resolving anything.
		if (dm != null) {
			colorSource = new WeakReference<Theme>(dm);
			listener = _listener;
		}

	}

	// ********************************* public methods ****************************//

	/**
	 * Inspect the start tag.
	 * 
	 * @param tag
	 *            the tag name being parsed
	 * @param attr
	 *            the element attributes
	 * @param parser
	 *            the parser
	 * @throws XmlParseException
	 */

	@Override
	public final void onStart(String tag, Attributes attr,
			XmlParserBase parser) throws XmlParseException {
		super.onStart(tag, attr, parser);

		String tagName = getTagName();
		// A tag whose name does not match this handler's name aborts parsing.
		if (!OoxmlTagHandler.matchesName(tag, tagName, parser, getNamespaceContext(parser))) {
			throw new XmlParseException();
		}

		if (listener == null) {
			return;
		}

		ColorProperty c = resolveColorAttr(attr, parser, "val",
				colorSource.get());

		ColorValue cval;

		// No color attributes still produce a call, with an empty ColorValue.
		if (c == null) {
			cval = new ColorValue();
		} else {
			cval = new ColorValue(c);
		}

		listener.onColor(cval);

	}

	// ********************************* protected data ****************************//

	protected ColorListener listener;

	// ********************************* private data ******************************//

	private WeakReference<Theme> colorSource; // < -- weak reference to the theme

}
