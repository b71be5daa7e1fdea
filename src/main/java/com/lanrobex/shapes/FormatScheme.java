package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A theme's format scheme (CT_StyleMatrix): the fill, line, effect and background fill style lists.
 */
public final class FormatScheme extends ElementHandler {
	public String name;

	public BackgroundFillStyleList fillStyles;

	public LineStyleList lineStyles;

	public EffectStyleList effectStyles;

	public BackgroundFillStyleList backgroundFillStyles;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		name = attributes.getValue("name");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("fillStyleLst".equals(localName)) {
			fillStyles = new BackgroundFillStyleList();
			return fillStyles;
		} else if ("lnStyleLst".equals(localName)) {
			lineStyles = new LineStyleList();
			return lineStyles;
		} else if ("effectStyleLst".equals(localName)) {
			effectStyles = new EffectStyleList();
			return effectStyles;
		} else if ("bgFillStyleLst".equals(localName)) {
			backgroundFillStyles = new BackgroundFillStyleList();
			return backgroundFillStyles;
		} else {
			throw new RuntimeException("Element 'CT_StyleMatrix' shouldn't have child element '" + localName + "'!");
		}
	}
}
