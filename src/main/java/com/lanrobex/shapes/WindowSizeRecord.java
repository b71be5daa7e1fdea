package com.lanrobex.shapes;

import android.graphics.Rect;

import java.io.IOException;

/**
 * The base class for records which have only a size property
 */
public class WindowSizeRecord extends SerializableElement {
	/**
	 * Constructs the object
	 */
	public WindowSizeRecord(int recordType) {
		super(recordType);
	}

	/** The size rectangle */
	protected Rect size;

	@Override
	public void write(DataReader source, int recordSize) throws IOException {
		size = source.readSmallRect();
	}


	public String toString() {
		return super.toString() + String.format(" w: %1$d h: %2$d", size.width(), size.height());
	}

}
