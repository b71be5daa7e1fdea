/*
 * Contract for a table cell's drawable content: drawCell paints it into bounds using the table
 * view, drawOverlay paints on top, getText exposes its text.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.view.excel.view.TableView;

public interface CellContent {
    void drawCell(Canvas canvas, Paint style, Rect bounds, TableView view);

    void drawOverlay(Canvas canvas, Rect bounds);

    CharSequence getText();
}
