package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies a single slide layout identifier. This is used within slide layouts and
    associates a layout with a particular slide layout part.
    This element contains a single slide layout ID entry in the slide layout ID list.
 */
public final class SlideLayoutIdListEntry extends ElementHandler
{
    /*
    [Notes] This attribute specifies the partial ID for this slide layout which is to be used as a unique
    identifier. This ID is unique at the slide master level only and could be conflicted from layout to
    layout with ID numbers but not within a layout. The relationship identifier which is also stored
    here defines the unique ID of the master that can be used to reference this layout.

    */
    public long layoutId;

    /*
    [Notes] This attribute specifies the relationship for the layout identifier which is to be used to distinguish
    the various slide layouts. This relationship identifier is what is most important in relation to the
    ID attribute. The relationship identifier stored here must be specific to the particular slide layout
    part. If this identifier is not valid or does not resolve to the specific slide layout part before
    being stored into this element then the document is corrupt.

    */
    public String relId;

    /*
    [Notes] This element specifies an extension list for the slide layout identifier list entry.

    */
    public PresentationExtensionList extensionList;

    /**
     * Reads the numeric layout id and the relationship id.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
        String tmp;

        if ((tmp = attributes.getValue("id")) != null)
        {
            // Parsed as a long, so values above 2147483647, such as 2147483648, fit where an int
            // would fail. A non-numeric value makes parseLong throw.
            layoutId = Long.parseLong(tmp);
        }

        // The relationship id lives in the relationships namespace, not in the element's own. The
        // attribute must be present, because the looked-up value goes straight into new String.
        this.relId = new String(attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id"));
    }

    @Override
    public ElementHandler createChild(String localName)
    {
        // extLst is the only child allowed.
        if ("extLst".equals(localName))
        {
            extensionList = new PresentationExtensionList();
            return extensionList;
        }
        else
        {
            throw new RuntimeException("Element 'CT_SlideLayoutIdListEntry' sholdn't have child element '" + localName + "'!");
        }
    }

}
