package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies a list of guide elements which can be used as part of an additional non -
    standard layout of the slide's elements.
    This element contains the collection of guide elements which are to be used to do additional non -
    standard layout.

 */

public final class GuideList extends ElementHandler
{
    /*
    [Notes] This element specifies a guide to be used in a drawing canvas aiding in its layout. Guides
    allow for non-standard positioning of elements on the canvas along the x and y axes.
    This element specifies a single guide which is to be used as part of an interactive editing
    experience on the drawing canvas. Guides are to be considered rulers which are used to
    position element within a slide in a more precise manner then simply moving them with
    the mouse.


     */
    public List<Guide> guides = new ArrayList<Guide>();

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * Only guide children are allowed. Each one is appended, so the list keeps document order and
     * keeps duplicates. An empty list means no guide elements were present.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("guide".equals(localName))
        {
            Guide guide = new Guide();
            this.guides.add(guide);
            return guide;
        }
        else
        {
            // Anything other than guide stops the parse with an exception.
            throw new RuntimeException("Element 'CT_GuideList' sholdn't have child element '" + localName + "'!");
        }
    }

}
