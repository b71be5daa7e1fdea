package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element describes the common slide size information, including slide size and the slide
    measuring units.

 */
public final class SlideSize extends ElementHandler
{
    /*
 	[Notes] This attribute specifies the width of the slide. It is assumed this attribute is the width, in EMUs, of all slides in the current file.

 	*/
    public int width;

    /*
 	[Notes] This attribute specifies the height of the slide. It is assumed this attribute is the height, in EMUs, for all slides in the current file.

 	*/
    public int height;

    /*
 	[Notes] This attribute specifies the general slide size type. This includes any general type for the
 	slide size but can be overriden with specific height and width values within the slide size attributes.

 	*/
    public String sizeType = "custom";


    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
        String tmp;

        // cx and cy are required. A missing or non-integer value makes parseInt throw. The values
        // are EMUs and must fit in an int.
        this.width = Integer.parseInt(attributes.getValue("cx"));

        this.height = Integer.parseInt(attributes.getValue("cy"));

        // Without a type attribute the size stays "custom".
        if ((tmp = attributes.getValue("type")) != null)
        {
            this.sizeType = new String(tmp);
        }
    }

    @Override
    public ElementHandler createChild(String localName)
    {
        throw new RuntimeException("Element 'CT_SlideSize' sholdn't have child element '" + localName + "'!");
    }

}
