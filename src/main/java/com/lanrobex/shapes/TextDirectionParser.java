/*
 * Reads the val attribute of a textDirection element into a TextDirectionValue and passes it to
 * the listener from onStart, before any content of the element is seen.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class TextDirectionParser extends WordElementHandler {

	public TextDirectionParser(TextDirectionListener listener) {
		super("textDirection");
		this.listener = listener;
		
		this.direction = new TextDirectionValue();
		this.direction.setName("textDirection");
	}

	private TextDirectionValue direction;
	
	private TextDirectionListener listener;

	@Override
	public void onStart(String localName, Attributes attributes,
			XmlParserBase context) throws XmlParseException 
	{
		super.onStart(localName, attributes, context);
		
		ElementInfo namespace = context.findNamespaceById(-1);
		String prefix = namespace.prefix;
		
		// The key is the prefix of the namespace with id -1 plus "val". A missing attribute is not
		// an error, and the value is still reported.
		String val = attributes.getValue(prefix + "val");
		if (val != null)
		{
			direction.value = (val);
		}
		
		listener.accept(direction);
	}

	public static interface TextDirectionListener 
	{
		void accept(TextDirectionValue textDirectionValue);
	}
}
