package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Copies val and the theme attributes of a color element into a RunColor as strings, with no hex or
 * tint parsing. The listener is called once the attributes are read.
 */
public final class ColorHandler extends WordElementHandler {

	public interface ColorListener {
		void accept(RunColor element);
	}

	private RunColor color;
	private ColorListener listener;

	public ColorHandler(ColorListener listener) {
		super("color");
		this.listener = listener;
		this.color = new RunColor();
		this.color.setName("color");
	}

	@Override
	public void onStart(String nsUri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(nsUri, attributes, context);
		String prefix = context.findNamespaceById(-1).prefix;
		String val = attributes.getValue(prefix + "val");
		if (val != null) {
			this.color.val = val;
		}
		String themeColor = attributes.getValue(prefix + "themeColor");
		if (themeColor != null) {
			this.color.themeColor = themeColor;
		}
		String themeTint = attributes.getValue(prefix + "themeTint");
		if (themeTint != null) {
			this.color.themeTint = themeTint;
		}
		String themeShade = attributes.getValue(prefix + "themeShade");
		if (themeShade != null) {
			this.color.themeShade = themeShade;
		}
		this.listener.accept(this.color);
	}

}
