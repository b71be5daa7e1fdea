/*
 * Wraps a Table as a block shape. Start and end come from the table, and the height is the grid's
 * row height plus spacing and bottom margin. Hit rects are gathered row by row and moved into
 * block coordinates. Shifting is not supported and throws.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TableBlockLayout extends ShapeNode {

    public Table section;
    int bottomMargin;

    @Override
    public final int getStart() {
        return this.section.getStart();
    }

    @Override
    public final int getEnd() {
        return this.section.getEnd();
    }

    @Override
    public final void shift(int offset) {
        throw new UnsupportedOperationException();
    }

    final void collectBounds(IntRange range, List<Rect> rectangles, TextContent textContent,
                             ImageLoader imageLoader) {

        if (!overlaps(range)) {
            return;
        }

        // Each row adds its rects to this scratch list, which is offset and emptied before the
        // next row, so no rect is moved twice.
        final List<Rect> rows = new ArrayList<>();
        for (TableRow row : Collections.unmodifiableList(this.section.rows)) {
            RowLayout rowHelper = row.rowHelper;
            rowHelper.collectBounds(range, rows, textContent, imageLoader);
            for (Rect rect : rows) {
                // Row rects are moved down by the block's spacing plus that row's yOffset.
                rect.offset(0, this.spacing + rowHelper.yOffset);
            }
            if (!rows.isEmpty()) {
                rectangles.addAll(rows);
                rows.clear();
            }
        }
    }

    @Override
    public final boolean isFilled() {
        return true;
    }

    @Override
    public final int getHeight() {
        GridLayout gridHelper = this.section.tableHelper;
        // Height is the grid's rowHeight plus the spacing and bottom margin.
        return gridHelper.rowHeight + this.spacing + this.bottomMargin;
    }
}
