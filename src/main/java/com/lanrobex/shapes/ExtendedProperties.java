/*
 * Collects the child elements of an extended document-properties element, keeping one public field
 * per child that holds the handler built for it. The element reads no attributes of its own, so
 * all data arrives through createChild. That method picks a string, integer, boolean, vector or
 * signature-blob handler by exact element name. A field stays null until its element is seen, so
 * readers must null-check any property the source may omit.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ExtendedProperties extends ElementHandler {
	public StringTypeElement template;
	public StringTypeElement manager;
	public StringTypeElement company;
	public IntTypeElement pages;
	public IntTypeElement words;
	public IntTypeElement characters;
	public StringTypeElement presentationFormat;
	public IntTypeElement lines;
	public IntTypeElement paragraphs;
	public IntTypeElement slides;
	public IntTypeElement notes;
	public IntTypeElement totalTime;
	public IntTypeElement hiddenSlides;
	public IntTypeElement mmClips;
	public BooleanTypeElement scaleCrop;
	public VectorVariant headingPairs;
	public VectorLpstr titlesOfParts;
	public BooleanTypeElement linksUpToDate;
	public IntTypeElement charactersWithSpaces;
	public BooleanTypeElement sharedDoc;
	public StringTypeElement hyperlinkBase;
	/**
	 * Filled from the element named HLinks, not Hyperlinks, so searching the parser for the
	 * field's own name will not find the element that sets it.
	 */
	public VectorVariant hyperlinks;
	public BooleanTypeElement hyperlinksChanged;
	public DigSigBlob digSig;
	public StringTypeElement application;
	public StringTypeElement appVersion;
	public IntTypeElement docSecurity;
	

	/**
	 * No attributes are read; any present on the element are ignored.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	/**
	 * Each branch builds a fresh handler, stores it in the matching field and returns that same
	 * object, so whatever the caller parses into it is what the field later exposes. A repeated
	 * element replaces the earlier handler, so only the last occurrence is kept.
	 */
	@Override
	public ElementHandler createChild(String qName) {
		// Names are compared exactly and case-sensitively with qName. A name with a namespace
		// prefix or different casing falls through to the exception.
		if( "Template".equals(qName) ) {
			this.template = new StringTypeElement();
			return this.template;
		} else if( "Manager".equals(qName)) {
			this.manager = new StringTypeElement();
			return this.manager;
		} else if( "Company".equals(qName) ) {
			this.company = new StringTypeElement();
			return this.company;
		} else if( "Pages".equals(qName) ) {
			this.pages = new IntTypeElement();
			return this.pages;
		} else if( "Words".equals(qName) ) {
			this.words = new IntTypeElement();
			return this.words;
		} else if( "Characters".equals(qName) ) {
			this.characters = new IntTypeElement();
			return this.characters;
		} else if( "PresentationFormat".equals(qName) ) {
			this.presentationFormat = new StringTypeElement();
			return this.presentationFormat;
		} else if( "Lines".equals(qName) ) {
			this.lines = new IntTypeElement();
			return this.lines;
		} else if( "Paragraphs".equals(qName) ) {
			this.paragraphs = new IntTypeElement();
			return this.paragraphs;
		} else if( "Slides".equals(qName) ) {
			this.slides = new IntTypeElement();
			return this.slides;
		} else if( "Notes".equals(qName) ) {
			this.notes = new IntTypeElement();
			return this.notes;
		} else if( "TotalTime".equals(qName) ) {
			this.totalTime = new IntTypeElement();
			return this.totalTime;
		} else if( "HiddenSlides".equals(qName) ) {
			this.hiddenSlides = new IntTypeElement();
			return this.hiddenSlides;
		} else if( "MMClips".equals(qName) ) {
			this.mmClips = new IntTypeElement();
			return this.mmClips;
		} else if( "ScaleCrop".equals(qName) ) {
			this.scaleCrop = new BooleanTypeElement();
			return this.scaleCrop;
		} else if( "HeadingPairs".equals(qName) ) {
			this.headingPairs = new VectorVariant();
			return this.headingPairs;
		} else if( "TitlesOfParts".equals(qName) ) {
			this.titlesOfParts = new VectorLpstr();
			return this.titlesOfParts;
		} else if( "LinksUpToDate".equals(qName) ) {
			this.linksUpToDate = new BooleanTypeElement();
			return this.linksUpToDate;
		} else if( "CharactersWithSpaces".equals(qName) ) {
			this.charactersWithSpaces = new IntTypeElement();
			return this.charactersWithSpaces;
		} else if( "SharedDoc".equals(qName) ) {
			this.sharedDoc = new BooleanTypeElement();
			return this.sharedDoc;
		} else if( "HyperlinkBase".equals(qName) ) {
			this.hyperlinkBase = new StringTypeElement();
			return this.hyperlinkBase;
		} else if( "HLinks".equals(qName) ) {
			this.hyperlinks = new VectorVariant();
			return this.hyperlinks;
		} else if( "HyperlinksChanged".equals(qName) ) {
			this.hyperlinksChanged = new BooleanTypeElement();
			return this.hyperlinksChanged;
		} else if( "DigSig".equals(qName) ) {
			this.digSig = new DigSigBlob();
			return this.digSig;
		} else if( "Application".equals(qName) ) {
			this.application = new StringTypeElement();
			return this.application;
		} else if( "AppVersion".equals(qName) ) {
			this.appVersion = new StringTypeElement();
			return this.appVersion;
		} else if( "DocSecurity".equals(qName) ) {
			this.docSecurity = new IntTypeElement();
			return this.docSecurity;
		} else {
			// An unknown child is not skipped: parsing stops with an unchecked exception that
			// names the schema type and the unexpected element.
			throw new RuntimeException("Element 'CT_Properties' sholdn't have child element '" + qName + "'!");
		}
	}
}
