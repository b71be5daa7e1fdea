/*
 * A pen definition read from a DataReader and turned into an Android stroke Paint that is passed
 * to a render target. Fields come in a fixed order: style, width, flags, color, miter limit, then
 * a counted list of dash lengths. apply builds the Paint from the style, width and color.
 */
package com.lanrobex.shapes;

import android.graphics.Paint;

import java.io.IOException;

public final class StrokeStyle extends LogPen {
	private int flags;
	private int miterLimit;
	private int[] dashArray;

	public StrokeStyle(DataReader reader) throws IOException {
		penStyle = reader.readUnsignedShort();
		width = reader.readUnsignedShort();
		flags = reader.readInt();
		color = reader.readColor();
		miterLimit = reader.readShort();
		// The dash count is an unsigned 16-bit value, so 0 to 65535 entries. A count of 0 gives an
		// empty array.
		int n = reader.readUnsignedShort();
		dashArray = new int[n];
		for (int i = 0; i < n; i++) {
			dashArray[i] = reader.readUnsignedShort();
		}
	}

	@Override
	public void apply(RenderTarget target) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Color 0 is fully transparent in Android, so a PS_NULL style draws nothing visible.
		p.setColor(PenStyle.fromValue(this.penStyle) == PenStyle.PS_NULL ? 0 : color);
		p.setStrokeWidth(this.width);
		// Width 0 would otherwise draw as a hairline; here it also clears the color. For example,
		// width 0 gives stroke width 0.0f, and the color becomes 0.
		if (p.getStrokeWidth() == 0.0f) {
			p.setColor(0);
		}
		// Cap, join and the dash effect are all derived from penStyle alone.
		p.setStrokeCap(PenStyle.toCap(this.penStyle));
		p.setStrokeJoin(PenStyle.toJoin(this.penStyle));
		p.setPathEffect(PenStyle.toDashPathEffect(this.penStyle));
		p.setStyle(Paint.Style.STROKE);
		p.setDither(false);
		target.drawWithPaint(p);
	}

	@Override
	public void read(DataReader reader) throws IOException {
		penStyle = reader.readUnsignedShort();
		width = reader.readUnsignedShort();
		flags = reader.readUnsignedShort();
		color = reader.readColor();
		miterLimit = reader.readShort();
		int n = reader.readUnsignedShort();
		dashArray = new int[n];
		for (int i = 0; i < n; i++) {
			dashArray[i] = reader.readUnsignedShort();
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append(" stroke width: ");
		sb.append(this.width);
		sb.append(" color: ");
		// %h prints the hex form of the argument's hashCode. For a boxed int that is the int
		// itself; for example, 255 prints as ff.
		sb.append(String.format("%1$h", color));
		sb.append(String.format(" style: %1$h", penStyle));
		return sb.toString();
	}
}
