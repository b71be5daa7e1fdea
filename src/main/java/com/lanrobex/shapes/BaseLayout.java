/*
 * Lays out the text in the half-open offset range [start, end) and resolves offsets to the
 * paragraph line or table cell layout that holds them. It also keeps the layout's size, scroll and
 * dirty state. Subclasses supply the lineAt and findLineAt lookups plus layout, measuring and
 * drawing. The concrete methods here build on those lookups and descend through a GridLayout's
 * rows and cells into each cell's own BaseLayout. clearRange widens a selection to whole cells or
 * rows of any table it only partly covers. The instance methods defined here are synchronized on
 * the layout, so state reads and writes from different threads are serialized.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseLayout extends IntRange implements Layoutable {
    /**
     * Factory for the default layout kind; the three values are passed straight to the FlowLayout
     * constructor.
     */
    public static BaseLayout create(final int start, final int end, final int minWidth) {
        return new FlowLayout(start, end, minWidth);
    }

    /**
     * Start and end bound the covered text as [start, end); shift moves both together, while
     * setEnd changes end alone.
     */
    private int start;
    private int end;
    /**
     * Fixed at construction; neither shift nor setEnd changes it.
     */
    private final int length;
    /**
     * Written only by setWidth, clamped to at least 1, and read back through getMaxWidth; it stays
     * 0 until setWidth first runs.
     */
    private int minLines;
    /**
     * Turns true on the first setWidth and is not reset by any method here; isReady reports it.
     */
    private boolean sized = false;
    private int scrollY;
    /**
     * Only read and written through setDirty and isDirty; nothing in this class consults it.
     */
    private boolean dirty = false;
    private int height;

    public final synchronized int getHeight() {
        return height;
    }

    public final synchronized void setHeight(int height) {
        this.height = height;
    }

    protected BaseLayout(int start, int end, int length) {
        this.start = start;
        this.end = end;
        this.length = length;
    }

    @Override
    public final synchronized int getStart() {
        return start;
    }

    @Override
    public final synchronized int getEnd() {
        return end;
    }

    public final synchronized void setEnd(int end) {
        this.end = end;
    }

    @Override
    public synchronized void shift(int startAmount) {
        this.start += startAmount;
        this.end += startAmount;
    }

    public final synchronized int getLength() {
        return length;
    }

    public final synchronized int getMaxWidth() {
        return minLines;
    }

    public final synchronized void setWidth(final int minLines) {
        // setWidth(0) or any negative value stores 1.
        this.minLines = Math.max(1, minLines);
        sized = true;
    }

    public final synchronized boolean isReady() {
        return sized;
    }

    public final synchronized void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final synchronized boolean isDirty() {
        return dirty;
    }

    /**
     * Walks units from y start through y bottomMost and returns the largest width, or 0 if there
     * are none. It stops when no unit is found or the same unit comes back, so a unit whose next
     * offset does not advance cannot loop forever.
     */
    public final synchronized int measureExtent(final int start, final int bottomMost) {
        LayoutNode parent = null;
        int baseOffset;
        LayoutNode dets;
        int offset = 0;
        int i = start;
        // Each pass jumps to the offset just after the current unit: a unit at base offset 10 with
        // extent 5 sends the next lookup to 15, and the walk ends once that passes bottomMost.
        while (i <= bottomMost && (dets = lineAt(i)) != null && dets != parent) {
            i = dets.baseOffset + dets.getExtent();
            parent = dets;
            baseOffset = dets.width;
            offset = Math.max(baseOffset, offset);
        }
        return offset;
    }


    public final synchronized int getScrollY() {
        return scrollY;
    }

    public final synchronized void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }


    /**
     * Moves the offset one step at a time in the given direction until it lands on a line; relies
     * on a line being reachable that way. An offset at or past the end (no line holds it) starts
     * from the last character.
     */
    public synchronized final int alignToLine(final int offset, final boolean forward) {
        // Clamps into [start, end - 1] before probing: with a range of [0, 100), offset 150
        // becomes 99 and -5 becomes 0.
        int processedOffset = Math.max(getStart(), Math.min(offset, getEnd() - 1));
        ParagraphLayout line = findLine(processedOffset);
        while (line == null) {
            processedOffset += forward ? 1 : -1;
            line = findLine(processedOffset);
        }
        return processedOffset;
    }

    public final synchronized void clearRange(TextSpan range) {
        // An empty range is only snapped forward to the nearest offset that has a line and
        // collapsed there; no table widening happens for it.
        if (range.isEmpty2()) {
            int align = alignToLine(range.getStart(), true);
            range.setRange(align, align);
            return;
        }

        final int start = getStart();
        final int end = getEnd();
        if (start > end) {
            throw new IllegalArgumentException("wrong range: [" + start + ", " + end + ")");
        }
        // Requiring overlap keeps the clip below from producing an inverted span.
        if (!range.overlaps(start, end)) {
            throw new IllegalArgumentException(range + " has no intersection with given selection [" + start + ", " + end + ")");
        }

        // clip the range to this layout
        TextSpan clipped = range;
        // clipped is the same object as range, so the caller's span is clipped in place before the
        // line lookup.
        clipped.start = Math.max(start, clipped.start);
        clipped.end = Math.min(end, clipped.end);

        // Only grid nodes among the touched lines can widen the range; paragraph lines are
        // dropped.
        final List<LayoutNode> nodes = findLines(range);
        final List<GridLayout> tables = new ArrayList<>();
        for (LayoutNode node : nodes) {
            if (node instanceof GridLayout) {
                tables.add(node.asBlock());
            }
        }
        nodes.clear();

        if (tables.isEmpty()) {
            return;
        }
        // widen the range so that it covers whole cells or rows of the tables it touches
        for (GridLayout blockLayout : tables) {
            // A table the range already fully encloses covers whole rows, so it is left as is.
            if(!range.encloses(blockLayout.getStart(), blockLayout.getEnd())) {
                final GridLayout tableHelper = blockLayout;
                final Table model = tableHelper.model;
                TableRow firstRow = null;
                TableRow lastRow = null;
                // Rows are scanned in list order, so firstRow ends as the first and lastRow as the
                // last row the range touches.
                for (TableRow row : Collections.unmodifiableList(model.rows)) {
                    if (row.intersects(range)) {
                        if (firstRow == null)
                            firstRow = row;
                        lastRow = row;
                    }
                }

                // Example: a range inside one row that touches two cells widens from the first
                // cell's start to the second cell's end. A range that spans rows or leaves the
                // table widens to whole rows.
                boolean insideTable = range.getStart() >= model.getStart() && range.getEnd() <= model.getEnd();
                if (insideTable && firstRow == lastRow) {
                    TableCell firstCell = null;
                    TableCell lastCell = null;
                    for (TableCell cellPart : Collections.unmodifiableList(firstRow.cells)) {
                        if (cellPart.intersects(range)) {
                            if (firstCell == null)
                                firstCell = cellPart;
                            lastCell = cellPart;
                        }
                    }

                    if (firstCell != lastCell) {
                        range.extendRange(firstCell.getStart(), lastCell.getEnd());
                    } else {
                        // Within a single cell, the cell's own layout widens a copy of the range
                        // by these same rules, so tables nested in the cell are handled
                        // recursively. The copy's bounds then extend range.
                        final CellLayout cellHelper = firstCell.cellHelper;
                        TextSpan cellRangeCopy = new TextSpan(range);
                        if (cellHelper.content != null) cellHelper.content.clearRange(cellRangeCopy);

                        range.extendRange(cellRangeCopy.getStart(), cellRangeCopy.getEnd());
                    }
                } else {
                    range.extendRange(firstRow.getStart(), lastRow.getEnd());
                }
            }
        }
    }

    public final synchronized ParagraphLayout findLine(final int offset) {
        ParagraphLayout result = null;
        // A paragraph node answers directly. A grid node is searched row by row, then cell by
        // cell, for the one holding offset, and the search recurses into that cell's content
        // layout. The result is null when there is no node, no cell holds the offset, or the cell
        // has no content.
        LayoutNode node = findLineAt(offset);
        if (node == null) {
            return result;
        }

        if (node instanceof ParagraphLayout) {
            result = node.asSpan();
        } else {
            final GridLayout grid = node.asBlock();
            final Table model = grid.model;
            for (TableRow row : Collections.unmodifiableList(model.rows)) {
                if (row.contains(offset)) {
                    TableCell targetCell = null;
                    for (TableCell cell : Collections.unmodifiableList(row.cells)) {
                        if (cell.contains(offset)) {
                            targetCell = cell;
                            break;
                        }
                    }

                    if (targetCell != null) {
                        result = targetCell.cellHelper.content == null ? null : targetCell.cellHelper.content.findLine(offset);
                    }
                }
            }
        }

        return result;
    }

    public final synchronized BaseLayout findLayout(final int offset) {
        BaseLayout result;
        // Returns this layout for a paragraph. Inside a table it returns the content layout of the
        // cell holding offset, going one level down only, without searching that layout further.
        LayoutNode node = findLineAt(offset);
        if (node == null)
            return null;

        if (node instanceof ParagraphLayout) {
            result = this;
        } else {
            result = null;
            final GridLayout grid = node.asBlock();
            final Table model = grid.model;
            for (TableRow row : Collections.unmodifiableList(model.rows)) {
                if (row.contains(offset)) {
                    TableCell targetCell = null;
                    for (TableCell cell : Collections.unmodifiableList(row.cells)) {
                        if (cell.contains(offset)) {
                            targetCell = cell;
                            break;
                        }
                    }

                    if (targetCell != null) {
                        final CellLayout helper = targetCell.cellHelper;
                        result = helper.content == null ? null : helper.content;
                    }
                }
            }
        }

        return result;
    }

    /**
     * measureExtent steps through units with this; returning the same node for the next offset
     * ends that walk.
     */
    protected abstract LayoutNode lineAt(int offset);

    /**
     * findLine and findLayout use this to find the node holding an offset; null there means no
     * line holds it.
     */
    protected abstract LayoutNode findLineAt(int start);

    public abstract void setParent(final WordView wordView);

    public abstract WordView getParent();

    public abstract int measureOffset(int from, int to, TextContent par, ImageLoader loader);

    public abstract void getRects(IntRange range, List<Rect> rects, TextContent par, ImageLoader loader);

    public abstract TextRun spanAt(final int index, TextContent par, ImageLoader loader);

    public abstract void getCursorRect(int fromOffset, Rect rectangle, final TextContent par, ImageLoader loader);

    public abstract void layoutIfDirty(TextContent par, ImageLoader loader)
            throws InterruptedException;

    public abstract void layout(TextContent par, ImageLoader loader)
            throws InterruptedException;

    public abstract LayoutNode layoutLine(int position, TextContent par, ImageLoader loader)
            throws InterruptedException;

    public abstract void reflowRange(final int end, final int length, final int minWidth, TextContent par, ImageLoader loader);

    public abstract void draw(final Canvas c, final WordTextPaint p, TextContent par, ImageLoader loader);

    public abstract void draw(
            final Canvas c, final WordTextPaint p, TextContent par, ImageLoader loader, final int direction, final IntRange selection);

    public abstract List<LayoutNode> findLines(IntRange range);

    /** Lays the cells of the tables in this layout out again. */
    public abstract void refreshCells();
}
