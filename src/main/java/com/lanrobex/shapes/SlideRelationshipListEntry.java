package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies a particular slide entry associated with this custom show.
    This element specifies a single slide entry for this custom show.

 */
public final class SlideRelationshipListEntry extends ElementHandler
{
    /*
 	[Notes] This attribute specifies the relationship identifier which points to a particular slide
 	within the presentation. This list shall only refer to a slide part which is properly con
 	tained within the presentation structure through a relationship between the presentation and the target
 	slide part with the specified relationship type.
 	This attribute specifies a single slide identifier.


 	*/
    public String relId;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {

        // The id must come from the relationships namespace. A missing attribute makes the String
        // constructor below throw.
        String d = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                "id");
        this.relId = new String(d);
    }

    @Override
    public ElementHandler createChild(String localName)
    {
        // Entries carry no children.
        throw new RuntimeException("Element 'CT_SlideRelationshipListEntry' sholdn't have child element '" + localName
                + "'!");
    }

}
