/*
 * Holds a 4-byte flags word and an int that is present only when bit 0x00100000 of the flags is
 * set. readFrom and writeTo use the same test, so a value that is read is written back in the same
 * layout.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A flags word optionally followed by an int value.
 */
public final class FlaggedInt {

    private int flags;
    private int value;

	/**
	 * Returns 4 when the bit is clear and 8 when it is set; callers add this to their position to
	 * reach the next field.
	 */
	public final int readFrom(byte[] data, int pos) {
        int bytesRead = 0;
        this.flags = ByteUtil.readInt( data, pos );
        pos += 4;
        bytesRead += 4;

        boolean hasValue = hasFlag( 0x00100000 );
        if( hasValue ) {
            this.value = ByteUtil.readInt( data, pos );
            bytesRead += 4;
		}
        return bytesRead;
	}

    // Always tests the value flag, whatever mask is passed
    private boolean hasFlag( int mask )
    {
        return (( this.flags & 0x00100000 ) != 0);
    }

    public final void writeTo(OutputStream out)
            throws IOException {
        ByteUtil.writeInt( this.flags, out );

        boolean hasValue = hasFlag( 0x00100000 );
        if( hasValue )
            ByteUtil.writeInt( this.value, out );
    }
}
