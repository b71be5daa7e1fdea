/*
 * Applies a world-transform change to a RenderTarget. write reads an int mode after
 * TransformRecord has read its own part, and draw uses that mode to choose how the inherited
 * matrix is combined with the target's matrix or canvas.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import java.io.IOException;

public final class ModifyWorldTransformRecord extends TransformRecord {

	private MatrixTransformType transformMode;

	public ModifyWorldTransformRecord() {
		super(36);
	}

	@Override
	public void draw(RenderTarget matrixTransform) {
		// Identity mode saves the canvas state when the target has no clip path; otherwise it
		// replaces the target's matrix with a new Matrix, which starts as identity.
		if (this.transformMode == MatrixTransformType.MWT_IDENTITY) {
			if (matrixTransform.getClipPath() == null) {
				matrixTransform.save();
			} else {
				matrixTransform.setMatrix(new Matrix());
			}
		} else if (this.transformMode == MatrixTransformType.MWT_LEFTMULTIPLY) {
			// Left multiply pre-concatenates onto the target's own matrix only when the target is
			// visible and has one; otherwise Canvas.concat is used, which also pre-concatenates
			// onto the canvas matrix.
			if (matrixTransform.isVisible()
					&& matrixTransform.getMatrix() != null) {
				matrixTransform.getMatrix()
						.preConcat(this.matrix);
			} else {
				matrixTransform.getCanvas().concat(this.matrix);
			}
		} else if (this.transformMode == MatrixTransformType.MWT_RIGHTMULTIPLY) {
			if (matrixTransform.getClipPath() != null) {
				matrixTransform.getMatrix().postConcat(this.matrix);
			} else {
				// Canvas.getMatrix hands back a copy, so the post-concatenated matrix has to be
				// set back on the canvas; a false result from postConcat is only logged and the
				// matrix is still set.
				final Canvas canvas = matrixTransform.getCanvas();
				final Matrix matrix = canvas.getMatrix();
				final boolean postConcat = matrix.postConcat(this.matrix);
				matrixTransform.getCanvas().setMatrix(matrix);

				if (!postConcat) {
					Log.w("RENDER",
							"could not post concat on "
									+ this.getClass().getSimpleName());
				}
			}
		} else if (this.transformMode == MatrixTransformType.MWT_SET) {
			this.applyMatrix(matrixTransform);
		} else {
			// An unrecognised mode changes nothing and is only logged.
			Log.w("ModifyWorldTransform", "unknown!!2");
		}
	}

	@Override
	public void write(DataReader input, int remainingBytes) throws IOException {
		// The mode int is read only after super.write has read from the same input, so it comes
		// from the bytes that follow.
		super.write(input, remainingBytes);

		this.transformMode = MatrixTransformType.fromValue(input.readInt());
	}

	@Override
	public String toString() {
		return super.toString() + "|" + this.matrix.toShortString() + " mode: "
				+ this.transformMode.name();
	}
}
