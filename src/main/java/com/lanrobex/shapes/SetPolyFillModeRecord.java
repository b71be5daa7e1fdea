/*
 * Reads a 16-bit fill mode and, on draw, converts it to an Android Path fill type before passing
 * it to the target.
 */
package com.lanrobex.shapes;

import android.graphics.Path;

import java.io.IOException;

public class SetPolyFillModeRecord extends SerializableElement {

	protected int fillMode;

	public SetPolyFillModeRecord() {
		super(19);
	}

	/**
	 * Ignores its argument and presets fillMode to 262, which toFillType maps to even-odd.
	 */
	public SetPolyFillModeRecord(int i) {
		this();
		fillMode = 262;
	}

	@Override
	public final void draw(RenderTarget target) {
		target.setFillType(toFillType(fillMode));
	}

	/**
	 * Mode 1 gives EVEN_ODD and mode 2 gives WINDING; any other value, including 0 or 262, also
	 * gives EVEN_ODD.
	 */
	private static Path.FillType toFillType(int mode) {
		final Path.FillType type;
		if (mode == 1) {
			type = Path.FillType.EVEN_ODD;
		} else if (mode == 2) {
			type = Path.FillType.WINDING;
		} else {
			// Unknown modes fall back to even-odd.
			type = Path.FillType.EVEN_ODD;
		}
		return type;
	}

	@Override
	public void write(DataReader data, int size) throws IOException {
		fillMode = data.readShort();
	}

	@Override
	public String toString() {
		return super.toString() + " mode: " + toFillType(fillMode);
	}

}
