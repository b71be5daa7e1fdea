package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies an orientation dependent transition which occurs during a slide change.
    This element describes an orientation dependent transition that transitions
    either vertically or horizontally between two slides.

 */
public final class OrientationTransition extends ElementHandler
{
    /*
 	[Notes] This attribute specifies the direction of the transition.
 	horz - The transition occurs from left to right.
 	vert - The transition occurs from top to bottom.


 	*/
    public String direction = "horz"; //default value is horizontal

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
        String tmp;

        if ((tmp = attributes.getValue("dir")) != null)
        {
            // The value is kept as given and is not checked against horz or vert.
            this.direction = new String(tmp);
        }

    }

    @Override
    public ElementHandler createChild(String localName)
    {
        // No children are allowed.
        throw new RuntimeException("Element 'CT_OrientationTransition' sholdn't have child element '" + localName
                + "'!");
    }
}
