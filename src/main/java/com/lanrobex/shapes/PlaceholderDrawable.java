/*
 * A drawable whose draw does nothing. It keeps a public bounds rectangle and holds the run, text
 * content and image loader passed to its constructor.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A drawable that draws nothing and only holds its bounds.
 * 
 */
public final class PlaceholderDrawable extends PageDrawable {

	@Override
	public void draw(Canvas canvas) {

	}

	public Rect bounds;
	private TextRun context;
	private TextContent textContext;
	private ImageLoader layoutContext;

	public PlaceholderDrawable(TextRun context, TextContent ctx, ImageLoader rd) {
		super();
		this.context = context;
		this.layoutContext = rd;
		this.textContext = ctx;
	}

}
