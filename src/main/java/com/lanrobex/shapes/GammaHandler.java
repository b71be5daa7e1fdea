package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * gamma carries no attributes. An empty GammaNode tagged "gamma" records its presence and
 * is delivered at the start tag.
 */
public final class GammaHandler extends WordElementHandler {

	private GammaNode model;
	private GammaListener listener;

	public GammaHandler(GammaListener listener) {
		super(-1000, "gamma");
		this.listener = listener;
		model = new GammaNode();
		model.setName("gamma");
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		this.listener.accept(model);
	}

	public interface GammaListener {
		void accept(GammaNode linearGradient);
	}
}
