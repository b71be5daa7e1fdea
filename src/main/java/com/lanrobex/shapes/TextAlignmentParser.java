/*
 * Turns a textAlignment element into a TextAlignmentValue holding its prefixed val attribute, and
 * reports it to the listener as soon as the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class TextAlignmentParser extends WordElementHandler {

	public TextAlignmentParser(TextAlignmentListener listener) {
		super("textAlignment");
		this.listener = listener;
		
		this.alignment = new TextAlignmentValue();
		this.alignment.setName("textAlignment");
	}

	private TextAlignmentValue alignment;
	
	private TextAlignmentListener listener;

	@Override
	public void onStart(String localName, Attributes attributes,
			XmlParserBase context) throws XmlParseException 
	{
		super.onStart(localName, attributes, context);
		
		// The prefix comes from the namespace with id -1. When val is absent, the object is still
		// reported, with value as the constructor left it.
		ElementInfo namespace = context.findNamespaceById(-1);
		String prefix = namespace.prefix;
		
		String val = attributes.getValue(prefix + "val");
		if (val != null)
		{
			alignment.value = (val);
		}
		
		listener.accept(alignment);
	}

	public static interface TextAlignmentListener 
	{
		void accept(TextAlignmentValue textAlignmentValue);
	}
}
