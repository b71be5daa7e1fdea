package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies the outline view properties.
    This element specifies the different outline view properties which are utilized to define the view
    properties when displaying the outline view to the user of the application.
    This view is displayed to the user as an outline in which the contents
    are displayed as a set of title and body text for each slide.

 */
public final class OutlineViewProperties extends ElementHandler
{
    /*
    [Notes] This element specifies the standard common view properties for the outline view.

     */
    public CommonViewProperties viewProperties;

    /*
    [Notes] This element specifies all of the slides referenced within the given outline view.
    This element specifies the slide entries for this outline view.

     */
    public OutlineViewSlideList slideList;

    /*
    [Notes] This element contains the list of all extension items for the outline view properties.

     */
    public PresentationExtensionList extensionList;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * cViewPr, sldLst and extLst each fill one field. A repeat replaces the earlier handler, and
     * absent children leave their fields null. Other names stop the parse.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("cViewPr".equals(localName))
        {
            viewProperties = new CommonViewProperties();
            return viewProperties;
        }
        else if ("sldLst".equals(localName))
        {
            slideList = new OutlineViewSlideList();
            return slideList;
        }
        else if ("extLst".equals(localName))
        {
            extensionList = new PresentationExtensionList();
            return extensionList;
        }
        else
        {
            throw new RuntimeException("Element 'CT_OutlineViewProperties' sholdn't have child element '" + localName
                    + "'!");
        }
    }

}
