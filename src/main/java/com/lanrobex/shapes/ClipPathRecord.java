/*
 * Record that reads a bounds rectangle and, when drawn, strokes and fills the target's current
 * clip path, then resets the clip by passing null.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Rect;

import java.io.IOException;

public final class ClipPathRecord extends SerializableElement {
	public ClipPathRecord() {
		super(63);
	}
	
	private Rect bounds;

	@Override
	public final void draw(final RenderTarget rt) {
		Path ph = rt.getClipPath();
		if (ph != null){
			rt.strokePath(ph);
			rt.fillPathOnly(ph);
			rt.clipPath(null);
		}
	}
	
	@Override
	public final void write(DataReader source, int recordSize) throws IOException {
		bounds = source.readRect();
	}
}
