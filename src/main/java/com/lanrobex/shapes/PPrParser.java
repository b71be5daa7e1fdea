/*
 * Parses paragraph properties by dispatching on the child element's name. The first matching name
 * in a long if-else chain creates a fresh handler for that child, and handleStart passes the
 * element to it. That handler later calls one of the accept methods here, and each accept appends
 * its node to one ParagraphPropertiesNode built in the constructor. The node goes to the
 * PPrListener from onClose, so the listener sees it only after the children have reported. A
 * nested rPr is parsed by a complete RunPropsParser, which reports its finished node back the same
 * way.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects one pPr element into a ParagraphPropertiesNode. Each recognised child element goes to its
 * own handler, which reports back through one of the listener callbacks below; the finished node
 * is handed on in finish.
 */
public final class PPrParser extends WordElementHandler implements ValueElement.ValueListener, CnfStyleHandler.CnfStyleListener, FramePrHandler.FramePrListener, NumPrHandler.Listener, IndentHandler.Listener, JustificationHandler.Listener, OnOffParser.ValueListener, BordersHandler.BordersListener, ParagraphPropertiesChangeHandler.ParagraphPropertiesChangeListener, RunPropsParser.RunPropsListener, SectionPropertiesWithChangeParser.SectionPropertiesWithChangeListener, ShadingParser.ShadingListener, ParagraphSpacingParser.Listener, StringValParser.Listener, TabsElement.TabsConsumer, TextAlignmentParser.TextAlignmentListener, TextDirectionParser.TextDirectionListener, TextboxTightWrapParser.TextboxTightWrapListener
{
	
	public interface PPrListener
	{
		public void acceptParaProps(ParagraphPropertiesNode props);
	}
	
	private PPrListener listener;
	/**
	 * Filled across the child callbacks of one pPr element; each element needs its own parser
	 * instance.
	 */
	private ParagraphPropertiesNode props;
	
	/**
	 * The listener is stored without a null check; a null listener fails with NullPointerException
	 * only when onClose calls it.
	 */
	public PPrParser(PPrListener listener)
	{
		super("pPr");
		this.listener = listener;
		this.props = new ParagraphPropertiesNode();
		this.props.setName("pPr");
	}
	
	@Override
	public void onClose(XmlParserBase docparser) throws XmlParseException
	{
		super.onClose(docparser);
		// Called after super.onClose returns, so the children reported during the element are
		// already in props.
		listener.acceptParaProps(props);
	}
	
	@Override
	public void onStart(String uri, Attributes atts, XmlParserBase docparser) throws XmlParseException
	{
		// pPr's own attributes are not read; only its children add anything.
		super.onStart(uri, atts, docparser);
	}

	@Override
	public void startElement(XmlParserBase docparser, String uri, Attributes atts) throws SAXException
	{
		// The local name comes from resolveName rather than from stripPrefix with a namespace id,
		// as in the handlers built with -1000.
		String name = resolveName(uri, docparser);
		
		// Branches are tested in order and equals compares case-sensitively, so a name such as
		// PStyle matches nothing and falls through to skipElement.
		if("pStyle".equals(name))
		{
			handleStart(new StringValParser(this, "pStyle"), docparser, uri, atts);
		}
		else if("keepNext".equals(name))
		{
			// On/off flags all go through OnOffParser and come back through the same callback,
			// distinguished only by the name given here.
			handleStart(new OnOffParser(this, "keepNext"), docparser, uri, atts);
		}
		else if("keepLines".equals(name))
		{
			handleStart(new OnOffParser(this, "keepLines"), docparser, uri, atts);
		}
		else if("pageBreakBefore".equals(name))
		{
			handleStart(new OnOffParser(this, "pageBreakBefore"), docparser, uri, atts);
		}
		else if("framePr".equals(name))
		{
			// Every handler gets this parser as its listener, so whatever it builds ends up in the
			// same props node.
			handleStart(new FramePrHandler(this), docparser, uri, atts);
		}
		else if("widowControl".equals(name))
		{
			handleStart(new OnOffParser(this, "widowControl"), docparser, uri, atts);
		}
		else if("numPr".equals(name))
		{
			handleStart(new NumPrHandler(this), docparser, uri, atts);
		}
		else if("suppressLineNumbers".equals(name))
		{
			handleStart(new OnOffParser(this, "suppressLineNumbers"), docparser, uri, atts);
		}
		else if("pBdr".equals(name))
		{
			handleStart(new BordersHandler(this), docparser, uri, atts);
		}
		else if("shd".equals(name))
		{
			handleStart(new ShadingParser(this), docparser, uri, atts);
		}
		else if("tabs".equals(name))
		{
			handleStart(new TabsElement(this), docparser, uri, atts);
		}
		else if("suppressAutoHyphens".equals(name))
		{
			handleStart(new OnOffParser(this, "suppressAutoHyphens"), docparser, uri, atts);
		}
		else if("kinsoku".equals(name))
		{
			handleStart(new OnOffParser(this, "kinsoku"), docparser, uri, atts);
		}
		else if("wordWrap".equals(name))
		{
			handleStart(new OnOffParser(this, "wordWrap"), docparser, uri, atts);
		}
		else if("overflowPunct".equals(name))
		{
			handleStart(new OnOffParser(this, "overflowPunct"), docparser, uri, atts);
		}
		else if("topLinePunct".equals(name))
		{
			handleStart(new OnOffParser(this, "topLinePunct"), docparser, uri, atts);
		}
		else if("autoSpaceDE".equals(name))
		{
			handleStart(new OnOffParser(this, "autoSpaceDE"), docparser, uri, atts);
		}
		else if("autoSpaceDN".equals(name))
		{
			handleStart(new OnOffParser(this, "autoSpaceDN"), docparser, uri, atts);
		}
		else if("bidi".equals(name))
		{
			handleStart(new OnOffParser(this, "bidi"), docparser, uri, atts);
		}
		else if("adjustRightInd".equals(name))
		{
			handleStart(new OnOffParser(this, "adjustRightInd"), docparser, uri, atts);
		}
		else if("snapToGrid".equals(name))
		{
			handleStart(new OnOffParser(this, "snapToGrid"), docparser, uri, atts);
		}
		else if("spacing".equals(name))
		{
			// Paragraph spacing goes to ParagraphSpacingParser; inside rPr the same element name
			// goes to SpacingParser instead, because each parent dispatches on its own chain.
			handleStart(new ParagraphSpacingParser(this), docparser, uri, atts);
		}
		else if("ind".equals(name))
		{
			handleStart(new IndentHandler(this), docparser, uri, atts);
		}
		else if("contextualSpacing".equals(name))
		{
			handleStart(new OnOffParser(this, "contextualSpacing"), docparser, uri, atts);
		}
		else if("mirrorIndents".equals(name))
		{
			handleStart(new OnOffParser(this, "mirrorIndents"), docparser, uri, atts);
		}
		else if("suppressOverlap".equals(name))
		{
			handleStart(new OnOffParser(this, "suppressOverlap"), docparser, uri, atts);
		}
		else if("jc".equals(name))
		{
			handleStart(new JustificationHandler(this), docparser, uri, atts);
		}
		else if("textDirection".equals(name))
		{
			handleStart(new TextDirectionParser(this), docparser, uri, atts);
		}
		else if("textAlignment".equals(name))
		{
			handleStart(new TextAlignmentParser(this), docparser, uri, atts);
		}
		else if("textboxTightWrap".equals(name))
		{
			handleStart(new TextboxTightWrapParser(this), docparser, uri, atts);
		}
		else if("outlineLvl".equals(name))
		{
			// outlineLvl and divId use ValueElement rather than OnOffParser, so they arrive
			// through a different callback.
			handleStart(new ValueElement(this, "outlineLvl"), docparser, uri, atts);
		}
		else if("divId".equals(name))
		{
			handleStart(new ValueElement(this, "divId"), docparser, uri, atts);
		}
		else if("cnfStyle".equals(name))
		{
			handleStart(new CnfStyleHandler(this), docparser, uri, atts);
		}
		else if("rPr".equals(name))
		{
			// The finished ParagraphMarkRunProps of the nested parser comes back through
			// acceptRunProps.
			handleStart(new RunPropsParser(this), docparser, uri, atts);
		}
		else if("sectPr".equals(name))
		{
			handleStart(new SectionPropertiesWithChangeParser(this), docparser, uri, atts);
		}
		else if("pPrChange".equals(name))
		{
			// Whatever this handler reports is added with addChild like every other child, so
			// nothing collected earlier is replaced.
			handleStart(new ParagraphPropertiesChangeHandler(this), docparser, uri, atts);
		}
		else
		{
			// Any name not listed above is passed to skipElement and leaves props unchanged.
			docparser.skipElement();
		}
	}
	
	
	/**
	 * Each accept below appends in the order handlers report, which follows the order of the child
	 * elements. This class does no de-duplication, so a repeated child is parsed and appended
	 * again.
	 */
	@Override
	public void accept(StringValueNode field)
	{
		props.addChild(field);
	}

	/**
	 * Overloads are picked by the argument's static type, so the node class a handler produces
	 * decides which accept runs.
	 */
	@Override
	public void accept(BidiVisualValue visual)
	{
		props.addChild(visual);
	}

	@Override
	public void accept(FramePr pr)
	{
		props.addChild(pr);
	}

	@Override
	public void accept(NumPr pr)
	{
		props.addChild(pr);
	}

	@Override
	public void accept(ParagraphBorders borders)
	{
		props.addChild(borders);
	}

	@Override
	public void accept(ShadingNode border)
	{
		props.addChild(border);
	}

	@Override
	public void accept(ParagraphSpacingNode child)
	{
		props.addChild(child);
	}
	
	@Override
	public void accept(Indent indent)
	{
		props.addChild(indent);
	}

	@Override
	public void accept(TabsNode child)
	{
		props.addChild(child);
	}

	@Override
	public void accept(JustificationNode just)
	{
		props.addChild(just);
	}

	@Override
	public void accept(TextDirectionValue background)
	{
		props.addChild(background);
	}

	@Override
	public void accept(TextAlignmentValue child)
	{
		props.addChild(child);
	}

	@Override
	public void accept(TextboxTightWrapValue wrap)
	{
		props.addChild(wrap);
	}

	@Override
	public void accept(DecimalNumberNode span)
	{
		props.addChild(span);
	}

	@Override
	public void accept(CnfStyleValue shading)
	{
		props.addChild(shading);
	}

	@Override
	public void acceptRunProps(ParagraphMarkRunProps style)
	{
		props.addChild(style);
	}

	/**
	 * The parameter shadows the field, so this.props is needed to reach the node being built.
	 */
	@Override
	public void accept(SectionPropertiesWithChange props)
	{
		this.props.addChild(props);
	}

	@Override
	public void accept(ParagraphPropertiesChangeNode style)
	{
		props.addChild(style);
	}

}
