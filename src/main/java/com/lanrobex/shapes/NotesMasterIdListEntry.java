package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies a particular notes master.
    This element contains a single notes master entry.
    This element specifies a notes master associated with this presentation.

 */
public final class NotesMasterIdListEntry extends ElementHandler
{
    /*
 	[Notes] This attribute specifies the relationship identifier of the notes master part. That is a relationship
 	ID that when resolved through presentation.xml part will point to the notes master.
 	This attribute defines the relationship identifier which is used to point to the notes master
 	part. This relationship is used to connect both parts and for discovering the relationship
 	type of each of these parts through the definition of those properties within the
 	relationship.

 	*/
    public String relId;

    /*
    [Notes] This element represents an extension list for notes master identifier list entries.

    */
    public PresentationExtensionList extensionList;

    /**
     * Only r:id is read, from the relationships namespace. It must be present; a missing value
     * makes the String constructor throw and stops the parse.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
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
            throw new RuntimeException("Element 'CT_NotesMasterIdListEntry' sholdn't have child element '" + localName
                    + "'!");
        }
    }

}
