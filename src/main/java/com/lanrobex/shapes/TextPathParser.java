package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses only the attributes of a textpath element. It has no child handling, so the object is
 * complete once the attributes are read.
 */
public final class TextPathParser extends WordElementHandler
{
    public interface TextPathListener
    {
        /**
         * Callback function that is called when the attributes of the
         * textpath element have been read. The textpath object will be
         * provided as the parameter of this method.
         */
        public void onTextPath(VmlTextPath textpath);
    }

    /** The listener that listens to this element. */
    protected TextPathListener listener;

    /** The textpath object that is parsed. */
    public VmlTextPath textPath;

    public TextPathParser(TextPathListener listener)
    {
        super(-5,"textpath");

        // Only a non-null listener is stored.
        if (listener != null)
        {
            this.listener = listener;
        }

        // Prepare the textpath object to be filled during parsing.
        this.textPath = new VmlTextPath();
        this.textPath.setName("textpath");
    }

    /**
     * All attributes are unprefixed and are stored as strings without any parsing.
     */
    @Override
    public final void onStart(String tagName, Attributes attr, XmlParserBase p) throws XmlParseException
    {
        // Invoke base class implementation to read basic attributes.
        super.onStart(tagName,attr,p);

        String v;
        
        v = attr.getValue("fitpath");
        if (v != null)
        {
            this.textPath.fitPath = v;
        }
        v = attr.getValue("fitshape");
        if (v != null)
        {
            this.textPath.fitShape = v;
        }
        v = attr.getValue("id");
        if (v != null)
        {
            this.textPath.styleId = v;
        }
        v = attr.getValue("on");
        if (v != null)
        {
            this.textPath.on = v;
        }
        v = attr.getValue("string");
        if (v != null)
        {
            this.textPath.string = v;
        }
        v = attr.getValue("style");
        if (v != null)
        {
            this.textPath.style = v;
        }
        v = attr.getValue("trim");
        if (v != null)
        {
            this.textPath.trim = v;
        }
        v = attr.getValue("xscale");
        if (v != null)
        {
            this.textPath.xScale = v;
        }
        // The listener is notified here, as soon as the attributes are copied, and not at element
        // end.
        this.listener.onTextPath(this.textPath);
    }
}
