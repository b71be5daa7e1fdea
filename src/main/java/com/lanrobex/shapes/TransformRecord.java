/*
 * Base for records that read a Matrix from the stream and apply it to a render target.
 */
package com.lanrobex.shapes;

import android.graphics.Matrix;

import java.io.IOException;

public abstract class TransformRecord extends SerializableElement {

	protected Matrix matrix;

	public TransformRecord(final int number) {
		super(number);
	}

	@Override
	public void write(final DataReader data, final int size) throws IOException {
		matrix = data.readMatrix();
	}

	/**
	 * Applies the matrix transformation to the canvas.
	 * 
	 * @param target
	 */
	protected final void applyMatrix(final RenderTarget target) {
		// Without a clip path, this saves the canvas state and pre-concatenates the record's
		// matrix onto the canvas matrix. With a clip path, it hands the matrix to the target
		// instead.
		if (target.getClipPath() == null) {

			// The save runs before the canvas matrix is changed.
			target.save();

			final Matrix mx = target.getCanvas().getMatrix();

			mx.preConcat(matrix);

			target.getCanvas().setMatrix(mx);
		}

		else {
			target.setMatrix(matrix);
		}
	}
}
