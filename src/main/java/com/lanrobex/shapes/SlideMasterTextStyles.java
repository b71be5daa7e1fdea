/*
 * Holds the three list styles and the extension list of a slide master's text styles element. Each
 * field is filled when the SAX-driven parser asks createChild for a handler by child name and then
 * feeds that handler the child's content.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;


public final class SlideMasterTextStyles extends ElementHandler
{

    // titleStyle
    public ListStyle titleStyle;

    // bodyStyle
    public ListStyle bodyStyle;

    // otherStyle
    public ListStyle otherStyle;

    /*
    [Notes] This element specifies the extension list with its string, which ensures one and only one extension
    list is used.

     */
    public PresentationExtensionList extensionList;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    @Override
    public ElementHandler createChild(String localName)
    {
        // A repeated child name replaces the earlier ListStyle, so only the last occurrence of
        // each style is kept.
        if ("titleStyle".equals(localName))
        {
            this.titleStyle = new ListStyle();
            return this.titleStyle;
        }
        else if ("bodyStyle".equals(localName))
        {
            this.bodyStyle = new ListStyle();
            return this.bodyStyle;
        }
        else if ("otherStyle".equals(localName))
        {
            this.otherStyle = new ListStyle();
            return this.otherStyle;
        }
        else if ("extLst".equals(localName))
        {
            this.extensionList = new PresentationExtensionList();
            return this.extensionList;
        }
        else
        {
            // Any other child name stops parsing with an unchecked exception instead of skipping
            // the child.
            throw new RuntimeException("Element 'CT_SlideMasterTextStyles' sholdn't have child element '" + localName + "'!");
        }
    }
}
