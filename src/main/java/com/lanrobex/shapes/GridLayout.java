/*
 * Lays out and paints a table whose structure comes from a `Table` model, and maps between
 * positions on screen and text offsets inside its cells. Start, end, shifting and row and column
 * counts are passed straight to the model. Geometry is spread over three levels that callers
 * combine: sections (`sections`, each with `top` and `spacing`), rows (`rowHelper` with `yOffset`
 * and `height`) and cells (`cellHelper` with `xOffset`, padding, size and nested `content`). Hit
 * testing peels these offsets off from the outside in, while cursor rectangles add them back from
 * the inside out. `layoutColumns` must run before `sumColumnSizes`, because it is what fills
 * `columnWidths`.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GridLayout extends LayoutNode{
    public Table model;

    @Override
    public int getStart() {
        return model.getStart();
    }

    @Override
    public int getEnd() {
        return model.getEnd();
    }

    @Override
    public void shift(int offset) {
        model.shift(offset);
    }
    /**
     * Vertical blocks of the table; the searches in `measureRange` and the loops elsewhere expect
     * them to be ordered by `top`.
     */
    public final List<TableBlockLayout> sections = new ArrayList<>();
    public int rowHeight;
    public boolean dirty = false;
    /**
     * Column widths set by `layoutColumns`; null until then.
     */
    public List<Integer> columnWidths;

    public GridLayout(Table model) {
        this.model = model;
    }

    @Override
    public void refreshCells() {
        // Recurses into the nested layout of every cell, skipping cells that have no content.
        for (TableRow row : Collections.unmodifiableList(model.rows)) {
            for (TableCell cell : Collections.unmodifiableList(row.cells)) {
                CellLayout cl = cell.cellHelper;
                if (cl.content != null) {
                    cl.content.refreshCells();
                }
            }
        }
    }

    @Override
    public void updateLayout(TextContent range, ImageLoader imageLoader) {

    }

    @Override
    public int getRowCount() {
        return model.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return model.getColumnCount();
    }

    @Override
    public void setCellWidth(int width) {
        ((Resizable) model).setCellWidth(width);
        // The `Resizable` cast requires the model to implement that interface; the width is then
        // passed to each row so the row can size its cells.
        for (TableRow row : Collections.unmodifiableList(model.rows)) {
            row.rowHelper.setCellWidth(width);
        }
    }

    @Override
    public int measureRange(int pos, int breakOnOverflow,
            TextContent range, ImageLoader imageLoader) {

        // `breakOnOverflow` is used as the vertical coordinate and `pos` as the horizontal one;
        // the vertical value is made relative to the section, after its top and spacing, before
        // rows are searched.
        int index = OffsetItem.Search.search(breakOnOverflow, sections);
        TableBlockLayout section = sections.get(index);
        int offset = breakOnOverflow - section.top;
        offset -= section.spacing;

        List rhList = new ArrayList<>();

        for (TableRow row : Collections.unmodifiableList(section.section.rows)) {
            rhList.add(row.rowHelper);
        }

        index = OffsetItem.Search.search(offset, rhList);
        TableRow row = Collections.unmodifiableList(section.section.rows).get(index);

        // If the running total of cell widths never reaches `pos`, the first cell is kept; for
        // widths 100 and 80, `pos` 150 gives 100 < 150, then 180 >= 150, so the second cell is
        // chosen.
        TableCell cell = ListUtils.first(row.cells);
        int max = 0;

        for (TableCell tc : Collections.unmodifiableList(row.cells)) {
            max += tc.cellHelper.width;
            if(max >= pos){
                cell = tc;
                break;
            }
        }

        // use last merged cell for position calculation
        if (cell.hMerge) {
            cell = ListUtils.last(cell.mergeGroup);
            row = cell.row;
        }

        CellLayout cellLayout = cell.cellHelper;
        // Turns the point into coordinates inside the cell's content by removing the cell's x
        // offset and the row's y offset, then the left padding and vertical alignment offset.
        int x = pos - cellLayout.xOffset;
        int y = offset - row.rowHelper.yOffset;

        BaseLayout cl = cellLayout.content;
        x = x - cellLayout.padding.left;
        y = y - cellLayout.getVerticalOffset();

        return cl.measureOffset(x, y, range, imageLoader);
    }

    @Override
    public void layoutInRect(int offset, Rect rect,
            TextContent range, ImageLoader imageLoader) {

        // The content returns a rectangle relative to itself, and each enclosing level adds its
        // own offset: padding and vertical offset, then the cell's x, the row's y, the section
        // spacing and finally the section top.
        for (TableBlockLayout section : sections) {
            if (section.contains(offset)) {
                TableCell cell = section.section.cellAt(offset);
                if (cell != null) {
                    CellLayout cl = cell.cellHelper;
                    if (cl.contains(offset)) {
                        cl.content.getCursorRect(offset, rect, range, imageLoader);
                        rect.offset(cl.padding.left, cl.getVerticalOffset());
                    }
                    // Applied even when the cell content does not contain the offset, so the
                    // rectangle still moves to the cell's position.
                    rect.offset(cl.xOffset, 0);
                    rect.offset(0, cell.row.rowHelper.yOffset);
                    rect.offset(0, section.spacing);
                }
                rect.offset(0, section.top);
            }
        }

    }

    @Override
    public void getRects(IntRange intRange, List<Rect> list,
            TextContent range, ImageLoader imageLoader) {

        for (TableBlockLayout section : sections) {
            if (section.overlaps(intRange)) {
                List<Rect> rects = new ArrayList<>();
                // The section reports bounds relative to its own top, so each one is shifted down
                // by `section.top` before it is added to the caller's list.
                section.collectBounds(intRange, rects, range, imageLoader);

                for (Rect r : rects) {
                    r.offset(0, section.top);
                }
                list.addAll(rects);
            }
        }
    }

    @Override
    public void setActive(int active) {
        super.setActive(active);
        // Setting `active` marks the layout as needing a refresh.
        dirty = true;
    }

    @Override
    public void draw(Canvas canvas, WordTextPaint paint, TextContent range, ImageLoader imageLoader) {
        for (TableBlockLayout section : sections) {
            canvas.save();
            // The outer save is undone at the end of each section, so every section starts from
            // the same origin plus its own spacing.
            canvas .translate(0, section.spacing);

            // This save lets the grid-line pass below start again at the section's top once the
            // rows have been drawn and stacked.
            canvas.save();

            for (TableRow row : Collections.unmodifiableList(section.section.rows)) {
                RowLayout tr = row.rowHelper;
                canvas.save();
                tr.draw(canvas, paint, range, imageLoader);
                canvas.restore();
                canvas.translate(0, tr.height);
            }
            canvas.restore();
            // Anti-aliasing is turned off while the hairline borders are drawn and turned back on
            // afterwards.
            paint.setAntiAlias(false);

            for (TableRow row : Collections.unmodifiableList(section.section.rows)) {

                RowLayout tr = row.rowHelper;

                canvas.save();
                for (TableCell cell : Collections.unmodifiableList(tr.row.cells)) {
                    CellLayout cellLayout = cell.cellHelper;
                    int w = cellLayout.width;
                    int h = cellLayout.height;
                    TableCell.BorderStyle[] borders = cellLayout.item.borders;

                    // merged cells leave out the lines inside the merged area
                    boolean drawTopLine = true;
                    boolean drawBottomLine = true;
                    // A cell that merges down loses its bottom line; otherwise a horizontally
                    // merged cell loses both the top and bottom lines; the last cell of a merge
                    // always gets its bottom line back.
                    if (cellLayout.item.mergesDown) {
                        drawBottomLine = false;
                    } else if (cellLayout.item.hMerge) {
                        drawTopLine = false;
                        drawBottomLine = false;
                    }
                    if (cellLayout.item.mergeEnd) {
                        drawBottomLine = true;
                    }

                    // A stroke width of 0 draws Android hairlines, which are one pixel wide at any
                    // scale.
                    paint.setStrokeWidth(0);

                    // The left and right lines are always drawn, and every cell ends by moving the
                    // canvas right by its own width.
                    TableCell.BorderStyle.NULL_BORDER.drawLine(canvas, 0, 0, 0, h, paint);
                    if (drawTopLine) {
                        TableCell.BorderStyle.NULL_BORDER.drawLine(canvas, 0, 0, w, 0, paint);
                    }

                    TableCell.BorderStyle.NULL_BORDER.drawLine(canvas, w, 0, w, h, paint);
                    if (drawBottomLine) {
                        TableCell.BorderStyle.NULL_BORDER.drawLine(canvas, 0, h, w, h, paint);
                    }

                    canvas.translate(cellLayout.width, 0);
                }
                canvas.restore();
                canvas.translate(0, tr.height);
            }

            paint.setAntiAlias(true);

            canvas.restore();
        }
    }

    public int sumColumnSizes(int start, int count){
        // Sums `count` widths starting at column `start`; for widths [100, 80, 60], start 1 and
        // count 2 give 140.
        if(columnWidths == null){
            throw new NullPointerException("grid not initialized");
        }

        int size = 0;
        for(int k = 0; k < count; k++) {
            size += columnWidths.get(start + k);
        }
        return size;
    }

    /**
     * Builds a new list of the same size with each width converted by
     * `UnitConverter.leftTwipsToPixels`; the input list is left as it is.
     */
    public static List<Integer> scaleSizes(List<Integer> columnWidths){

        final int size = columnWidths.size();

        final List<Integer> result = new ArrayList<>(size);

        for(int k=0; k<size; k++){
            int value = columnWidths.get(k);
            value = UnitConverter.leftTwipsToPixels(value);
            result.add(value);
        }

        return result;
    }

    /**
     * Assigns each cell its starting column and splits <code>width</code>
     * evenly over the columns, so that the list of columns' widths sums up to
     * <code>width</code>; the rounding remainder goes to the first column.
     */
    public void layoutColumns() {
        int width = this.width;

        int maxSpan = 0,
                span, temp;
        // A cell's column index is the sum of the spans before it in its row; `maxSpan` is the
        // largest total span over all rows.
        for (TableRow row : Collections.unmodifiableList(model.rows)) {
            span = 0;
           for (TableCell cell : Collections.unmodifiableList(row.cells)) {
               cell.setColumnIndex(span);
               span = span + cell.span;
           }
            maxSpan = Math.max(span, maxSpan);
        }

        // For example, width 100 over 3 columns gives 33 each, a sum of 99, so the first column
        // becomes 34.
        int diff = (int) (1.0F * width / maxSpan); // this the average size
        final List<Integer> newColumnWidths = new ArrayList<>(maxSpan);

        for (int i = 0, sz = maxSpan; i < sz; i++) {
            newColumnWidths.add(diff); // diff is the average size for each
                                       // column
        }

        temp = ListUtils.sum(newColumnWidths);
        if (temp != width && !newColumnWidths.isEmpty()) {
           newColumnWidths.set(0, diff + (width - temp));
        }
        
        this.columnWidths = newColumnWidths;

        // clear state
        model.clearState();
    }

    @Override
    public int getLength() {
        // The table's length is the height reported by the last section.
        return ListUtils.last(sections).getHeight();
    }

    @Override
    public void setEnd(int end) {
        // Only the first section's spacing is reset to 0; `end` itself is not stored.
        ListUtils.first(sections).spacing = 0;
    }

    @Override
    public TextRun findUnit(int r, TextContent range, ImageLoader imageLoader) {
        for (TableBlockLayout section : sections) {
            if (section.contains(r)) {
                // The section is used only to check the range; the cell is looked up through the
                // whole model, and null is returned when there is no cell at `r` or no section
                // contains it.
                TableCell cell = model.cellAt(r);
                if (cell == null) {
                    return null;
                }

                CellLayout cl = cell.cellHelper;
                BaseLayout content = cl.content;
                return content.spanAt(r, range, imageLoader);
            }
        }
        return null;
    }
}
