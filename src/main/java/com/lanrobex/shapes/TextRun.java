package com.lanrobex.shapes;

/**
 * Maintains information about what character ranges are in which segments.
 * Also contains information about the RunStyle of the range.
 */
public final class TextRun extends IntRange
{
	/**
	 * The RunStyle of this run.
	 */
	public RunStyle span;

	/**
	 * The segment that this run is in.
	 */
	public LineSegment segment;

	/**
	 * The start offset of this run, relative to the segment start.
	 */
	private int startOffset;

	/**
	 * The end offset of this run, relative to the segment start.
	 */
	private int endOffset;

	/**
	 * The x-origin of the run.
	 */
	float x;// OriginX

	/**
	 * The width of the run.
	 */
	float width; // Width

	private int flags;

	boolean ellipsized = false;

	boolean wrapped = false;

	TextRun(RunStyle span, LineSegment segment, int start, int end, float originX, float width, int flags, boolean wrapped)
	{
		this.span = span;
		this.segment = segment;
		this.startOffset = start;
		this.endOffset = end;
		this.x = originX;
		this.wrapped = wrapped;
		this.width = width;
		this.flags = flags;
	}

	@Override
	public int getStart()
	{
		return segment.getStart() + startOffset;
	}

	@Override
	public int getEnd()
	{
		return segment.getStart() + endOffset;
	}

	@Override
	public void shift(int offset)
	{
		// Positions derive from the segment, so callers must shift the segment, not the run.
		throw new UnsupportedOperationException();
	}

	final void shiftX(float offset)
	{
		x = x + offset;
	}

	/**
	 * This sums the widths of the characters before offset, re-measuring on each call. For
	 * example, widths {4, 6, 5} with offset = start + 2 give 10. An offset at or before the start
	 * gives 0.
	 */
	final float getXOffset(int offset, TextContent text, ImageLoader loader)
	{
		LineLayout layout = new LineLayout();
		layout.measure(text, loader, getStart(), getEnd());
		float[] widths = layout.widths;
		int chars = offset - getStart();
		float w = 0;
		for (int i = 0; i < chars; i++)
		{
			w += widths[i];
		}
		return w;
	}

	@Override
	public String toString()
	{
		return String.format("cp:[%d,%d), left:%.1f, w:%.1f, h:%d, sc:%s", getStart(), getEnd(), x, width,
				flags, ellipsized);
	}

	Line getLine()
	{
		return segment.line;
	}

	public float getLeft()
	{

		// This is the absolute x: line origin plus segment origin plus run origin.
		return getLine().left + segment.left + x;
	}

	public float getBottom()
	{
		return getLine().getBottom();
	}
}
