/*
 * Reads six fields in a fixed order from a stream. A positive flags value marks the entry as
 * reusable and decides whether index is shown as the next reusable index or as a count. equals
 * compares all six fields, reserved ones included.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class TextboxInfo {
    /**
     * The next reusable index when this entry is reusable, otherwise the
     * text box count.
     */
    public int   index;

    /**
     * The count of reusable entries.
     */
    public int reusableCount;

    /**
     * A value that specifies if this entry can be reused when positive.
     */
    public short flags;

    int reserved1;

    /** A language identifier */
    public int lid;

    int reserved2;

    public TextboxInfo(){}

    public TextboxInfo(ChainStreamReader reader) throws IOException {
        // The read order must match the stream layout, because each read advances the reader.
        index = reader.readInt();
        reusableCount = reader.readInt();
        flags = reader.readShort();
        reserved1 = reader.readInt();;
        lid = reader.readInt();
        reserved2 = reader.readInt();
    }

    @Override
    public final String toString()
    {
        final StringBuffer builder = new StringBuffer();
        // With flags at 1 the output is "fReusable: true, iNextReuse: …, cReusable: …". With flags
        // at 0 or below, index is printed as cTxbx together with lid.
        if (flags > 0) {
            builder.append("fReusable: ").append(isReusable());
            builder.append(", iNextReuse: ").append(index);
            builder.append(", cReusable: ").append(reusableCount);
        } else {
            builder.append("fReusable: ").append(isReusable());
            builder.append(", cTxbx: ").append(index);
            builder.append(", lid: ").append(lid);
        }
        return builder.toString();
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o instanceof TextboxInfo) {
            final TextboxInfo tx = (TextboxInfo) o;
            if (index == tx.index && reusableCount == tx.reusableCount
                    && flags == tx.flags && reserved1 == tx.reserved1
                    && lid == tx.lid && reserved2 == tx.reserved2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zero and negative flags both mean not reusable.
     */
    public final boolean isReusable()
    {
        return flags > 0;
    }
}
