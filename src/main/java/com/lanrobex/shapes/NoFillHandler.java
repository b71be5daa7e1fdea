package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * noFill has nothing to read. An empty NoFillNode records that the element was present and is
 * delivered at once.
 */
public final class NoFillHandler extends WordElementHandler {

	private NoFillNode model;
	private NoFillListener listener;

	public NoFillHandler(NoFillListener listener) {
		super(-1000, "noFill");
		this.listener = listener;
		model = new NoFillNode();
		model.setName("noFill");
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		this.listener.accept(model);
	}

	public interface NoFillListener {
		void accept(NoFillNode linearGradient);
	}
}
