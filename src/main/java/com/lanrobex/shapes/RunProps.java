/*
 * Builds one run's property set. It reads no attributes of its own. createChild maps each known
 * child name to a new handler of the matching type, stores it in the field of that name and
 * returns it. Each field stays null until its element appears, so readers must null-check before
 * use. The rPrChange child brings a RunPropsChange, which can in turn hold a RunPropsOriginal.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RunProps extends ElementHandler {

	public StringElement rStyle;
	public Fonts rFonts;
	/**
	 * Many properties share the OnOff type and are told apart only by the field their branch
	 * writes. Adding one needs both a field and a branch in createChild.
	 */
	public OnOff b;
	public OnOff bCs;
	public OnOff i;
	public OnOff iCs;
	public OnOff caps;
	public OnOff smallCaps;
	public OnOff strike;
	public OnOff dstrike;
	public OnOff outline;
	public OnOff shadow;
	public OnOff emboss;
	public OnOff imprint;
	public OnOff noProof;
	public OnOff snapToGrid;
	public OnOff vanish;
	public OnOff webHidden;
	public RunColorElement color;
	public SignedTwipsMeasure spacing;
	public TextScaleElement w;
	public HpsMeasure kern;
	public SignedHpsMeasure position;
	public HpsMeasure sz;
	public HpsMeasure szCs;
	public Highlight highlight;
	public UnderlineElement u;
	public TextEffectElement effect;
	public Border bdr;
	public Shading shd;
	public FitText fitText;
	public VerticalAlignRunElement vertAlign;
	public OnOff rtl;
	public OnOff cs;
	public Em em;
	public Language lang;
	public EastAsianLayout eastAsianLayout;
	public OnOff specVanish;
	public OnOff oMath;
	/**
	 * This field is set only from an rPrChange child. It carries that element's attributes and
	 * nested properties.
	 */
	public RunPropsChange rPrChange;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Names are matched by exact, case-sensitive comparison. If a name repeats, for example two b
	 * children, the second OnOff replaces the first, so only the last one is kept.
	 */
	@Override
	public ElementHandler createChild(String name) {
		if ("rStyle".equals(name)) {
			rStyle = new StringElement();
			return rStyle;
		} else if ("rFonts".equals(name)) {
			rFonts = new Fonts();
			return rFonts;
		} else if ("b".equals(name)) {
			b = new OnOff();
			return b;
		} else if ("bCs".equals(name)) {
			bCs = new OnOff();
			return bCs;
		} else if ("i".equals(name)) {
			i = new OnOff();
			return i;
		} else if ("iCs".equals(name)) {
			iCs = new OnOff();
			return iCs;
		} else if ("caps".equals(name)) {
			caps = new OnOff();
			return caps;
		} else if ("smallCaps".equals(name)) {
			smallCaps = new OnOff();
			return smallCaps;
		} else if ("strike".equals(name)) {
			strike = new OnOff();
			return strike;
		} else if ("dstrike".equals(name)) {
			dstrike = new OnOff();
			return dstrike;
		} else if ("outline".equals(name)) {
			outline = new OnOff();
			return outline;
		} else if ("shadow".equals(name)) {
			shadow = new OnOff();
			return shadow;
		} else if ("emboss".equals(name)) {
			emboss = new OnOff();
			return emboss;
		} else if ("imprint".equals(name)) {
			imprint = new OnOff();
			return imprint;
		} else if ("noProof".equals(name)) {
			noProof = new OnOff();
			return noProof;
		} else if ("snapToGrid".equals(name)) {
			snapToGrid = new OnOff();
			return snapToGrid;
		} else if ("vanish".equals(name)) {
			vanish = new OnOff();
			return vanish;
		} else if ("webHidden".equals(name)) {
			webHidden = new OnOff();
			return webHidden;
		} else if ("color".equals(name)) {
			color = new RunColorElement();
			return color;
		} else if ("spacing".equals(name)) {
			spacing = new SignedTwipsMeasure();
			return spacing;
		} else if ("w".equals(name)) {
			w = new TextScaleElement();
			return w;
		} else if ("kern".equals(name)) {
			kern = new HpsMeasure();
			return kern;
		} else if ("position".equals(name)) {
			position = new SignedHpsMeasure();
			return position;
		} else if ("sz".equals(name)) {
			sz = new HpsMeasure();
			return sz;
		} else if ("szCs".equals(name)) {
			szCs = new HpsMeasure();
			return szCs;
		} else if ("highlight".equals(name)) {
			highlight = new Highlight();
			return highlight;
		} else if ("u".equals(name)) {
			u = new UnderlineElement();
			return u;
		} else if ("effect".equals(name)) {
			effect = new TextEffectElement();
			return effect;
		} else if ("bdr".equals(name)) {
			bdr = new Border();
			return bdr;
		} else if ("shd".equals(name)) {
			shd = new Shading();
			return shd;
		} else if ("fitText".equals(name)) {
			fitText = new FitText();
			return fitText;
		} else if ("vertAlign".equals(name)) {
			vertAlign = new VerticalAlignRunElement();
			return vertAlign;
		} else if ("rtl".equals(name)) {
			rtl = new OnOff();
			return rtl;
		} else if ("cs".equals(name)) {
			cs = new OnOff();
			return cs;
		} else if ("em".equals(name)) {
			em = new Em();
			return em;
		} else if ("lang".equals(name)) {
			lang = new Language();
			return lang;
		} else if ("eastAsianLayout".equals(name)) {
			eastAsianLayout = new EastAsianLayout();
			return eastAsianLayout;
		} else if ("specVanish".equals(name)) {
			specVanish = new OnOff();
			return specVanish;
		} else if ("oMath".equals(name)) {
			oMath = new OnOff();
			return oMath;
		} else if ("rPrChange".equals(name)) {
			rPrChange = new RunPropsChange();
			return rPrChange;
		} else {
			// An unknown name, or a null one, ends here with an unchecked RuntimeException instead
			// of a SAXException. The message names the rejected element.
			throw new RuntimeException("Element 'CT_RPr' sholdn't have child element '" + name + "'!");
		}
	}

}
