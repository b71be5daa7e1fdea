/*
 * Maps the lighten and darken fill types to Android colour-matrix filters, and gives null for
 * every other fill type.
 */
package com.lanrobex.shapes;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import javax.annotation.Nullable;

public final class LightenDarkenColorFilters {

	public final static LightenDarkenColorFilters INSTANCE = new LightenDarkenColorFilters();

	private LightenDarkenColorFilters() {
	}

	/**
	 * Creates the fill-based color filter, if applicable, or {@code null}
	 * otherwise.
	 *
	 * @param fill
	 *            The fill-type.
	 */
	@Nullable
	public static ColorFilter createColorFilter(ShapePath.FillType fill) {
		// Each matrix is the 4 by 5 row-major form Android uses: a channel becomes its scale times
		// the input plus the fifth-column offset, on a 0 to 255 scale, and alpha passes through. A
		// null fill throws NullPointerException at the switch.
		switch (fill) {
		case Lighten: {
			// Moves colours toward white: 0.6 * c + 102, so 0 becomes 102 and 255 stays 255.
			final float[] matrix = new float[] {
					0.6f, 0, 0, 0, 102,
					0, 0.6f, 0, 0, 102,
					0, 0, 0.6f, 0, 102,
					0, 0, 0, 1, 0
			};
			ColorMatrix colorFilterMatrix = new ColorMatrix(matrix);
			return new ColorMatrixColorFilter(colorFilterMatrix);
		}
		case LightenLess: {
			// A milder lighten: 0.8 * c + 51, so 0 becomes 51 and 255 stays 255.
			final float[] matrix = new float[] {
					0.8f, 0, 0, 0, 51,
					0, 0.8f, 0, 0, 51,
					0, 0, 0.8f, 0, 51,
					0, 0, 0, 1, 0
			};
			ColorMatrix colorFilterMatrix = new ColorMatrix(matrix);
			return new ColorMatrixColorFilter(colorFilterMatrix);
		}
		case Darken: {
			// Scales toward black: 255 becomes 153 and 0 stays 0.
			final float[] matrix = new float[] {
					0.6f, 0, 0, 0, 0,
					0, 0.6f, 0, 0, 0,
					0, 0, 0.6f, 0, 0,
					0, 0, 0, 1, 0
			};
			ColorMatrix colorFilterMatrix = new ColorMatrix(matrix);
			return new ColorMatrixColorFilter(colorFilterMatrix);
		}
		case DarkenLess: {
			// A milder darken: 255 becomes 204.
			final float[] matrix = new float[] {
					0.8f, 0, 0, 0, 0,
					0, 0.8f, 0, 0, 0,
					0, 0, 0.8f, 0, 0,
					0, 0, 0, 1, 0
			};
			ColorMatrix colorFilterMatrix = new ColorMatrix(matrix);
			return new ColorMatrixColorFilter(colorFilterMatrix);
		}
		default:
			return null;
		}
	}
}
