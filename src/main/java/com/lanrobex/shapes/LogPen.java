/*
 * Holds a pen record read from a binary stream and applies it to a render target as an Android
 * stroke Paint.
 */
package com.lanrobex.shapes;

import android.graphics.Paint;

import java.io.IOException;

public class LogPen implements MetafileObject
{
	protected int penStyle;
	protected int width;
	protected int color;

	public LogPen()
	{
		
	}
	
	public LogPen(int penStyle, int color)
	{
		this.penStyle = penStyle;
		this.color = color;
		this.width = 1;
	}
		
	@Override
	public void apply(RenderTarget target)
	{
		Paint paint = new Paint();
		// A null pen style draws with colour 0, which Android treats as fully transparent, so
		// strokes are invisible.
		if(PenStyle.fromValue(penStyle) == PenStyle.PS_NULL)
			paint.setColor(0);
		else
			paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStrokeCap(PenStyle.toCap(penStyle));
		paint.setStrokeJoin(PenStyle.toJoin(penStyle));
		paint.setPathEffect(PenStyle.toDashPathEffect(penStyle));
		paint.setStyle(Paint.Style.STROKE);
		paint.setDither(false);
		target.drawWithPaint(paint);
	}

	public void read(DataReader reader) throws IOException
	{
		// Field order is fixed: style, width, one ignored short, then the colour int.
		penStyle = reader.readShort();
		width = reader.readShort();
		reader.readShort();	// skipped
		color = reader.readInt();
	}
}
