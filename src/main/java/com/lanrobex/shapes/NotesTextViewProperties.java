package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies the notes text view properties contained within this notes view.
    This element specifies the different notes text view properties which are utilized to
    define the view properties when displaying an underlying notes text view to the user of the
    application.

	*/
public final class NotesTextViewProperties extends ElementHandler
{
    /*
    [Notes] This element specifies the standard common view properties for the notes text view.

    */
    public CommonViewProperties viewProperties;

    /*
    [Notes] This element specifies a list of all extension items for the notes text view properties.

    */
    public PresentationExtensionList extensionList;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * Accepts cViewPr and extLst. A repeat replaces the previous handler, and a missing child
     * leaves its field null. Any other child stops the parse.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("cViewPr".equals(localName))
        {
            viewProperties = new CommonViewProperties();
            return viewProperties;
        }
        else if ("extLst".equals(localName))
        {
            extensionList = new PresentationExtensionList();
            return extensionList;
        }
        else
        {
            throw new RuntimeException("Element 'CT_NotesTextViewProperties' sholdn't have child element '"
                    + localName + "'!");
        }
    }

}
