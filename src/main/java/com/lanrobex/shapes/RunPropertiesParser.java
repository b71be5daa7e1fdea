/*
 * Turns the children of an rPr element, tracked changes in rPrChange included, into children of a
 * RunPropertiesNode. The order of calls is onStart, then one startElement per child, which starts
 * a new sub-parser with this object as its listener, then that sub-parser's accept callbacks, and
 * finally onClose. The rPr element's own attributes are not read, and any child whose resolved
 * name is not listed is skipped. Apart from the rPrChange branch and the use of addChild, the
 * dispatch is the same as in BasicRunPropertiesParser.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one RunPropertiesNode from an rPr element. Each recognised child goes to its own sub-parser,
 * which calls back into one of the accept methods below. The finished object reaches the listener
 * only when the element ends.
 */
final public class RunPropertiesParser extends WordElementHandler implements EastAsianLayoutElement.EastAsianLayoutListener, WordmlBorderHandler.BorderListener, ColorHandler.ColorListener, HighlightParser.HighlightListener, ValParser.ValListener, EmphasisParser.Listener, FitTextParser.Listener, RFontsHandler.RFontsListener, LangHandler.Listener, OnOffParser.ValueListener, RunPropertiesChangeParser.RunPropertiesChangeListener, ShadingParser.ShadingListener, PositionParser.PositionListener, SpacingParser.SpacingListener, StringValParser.Listener, EffectParser.EffectListener, WValueParser.WValueListener, UnderlineParser.UnderlineCallback, VertAlignHandler.VertAlignCallback
{
	/**
	 * The single target of every callback. The listener receives this same reference at close, not
	 * a copy made here.
	 */
	private RunPropertiesNode properties;
	/**
	 * Not checked for null, so a null listener fails only at delivery in onClose.
	 */
	private RunPropertiesListener listener;

	public RunPropertiesParser(final RunPropertiesListener l)
	{
		// The handler's element name and the node's name are both rPr.
		super("rPr");
		this.listener = l;
		// There is one RunPropertiesNode per parser instance and every child callback fills it, so an
		// instance serves a single rPr element.
		this.properties = new RunPropertiesNode();
		this.properties.setName("rPr");
	}

	public interface RunPropertiesListener
	{
		public void deliverRunProperties(RunPropertiesNode props);
	}

	@Override
	public final void onClose(final XmlParserBase context) throws XmlParseException
	{
		// Delivery comes after the base close handling. Children close before their parent, so
		// their callbacks have already added to the node by then.
		super.onClose(context);
		this.listener.deliverRunProperties(this.properties);
	}


	@Override
	public final void onStart(final String uri, final Attributes atts, final XmlParserBase context) throws XmlParseException
	{
		// Attributes reach only the base class. Nothing from them is stored in the node.
		super.onStart(uri, atts, context);
	}

	@Override
	public final void startElement(final XmlParserBase context, final String uri, final Attributes atts) throws SAXException {
		// Matching uses String.equals with the literal on the left, so it is exact and
		// case-sensitive, and a null name goes to skipElement without an exception. For example, a
		// child named Sz does not match sz and is skipped.
		final String localname = this.resolveName(uri, context);

		if ("rStyle".equals(localname))
		{
			// rStyle uses StringValParser, while kern, sz and szCs use ValParser. They report through
			// different listener interfaces, so the two are not interchangeable.
			this.handleStart(new StringValParser(this, "rStyle"), context, uri, atts);
		}
		else if ("rFonts".equals(localname))
		{
			this.handleStart(new RFontsHandler(this), context, uri, atts);
		}
		else if ("b".equals(localname))
		{
			// All the on/off style children share OnOffParser. The name passed in is the only
			// thing that tells them apart, so it must match the element's name.
			this.handleStart(new OnOffParser(this, "b"), context, uri, atts);
		}
		else if ("bCs".equals(localname))
		{
			// Every matching child gets its own new sub-parser, so two bCs siblings produce two
			// separate callbacks. Both are passed to addChild, and RunPropertiesNode decides what
			// a repeat means.
			this.handleStart(new OnOffParser(this, "bCs"), context, uri, atts);
		}
		else if ("i".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "i"), context, uri, atts);
		}
		else if ("iCs".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "iCs"), context, uri, atts);
		}
		else if ("caps".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "caps"), context, uri, atts);
		}
		else if ("smallCaps".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "smallCaps"), context, uri, atts);
		}
		else if ("strike".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "strike"), context, uri, atts);
		}
		else if ("dstrike".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "dstrike"), context, uri, atts);
		}
		else if ("outline".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "outline"), context, uri, atts);
		}
		else if ("shadow".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "shadow"), context, uri, atts);
		}
		else if ("emboss".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "emboss"), context, uri, atts);
		}
		else if ("imprint".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "imprint"), context, uri, atts);
		}
		else if ("noProof".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "noProof"), context, uri, atts);
		}
		else if ("snapToGrid".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "snapToGrid"), context, uri, atts);
		}
		else if ("vanish".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "vanish"), context, uri, atts);
		}
		else if ("webHidden".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "webHidden"), context, uri, atts);
		}
		else if ("color".equals(localname))
		{
			this.handleStart(new ColorHandler(this), context, uri, atts);
		}
		else if ("spacing".equals(localname))
		{
			this.handleStart(new SpacingParser(this), context, uri, atts);
		}
		else if ("w".equals(localname))
		{
			this.handleStart(new WValueParser(this), context, uri, atts);
		}
		else if ("kern".equals(localname))
		{
			// kern, sz and szCs are all handled by one ValParser class. The name passed in is what
			// tells the three apart.
			this.handleStart(new ValParser(this, "kern"), context, uri, atts);
		}
		else if ("position".equals(localname))
		{
			this.handleStart(new PositionParser(this), context, uri, atts);
		}
		else if ("sz".equals(localname))
		{
			this.handleStart(new ValParser(this, "sz"), context, uri, atts);
		}
		else if ("szCs".equals(localname))
		{
			this.handleStart(new ValParser(this, "szCs"), context, uri, atts);
		}
		else if ("highlight".equals(localname))
		{
			this.handleStart(new HighlightParser(this), context, uri, atts);
		}
		else if ("u".equals(localname))
		{
			this.handleStart(new UnderlineParser(this), context, uri, atts);
		}
		else if ("effect".equals(localname))
		{
			this.handleStart(new EffectParser(this), context, uri, atts);
		}
		else if ("bdr".equals(localname))
		{
			// Of the dedicated handlers, only the border handler also takes the element name.
			this.handleStart(new WordmlBorderHandler(this, "bdr"), context, uri, atts);
		}
		else if ("shd".equals(localname))
		{
			this.handleStart(new ShadingParser(this), context, uri, atts);
		}
		else if ("fitText".equals(localname))
		{
			this.handleStart(new FitTextParser(this), context, uri, atts);
		}
		else if ("vertAlign".equals(localname))
		{
			this.handleStart(new VertAlignHandler(this), context, uri, atts);
		}
		else if ("rtl".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "rtl"), context, uri, atts);
		}
		else if ("cs".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "cs"), context, uri, atts);
		}
		else if ("em".equals(localname))
		{
			this.handleStart(new EmphasisParser(this), context, uri, atts);
		}
		else if ("lang".equals(localname))
		{
			this.handleStart(new LangHandler(this), context, uri, atts);
		}
		else if ("eastAsianLayout".equals(localname))
		{
			this.handleStart(new EastAsianLayoutElement(this), context, uri, atts);
		}
		else if ("specVanish".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "specVanish"), context, uri, atts);
		}
		else if ("oMath".equals(localname))
		{
			this.handleStart(new OnOffParser(this, "oMath"), context, uri, atts);
		}
		else if ("rPrChange".equals(localname))
		{
			// This branch is why the class implements
			// RunPropertiesChangeParser.RunPropertiesChangeListener: the parser is constructed
			// with this object as its listener.
			this.handleStart(new RunPropertiesChangeParser(this), context, uri, atts);
		}

		else
		{
			// No sub-parser is created for an unlisted child, so nothing within it calls back into
			// this object.
			context.skipElement();
		}
	}

	/**
	 * Each callback hands its child unchanged to RunPropertiesNode.addChild, which files it by its
	 * type.
	 */
	@Override
	public final void accept(final LanguageNode eastAsianLayout) { this.properties.addChild(eastAsianLayout); }

	/**
	 * Added without checking whether a change value was added before. A second rPrChange is passed
	 * on like the first.
	 */
	@Override
	public final void accept(final RunPropertiesChangeNode runFonts) { this.properties.addChild(runFonts); }

	@Override
	public final void accept(final RunColor color) { this.properties.addChild(color); }

	@Override
	public final void accept(final RunFontsNode fontSize) { this.properties.addChild(fontSize); }

	@Override
	public final void accept(final RunSpacingNode highlight) { this.properties.addChild(highlight); }

	@Override
	public final void accept(final EmphasisMark fitText) { this.properties.addChild(fitText); }

	/**
	 * As with every overload here, the declared parameter type, not the parameter name, decides
	 * which addChild overload Java calls.
	 */
	@Override
	public final void accept(final WValue wValue) { this.properties.addChild(wValue); }

	@Override
	public final void accept(final UnderlineNode language) { this.properties.addChild(language); }

	@Override
	public final void accept(final RunVerticalAlignNode border) { this.properties.addChild(border); }

	@Override
	public final void accept(final FitTextNode effect) { this.properties.addChild(effect); }

	@Override
	public final void accept(final EastAsianLayoutNode frameProps) { this.properties.addChild(frameProps); }

	@Override
	public final void accept(final EffectValue effect) { this.properties.addChild(effect); }

	@Override
	public final void accept(final HighlightNode highlight) { this.properties.addChild(highlight); }

	@Override
	public final void accept(final StringValueNode fieldInstr) { this.properties.addChild(fieldInstr); }

	@Override
	public final void accept(final HpsMeasureNode checkBoxData) { this.properties.addChild(checkBoxData); }

	@Override
	public final void accept(final RunPositionNode runWidth) { this.properties.addChild(runWidth); }

	@Override
	public final void accept(final WordmlBorder borderEdge) { this.properties.addChild(borderEdge); }

	/**
	 * Values reach addChild in the order the sub-parsers call back. Whether RunPropertiesNode
	 * keeps that order is up to it.
	 */
	@Override
	public final void accept(final ShadingNode tableBorders) { this.properties.addChild(tableBorders); }

	/**
	 * This overload exists only in this class; BasicRunPropertiesParser has no
	 * BidiVisualValue callback.
	 */
	@Override
	public final void accept(final BidiVisualValue tableMargins) { this.properties.addChild(tableMargins); }


}
