/*
 * Reads print settings from one element: two string options and three flags come from attributes
 * over constructor defaults, and extLst is the only child allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PrintProperties extends ElementHandler {

	public String printWhat;

	public String colorMode;

	public boolean hiddenSlides;

	public boolean scaleToFitPaper;

	public boolean frameSlides;

	public PresentationExtensionList extensionList;

	/**
	 * These defaults apply whenever the matching attribute is absent.
	 */
	public PrintProperties() {
		this.printWhat = "slides";
		this.colorMode = "clr";
		this.hiddenSlides = false;
		this.scaleToFitPaper = false;
		this.frameSlides = false;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("prnWhat")) != null) {
			// prnWhat and clrMode are kept as given, with no check against a set of allowed
			// values, so an unexpected string passes through to whatever reads these fields.
			printWhat = new String(tmpValue);
		}
		if ((tmpValue = attributes.getValue("clrMode")) != null) {
			colorMode = new String(tmpValue);
		}
		if ((tmpValue = attributes.getValue("hiddenSlides")) != null) {
			// Each flag is true only for "true" in any case, or "1".
			hiddenSlides = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("scaleToFitPaper")) != null) {
			scaleToFitPaper = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("frameSlides")) != null) {
			frameSlides = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("extLst".equals(localName)) {
			this.extensionList = new PresentationExtensionList();
			return this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_PrintProperties' sholdn't have child element '" + localName + "'!");
		}
	}

}
