package com.lanrobex.shapes;

import java.io.IOException;
import java.io.Serializable;

/**
 * A table of value pairs in the Word file.
 */
public final class VersionMap implements Serializable {


    /** Stores the values, two per entry */
    int[] pairs;

    /**
     * Initializes the table from a stream.
     *
     * @param reader the stream positioned at the table structure
     */
    public VersionMap(ChainStreamReader reader) throws IOException
    {
        // Number of pairs
        final short pairCount = reader.readShort();
        pairs = new int[pairCount*2];
        for (int i=0;i<pairCount;i++) {
            final int first = reader.readInt();
            final int second = reader.readInt();
            pairs[i*2]= first;
            pairs[i*2+1] = second;
        }
    }

    public VersionMap(FibBase.WordVersion version) {
        switch (version) {
            case word97:
                pairs = new int[0xBA];
                break;
            case word2000:
                pairs = new int[0xD8];
                break;
            case word2002:
                pairs = new int[0x110];
                break;
            case word2003:
                pairs = new int[0x148];
                break;
            case word2007:
                pairs = new int[0x16E];
                break;
            default:
                throw new IllegalArgumentException("Unknow Version : " + version);
        }
    }

    public final int getStart(int index) {
        return pairs[index*2];
    }

    public final void setStart(int index, int val) {
         pairs[index*2] = val;
    }

    public final int getEnd(int index) {
        return pairs[index*2+1];
    }

    public final void setEnd(int index, int val) {
        pairs[index*2+1] = val;
    }

}
