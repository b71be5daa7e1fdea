package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  	[Notes] This element specifies all of the slide layouts which are associated with this slide master.
  	This element contains the complete list of all slide layouts associated with this slide
  	master. A slide layout is referenced by slide masters and slides and follows this
  	structure.

 */
public final class SlideLayoutIdList extends ElementHandler
{
    /*
    [Notes] This element specifies a single slide layout identifier. This is used within slide layouts and
    associates a layout with a particular slide layout part.
    This element contains a single slide layout ID entry in the slide layout ID list.

    */
    public List<SlideLayoutIdListEntry> layoutIds;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * Each sldLayoutId child is appended in document order. Duplicates are not checked.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("sldLayoutId".equals(localName))
        {
            SlideLayoutIdListEntry entry = new SlideLayoutIdListEntry();
            layoutIds.add(entry);
            return entry;
        }
        else
        {
            throw new RuntimeException("Element 'CT_SlideLayoutIdList' sholdn't have child element '" + localName + "'!");
        }
    }

    /**
     * The list is created here so childElement can append without a null check. A master with no
     * layouts leaves it empty, not null.
     */
    public SlideLayoutIdList()
    {
        layoutIds = new ArrayList<SlideLayoutIdListEntry>();
    }
}
