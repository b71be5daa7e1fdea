/*
 * Holds a run property set under a change record. It accepts the same child names as RunProps
 * except rPrChange. Each kind is stored in a list created at declaration, so every field is
 * non-null and is simply empty when its element never appeared. createChild builds the handler,
 * appends it and returns that same instance, so the caller and the list share the object.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RunPropsOriginal extends ElementHandler {

	/**
	 * Lists keep every occurrence in document order. Two rStyle children give a list of size 2,
	 * where RunProps would keep only the second.
	 */
	public List<StringElement> rStyle = new ArrayList<StringElement>();
	public List<Fonts> rFonts = new ArrayList<Fonts>();
	/**
	 * Many lists share the OnOff type, so only the name branch below decides which list a flag
	 * lands in. Adding a flag needs a new list and a new branch.
	 */
	public List<OnOff> b = new ArrayList<OnOff>();
	public List<OnOff> bCs = new ArrayList<OnOff>();
	public List<OnOff> i = new ArrayList<OnOff>();
	public List<OnOff> iCs = new ArrayList<OnOff>();
	public List<OnOff> caps = new ArrayList<OnOff>();
	public List<OnOff> smallCaps = new ArrayList<OnOff>();
	public List<OnOff> strike = new ArrayList<OnOff>();
	public List<OnOff> dstrike = new ArrayList<OnOff>();
	public List<OnOff> outline = new ArrayList<OnOff>();
	public List<OnOff> shadow = new ArrayList<OnOff>();
	public List<OnOff> emboss = new ArrayList<OnOff>();
	public List<OnOff> imprint = new ArrayList<OnOff>();
	public List<OnOff> noProof = new ArrayList<OnOff>();
	public List<OnOff> snapToGrid = new ArrayList<OnOff>();
	public List<OnOff> vanish = new ArrayList<OnOff>();
	public List<OnOff> webHidden = new ArrayList<OnOff>();
	public List<RunColorElement> color = new ArrayList<RunColorElement>();
	/**
	 * spacing and position use the signed measure types, while kern, sz and szCs share HpsMeasure.
	 * The element name, not the type, picks the list.
	 */
	public List<SignedTwipsMeasure> spacing = new ArrayList<SignedTwipsMeasure>();
	public List<TextScaleElement> w = new ArrayList<TextScaleElement>();
	public List<HpsMeasure> kern = new ArrayList<HpsMeasure>();
	public List<SignedHpsMeasure> position = new ArrayList<SignedHpsMeasure>();
	public List<HpsMeasure> sz = new ArrayList<HpsMeasure>();
	public List<HpsMeasure> szCs = new ArrayList<HpsMeasure>();
	public List<Highlight> highlight = new ArrayList<Highlight>();
	public List<UnderlineElement> u = new ArrayList<UnderlineElement>();
	public List<TextEffectElement> effect = new ArrayList<TextEffectElement>();
	public List<Border> bdr = new ArrayList<Border>();
	public List<Shading> shd = new ArrayList<Shading>();
	public List<FitText> fitText = new ArrayList<FitText>();
	public List<VerticalAlignRunElement> vertAlign = new ArrayList<VerticalAlignRunElement>();
	public List<OnOff> rtl = new ArrayList<OnOff>();
	public List<OnOff> cs = new ArrayList<OnOff>();
	public List<Em> em = new ArrayList<Em>();
	public List<Language> lang = new ArrayList<Language>();
	public List<EastAsianLayout> eastAsianLayout = new ArrayList<EastAsianLayout>();
	/**
	 * Example trace: an oMath child skips every earlier branch, matches the last one, appends one
	 * OnOff, and oMath.size() becomes 1.
	 */
	public List<OnOff> specVanish = new ArrayList<OnOff>();
	/**
	 * There is no list for rPrChange, so a nested change element falls through to the final
	 * exception.
	 */
	public List<OnOff> oMath = new ArrayList<OnOff>();
	
	/**
	 * No attributes are read, and any attributes on the element are ignored.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Each branch builds a fresh handler, appends it to its list and returns it. Nothing is ever
	 * removed, so list sizes only grow while an element is being read.
	 */
	@Override
	public ElementHandler createChild(String name) {
		// Comparison is exact and case-sensitive, so "RStyle" would fall through to the exception.
		if ("rStyle".equals(name)) {
			StringElement tmp = new StringElement();
			rStyle.add(tmp);
			// Returning tmp hands back exactly the object just appended, not a copy.
			return tmp;
		} else if ("rFonts".equals(name)) {
			Fonts tmp = new Fonts();
			rFonts.add(tmp);
			return tmp;
		} else if ("b".equals(name)) {
			OnOff tmp = new OnOff();
			b.add(tmp);
			return tmp;
		} else if ("bCs".equals(name)) {
			OnOff tmp = new OnOff();
			bCs.add(tmp);
			return tmp;
		} else if ("i".equals(name)) {
			OnOff tmp = new OnOff();
			i.add(tmp);
			return tmp;
		} else if ("iCs".equals(name)) {
			OnOff tmp = new OnOff();
			iCs.add(tmp);
			return tmp;
		} else if ("caps".equals(name)) {
			OnOff tmp = new OnOff();
			caps.add(tmp);
			return tmp;
		} else if ("smallCaps".equals(name)) {
			OnOff tmp = new OnOff();
			smallCaps.add(tmp);
			return tmp;
		} else if ("strike".equals(name)) {
			OnOff tmp = new OnOff();
			strike.add(tmp);
			return tmp;
		} else if ("dstrike".equals(name)) {
			OnOff tmp = new OnOff();
			dstrike.add(tmp);
			return tmp;
		} else if ("outline".equals(name)) {
			OnOff tmp = new OnOff();
			outline.add(tmp);
			return tmp;
		} else if ("shadow".equals(name)) {
			OnOff tmp = new OnOff();
			shadow.add(tmp);
			return tmp;
		} else if ("emboss".equals(name)) {
			OnOff tmp = new OnOff();
			emboss.add(tmp);
			return tmp;
		} else if ("imprint".equals(name)) {
			OnOff tmp = new OnOff();
			imprint.add(tmp);
			return tmp;
		} else if ("noProof".equals(name)) {
			OnOff tmp = new OnOff();
			noProof.add(tmp);
			return tmp;
		} else if ("snapToGrid".equals(name)) {
			OnOff tmp = new OnOff();
			snapToGrid.add(tmp);
			return tmp;
		} else if ("vanish".equals(name)) {
			OnOff tmp = new OnOff();
			vanish.add(tmp);
			return tmp;
		} else if ("webHidden".equals(name)) {
			OnOff tmp = new OnOff();
			webHidden.add(tmp);
			return tmp;
		} else if ("color".equals(name)) {
			RunColorElement tmp = new RunColorElement();
			color.add(tmp);
			return tmp;
		} else if ("spacing".equals(name)) {
			SignedTwipsMeasure tmp = new SignedTwipsMeasure();
			spacing.add(tmp);
			return tmp;
		} else if ("w".equals(name)) {
			TextScaleElement tmp = new TextScaleElement();
			w.add(tmp);
			return tmp;
		} else if ("kern".equals(name)) {
			HpsMeasure tmp = new HpsMeasure();
			kern.add(tmp);
			return tmp;
		} else if ("position".equals(name)) {
			SignedHpsMeasure tmp = new SignedHpsMeasure();
			position.add(tmp);
			return tmp;
		} else if ("sz".equals(name)) {
			HpsMeasure tmp = new HpsMeasure();
			sz.add(tmp);
			return tmp;
		} else if ("szCs".equals(name)) {
			HpsMeasure tmp = new HpsMeasure();
			szCs.add(tmp);
			return tmp;
		} else if ("highlight".equals(name)) {
			Highlight tmp = new Highlight();
			highlight.add(tmp);
			return tmp;
		} else if ("u".equals(name)) {
			UnderlineElement tmp = new UnderlineElement();
			u.add(tmp);
			return tmp;
		} else if ("effect".equals(name)) {
			TextEffectElement tmp = new TextEffectElement();
			effect.add(tmp);
			return tmp;
		} else if ("bdr".equals(name)) {
			Border tmp = new Border();
			bdr.add(tmp);
			return tmp;
		} else if ("shd".equals(name)) {
			Shading tmp = new Shading();
			shd.add(tmp);
			return tmp;
		} else if ("fitText".equals(name)) {
			FitText tmp = new FitText();
			fitText.add(tmp);
			return tmp;
		} else if ("vertAlign".equals(name)) {
			VerticalAlignRunElement tmp = new VerticalAlignRunElement();
			vertAlign.add(tmp);
			return tmp;
		} else if ("rtl".equals(name)) {
			OnOff tmp = new OnOff();
			rtl.add(tmp);
			return tmp;
		} else if ("cs".equals(name)) {
			OnOff tmp = new OnOff();
			cs.add(tmp);
			return tmp;
		} else if ("em".equals(name)) {
			Em tmp = new Em();
			em.add(tmp);
			return tmp;
		} else if ("lang".equals(name)) {
			Language tmp = new Language();
			lang.add(tmp);
			return tmp;
		} else if ("eastAsianLayout".equals(name)) {
			EastAsianLayout tmp = new EastAsianLayout();
			eastAsianLayout.add(tmp);
			return tmp;
		} else if ("specVanish".equals(name)) {
			OnOff tmp = new OnOff();
			specVanish.add(tmp);
			return tmp;
		} else if ("oMath".equals(name)) {
			OnOff tmp = new OnOff();
			oMath.add(tmp);
			return tmp;
		} else {
			// Any name not matched above, including null, ends here with an unchecked
			// RuntimeException that names CT_RPrOriginal and the rejected element.
			throw new RuntimeException("Element 'CT_RPrOriginal' sholdn't have child element '" + name + "'!");
		}
	}

}
