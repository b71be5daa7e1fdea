package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies the list of all slides associated with this custom show.
    This element contains the listing of all slide relationship identifiers for this custom show.
    Each identifier in the identifier list uniquely specifies a single slide in the main presentation.
    The slide identifiers shall be unique within the list.
    The list is ordered based upon the order of the associated slide identifiers within this list of identifiers.
    The slide identifiers in this list must refer to a slide within the presentation.
    A list must contain at least one slide.

    These elements reference existing slides in the presentation.

 */
public final class SlideRelationshipList extends ElementHandler
{
    /*
    [Notes] This element specifies a particular slide entry associated with this custom show.
    This element specifies a single slide entry for this custom show.

    */
    public List<SlideRelationshipListEntry> slides;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * Each sld child is appended in document order, which is the order of the custom show. The
     * uniqueness and at-least-one rules in the notes above are not checked here.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("sld".equals(localName))
        {
            SlideRelationshipListEntry entry = new SlideRelationshipListEntry();
            slides.add(entry);
            return entry;
        }
        else
        {
            throw new RuntimeException("Element 'CT_SlideRelationshipList' sholdn't have child element '" + localName
                    + "'!");
        }
    }

    /**
     * The list exists from construction, so it is empty, not null, when there are no entries.
     */
    public SlideRelationshipList()
    {
        slides = new ArrayList<SlideRelationshipListEntry>();
    }
}
