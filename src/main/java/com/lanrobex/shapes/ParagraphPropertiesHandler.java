/*
 * Builds a StyleParagraphProperties node from one pPr element. The pPr element's own attributes
 * are not read. startElement chooses a handler for each known child property element and passes
 * this object as its listener, so each handler's result returns through one of the accept
 * overloads, which add it to the shared node. The node goes to the listener from onClose.
 * ParagraphPropertiesChangeHandler uses this class for the pPr inside pPrChange.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ParagraphPropertiesHandler extends WordElementHandler
		implements ValueElement.ValueListener,
		CnfStyleHandler.CnfStyleListener, FramePrHandler.FramePrListener,
		NumPrHandler.Listener, IndentHandler.Listener,
		JustificationHandler.Listener, OnOffParser.ValueListener,
		BordersHandler.BordersListener, ShadingParser.ShadingListener,
		ParagraphSpacingParser.Listener, StringValParser.Listener, TabsElement.TabsConsumer,
		TextAlignmentParser.TextAlignmentListener,
		TextDirectionParser.TextDirectionListener,
		TextboxTightWrapParser.TextboxTightWrapListener
{
	public static abstract interface ParagraphPropertiesListener
	{
		/**
		 * Receives the finished properties; the only call to it is in onClose.
		 */
		public abstract void accept(StyleParagraphProperties properties);
	}

	private ParagraphPropertiesListener listener;

	/**
	 * The node under construction. Every callback adds to it, and onClose hands it over without
	 * copying.
	 */
	private StyleParagraphProperties properties;

	public ParagraphPropertiesHandler(ParagraphPropertiesListener listener)
	{
		super("pPr");
		this.listener = listener;
		this.properties = new StyleParagraphProperties();
		this.properties.setName("pPr");
	}

	@Override
	public final void onClose(XmlParserBase parser)
			throws XmlParseException
	{
		super.onClose(parser);
		// Called after super.onClose. OnOffParser children deliver at their start tag, and
		// BordersHandler delivers at its own close, so both kinds of result are already in the
		// node by now.
		this.listener.accept(this.properties);
	}

	@Override
	public final void onStart(String name, Attributes attributes,
			XmlParserBase parser) throws XmlParseException
	{
		// Only the base start handling runs here, so no attribute of pPr itself reaches the node.
		super.onStart(name, attributes, parser);
	}

	@Override
	public final void startElement(XmlParserBase parser, String uri,
			Attributes attributes) throws SAXException
	{
		// The first name that matches picks the handler. An unlisted child is skipped and
		// contributes nothing.
		String localName = resolveName(uri, parser);
		if ("pStyle".equals(localName))
		{
			// pStyle goes to StringValParser, and its result comes back through the ParagraphSpacingNode
			// overload.
			StringValParser handler = new StringValParser(this, "pStyle");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("keepNext".equals(localName))
		{
			// The single-value elements share OnOffParser. Each instance gets the element name,
			// which ends up on the delivered BidiVisualValue, so the receiver can tell keepNext
			// from keepLines and the others.
			OnOffParser handler = new OnOffParser(this,
					"keepNext");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("keepLines".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this,
					"keepLines");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("pageBreakBefore".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this,
					"pageBreakBefore");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("framePr".equals(localName))
		{
			// framePr, numPr, spacing, ind, jc, textDirection, textAlignment, textboxTightWrap and
			// cnfStyle each have a dedicated handler, each reporting through its own overload.
			FramePrHandler handler = new FramePrHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("widowControl".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this,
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
			OnOffParser handler = new OnOffParser(this,
					"suppressLineNumbers");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("pBdr".equals(localName))
		{
			// BordersHandler reports one ParagraphBorders when pBdr closes. It holds a child for
			// each top, left, bottom, right, between or bar element that was present.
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
			OnOffParser handler = new OnOffParser(this,
					"suppressAutoHyphens");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("kinsoku".equals(localName))
		{
			// For example, a prefixed val of "0" on kinsoku yields a BidiVisualValue named kinsoku
			// with value "0". With no val attribute, the value keeps its default.
			OnOffParser handler = new OnOffParser(this, "kinsoku");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("wordWrap".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this, "wordWrap");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("overflowPunct".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this,
					"overflowPunct");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("topLinePunct".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this,
					"topLinePunct");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("autoSpaceDE".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this,
					"autoSpaceDE");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("autoSpaceDN".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this,
					"autoSpaceDN");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("bidi".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this, "bidi");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("adjustRightInd".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this,
					"adjustRightInd");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("snapToGrid".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this,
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
			OnOffParser handler = new OnOffParser(this,
					"contextualSpacing");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("mirrorIndents".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this,
					"mirrorIndents");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("suppressOverlap".equals(localName))
		{
			OnOffParser handler = new OnOffParser(this,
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
			// different listener interface from the OnOffParser elements.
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
			// Skipped children leave no trace in the node.
			parser.skipElement();
		}
	}

	@Override
	public final void accept(StringValueNode object)
	{
		// Each overload calls addChild once per reported object, so the node's children follow the
		// order in which the child handlers report.
		this.properties.addChild(object);
	}

	@Override
	public final void accept(BidiVisualValue object)
	{
		// Results from every OnOffParser child land here, one object per element, whatever the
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
		// The borders arrive here as a single object, with the individual edges already inside it.
		this.properties.addChild(object);
	}

	@Override
	public final void accept(ShadingNode object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(ParagraphSpacingNode object)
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
	public final void accept(DecimalNumberNode object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(CnfStyleValue object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(TabsNode object)
	{
		// Tabs are added like every other property.
		this.properties.addChild(object);
	}
}
