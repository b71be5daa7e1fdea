package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies the list of all slide masters associated with this presentation.
    This element contains all the slide master ID List's entries.
    Each entry contains variable length entries of type CT_SlideMasterIdListEntry.
    This list contains all the slide masters associated with this presentation.

 */
public final class SlideMasterIdList extends ElementHandler
{
    /*
    [Notes] This element specifies a particular slide master.
    This element contains a particular slide master entry associated with this presentation.
    This element specifies a slide master associated with this presentation.

    */
    public List<SlideMasterIdListEntry> masterIds;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * Entries are appended in document order, with no check for duplicate ids.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("sldMasterId".equals(localName))
        {
            SlideMasterIdListEntry entry = new SlideMasterIdListEntry();
            masterIds.add(entry);
            return entry;
        }
        else
        {
            throw new RuntimeException("Element 'CT_SlideMasterIdList' sholdn't have child element '" + localName + "'!");
        }
    }

    public SlideMasterIdList()
    {
        // Created up front so an empty sldMasterIdLst gives an empty list rather than null.
        masterIds = new ArrayList<SlideMasterIdListEntry>();
    }
}
