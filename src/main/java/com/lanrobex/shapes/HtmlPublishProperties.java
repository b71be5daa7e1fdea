/*
 * Reads HTML publishing settings. readAttributes fills showSpeakerNotes, browserVersion, title and
 * the required relationship id, and createChild records which slides to publish plus an optional
 * extension list. Defaults set in the constructor remain when an attribute is absent.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HtmlPublishProperties extends ElementHandler {
	public static final String aName_showSpeakerNotes = "showSpeakerNotes";

	public static final String aName_browserVersion = "pubBrowser";

	public static final String aName_title = "title";

	public boolean showSpeakerNotes;

	public String browserVersion;

	public String title;

	public String relId;

	public static final String sChild_sldAll = "sldAll";

	public Empty slideAll;

	public static final String sChild_sldRg = "sldRg";

	public IndexRange slideRange;

	public static final String sChild_custShow = "custShow";

	public CustomShowId customShow;

	public static final String sChild_extLst = "extLst";

	/**	 Extensibility for Extension Lists*/
	public PresentationExtensionList extensionList;


	public HtmlPublishProperties() {
		super();
		// Speaker notes default to shown and the browser version to "v3v4"; title stays null
		// unless it is given.
		this.showSpeakerNotes = true;
		this.browserVersion = "v3v4";
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String showSpeakerNotes = attributes.getValue(aName_showSpeakerNotes);
		if(showSpeakerNotes != null) {
			// Only "true" in any case or "1" keeps notes shown; "0", "false" or any other present
			// value turns them off.
			this.showSpeakerNotes = Boolean.parseBoolean(showSpeakerNotes) || "1".equals(showSpeakerNotes);
		}
		String browserVersion = attributes.getValue(aName_browserVersion);
		if(browserVersion != null) {
			this.browserVersion = new String(browserVersion);
		}
		String title = attributes.getValue(aName_title);
		if(title != null) {
			this.title = new String(title);
		}
		String relId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		// r:id is required: unlike the other attributes it has no null check, so a missing id
		// throws a NullPointerException.
		this.relId = new String(relId);
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		// sldAll, sldRg and custShow each fill their own field, so the slide selection is read
		// from whichever field is non-null; custShow here is a CustomShowId reference, not a full
		// CustomShow.
		if(sChild_sldAll.equals(elementName)) {
			Empty child = new Empty();
			this.slideAll = child;
			return child;
		}

		if(sChild_sldRg.equals(elementName)) {
			IndexRange child = new IndexRange();
			this.slideRange = child;
			return child;
		}

		if(sChild_custShow.equals(elementName)) {
			CustomShowId child = new CustomShowId();
			this.customShow = child;
			return child;
		}

		if(sChild_extLst.equals(elementName)) {
			PresentationExtensionList child = new PresentationExtensionList();
			this.extensionList = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_HtmlPublishProperties' sholdn't have child element '" + elementName + "'!");
	}
}
