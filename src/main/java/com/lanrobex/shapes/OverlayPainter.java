package com.lanrobex.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the marks over a document page view while no licence is in force.
 */
public final class OverlayPainter {

	private final View view;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public OverlayPainter(Context context, View view) {
		this.view = view;
	}

	public void draw(Canvas canvas) {
		if (LicenseManager.INSTANCE.isLicensed()) {
			return;
		}
		Watermark mark = Watermark.instance;
		// The view has already moved the canvas to the visible origin, so the marks are drawn in
		// view coordinates and stay in place however far the view scrolls.
		int x = 0;
		int y = 0;
		paint.setColor(Color.RED);
		paint.setAlpha(255);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(22);
		float line = paint.getTextSize();
		canvas.drawText(mark.getFirstLine(), x, y + line, paint);
		canvas.drawText(mark.getSecondLine(), x, y + 2 * line, paint);
		canvas.drawText(mark.getThirdLine(), x, y + 3 * line, paint);
		paint.setAlpha(127);
		paint.setTextSize(26);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mark.getCenterText(), x + view.getWidth() / 2f, y + view.getHeight() / 2f, paint);
	}
}
