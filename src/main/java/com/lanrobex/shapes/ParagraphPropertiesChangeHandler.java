/*
 * Records one pPrChange element. onStart copies its id, author and date attributes onto a
 * ParagraphPropertiesChangeNode. A nested pPr is parsed by ParagraphPropertiesHandler, whose
 * StyleParagraphProperties result is added as a child, and any other child is skipped. The
 * finished node goes to the listener from onClose.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Records a pPrChange element, taking its attributes and the properties of its nested pPr into one
 * ParagraphPropertiesChangeNode.
 */
public final class ParagraphPropertiesChangeHandler extends WordElementHandler
		implements ParagraphPropertiesHandler.ParagraphPropertiesListener
{
	public static abstract interface ParagraphPropertiesChangeListener
	{
		public abstract void accept(ParagraphPropertiesChangeNode style);
	}

	private ParagraphPropertiesChangeNode change;

	private ParagraphPropertiesChangeListener listener;

	public ParagraphPropertiesChangeHandler(
			ParagraphPropertiesChangeListener listener)
	{
		super("pPrChange");
		this.listener = listener;
		this.change = new ParagraphPropertiesChangeNode();
		this.change.setName("pPrChange");
	}

	@Override
	public final void onClose(XmlParserBase parser)
			throws XmlParseException
	{
		super.onClose(parser);
		// Called after super.onClose. The nested pPr handler delivers at its own close, which
		// comes before this one, so its properties are already attached.
		this.listener.accept(this.change);
	}

	@Override
	public final void onStart(String name, Attributes attributes,
			XmlParserBase parser) throws XmlParseException
	{
		super.onStart(name, attributes, parser);
		// The prefix comes from namespace entry -1. For example, with "w:" the first lookup is
		// "w:id".
		ElementInfo namespace = parser.findNamespaceById(-1);
		String prefix = namespace.prefix;
		String id = attributes
				.getValue(new StringBuilder(String.valueOf(prefix))
						.append("id").toString());
		if (id != null)
		{
			// The three attributes land in fields with different names: id goes to type, author
			// goes to styleId, and date goes to name. Absent attributes leave the defaults.
			this.change.type = id;
		}
		String author = attributes.getValue(new StringBuilder(String
				.valueOf(prefix)).append("author").toString());
		if (author != null)
		{
			this.change.styleId = author;
		}
		String date = attributes.getValue(new StringBuilder(String
				.valueOf(prefix)).append("date").toString());
		if (date != null)
		{
			this.change.name = date;
		}
	}

	@Override
	public final void startElement(XmlParserBase parser, String uri,
			Attributes attributes) throws SAXException
	{
		String localName = resolveName(uri, parser);
		// pPr is the only child read here. Every other child is skipped, together with whatever it
		// contains.
		if ("pPr".equals(localName))
		{
			ParagraphPropertiesHandler handler = new ParagraphPropertiesHandler(
					this);
			handleStart(handler, parser, uri, attributes);
		}
		else
		{
			parser.skipElement();
		}
	}

	@Override
	public final void accept(StyleParagraphProperties object)
	{
		this.change.addChild(object);
	}
}
