package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Fill properties (EG_FillProperties) as a background's bgPr holds them: at most one of no fill,
 * solid, gradient, picture, pattern or group fill, plus whether the background shades to the
 * title. Effects and extensions are read and dropped.
 */
public class ShapeFillProps extends ElementHandler {

	public boolean shadeToTitle;

	public NoFill noFill;
	public ColorChoiceElement solidFill;
	public GradientFill gradFill;
	public BlipFill blipFill;
	public PatternFill pattFill;
	public GroupFill grpFill;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("shadeToTitle");
		shadeToTitle = Boolean.parseBoolean(value) || "1".equals(value);
	}

	/**
	 * A repeated fill child replaces the earlier one.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("noFill".equals(localName)) {
			return noFill = new NoFill();
		} else if ("solidFill".equals(localName)) {
			return solidFill = new ColorChoiceElement();
		} else if ("gradFill".equals(localName)) {
			return gradFill = new GradientFill();
		} else if ("blipFill".equals(localName)) {
			return blipFill = new BlipFill();
		} else if ("pattFill".equals(localName)) {
			return pattFill = new PatternFill();
		} else if ("grpFill".equals(localName)) {
			return grpFill = new GroupFill();
		} else if ("effectLst".equals(localName) || "effectDag".equals(localName) || "extLst".equals(localName)) {
			return new GenericElement();
		}
		return super.createChild(localName);
	}
}
