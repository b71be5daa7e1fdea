/*
 * Reads a shape guide's name and fmla attributes, without a prefix, into a Gd and delivers it at
 * the start tag; AvListHandler collects these.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class GdHandler extends WordElementHandler {

	private Gd model;
	private GdListener listener;

	public GdHandler(GdListener listener) {
		super(-1000, "gd");
		this.listener = listener;
		model = new Gd();
		model.setName("gd");
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		
		String name;
		name = attributes.getValue("name");
		
		if (name != null) {
			this.model.name = name;
			
			
		}
		String fmla;
		fmla = attributes.getValue("fmla");
		
		if (fmla != null) {
			// fmla is stored in the model's formula field as written, without being evaluated.
			this.model.formula = fmla;
			
			
		}

		this.listener.accept(model);
	}

	public interface GdListener {
		void accept(Gd linearGradient);
	}
}
