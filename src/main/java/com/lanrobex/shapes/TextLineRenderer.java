/*
 * Renders the lines of an already laid-out text block onto an Android Canvas, adding list
 * numbering, paragraph indents and alignment, justified spacing, tab stops, strike-through, piece
 * backgrounds and underline decorations. draw walks the line blocks from the first child of the
 * line list and loads paragraph properties to place each line and its bullet. It then cuts the
 * line's characters into pieces at style-run ends and at recorded tab or space offsets, drawing
 * each piece and moving x. Underline colors and start positions gather in scratch buffers and are
 * flushed through drawDecoration, which strokes solid, double, dashed or wavy lines with one
 * shared Paint. The canvas, cursors, tab list and cached line metrics are instance state reused by
 * every draw call.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * T supplies the text and its properties; runs and paragraphs are looked up by character offset
 * through the two property getters.
 */
public class TextLineRenderer<T extends ElementPropertySource> {

	protected Canvas canvas;

	private ParagraphPropertiesGetter runLayout;

	/**
	 * Character-run properties; endPos is treated as the inclusive last offset of the loaded run,
	 * so run lengths are computed as endPos - offset + 1.
	 */
	private SpanPropertiesGetter cursor;

	protected T text;

	protected MathList lines;

	private TabStops tabStops;

	private TextDrawer textDrawer;

	private Paint paint;

	protected ColorSource textStyle;

	protected Rect2 lineLayout;

	protected ScalableUnitConverter textMetrics;

	/**
	 * Scratch arrays for draw's decoration colors and start x values; a line with more drawable
	 * characters than their length gets fresh arrays for that line only.
	 */
	private int[] intBuffer = new int[256];

	private float[] floatBuffer = new float[256];

	/**
	 * Key for the cached ascent and descent below; drawLineBackground recomputes them only when
	 * handed a different line object.
	 */
	private MathBox currentLine;

	private float ascent;
	private float descent;

	public TextLineRenderer(Rect2 lineLayout,
			ScalableUnitConverter fontExtension, MathList lines,
			T text, ColorSource textStyle,
			NumberingLevelLookup help) {
		super();
		this.textMetrics = fontExtension;
		this.lineLayout = lineLayout;
		this.lines = lines;
		this.textStyle = textStyle;
		this.text = text;
		this.textDrawer = new TextDrawer(fontExtension.getTextMeasurer());
		this.paint = new Paint();
		this.tabStops = new TabStops();

		this.runLayout = new ParagraphPropertiesGetter(help);
		this.cursor = new SpanPropertiesGetter(help);
	}

	/**
	 * Stores the unit normal of the line (x1, y1)-(x2, y2) in out[0] and out[1].
	 */
	private static void normalizeDirection(float x1, float y1, float x2, float y2, float[] out) {
		// The result is (y1 - y2, x2 - x1) scaled to unit length, a vector perpendicular to the
		// line; axis-aligned lines skip hypot. A horizontal line from x 10 to x 50 gives (0, 1),
		// from 50 to 10 gives (0, -1), and a zero-length line gives (0, 0), so callers offsetting
		// by it draw both copies in the same place.
		float dx = x2 - x1;
		float dy = y1 - y2;
		if (dy == 0) {
			dx = Math.signum(dx);
		}
		else if (dx == 0) {
			dy = Math.signum(dy);
		}
		else {
			float len = (float) Math.hypot(dy, dx);
			dx /= len;
			dy /= len;
		}
		out[0] = dy;
		out[1] = dx;
	}

	private static Path createWavePath(float x1, float y1, float x2, float y2, float amplitude) {
		final float dx = x2 - x1;
		final float dy = y2 - y1;

		float length;
		if (dx == 0) {
			if (dy == 0) {
				// Zero length, no wave line.
				return null;
			}
			else {
				length = Math.abs(dy);
			}
		}
		else if (dy == 0) {
			length = Math.abs(dx);
		}
		else {
			// The length of the line
			length = (float) Math.hypot(dx, dy);
		}
		// Peak height is 1.8 times the amplitude and one nominal period spans three peak heights.
		// For amplitude 1 and length 40: peak 1.8, period 5.4, 40 / 5.4 rounds to 7 periods, and
		// each half period becomes 40 / 14 ≈ 2.86, so the periods fill the line exactly.
		final float waveWidth = amplitude * 1.8f;

		float segmentStep = waveWidth * 1.5f * 2;
		int segmentCount = Math.round(length / segmentStep);

		// A line shorter than half a nominal period still gets one period, stretched or squeezed
		// to the full length.
		if (segmentCount == 0) {
			segmentCount = 1;
		}

		final float horizontalStep = length / (segmentCount * 2);

		// One period relative to the origin: control points up at +peak and down at -peak, ending
		// back on the axis two half-steps along.
		float[] waveDef = new float[] {
			horizontalStep, waveWidth,
			horizontalStep, -waveWidth,
			horizontalStep + horizontalStep, 0
		};

		// Transform the path into correct direction.
		if (dx != 0) {
			// A diagonal line rotates the points by the line's angle using its sine and cosine; a
			// horizontal line uses them unrotated.
			if (dy != 0) {
				Matrix m = new Matrix();
				m.setSinCos(dy / length, dx / length);
				m.mapPoints(waveDef);
			}
		}
		else {
			// Vertical line: swap x and y of every point.
			float temp = waveDef[0];
			waveDef[0] = waveDef[1];
			waveDef[1] = temp;

			temp = waveDef[2];
			waveDef[2] = waveDef[3];
			waveDef[3] = temp;

			temp = waveDef[4];
			waveDef[4] = waveDef[5];
			waveDef[5] = temp;
		}

		// With no moveTo the cubic starts at the path origin, so each addPath offset below places
		// a copy exactly at the running start point.
		Path wave = new Path();
		wave.cubicTo(waveDef[0], waveDef[1], waveDef[2], waveDef[3], waveDef[4], waveDef[5]);

		Path path = new Path();
		float sx = x1;
		float sy = y1;
		// Runs at least once since segmentCount is at least 1; each copy begins where the previous
		// one ended.
		do {
			path.addPath(wave, sx, sy);
			sx += waveDef[4];
			sy += waveDef[5];
		} while (--segmentCount > 0);

		return path;
	}

	/**
	 * Draws the strike-through line of the current text style, if any.
	 */
	private void drawAlignedText(float left, float top, float width) {

		float lx = top;

		// Nothing is drawn unless both the converter's measurer and the drawer's layout report a
		// text transform other than StrikeType.None.
		if (textMetrics.getTextMeasurer().getTextTransform() != StrikeType.None) {
			float ly = 0;
			// Correct line position if sub/super script.
			double proportion = textDrawer.lineLayout.getSmallCapsAmount();
			// The line y moves from top by the gap between normal and small-caps metrics times the
			// signed proportion: proportion 0.3, ascent 12 and small-caps ascent 8 give top + 4 ×
			// 0.3 = top + 1.2. A negative proportion uses the descent pair; zero keeps top.
			if (proportion > 0) {
				ly = (float) (lx + (textDrawer.lineLayout.getAscent() - textDrawer.lineLayout.getSmallCapsAscent())
						* proportion);
			}
			else if (proportion < 0) {
				ly = (float) (lx + (textDrawer.lineLayout.getDescent() - textDrawer.lineLayout.getSmallCapsDescent())
						* proportion);
			}
			else {
				ly = lx;
			}
			if (textDrawer.lineLayout.getTextTransform() != StrikeType.None) {
				textDrawer.drawStrikeThrough(width, left, ly);
			}
		}
	}

	private void drawLineBackground(MathBox line, int startOffset, final float x, final float y, float pixelWidth) {

		int offset = startOffset;

		SpanPropertiesGetter cursor = this.cursor;

		// check if we need to recalculate ascent and descent of this line
		if (currentLine != line) {
			// The cursor is shared with draw's piece loop, so its run start is saved here and
			// reloaded and reapplied after the scan.
			int bkup = cursor.startPos;

			int largestOffset = startOffset;
			int maxAscentHeight = -1;
			int end = startOffset + line.getLength();
			int length;

			// Find the run with the largest font on this line.
			do {

				// Visits each run overlapping the line, jumping by the run's remaining length, and
				// keeps the first run with the strictly largest font size; the line's ascent and
				// descent come from that run's style.
				cursor.load(text, runLayout, offset);

				length = cursor.endPos - offset + 1;

				int fontSize;
				if ((fontSize = cursor.getFontSize()) > maxAscentHeight) {
					maxAscentHeight = fontSize;
					largestOffset = offset;
				}
			} while ((offset += length) < end);

			cursor.load(text, runLayout, largestOffset);

			cursor.applyTo(textMetrics, textStyle);

			ascent = textMetrics.getTextMeasurer().getAscent();
			descent = textMetrics.getTextMeasurer().getDescent();
			cursor.load(text, runLayout, bkup);
			cursor.applyTo(textMetrics, textStyle);

			currentLine = line;
		}

		// The fill spans from y minus the cached ascent to y plus the cached descent, each shifted
		// by half a pixel before int truncation, and pixelWidth to the right of x.
		Rect rect = new Rect();
		rect.left = (int) x;
		rect.top = (int) (y - ascent - 0.5f);
		rect.right = (int) (x + pixelWidth);
		rect.bottom = (int) (y + descent + 0.5f);

		int color = 0x0000;
		Paint background = new Paint();
		background.setFlags(0);
		background.setShader(null);
		background.setStyle(Paint.Style.FILL);
		background.setColor(color);
		canvas.drawRect(rect, background);
	}

	public final void draw(int startingX, int startingY, int sourceOffset, Canvas canvas) {

		this.canvas = canvas;
		this.textDrawer.canvas = canvas;

		BlockSequence.BlockCursor ec = (BlockSequence.BlockCursor) this.lines.getChild(0);

		int y = 0;

		while (ec.hasNext()) {

			MathBox line = (MathBox) ec.nextBlock();

			// getLastOffset, added to sourceOffset, is taken as the line's first text offset.
			int offset = sourceOffset + ec.getLastOffset();

			final int top = startingY + y;

			// Tab, space and justification state is per line, so it is cleared before collectTabs
			// refills it further down.
			tabStops.tabs.clear();
			tabStops.hasSpaces = false;
			tabStops.nextTab = 0;
			tabStops.spaceAdvance = 0;
			tabStops.spaceWidth = 0;

			this.prepareRun(offset);

			new ParagraphPropertiesGetter.Indents(this.runLayout);

			boolean rtl = this.runLayout.isRightToLeft();

			// Width reserved for the numbering bullet.
			TabOffset numbering = new TabOffset();

			boolean rtlLayout = this.runLayout.isRightToLeft();

			TextAlignment justification = this.runLayout.getAlignment();

			ListItemInfo nfo = null;
			this.prepareRun(offset);
			int atomicParagraphOffset = this.runLayout.getLeftIndent();
			ParagraphPropertiesGetter help = this.runLayout;
			// Only the first line of a paragraph, whose start offset equals the line's, adds the
			// first-line indent and reserves width for a numbering bullet.
			if (help.startOffset == offset) {
				atomicParagraphOffset += this.runLayout.getFirstLineIndent();

				if ((nfo = line.getListItemInfo()) != null) {
					numbering.width = NumberFormatter.measureNumber(nfo, textMetrics, this.runLayout);
				}
			}

			// Indents are stored in legacy EMU and converted to pixels; contentWidth is what
			// remains of the container after both indents.
			float indentLefX = textMetrics.legacyEmuToPixels(atomicParagraphOffset);
			float containerWidth = lineLayout.getWidth();
			final float contentWidth = containerWidth - indentLefX
					- textMetrics.legacyEmuToPixels(this.runLayout.getRightIndent());

			// For right-to-left paragraphs the start is measured from the right end of the content
			// width instead.
			if (rtlLayout) {
				indentLefX = contentWidth - indentLefX;
			}

			float obX = 0;

			// The table maps Center to 2, Right to 3, Justified to 4 and JustifiedLow to 5;
			// anything else keeps obX 0. With contentWidth 300, a 200-wide line and a 20-wide
			// bullet, centering gives obX 40 and right alignment 80, while justification leaves
			// obX 0 and hands the 80 spare pixels to the spaces.
			switch (TextLineRenderer.getAlignmentMap()[justification.ordinal()]) {
			case 2:
				obX = (contentWidth - line.getWidth() - numbering.width) / 2f;
				break;
			case 3:
				obX = contentWidth - line.getWidth() - numbering.width;
				break;
			case 4:
			case 5:
				tabStops.hasSpaces = true;
				tabStops.spaceWidth = contentWidth - line.getWidth() - numbering.width;
				break;
			default:
				break;
			}

			// The bullet width is part of the shift, so text starts after the reserved bullet
			// space in the reading direction.
			float shift = obX + numbering.width;
			final float lineStartX;
			if (rtlLayout) {
				lineStartX = indentLefX - shift;
			}
			else {
				lineStartX = indentLefX + shift;
			}

			float x = startingX + lineStartX;

			// Trailing spaces are excluded, so they get no background, decoration or share of
			// justification width.
			int runEndOffset = offset + line.getLengthWithoutSpaces();
			// The bullet goes back at the start of the reserved space, one bullet width before x
			// against the reading direction.
			if (rtl) {
				drawLineText(x + numbering.width, top, line);
			}
			else {
				drawLineText(x - numbering.width, top, line);
			}

			// Must follow the alignment switch: spaces are recorded as stretchable entries only
			// when it set hasSpaces.
			this.tabStops.collectTabs(offset, runEndOffset - offset, this.text);

			// Line-level decoration(border & highlight)
			Decoration decoration = Decoration.NONE;
			int offsetY = 0;
			float thicknessSum = 0;
			int charCount = 0;

			int capacity = runEndOffset - offset;
			int[] colors = capacity > intBuffer.length ? new int[capacity] : intBuffer;
			capacity = runEndOffset - offset;
			float[] offsets = capacity > floatBuffer.length ? new float[capacity]
					: floatBuffer;
			int k = 0;

			int offset2 = offset;
			int runRemaining = 0;

			// tabPosition is the offset of the next recorded tab or space, or -1 once all are
			// consumed.
			this.cursor.load(this.text, this.runLayout, offset);
			ClusterMatch cd = CellPositions.create(false);
			boolean spc = true;
			int tabPosition = this.tabStops.nextTabPosition();

			// Each pass draws one piece: text up to the end of the current run, the line end or
			// the next tab, or else a single tab or justified space.
			while (offset2 < runEndOffset) {
				// spc marks that the previous piece finished its run, so the run at offset2 is
				// loaded and runRemaining reset; a piece cut at a tab clears it so the rest of the
				// same run continues without reloading.
				if (spc) {
					this.cursor.load(text, runLayout, offset2);
					runRemaining = this.cursor.endPos - offset2 + 1;
				}

				boolean forward = true;
				int length;
				float advance;

				if (tabPosition != offset2) {
					length = runRemaining;
					if (offset2 + length > runEndOffset) {
						length = runEndOffset - offset2;
					}
					// Stop the piece at the next tab inside this run.
					if ((tabPosition < offset2 + length) && (tabPosition > offset2)) {
						// The tab itself is handled by the next pass, where tabPosition equals
						// offset2.
						length = tabPosition - offset2;
						spc = false;
					}

					float baseline = top + line.getBaselineOffset();
					CharSequence sp = this.text.getText(offset2, length);
					// Run style is applied before measuring so the width matches the drawn glyphs;
					// the background goes first so the text lies on top.
					this.cursor.applyTo(textMetrics, textStyle);
					float sw = textMetrics.getTextMeasurer().measureText(sp);
					drawLineBackground(line, offset, x, baseline, sw);
					textDrawer.drawText(sp, 0, sp.length(), x, baseline);
					advance = sw;
				}
				else {
					// A tab entry always covers one character; forward stays true unless a
					// right-to-left tab stop clears cd.matched.
					length = 1;

					Tab tab = null;
					if (tabStops.tabs.size() > tabStops.nextTab) {
						tab = tabStops.tabs.get(tabStops.nextTab);
						tabStops.nextTab++;
					}

					boolean tabRtl = this.runLayout.isRightToLeft();
					float tabX = x;
					float baseline = top + line.getBaselineOffset();
					cd.matched = true;
					float sw = 0;

					// A justified space advances by its normal width plus its share of the spare
					// line width.
					if (tab.kind == TABCHAR) {
						sw = textMetrics.getTextMeasurer().measureText((CharSequence) " ")
								+ tabStops.spaceAdvance;
						drawLineBackground(line, offset, tabX, baseline, sw);
						drawAlignedText(tabX, baseline, sw);
						textDrawer.drawText(" ", 0, 1, tabX, baseline);
					}
					else if (tab.kind == TABSTOP) {
						this.prepareRun(offset);

						this.prepareRun(offset);
						help = this.runLayout;
						int lp = help.startOffset;
						int f = help.getLeftIndent();

						if (lp == offset) {
							f += this.runLayout.getFirstLineIndent();
						}
						// The paragraph indent is rebuilt as for the line start and rounded to
						// whole pixels, then added to x relative to the line start, so
						// getNextTabStop sees a position from the paragraph edge and returns the
						// width up to the next stop.
						int cIndentLeft = (int) (0.5 + this.textMetrics
								.legacyEmuToPixels(f));

						sw = this.runLayout
								.getNextTabStop(tabX - startingX - lineStartX + cIndentLeft, this.textMetrics);
						// In right-to-left paragraphs the tab area is drawn left of x, and x then
						// moves left by the same width.
						if (tabRtl) {
							tabX -= sw;
							cd.matched = false;
						}

						drawLineBackground(line, offset, tabX, baseline, sw);
						drawAlignedText(tabX, baseline, sw);
					}
					advance = sw;

					forward = cd.matched;
					tabPosition = this.tabStops.nextTabPosition();
				}

				// Underline pieces merge while the type stays the same and the run has no baseline
				// flags; a type change or flagged run flushes the pending line up to the current
				// x.
				Decoration current = this.cursor.getUnderlineType();
				int flags = this.cursor.getBaseline();
				final int rgb = this.cursor.getTextColor(textStyle);

				// Draw previous decoration prior to position moving.
				if ((decoration != Decoration.NONE) && ((decoration != current) || (flags > 0))) {
					drawDecoration(x, decoration, top + offsetY, thicknessSum / charCount, colors, offsets, k);
					decoration = Decoration.NONE;
				}

				// After a flush decoration is NONE, so a flagged run with an unchanged type starts
				// a fresh segment here with cleared sums.
				if (current != decoration) {
					decoration = current;
					thicknessSum = 0;
					charCount = 0;
					offsetY = 0;
					k = 0;
				}

				if (decoration != Decoration.NONE) {
					// The line y is the largest baseline offset plus half the descent seen so far,
					// and thickness is a per-character average of descent / 4: three characters
					// with descent 8 and one with descent 12 give (6 + 3) / 4 = 2.25.
					float size = textMetrics.getTextMeasurer().getDescent();
					int lineShift = (int) (line.getBaselineOffset() + size / 2f);
					if (offsetY < lineShift) {
						offsetY = lineShift;
					}
					thicknessSum += size / 4f * length;
					charCount += length;
					// A new entry records where its color starts; consecutive pieces of one color
					// share an entry, and drawDecoration ends each entry at the next one's start.
					if ((k == 0) || (colors[k - 1] != rgb)) {
						colors[k] = rgb;
						offsets[k] = x;
						k++;
					}
				}

				if (forward) {
					x += advance;
				}
				else {
					x -= advance;
				}
				offset2 += length;
				// Once the run is used up, the next pass reloads run properties.
				if ((runRemaining -= length) <= 0) {
					spc = true;
				}
			}
			// The decoration still pending at the line end is drawn up to the final x.
			if (decoration != Decoration.NONE) {
				drawDecoration(x, decoration, top + offsetY, thicknessSum / charCount, colors, offsets, k);
			}
			y += line.getHeight();
		}
	}

	/**
	 * Draws the numbering bullet of the line, if it has one.
	 */
	private void drawLineText(float x, float y, MathBox ec) {

		// Draw bullet
		final ListItemInfo nfo;
		// Only lines carrying list item info get a bullet, drawn on the baseline in the
		// paragraph's style.
		if ((nfo = ec.getListItemInfo()) != null) {
			CharSequence t = NumberFormatter.formatNumber(nfo, runLayout);
			y += ec.getBaselineOffset();

			runLayout.applyTo(textMetrics, this.textStyle);

			if (t != null) {
				textDrawer.drawText((String) t, 0, t.length(), x, y);
			}
		}

	}

	private void prepareRun(int offset) {
		runLayout.load(this.text, offset);
	}

	/**
	 * Color, width and path effect come from the shared paint as the caller left it; only the
	 * style is forced to STROKE.
	 */
	private void drawSegment(float x1, float y1, float x2, float y2) {
		Paint p = this.paint;
		p.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, p);
	}

	/**
	 * Entry kinds: a stretchable justified space, or a tab character that jumps to the next tab
	 * stop.
	 */
	static final int TABCHAR = 0;
	static final int TABSTOP = 1;

	final class TabOffset {
		float width;
	}

	/**
	 * index numbers tab characters in order within the line and stays 0 for spaces.
	 */
	static final class Tab {
		protected int index = 0;

		/**
		 * Text offset of the space or tab character.
		 */
		protected int position = 0;

		protected int kind = TABCHAR;
	}

	/**
	 * Per-line list of tab and space entries in text order, consumed front to back through
	 * nextTab.
	 */
	static final class TabStops {
		protected TabStops() {
			super();
			this.tabs = new ArrayList<Tab>();
		}

		/**
		 * Scans n characters from offset, recording each tab character and, when hasSpaces is set,
		 * each space; spaceAdvance then shares spaceWidth evenly over the spaces, so 80 spare
		 * pixels over 4 spaces gives 20 each.
		 */
		public final void collectTabs(int offset, int n, ElementPropertySource ps) {
			List<Tab> tabs = this.tabs;
			CharSequence s;

			int tabCount = 0;
			int spaceCount = 0;

			this.spaceAdvance = 0;

			s = ps.getText(offset, n);

			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);

				if (this.hasSpaces && (c == ' ')) {
					Tab td = new Tab();
					td.position = offset + i;
					td.kind = TextLineRenderer.TABCHAR;
					tabs.add(td);
					spaceCount++;
				}
				else if (c == '\t') {
					Tab td = new Tab();
					td.position = offset + i;
					td.kind = TextLineRenderer.TABSTOP;
					td.index = tabCount++;
					tabs.add(td);
				}
			}

			// Distribute the justification width over the spaces.
			this.spaceAdvance = this.spaceWidth / spaceCount;
		}

		protected final int nextTabPosition() {
			if (this.tabs.size() <= this.nextTab) {
				return -1;
			}
			return this.tabs.get(this.nextTab).position;
		}

		List<Tab> tabs;
		int nextTab;
		boolean hasSpaces;
		float spaceAdvance;
		float spaceWidth;
	}

	private static final float[] dotPattern = { 1, 1 };
	private static final float[] dashPattern = { 4, 3 };
	private static final float[] dashDotPattern = { 4, 3, 1, 3 };
	private static final float[] dashDotDotPattern = { 4, 3, 1, 3, 1, 3 };
	private static final float[] longDashPattern = new float[] { 8, 3 };

	private void drawDashedLine(float x1, float y1, float x2, float y2, float[] defaultPatern) {
		// Scaled patterns go into a slot chosen by pattern length; the static patterns have 2, 4
		// or 6 entries, matching the slots.
		float[][] pattern = new float[7][];
		pattern[2] = new float[2];
		pattern[4] = new float[4];
		pattern[6] = new float[6];
		float[] oq = pattern[defaultPatern.length];

		float w = this.paint.getStrokeWidth();

		// Dash and gap lengths scale with the stroke width, rounded up: dashPattern {4, 3} at
		// width 2 becomes {8, 6}.
		for (int i = oq.length; --i >= 0; ) {
			oq[i] = (float) Math.ceil(defaultPatern[i] * w);
		}

		// The previous path effect is restored afterwards so later solid lines are not dashed.
		PathEffect effect0 = this.paint.getPathEffect();
		this.paint.setPathEffect(new DashPathEffect(oq, 0));
		drawSegment(x1, y1, x2, y2);
		this.paint.setPathEffect(effect0);
	}

	private void drawThickDashedLine(float x1, float y1, float x2, float y2, float[] pattern) {
		// Adjust thick

		float width0 = this.paint.getStrokeWidth();
		// The stroke widens by half, rounded up, before dash lengths are scaled, so width 2
		// becomes 3 and {4, 3} becomes {12, 9}.
		this.paint.setStrokeWidth((float) Math.ceil(width0 * 1.5f));

		drawDashedLine(x1, y1, x2, y2, pattern);
		this.paint.setStrokeWidth(width0);
	}

	private void drawDecoration(float left, Decoration decoType, int bottom, float thickness,
			int[] colors, float[] offsets, int count) {

		// left is the x where the decoration ends; it closes the last color segment.
		float indentLefX = left;

		paint.setStrokeWidth(thickness);

		for (int i = 0; i < count; i++) {

			int color = colors[i];
			paint.setColor(color);

			float y = bottom;

			float x0 = indentLefX;
			float x1;
			// Segment i runs from its own start to the next entry's start, the last one to left.
			if (i < count - 1) {
				x1 = offsets[i + 1];
			}
			else {
				x1 = x0;
			}

			x0 = offsets[i];

			switch (decoType) {
			case NONE:

				break;
			case SINGLE:
				this.drawSegment(x0, y, x1, y);
				break;
			case DOUBLE: {
				float th = this.paint.getStrokeWidth();
				// Two thinner lines, each two-thirds of the stroke width but at least 1, are drawn
				// that distance either side of the line along its normal.
				float t1 = th * (2 / 3f);

				if (t1 < 1) {
					t1 = 1;
				}

				float[] normal = new float[6];

				normalizeDirection(x0, y, x1, y, normal);

				normal[0] *= t1;
				normal[1] *= t1;

				this.paint.setStrokeWidth(t1);

				this.drawSegment(x0 + normal[0], y + normal[1], x1 + normal[0], y + normal[1]);

				this.drawSegment(x0 - normal[0], y - normal[1], x1 - normal[0], y - normal[1]);

				this.paint.setStrokeWidth(th);
				break;
			}
			case THICK: {
				float th = this.paint.getStrokeWidth();

				// Thick lines stroke at 1.5 times the width rounded up; each variant restores the
				// width it changed.
				this.paint.setStrokeWidth((float) Math.ceil(th * 1.5f));

				this.drawSegment(x0, y, x1, y);
				this.paint.setStrokeWidth(th);
			}
				break;
			case DOTTED:
				this.drawDashedLine(x0, y, x1, y, dotPattern);
				break;

			case DASHED:
				this.drawDashedLine(x0, y, x1, y, dashPattern);
				break;
			case DASHED_THICK:
				this.drawThickDashedLine(x0, y, x1, y, dashPattern);
				break;
			case DASHED_LONG:
				this.drawDashedLine(x0, y, x1, y, longDashPattern);
				break;
			case DASHED_LONG_THICK:
				this.drawThickDashedLine(x0, y, x1, y, longDashPattern);
				break;

			case DOTTED_THICK:
				this.drawThickDashedLine(x0, y, x1, y, dotPattern);
				break;

			case DOT_DASH:
				this.drawDashedLine(x0, y, x1, y, dashDotPattern);
				break;
			case DOT_DASH_THICK:
				this.drawThickDashedLine(x0, y, x1, y, dashDotPattern);
				break;
			case DOT_DOT_DASH:
				this.drawDashedLine(x0, y, x1, y, dashDotDotPattern);
				break;
			case DOT_DOT_DASH_THICK:
				this.drawThickDashedLine(x0, y, x1, y, dashDotDotPattern);
				break;
			case WAVE: {
				float th = this.paint.getStrokeWidth();
				// The wave amplitude equals the stroke width, at least 1.
				if (th < 1) {
					th = 1;
				}

				Path p = createWavePath(x0, y, x1, y, th);

				if (p != null) {
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawPath(p, this.paint);
				}
				break;
			}
			case WAVE_DOUBLE: {
				float th = this.paint.getStrokeWidth();
				// Two waves at half the stroke width (at least 1), shifted by that half either
				// side: the path is offset once one way, then twice back.
				float half = th / 2;
				if (half < 1) {
					half = 1;
				}
				Path p = createWavePath(x0, y, x1, y, half);

				if (p != null) {
					float[] normal = new float[6];

					normalizeDirection(x0, y, x1, y, normal);

					normal[0] *= half;
					normal[1] *= half;

					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(half);
					p.offset(normal[0], normal[1]);
					canvas.drawPath(p, this.paint);

					p.offset(-2 * normal[0], -2 * normal[1]);
					canvas.drawPath(p, this.paint);

					paint.setStrokeWidth(th);
				}
				break;
			}
			case WAVE_THICK: {
				float th = this.paint.getStrokeWidth();
				// A thick wave keeps half the width as amplitude (1 below width 2) but strokes at
				// 1.5 times the width.
				Path p = createWavePath(x0, y, x1, y, th >= 2 ? th / 2 : 1);

				if (p != null) {
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(th * 1.5f);
					canvas.drawPath(p, this.paint);
					paint.setStrokeWidth(th);
				}

				break;
			}
			default:
				this.drawSegment(x0, y, x1, y);

			}
		}
	}

	private static int[] alignmentSwitchMap;

	/**
	 * Builds once and caches a table from alignment ordinal to the case numbers draw switches on;
	 * unlisted ordinals stay 0 and take the default branch.
	 */
	private static int[] getAlignmentMap() {
		int[] statictmp;
		if (TextLineRenderer.alignmentSwitchMap != null) {
			statictmp = TextLineRenderer.alignmentSwitchMap;
		}
		else {
			statictmp = new int[TextAlignment.values().length];
			// Each entry is guarded separately, so a constant missing from TextAlignment at run
			// time only leaves its slot 0.
			try {
				statictmp[TextAlignment.Center.ordinal()] = 2;
			}
			catch (NoSuchFieldError localNoSuchFieldError) {}
			try {
				statictmp[TextAlignment.Distributed.ordinal()] = 6;
			}
			catch (NoSuchFieldError localNoSuchFieldError1) {}
			try {
				statictmp[TextAlignment.Justified.ordinal()] = 4;
			}
			catch (NoSuchFieldError localNoSuchFieldError2) {}
			try {
				statictmp[TextAlignment.JustifiedLow.ordinal()] = 5;
			}
			catch (NoSuchFieldError localNoSuchFieldError3) {}
			try {
				statictmp[TextAlignment.Left.ordinal()] = 1;
			}
			catch (NoSuchFieldError localNoSuchFieldError4) {}
			try {
				statictmp[TextAlignment.Right.ordinal()] = 3;
			}
			catch (NoSuchFieldError localNoSuchFieldError5) {}
			try {
				statictmp[TextAlignment.ThaiDistributed.ordinal()] = 7;
			}
			catch (NoSuchFieldError localNoSuchFieldError6) {}
			TextLineRenderer.alignmentSwitchMap = statictmp;
		}
		return statictmp;
	}
}
