/*
 * Gathers one run: three optional rsid attributes and its child elements. readAttributes stores
 * each rsid value that is present. createChild keeps at most one rPr, as a RunProps that is
 * overwritten if repeated, and appends every other accepted child to its own list in document
 * order. The lists are created at declaration and are never null. Because each kind goes to a
 * separate list, the order between different kinds, such as a t followed by a tab, is not kept.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WordRun extends ElementHandler {

	/**
	 * Holds the raw bytes of the attribute text, not a decoded number. It is null when the
	 * attribute is absent.
	 */
	public byte[] rsidRPr;
	public byte[] rsidDel;
	public byte[] rsidR;
	public RunProps rPr;
	/**
	 * Each list keeps its children in creation order, so t.get(0) is the first t child of the run.
	 */
	public List<Br> br = new ArrayList<Br>();
	public List<TextElement> t = new ArrayList<TextElement>();
	public List<TextElement> delText = new ArrayList<TextElement>();
	public List<TextElement> instrText = new ArrayList<TextElement>();
	public List<TextElement> delInstrText = new ArrayList<TextElement>();
	/**
	 * Many kinds share Empty2 and differ only by the list they land in. The list size counts those
	 * elements, so two tab children give tab.size() of 2.
	 */
	public List<Empty2> noBreakHyphen = new ArrayList<Empty2>();
	public List<Empty2> softHyphen = new ArrayList<Empty2>();
	public List<Empty2> dayShort = new ArrayList<Empty2>();
	public List<Empty2> monthShort = new ArrayList<Empty2>();
	public List<Empty2> yearShort = new ArrayList<Empty2>();
	public List<Empty2> dayLong = new ArrayList<Empty2>();
	public List<Empty2> monthLong = new ArrayList<Empty2>();
	public List<Empty2> yearLong = new ArrayList<Empty2>();
	public List<Empty2> annotationRef = new ArrayList<Empty2>();
	public List<Empty2> footnoteRef = new ArrayList<Empty2>();
	public List<Empty2> endnoteRef = new ArrayList<Empty2>();
	public List<Empty2> separator = new ArrayList<Empty2>();
	public List<Empty2> continuationSeparator = new ArrayList<Empty2>();
	public List<SymbolElement> sym = new ArrayList<SymbolElement>();
	public List<Empty2> pgNum = new ArrayList<Empty2>();
	public List<Empty2> cr = new ArrayList<Empty2>();
	public List<Empty2> tab = new ArrayList<Empty2>();
	public List<OleObject> object = new ArrayList<OleObject>();
	public List<PictElement> pict = new ArrayList<PictElement>();
	public List<FldChar> fldChar = new ArrayList<FldChar>();
	public List<Ruby> ruby = new ArrayList<Ruby>();
	/**
	 * footnoteReference and endnoteReference share FtnEdnRef, and t, delText, instrText and
	 * delInstrText share TextElement. The element name alone decides the list.
	 */
	public List<FtnEdnRef> footnoteReference = new ArrayList<FtnEdnRef>();
	public List<FtnEdnRef> endnoteReference = new ArrayList<FtnEdnRef>();
	public List<Markup> commentReference = new ArrayList<Markup>();
	public List<Drawing> drawing = new ArrayList<Drawing>();
	public List<PTab> ptab = new ArrayList<PTab>();
	public List<Empty2> lastRenderedPageBreak = new ArrayList<Empty2>();
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// All three rsid attributes are optional, unlike the required attributes of some sibling
		// handlers.
		String s;
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
		if (s != null) {
			// getBytes encodes with the platform default charset, so the stored bytes depend on
			// the running platform. new String(s) yields the same characters first.
			rsidRPr = new String(s).getBytes();
		}
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
		if (s != null) {
			rsidDel = new String(s).getBytes();
		}
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
		if (s != null) {
			rsidR = new String(s).getBytes();
		}
	}

	/**
	 * Comparison is exact and case-sensitive and the branches are tried in order, so an unknown
	 * name is checked against all 33 accepted names before the exception.
	 */
	@Override
	public ElementHandler createChild(String name) {
		// rPr is the only single-valued child: a second rPr replaces the first RunProps, while
		// every other branch appends to a list.
		if ("rPr".equals(name)) {
			rPr = new RunProps();
			return rPr;
		} else if ("br".equals(name)) {
			Br tmp = new Br();
			br.add(tmp);
			return tmp;
		} else if ("t".equals(name)) {
			TextElement tmp = new TextElement();
			t.add(tmp);
			return tmp;
		} else if ("delText".equals(name)) {
			TextElement tmp = new TextElement();
			delText.add(tmp);
			return tmp;
		} else if ("instrText".equals(name)) {
			TextElement tmp = new TextElement();
			instrText.add(tmp);
			return tmp;
		} else if ("delInstrText".equals(name)) {
			TextElement tmp = new TextElement();
			delInstrText.add(tmp);
			return tmp;
		} else if ("noBreakHyphen".equals(name)) {
			Empty2 tmp = new Empty2();
			noBreakHyphen.add(tmp);
			return tmp;
		} else if ("softHyphen".equals(name)) {
			Empty2 tmp = new Empty2();
			softHyphen.add(tmp);
			return tmp;
		} else if ("dayShort".equals(name)) {
			Empty2 tmp = new Empty2();
			dayShort.add(tmp);
			return tmp;
		} else if ("monthShort".equals(name)) {
			Empty2 tmp = new Empty2();
			monthShort.add(tmp);
			return tmp;
		} else if ("yearShort".equals(name)) {
			Empty2 tmp = new Empty2();
			yearShort.add(tmp);
			return tmp;
		} else if ("dayLong".equals(name)) {
			Empty2 tmp = new Empty2();
			dayLong.add(tmp);
			return tmp;
		} else if ("monthLong".equals(name)) {
			Empty2 tmp = new Empty2();
			monthLong.add(tmp);
			return tmp;
		} else if ("yearLong".equals(name)) {
			Empty2 tmp = new Empty2();
			yearLong.add(tmp);
			return tmp;
		} else if ("annotationRef".equals(name)) {
			Empty2 tmp = new Empty2();
			annotationRef.add(tmp);
			return tmp;
		} else if ("footnoteRef".equals(name)) {
			Empty2 tmp = new Empty2();
			footnoteRef.add(tmp);
			return tmp;
		} else if ("endnoteRef".equals(name)) {
			Empty2 tmp = new Empty2();
			endnoteRef.add(tmp);
			return tmp;
		} else if ("separator".equals(name)) {
			Empty2 tmp = new Empty2();
			separator.add(tmp);
			return tmp;
		} else if ("continuationSeparator".equals(name)) {
			Empty2 tmp = new Empty2();
			continuationSeparator.add(tmp);
			return tmp;
		} else if ("sym".equals(name)) {
			SymbolElement tmp = new SymbolElement();
			sym.add(tmp);
			return tmp;
		} else if ("pgNum".equals(name)) {
			Empty2 tmp = new Empty2();
			pgNum.add(tmp);
			return tmp;
		} else if ("cr".equals(name)) {
			Empty2 tmp = new Empty2();
			cr.add(tmp);
			return tmp;
		} else if ("tab".equals(name)) {
			Empty2 tmp = new Empty2();
			tab.add(tmp);
			return tmp;
		} else if ("object".equals(name)) {
			OleObject tmp = new OleObject();
			object.add(tmp);
			return tmp;
		} else if ("pict".equals(name)) {
			PictElement tmp = new PictElement();
			pict.add(tmp);
			return tmp;
		} else if ("fldChar".equals(name)) {
			FldChar tmp = new FldChar();
			fldChar.add(tmp);
			return tmp;
		} else if ("ruby".equals(name)) {
			Ruby tmp = new Ruby();
			ruby.add(tmp);
			return tmp;
		} else if ("footnoteReference".equals(name)) {
			FtnEdnRef tmp = new FtnEdnRef();
			footnoteReference.add(tmp);
			return tmp;
		} else if ("endnoteReference".equals(name)) {
			FtnEdnRef tmp = new FtnEdnRef();
			endnoteReference.add(tmp);
			return tmp;
		} else if ("commentReference".equals(name)) {
			Markup tmp = new Markup();
			commentReference.add(tmp);
			return tmp;
		} else if ("drawing".equals(name)) {
			Drawing tmp = new Drawing();
			drawing.add(tmp);
			return tmp;
		} else if ("ptab".equals(name)) {
			PTab tmp = new PTab();
			ptab.add(tmp);
			return tmp;
		} else if ("lastRenderedPageBreak".equals(name)) {
			Empty2 tmp = new Empty2();
			lastRenderedPageBreak.add(tmp);
			return tmp;
		} else {
			// Unmatched or null names throw an unchecked RuntimeException whose message names CT_R
			// and the rejected element.
			throw new RuntimeException("Element 'CT_R' sholdn't have child element '" + name + "'!");
		}
	}

}
