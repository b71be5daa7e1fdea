package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
   [Notes] This element specifies two different control types. The first type is a transition to and then from
   black during a slide transition. The second control function is the ability to break a transition if it is not
   supported (from, to, or the type of transition between two slides). If this element is not included as part of
   a slide transition it is implied that the transition transitions as usual and the transition does not go through
   black.
   This element specifies whether during the slide transition, that a transition through black shall
   be performed or not. There are many slide transition which use a cut out or cut in no matter what,
   this simply allows an application to break this transition into a transition to black and then
   from black to the next slide.

 */
public final class OptionalBlackTransition extends ElementHandler
{
    /*
    [Notes] This attribute specifies whether the slide transition shall be performed through black. If the
    transition is not specified then the transition shall be performed as usual.
    true - Perform the transition through black
    false - Do not perform the slide transition through black. This can be applied to a transition
    that is to black already.

    */
    public boolean thruBlack = false;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
        String tmp;

        if ((tmp = attributes.getValue("thruBlk")) != null)
        {
            // The attribute name is thruBlk. "true" in any letter case, or "1", turns it on. Other
            // values, and an absent attribute, leave it false.
            this.thruBlack = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }

    }

    @Override
    public ElementHandler createChild(String localName)
    {
        // This element is empty, so any child is an error.
        throw new RuntimeException("Element 'CT_OptionalBlackTransition' sholdn't have child element '" + localName
                + "'!");
    }
}
