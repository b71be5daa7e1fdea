/*
 * Parses run properties by dispatching on each child element's name. Every recognised child gets a
 * new handler through handleStart, and that handler reports a node back to one of the accept
 * methods. Each accept appends the node to one ParagraphMarkRunProps built in the constructor;
 * revision marks, fonts, toggles, sizes, colours, borders, shading, language and layout all take
 * this path. The node reaches the RunPropsListener from onClose, after the children have reported.
 * PPrParser uses this class for an rPr nested inside pPr.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects one run-properties element into a ParagraphMarkRunProps named rPr. Recognised children are delegated
 * to their own handlers, which report back through the accept callbacks; the result goes to the
 * listener in finish.
 */
public final class RunPropsParser extends WordElementHandler implements EastAsianLayoutElement.EastAsianLayoutListener, WordmlBorderHandler.BorderListener, ColorHandler.ColorListener, HighlightParser.HighlightListener, ValParser.ValListener, EmphasisParser.Listener, FitTextParser.Listener, RFontsHandler.RFontsListener, LangHandler.Listener, OnOffParser.ValueListener, RunPropertiesChangeParser.RunPropertiesChangeListener, ShadingParser.ShadingListener, PositionParser.PositionListener, SpacingParser.SpacingListener, StringValParser.Listener, EffectParser.EffectListener, WValueParser.WValueListener, RevisionMarkParser.RevisionMarkListener, UnderlineParser.UnderlineCallback, VertAlignHandler.VertAlignCallback
{
	
	public interface RunPropsListener
	{
		public void acceptRunProps(ParagraphMarkRunProps props);
	}
	
	/**
	 * Stored without a null check; a null value fails only when onClose calls it.
	 */
	private RunPropsListener listener;
	private ParagraphMarkRunProps props;
	
	public RunPropsParser(RunPropsListener listener)
	{
		// The name passed to the base class is paraRPr, while the node built below is named rPr.
		super("paraRPr");
		this.listener = listener;
		this.props = new ParagraphMarkRunProps();
		// A new ParagraphMarkRunProps per instance, so one RunPropsParser must not be reused across two elements.
		this.props.setName("rPr");
	}
	
	@Override
	public void onClose(XmlParserBase docparser) throws XmlParseException
	{
		super.onClose(docparser);
		// Called after super.onClose returns, so props already holds every child reported during
		// the element.
		listener.acceptRunProps(props);
	}
	
	@Override
	public void onStart(String uri, Attributes atts, XmlParserBase docparser) throws XmlParseException
	{
		// No attributes of the element itself are read.
		super.onStart(uri, atts, docparser);
	}

	@Override
	public void startElement(XmlParserBase docparser, String uri, Attributes atts) throws SAXException
	{
		// The first matching branch wins, and names compare exactly and case-sensitively.
		String name = resolveName(uri, docparser);
		
		if("ins".equals(name))
		{
			// The four revision marks share RevisionMarkParser and differ only in the name passed.
			// ins, del, moveFrom and moveTo are told apart by that name, not by handler type.
			handleStart(new RevisionMarkParser(this, "ins"), docparser, uri, atts);
		}
		else if("del".equals(name))
		{
			handleStart(new RevisionMarkParser(this, "del"), docparser, uri, atts);
		}
		else if("moveFrom".equals(name))
		{
			handleStart(new RevisionMarkParser(this, "moveFrom"), docparser, uri, atts);
		}
		else if("moveTo".equals(name))
		{
			handleStart(new RevisionMarkParser(this, "moveTo"), docparser, uri, atts);
		}
		else if("rStyle".equals(name))
		{
			handleStart(new StringValParser(this, "rStyle"), docparser, uri, atts);
		}
		else if("rFonts".equals(name))
		{
			handleStart(new RFontsHandler(this), docparser, uri, atts);
		}
		else if("b".equals(name))
		{
			// Toggle properties (bold, italic, caps, strike, hidden text and so on) all use
			// OnOffParser and come back through the same callback, keyed by the element name.
			handleStart(new OnOffParser(this, "b"), docparser, uri, atts);
		}
		else if("bCs".equals(name))
		{
			handleStart(new OnOffParser(this, "bCs"), docparser, uri, atts);
		}
		else if("i".equals(name))
		{
			handleStart(new OnOffParser(this, "i"), docparser, uri, atts);
		}
		else if("iCs".equals(name))
		{
			handleStart(new OnOffParser(this, "iCs"), docparser, uri, atts);
		}
		else if("caps".equals(name))
		{
			handleStart(new OnOffParser(this, "caps"), docparser, uri, atts);
		}
		else if("smallCaps".equals(name))
		{
			handleStart(new OnOffParser(this, "smallCaps"), docparser, uri, atts);
		}
		else if("strike".equals(name))
		{
			handleStart(new OnOffParser(this, "strike"), docparser, uri, atts);
		}
		else if("dstrike".equals(name))
		{
			handleStart(new OnOffParser(this, "dstrike"), docparser, uri, atts);
		}
		else if("outline".equals(name))
		{
			handleStart(new OnOffParser(this, "outline"), docparser, uri, atts);
		}
		else if("shadow".equals(name))
		{
			handleStart(new OnOffParser(this, "shadow"), docparser, uri, atts);
		}
		else if("emboss".equals(name))
		{
			handleStart(new OnOffParser(this, "emboss"), docparser, uri, atts);
		}
		else if("imprint".equals(name))
		{
			handleStart(new OnOffParser(this, "imprint"), docparser, uri, atts);
		}
		else if("noProof".equals(name))
		{
			handleStart(new OnOffParser(this, "noProof"), docparser, uri, atts);
		}
		else if("snapToGrid".equals(name))
		{
			handleStart(new OnOffParser(this, "snapToGrid"), docparser, uri, atts);
		}
		else if("vanish".equals(name))
		{
			handleStart(new OnOffParser(this, "vanish"), docparser, uri, atts);
		}
		else if("webHidden".equals(name))
		{
			handleStart(new OnOffParser(this, "webHidden"), docparser, uri, atts);
		}
		else if("color".equals(name))
		{
			// Run colour uses ColorHandler, which is separate from the ColorChoiceParser used for
			// pattern fill colours.
			handleStart(new ColorHandler(this), docparser, uri, atts);
		}
		else if("spacing".equals(name))
		{
			// Run spacing goes to SpacingParser; under pPr the same name goes to
			// ParagraphSpacingParser.
			handleStart(new SpacingParser(this), docparser, uri, atts);
		}
		else if("w".equals(name))
		{
			// w is matched here as a child element name, not as an attribute.
			handleStart(new WValueParser(this), docparser, uri, atts);
		}
		else if("kern".equals(name))
		{
			// kern, sz and szCs use ValParser, not OnOffParser, so their values arrive through a
			// different callback.
			handleStart(new ValParser(this, "kern"), docparser, uri, atts);
		}
		else if("position".equals(name))
		{
			handleStart(new PositionParser(this), docparser, uri, atts);
		}
		else if("sz".equals(name))
		{
			handleStart(new ValParser(this, "sz"), docparser, uri, atts);
		}
		else if("szCs".equals(name))
		{
			handleStart(new ValParser(this, "szCs"), docparser, uri, atts);
		}
		else if("highlight".equals(name))
		{
			handleStart(new HighlightParser(this), docparser, uri, atts);
		}
		else if("u".equals(name))
		{
			handleStart(new UnderlineParser(this), docparser, uri, atts);
		}
		else if("effect".equals(name))
		{
			handleStart(new EffectParser(this), docparser, uri, atts);
		}
		else if("bdr".equals(name))
		{
			// bdr is handled by WordmlBorderHandler with its own name as the tag.
			handleStart(new WordmlBorderHandler(this, "bdr"), docparser, uri, atts);
		}
		else if("shd".equals(name))
		{
			// Uses the same ShadingParser as paragraph shading in PPrParser; both parents accept a
			// ShadingNode.
			handleStart(new ShadingParser(this), docparser, uri, atts);
		}
		else if("fitText".equals(name))
		{
			handleStart(new FitTextParser(this), docparser, uri, atts);
		}
		else if("vertAlign".equals(name))
		{
			handleStart(new VertAlignHandler(this), docparser, uri, atts);
		}
		else if("rtl".equals(name))
		{
			// rtl and cs are also toggles keyed by element name, handled the same way as b and i.
			handleStart(new OnOffParser(this, "rtl"), docparser, uri, atts);
		}
		else if("cs".equals(name))
		{
			handleStart(new OnOffParser(this, "cs"), docparser, uri, atts);
		}
		else if("em".equals(name))
		{
			handleStart(new EmphasisParser(this), docparser, uri, atts);
		}
		else if("lang".equals(name))
		{
			handleStart(new LangHandler(this), docparser, uri, atts);
		}
		else if("eastAsianLayout".equals(name))
		{
			handleStart(new EastAsianLayoutElement(this), docparser, uri, atts);
		}
		else if("specVanish".equals(name))
		{
			handleStart(new OnOffParser(this, "specVanish"), docparser, uri, atts);
		}
		else if("oMath".equals(name))
		{
			handleStart(new OnOffParser(this, "oMath"), docparser, uri, atts);
		}
		else if("rPrChange".equals(name))
		{
			// rPrChange gets its own parser, and its result is appended as one more child beside
			// the current properties.
			handleStart(new RunPropertiesChangeParser(this), docparser, uri, atts);
		}
		else
		{
			// Names outside this list, including an unsupported or misspelled one, are skipped and
			// leave props unchanged.
			docparser.skipElement();
		}
	}

	/**
	 * Each accept below appends in reporting order, which tracks the order of the children.
	 * Nothing is replaced or merged here, so a repeated b or sz is reported and appended again.
	 */
	@Override
	public void accept(RevisionMark range)
	{
		props.addChild(range);
	}

	@Override
	public void accept(StringValueNode field)
	{
		props.addChild(field);
	}

	/**
	 * Overloads are picked by the argument's static type, so the handler's node class, not the
	 * element name, decides which accept runs.
	 */
	@Override
	public void accept(RunFontsNode size)
	{
		props.addChild(size);
	}

	@Override
	public void accept(BidiVisualValue visual)
	{
		props.addChild(visual);
	}

	@Override
	public void accept(RunColor color)
	{
		props.addChild(color);
	}

	@Override
	public void accept(RunSpacingNode highlight)
	{
		props.addChild(highlight);
	}

	@Override
	public void accept(WValue just)
	{
		props.addChild(just);
	}

	@Override
	public void accept(HpsMeasureNode box)
	{
		props.addChild(box);
	}
	
	@Override
	public void accept(RunPositionNode child)
	{
		props.addChild(child);
	}

	@Override
	public void accept(HighlightNode value)
	{
		props.addChild(value);
	}

	@Override
	public void accept(UnderlineNode language)
	{
		props.addChild(language);
	}

	@Override
	public void accept(EffectValue em)
	{
		props.addChild(em);
	}
	
	@Override
	public void accept(WordmlBorder edge)
	{
		props.addChild(edge);
	}

	@Override
	public void accept(ShadingNode border)
	{
		props.addChild(border);
	}

	@Override
	public void accept(FitTextNode effect)
	{
		props.addChild(effect);
	}

	@Override
	public void accept(RunVerticalAlignNode bdr)
	{
		props.addChild(bdr);
	}

	@Override
	public void accept(EmphasisMark fitText)
	{
		props.addChild(fitText);
	}

	@Override
	public void accept(LanguageNode layout)
	{
		props.addChild(layout);
	}

	@Override
	public void accept(EastAsianLayoutNode frame)
	{
		props.addChild(frame);
	}

	@Override
	public void accept(RunPropertiesChangeNode fonts)
	{
		props.addChild(fonts);
	}
	
}
