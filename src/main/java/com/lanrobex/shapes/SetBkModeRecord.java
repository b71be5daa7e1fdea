/*
 * Stores a mode read as an int and passes it to the target's setMode when drawn.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public class SetBkModeRecord extends SerializableElement {

	protected int mode;

	public SetBkModeRecord() {
		super(24);
	}

	/**
	 * The argument is ignored; this constructor presets mode to 521 without reading anything.
	 */
	public SetBkModeRecord(int i) {
		this();
		mode = 521;
	}

	@Override
	public final void draw(RenderTarget target) {
		target.setMode(mode);
	}

	@Override
	public void write(DataReader data, int size) throws IOException {
		mode = data.readInt();
	}

	@Override
	public String toString() {
		return super.toString() + String.format(" %1$h", mode);
	}

}
