package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
   [Notes] This element specifies all non-visual properties for a graphic frame.
   This element contains all non - visual properties for a single graphical object within a document.

   */
public final class GraphicFrameNonVisual extends ElementHandler
{
    /*
  [Notes] This element specifies non-visual properties for a particular drawing object.
  This element contains non- visual information about a particular drawing object within the document.
  This may include information such as the print attributes, the online click and hover behavior, and the drawing
  object's name.

  */
    public NonVisualDrawingProps drawingProps;

    /*
    [Notes] This element specifies a set of application - defined properties that can be stored with this drawing
    object.  This element stores a list of application defined properties that can be utilized for any reason by
    the generating application. Off of this particular property set the application can store any extra
    properties about this particular drawing object which it might need.

     */
    public ApplicationNonVisualProps appProps;

    /*
    [Notes] This element specifies all non-visual graphic frame properties.

     */
    public GraphicFrameLocks graphicFrameLocks;

    /**
     * The frame carries no attributes of its own, so nothing is read here. All of its data arrives
     * through child elements.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * Creates and returns the handler for one of the three known children. A repeated child
     * replaces the earlier object instead of being added to it.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("cNvPr".equals(localName))
        {
            drawingProps = new NonVisualDrawingProps();
            return drawingProps;
        }
        else if ("cNvGraphicFramePr".equals(localName))
        {
            graphicFrameLocks = new GraphicFrameLocks();
            return graphicFrameLocks;
        }
        else if ("nvPr".equals(localName))
        {
            appProps = new ApplicationNonVisualProps();
            return appProps;
        }
        else
        {
            // Any other child is rejected outright, so an unexpected element stops the parse
            // instead of being skipped.
            throw new RuntimeException("Element 'CT_GraphicalObjectFrameNonVisual' sholdn't have child element '"
                    + localName + "'!");
        }
    }
}
