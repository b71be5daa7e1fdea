/*
 * Reads a 16-bit alignment value and passes it unchanged to the target's setLayer on draw. The
 * nested enum lists alignment flag values.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public class SetTextAlignRecord extends SerializableElement {

	protected int alignment;

	public SetTextAlignRecord() {
		super(22);
	}

	public SetTextAlignRecord(int i) {
		this();
		// Ignores its argument and presets alignment to 302 without reading anything.
		alignment = 302;
	}

	@Override
	public final void draw(RenderTarget target) {
		target.setLayer(alignment);
	}

	@Override
	public void write(DataReader data, int size) throws IOException {
		alignment = data.readShort();
	}

	@Override
	public String toString() {
		return super.toString() + String.format(" %1$h", alignment);
	}
	
	/**
	 * Several constants share a value, for example three map to 0, so a value cannot be turned
	 * back into a single constant.
	 */
	public enum TextAlignment {
		 TA_LEFT(0),
		 TA_TOP(0),
		 TA_NOUPDATECP(0),
		 TA_UPDATECP(1),
		 TA_RIGHT(2),
		 TA_CENTER(6),
		 TA_BOTTOM(8),
		 TA_BASELINE(24);
		 
		 private int value;
		 
		 private TextAlignment(int v) {
			 this.value = v;
		 }
		 
		 public final int getValue() {
			 return this.value;
		 }
	}

}
