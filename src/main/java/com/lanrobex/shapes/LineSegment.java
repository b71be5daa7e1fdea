/*
 * Holds one horizontal piece of a Line: the character range [startIndex, endIndex) and the TextRun
 * spans laid out across it. layoutSpans or layoutJustified rebuild the spans from per-character
 * arrays indexed from rangeStart. They split at style boundaries and at special characters, then
 * record a total width and a content width that leaves out trailing spaces. Alignment and
 * stretching measure against maxWidth, and offsetOf maps a character position to an x from the
 * finished spans, so layout must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 行中的一段文本, 由若干TextRun组成.
 */
public final class LineSegment extends IntRange {

	/**
	 * Drawing places a span at line.left + left + span x.
	 */
	public int left;
	public Line line;


	/**
	 * Available width; right and center alignment and justified stretching measure the leftover
	 * space against it. The constructor's maxRight argument is stored here.
	 */
	public int maxWidth;

	private int startIndex;
	private int endIndex;
	/**
	 * totalWidth includes trailing spaces and contentWidth leaves them out; getWidth(true) and
	 * getWidth(false) return them.
	 */
	private float totalWidth;
	private float contentWidth;
	boolean hasTab = false;

	public LineSegment(int left, int maxRight) {
		this.left = left;
		this.maxWidth = maxRight;
	}

	public final void setRange(int start, int end) {
		startIndex = start;
		endIndex = end;
	}

	@Override
	public int getStart() {
		return startIndex;
	}

	@Override
	public int getEnd() {
		return endIndex;
	}

	@Override
	public void shift(int delta) {
		startIndex += delta;
		endIndex += delta;
	}


	final float offsetOf(int cp, TextContent document, ImageLoader context) {
		// Positions at or before the start clamp to the first span's left edge, and positions at
		// or after the end clamp to the last span's right edge.
		if (cp <= this.startIndex) {
			return firstSpan().x;
		}
		else if (cp >= this.endIndex) {
			final TextRun span = lastSpan();
			return span.x + span.width;
		}
		TextRun found = null;
		for (final TextRun run : spans) {
			if (run.contains(cp)) {
				found = run;
				break;
			}
		}
		float offset = found.getXOffset(cp, document, context);
		return found.x + offset;
	}

	final TextRun firstSpan() {
		return ListUtils.first(spans);
	}

	final TextRun lastSpan() {
		return ListUtils.last(spans);
	}

	void layoutSpans(char[] chars, float[] charWidth, int fontSizeDelta, boolean[] spaces, RunStyle[] styles, int rangeStart,
			ParagraphFormat2.Alignment alignment) {
		spans.clear();
		float x = 0.0f;
		float trailingWidth = 0.0f;
		int from = startIndex;
		// Each pass emits one span that starts at from. styles[from - rangeStart] must cover from,
		// and the end of that style bounds the span.
		while (from < endIndex) {
			RunStyle style = styles[from - rangeStart];
			int styleStart = style.getStart();
			int styleEnd = style.getEnd();
			int spanStart = Math.max(from, styleStart);
			int spanEnd = Math.min(endIndex, styleEnd);
			float spanWidth = 0.0f;
			boolean isTab = false;
			for (int i = from; i < spanEnd; ++i) {
				// A tab at the span start becomes its own one-character span, widened so x reaches
				// LineLayout.roundUpTo30(x). A tab later in the span ends the span just before it.
				if (chars[i - rangeStart] == '\t') {
					if (i == from) {
						isTab = true;
						spanEnd = i + 1;
						spanWidth = LineLayout.roundUpTo30(x) - x;
					} else
						spanEnd = i;
					break;
				}
				spanWidth += charWidth[i - rangeStart];
			}
			for (int i = spanStart; i < spanEnd; ++i) {
				// Sums consecutive space widths and resets at any non-space, so at the end it
				// holds only the width of the segment's trailing spaces.
				if (spaces[i - rangeStart]) {
					trailingWidth += charWidth[i - rangeStart];
				} else
					trailingWidth = 0;
			}
			// Run boundaries are passed relative to startIndex, and x is the running left edge.
			TextRun span = new TextRun(style, this, spanStart - startIndex, spanEnd - startIndex, x, spanWidth,
					fontSizeDelta, isTab);
			addSpan(span);
			x += spanWidth;
			from = spanEnd;
		}
		totalWidth = x;
		contentWidth = x - trailingWidth;
		// Example: "ab " with widths 10, 10 and 5 gives total 25 and content 20; with maxWidth
		// 100, RIGHT shifts every span by 80 and CENTER by 40.
		if (alignment == ParagraphFormat2.Alignment.RIGHT) {
			float rightShift = maxWidth - (contentWidth);
			for (final TextRun span : spans) {
				span.shiftX(rightShift);
			}
		} else if (alignment == ParagraphFormat2.Alignment.CENTER) {
			float centerShift = (maxWidth - (contentWidth)) / 2;
			for (final TextRun span : spans) {
				span.shiftX(centerShift);
			}
		}
	}

	/**
	 * 本方法的作用是对齐本行的左右界线。
	 */
	void layoutJustified(char[] chars, float[] charWidth, int fontSizeDelta, boolean[] onlyOnePinyin, boolean[] spaces,
			RunStyle[] styles, int rangeStart, ParagraphFormat2.Alignment alignment) {
		boolean hasTab = false;
		// A segment containing any tab skips justification and falls back to layoutSpans.
		for (int i = startIndex; i < endIndex; ++i) {
			if (chars[i - rangeStart] == '\t') {
				hasTab = true;
				break;
			}
		}
		if (hasTab) {
			layoutSpans(chars, charWidth, fontSizeDelta, spaces, styles, rangeStart, alignment);
			return;
		}
		spans.clear();
		float x = 0.0f;
		float trailingWidth = 0.0f;
		TextRun lastSpan = null;
		int from = startIndex;
		while (from < endIndex) {
			RunStyle style = styles[from - rangeStart];
			int styleStart = style.getStart();
			int styleEnd = style.getEnd();
			int spanStart = Math.max(from, styleStart);
			int spanEnd = Math.min(endIndex, styleEnd);
			float spanWidth = 0.0f;
			boolean isEllipsized = false;
			for (int i = from; i < spanEnd; ++i) {
				// A flagged character at the span start becomes its own one-character span marked
				// ellipsized; a flagged character later in the span ends the span before it.
				if (onlyOnePinyin[i - rangeStart]) {
					if (i == from) {
						isEllipsized = true;
						spanEnd = i + 1;
						spanWidth += charWidth[i - rangeStart];
					} else
						spanEnd = i;
					break;
				} else {
					isEllipsized = false; 
				}
				spanWidth += charWidth[i - rangeStart];
			}
			for (int i = spanStart; i < spanEnd; ++i) {
				if (spaces[i - rangeStart])
					trailingWidth += charWidth[i - rangeStart];
				else
					trailingWidth = 0.0f;
			}
			TextRun span = new TextRun(style, this, spanStart - startIndex, spanEnd - startIndex, x, spanWidth,
					fontSizeDelta, false);
			span.ellipsized = isEllipsized;
			// Tracks the last span that is not ellipsized; only ellipsized spans before it get
			// stretched.
			if (!isEllipsized)
				lastSpan = span;
			addSpan(span);
			x += spanWidth;
			from = spanEnd;
		} // content width calculated, expand ellipsized runs
		int ellipsisCount = 0;
		// If every span is ellipsized, lastSpan stays null and all of them are counted.
		for (TextRun span : spans) {
			if (span == lastSpan)
				break;
			if (span.ellipsized)
				++ellipsisCount;
			continue;
		}
		if (ellipsisCount == 0) {
			totalWidth = x;
			contentWidth = x - trailingWidth;
			return;
		}
		contentWidth = x - trailingWidth;
		// Example: with maxWidth 100, content 80 and 4 counted spans, each one grows by 5. Without
		// spare room, the widths are left unchanged.
		float stretch = (maxWidth - (contentWidth)) / ellipsisCount;
		if (stretch > 0) {
			for (TextRun span : spans) {
				if (span == lastSpan)
					break;
				if (span.ellipsized) {
					span.width += stretch;
				}
			}
		}
		// Lays the spans out again end to end after stretching; contentWidth keeps its value from
		// before the stretch.
		x = 0.0f;
		for (TextRun span : spans) {
			span.x = x;
			x += span.width;
		}
		totalWidth = x;
	}


	private void addSpan(TextRun span) {
		spans.add(span);
	}

	List<TextRun> spans = new ArrayList<TextRun>();

	final float getWidth(boolean real) {
		return real ? totalWidth : contentWidth;
	}

	@Override
	public String toString() {
		return String.format("{cp:[%d_%d),left:%d,width:%d/%d,spans:%s}",
				startIndex, endIndex, left, 0, maxWidth,
				spans.toString());
	}
}
