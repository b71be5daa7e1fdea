/*
 * Reads the id, author, date and original attributes of a numberingChange element into a
 * NumberingChange and reports it to the listener from onStart, when the element opens.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class NumberingChangeParser extends WordElementHandler {

	public NumberingChangeParser(NumberingChangeListener listener) {
		super("numberingChange");
		this.listener = listener;
		
		this.change = new NumberingChange();
		this.change.setName("numberingChange");
	}

	private NumberingChange change;
	
	private NumberingChangeListener listener;

	@Override
	public void onStart(String localName, Attributes attributes,
			XmlParserBase context) throws XmlParseException 
	{
		super.onStart(localName, attributes, context);
		
		// Every lookup uses the prefix of the namespace with id -1, so the attributes must carry
		// that prefix to be found; an absent attribute is skipped and its field keeps its earlier
		// value.
		ElementInfo namespace = context.findNamespaceById(-1);
		String prefix = namespace.prefix;
		
		String id = attributes.getValue(prefix + "id");
		if (id != null)
		{
			change.id = (id);
		}
		
		String author = attributes.getValue(prefix + "author");
		if (author != null)
		{
			change.author = (author);
		}
		
		String date = attributes.getValue(prefix + "date");
		if (date != null)
		{
			change.date = (date);
		}
		
		String original = attributes.getValue(prefix + "original");
		if (original != null)
		{
			change.original = (original);
		}
		
		// All four values stay raw strings; nothing here parses or checks date or original.
		listener.accept(change);
	}

	public static interface NumberingChangeListener 
	{
		void accept(NumberingChange numberingChange);
	}
}
