/*
 * Per-point styling for a series, keyed by index: label and tick flags, line width, fill and
 * position, plus a builder holding the same fields.
 */
package com.lanrobex.shapes;

public final class DataPointStyle {
	public DataPointStyle(int index) {
		this.index =  index;
	}
	int index;

	public BooleanValue label;
	public BooleanValue tick;
	public IntValue2 line;
	public ComplexValue fill;
	public Border2 position;
	
	public static final class StyleBuilder {
		
		public StyleBuilder(int index) {
			this.index = index;
		}
		
		public int index;
		public BooleanValue label;
		public BooleanValue tick;
		public IntValue2 line;
		public ComplexValue fill;
		public Border2 position;
	}
	
	/**
	 * Returns 0 when no line width was set.
	 */
	public final int getLineWidth() {
		if (this.line != null) {
			return this.line.getValue();
		}
		else {
			return 0;
		}
	}
}
