/*
 * Measures a slice of document text into parallel per-character arrays that a line breaker can
 * read: the character, its width, its run style, its line metrics, whether a line may break after
 * it and whether it counts as space. measure fills every array for one range and must run before
 * isClosingPunctuation, which indexes them with document positions offset by the stored start.
 * Special runs such as labels, images, embedded shapes and deleted text get widths and metrics
 * from their own sizes. Embedded shapes with a known wrap type are queued in floatings for
 * separate placement.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class LineLayout {
	/**
	 * Document position of chars[0]; subtract it from an absolute position to index the arrays.
	 */
	int start;
	int length;
	public char[] chars;
	public float[] widths;
	public RunStyle[] runs;
	public LineMetrics[] styles;
	/**
	 * Shapes found during the last measure call; it is cleared at the start of each call.
	 */
	public List<LayoutItem> floatings = new ArrayList<LayoutItem>();
	public boolean[] breakAfter;
	public boolean[] isSpace;
	private final WordTextPaint paint = new WordTextPaint();
	/**
	 * Optional bounds; when set, images wider than its max width are scaled down and
	 * top-and-bottom shapes take its full width.
	 */
	public BaseLayout limits;

	/**
	 * Snaps to the next multiple of 30 strictly above width: 0 gives 30, 45 gives 60 (75/30
	 * truncates to 2), and 60 gives 90.
	 */
	public static float roundUpTo30(float width) {
		int count = (int) ((width + 30) / 30);
		return 30 * count;
	}

	/**
	 * Measures each character of [start, end) and records its width, style
	 * and whether a line may break after it.
	 */
	public final void measure(TextContent textRange, ImageLoader imageLoader, int start, int end) {
		// Every array is reallocated to the range length, so results from an earlier call are
		// discarded; an empty range leaves them empty and skips the loop.
		this.start = start;
		this.length = end - start;
		this.chars = new char[length];
		this.breakAfter = new boolean[length];
		this.isSpace = new boolean[length];
		this.widths = new float[length];
		this.styles = new LineMetrics[length];
		this.runs = new RunStyle[length];
		this.floatings.clear();

		CharSequence text = textRange.getText(start, end);
		TextUtils.getChars(text, 0, length, chars, 0);

		// Scratch buffer for one run's widths, which are then copied into widths at the run's
		// offset.
		float[] w = new float[length];

		int runEnd;
		for (int runStart = start; runStart < end; runStart = runEnd) {
			// Style
			int i = runStart - start;
			RunStyle run = runs[i];
			if (run == null) {
				run = runs[i] = textRange.getTextStyle(runStart);
			}
			// Clip the run to the requested range; the loop resumes at this end, so each pass
			// handles one style run.
			runEnd = run.getEnd();
			runEnd = Math.min(runEnd, end);

			// The paint takes the run's style before measuring, so the widths and metrics below
			// match that run.
			run.applyTo(textRange, paint);
			LineMetrics metrics = LineMetrics.fromPaint(paint);
			paint.getTextWidths(chars, runStart - this.start, runEnd - runStart, w);
			System.arraycopy(w, 0, widths, runStart - this.start, runEnd - runStart);

			for (int j = runStart; j < runEnd; j++) {
				i = j - start;
				char ch = chars[i];

				// Break after a blank, tab or newline; after a slash unless a digit follows, so
				// "1/2" stays whole; on a switch into code points from 0x2e80 up, or out of them
				// before a letter or digit; and between CJK characters unless the next one may not
				// start a line.
				boolean isBreak;
				if ((chars[i] == ' ' || chars[i] == '\t') || (chars[i] == '\n')) {
					isBreak = true;
				} else if (chars[i] == '/' && (j + 1 >= end || !Character.isDigit(chars[i + 1]))) {
					isBreak = true;
				} else if (chars[i] < (char) 0x2e80 && (j + 1 < end && chars[i + 1] >= (char) 0x2e80)) {
					isBreak = true;
				} else if ((chars[i] >= (char) 0x2e80) && (j + 1 < end) && chars[i + 1] < (char) 0x2e80
						&& Character.isLetterOrDigit(chars[i + 1])) {
					isBreak = true;
				} else if (isCjkChar(chars[i], true) && j + 1 < end && isCjkChar(chars[i + 1], false)) {
					isBreak = true;
				} else {
					isBreak = false;
				}
				// Label, symbol, image, object and line-break runs allow a break after every
				// character, whatever its text.
				breakAfter[i] = isBreak || run.isLineBreak() || run.isLabelRun() || run.isSymbolRun()
						|| run.isImageRun() || run.isObject();

				// Label runs count as space alongside blanks, tabs and newlines.
				isSpace[i] = ((chars[i] == ' ') || (chars[i] == '\t')) || (ch == '\n') || run.isLabelRun();

				this.runs[i] = run;

				this.styles[i] = metrics;
				// Newlines and line-break runs take no width; a tab always takes roundUpTo30(0),
				// which is 30.
				if (chars[i] == '\n' || run.isLineBreak()) {
					this.widths[i] = 0;
				} else if (chars[i] == '\t') {
					this.widths[i] = roundUpTo30(0);
				} else {
					// Every character of a label or symbol run gets the full width of the run's
					// label text under the current paint.
					if (run.isLabelRun() || run.isSymbolRun()) {
						String text2 = run.getLabel();
						float width = paint.measureText(text2, 0, text2.length());
						this.widths[i] = width;
					} else if (run.isImageRun()) {
						// Bounds are loaded once and stored on the run, so later calls reuse the
						// size.
						if (!run.isImageSized()) {
							int imageId = run.getImageId();
							ImageSource2 source = textRange.document.getImageSource(imageId);
							Rect bounds = new Rect();
							imageLoader.loadBounds(source, bounds);
							run.setImageSize(bounds.width(), bounds.height());
						}
						// Zero sizes are raised to 1 so the scale ratio below never divides by
						// zero.
						int imgWidth = Math.max(1, run.getImageWidth());
						int imgHeight = Math.max(1, run.getImageHeight());
						if (limits != null) {
							int maxWidth = limits.getMaxWidth();
							// Scale proportionally to the max width: 800x600 with a max of 400
							// becomes 400x300.
							if (imgWidth > maxWidth) {
								imgHeight = (int) (imgHeight * ((double) maxWidth / imgWidth));
								imgWidth = maxWidth;
							}
						}
						// The image's height becomes this character's line metrics.
						this.styles[i] = LineMetrics.uniform(imgHeight);
						this.widths[i] = imgWidth;
					} else if (run.isAllCaps() || run.isSmallCaps() || run.isHidden()) {
						// All-caps, small-caps and hidden runs store and measure the uppercase
						// form, one character at a time.
						this.chars[i] = Character.toUpperCase(chars[i]);
						this.widths[i] = paint.measureText(chars, i, 1);
					} else if (run.isObject()) {
						ShapeBase shapeObject = textRange.getSection(run.getShapeId());
						LongRect geometry = shapeObject.getBoundingBox();
						WrapType wrapType = shapeObject.getWrapType();
						// Only Inline and TopAndBottom shapes occupy space in the line; the others
						// are zero-sized here.
						switch (wrapType) {
						case UnKnown:
						case Square:
						case Tight:
						case Through:
						case FloatOverText:
							styles[i] = LineMetrics.fromSize(0);
							widths[i] = 0;
							break;
						case Inline:
							styles[i] = LineMetrics.fromSize((int)geometry.height);
							widths[i] = (float) geometry.width;
							break;
						case TopAndBottom:
							styles[i] = LineMetrics.fromSize((int)geometry.height);
							if (limits != null) {
								widths[i] = limits.getMaxWidth();
							} else {
								widths[i] = (float) geometry.width;
							}
							break;
						case LineInTextBelow:
							styles[i] = LineMetrics.fromSize(0);
							widths[i] = 0;
							break;
						default:
							styles[i] = LineMetrics.fromSize(0);
							widths[i] = 0;
							break;
						}

						// Each shape with a known wrap type, Inline ones included, gets a drawable
						// wrapped in a ShapeFloatable: text shapes use ShapeItem, groups use
						// GroupDrawable.
						if (wrapType != WrapType.UnKnown) {
							ImageCallbackListener listener = new ImageCallbackListener();
							ShapeDrawable section = null;
							if (shapeObject.isText()) {
								section = new ShapeItem(run.getShapeId(), shapeObject, textRange.document, imageLoader,
										listener, false);
							} else if (shapeObject.isGroup()) {
								section = new GroupDrawable(run.getShapeId(), shapeObject, textRange.document,
										imageLoader, listener, false);
							}
							section.setLayout(limits);
							ShapeFloatable floatable = new ShapeFloatable(run, section);
							floatings.add(floatable);
						}
					} else if (run.isDeleted()) {
						// Reads the global revision setting. FinalStat collapses the deleted run to
						// zero size, while OriginalStat shows it as plain text without the mark and
						// keeps its measured width.
						switch (AppSettings.getInstance().revisingStyle) {
						case FinalStat:
							styles[i] = LineMetrics.empty(0);
							widths[i] = 0;
							break;
						case OriginalStat:
							run.clearDeleted(false);
							break;
						case OriginalShowReviStat:
						case FinalShowReviStat:
						default:
							break;
						}

					}
				}
			}
		}
	}

	/**
	 * Whether the character is a CJK (East Asian) character next to which a
	 * line may break.
	 * 
	 * @param c
	 * @param direction true for the character before the break point; false
	 *            for the character after it, in which case small kana and
	 *            marks that may not begin a line are not counted
	 * @return true if it's a CJK char that allows the break, false otherwise
	 */
	private static boolean isCjkChar(char c, boolean direction) {
		if (c >= (char) 0x2e80 && c <= (char) 0x2fff) {
			// CJK radicals Supplement
			// Kangxi Radicals
			// Ideographic Description Characters
			return true;
		} else if (c == (char) 0x3000) {
			return true;
		} else if (c >= (char) 0x3040 && c <= (char) 0x309f) {
			// Hiragana
			if(!direction) {
				// Before a break point every hiragana counts; after it, the listed small kana and
				// marks return false so they stay with the preceding character.
				switch (c) {
				case (char) 0x3041:
				case (char) 0x3043:
				case (char) 0x3045:
				case (char) 0x3047:
				case (char) 0x3049:
				case (char) 0x3063:
				case (char) 0x3083:
				case (char) 0x3085:
				case (char) 0x3087:
				case (char) 0x308e:
				case (char) 0x3095:
				case (char) 0x3096:
				case (char) 0x309b:
				case (char) 0x309c:
				case (char) 0x309d:
				case (char) 0x309e:
					return false;
				}
			}
			return true;
		} else if (c >= (char) 0x30a0 && c <= (char) 0x30ff) {
			// Katakana
			if(!direction) {
				// Katakana follow the same rule as hiragana, with their own list of small forms
				// and marks.
				switch (c) {
					case (char) 0x30a0:
					case (char) 0x30a1:
					case (char) 0x30a3:
					case (char) 0x30a5:
					case (char) 0x30a7:
					case (char) 0x30a9:
					case (char) 0x30c3:
					case (char) 0x30e3:
					case (char) 0x30e5:
					case (char) 0x30e7:
					case (char) 0x30ee:
					case (char) 0x30f5:
					case (char) 0x30f6:
					case (char) 0x30fb:
					case (char) 0x30fc:
					case (char) 0x30fd:
					case (char) 0x30fe:
						return false;
				}
			}
			return true;
		} else if (c >= (char) 0x3400 && c <= (char) 0x4db5) {
			// CJK Unified Ideographs Ext. A
			return true;
		} else if (c >= (char) 0x4e00 && c <= (char) 0x9fbb) {
			// CJK Unified Ideographs
			return true;
		} else if (c >= (char) 0xf900 && c <= (char) 0xfad9) {
			// CJK Compatible Ideographs
			return true;
		} else if (c >= (char) 0xa000 && c <= (char) 0xa48f) {
			// Yi Syllables
			return true;
		} else if (c >= (char) 0xa490 && c <= (char) 0xa4cf) {
			// Yi Radicals
			return true;
		} else if (c >= (char) 0xfe62 && c <= (char) 0xfe66) {
			// Small Form Variants
			return true;
		} else if (c >= (char) 0xff10 && c <= (char) 0xff19) {
			// Fullwidth Forms
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Takes an absolute document position and indexes the arrays through start, so it holds only
	 * for positions inside the last measured range; true where a break is allowed after the
	 * character or the character is one of the listed marks.
	 */
	public final boolean isClosingPunctuation(int pos) {
		// True at a break point or at one of these punctuation marks
		String closingPunctuation = "!%),.:;<>?]}\u00a2\u00a8\u00b0\u00b7\u02c7\u02c9+-\u2015\u2016\u2019\u201d\u2026\u2030\u2032\u2033\u203a\u3000\u2103\u2236\u3001\u3002\u3003\u3009\u300b\u300d\u300f\u3011\u3015\u3017\u301e\ufe36\ufe3a\ufe3e\ufe40\ufe44\ufe5a\ufe5c\ufe5e\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff40\uff5c\uff5d\uff5e\uffe0$([{\u00a3\u00a5\u00b7\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\u3016\u301d\ufe59\ufe5b\ufe5d\uff04\uff08\uff0e\uff3b\uff5b\uffe1\uffe5";
		return breakAfter[pos - this.start] || closingPunctuation.indexOf(chars[pos - this.start]) != -1;
	}
}
