/*
 * Holds one point read from the stream and passes it to the target's lineTo when drawn.
 */
package com.lanrobex.shapes;

import android.graphics.Point;

import java.io.IOException;

/**
 * A lineTo to the coordinates (x, y)
 *
 */
public class PointRecord extends SerializableElement {

	protected Point point;

	public PointRecord() {
		super(10);
	}
	
	/**
	 * The argument is unused; this constructor only selects record number 523 instead of 10.
	 */
	public PointRecord(final int i) {
		super(523);
	}

	@Override
	public void draw(RenderTarget target) {
		target.lineTo(point);
	}

	@Override
	public void write(DataReader data, int size) throws IOException {
		point = data.readPoint(false);
	}

	@Override
	public String toString() {
		// point is null until write has run, so this must come after parsing.
		return super.toString() + String.format(" x: %1$d y: %2$d", point.x, point.y);
	}

}
