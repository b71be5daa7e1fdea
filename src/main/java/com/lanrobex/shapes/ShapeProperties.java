/*
 * Parses, holds and writes a 4-byte flags word followed by optional short and color fields, each
 * present only when its flag bit is set. The two-argument constructor and readFrom decode the same
 * layout, but only readFrom returns the byte count a caller needs to move past it. Setters store a
 * value and set its bit so that writeTo emits it, and writeTo follows the same field order as the
 * readers. hasFontIndex, hasAltFontIndex, hasAnsiFontIndex and hasSymbolFontIndex test the bits of
 * leftMargin, topMargin, rightMargin and bottomMargin, and the matching get methods return those
 * fields.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Shape properties stored as a flags word followed by the optional values
 * the flags announce.
 */
public final class ShapeProperties {

    /**
     * This field is package-visible, so ShapePropertiesRecord can assign the whole word directly;
     * its bits decide which optional fields writeTo emits.
     */
    int flags;
    /**
     * Read and written as a short only when any of bits 0x01, 0x02, 0x04, 0x10, 0x20, 0x80, 0x200
     * or 0x3C00 of flags is set.
     */
    private short extraFlags;
    public short leftMargin;
    public short topMargin;
    public short rightMargin;
    public short bottomMargin;
    public short lineWidth;
    /**
     * Four bytes wrapped in ColorInfo; null until it is read or set.
     */
    public ColorInfo colorValue;
    public short extraValue;

	/**
	 * Leaves flags at zero, so writeTo emits only the 4-byte flags word until setters add bits.
	 */
	public ShapeProperties() {
	}

    // Whether it has an extra value
    public final boolean hasOffset()
    {
        return hasFlag(0x00080000);
    }

    // Whether it has a color info
    public final boolean hasColor()
    {
        return hasFlag(0x00040000 );
    }

    // Whether it has left margin
    public final boolean hasFontIndex()
    {
        return hasFlag(0x00010000);
    }

    // Whether it has top margin
    public final boolean hasAltFontIndex()
    {
        return hasFlag(0x00200000);
    }

    // Whether it has right margin
    public final boolean hasAnsiFontIndex()
    {
        return hasFlag(0x00400000);
    }

    // Whether it has bottom margin
    public final boolean hasSymbolFontIndex()
    {
        return hasFlag(0x00800000);
    }

	/**
	 * Decodes the same layout as readFrom, starting at offset, but does not report a size; callers
	 * that must step past the data use readFrom instead.
	 */
	public ShapeProperties(byte[] data, int offset) {
        int pos = offset;
        this.flags = ByteUtil.readInt( data, pos );
        pos += 4;

		boolean geo = hasFlag(0x01);
        boolean ta = hasFlag(0x02);
        boolean vtxs = hasFlag(0x04);
        boolean text = hasFlag(0x10);
		boolean shadowing = hasFlag( 0x20 );
		boolean aux = hasFlag(0x80) ;
		boolean connectors = hasFlag( 0x200 );
        // The four bits under 0x3C00, shifted down to a value from 0 to 15; any non-zero value
        // also calls for the extra flags short.
        boolean shapeType = ((flags & 0x3C00) >> 10) != 0;
		if( ( geo ) || ( ta ) || ( vtxs ) || ( text ) || ( shadowing ) || ( aux ) || ( connectors ) || ( shapeType ) )
        {
            this.extraFlags = ByteUtil.getShort( data, pos );
            pos += 2;
		}
        // Fields follow in a fixed order that is not bit order: 0x00020000 comes after the four
        // margins. readFrom and writeTo keep this same order, and changing one without the others
        // makes the output unreadable by the readers.
        final boolean left_margin = hasFlag( 0x00010000 );
        if( left_margin )
        {
            this.leftMargin = ByteUtil.getShort( data, pos );
            pos += 2;
		}
        final boolean top_margin = hasFlag( 0x00200000 );
        if( top_margin )
        {
           this.topMargin = ByteUtil.getShort( data, pos );
           pos += 2;
        }
        final boolean right_margin = hasFlag( 0x00400000 );
        if( right_margin )
        {
           this.rightMargin = ByteUtil.getShort( data, pos );
           pos += 2;
        }
        final boolean bottom_margin = hasFlag( 0x00800000 );
        if( bottom_margin )
        {
           this.bottomMargin = ByteUtil.getShort( data, pos );
           pos += 2;
        }
        final boolean lineWidth = hasFlag( 0x00020000 );
        if( lineWidth )
        {
           this.lineWidth = ByteUtil.getShort( data, pos );
           pos += 2;
        }
        final boolean hasColor = hasFlag( 0x00040000 );
        if( hasColor )
        {
            // The color is copied into its own four-byte array before it is wrapped.
            byte[] b = new byte[ 4 ];
            System.arraycopy( data, pos, b, 0, b.length );
            pos += b.length;
            this.colorValue = new ColorInfo( b );
        }
        final boolean extraValue = hasFlag( 0x00080000 );
        if( extraValue )
        {
           // This is the last field, so pos does not need to advance.
           this.extraValue = ByteUtil.getShort( data, pos );
        }
	}

    /**
     * Returns the bytes consumed. For flags 0x00410080, bit 0x80 brings in the extra flags short,
     * 0x00010000 the left margin and 0x00400000 the right margin: 4 + 2 + 2 + 2 = 10.
     */
    public final int readFrom(byte[] data, int pos) {
        int bytesRead = 0;
        this.flags = ByteUtil.readInt( data, pos );
        pos += 4;
        bytesRead += 4;

        boolean geo = hasFlag(0x01);
        boolean ta = hasFlag(0x02);
        boolean vtxs = hasFlag(0x04);
        boolean text = hasFlag(0x10);
        boolean shadowing = hasFlag( 0x20 );
        boolean aux = hasFlag(0x80) ;
        boolean connectors = hasFlag( 0x200 );
        boolean shapeType = ((flags & 0x3C00) >> 10) != 0;
        if( ( geo ) || ( ta ) || ( vtxs ) || ( text ) || ( shadowing ) || ( aux ) || ( connectors ) || ( shapeType ) )
        {
            this.extraFlags = ByteUtil.getShort( data, pos );
            pos += 2;
            bytesRead += 2;
        }
        final boolean left_margin = hasFlag( 0x00010000 );
        if( left_margin )
        {
            this.leftMargin = ByteUtil.getShort( data, pos );
            pos += 2;
            bytesRead += 2;
        }
        final boolean top_margin = hasFlag( 0x00200000 );
        if( top_margin )
        {
            this.topMargin = ByteUtil.getShort( data, pos );
            pos += 2;
            bytesRead += 2;
        }
        final boolean right_margin = hasFlag( 0x00400000 );
        if( right_margin )
        {
            this.rightMargin = ByteUtil.getShort( data, pos );
            pos += 2;
            bytesRead += 2;
        }
        final boolean bottom_margin = hasFlag( 0x00800000 );
        if( bottom_margin )
        {
            this.bottomMargin = ByteUtil.getShort( data, pos );
            pos += 2;
            bytesRead += 2;
        }
        final boolean lineWidth = hasFlag( 0x00020000 );
        if( lineWidth )
        {
            this.lineWidth = ByteUtil.getShort( data, pos );
            pos += 2;
            bytesRead += 2;
        }
        final boolean hasColor = hasFlag( 0x00040000 );
        if( hasColor )
        {
            byte[] b = new byte[ 4 ];
            System.arraycopy( data, pos, b, 0, b.length );
            pos += b.length;
            bytesRead += b.length;
            this.colorValue = new ColorInfo( b );
        }
        final boolean extraValue = hasFlag( 0x00080000 );
        if( extraValue )
        {
            this.extraValue = ByteUtil.getShort( data, pos );
            bytesRead += 2;
        }
        return bytesRead;
    }

    /**
     * Tests the current flags, so the result reflects any setter calls made since the data was
     * read.
     */
    public final boolean hasFlag( int mask )
    {
        return (( this.flags & mask ) != 0);
    }

    /**
     * Sets or clears only the given bits and leaves the others as they are.
     */
    public final void setFlag(int flag, boolean bite) {
        int options = this.flags;
        if (bite)
            options |= flag;
        else
            options &= ~flag;
        this.flags = options;
    }

    /**
     * Also sets all four 0x3C00 bits in flags, which makes writeTo emit the new extra flags short.
     */
    public final void resetExtraFlags(short f) {
        this.extraFlags = f;
        this.setFlag(0x3C00, true);
    }

    public final boolean hasExtraFlag( int mask )
    {
         return ((this.extraFlags & mask ) != 0);
    }

    /**
     * Tests bits 0x3C00 of flags, while getListIndex reads the same bit positions from extraFlags.
     */
    public final boolean hasListIndex() {
        boolean shapeType = ((this.flags & 0x3C00) >> 10) != 0;
        return shapeType;
    }

    /**
     * Takes bits 10 to 13 of extraFlags: for extraFlags 0x0C00 it returns 3.
     */
    public final short getListIndex() {
        return (short)((this.extraFlags & 0x3C00) >> 10);
    }

    public final short getFontIndex() {
        return leftMargin;
    }

    /**
     * Each margin setter sets its bit so writeTo emits the value; only setFlag can clear that bit
     * again.
     */
    public final void setLeftMargin(short leftMargin) {
        this.leftMargin = leftMargin;
        this.setFlag(0x00010000, true);
    }

    public final short getAltFontIndex() {
        return topMargin;
    }

    public final void setTopMargin(short topMargin) {
        this.topMargin = topMargin;
        this.setFlag(0x00200000, true);
    }

    public final short getAnsiFontIndex() {
        return rightMargin;
    }

    public final void setRightMargin(short rightMargin) {
        this.rightMargin = rightMargin;
        this.setFlag(0x00400000, true);
    }

    public final short getSymbolFontIndex() {
        return bottomMargin;
    }

    public final void setBottomMargin(short bottomMargin) {
        this.bottomMargin = bottomMargin;
        this.setFlag(0x00800000, true);
    }

    /**
     * The flag is set only for a positive width; zero or a negative width stores the value but
     * leaves the flag as it was.
     */
    public final void setLineWidth(short lineWidth) {
        this.lineWidth = lineWidth;
        if (this.lineWidth > 0) {
            this.setFlag(0x00020000, true);
        }
    }

    public final ColorInfo getColor() {
        return colorValue;
    }

    /**
     * Also sets bit 0x00040000, so the color bytes are written after the line width.
     */
    public final void setColorValue(ColorInfo colorValue) {
        this.colorValue = colorValue;
        this.setFlag(0x00040000, true);
    }

    public final short getOffset() {
        return extraValue;
    }

    public final void setExtraValue(short extraValue) {
        this.extraValue = extraValue;
        this.setFlag(0x00080000, true);
    }

    /**
     * Writes the flags word, then each optional field whose bit is set, in the order the readers
     * expect.
     */
    public final void writeTo(OutputStream out)
            throws IOException {
        ByteUtil.writeInt( this.flags, out );

		boolean geo = hasFlag(0x01);
        boolean ta = hasFlag(0x02);
        boolean vtxs = hasFlag(0x04);
        boolean text = hasFlag(0x10);
		boolean shadowing = hasFlag( 0x20 );
		boolean aux = hasFlag(0x80) ;
		boolean connectors = hasFlag( 0x200 );
        boolean shapeType = ((flags & 0x3C00) >> 10) != 0;

        // Uses the same condition as the readers, so extraFlags is written exactly when a reader
        // will look for it.
        if( ( geo ) || ( ta ) || ( vtxs ) || ( text ) || ( shadowing ) || ( aux ) || ( connectors ) || (shapeType))
            ByteUtil.writeShort( this.extraFlags, out );

        final boolean left_margin = hasFlag( 0x00010000 );
        if( left_margin )
            ByteUtil.writeShort( this.leftMargin, out );
        final boolean top_margin = hasFlag( 0x00200000 );
        if( top_margin )
           ByteUtil.writeShort( this.topMargin, out );
        final boolean right_margin = hasFlag( 0x00400000 );
        if( right_margin )
           ByteUtil.writeShort( this.rightMargin, out );
        final boolean bottom_margin = hasFlag( 0x00800000 );
        if( bottom_margin )
           ByteUtil.writeShort( this.bottomMargin, out );
        final boolean lineWidth = hasFlag( 0x00020000 );
        if( lineWidth )
           ByteUtil.writeShort( this.lineWidth, out );
        final boolean hasColor = hasFlag( 0x00040000 );
        // When the color bit is set but colorValue is null, no color bytes are written.
        if( hasColor )
            if (null != this.colorValue)
                this.colorValue.write( out );
        final boolean extraValue = hasFlag( 0x00080000 );
        if( extraValue )
           ByteUtil.writeShort( this.extraValue, out );
    }
}
