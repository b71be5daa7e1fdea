/*
 * Base for records that read a bounds rectangle, a flags word, a float origin and raster brush
 * data, then draw the brush as a glyph at that origin with those flags.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

import java.io.IOException;

/**
 * The base abstract record class for fill records
 */
public abstract class FillRecord extends SerializableElement {
	protected Rect bounds;

	protected int flags;
	
	protected float originX, originY;

	public FillRecord(int recordType) {
		super(recordType);
	}

	/** The raster data */
	protected RasterData brush;

	@Override
	public final void draw(final RenderTarget rt) {
		rt.drawGlyph(brush, flags, originX, originY);
	}

	@Override
	public void write(DataReader source, int recordSize) throws IOException {
		bounds = source.readRect();
		flags = source.readWord();
		originX = source.readFloat();
		originY = source.readFloat();
		// brush is never assigned in this class, so a subclass must set it before write runs.
		brush.read(source);
	}
	
	@Override
	public String toString() {
		return super.toString() + " " + brush.getLabel();
	}
}
