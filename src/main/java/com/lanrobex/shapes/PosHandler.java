package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the single val attribute of pos into a FootnotePosition, kept as text, and delivers it at the
 * start tag.
 */
public final class PosHandler extends WordElementHandler {

	private FootnotePosition model;
	private PosListener listener;

	public PosHandler(PosListener listener) {
		super("pos");
		this.listener = listener;
		model = new FootnotePosition();
		model.setName("pos");
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		String prefix = context.findNamespaceById(-1).prefix;
		
		String val;
		val = attributes.getValue(prefix + "val");
		
		if (val != null) {
			this.model.val = val;
			
			
		}

		this.listener.accept(model);
	}

	public interface PosListener {
		void accept(FootnotePosition linearGradient);
	}
}
