/*
 * Builds a RevisionMark for an element whose local name the caller chooses, such as cellIns or
 * del, fills id, author and date from its prefixed attributes, and reports the mark from onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class RevisionMarkParser extends WordElementHandler {

	/**
	 * localName is both the element name given to the base handler and the name set on the mark,
	 * so one class serves several revision elements, and only that name tells their marks apart.
	 */
	public RevisionMarkParser(RevisionMarkListener listener, String localName) {
		super(localName);
		this.listener = listener;
		
		this.revision = new RevisionMark();
		this.revision.setName(localName);
	}

	private RevisionMark revision;
	
	private RevisionMarkListener listener;

	@Override
	public void onStart(String localName, Attributes attributes,
			XmlParserBase context) throws XmlParseException 
	{
		super.onStart(localName, attributes, context);
		
		// A missing attribute is skipped, leaving that field as the constructor set it; the mark
		// is still reported.
		ElementInfo namespace = context.findNamespaceById(-1);
		String prefix = namespace.prefix;
		
		String id = attributes.getValue(prefix + "id");
		if (id != null)
		{
			revision.id = (id);
		}
		
		String author = attributes.getValue(prefix + "author");
		if (author != null)
		{
			revision.author = (author);
		}
		
		String date = attributes.getValue(prefix + "date");
		if (date != null)
		{
			revision.date = (date);
		}
		
		listener.accept(revision);
	}

	public static interface RevisionMarkListener 
	{
		void accept(RevisionMark revisionMark);
	}
}
