package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads val and format of numFmt into an NumFmtNode, both as raw text. It is delivered at the start
 * tag, and FootnotePrHandler adds it as a child.
 */
public final class NumFmtHandler extends WordElementHandler {

	private NumFmtNode model;
	private NumFmtListener listener;

	public NumFmtHandler(NumFmtListener listener) {
		super("numFmt");
		this.listener = listener;
		model = new NumFmtNode();
		model.setName("numFmt");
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
		String format;
		format = attributes.getValue(prefix + "format");
		
		if (format != null) {
			this.model.format = (format);
			
			
		}

		this.listener.accept(model);
	}

	public interface NumFmtListener {
		void accept(NumFmtNode linearGradient);
	}
}
