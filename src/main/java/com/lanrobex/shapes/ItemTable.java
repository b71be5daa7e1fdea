package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A table of elements preceded by their count.
 */
public final class ItemTable {

    /** Count of the elements in the table. */
    public short count;

    /**  The elements in the table. */
    public ElementItem[] items;

    public ItemTable() {
        this.count = 0;
        this.items = new ElementItem[0];
    }


    /**
     * Creates a table holding the first itemCount elements.
     *
     * @param itemCount The item count.
     * @param elements The elements to add to the items.
     */
    public ItemTable(short itemCount, ElementItem[] elements) {
        this.count = itemCount;
        this.items = new ElementItem[itemCount];
        System.arraycopy( elements, 0, this.items, 0, itemCount );
    }

    /**
     * The count.
     *
     * @return the count.
     */
    public final short getCount() {
        return this.count;
    }

    /**
     * The items.
     *
     * @return the items
     */
    public final ElementItem[] getItems() {
        return this.items;
    }

    /**
     * Write the contents of the table to a stream.
     *
     * @param out the output stream to write to.
     */
    public final void writeTo(OutputStream out)
            throws IOException
    {
        ByteUtil.writeShort(this.count, out);

        if ((this.items != null) && (this.items.length > 0)) {
            for (int i = 0; i != this.count; i++) {
                ByteUtil.writeShort(this.items[i].position, out);
                ByteUtil.writeShort(this.items[i].alignment, out);
            }
        }
    }
}
