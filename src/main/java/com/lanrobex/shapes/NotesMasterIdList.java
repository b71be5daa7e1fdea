package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies the notes master for the presentation.
    This element contains the notes master for the presentation.
    This element defines the notesMasterIdLst entry.
    All presentations contain one and only one notes master.
    This element refers to the notes master of the current presentation.

 */
public final class NotesMasterIdList extends ElementHandler
{
    /*
    [Notes] This element specifies a particular notes master.
    This element contains a single notes master entry.
    This element specifies a notes master associated with this presentation.

    */
    public NotesMasterIdListEntry notesMasterId;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * Holds a single entry. If notesMasterId appears more than once, the last one wins. Any other
     * child stops the parse.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("notesMasterId".equals(localName))
        {
            notesMasterId = new NotesMasterIdListEntry();
            return notesMasterId;
        }
        else
        {
            throw new RuntimeException("Element 'CT_NotesMasterIdList' sholdn't have child element '" + localName + "'!");
        }
    }

}
