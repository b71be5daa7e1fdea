package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies a particular slide master.
    This element contains a single master slide entry associated with this presentation.
    This element specifies a slide master associated with this presentation.

 */
public final class SlideMasterIdListEntry extends ElementHandler
{
    /*
 	[Notes] This attribute specifies a partial 32-bit unsigned Integer value which is used as a key for
 	this particular slide master.
 	This attribute defines the partial identifier value which points to this slide master.


 	*/
    public long masterId;

    /*
 	[Notes] This attribute specifies the relationship for the master identifier which is to be used to distinguish
 	the various slide masters. This relationship identifier points to the part of the presentation for the
 	primary slide master. The triple of part, relationship type, and relationship identifier must
 	specifically match the part for the particular slide master. If this identifier is not valid or does
 	not match when stored then the document is considered corrupt.


 	*/
    public String relId;

    /*
 	[Notes] This element specifies an extension list for the slide master identifier list entry.

 	*/
    public PresentationExtensionList extensionList;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
        String tmp;

        if ((tmp = attributes.getValue("id")) != null)
        {
            // The id is an unsigned 32-bit value, so it is held in a long. 4294967295 fits here,
            // while an int holds at most 2147483647. A non-numeric value makes parseLong throw.
            this.masterId = Long.parseLong(tmp);
        }

        // The relationship id is read from the relationships namespace. A plain "id" lookup would
        // return the numeric master id instead.
        String d = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                "id");
        // The r:id attribute is required here. A missing one leaves d null, and the String
        // constructor then throws.
        this.relId = new String(d);
    }

    @Override
    public ElementHandler createChild(String localName)
    {
        if ("extLst".equals(localName))
        {
            extensionList = new PresentationExtensionList();
            return extensionList;
        }
        else
        {
            throw new RuntimeException("Element 'CT_SlideMasterIdListEntry' sholdn't have child element '" + localName + "'!");
        }
    }

}
