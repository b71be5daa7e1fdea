package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element collects together several drawing objects into a single group. It can also specify
        that this group should be rotated, flipped, resized, or any combination of the three.
        This element specifies all of the shape properties of a single group shape within the drawing canvas.
        A group shape allows shapes to be grouped together into a single entity. The group can have its
        own transforms and properties defined for it. It provides the capability to manipulate several shapes
        together I the document.


 */
public final class GroupShapeElement extends ElementHandler
{
    /*
 	[Notes] This element specifies the non-visual properties for the group shape.

 	*/
    public GroupShapeNonVisual groupNonVisualProps;

    /*
 	[Notes] This element specifies the visual shape properties that can be applied to a group shape. These
 	are the properties of the group shape itself not the shape which is specified by the group property.
 	If we have a group of two shapes with a thick black outline and four-sided arrows
 	for the cursor when hovering the group itself and the first shape has a red fill while the second
 	shape has a blue fill then the shape properties found here would be the
 	thick black outline and cursor type. The individual shapes would have their
 	colors respectively.

     */
    public GroupShapeProps groupShapeProps;

    /*
 	Choice -
 	[Notes] The child shapes of this group: shapes, nested groups, graphic frames, connectors and pictures,
 	in document order.

 	*/
    public List<ElementHandler> shapes = new ArrayList<ElementHandler>();

    /*
 	[Notes] This element represents an extension list for group shapes.

 	*/
    public ExtensionListModify extensionList;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * Maps each child name to a new handler. Property children (nvGrpSpPr, grpSpPr, extLst) are
     * single fields, and a repeat overwrites the earlier one. Shape children are appended to
     * shapes in the order they appear.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("nvGrpSpPr".equals(localName))
        {
            groupNonVisualProps = new GroupShapeNonVisual();
            return groupNonVisualProps;
        }
        else if ("grpSpPr".equals(localName))
        {
            groupShapeProps = new GroupShapeProps();
            return groupShapeProps;
        }
        else if ("sp".equals(localName))
        {
            ShapeHandler shape = new ShapeHandler();
            shapes.add(shape);
            return shape;
        }
        else if ("grpSp".equals(localName))
        {
            // A nested group uses this same class, so groups can nest to any depth.
            GroupShapeElement child = new GroupShapeElement();
            shapes.add(child);
            return child;
        }
        else if ("graphicFrame".equals(localName))
        {
            GraphicalObjectFrame child = new GraphicalObjectFrame();
            shapes.add(child);
            return child;
        }
        else if ("cxnSp".equals(localName))
        {
            Connector child = new Connector();
            shapes.add(child);
            return child;
        }
        else if ("pic".equals(localName))
        {
            Picture child = new Picture();
            shapes.add(child);
            return child;
        }
        else if ("extLst".equals(localName))
        {
            extensionList = new ExtensionListModify();
            return extensionList;
        }
        else if ("AlternateContent".equals(localName))
        {
            // AlternateContent blocks go to their own list, not to shapes, so their position
            // relative to the shapes around them is not kept.
            AlternateContent Alternate = new AlternateContent();
            alternateContents.add(Alternate);
            return Alternate;
        }
        else
        {
            // An unknown child stops the parse with an exception.
            throw new RuntimeException("Element 'CT_GroupShape' sholdn't have child element '" + localName + "'!");
        }
    }

    /**
     * Field initialisers run at construction, so this list exists before the first
     * AlternateContent child arrives, even though it is declared after the method.
     */
    public List<AlternateContent> alternateContents = new ArrayList<>();
}
