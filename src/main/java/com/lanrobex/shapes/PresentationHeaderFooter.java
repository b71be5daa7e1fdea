/*
 * Reads four visibility flags of a header/footer element (slide number, header, footer and
 * date/time) and accepts only an extLst child, held as ExtensionListModify. Any other child throws
 * a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresentationHeaderFooter extends ElementHandler {
	public static final String tag = "hf";

	public static final String aName_sldNum = "sldNum";

	public static final String aName_hdr = "hdr";

	public static final String aName_ftr = "ftr";

	public static final String aName_dt = "dt";

	public boolean showSlideNumber;

	public boolean showHeader;

	public boolean showFooter;

	public boolean showDateTime;

	public static final String sChild_extLst = "extLst";

	/**	Extension List with Modification Flag*/
	public ExtensionListModify extensionList;


	public PresentationHeaderFooter() {
		// All four flags start true, so an absent attribute means shown.
		super();
		this.showSlideNumber = true;
		this.showHeader = true;
		this.showFooter = true;
		this.showDateTime = true;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String sldNum = attributes.getValue(aName_sldNum);
		if(sldNum != null) {
			// A present value turns the flag off unless it is "true" in any case or "1": hdr="0"
			// or hdr="yes" gives false, while hdr="1" gives true.
			this.showSlideNumber = Boolean.parseBoolean(sldNum) || "1".equals(sldNum);
		}
		String hdr = attributes.getValue(aName_hdr);
		if(hdr != null) {
			this.showHeader = Boolean.parseBoolean(hdr) || "1".equals(hdr);
		}
		String ftr = attributes.getValue(aName_ftr);
		if(ftr != null) {
			this.showFooter = Boolean.parseBoolean(ftr) || "1".equals(ftr);
		}
		String dt = attributes.getValue(aName_dt);
		if(dt != null) {
			this.showDateTime = Boolean.parseBoolean(dt) || "1".equals(dt);
		}
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		if(sChild_extLst.equals(elementName)) {
			ExtensionListModify child = new ExtensionListModify();
			// A second extLst replaces the first.
			this.extensionList = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_HeaderFooter' sholdn't have child element '" + elementName + "'!");
	}
}
