/*
 * Reads slide show settings: four flags come from attributes over constructor defaults. Children
 * pick a show mode (present, browse, kiosk), a slide selection (sldAll, sldRg, custShow), a pen
 * colour and extensions. Each child has its own field, so a caller finds the chosen mode or
 * selection by checking which field is non-null.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ShowProperties extends ElementHandler {

	public boolean loop;

	public boolean showNarration;

	public boolean showAnimation;

	public boolean useTimings;

	public Empty presentMode;

	public ShowInfoBrowse browseMode;

	public ShowInfoKiosk kioskMode;

	public Empty allSlides;

	public IndexRange slideRange;

	public CustomShowId customShow;

	public ColorChoiceElement penColor;

	public PresentationExtensionList extensionList;

	/**
	 * showAnimation and useTimings start true while loop and showNarration start false, so an
	 * attribute can turn a flag either way.
	 */
	public ShowProperties() {
		this.loop = false;
		this.showNarration = false;
		this.showAnimation = true;
		this.useTimings = true;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("loop")) != null) {
			loop = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("showNarration")) != null) {
			showNarration = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("showAnimation")) != null) {
			// A value of "0" clears showAnimation even though it defaults to true.
			showAnimation = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("useTimings")) != null) {
			useTimings = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// present and sldAll carry no data, so both use the Empty handler; whether the element
		// appeared is recorded only by its field being non-null.
		if ("present".equals(localName)) {
			this.presentMode = new Empty();
			return this.presentMode;
		} else if ("browse".equals(localName)) {
			this.browseMode = new ShowInfoBrowse();
			return this.browseMode;
		} else if ("kiosk".equals(localName)) {
			this.kioskMode = new ShowInfoKiosk();
			return this.kioskMode;
		} else if ("sldAll".equals(localName)) {
			this.allSlides = new Empty();
			return this.allSlides;
		} else if ("sldRg".equals(localName)) {
			this.slideRange = new IndexRange();
			return this.slideRange;
		} else if ("custShow".equals(localName)) {
			this.customShow = new CustomShowId();
			return this.customShow;
		} else if ("penClr".equals(localName)) {
			this.penColor = new ColorChoiceElement();
			return this.penColor;
		} else if ("extLst".equals(localName)) {
			this.extensionList = new PresentationExtensionList();
			return this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_ShowProperties' sholdn't have child element '" + localName + "'!");
		}
	}

}
