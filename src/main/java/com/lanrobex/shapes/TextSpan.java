/*
 * A mutable integer span, with public start and end fields that stay at -1 until set. setRange
 * stores two endpoints in order, and extendRange widens the span to cover another span. In-place
 * shifting is unsupported.
 */
package com.lanrobex.shapes;

/**
 * 文字范围。
 */
public final class TextSpan extends IntRange {

	/**
	 * 范围开始，默认为-1。
	 */
	public int start = -1;

	/**
	 * 范围结束，默认为-1。
	 */
	public int end = -1;

	public TextSpan() {
	}

	public TextSpan(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public TextSpan(TextSpan range) {
		this.start = range.start;
		this.end = range.end;
	}

	@Override
	public final int getStart() {
		return this.start;
	}

	@Override
	public final int getEnd() {
		return this.end;
	}

	@Override
	public final void shift(int offset) {
		throw new UnsupportedOperationException();
	}

	/**
	 * 设置范围。
	 *
	 * @param pos1 端点1
	 * @param pos2 端点2
	 */
	public final void setRange(int pos1, int pos2) {
		// For example, setRange(7, 3) gives [3, 7).
		this.start = Math.min(pos1, pos2);
		this.end = Math.max(pos1, pos2);
	}

	/**
	 * 扩大范围。
	 *
	 * @param pos1 端点1
	 * @param pos2 端点2
	 */
	public final void extendRange(int pos1, int pos2) {
		// The pair must be ordered, or the call throws. On an unset span, extending with (2, 5)
		// gives [-1, 5), because min keeps the default -1.
		if (pos1 <= pos2) {
			this.start = Math.min(pos1, this.start);
			this.end = Math.max(pos2, this.end);
		} else {
			throw new IllegalArgumentException("wrong range: [" + pos1 + ", " + pos2 + ")");
		}
	}

	@Override
	public final String toString() {
		return this.getClass().getSimpleName() + "[" + this.start + ", " + this.end + ")";
	}

}
