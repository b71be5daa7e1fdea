/*
 * Represents one laid-out line of text as an ordered list of LineSegment objects, each holding
 * TextRun spans, and works out its vertical geometry and draws it. computeHeight turns font
 * metrics and a paragraph's line-spacing rule into a height plus top and bottom insets. getHeight
 * stacks the spacing before, the top inset, the natural height, the bottom inset and the space
 * after. drawSegments paints every run of every segment against a baseline taken from the content
 * bottom. It carries the RunStyle applied to the paint from run to run and returns it, so the next
 * line can continue without re-applying an unchanged style.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本排版中表示文本行的抽象.
 */
public final class Line extends ShapeNode {

	int spacingBefore;
	/**
	 * Height of the glyph area between the two insets; getHeight adds it to the insets and to the
	 * paragraph spacing.
	 */
	int naturalHeight;

	int topInset; // 从本行top开始到第一个TextRun中的文字顶部的距离
	int bottomInset; // 最后一个TextRun的文字底部到本行底部的距离

	/**
	 * Kept in reading order: getStart reads the first segment and getEnd the last. Replace the
	 * contents through setSegments so each segment's line back-reference gets set.
	 */
	public List<LineSegment> segments = new ArrayList<LineSegment>();
	/**
	 * Its descent places the baseline above the content bottom, and half of it places the
	 * underline below the baseline.
	 */
	LineMetrics metrics;
	ParagraphFormat2.Alignment alignment;

	public boolean dirty = false;
	/**
	 * Horizontal origin of the line; each run is drawn at left + segment.left + run.x.
	 */
	int left;
	/**
	 * getParent and getDecoration both return this field.
	 */
	protected FlowLayout decoration;
	public TextContent styles;

	/**
	 * Here it is only reported by toString.
	 */
	private int paraStart;

	public ParagraphLayout paragraph;
	public int contentWidth;

	public FlowLayout getParent() {
		return decoration;
	}

	/**
	 * Natural height is top + bottom + leading, floored at halfPointsToPixelsZoomed(18). FIXED only
	 * ever raises it to the fixed value, and MULTIPLIER scales it and rounds half up. The extra is
	 * split evenly into two insets of at least 2 each, so the result is never below height + 4.
	 * Example: height 20 with multiplier 1.5 gives 30, insets 5 and 5, result 30. With multiplier
	 * 1.0 the insets become 2 and 2, result 24.
	 */
	public static int computeHeight(LineMetrics metrics, ParagraphFormat2 format, int[] spacingBeforeAfter) {
		int height = metrics.top + metrics.bottom + metrics.leading;
		final int defLineHeightPixels = UnitConverter.halfPointsToPixelsZoomed(18);
		height = Math.max(height, defLineHeightPixels);
		int newHeight = height;
		ParagraphFormat2.LineSpacingRule spacingRule = format.getLineSpacingRule();
		if (spacingRule == ParagraphFormat2.LineSpacingRule.FIXED) {
			newHeight = Math.max(newHeight, format.getLineSpacingFixed());
		} else if (spacingRule == ParagraphFormat2.LineSpacingRule.MULTIPLIER) {
			newHeight = (int) (newHeight * format.getLineSpacingMultiplier() + 0.5f);
		}

		// 上下留白至少为2
		int topInsetPixels = (newHeight - height) / 2;
		if (topInsetPixels < 2) {
			topInsetPixels = 2;
		}
		int bottomInsetPixels = topInsetPixels;

		// When given, the array needs at least three slots and receives the floored height, the
		// top inset and the bottom inset, in that order.
		if (spacingBeforeAfter != null) {
			spacingBeforeAfter[0] = height;
			spacingBeforeAfter[1] = topInsetPixels;
			spacingBeforeAfter[2] = bottomInsetPixels;
		}
		return topInsetPixels + height + bottomInsetPixels;
	}

	/**
	 * Segments start empty, so the range and segment accessors have nothing to read until
	 * setSegments runs.
	 */
	public Line(int paraStart, int left) {
		this.paraStart = paraStart;
		this.left = left;
	}

	@Override
	public boolean isClosed() {
		return true;
	}

	@Override
	public int getStart() {
		return ListUtils.first(segments).getStart();
	}

	@Override
	public int getEnd() {
		return ListUtils.last(segments).getEnd();
	}

	@Override
	public void shift(int delta) {
		// Only the segment character ranges move. Runs are built with offsets relative to their
		// segment's start, so they need no shift.
		for (LineSegment segment : segments) {
			segment.shift(delta);
		}
	}

	public final LineSegment firstSegment() {
		return ListUtils.first(segments);
	}

	public final LineSegment lastSegment() {
		return ListUtils.last(segments);
	}

	/**
	 * Pass the style currently applied to paint, or null. The returned style is what paint holds
	 * after the last run, for the caller to pass on to the next line.
	 */
	public final RunStyle drawSegments(Canvas canvas, TextContent document, ImageLoader context, CharSequence text,
			int offset, RunStyle lastStyle, WordTextPaint paint) {
		for (LineSegment segment : segments) {
			LineMetrics runMetrics = null;
			// When the incoming style is reused, no applyTo call refreshes runMetrics, so it is
			// read from the paint's current state; subscript and strikethrough depend on it.
			if (lastStyle != null) {
				runMetrics = LineMetrics.fromPaint(paint);
			}
			int baseline = getBaseline();
			// Underline y for normal and superscript runs; subscript runs recompute it from their
			// own lowered baseline.
			int lineEndY = getBaseline() + metrics.descent / 2;
			for (TextRun run : segment.spans) {
				int left = this.left + segment.left + (int) run.x;
				int right = left + (int) run.width;
				// The clip covers the run horizontally and the content area vertically, excluding
				// the insets and the paragraph spacing.
				Rect clipBounds = new Rect(left, getContentTop(), right, getContentBottom());
				RunStyle style = run.span;
				int color = style.getEffectiveHighlight();
				// The highlight is filled only when it differs from the paint's background color
				// and background painting is not suppressed; afterwards the paint color goes back
				// to the text color.
				if (paint.bgColor != color && !paint.skipBackground) {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(color);
					canvas.drawRect(clipBounds, paint);
					paint.setColor(style.effectiveColor());
				}
				// The style is applied to the paint only when it changes, and the metrics are then
				// re-read at the new size.
				if (style != lastStyle) {
					lastStyle = style;
					lastStyle.applyTo(document, paint);
					runMetrics = LineMetrics.fromPaint(paint);
				}
				int textY = baseline;
				int runLineEndY = lineEndY;
				// Superscript raises the baseline by getLargeSize, while subscript lowers it by
				// getSmallSize and moves its underline along with it.
				if (lastStyle.isSuperscript()) { // 上标
					textY = (int) (textY - lastStyle.getLargeSize());
				}
				if (lastStyle.isSubscript()) { // 下标
					textY = (int) (textY + lastStyle.getSmallSize());
					runLineEndY = textY + runMetrics.descent / 2;
				}
				if (run.span.isPlaceholder()) { // draw placeholder
					// The placeholder sits on the shifted baseline and grows upward by its height.
					Rect bounds = new Rect(clipBounds.left, textY - lastStyle.getPlaceholderHeight(),
							clipBounds.left + lastStyle.getPlaceholderWidth(), textY);
					PlaceholderDrawable d = new PlaceholderDrawable(run, document, context);
					d.bounds = bounds;
					d.draw(canvas);
				} else if (run.span.isObject()) {
					LayoutItem layout = document.findElement(run.getStart());
					if (layout != null && (layout.isPlaceholder() || layout.isSelectable())) {
						// save and restore keep the upward shift by topInset limited to this
						// element's draw.
						canvas.save();
						canvas.translate(0, -topInset);
						layout.draw(canvas);
						canvas.restore();
					}
				} else if(!run.wrapped){
					// draw text
					PlainTextDrawable drawable = new PlainTextDrawable();
					drawable.layout = run;
					drawable.run = run.span;
					drawable.text = text;
					drawable.paint = paint;
					drawable.offset = offset;
					drawable.baselineY = textY;
					drawable.bounds = clipBounds;
					drawable.draw(canvas);
				}
				if (lastStyle.hasUnderline()) {
					LineEndRenderer renderer = LineEndRenderer.getInstance();
					renderer.setStyleAndColor(lastStyle.getUnderlineStyle(), lastStyle.getUnderlineColor());
					renderer.drawLineEnd(canvas, clipBounds.left, runLineEndY, clipBounds.width());
				}
				if (lastStyle.hasStrikethrough()) {
					// Antialiasing is turned off for the hairline strokes and turned back on
					// afterwards.
					paint.setAntiAlias(false);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(0);
					int lineY = textY - runMetrics.xHeight / 2;
					if (lastStyle.isSingleStrikethrough()) {
						canvas.drawLine(clipBounds.left, lineY, clipBounds.right, lineY, paint);
					} else {
						canvas.drawLine(clipBounds.left, lineY - 1, clipBounds.right, lineY - 1, paint);
						canvas.drawLine(clipBounds.left, lineY + 1, clipBounds.right, lineY + 1, paint);
					}
					paint.setAntiAlias(true);
				}
			}
		}
		return lastStyle;
	}

	public void setSegments(List<LineSegment> segments) {
		// Copies the given list into this line's own list and points every segment back at this
		// line.
		this.segments.clear();
		this.segments.addAll(segments);
		for (LineSegment segment : this.segments) {
			segment.line = this;
		}
	}

	/**
	 * Top of the clip area: below the line top, the spacing before and the top inset.
	 */
	private int getContentTop() {
		return top + spacing + topInset;
	}

	public int getBaselineY() {
		return getContentTop() + topInset;
	}

	@Override
	public int getHeight() {
		return spacing + topInset + naturalHeight + bottomInset + spaceAfter;
	}

	private int getContentBottom() {
		return getBottom() - spaceAfter - bottomInset;
	}

	final int getBaseline() {
		// The baseline sits one descent above the content bottom. The content bottom already
		// excludes spaceAfter and bottomInset.
		return getContentBottom() - metrics.descent;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("Line");
		builder.append("[");
		builder.append("top:").append(top);
		builder.append(",").append("mParaStart:").append(paraStart);
		builder.append(",").append("mLeft:").append(left);
		builder.append(",").append("mHeight:").append(getHeight());
		builder.append(",").append("segments:");
		for (LineSegment segment : segments) {
			builder.append(segment).append(",");
		}
		// Drops the comma after the last segment, or the colon after "segments" when the list is
		// empty.
		builder.deleteCharAt(builder.length() - 1);
		builder.append("]");
		return builder.toString();
	}

	public void setDecoration(FlowLayout decoration) {
		this.decoration = decoration;
	}

	public FlowLayout getDecoration() {
		return decoration;
	}
}
