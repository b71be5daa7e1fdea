/*
 * Lays out a text model as a vertical stack of paragraph and table nodes, then draws, measures and
 * hit-tests them. layout and layoutLine build the node list one node at a time from the start
 * offset, placing each node at the running position. reflowRange rebuilds only the nodes an edit
 * touches, moves the nodes after them, and re-lays out numbered paragraphs when numbering may have
 * changed. layoutParagraph runs layoutText up to three times in different modes when floating
 * items wrap text; these passes share the fields position, layoutMode, needsRelayout and textRun.
 * Most public methods are synchronized, and while active is set, each node is given updateLayout
 * before it is used and activate after.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.concurrent.ThreadSafe;

import com.lanrobex.shapes.DocumentViewport.LayoutMode;

@ThreadSafe
public final class FlowLayout extends BaseLayout implements Layoutable {

	/**
	 * When true, each node gets updateLayout before it is drawn or measured and activate
	 * afterwards; activate() sets it and nothing here clears it.
	 */
	private boolean active = false;
	/**
	 * Scratch paint used only to measure numbering labels in layoutText.
	 */
	private final WordTextPaint paint = new WordTextPaint();
	
	/**
	 * Child nodes in offset order, which is also top-to-bottom order; the searches in draw and
	 * lineAt and the scans in findLines rely on this.
	 */
	private final List<LayoutNode> lines = new ArrayList<LayoutNode>();
	/**
	 * Running vertical position: the top where the next node is placed during layout, and the
	 * total height once layout finishes.
	 */
	private int position;
	
	/**
	 * Numbering counters, cleared on reset and before the numbering pass in reflowRange so
	 * counting starts again from the first paragraph.
	 */
	private final SpanCache.Cache lineCache = new SpanCache.Cache();
	
	private WordView parent = null;
	
	@Override
	public final void setParent(final WordView parent) {
		this.parent = parent;
	}
	
	@Override
	public final WordView getParent() {
		return this.parent;
	}
	
	protected FlowLayout(final int cacheInterval, final int rotate, final int wrapWidth) {
		super(cacheInterval, rotate, wrapWidth);
	}

	@Override
	public final synchronized boolean isEmpty2() {
		// Empty when the base reports empty or no nodes have been laid out yet.
		return super.isEmpty2() || lines.isEmpty();
	}
	
	@Override
	public final synchronized void refreshCells() {
		for (LayoutNode line : lines) {
			line.refreshCells();
		}
	}

	@Override
	public final synchronized void activate() {
		this.active = true;
		for (LayoutNode line: lines) {
			line.activate();
		}
	}

	@Override
	public final synchronized void shift(int split) {
		// The layout and every node are shifted by the same amount so child offsets stay in step
		// with the parent.
		super.shift(split);
		
		for (LayoutNode line: lines) {
			line.shift(split);
		}
	}
	
	/**
	 * Drops all nodes, height, numbering state and this layout's registration in the model, so the
	 * next layout starts from scratch.
	 */
	private void reset(TextContent styles) {
		lines.clear();
		setHeight(0);
		this.position = 0;
		this.lineCache.clear();
		styles.removeShape(this);
	}
	
	// Draw finalized layout.
	@Override
	public final synchronized void draw(final Canvas canvas, final WordTextPaint defaultPaint, final TextContent styles, final ImageLoader callback) {
		// The model itself serves as the table range, at depth 0.
		draw(canvas, defaultPaint, styles, callback, 0, styles);
	}
	
	@Override
	public final synchronized void draw(final Canvas canvas, final WordTextPaint defaultPaint, final TextContent model, final ImageLoader callback, int levelDepth, final IntRange tableRange) {
		if (this.lines.isEmpty()) {
			return;
		}
		// White background for the default paint.
		defaultPaint.bgColor = Color.WHITE;
		
		// Render background floatings.
		for (LayoutItem f : Collections.unmodifiableList(model.children)) {
			// Floating items are drawn only if their paragraph depth equals levelDepth and, below
			// the top level, they lie inside tableRange, so a nested table layout draws only its
			// own floats.
			if (!canvas.quickReject(f.getBounds(), Canvas.EdgeType.BW)) {
				// Background pass: left-side items that float over text, and items that wrap text
				// without floating over it.
				if ((f.getType().getFloatsOverText() && f.getType().isLeftSide()) || (f.getType().getFloatsOverText() == false && f.getType().getWrapsText())) {
					int end = f.getPosition();
					int p;
					if ((p = model.getParagraphCount(end)) == levelDepth) {
						if (p == 0 || tableRange.contains(end)) {
							f.draw(canvas);
						}
					}
				}
			}
		}
		
		// Render layout into target
		final List<LayoutNode> cacheList = this.lines;
		int size = cacheList.size();
		final Rect clip = canvas.getClipBounds();
		// Maps the clip's top and bottom to node indices so only visible nodes are drawn; the
		// bounds check in the loop guards indices outside the list.
		final int fromIndex = OffsetItem.Search.search(clip.top, cacheList);
		final int toIndex = OffsetItem.Search.search(clip.bottom, cacheList);
		
		for (int i = fromIndex; i <= toIndex; i++) {
			if (i > this.lines.size() - 1 || i < 0)
				break;
			LayoutNode line = this.lines.get(i);
			
			if (active) {
				line.updateLayout(model, callback);
			}
			canvas.save();
			// Each node draws in its own coordinates, so the canvas moves down by the node's
			// baseOffset and is restored afterwards.
			canvas.translate(0, line.baseOffset);
			line.draw(canvas, defaultPaint, model, callback);
			canvas.restore();
			
			if (active) {
				line.activate();
			}
		}
		
		// Render foreground floatings.
		for (LayoutItem f : Collections.unmodifiableList(model.children)) {
			if (!canvas.quickReject(f.getBounds(), Canvas.EdgeType.BW)) {
				// Foreground pass: right-side items that float over text, drawn after the lines so
				// they cover them.
				if (f.getType().getFloatsOverText() && f.getType().isRightSide()) {
					int end = f.getPosition();
					int p;
					if ((p = model.getParagraphCount(end)) == levelDepth) {
						if (p == 0 || tableRange.contains(end)) {
							f.draw(canvas);
						}
					}
				}
			}
		}
	}
	
	@Override
	public final synchronized void reflowRange(int offset, int delta, int end, final TextContent model,	ImageLoader callback) {
		// getLength() is used as the nesting level; only the top-level flow, at level 0, can be
		// reflowed in place.
		int level = this.getLength();
		if (level != 0) {
			throw new UnsupportedOperationException("not top level");
		}
		
		// Find the lines.
		final LayoutNode first = findLineAt(offset);
		final LayoutNode last;
		
		ParagraphLayout paragraph;
		// The first affected paragraph's floating items leave the model, because laying it out
		// again creates them anew.
		if ((paragraph = first.asSpan()) != null) {
			model.removeElements(paragraph.floats);
			paragraph.setFloats(null);
		}
		model.updateEntries(this);
		
		// Extend the range back to the start of the first line.
		final int lineStart = first.getStart();
		// Example: an edit at offset 57 in a line starting at 50 gives startShift 7, so offset
		// becomes 50 and both lengths grow by 7.
		final int startShift = offset - lineStart;
		delta += startShift;
		end += startShift;
		offset -= startShift;
		
		// Extend the range to the end of the paragraph or table containing its end.
		int rangeEnd = model.getEnd();
		int p = model.getParagraphCount(offset + end);
		if (offset + end < model.getEnd()) {
			if (p > level) {
				rangeEnd = model.getTableSpan(offset + end, level + 1).getEnd();
			} else {
				rangeEnd = model.getParagraph(offset + end).getEnd();
			}
		}
		
		// Adding endShift to both the old length (delta) and the new length (end) keeps end -
		// delta equal to the size of the edit.
		final int endShift = rangeEnd - (offset + end);
		delta += endShift;
		end += endShift;
		
		int index = lines.indexOf(first);
		
		// last is the line holding the old end of the range; lines from first up to but not
		// including last are replaced.
		last = findLineAt(offset + delta);
		
		// First line baseOffset
		this.position = 0;
		LayoutNode prevSpan = null;
		if (index > 0) {
			prevSpan = lines.get(index - 1);
			this.position = prevSpan.getEnd();
		}
		
		// Set when a laid out or removed paragraph has numbering.
		boolean firstNumberInList = false;
		
		// Recompute the modified lines.
		final List<LayoutNode> nodesNeedsToInsert = new ArrayList<LayoutNode>();
		int n = 0;
		// Each step lays out a whole table or paragraph and jumps j to its end, while position
		// advances so the next node goes below it.
		for (int j = offset; j < offset + end; j = n) {
			if ((p = model.getParagraphCount(j)) > level) {
				LayoutNode tableNode = layoutTable(model.getTableSpan(j, level + 1), prevSpan, model, callback);
				nodesNeedsToInsert.add(tableNode);
				
				this.position = tableNode.getEnd();
				n = tableNode.getEnd();
			} else {
				ParagraphFormat2 paragraphFormat2 = model.getParagraph(j);
				firstNumberInList |= paragraphFormat2.hasNumbering();
								
				LayoutNode paragraphNode = layoutParagraph(paragraphFormat2, prevSpan, model, callback);
				nodesNeedsToInsert.add(paragraphNode);
				
				this.position = paragraphNode.getEnd();
				n = paragraphNode.getEnd();
			}
		}
		
		// Vertical shift of the lines after the modified range.
		int lastY = 0;
		if (last != null) {
			lastY = this.position - last.baseOffset;
		}
		
		// Floating items queued in the model's pending list during layout are moved into
		// model.children.
		final TextContent.EntryList entryList = model.pending;
		model.children.addAll(entryList.entries);
		entryList.entries.clear();
		
		// Remove the old lines and update positions in subsequent lines.
		boolean remove = true;
		boolean insert = false;
		// From the first edited line on, lines before last are removed, noting any numbering; last
		// and every line after it move down by lastY and shift by the length change, together with
		// their floating items. If last is null, every line from index on is removed.
		for(final ListIterator<LayoutNode> it = this.lines.listIterator(index); it.hasNext(); ) {
			final LayoutNode line = it.next();
			if (line == last) {
				remove = false;
				insert = true;
			}
			if (remove) {
				firstNumberInList |= line instanceof ParagraphLayout && line.asSpan().layout.hasNumbering();
				it.remove();
			}
			else if (insert) {
				line.baseOffset += lastY;
				int lengthChange = end - delta;
				line.shift(lengthChange);
				
				ParagraphLayout nextSpan;
				if ((nextSpan = line.asSpan()) != null) {
					for (final LayoutItem entry : nextSpan.floats) {
						entry.shiftBy(model, lengthChange);
						RectF bounds = entry.getBounds();
						if (lastY != 0 && bounds != null && bounds.top > first.getEnd()) {
							entry.offsetBounds(0, lastY);
						}
					}
				}
			}
		}
		
		// The new nodes take the place of the removed ones.
		this.lines.addAll(index, nodesNeedsToInsert);
		
		// Numbering may have changed: lay out the numbered paragraphs again.
		if (firstNumberInList) {
			// Numbering pass: restacks every node from the top and re-lays out numbered paragraphs
			// in order, so lineCache counts them again from the start.
			this.position = 0;
			this.lineCache.clear();
			LayoutNode lastNode = null;
			for(final ListIterator<LayoutNode> it = this.lines.listIterator(); it.hasNext(); ) {
				final LayoutNode currentNode = it.next();
				currentNode.baseOffset = this.position;
				
				ParagraphLayout span;
				// Only can be numbering if the node is a paragraph (span).
				if (currentNode instanceof ParagraphLayout && (span = currentNode.asSpan()).layout.hasNumbering()) {
					final ParagraphFormat2 para = span.layout;
					span.reset();
					layoutParagraph(para, lastNode, model, callback);
				}
				
				lastNode = currentNode;
				// position advances by each node's extent, which recomputes the baseOffset of
				// every node.
				this.position = currentNode.baseOffset + currentNode.getExtent();
			}
			
		}
		
		// Adjust 'position' and 'dimension'
		setEnd(model.getEnd());
		// Height is the bottom of the last node, and position follows it so later appends go
		// below.
		setHeight(ListUtils.lastOrNull(lines).baseOffset + ListUtils.lastOrNull(lines).getExtent());
		position = this.getHeight();
		
		if (active) {
			this.activate();
		}
	}
		
	@Override
	public final synchronized void layoutIfDirty(final TextContent model, final ImageLoader callback)
			throws InterruptedException {
		// Rebuilds everything only if the layout is marked dirty.
		if (isDirty()) {
			layout(model, callback);
		}
	}

	@Override
	public final synchronized void layout(final TextContent model, final ImageLoader callback)
			throws InterruptedException {
		// A layout that is not ready produces nothing.
		if (isReady() == false)
			return;
		
		reset(model);
		
		// At the top level the layout spans the whole model.
		if (getLength() == 0) {
			this.setEnd(model.getEnd());
		}
		
		// Lays out nodes one after another, each starting at the previous node's end, checking for
		// interruption before each one.
		for (int end = getStart(), next; end < getEnd(); end = next) {
			checkInterrupted(model);
			LayoutNode line = layoutLine(end, model, callback);
			next = line.getEnd();
		}
	}

	// Only the top-level layout reacts to interruption.
	private void checkInterrupted(final TextContent model)
			throws InterruptedException {
		// Nested layouts return at once, so only the top level is aborted; isInterrupted leaves
		// the thread's flag set.
		if (getLength() > 0)
			return;
		
		if (Thread.currentThread().isInterrupted()) {
			// Partial results are discarded before throwing so no half-built node list remains.
			reset(model);
			throw new InterruptedException("cancelled");
		}
	}
	
	@Override
	public final synchronized LayoutNode layoutLine(int end, final TextContent model, final ImageLoader callback)
			throws InterruptedException {
		// Returns null when not ready; otherwise lays out and appends the node at offset end,
		// first filling in any nodes missing between the last node and end.
		if (isReady() == false)
			return null;
		
		// A dirty layout is cleared so nodes are rebuilt from the start.
		if (isDirty()) {
			reset(model);
		}
		checkInterrupted(model);
		
		int offset = getStart();
		LayoutNode span = null;
		if ((span = ListUtils.lastOrNull(lines)) != null)
			offset = span.getEnd();
		
		checkInterrupted(model);
		
		// Each recursive call appends one node, and that node's end becomes the next offset.
		while (offset < end) {
			LayoutNode node = layoutLine(offset, model, callback);
			offset = node.getEnd();
		}
		
		checkInterrupted(model);
		
		LayoutNode line;
		// A deeper level at this position starts a table.
		int level = this.getLength();
		int p;
		// A paragraph depth greater than this layout's level means end lies inside a table.
		if ((p = model.getParagraphCount(end)) > level) {
			line = layoutTable(model.getTableSpan(end, level+1), span, model, callback);
		} else {
			line = layoutParagraph(model.getParagraph(end), span, model, callback);
		}
		
		checkInterrupted(model);
		
		// Add it to the list.
		this.lines.add(line);
		
		// Height is first the node's bottom, then raised to the bottom of any floating item
		// attached to this layout; for example, a node bottom of 400 and a float bottom of 460
		// give height 460, while position stays at 400.
		this.setHeight(line.baseOffset + line.getExtent());
		position = getHeight();
		
		int lastY = getHeight();
		for (LayoutItem f : Collections.unmodifiableList(model.children)) {
			if (f.getAttachment() == this) {
				lastY = Math.max((int)f.getBounds().bottom, lastY);
			}
		}
		setHeight(lastY);
		// The layout's end grows when the node reaches past it.
		if (line.getEnd() > getEnd()) {
			this.setEnd(line.getEnd());
		}
		this.setDirty(false);
		return line;
	}
	
	/**
	 * Chooses what layoutText does with floating items on each pass.
	 */
	private LayoutMode layoutMode = LayoutMode.Normal;
	/**
	 * Set by the plain-text pass when any floating item in the model wraps text.
	 */
	private boolean needsRelayout = false;
	
	private ParagraphLayout layoutParagraph(final ParagraphFormat2 paragraphFormat2, final LayoutNode parentNode, final TextContent model, final ImageLoader callback) {
		// The start position is saved so that every pass lays out the paragraph from the same top.
		final int indent = this.position; 
		this.layoutMode = LayoutMode.LayoutPlainText;
		ParagraphLayout layout = layoutText(paragraphFormat2, parentNode, model, callback);
		
		// With text-wrapping floats, a LayoutFloatable pass runs and its result is discarded, then
		// a ReLayoutAll pass produces the final lines.
		if (this.needsRelayout) {
			// Restore the start position.
			this.position = indent;
			this.layoutMode = LayoutMode.LayoutFloatable;
			
			layoutText(paragraphFormat2, parentNode, model, callback);
			
			// Restore the start position.
			this.position = indent;
			this.layoutMode = LayoutMode.ReLayoutAll;
			layout = layoutText(paragraphFormat2, parentNode, model, callback);
		}
		
		// Reset to normal.
		this.layoutMode = LayoutMode.Normal;
		this.needsRelayout = false;
		
		return layout;
	}
	
	/**
	 * Shared measurement buffer; only the LayoutPlainText pass fills it, so later passes reuse the
	 * arrays measured for the same paragraph.
	 */
	LineLayout textRun = new LineLayout();

	@SuppressWarnings("null")
	private ParagraphLayout layoutText(final ParagraphFormat2 paragraphFormat2, final LayoutNode parentNode, final TextContent model, final ImageLoader callback) {
		// Floating objects attached to this layout.
		final List<LayoutItem> cache = new ArrayList<LayoutItem>();
		
		final int offset = paragraphFormat2.getStart();
		final int end = paragraphFormat2.getEnd();
		final int limit = this.getMaxWidth();

		// The paragraph's own ParagraphLayout is reset and reused, so every pass returns the same
		// instance.
		final ParagraphLayout layout = paragraphFormat2.runFormat;
		layout.reset();
		
		layout.baseOffset = this.position;
		layout.parent = this;

		// First line have special first-line indentation rule.
		boolean firstLine = true;

		if (layoutMode == LayoutMode.LayoutPlainText) {
			textRun.floatings.clear();
			textRun.limits = this;
			textRun.measure(model, callback, offset, end);
			
			// Move the measured floating objects into the model.
			List<LayoutItem> floats;
			// Newly measured floats replace their earlier copies in the model.
			if (!(floats = textRun.floatings).isEmpty()) {
				model.removeElements(floats);
				model.children.addAll(floats);
			}
			
			List<LayoutItem> children = Collections.unmodifiableList(model.children);
			// Any text-wrapping item anywhere in the model requests the extra passes; the
			// paragraph gets the whole child list as floats if at least one item is a placeholder
			// or selectable.
			for (LayoutItem f : children) {
				if (f.getType().getWrapsText()) {
					this.needsRelayout = true;
				}
				if (!f.isPlaceholder() && !f.isSelectable())
					continue;
				
				layout.setFloats(children);
			}
		} else if (layoutMode == LayoutMode.ReLayoutAll) {
			// ReLayoutAll keeps as floats only the text-wrapping items attached to this layout.
			for (LayoutItem f : Collections.unmodifiableList(model.children)) {
				if (f.getType().getWrapsText() && f.getAttachment() == this) {
					cache.add(f);
				}
			}
			layout.setFloats(cache);
		}

		// Our line breaking parameters
		final char[] array = this.textRun.chars;
		final float[] widths = this.textRun.widths;
		// A true entry allows a line break after that character.
		final boolean[] classs = this.textRun.breakAfter;
		final boolean[] spaces = this.textRun.isSpace;
		final RunStyle[] styles = this.textRun.runs;
		final LineMetrics[] metrics = this.textRun.styles;
		
		// Limits of the current span and line.
		int maxWidth = 0;
		int maxHeight = 0;
		// Top of the next line.
		int top = 0;
		float width = 0.0F;
		
		// Start of the current line, last break opportunity and last fitting position.
		int lineStart = offset;
		int breakIndex = offset;
		LineMetrics breakInfo = null;
		int fitIndex = offset;
		LineMetrics fitInfo = null;
		
		Line line = null;
		Iterator<LineSegment> spans = null;
		LineSegment currentSpan = null;
		LineMetrics info = null;
		LineMetrics lastInfo = null;
		
		int n;
		// Iterate through defined style boundaries
		for (int i = offset; i < end; i = n) {
			final RunStyle run = styles[i - offset];
			
			n = Math.min(end, run.getEnd());

			// And for each style, go through the characters
			for (int j = i; j < n; j++) {
				// With no open segment, the next piece of text is measured so a segment that fits
				// it can be picked.
				if (currentSpan == null) {
					
					// Width up to the next break opportunity.
					int endAfterIndex = j + 1;
					int segmentWidth = 0;
					// Sums widths from j up to the first character flagged as a break opportunity,
					// leaving out that character unless it is the first; for widths 10, 12, 8 with
					// the third flagged, segmentWidth is 22 and endAfterIndex is j + 2.
					for (int k = j; k < end; k++) {
						segmentWidth = (int) (segmentWidth + widths[k - offset]);
						if (!classs[k - offset]) {
							endAfterIndex = k + 1;
						} else {
							if (k > j) {
								segmentWidth = (int) (segmentWidth - widths[k - offset]);
							}
							break;
						}
					}
					int index = endAfterIndex - 1;
					// Drops characters from the end while the piece is wider than the whole width
					// limit, always keeping at least one.
					while (index > j && segmentWidth > limit) {
						endAfterIndex--;
						segmentWidth = (int) (segmentWidth - widths[index - offset]);
						index--;
					}
					
					// Find maximum size of this line.
					info = metrics[j - offset].copy();
					
					for (int k = j + 1; k < endAfterIndex; k++) {
						info.mergeMax(metrics[k - offset]);
					}
					
					boolean logEnabled = ErrorLog.enabled;
					
					// Find the next span of the line that is wide enough.
					while (spans != null && spans.hasNext()) {
						LineSegment next = spans.next();
						if (next.maxWidth >= segmentWidth) {
							currentSpan = next;
							break;
						}
					}

					// No segment fits, so the current line is closed and a new one is started.
					if (currentSpan == null) {
						// New line has been started.
						// Add previous line info.
						if (line != null) {
							layout.addLine(line, lastInfo);
							top = layout.getExtent();
						}
						int jump = 0;
						int spaceAfter = paragraphFormat2.getSpaceAfter();
						int adjust = 0;
						
						// For first line of a new paragraph, apply indent and numbering.
						if (firstLine) {
							firstLine = false;

							// First line indentation
							adjust = paragraphFormat2.getFirstLineIndent();
							
							if (paragraphFormat2.hasNumbering()) {
								this.lineCache.recordSpan(paragraphFormat2);
								// recordSpan updates the counters for this numbering id, and a
								// copy of them is kept in layout.lineStarts.
								int[] lastNumber = this.lineCache.entries.get(paragraphFormat2.getNumberingId());
								
								layout.lineStarts = new int[9];
								System.arraycopy(lastNumber, 0, layout.lineStarts, 0, layout.lineStarts.length);
								
								String number = model.getNumberLabel(offset, lastNumber);
								RunStyle format = paragraphFormat2.getNumbering();
								
								format.applyTo(model, this.paint);
								info.mergeMax(LineMetrics.fromPaint(this.paint));

								float measureText = this.paint.measureText(number);
								adjust = (int) (adjust + LineLayout.roundUpTo30(measureText));
							}
							spaceAfter = 0;
							
							// Collapse the space after the previous node into the space before.
							if (parentNode != null) {
								// When this paragraph's space before exceeds the previous node's
								// length, that node's end is set to 0 and position moves up by its
								// length, so only the larger gap remains; for space before 12 and
								// length 8, jump is 12 and position rises by 8.
								int temp = parentNode.getLength();
								if ((jump = paragraphFormat2.getSpaceBefore()) > temp) {
									parentNode.setEnd(0);
									this.position -= temp;
									layout.baseOffset = this.position; // Update its baseline
								} else {
									jump = 0;
								}
							}
						}
						
						// Safety check - make sure it has width.
						int end1;
						int indent1 = paragraphFormat2.getLeftIndent();
						end1 = limit - paragraphFormat2.getRightIndent();
						// When the indents leave no room, the right edge is forced one unit past
						// the left.
						if (indent1 >= end1)
							end1 = indent1 + 1;

						line = LineBoxLayout.layoutCallout(offset, indent1, top, end1, segmentWidth + adjust, Line.computeHeight(info, paragraphFormat2, null), jump, spaceAfter, this.position, cache);
						line.styles = model;
						line.setDecoration(this);

						// The first segment becomes current and is narrowed by adjust so the
						// indent and number label sit at its left.
						spans = Collections.unmodifiableList(line.segments).iterator();
						currentSpan = spans.next();
						currentSpan.left += adjust;
						currentSpan.maxWidth -= adjust;
					}
					
					maxWidth = currentSpan.maxWidth;
					maxHeight = line.length;
				}
				
				char c = array[j - offset];
				
				boolean return1 = false;
				// A newline adds no width, a tab rounds the width up with roundUpTo30, and a run
				// flagged as a line break forces the line to end.
				if (c != '\n') {
					if (run.isLineBreak()) {
						return1 = true;
					} else if (c == '\t') {
						width = LineLayout.roundUpTo30(width);
					} else {
						width += widths[j - offset];
					}
				}
				// A space in the final segment counts as fitting even past the width, so trailing
				// spaces do not push text to a new line.
				boolean last = !spans.hasNext() && spaces[j - offset];
				info.mergeMax(metrics[j - offset]);
				
				float lineHeight = Line.computeHeight(info, paragraphFormat2, null);

				// Text taller than the height reserved for the line also ends the line.
				if (lineHeight > maxHeight) {
					return1 = true;
				}

				// Remember the last position that still fits.
				if (width <= maxWidth && lineHeight <= maxHeight || last) {
					fitIndex = j + 1;
					fitInfo = info.copy();
					if (classs[j - offset]) {
						breakIndex = j + 1;
						breakInfo = fitInfo.copy();
					}
				}
				
				// Breaks at the best point found; j becomes breakAt - 1 so the loop's j++ resumes
				// at breakAt. A forced break closes the line at once; otherwise the next piece may
				// go into a later segment of the same line.
				if (width > maxWidth || return1) {
					int breakAt;
					if (breakIndex != lineStart) {
						breakAt = breakIndex;
						lastInfo = breakInfo.copy();
					} else if (fitIndex != lineStart) {
						breakAt = fitIndex;
						lastInfo = fitInfo.copy();
					} else {
						// Single element
						breakAt = lineStart + 1;
						lastInfo = info.copy();
					}
					
					currentSpan.setRange(lineStart, breakAt);
					if (return1) {
						layout.addLine(line, lastInfo);
						top = layout.getExtent();
						line = null;
						spans = null;
					}
					currentSpan = null;
					lineStart = breakAt;
					j = breakAt - 1;
					fitIndex = lineStart;
					breakIndex = lineStart;
					width = 0.0F;
					fitInfo = null;
					breakInfo = null;
					if (lineStart < i) {
						n = lineStart;
						break;
					}
				}
				
			}
		}
		
		// Finish the last line of the paragraph
		if (end != lineStart) {
			lastInfo = info.copy();
			currentSpan.setRange(lineStart, end);
			layout.addLine(line, lastInfo);
			
			top = layout.getExtent();
			line = null;
		}
		
		Line lastLine = layout.getLastLine();
		// If no line has been added, the pending line is added so a last line exists.
		if (lastLine == null) {
			layout.addLine(line, lastInfo);
			
			top = layout.getExtent();
			lastLine = layout.getLastLine();
		}
		
		lastLine.dirty = true;
		
		// The last line carries the paragraph's space after.
		lastLine.spaceAfter = paragraphFormat2.getSpaceAfter();
		
		layout.layoutLines(array, widths, classs, spaces, styles);
		if (active) {
			layout.activate();
		}
		return layout;
	}
	
	/**
	 * Places a table at the current position: column widths come from the model (scaled) or are
	 * computed, rows stack one below another, and a single box from layoutBoxes sets the table's
	 * extent.
	 */
	private GridLayout layoutTable(final Table model, final LayoutNode parentNode, final TextContent styles, final ImageLoader callback) {
		GridLayout tableLayout = model.tableHelper;
		
		tableLayout.sections.clear();

		// Set starting height.
		tableLayout.baseOffset = this.position;

		// Without column widths the table takes the available width.
		if (!model.hasColumnWidths()) {
			tableLayout.setActive(getMaxWidth());
		}
		
		if (!tableLayout.model.hasColumnWidths() && !tableLayout.dirty) {
			throw new IllegalStateException(
					"Width must be set via setWidth(float width) before layout().");
		}
		// Laying out columns if necessary
		if (tableLayout.model.hasColumnWidths()) {
			if (!tableLayout.model.hasColumnWidths()) {
				throw new IllegalStateException("no table grid information");
			}
			
			tableLayout.columnWidths = GridLayout.scaleSizes(tableLayout.model.columnWidths);
		} else {
			tableLayout.layoutColumns();
		}
		
		int maxWidth = 0;
		
		tableLayout.rowHeight = 0;
				
		for (TableRow row: Collections.unmodifiableList(tableLayout.model.rows)) {
			// Layout the row geometry via row layouter
			RowLayout rowSpan = row.rowHelper;
			// Rows stack by summed height; for rows of 20 and 30, the second starts at 20 and
			// rowHeight ends at 50.
			rowSpan.yOffset = tableLayout.rowHeight;
			rowSpan.layout(styles, callback);
			
			maxWidth = Math.max(rowSpan.width, maxWidth);
			tableLayout.rowHeight += rowSpan.height;
		}
		tableLayout.setActive(maxWidth);
		
		int left = tableLayout.width;
		final int layoutHeight = tableLayout.rowHeight;
		
		final ShapeNode tempStyle = LineBoxLayout.layoutBoxes(false, -1, 0, 0, 1000000, left, layoutHeight, parentNode != null ? 5 : 0, 0, position, new ArrayList<LayoutItem>());

		TableBlockLayout shortcut = null;
		// The box is used as a table section only when isFilled.
		if (tempStyle.isFilled()) {
			shortcut = (TableBlockLayout) tempStyle;
		}
		
		if (tableLayout.sections.size() > 0) {
			throw new IllegalArgumentException("must be only one line for each table in current version");
		} else {
			tableLayout.sections.add(shortcut);
		}
		
		shortcut = ListUtils.last(tableLayout.sections);
		shortcut.section = tableLayout.model;
		tableLayout.setExtent(shortcut.top + shortcut.getHeight());		
		
		if (active) {
			tableLayout.activate();
		}
		return tableLayout;
	}
	
	@Override
	protected final LayoutNode lineAt(final int cp) {
		// Returns null when there are no lines.
		if (lines.isEmpty() == false) {
			// Binary search by offset. findLineAt scans linearly with contains and returns
			// null when no line matches.
			final int lineIndex = OffsetItem.Search.search(cp, lines);
			LayoutNode line;
			return line = lines.get(lineIndex);
		}
		return null;
	}
	
	// Collect the consecutive lines that intersect the range.
	@Override
	public final List<LayoutNode> findLines(final IntRange cp) {
		// Lines are in offset order, so the lines that intersect the range form one consecutive
		// run.
		final List<LayoutNode> spans = new ArrayList<LayoutNode>();
		
		boolean enteredRanged = false;
		for (LayoutNode line: this.lines) {
			if (line.intersects(cp)) {
				spans.add(line);
				enteredRanged = true;
			} else {
				// Stop after the first run of matching lines.
				if (enteredRanged)
					break;
			}
		}
		return spans;
	}
	
	@Override
	protected final LayoutNode findLineAt(final int cp) {
		// Linear scan returning the first line containing cp, or null if none does.
		LayoutNode res = null;
		for (final LayoutNode span1: lines) {
			if (span1.contains(cp)) {
				res = span1;
				break;
			}
		}
		
		return res;
	}
	
	@Override
	public final synchronized int measureOffset(final int mode, final int end, final TextContent model, final ImageLoader callback) {
		// Returns 0 when no node is found; otherwise the node measures at end minus its
		// baseOffset.
		LayoutNode node = lineAt(end);
		if (node == null) {
			return 0;
		}
		if (active) {
			node.updateLayout(model, callback);
		}
		int rv = node.measureRange(mode, end - node.baseOffset, model, callback);
		if (active) {
			node.activate();
		}
		return rv;
	}
	
	// Computes the cursor rectangle for the given character index.
	@Override
	public final synchronized void getCursorRect(int cp, final Rect rect, final TextContent model, final ImageLoader callback) {
		// Clamps cp into the layout's range; with start 0 and end 100, a cp of 120 becomes 100.
		cp = Math.max(getStart(), Math.min(cp, getEnd()));
		LayoutNode node = findLineAt(cp);
		
		if (node == null) {
			return;
		}
		if (active) {
			node.updateLayout(model, callback);
		}
		
		node.layoutInRect(cp, rect, model, callback);
		
		if (active) {
			node.activate();
		}
		// The node fills rect in its own coordinates; moving it down by baseOffset gives layout
		// coordinates.
		rect.offset(0, node.baseOffset);
	}
	
	// Collect rectangles that maps the current range [start,end].
	@Override
	public final synchronized void getRects(final IntRange range, final List<Rect> rects, final TextContent styles, final ImageLoader callback) {
		// The list is cleared first, so it holds only the rectangles for this range.
		rects.clear();
		List<LayoutNode> lines = this.findLines(range);
		for (LayoutNode node: lines) {
			if (active) {
				node.updateLayout(styles, callback);
			}
			
			node.getRects(range, rects, styles, callback);
			
			if (active) {
				node.activate();
			}
		}
	}
	
	@Override
	public final synchronized TextRun spanAt(final int cp, final TextContent styles, final ImageLoader callback) {
		// Returns null when no line contains cp.
		LayoutNode vector = findLineAt(cp);
		if (vector != null) {
			return vector.findUnit(cp, styles, callback);
		}
		
		return null;
	}
}
