/*
 * Reads and writes a 4-byte flags word followed by optional fields, each present only when its bit
 * is set: a short for 0x01000000, a short for 0x02000000, then an int for 0x04000000. readFrom and
 * writeTo go through the bits in that same order, so the layout comes back unchanged.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A flags word followed by up to three optional values.
 */
public final class ShapeLocks {

    private int flags;
    private short firstValue;
    private short secondValue;
    private int thirdValue;

	/**
	 * Returns the bytes consumed, from 4 to 12. For flags 0x05000000 it reads the flags, the first
	 * short and the int: 4 + 2 + 4 = 10.
	 */
	public final int readFrom(byte[] data, int pos) {
        int bytesRead = 0;
        this.flags = ByteUtil.readInt( data, pos );
        pos += 4;
        bytesRead += 4;

        boolean hasFirstValue = hasFlag( 0x01000000 );
        if( hasFirstValue ) {
            this.firstValue = ByteUtil.getShort( data, pos );
            pos += 2;
            bytesRead += 2;
		}

        boolean hasSecondValue = hasFlag( 0x02000000 );
        if( hasSecondValue ) {
           this.secondValue = ByteUtil.getShort( data, pos );
           pos += 2;
           bytesRead += 2;
        }

        boolean hasThirdValue = hasFlag( 0x04000000 );
        if( hasThirdValue ) {
           // pos is not advanced after this read because no field follows it.
           this.thirdValue = ByteUtil.readInt( data, pos );
           bytesRead += 4;
        }

        return bytesRead;
	}

    private boolean hasFlag( int mask )
    {
        return (( this.flags & mask ) != 0);
    }

    public final void writeTo(OutputStream out)
            throws IOException {
        ByteUtil.writeInt( this.flags, out );

        boolean hasFirstValue = hasFlag( 0x01000000 );
        if( hasFirstValue )
            ByteUtil.writeShort( this.firstValue, out );

        boolean hasSecondValue = hasFlag( 0x02000000 );
        if( hasSecondValue )
           ByteUtil.writeShort( this.secondValue, out );

        boolean hasThirdValue = hasFlag( 0x04000000 );
        if( hasThirdValue )
           ByteUtil.writeInt( this.thirdValue, out );
    }
}
