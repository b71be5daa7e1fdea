/*
 * Captures an element's xml space attribute and its text in an XmlSpaceValue. The value is
 * reported only in onClose, so all of the text has been gathered first.
 */
package com.lanrobex.shapes;

import java.nio.CharBuffer;

import org.xml.sax.Attributes;

public final class XmlSpaceParser extends WordElementHandler {

	public XmlSpaceParser(XmlSpaceListener listener, String localName) {
		super(localName);
		this.listener = listener;
		
		this.space = new XmlSpaceValue();
		this.space.setName(localName);
	}

	private XmlSpaceValue space;
	
	private XmlSpaceListener listener;

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		
		listener.accept(space);
	}

	@Override
	public void onStart(String localName, Attributes attributes,
			XmlParserBase context) throws XmlParseException 
	{
		super.onStart(localName, attributes, context);
		
		String prefix;
		// When no namespace is registered under id -11, the literal "xml:" prefix is used, so the
		// lookup key becomes "xml:space".
		if (context.findNamespaceById(-11) != null)
		{
			ElementInfo namespace = context.findNamespaceById(-11);
			prefix = namespace.prefix;
		}
		else
		{
			// no registered xml namespace: use the default prefix
			prefix = "xml:";
		}
		
		String val = attributes.getValue(prefix + "space");
		if (val != null)
		{
			space.space = val;
		}
	}

	@Override
	public void onCharacters(char[] ch, int start, int length)
			throws XmlParseException 
	{
		CharBuffer cb = CharBuffer.wrap(ch, start, length);
		
		// SAX may deliver one run of text in several calls, so each chunk is appended: chunks "ab"
		// and "c" give "abc". text stays null if the element has no characters.
		space.text = space.text == null ? cb.toString() : space.text + cb.toString();
	}

	
	
	public static interface XmlSpaceListener {
		
		void accept(XmlSpaceValue xmlSpaceValue);
	}

}
