package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
	[Notes] This element specifies a guide to be used in a drawing canvas aiding in its layout. Guides
		allow for non-standard positioning of elements on the canvas along the x and y axes.
		This element specifies a single guide which is to be used as part of an interactive editing
		experience on the drawing canvas. Guides are to be considered rulers which are used to
		position element within a slide in a more precise manner then simply moving them with
		the mouse.
 */
public final class Guide extends ElementHandler
{
    /*
    [Notes] This attribute specifies the orientation of a particular guide on the drawing canvas.
    Orientation can be along the x- axis which is the vertical orientation, or along the y -axis which is the horizontal
    orientation.


     */
    public String orientation = "vert";

    /*
    [Notes] This attribute specifies the position on the drawing canvas of a particular guide.

     */
    public int position = 0;

    /**
     * A missing attribute keeps its default, "vert" or 0.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
        String tmp;

        if ((tmp = attributes.getValue("orient")) != null)
        {
            this.orientation = new String(tmp);
        }

        if ((tmp = attributes.getValue("pos")) != null)
        {
            // pos must be a decimal integer within int range. Anything else makes parseInt throw
            // and the parse stops.
            this.position = Integer.parseInt(tmp);
        }

    }

    @Override
    public ElementHandler createChild(String localName)
    {
        // A guide has no children, so any child element is an error.
        throw new RuntimeException("Element 'CT_Guide' sholdn't have child element '" + localName + "'!");
    }

}
