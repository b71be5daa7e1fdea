package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the val attribute into a MacroNameNode and delivers it at the start tag. The model tag is
 * always "macroName", whatever localName is passed in.
 */
public final class MacroNameHandler extends WordElementHandler {

	private MacroNameNode model;
	private MacroNameListener listener;

	public MacroNameHandler(MacroNameListener listener, String localName) {
		super(localName);
		this.listener = listener;
		model = new MacroNameNode();
		model.setName("macroName");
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

	public interface MacroNameListener {
		void accept(MacroNameNode linearGradient);
	}
}
