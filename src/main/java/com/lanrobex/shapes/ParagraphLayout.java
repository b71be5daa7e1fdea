/*
 * Lays out one paragraph as a list of lines, each holding segments of text runs, and answers
 * geometry queries over them: mapping a point to a character offset, caret and selection
 * rectangles, and finding the run at an offset. Lines are appended through addLine, which sets
 * their heights and grows the extent. updateLayout then measures the paragraph's characters with a
 * LineLayout and passes the arrays to layoutLines, which positions runs by alignment, places
 * object items anchored in runs, and sets the node's width and extent. Character offsets come from
 * the ParagraphFormat2 held in layout, and shift moves both it and every line. draw renders the
 * lines between the clip top and bottom, with a numbering label before the first line and a
 * paragraph-end drawable after the last.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ParagraphLayout extends LayoutNode
{
	/**
	 * Lines in top-to-bottom order; OffsetItem.Search.search finds a line by y in this list, and
	 * getFirstLine and getLastLine take its ends.
	 */
	private final List<Line> lines = new ArrayList<Line>();
	/**
	 * Passed to text.getNumberLabel when the numbering label is drawn; reset sets it back to null.
	 */
	public int[] lineStarts;
	public ParagraphFormat2 layout;
	public List<LayoutItem> floats = new ArrayList<LayoutItem>();
	public FlowLayout parent = null;

	public ParagraphLayout(ParagraphFormat2 layout)
	{
		this.layout = layout;
	}

	@Override
	public void clearSpans()
	{
		// Empties the run list of every segment in every line, leaving the lines and segments
		// themselves in place.
		for (Line line : lines)
		{
			for (LineSegment segment : Collections.unmodifiableList(line.segments))
			{
				segment.spans.clear();
			}
		}
	}

	public void reset()
	{
		// Returns the node to its empty state before lines are added again: no lines, zero width
		// and extent, no line starts and no floats.
		lines.clear();
		setWidth(0);
		setExtent(0);
		lineStarts = null;
		floats.clear();
	}

	@Override
	public int getStart()
	{
		return layout.getStart();
	}

	@Override
	public int getEnd()
	{
		return layout.getEnd();
	}

	@Override
	public void shift(int offset)
	{
		// The format's range and every line move by the same offset, so line offsets stay
		// consistent with the paragraph range.
		layout.shift(offset);

		for (Line line : lines)
		{
			line.shift(offset);
		}
	}

	@Override
	public int measureRange(int x, int y, TextContent text, ImageLoader loader)
	{
		// Picks the line whose vertical span holds y, then works in x relative to that line's left
		// edge.
		Line line = lines.get(OffsetItem.Search.search(y, lines));
		float px = x - line.left;

		// find the segment under the x position.
		LineSegment segment = null;
		{
			// A segment containing px wins at once; otherwise the segment with the closest edge is
			// kept, and because of <= a later segment at equal distance replaces an earlier one,
			// e.g. px 50 with segments [0,40) and [60,100) gives 10 and 10, so the second is
			// chosen.
			float minSD = Float.MAX_VALUE;
			for (int i = 0; i < line.segments.size(); i++)
			{
				LineSegment s = line.segments.get(i);
				float p0 = s.left, p1 = s.left + (int) s.getWidth(true);
				if (px >= p0 && px < p1)
				{
					segment = s;
					break;
				}

				float d0 = Math.abs(p0 - px), d1 = Math.abs(p1 - px), d = Math.min(d0, d1);
				if (d <= minSD)
				{
					segment = s;
					minSD = d;
				}
			}
		}
		// From here px is relative to the segment's left edge, the same frame as TextRun.x, so the
		// run search below uses the same rule.
		px -= segment.left;

		// find the span under the x position
		TextRun span = null;
		{
			float minSD = Float.MAX_VALUE;
			for (int i = 0; i < segment.spans.size(); i++)
			{
				TextRun s = segment.spans.get(i);
				float p0 = s.x, p1 = s.x + s.width;
				if (px >= p0 && px < p1)
				{
					span = s;
					break;
				}

				float d0 = Math.abs(p0 - px), d1 = Math.abs(p1 - px), d = Math.min(d0, d1);
				if (d <= minSD)
				{
					span = s;
					minSD = Math.min(d, minSD);
				}
			}
		}
		px -= span.x;

		// A point at or before the run's left edge maps to the run's first character.
		if (px <= 0)
		{
			return span.getStart();
		}

		int start = span.getStart();
		int end = span.getEnd();

		// Re-measures only this run's characters to get per-character widths, with limits taken
		// from the line's parent.
		LineLayout layout = new LineLayout();
		layout.limits = span.segment.line.getParent();
		layout.measure(text, loader, start, end);

		float[] widths = layout.widths;
		float[] offsets = new float[widths.length];
		// offsets[i] is the midpoint of character i from the run start; widths 10, 20, 30 give 5,
		// 20, 45, and each midpoint px passes moves the result one character on, so px 25 gives
		// start + 2.
		offsets[0] = widths[0] / 2;
		// For objects and hidden runs only the first slot is filled, with the whole first width
		// instead of its half.
		if (span.span.isObject() || span.span.isHidden())
		{
			offsets[0] = widths[0];
		}
		else
		{
			for (int i = 1; i < offsets.length; i++)
			{
				offsets[i] = offsets[i - 1] + widths[i - 1] / 2 + widths[i] / 2;
			}
		}

		int offset = start;
		for (int i = 0; i < offsets.length; i++)
		{
			if (px > offsets[i])
			{
				offset++;
			}
		}

		// When the point lands past the run's last character and that character is a newline or
		// the run is a line break, the offset is pulled back onto that character so the result
		// stays before the break.
		if (offset >= end)
		{
			if (layout.chars[end - 1 - start] == '\n' || span.span.isLineBreak())
			{
				offset = end - 1;
			}
		}

		return offset;
	}

	@Override
	public void layoutInRect(int start, Rect r, TextContent text, ImageLoader loader)
	{
		Line line = null;

		// Offsets before the paragraph use the first line, offsets at or after its end use the
		// last, and others the line containing start; with no line, r is left unchanged.
		if (start <= layout.getStart())
		{
			line = getFirstLine();
		}
		else if (start < layout.getEnd())
		{
			for (Line ln : lines)
			{
				if (ln.contains(start))
				{
					line = ln;
					break;
				}
			}
		}
		else
		// start >= layout.getEnd()
		{
			line = getLastLine();
		}

		if (line == null)
		{
			return;
		}

		// The run containing start is used only to shorten the caret to that run's own font
		// height.
		TextRun intersects = null;
		for (LineSegment segment : Collections.unmodifiableList(line.segments))
		{
			if (segment.contains(start))
			{
				for (TextRun span : segment.spans)
				{
					if (span.contains(start))
					{
						intersects = span;
						break;
					}
				}
				break;
			}
		}

		float left = line.left;
		LineSegment slice = null;
		if (start <= line.getStart())
		{
			slice = line.firstSegment();
		}
		else if (start < line.getEnd())
		{
			for (LineSegment sg : line.segments)
			{
				if (sg.contains(start))
				{
					slice = sg;
					break;
				}
			}
		}
		else
		// start >= line.getEnd()
		{
			slice = line.lastSegment();
		}

		// The caret x is the line's left, plus the segment's left, plus the text width from the
		// segment start up to start.
		left += slice.left + slice.offsetOf(start, text, loader);

		// A caret rectangle has zero width and, before the adjustment below, the full line height.
		r.left = r.right = (int) left;
		r.top = line.top;
		r.bottom = r.top + line.getHeight();

		if (intersects != null && !intersects.span.isHidden() && !intersects.span.isObject())
		{
			TextRun span = intersects;
			RunStyle cs = span.span;
			WordTextPaint paint = new WordTextPaint();
			cs.applyTo(text, paint);
			LineMetrics fm = LineMetrics.fromPaint(paint);
			r.top += r.height() - fm.getLineHeight();
		}
	}

	@Override
	public void getRects(IntRange range, List<Rect> results, TextContent text, ImageLoader loader)
	{
		if (!overlaps(range))
		{
			return;
		}

		for (Line line : lines)
		{
			if (!line.overlaps(range))
			{
				continue;
			}

			for (LineSegment segment : Collections.unmodifiableList(line.segments))
			{
				if (segment.overlaps(range))
				{
					// Each overlapping segment gives a box from the x of the range start to the x
					// of the range end, one line tall, then moved to the line and segment position
					// plus this node's baseOffset.
					int top = 0;
					int bottom = top + line.getHeight();
					int left = (int) segment.offsetOf(range.getStart(), text, loader);
					int right = (int) segment.offsetOf(range.getEnd(), text, loader);

					Rect r = new Rect(left, 0, right, bottom - top);
					r.offset(line.left + segment.left, baseOffset + line.top);
					results.add(r);
				}
			}
		}

		// add an additional rectangle if the range reaches the end of the paragraph
		if (range.getEnd() >= layout.getEnd())
		{
			Line lastLine = getLastLine();
			LineSegment segment = lastLine.lastSegment();
			int top = 0;
			int bottom = top + lastLine.getHeight();
			int left = (int) segment.offsetOf(range.getEnd(), text, loader);
			int right = left + loader.getEmptyDrawable().getIntrinsicWidth();
			Rect r = new Rect(left, 0, right, bottom - top);
			r.offset(lastLine.left + segment.left, baseOffset + lastLine.top);
			results.add(r);
		}
	}

	private Line getFirstLine()
	{
		return ListUtils.first(lines);
	}

	public Line getLastLine()
	{
		return ListUtils.lastOrNull(lines);
	}

	/**
	 * Lines must be added top to bottom, since the extent is set to each new line's bottom.
	 */
	public void addLine(Line line, LineMetrics metrics)
	{
		line.metrics = metrics;
		int[] ss = new int[3];
		// computeHeight fills slots in this order: natural height, top inset, bottom inset.
		Line.computeHeight(line.metrics, layout, ss);
		line.naturalHeight = ss[0];
		line.topInset = ss[1];
		line.bottomInset = ss[2];
		lines.add(line);
		line.paragraph = this;
		setExtent(line.getBottom());
	}

	public void layoutLines(char[] chars, float[] widths, boolean[] breakAfter, boolean[] isSpace, RunStyle[] spans)
	{
		int w = 0;
		int offset = 0;

		// Each line drops its empty segments, then every segment is positioned by alignment; the
		// widest contentWidth plus the left indent becomes the width, and the last line's bottom
		// becomes the extent.
		for (Line line : lines)
		{
			int pos = layout.getStart();
			ParagraphFormat2.Alignment align = layout.getAlignment();

			for (Iterator<LineSegment> iterator = line.segments.iterator(); iterator.hasNext();)
			{
				LineSegment seg = iterator.next();
				if (seg.isEmpty2())
				{
					iterator.remove();
				}
			}

			// A dirty line marks its last segment as having a tab, which under BOTH alignment
			// sends that segment to layoutSpans instead of justification.
			if (line.dirty)
			{
				LineSegment last = ListUtils.last(line.segments);
				last.hasTab = true;
			}

			line.alignment = align;

			float left = 0;
			for (LineSegment segment : line.segments)
			{
				int lineHeight = line.getHeight();
				// BOTH justifies tab-free segments at the measured break points, DISTRIBUTE passes
				// an all-true array so every position counts as a break point, and other
				// alignments lay runs out plainly.
				if (line.alignment == ParagraphFormat2.Alignment.BOTH)
				{
					if (!segment.hasTab)
					{
						segment.layoutJustified(chars, widths, lineHeight, breakAfter, isSpace, spans, pos, align);
					}
					else
					{
						segment.layoutSpans(chars, widths, lineHeight, isSpace, spans, pos, align);
					}
				}
				else if (line.alignment == ParagraphFormat2.Alignment.DISTRIBUTE)
				{
					boolean[] isDistributed = new boolean[breakAfter.length];
					Arrays.fill(isDistributed, true);
					segment.layoutJustified(chars, widths, lineHeight, isDistributed, isSpace, spans, pos,
							align);
				}
				else
				{
					segment.layoutSpans(chars, widths, lineHeight, isSpace, spans, pos, align);
				}

				// position the floating items anchored in this segment
				for (TextRun s : segment.spans)
				{
					TextContent styles = segment.line.styles;
					if (styles != null && s.span.isObject())
					{
						if (s.span.isObject())
						{
							LayoutItem item = styles.findElement(s.span.getStart());
							if (item != null)
							{
								ShapeBase shape = styles.document.getShape(s.span.getShapeId());
								WrapType wrapType = shape.getWrapType();
								float x = s.segment.line.left + shape.getOffsetLeft();
								int y = (int) (s.segment.line.paragraph.baseOffset + shape.getOffsetTop());
								if (item.isMovable())
								{
									y = (int) (s.getBottom() + shape.getOffsetTop());
								}
								if (item.isResizable())
								{
									x = s.getLeft() + shape.getOffsetLeft();
								}
								// correct items laid out in inline or
								// topAndBottom mode
								if ((wrapType == WrapType.Inline || wrapType == WrapType.TopAndBottom))
								{
									x = (int) s.getLeft();
									y = s.segment.line.getBaselineY();
								}
								item.setOrigin((int) x, y);
							}
						}
					}
				}

				// After the last segment, left is that segment's right edge, which becomes the
				// line's content width.
				left = segment.left + segment.getWidth(false);
			}
			line.contentWidth = (int) left;

			offset = line.getBottom();
			w = Math.max(line.contentWidth, w);
		}

		setWidth(layout.getLeftIndent() + w);
		setExtent(offset);
	}

	@Override
	public int getLength()
	{
		Line l = getLastLine();
		// Reports the last line's spaceAfter, not a character count.
		return l.spaceAfter;
	}

	@Override
	public void setEnd(int end)
	{
		// The end argument is not used; only the last line's spaceAfter is cleared.
		Line l = getLastLine();
		l.spaceAfter = 0;
	}

	@Override
	public void draw(Canvas canvas, WordTextPaint paint, TextContent text, ImageLoader loader)
	{
		Rect clipBounds = canvas.getClipBounds();

		// Only lines from the one at the clip top through the one at the clip bottom are drawn.
		int lineStart = OffsetItem.Search.search(clipBounds.top, lines);
		int lineEnd = OffsetItem.Search.search(clipBounds.bottom, lines);

		int start = layout.getStart();
		CharSequence str = text.getText(start, layout.getEnd());

		// Carries the run style returned by one line's drawSegments into the next line's call.
		RunStyle span = null;
		for (int i = lineStart; i <= lineEnd; i++)
		{
			Line line = lines.get(i);

			if (layout.hasNumbering() && i == 0)
			{
				String label = text.getNumberLabel(start, lineStarts);
				layout.getNumbering().applyTo(text, paint);
				float width = LineLayout.roundUpTo30(paint.measureText(label));

				LineSegment segment = line.firstSegment();
				TextRun span2 = segment.firstSpan();
				canvas.drawText(label, line.left + segment.left + span2.x - width, line.getBaseline(), paint);
			}
			span = line.drawSegments(canvas, text, loader, str, start, span, paint);

			// The paragraph-end drawable sits after the last run of the last line, with its bottom
			// on the baseline, and is drawn only when a loader is given.
			if (i == lines.size() - 1)
			{
				if (loader != null)
				{
					LineSegment segment = line.lastSegment();
					TextRun seg = segment.lastSpan();

					float left = line.left + segment.left + seg.x + seg.width;

					// draw the paragraph-end icon after the last span.
					Drawable parabox = loader.getEmptyDrawable();
					parabox.setBounds((int) left, line.getBaseline() - parabox.getIntrinsicHeight(), (int) left
							+ parabox.getIntrinsicWidth(), line.getBaseline());
					parabox.draw(canvas);
				}
			}
		}
	}

	@Override
	public void updateLayout(TextContent text, ImageLoader loader)
	{
		// Measures the whole paragraph range once and hands the per-character arrays to
		// layoutLines.
		LineLayout layout = new LineLayout();
		layout.measure(text, loader, this.layout.getStart(), this.layout.getEnd());
		char[] chars = layout.chars;
		float[] widths = layout.widths;
		boolean[] breakAfter = layout.breakAfter;
		boolean[] isSpace = layout.isSpace;
		RunStyle[] cs = layout.runs;
		layoutLines(chars, widths, breakAfter, isSpace, cs);
	}

	@Override
	public TextRun findUnit(int offset, TextContent text, ImageLoader loader)
	{
		Line line = null;

		// Chooses the line the same way as layoutInRect, then returns the run containing offset in
		// the segment that contains it, or null when no line, segment or run matches.
		if (offset <= layout.getStart())
		{
			line = getFirstLine();
		}
		else if (offset < layout.getEnd())
		{
			for (Line ln : lines)
			{
				if (ln.contains(offset))
				{
					line = ln;
					break;
				}
			}
		}
		else
		{
			line = getLastLine();
		}

		if (line == null)
		{
			return null;
		}

		for (LineSegment segment : Collections.unmodifiableList(line.segments))
		{
			if (segment.contains(offset))
			{
				for (TextRun span : segment.spans)
				{
					if (span.contains(offset))
					{
						return span;
					}
				}
				return null;
			}
		}
		return null;
	}

	public void setFloats(List<LayoutItem> floats1)
	{
		// Replaces floats with the items of floats1 whose position is inside this paragraph; a
		// null list leaves it empty.
		floats.clear();
		if (floats1 == null)
			return;
		// keep the items whose offset lies within this paragraph.
		for (LayoutItem item : floats1)
		{
			// An item is kept when its getPosition() value falls inside this paragraph's range.
			if (contains(item.getPosition()))
			{
				floats.add(item);
			}
		}
	}
}
