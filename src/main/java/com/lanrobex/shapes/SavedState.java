package com.lanrobex.shapes;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextPaint;

/**
 * One entry of a metafile renderer's state stack: the paints, matrix, clip and fill type the
 * renderer had when it was saved.
 */
final class SavedState extends GraphicsRenderer<EmfRecord> {

	TextPaint textPaint;
	Matrix matrix;
	Rect clipBounds;

	SavedState() {
		super(null, null);
	}
}
