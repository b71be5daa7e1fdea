package com.lanrobex.shapes;

import android.graphics.Paint;

/**
 * 表示文本行的度量.
 */
public final class LineMetrics implements Cloneable {

	/**
	 * 行的顶部至基准线的距离
	 */
	public int top;

	/**
	 * 基准线至末尾.
	 */
	public int descent;

	/**
	 * 顶部至基准线的距离. 不包含{@code descent}.
	 */
	public int ascent;

	/**
	 * 字符{@code x}的宽度.
	 */
	public int xHeight;

	/**
	 * 行的末尾至下一行顶部的距离
	 */
	public int leading;

	/**
	 * 基准线至字形最低处的距离.
	 */
	public int bottom;

	/**
	 * 根据{@code TextPaint}创造一个{@code TextMetrics}实例. 单位与{@code paint}表示的单位一致.
	 * 
	 * @param paint
	 *            绘制Paint.
	 * @return 一个合法的度量.
	 */
	public static LineMetrics fromPaint(WordTextPaint paint) {
		// With sizeScaled the vertical metrics are measured at the original size and the text size is
		// then restored. xHeight is measured after that, at the real size. Android reports top and
		// ascent as negatives, so every value is made a positive distance.
		float textSizeBk = paint.getTextSize();
		boolean measureNormalSize = paint.sizeScaled;
		if (measureNormalSize) {
			paint.setTextSize(UnitConverter.halfPointsToPixelsZoomed(paint.originalFontSize));
		}

		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int top = Math.abs(fm.top);
		int ascent = Math.abs(fm.ascent);
		int descent = Math.abs(fm.descent);
		int bottom = Math.abs(fm.bottom);
		int leading = Math.abs(fm.leading);

		if (measureNormalSize)
			paint.setTextSize(textSizeBk);

		// This is the advance width of "x", not a glyph height.
		int xHeight = (int) paint.measureText("x", 0, 1);
		return new LineMetrics(top, ascent, descent, bottom, leading, xHeight);

	}

	/**
	 * 返回{@code top}与{@code ascent}均为{@code size}的度量.
	 * 
	 * @return 符合参数值的实例.
	 */
	public static LineMetrics uniform(int size) {
		return new LineMetrics(size, size, 0, 0, 0, 0);
	}

	/**
	 * 返回值符合参数要求的合法度量.
	 * 
	 * @return 符合参数值的实例.
	 */
	public static LineMetrics fromSize(int size) {
		return uniform(size);
	}

	/**
	 * 返回全零的度量, 参数不被使用.
	 */
	public static LineMetrics empty(int height) {
		return uniform(0);
	}

	private LineMetrics(int top, int ascent, int descent, int bottom, int leading, int xHeight) {
		this.top = top;
		this.ascent = ascent;
		this.descent = descent;
		this.bottom = bottom;
		this.leading = leading;
		this.xHeight = xHeight;
	}

	/**
	 * Each field is maximised on its own, so the result can mix values from different sources.
	 */
	public void mergeMax(LineMetrics src) {
		this.top = Math.max(this.top, src.top);
		this.ascent = Math.max(this.ascent, src.ascent);
		this.descent = Math.max(this.descent, src.descent);
		this.bottom = Math.max(this.bottom, src.bottom);
		this.leading = Math.max(this.leading, src.leading);
		this.xHeight = Math.max(this.xHeight, src.xHeight);
	}

	/**
	 * 返回自身的浅复制.
	 * 
	 * @return 自身的浅复制.
	 */
	public LineMetrics copy() {
		// The class implements Cloneable and has only int fields, so this shallow clone is a full
		// copy and the null branch is not reached.
		try {
			return (LineMetrics) super.clone();
		}
		catch (CloneNotSupportedException ignored) {
			return null;
		}
	}

	/**
	 * 返回行高, 以该行内的字符为准.
	 * 
	 * @return 行高.
	 */
	public int getLineHeight() {
		// Same sum computeHeight uses for the natural height, before its minimum and spacing are
		// applied.
		return top + bottom + leading;
	}

	@Override
	public String toString() {
		return String.format(
				"TextMetrics [top=%s, ascent=%s, descent=%s, bottom=%s, leading=%s, xheight=%s]",
				top, ascent, descent, bottom, leading, xHeight);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
