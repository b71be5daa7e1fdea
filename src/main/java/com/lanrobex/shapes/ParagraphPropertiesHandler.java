package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the children of a pPr element into a StyleParagraphProperties and delivers it when the
 * element ends.
 */
public final class ParagraphPropertiesHandler extends WordElementHandler
		implements ValueElement.ValueListener,
		CnfStyleHandler.CnfStyleListener, FramePrHandler.FramePrListener,
		NumPrHandler.Listener, IndentHandler.Listener,
		JustificationHandler.Listener, ValueHandler2.ValueListener,
		BordersHandler.BordersListener, ShadingParser.ShadingListener,
		ParagraphSpacingParser.Listener, StringValParser.Listener, TabsElement.TabsConsumer,
		TextAlignmentParser.TextAlignmentListener,
		TextDirectionParser.TextDirectionListener,
		TextboxTightWrapParser.TextboxTightWrapListener
{
	public static abstract interface ParagraphPropertiesListener
	{
		public abstract void accept(StyleParagraphProperties properties);
	}

	private ParagraphPropertiesListener listener;

	private StyleParagraphProperties properties;

	public ParagraphPropertiesHandler(ParagraphPropertiesListener listener)
	{
		super("pPr");
		this.listener = listener;
		this.properties = new StyleParagraphProperties();
		// The element name is set up front, so it is already on the result before any child is
		// added.
		this.properties.setName("pPr");
	}

	@Override
	public final void onClose(XmlParserBase parser)
			throws XmlParseException
	{
		super.onClose(parser);
		// The base class finishes first, so every property child is attached before the listener
		// gets the object.
		this.listener.accept(this.properties);
	}

	@Override
	public final void onStart(String name, Attributes attributes,
			XmlParserBase parser) throws XmlParseException
	{
		// pPr has no attributes of its own that are read here, so only the base class handling
		// runs.
		super.onStart(name, attributes, parser);
	}

	@Override
	public final void startElement(XmlParserBase parser, String uri,
			Attributes attributes) throws SAXException
	{
		// Child names are matched against the main namespace. Unknown children are skipped with
		// their content instead of raising an error.
		String localName = resolveName(uri, parser);
		if ("pStyle".equals(localName))
		{
			// pStyle goes to StringValParser, and its result comes back through the IndentChild
			// overload.
			StringValParser handler = new StringValParser(this, "pStyle");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("keepNext".equals(localName))
		{
			// The single-value elements share ValueHandler2. Each instance gets the element name,
			// which ends up on the delivered BidiVisualValue, so the receiver can tell keepNext
			// from keepLines and the others.
			ValueHandler2 handler = new ValueHandler2(this,
					"keepNext");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("keepLines".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"keepLines");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("pageBreakBefore".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"pageBreakBefore");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("framePr".equals(localName))
		{
			FramePrHandler handler = new FramePrHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("widowControl".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"widowControl");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("numPr".equals(localName))
		{
			NumPrHandler handler = new NumPrHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("suppressLineNumbers".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"suppressLineNumbers");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("pBdr".equals(localName))
		{
			BordersHandler handler = new BordersHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("shd".equals(localName))
		{
			ShadingParser handler = new ShadingParser(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("tabs".equals(localName))
		{
			TabsElement handler = new TabsElement(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("suppressAutoHyphens".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"suppressAutoHyphens");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("kinsoku".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this, "kinsoku");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("wordWrap".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this, "wordWrap");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("overflowPunct".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"overflowPunct");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("topLinePunct".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"topLinePunct");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("autoSpaceDE".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"autoSpaceDE");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("autoSpaceDN".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"autoSpaceDN");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("bidi".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this, "bidi");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("adjustRightInd".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"adjustRightInd");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("snapToGrid".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"snapToGrid");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("spacing".equals(localName))
		{
			ParagraphSpacingParser handler = new ParagraphSpacingParser(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("ind".equals(localName))
		{
			IndentHandler handler = new IndentHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("contextualSpacing".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"contextualSpacing");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("mirrorIndents".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"mirrorIndents");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("suppressOverlap".equals(localName))
		{
			ValueHandler2 handler = new ValueHandler2(this,
					"suppressOverlap");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("jc".equals(localName))
		{
			JustificationHandler handler = new JustificationHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("textDirection".equals(localName))
		{
			TextDirectionParser handler = new TextDirectionParser(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("textAlignment".equals(localName))
		{
			TextAlignmentParser handler = new TextAlignmentParser(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("textboxTightWrap".equals(localName))
		{
			TextboxTightWrapParser handler = new TextboxTightWrapParser(
					this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("outlineLvl".equals(localName))
		{
			// outlineLvl and divId use ValueElement instead, so their results come through a
			// different listener interface from the ValueHandler2 elements.
			ValueElement handler = new ValueElement(this, "outlineLvl");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("divId".equals(localName))
		{
			ValueElement handler = new ValueElement(this, "divId");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("cnfStyle".equals(localName))
		{
			CnfStyleHandler handler = new CnfStyleHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else
		{
			parser.skipElement();
		}
	}

	/**
	 * Every overload appends to the same properties object, so children keep the order in which
	 * their handlers report them.
	 */
	@Override
	public final void accept(FieldInstruction object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(BidiVisualValue object)
	{
		// Results from every ValueHandler2 child land here, one object per element, whatever the
		// element name.
		this.properties.addChild(object);
	}

	@Override
	public final void accept(NumPr object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(FramePr object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(ParagraphBorders object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(TableBordersValue object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(IndentChild object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(Indent object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(JustificationNode object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(TextDirectionValue object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(TextAlignmentValue object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(TextboxTightWrapValue object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(TableWidthValue object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(CnfStyleValue object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(ContextualChild object)
	{
		this.properties.addChild(object);
	}
}
