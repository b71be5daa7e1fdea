/*
 * Serves any tag name given to the constructor: it copies the prefixed id and type attributes into
 * a HeaderFooterReference and hands it to the listener when the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class IdTypeParser
		extends WordElementHandler
{
    public IdTypeParser(IdTypeListener parent, String tagname)
    {
        // The same tag name serves as the element name for the base handler and as the node's name
        // below.
        super(tagname);
        this.listener = parent;
        this.data = new HeaderFooterReference();
        this.data.setName(tagname);
    }

    @Override
    public void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException
    {
        String value;
        String value2;
        super.onStart(localName,attributes,context);
        ElementInfo ns = context.findNamespaceById(-1);
        value = attributes.getValue(ns.prefix + "id");
        if (value != null) {
            this.data.id = value;
        }
        // id and type are read independently, so a missing one leaves only its own field unset.
        value2 = attributes.getValue(ns.prefix + "type");
        if (value2 != null) {
            this.data.type = value2;
        }
        // Delivered from onStart once both attributes have been read.
        this.listener.accept(this.data);
    }

    private HeaderFooterReference data;

    private IdTypeListener listener;

    public interface IdTypeListener
    {
        void accept(HeaderFooterReference headerFooterReference);
    }
}
