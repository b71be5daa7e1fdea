package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
	[Notes] A single slide entry of an outline view: the relationship identifier of the slide and whether
	it is collapsed.

 */
public final class OutlineViewSlideEntry extends ElementHandler
{
	/*
	[Notes] This attribute specifies the unique identifier of this slide within the outline view. This relationship
	is defined to allow later updates to the slide within the outline view for changes within
	the primary presentation since the initial save of the outline view.
	This attribute specifies the single identifier for this outline view.

	*/
	public String relId;

	/*
	[Notes] This attribute specifies whether a particular slide within a set of slides is collapsed. A slide which
	is collapsed is displayed as one entry within a slide container which cannot be
	expanded into separate child entries for individual bullets or paragraphs at this time.
	This attribute defines whether this slide is collapsed when viewing in outline view.

	*/
	public boolean collapse = false;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// r:id comes from the relationships namespace and is required. A missing one makes the
		// String constructor throw before collapse is read.
		this.relId = new String(attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id"));

		String tmp;
		// "true" in any letter case, or "1", collapses the slide. Other values, and a missing
		// attribute, leave it expanded.
		if((tmp = attributes.getValue("collapse")) != null)
			this.collapse = Boolean.parseBoolean(tmp) || "1".equals(tmp);
	}

	@Override
	public ElementHandler createChild(String localName)
	{
		throw new RuntimeException("Element 'CT_OutlineViewSlideEntry' sholdn't have child element '" + localName
				+ "'!");
	}

}
