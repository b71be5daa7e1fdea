/*
 * Gathers presentation-level property groups. Each accepted child (htmlPubPr, webPr, prnPr,
 * showPr, clrMru, extLst) gets a new handler, which is kept in its own field and returned.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresentationProperties extends ElementHandler {

	public HtmlPublishProperties htmlPublishProps;

	public WebProperties webProps;

	public PrintProperties printProps;

	public ShowProperties showProps;

	public MruColorList colorMru;

	public PresentationExtensionList extensionList;

	/**
	 * Left empty because this element keeps no attribute; any attributes present are ignored.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String localName) {
		// A repeated child replaces the earlier handler, and a child not listed here throws a
		// RuntimeException naming it.
		if ("htmlPubPr".equals(localName)) {
			this.htmlPublishProps = new HtmlPublishProperties();
			return this.htmlPublishProps;
		} else if ("webPr".equals(localName)) {
			this.webProps = new WebProperties();
			return this.webProps;
		} else if ("prnPr".equals(localName)) {
			this.printProps = new PrintProperties();
			return this.printProps;
		} else if ("showPr".equals(localName)) {
			this.showProps = new ShowProperties();
			return this.showProps;
		} else if ("clrMru".equals(localName)) {
			this.colorMru = new MruColorList();
			return this.colorMru;
		} else if ("extLst".equals(localName)) {
			this.extensionList = new PresentationExtensionList();
			return this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_PresentationProperties' sholdn't have child element '" + localName
					+ "'!");
		}
	}

}
