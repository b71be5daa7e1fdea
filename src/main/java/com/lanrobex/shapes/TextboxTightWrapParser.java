/*
 * Records the val attribute of a textboxTightWrap element in a TextboxTightWrapValue and reports
 * that object to the listener when the element opens.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class TextboxTightWrapParser extends WordElementHandler {

	public TextboxTightWrapParser(TextboxTightWrapListener listener) {
		super("textboxTightWrap");
		this.listener = listener;
	
		this.tightWrap = new TextboxTightWrapValue();
		this.tightWrap.setName("textboxTightWrap");
	}

	private TextboxTightWrapValue tightWrap;
	
	private TextboxTightWrapListener listener;

	@Override
	public void onStart(String localName, Attributes attributes,
			XmlParserBase context) throws XmlParseException 
	{
		super.onStart(localName, attributes, context);
		
		// Looks up val under the prefix of the namespace with id -1 and keeps the raw string.
		// Without the attribute, value keeps its constructed state, but the listener is still
		// called.
		ElementInfo namespace = context.findNamespaceById(-1);
		String prefix = namespace.prefix;
		
		String val = attributes.getValue(prefix + "val");
		if (val != null)
		{
			tightWrap.value = (val);
		}
		
		listener.accept(tightWrap);
	}

	public static interface TextboxTightWrapListener 
	{
		void accept(TextboxTightWrapValue textboxTightWrapValue);
	}
}
