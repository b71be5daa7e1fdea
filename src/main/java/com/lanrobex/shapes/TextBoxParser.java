package com.lanrobex.shapes;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a textbox element into a VmlTextBox. It can route the parser to another listener while
 * the box content is read.
 */
public final class TextBoxParser extends WordElementHandler
implements TextBoxContentHandler.ContentCallback
{

    /** The listener that listens to this element. */
    protected TextBoxListener listener;

    /** Parser listener that is set while the textbox is parsed. */
    protected ParserListener contentListener;

    /** The textbox object that is parsed. */
    public VmlTextBox textBox;

    /**
     * contentListener may be null. In that case the parser listener stays unchanged for the whole
     * element.
     */
    public TextBoxParser(TextBoxListener listener, ParserListener contentListener)
    {
        super(-5,"textbox");

        // Only a non-null listener is stored.
        if (listener != null)
        {
            this.listener = listener;
        }

        // Prepare the textbox object to be filled during parsing.
        this.textBox = new VmlTextBox();
        this.textBox.setName("textbox");

        if (contentListener != null)
        {
            this.contentListener = contentListener;
        }
    }

    @Override
    public final void onClose(XmlParserBase p) throws XmlParseException
    {
        super.onClose(p);

        // Undoes the setListener call made in readAttributes. Both calls are guarded by the same
        // null check, so they stay paired.
        if (this.contentListener != null)
        {
            p.clearListener();
        }
        this.listener.onTextBox(this.textBox);
    }

    @Override
    public final void onStart(String tagName, Attributes attr, XmlParserBase p) throws XmlParseException
    {
        // Invoke base class implementation to read basic attributes.
        super.onStart(tagName,attr,p);

        // Namespace handling.
        ElementInfo info;
        String v;
        String prefix;
        // Installed when the start tag is read, so everything inside the text box reaches
        // contentListener until onEnd clears it.
        try
        {
            if (this.contentListener != null)
            {
                p.setListener(this.contentListener);
            }
        }
        catch(IOException e)
        {
            // setListener may throw IOException. It is wrapped so that readAttributes keeps its
            // declared XmlParseException.
            throw new XmlParseException(e);
        }
        
        info = p.findNamespaceById(-6);
        prefix = info.prefix;
        
        v = attr.getValue("id");
        if (v != null)
        {
            this.textBox.styleId = v;
        }
        v = attr.getValue("inset");
        if (v != null)
        {
            // Text box attributes go into VmlTextBox fields with different names: inset into
            // numFormat, insetmode into start, singleclick into levelText and style into name.
            this.textBox.numFormat = v;
        }
        v = attr.getValue(prefix+"insetmode");
        if (v != null)
        {
            this.textBox.start = v;
        }
        v = attr.getValue(prefix+"singleclick");
        if (v != null)
        {
            this.textBox.levelText = v;
        }
        v = attr.getValue("style");
        if (v != null)
        {
            this.textBox.name = v;
        }
    }

    @Override
    public final void startElement(XmlParserBase p, String rawName, Attributes atts) throws SAXException
    {
        /* Find out the type of the child element and create the right parser
         * for it, with this parser as its listener.
         */

        String name = stripPrefix(rawName,p.findNamespaceById(-1));

        // Decide what to do based on the element name.
        if ("txbxContent".equals(name))
        {
            // Create appropriate parser and invoke its parsing routine.
            TextBoxContentHandler cth = new TextBoxContentHandler(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else
        {
            // Step over the element. Unknown or unimplemented element.
            p.skipElement();
        }
    }

    @Override
    public final void accept(TextBoxContent txbxcontent)
    {
        this.textBox.addChild(txbxcontent);
    }

}
