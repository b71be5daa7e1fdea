package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies the non-visual properties for the group shape.
    This element contains all non - visual properties associated with a group shape.
    This includes the name of the group.


 */

public final class GroupShapeNonVisual  extends ElementHandler
{
    /*
    [Notes] This element specifies non-visual properties for a particular drawing object.
    This element contains all non - visual properties for a single graphical object within a document.

    */
    public NonVisualDrawingProps drawingProps;

    /*
    [Notes] This element specifies the non-visual properties that can be applied to a group shape to lock
    the group. When locked, a group shape cannot be altered within the document by the use of editing
    applications.  This element specifies the locks which are to be applied to the current group shape.

     */
    public NonVisualGroupShapeProps groupLocks;

    /*
    [Notes] This element specifies a set of application - defined properties that can be stored with this drawing
    object.
    This element stores a list of application defined properties that can be utilized for any reason by
    the generating application. Off of this particular property set the application can store any extra
    properties about this particular drawing object which it might need.

     */
    public ApplicationNonVisualProps appProps;

    /**
     * No attributes are read here. The group's name and locks come from child elements.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * Each known child gets a fresh handler stored in its own field, and a second occurrence of
     * the same child replaces the first. Note that cNvGrpSpPr fills groupLocks.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("cNvPr".equals(localName))
        {
            drawingProps = new NonVisualDrawingProps();
            return drawingProps;
        }
        else if ("cNvGrpSpPr".equals(localName))
        {
            groupLocks = new NonVisualGroupShapeProps();
            return groupLocks;
        }
        else if ("nvPr".equals(localName))
        {
            appProps = new ApplicationNonVisualProps();
            return appProps;
        }
        else
        {
            // Unknown child names stop the parse with an exception.
            throw new RuntimeException("Element 'CT_GroupShapeNonVisual' sholdn't have child element '"
                    + localName + "'!");
        }
    }
};
