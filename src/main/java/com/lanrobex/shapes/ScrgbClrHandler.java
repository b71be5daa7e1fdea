package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads an "scrgbClr" color (r, g and b kept unparsed in name, label and value) and the transform
 * elements nested in it, which become children of the same ScrgbColorDefinition.
 */
public final class ScrgbClrHandler extends ColorTransformHandler<ScrgbColorDefinition> {

	public interface Listener {
		void accept(ScrgbColorDefinition node);
	}
	
	private Listener listener;

	public ScrgbClrHandler(Listener listener) {
		super("scrgbClr", new ScrgbColorDefinition());
		this.listener = listener;
	}

	@Override
	protected void deliver() {
		this.listener.accept(this.color);
	}

	@Override
	protected void setVal(String val) {
		this.color.name = val;
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		String strVal;
		if ((strVal = attributes.getValue("r")) != null) {
			this.color.name = strVal;
		}
		if ((strVal = attributes.getValue("g")) != null) {
			this.color.label = strVal;
		}
		if ((strVal = attributes.getValue("b")) != null) {
			this.color.value = strVal;
		}
	}
}
