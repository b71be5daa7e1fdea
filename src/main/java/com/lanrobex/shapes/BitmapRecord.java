/*
 * Parses a bitmap header record field by field into private fields. The type argument decides the
 * layout: type 12 reads no extra 16-bit value but appends a PatternBitmap, while any other type
 * discards one 16-bit value and leaves header null.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class BitmapRecord extends SerializableElement{

    private int           bitCount;
    private boolean       extended;
    private int           width;
    private int           height;
    private int colorUsed;
    private int planes;
	private int xPixels;
	private int yPixels;
	private PatternBitmap header;


	public BitmapRecord() {
        super(2338);
    }


    @Override
    public final void write(final DataReader data, final int type) throws IOException {
        // The size parameter is treated as a type code here, and only 12 selects the extended
        // layout.
        extended = type == 12;
        height = data.readInt32();
        
        colorUsed = data.readInt16();
        xPixels = data.readInt16();
        if(extended) {
        	
        }
        else {
        	// Non-extended records carry one extra 16-bit value at this point, which is read and
        	// dropped.
        	data.readInt16();
        }
        width = data.readInt16();
        
        planes = data.readInt16();
        yPixels = data.readInt16();
        
        bitCount = data.readInt16();
        
        header = null;
        if (extended) {
        	header = new PatternBitmap(data);
        }
        
    }

}
