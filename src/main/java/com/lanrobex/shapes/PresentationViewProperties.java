/*
 * Reads presentation view settings. Two attributes have defaults set in the constructor, and eight
 * optional child elements are each stored in their own field and returned for the caller to fill.
 * Any other child throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresentationViewProperties extends ElementHandler {
	public String lastView;
	public boolean showComments;
	public NormalViewProperties normalViewPr;
	public SlideViewPropertiesNode slideViewPr;
	public OutlineViewProperties outlineViewPr;
	public NotesTextViewProperties notesTextViewPr;
	public SlideSorterViewProperties sorterViewPr;
	public NotesViewProperties notesViewPr;
	public Extent gridSpacing;
	public PresentationExtensionList extLst;

	public PresentationViewProperties() {
		// These defaults stay in force whenever the matching attribute is missing.
		this.lastView = "sldView";
		this.showComments = true;
	}

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String value = null;
		// Attributes are looked up by qualified name with no namespace URI.
		if ((value = attributes.getValue("lastView")) != null) {
			this.lastView = new String(value);
		}
		if ((value = attributes.getValue("showComments")) != null) {
			// "true" in any letter case, or "1", gives true; any other text, such as "0", "false"
			// or "yes", gives false.
			this.showComments = (Boolean.parseBoolean(value) || "1".equals(value));
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("normalViewPr".equals(localName)) {
			// A repeated child replaces the handler stored for the earlier one.
			return this.normalViewPr = new NormalViewProperties();
		}
		if ("slideViewPr".equals(localName)) {
			return this.slideViewPr = new SlideViewPropertiesNode();
		}
		if ("outlineViewPr".equals(localName)) {
			return this.outlineViewPr = new OutlineViewProperties();
		}
		if ("notesTextViewPr".equals(localName)) {
			return this.notesTextViewPr = new NotesTextViewProperties();
		}
		if ("sorterViewPr".equals(localName)) {
			return this.sorterViewPr = new SlideSorterViewProperties();
		}
		if ("notesViewPr".equals(localName)) {
			return this.notesViewPr = new NotesViewProperties();
		}
		if ("gridSpacing".equals(localName)) {
			return this.gridSpacing = new Extent();
		}
		if ("extLst".equals(localName)) {
			return this.extLst = new PresentationExtensionList();
		}
		throw new RuntimeException(
				"Element 'CT_ViewProperties' sholdn't have child element '"
						+ localName + "'!");
	}
}
