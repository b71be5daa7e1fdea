package com.lanrobex.shapes;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a stroke element into a VmlStroke and adds each line child through onLine. The finished
 * object goes to the listener when the element ends.
 */
public final class StrokeParser extends WordElementHandler
implements LineParser.LineListener
{
    public interface StrokeListener
    {
        /**
         * Callback function that is called when the stroke element
         * has been parsed successfully. The stroke object will be
         * provided as the parameter of this method.
         */
        public void onStroke(VmlStroke stroke);
    }

    /** The listener that listens to this element. */
    protected StrokeListener listener;

    /** The stroke object that is parsed. */
    public VmlStroke stroke;

    public StrokeParser(StrokeListener listener)
    {
        super(-5,"stroke");

        // Only a non-null listener is stored.
        if (listener != null)
        {
            this.listener = listener;
        }

        // Prepare the stroke object to be filled during parsing.
        this.stroke = new VmlStroke();
        this.stroke.setName("stroke");
    }

    /**
     * Child results have already arrived through onLine by this point, so the listener receives
     * the complete stroke.
     */
    @Override
    public final void onClose(XmlParserBase p) throws XmlParseException
    {
        super.onClose(p);

        this.listener.onStroke(this.stroke);
    }

    /**
     * Reads attributes in two namespaces. A few names use the first prefix, and then the id
     * attribute is read under a second namespace, kept apart from the plain id.
     */
    @Override
    public final void onStart(String tagName, Attributes attr, XmlParserBase p) throws XmlParseException
    {
        // Invoke base class implementation to read basic attributes.
        super.onStart(tagName,attr,p);

        // Namespace handling.
        ElementInfo info = p.findNamespaceById(-6);
        String v;
        String prefix = info.prefix;
        
        v = attr.getValue(prefix+"althref");
        if (v != null)
        {
            this.stroke.altHref = v;
        }
        v = attr.getValue("color");
        if (v != null)
        {
            this.stroke.color = v;
        }
        v = attr.getValue("color2");
        if (v != null)
        {
            this.stroke.color2 = v;
        }
        v = attr.getValue("dashstyle");
        if (v != null)
        {
            this.stroke.dashStyle = v;
        }
        v = attr.getValue("endarrow");
        if (v != null)
        {
            this.stroke.endArrow = v;
        }
        v = attr.getValue("endarrowlength");
        if (v != null)
        {
            this.stroke.endArrowLength = v;
        }
        v = attr.getValue("endarrowwidth");
        if (v != null)
        {
            this.stroke.endArrowWidth = v;
        }
        v = attr.getValue("endcap");
        if (v != null)
        {
            this.stroke.endCap = v;
        }
        v = attr.getValue("filltype");
        if (v != null)
        {
            this.stroke.fillType = v;
        }
        v = attr.getValue(prefix+"forcedash");
        if (v != null)
        {
            this.stroke.forceDash = v;
        }
        v = attr.getValue(prefix+"href");
        if (v != null)
        {
            this.stroke.href = v;
        }
        v = attr.getValue("id");
        if (v != null)
        {
            this.stroke.styleId = v;
        }
        v = attr.getValue("imagealignshape");
        if (v != null)
        {
            this.stroke.imageAlignShape = v;
        }
        v = attr.getValue("imageaspect");
        if (v != null)
        {
            this.stroke.imageAspect = v;
        }
        v = attr.getValue("imagesize");
        if (v != null)
        {
            this.stroke.imageSize = v;
        }
        v = attr.getValue("insetpen");
        if (v != null)
        {
            this.stroke.insetPen = v;
        }
        v = attr.getValue("joinstyle");
        if (v != null)
        {
            this.stroke.joinStyle = v;
        }
        v = attr.getValue("linestyle");
        if (v != null)
        {
            this.stroke.lineStyle = v;
        }
        v = attr.getValue("miterlimit");
        if (v != null)
        {
            this.stroke.miterLimit = BigDecimal.valueOf(Double.parseDouble(v));
        }
        v = attr.getValue("on");
        if (v != null)
        {
            // The on attribute is stored in the name field.
            this.stroke.name = v;
        }
        v = attr.getValue("opacity");
        if (v != null)
        {
            this.stroke.opacity = v;
        }
        v = attr.getValue(prefix+"relid");
        if (v != null)
        {
            this.stroke.relId = v;
        }
        v = attr.getValue("src");
        if (v != null)
        {
            this.stroke.src = v;
        }
        v = attr.getValue("startarrow");
        if (v != null)
        {
            this.stroke.startArrow = v;
        }
        v = attr.getValue("startarrowlength");
        if (v != null)
        {
            this.stroke.startArrowLength = v;
        }
        v = attr.getValue("startarrowwidth");
        if (v != null)
        {
            this.stroke.startArrowWidth = v;
        }
        v = attr.getValue(prefix+"title");
        if (v != null)
        {
            this.stroke.title = v;
        }
        v = attr.getValue("weight");
        if (v != null)
        {
            this.stroke.weight = v;
        }
        // prefix is reassigned here, so any attribute that still needs the earlier prefix must be
        // read above this point.
        info = p.findNamespaceById(-200);
        prefix = info.prefix;
        
        // This is distinct from the unprefixed id above: that one goes to styleId and this one to
        // shapeId.
        v = attr.getValue(prefix+"id");
        if (v != null)
        {
            this.stroke.shapeId = v;
        }
    }

    /**
     * All five recognised children share one namespace and report back through onLine. Any other
     * element is skipped with its content.
     */
    @Override
    public final void startElement(XmlParserBase p, String rawName, Attributes atts) throws SAXException
    {
        /* Find out the type of the child element and create the right parser
         * for it, with this parser as its listener.
         */

        String name = stripPrefix(rawName,p.findNamespaceById(-6));

        // Decide what to do based on the element name.
        if (name.compareTo("left") == 0)
        {
            // Create appropriate parser and invoke its parsing routine.
            BorderLeftHandler cth = new BorderLeftHandler(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else if (name.compareTo("top") == 0)
        {
            // Create appropriate parser and invoke its parsing routine.
            BorderTopHandler cth = new BorderTopHandler(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else if (name.compareTo("right") == 0)
        {
            // Create appropriate parser and invoke its parsing routine.
            BorderRightHandler cth = new BorderRightHandler(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else if (name.compareTo("bottom") == 0)
        {
            // Create appropriate parser and invoke its parsing routine.
            BorderBottomHandler cth = new BorderBottomHandler(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else if (name.compareTo("column") == 0)
        {
            // Create appropriate parser and invoke its parsing routine.
            BorderColumnHandler cth = new BorderColumnHandler(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else
        {
            // Step over the element. Unknown or unimplemented element.
            p.skipElement();
        }
    }

    /**
     * Called once for each recognised child of stroke.
     */
    @Override
    public final void onLine(BorderLine line)
    {
        this.stroke.addChild(line);
    }
}
