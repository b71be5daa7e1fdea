package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Gathers the edges of a pBdr element and delivers them as one ParagraphBorders when the element
 * ends.
 */
public final class BordersHandler extends WordElementHandler implements
		WordmlBorderHandler.BorderListener
{
	public static abstract interface BordersListener
	{
		public abstract void accept(ParagraphBorders borders);
	}

	private ParagraphBorders borders;

	private BordersListener listener;

	public BordersHandler(BordersListener listener)
	{
		super("pBdr");
		this.listener = listener;
		this.borders = new ParagraphBorders();
		this.borders.setName("pBdr");
	}

	@Override
	public final void onClose(XmlParserBase parser)
			throws XmlParseException
	{
		// The base class finishes first, so every edge has already been added when the listener
		// receives the borders.
		super.onClose(parser);
		this.listener.accept(this.borders);
	}

	@Override
	public final void onStart(String name, Attributes attributes,
			XmlParserBase parser) throws XmlParseException
	{
		super.onStart(name, attributes, parser);
	}

	@Override
	public final void startElement(XmlParserBase parser, String uri,
			Attributes attributes) throws SAXException
	{
		String localName = resolveName(uri, parser);
		// Each of the six edge names gets its own WordmlBorderHandler tagged with that name. This tag
		// is what lets the receiver tell the edges apart, since they all arrive through the same
		// callback. Any other child is skipped along with its content.
		if ("top".equals(localName))
		{
			handleStart(new WordmlBorderHandler(this, "top"), parser, uri,
					attributes);
		}
		else if ("left".equals(localName))
		{
			handleStart(new WordmlBorderHandler(this, "left"), parser, uri,
					attributes);
		}
		else if ("bottom".equals(localName))
		{
			handleStart(new WordmlBorderHandler(this, "bottom"), parser, uri,
					attributes);
		}
		else if ("right".equals(localName))
		{
			handleStart(new WordmlBorderHandler(this, "right"), parser, uri,
					attributes);
		}
		else if ("between".equals(localName))
		{
			handleStart(new WordmlBorderHandler(this, "between"), parser, uri,
					attributes);
		}
		else if ("bar".equals(localName))
		{
			handleStart(new WordmlBorderHandler(this, "bar"), parser, uri,
					attributes);
		}
		else
		{
			parser.skipElement();
		}
	}

	@Override
	public final void accept(WordmlBorder object)
	{
		// No check is made here for a repeated edge name. Every reported edge is passed to
		// addChild in the order the edges arrive.
		this.borders.addChild(object);
	}
}
