/*
 * Collects the formatting children of an rPr element into one BasicRunProperties and passes it to
 * the listener when the element closes. For each child, startElement resolves the local name and
 * starts a new sub-parser for it, with this object as that sub-parser's callback target. Each
 * sub-parser later calls one of the accept overloads, which forward the value into the shared
 * properties object. The rPr element's own attributes are not read. Children with no matching
 * name, rPrChange among them, are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final public class BasicRunPropertiesParser extends WordElementHandler implements
			EastAsianLayoutElement.EastAsianLayoutListener, WordmlBorderHandler.BorderListener, ColorHandler.ColorListener, HighlightParser.HighlightListener, ValParser.ValListener, EmphasisParser.Listener, FitTextParser.Listener, RFontsHandler.RFontsListener, LangHandler.Listener, OnOffParser.ValueListener, ShadingParser.ShadingListener, PositionParser.PositionListener, SpacingParser.SpacingListener, StringValParser.Listener, EffectParser.EffectListener, WValueParser.WValueListener, UnderlineParser.UnderlineCallback, VertAlignHandler.VertAlignCallback
{
	/**
	 * Created once in the constructor, filled by every accept callback, and handed to the listener
	 * by reference at close. Reusing the instance for a second element would add to this same
	 * object and deliver it again.
	 */
	private BasicRunProperties properties;
	/**
	 * Not checked for null here, so a null listener fails only when onClose tries to deliver, not
	 * at construction.
	 */
	private BasicRunPropertiesListener listener;

	public BasicRunPropertiesParser(final BasicRunPropertiesListener l)
	{
		// The handler's element name and the name set on the properties object below are both rPr,
		// so they always agree.
		super("rPr");
		this.listener = l;
		this.properties = new BasicRunProperties();
		this.properties.setName("rPr");
	}

	public interface BasicRunPropertiesListener
	{
		public void deliverBasicRunProperties(BasicRunProperties props);
	}

	@Override
	public final void onClose(final XmlParserBase context) throws XmlParseException
	{
		// The base close handling runs before delivery. In XML event order every child closes
		// before its parent, so any callback a child triggers at its start or its end has already
		// reached the properties object by this point.
		super.onClose(context);
		this.listener.deliverBasicRunProperties(this.properties);
	}


	@Override
	public final void onStart(final String uri, final Attributes atts, final XmlParserBase context) throws XmlParseException
	{
		// Only the base class sees the attributes. No attribute value is copied into the
		// properties.
		super.onStart(uri, atts, context);
	}

	@Override
	public final void startElement(final XmlParserBase context, final String uri, final Attributes atts) throws SAXException {
		// The resolved name is compared with String.equals against literals, so matching is exact
		// and case-sensitive, and the first matching branch wins. For example, a child named B
		// does not match b and falls through to skipElement. Because the literal is on the left, a
		// null name also falls through without an exception.
		final String localname = this.resolveName(uri, context);

		if ("rStyle".equals(localname))
		{
			// rStyle goes through StringValParser, unlike the numeric kern, sz and szCs, which use
			// ValParser and a different listener interface.
			this.handleStart(new StringValParser(this, "rStyle"), context, uri, atts);
		}
		else if ("rFonts".equals(localname))
		{
			this.handleStart(new RFontsHandler(this), context, uri, atts);
		}
		else if ("b".equals(localname))
		{
			// On/off children all use OnOffParser, distinguished solely by the name string,
			// which must equal the element name.
			this.handleStart(new OnOffParser(this, "b"), context, uri, atts);
		}
		else if ("bCs".equals(localname))
		{
			// Each matching child gets a new sub-parser instance, so siblings share no parser
			// state. A repeated child, such as two bCs elements, produces two separate callbacks
			// into the same properties object, and the properties object decides how the later one
			// combines with the earlier.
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
			// WordmlBorderHandler is the only dedicated handler here that is also given the
			// element name. The others take just the callback target.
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

		else
		{
			// No sub-parser is created for an unlisted child, so nothing inside it can call back
			// into this object.
			context.skipElement();
		}
	}

	/**
	 * Each overload passes its argument unchanged to the BasicRunProperties accept overload that
	 * matches the parameter's declared type. Java picks the overload by type, so the parameter
	 * names have no effect on where a value goes.
	 */
	@Override
	public final void accept(final LanguageNode eastAsianLayout) { this.properties.accept(eastAsianLayout); }

	/**
	 * BidiVisualValue is forwarded like every other type, through the accept overload of the same
	 * type.
	 */
	@Override
	public final void accept(final BidiVisualValue value) { this.properties.accept(value); }

	@Override
	public final void accept(final RunColor color) { this.properties.accept(color); }

	@Override
	public final void accept(final RunFontsNode fontSize) { this.properties.accept(fontSize); }

	@Override
	public final void accept(final RunSpacingNode highlight) { this.properties.accept(highlight); }

	@Override
	public final void accept(final EmphasisMark fitText) { this.properties.accept(fitText); }

	@Override
	public final void accept(final WValue wValue) { this.properties.accept(wValue); }

	@Override
	public final void accept(final UnderlineNode language) { this.properties.accept(language); }

	@Override
	public final void accept(final RunVerticalAlignNode border) { this.properties.accept(border); }

	@Override
	public final void accept(final FitTextNode effect) { this.properties.accept(effect); }

	@Override
	public final void accept(final EastAsianLayoutNode frameProps) { this.properties.accept(frameProps); }

	@Override
	public final void accept(final EffectValue effect) { this.properties.accept(effect); }

	@Override
	public final void accept(final HighlightNode highlight) { this.properties.accept(highlight); }

	@Override
	public final void accept(final StringValueNode fieldInstr) { this.properties.accept(fieldInstr); }

	@Override
	public final void accept(final HpsMeasureNode checkBoxData) { this.properties.accept(checkBoxData); }

	@Override
	public final void accept(final RunPositionNode runWidth) { this.properties.accept(runWidth); }

	@Override
	public final void accept(final WordmlBorder borderEdge) { this.properties.accept(borderEdge); }

	/**
	 * For a new child type to be captured, startElement needs a branch for it. The class must also
	 * implement the listener type that the new sub-parser's constructor expects, which in turn
	 * requires a matching overload here.
	 */
	@Override
	public final void accept(final ShadingNode tableBorders) { this.properties.accept(tableBorders); }

}
