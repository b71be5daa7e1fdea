/*
 * Reads a color as an int and passes it to the target on draw; toString prints it in hex.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class SetColorRecord extends SerializableElement {
	private int color;
	
	public SetColorRecord() {
		super(25);
	}
	
	@Override
	public final void draw(RenderTarget target) {
		target.setColor(color);
	}
	
	@Override
	public final void write(DataReader data, int size) throws IOException {
		color = data.readInt();
	}
	
	@Override
	public final String toString() {
		return super.toString() + " color " + String.format("%1$h", color);
	}
	
}
