/*
 * Copies the prefixed val and hRule attributes of a trHeight element into a RowHeight node and
 * delivers it when the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class TrHeightParser
		extends WordElementHandler
{
    public TrHeightParser(TrHeightListener parent)
    {
        super("trHeight");
        this.listener = parent;
        this.data = new RowHeight();
        this.data.setName("trHeight");
    }

    @Override
    public void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException
    {
        String value,value2;
        super.onStart(localName,attributes,context);
        ElementInfo ns = context.findNamespaceById(-1);
        value = attributes.getValue(ns.prefix + "val");
        if (value != null) {
            // val is kept as a string, not converted to a number, so any unit or range check is
            // left to the node's users.
            this.data.val = value;
        }
        value2 = attributes.getValue(ns.prefix + "hRule");
        if (value2 != null) {
            this.data.hRule = value2;
        }
        // The listener receives the node after both attributes are read, within the same start
        // callback.
        this.listener.accept(this.data);
    }

    private RowHeight data;

    private TrHeightListener listener;

    public interface TrHeightListener
    {
        void accept(RowHeight cellMerge);
    }
}
