/*
 * Reads the prefixed val attribute of a w element into a WValue and reports it to the listener
 * when the element starts, whether or not val was present.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class WValueParser extends WordElementHandler {

	public WValueParser(WValueListener listener) {
		super("w");
		this.listener = listener;
		
		this.value = new WValue();
		this.value.setName("w");
	}
	
	private WValueListener listener;
	
	private WValue value;

	@Override
	public void onStart(String localName, Attributes attributes,
			XmlParserBase context) throws XmlParseException 
	{
		super.onStart(localName, attributes, context);
		
		// The prefix is that of the namespace with id -1.
		ElementInfo namespace = context.findNamespaceById(-1);
		String prefix = namespace.prefix;
		
		String val = attributes.getValue(prefix + "val");
		if (val != null)
		{
			this.value.value = val;
		}
		
		listener.accept(value);
		
	}
	
	public static interface WValueListener
	{
		void accept(WValue wValue);
	}

}
