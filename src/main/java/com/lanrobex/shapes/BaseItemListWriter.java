package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Base class for classes that write a list of items, each enclosed in its own element.
 */
public abstract class BaseItemListWriter extends TableWriterBase {

    /** element that encloses each item */
    protected byte[] separator;

    /**
     * Default constructor
     *
     * @param part part
     * @param fileName fileName
     * @param separator separator
     */
    public BaseItemListWriter(PartStream part, byte[] fileName, byte[] separator) {
        super(part, fileName);

        this.separator = separator;
    }

    /**
     * Get a reference to the list containing the items to be written.
     *
     * @return list
     */
    protected abstract SectionList getRowList();

    /**
     * Called when an item of a specific type is written.
     *
     * @param type type
     * @param i item number
     */
    protected abstract void onItemType(int type, int i);

    /**
     * Delegate processing the element to the appropriate writer.
     *
     * @param writer xml writer
     */
    @Override
    public final void writeContent(XmlWriter writer) throws IOException, XmlParseException {
        // Before each item's element is opened, the row writer and the model are switched to that
        // item.
        final SectionList list = getRowList();
        final int n = list.getCount();
        // ndx is the running row total, so each item's rows continue the numbering. For example,
        // items of 3 and 4 rows start at 0 and 3.
        int ndx = 0;


        for (int i = 0; i < n; ++i) {
            final PropertySet2 tcp = list.getProperties(i);
            final HeaderFooterPart currSp = list.getItem(i);


            runWriter.setPart(currSp);
            tableModel = currSp;
            runWriter.setStartIndex(ndx);
            writer.writeStartTag(separator);
            if (tcp != null) {
                // Property 1500 selects the item type. If it is missing or is not 1 to 3, no type
                // attribute is written and onItemType is not called.
                IntValue sep = (IntValue) tcp.getProperty(1500);
                if (sep != null) {
                    switch (sep.getValue()) {
                        case 1:
                            writer.writeAttribute(XmlTags.ITEM_TYPE, XmlTags.ITEM_TYPE_PRIMARY);
                            onItemType(1, i);
                            break;
                        case 2:
                            writer.writeAttribute(XmlTags.ITEM_TYPE, XmlTags.ITEM_TYPE_SECONDARY);
                            onItemType(2, i);
                            break;
                        case 3:
                            writer.writeAttribute(XmlTags.ITEM_TYPE, XmlTags.ITEM_TYPE_TERTIARY);
                            onItemType(3, i);
                            break;
                        default:
                            break;
                    }
                }
            }

            // The index is the item position i, not the row offset ndx.
            writer.writeIntAttribute(XmlTags.INDEX, i);
            writer.writeTagEnd();

            int rowCount = currSp.getRowCount();

            writeRows(writer, 0, rowCount);
            ndx += rowCount;
            writer.writeEndTag(separator);

        }
    }
}
