/*
 * Draws one text run onto an Android canvas at a stored left edge and baseline. It first chooses
 * the characters. A symbol or label run draws its label. A deleted run draws nothing when the
 * settings select the final revision view. Any other run draws its layout span from the shared
 * text, minus a trailing newline or paragraph mark. Caps styles upper-case the slice, and the
 * shadow, engrave, emboss and outline effects either add an offset second pass or switch the
 * shared paint to stroking.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.lanrobex.shapes.DocumentViewport.ReviewStatus;

public final class PlainTextDrawable extends PageDrawable {
	public RunStyle run;
	public TextRun layout;
	public Paint paint;
	public CharSequence text;
	/**
	 * Document position of text's first character. Layout positions are reduced by this before
	 * indexing text.
	 */
	public int offset;
	public Rect bounds;
	public int baselineY;


	@Override
	public final void draw(Canvas canvas) {
		CharSequence sequence = null;
		int i = 0;
		int j = 0;

		// 符号和图片 run 绘制其替代文本
		if (this.run.isSymbolRun() || this.run.isLabelRun()) {
			sequence = this.run.getLabel();
			j = i + sequence.length();
		} else if (this.run.isDeleted()
				&& AppSettings.getInstance().revisingStyle == ReviewStatus.FinalStat) {
			// i and j stay 0, so the length check below returns before the null sequence is used.
			j = 0;
		} else {
			// With offset 100 and a layout of 100..106 whose last character is '\n', j drops to
			// 105 and the slice becomes 0..5 of text.
			i = this.layout.getStart();
			j = this.layout.getEnd();
			// 去掉末尾的换行符或段落结束符
			if (text.charAt(j - 1 - offset) == '\n')
				j -= 1;
			else if (text.charAt(j - 1 - offset) == '\ue002')
				j -= 1;
			sequence = text;
			i -= offset;
			j -= offset;
		}
		String upperText;
		// Also skips an empty label, or a layout span that held only its terminator.
		if (j - i <= 0)
			return;
		upperText = null;

		// Small caps is drawn as full upper case. The slice becomes a new string, so i and j are
		// reset to index it, and j takes the upper-cased length, which can differ from the slice's
		// length.
		if (this.run.isAllCaps() || this.run.isSmallCaps()) {
			upperText = sequence.subSequence(i, j).toString()
					.toUpperCase();
			i = 0;
			j = upperText.length();

		}

		// Draws a copy in a fixed color 2 pixels right and down, restores the run color, then
		// draws the text in place on top.
		if (this.run.isShadow()) {
			this.paint.setStyle(Paint.Style.FILL);
			int color = this.paint.getColor();
			this.paint.setColor(-3355444);
			canvas.drawText(
					upperText == null ? sequence : upperText, i, j,
					2 + this.bounds.left, 2 + this.baselineY, this.paint);
			this.paint.setColor(color);
			canvas.drawText(
					upperText == null ? sequence : upperText, i, j,
					this.bounds.left, this.baselineY, this.paint);
		} else if (this.run.isEngrave()) {
			// Engrave puts a copy in a fixed color 1 pixel up and left behind the text.
			this.paint.setStyle(Paint.Style.FILL);
			int color = this.paint.getColor();
			this.paint.setColor(-16777216);
			canvas.drawText(
					upperText == null ? sequence : upperText, i, j,
					-1 + this.bounds.left, -1 + this.baselineY, this.paint);
			this.paint.setColor(color);
			canvas.drawText(
					upperText == null ? sequence : upperText, i, j,
					this.bounds.left, this.baselineY, this.paint);
		} else if (this.run.isEmboss()) {
			// Emboss puts a copy in a fixed color 1 pixel down and right behind the text.
			this.paint.setStyle(Paint.Style.FILL);
			int color = this.paint.getColor();
			this.paint.setColor(-16777216);
			canvas.drawText(
					upperText == null ? sequence : upperText, i, j,
					1 + this.bounds.left, 1 + this.baselineY, this.paint);
			this.paint.setColor(color);
			canvas.drawText(
					upperText == null ? sequence : upperText, i, j,
					this.bounds.left, this.baselineY, this.paint);
		} else if (this.run.isOutline()) {
			// The paint is shared and keeps its last style, which is why every other branch sets
			// FILL first.
			this.paint.setStyle(Paint.Style.STROKE);
			this.paint.setStrokeWidth(1.0F);
			canvas.drawText(
					upperText == null ? sequence : upperText, i, j,
					this.bounds.left, this.baselineY, this.paint);
		} else {
			this.paint.setStyle(Paint.Style.FILL);
			canvas.drawText(
					upperText == null ? sequence : upperText, i, j,
					this.bounds.left, this.baselineY, this.paint);
		}

	}


	/**
	 * Always reports layer level 0.
	 */
	public final String toString() {
		return String.format("PlainTextDrawable layerLevel:%d",
				new Object[] { Integer.valueOf(0) });
	}

}
