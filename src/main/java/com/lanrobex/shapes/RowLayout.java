/*
 * Lays out and draws one table row as cells placed side by side. layout() comes first: it sizes
 * each cell from the grid's column widths, builds and lays out content for cells that are not
 * hMerge, then sets the row's width and height through setExtent, which pushes that height to
 * every cell. Vertical merge groups are settled after that, stretching each group's last cell.
 * draw and collectBounds reuse the widths and xOffsets stored in each CellLayout.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RowLayout extends BaseLayoutNode implements OffsetItem{


    final TableRow row;
    public int yOffset;

    public RowLayout(TableRow row) {
        this.row = row;
    }

    /**
     * Collects the rects of cells that touch the range, in row coordinates. Each cell's rects
     * arrive in cell coordinates in the shared scratch list, are moved right by that cell's
     * xOffset, copied to out, and the list is cleared.
     */
    final void collectBounds(IntRange range, List<Rect> out, TextContent textContent,
                             ImageLoader imageLoader) {
        if (!intersects(range)) {
            return;
        }

        List<TableCell> cells = new ArrayList<TableCell>();
        for (TableCell cell : Collections.unmodifiableList(this.row.cells)) {
            if (cell.intersects(range)) {
                cells.add(cell);
            }
        }
        final List<Rect> rects = new ArrayList<>();
        for (TableCell cell : cells) {
            // hMerge cells never receive content in layout, so they add no bounds.
            if (cell.hMerge) {
                continue;
            }
            final CellLayout cellHelper = cell.cellHelper;
            if (cell.intersects(range)) {
                cellHelper.collectBounds(range, rects, textContent, imageLoader);
            } else {
                rects.add(new Rect(0, 0, cellHelper.width, cellHelper.height));
            }
            if (!rects.isEmpty()) {
                for (Rect rect : rects) {
                    rect.offset(cellHelper.xOffset, 0);
                }
                out.addAll(rects);
                rects.clear();
            }
        }
    }

    @Override
    public final int getStart() {
        return this.row.getStart();
    }

    @Override
    public final int getEnd() {
        return this.row.getEnd();
    }

    @Override
    public final void shift(int offset) {
        this.row.shift(offset);
        for (TableCell cell : Collections.unmodifiableList(this.row.cells)) {
            cell.cellHelper.shift(offset);
        }
    }

    @Override
    public int getOffset() {
        return yOffset;
    }

    @Override
    public final int getExtent() {
        return this.yOffset;
    }

    @Override
    public final void setExtent(int extent) {
        // Never smaller than the row's own height.
        extent = Math.max(UnitConverter.lengthTwipsToPixels(this.row.height), extent);
        super.setExtent(extent);
        // Every cell gets the same extent, so the cells share the row height; layout() later
        // overrides this for the last cell of each vertical merge group.
        for (TableCell cell : Collections.unmodifiableList(this.row.cells)) {
            cell.cellHelper.setExtent(extent);
        }
    }

    @Override
    public final void draw(Canvas canvas, WordTextPaint textPaint, TextContent textContent,
                           ImageLoader imageLoader) {

        // Each cell draws at the current origin, then the canvas moves right by its width; with no
        // save or restore here, the canvas ends translated by the row's full width.
        for (TableCell cell : Collections.unmodifiableList(this.row.cells)) {
            CellLayout cellHelper = cell.cellHelper;
            cellHelper.draw(canvas, textPaint, textContent, imageLoader);
            canvas.translate(cellHelper.width, 0);
        }
    }

    /**
     * Lays out the contents of every cell of this row, then sets the row's width and height.
     */
    public final void layout(TextContent textContent, ImageLoader imageLoader) {
        int xOffset = 0;
        int maxHeight = 0;
        final List<TableCell> cellsWithVerticalMerges = new ArrayList<>();
        for (TableCell cell : Collections.unmodifiableList(this.row.cells)) {
            CellLayout cellHelper = cell.cellHelper;
            GridLayout gridHelper = this.row.table.tableHelper;
            // advance is the sum of the grid's column sizes over the cell's span, starting at its
            // grid index.
            final int advance = gridHelper.sumColumnSizes(cell.getGridIndex(), cell.span);

            cellHelper.xOffset = xOffset;
            cellHelper.setAvailableWidth(advance);
            if (!cellHelper.widthSet) {
                throw new IllegalStateException("Width must be set via setWidth(float width) before layout().");
            }
            final int cellWidth = cellHelper.width;
            if (!cellHelper.item.hMerge) {
                cellHelper.content = BaseLayout.create(cellHelper.item.getStart(),
                        cellHelper.item.getEnd(), cellHelper.item.getStyle());
                int intrinsicWidth = imageLoader.getEmptyDrawable().getIntrinsicWidth();
                UnitConverter.convertRect(cellHelper.item.margins, cellHelper.padding);
                Rect padding = cellHelper.padding;
                // The content width leaves out the horizontal padding and the empty drawable's
                // intrinsic width, for example 200 - 10 - 10 - 16 = 164.
                cellHelper.content.setWidth(cellWidth - padding.left - padding.right - intrinsicWidth);
                try {
                    cellHelper.content.layout(textContent, imageLoader);
                } catch (InterruptedException e) {
                    // an interrupted layout keeps what was formatted so far
                }
                // contentHeight includes the vertical padding; hMerge cells keep whatever
                // contentHeight they held before.
                cellHelper.contentHeight = cellHelper.content.getHeight() + padding.top
                        + padding.bottom;
            }
            xOffset += cellHelper.width;

            final int expectedSize;
            // A merged cell that is not a head asks for no height. A head asks only for what the
            // group's last cell needs beyond the rows of the other members; rows of 40 and 30 with
            // last content 100 give 30, floored at 0.
            if (cell.isMerged() && !cell.mergeHead) {
                expectedSize = 0;
            } else if (!cell.mergeHead) {
                expectedSize = cellHelper.contentHeight;
            } else {
                cellsWithVerticalMerges.add(cell);
                int mergedSize = 0;
                final List<TableCell> mergeGroup = cell.mergeGroup;
                final int n = mergeGroup.size();
                for (int i = 0; i < n - 1; i++) {
                    TableCell vmc = mergeGroup.get(i);
                    // This reads the height those rows' RowLayouts hold right now, so it is only
                    // meaningful once those rows have been laid out.
                    mergedSize += vmc.row.rowHelper.height;
                }
                TableCell lastCell = (TableCell) ListUtils.last(mergeGroup);
                CellLayout lastCellHelper = lastCell.cellHelper;
                expectedSize = Math.max(0, lastCellHelper.contentHeight - mergedSize);
            }
            maxHeight = Math.max(expectedSize, maxHeight);
        }

        // The row's width is the sum of the cell widths, and its height is the tallest request,
        // raised by setExtent to the row's own height.
        setAvailableWidth(xOffset);
        setExtent(maxHeight);

        // After setExtent gave every cell the row height, each group's last cell is stretched to
        // the sum of its group's cell heights, for example 40 + 30 + 50 = 120.
        for (TableCell vCell : cellsWithVerticalMerges) {
            List<TableCell> mergeGroup = vCell.mergeGroup;
            int sumHeight = 0;
            for (TableCell cell : mergeGroup) {
                CellLayout cellHelper = cell.cellHelper;
                sumHeight += cellHelper.height;
            }
            TableCell lastCell = (TableCell) ListUtils.last(mergeGroup);
            CellLayout cellHelper = lastCell.cellHelper;
            cellHelper.setExtent(sumHeight);
        }
    }

}
