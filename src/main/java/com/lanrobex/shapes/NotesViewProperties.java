package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies how the notes view should be displayed.
    This element specifies the different notes view properties which are used
    to define the display of specific notes collections to the application user which
    are saved within this notes view in the document.
    This element represents the various notes view properties which can exist for a presentation.
    The notes view is the display the user sees when viewing the slide notes along with an
    associated slide image or placeholder.

 */
public final class NotesViewProperties extends ElementHandler
{
    /*
    [Notes] This element specifies the common view slide properties for the notes view.

    */
    public CommonSlideViewProperties slideViewProperties;

    /*
    [Notes] This element specifies the extensions associated with this notes view.

    */
    public PresentationExtensionList extensionList;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * cSldViewPr fills slideViewProperties with the slide-view form of the common properties. The
     * notes text view takes cViewPr instead. Unknown children stop the parse.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("cSldViewPr".equals(localName))
        {
            slideViewProperties = new CommonSlideViewProperties();
            return slideViewProperties;
        }
        else if ("extLst".equals(localName))
        {
            extensionList = new PresentationExtensionList();
            return extensionList;
        }
        else
        {
            throw new RuntimeException("Element 'CT_NotesViewProperties' sholdn't have child element '" + localName
                    + "'!");
        }
    }

}
