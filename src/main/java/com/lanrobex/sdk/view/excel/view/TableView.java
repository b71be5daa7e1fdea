/*
 * Renders one worksheet of a workbook as a scrollable, zoomable Android grid with row and column
 * headings, frozen panes, a selection highlight, charts and pictures, and turns key and touch
 * input into selection moves, row and column resizing, panning and zooming. showSheet installs a
 * grid model and builds the cached row and column pixel offsets that width, height and position
 * lookups read. The zoom methods rebuild those offsets after rescaling the metrics. onDraw derives
 * the visible cell range from the scroll position and paints fixed layers in order, several of
 * which reset the canvas clip to visibleRect when done. drawCellRange paints a block at the
 * construction-time metrics with its own offset arrays, independent of the current zoom.
 */
package com.lanrobex.sdk.view.excel.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.shapes.BorderRenderer;
import com.lanrobex.shapes.CellStyleUtils;
import com.lanrobex.shapes.Cell;
import com.lanrobex.shapes.CellContent;
import com.lanrobex.shapes.CellFormatter;
import com.lanrobex.shapes.SheetChartComponent;
import com.lanrobex.shapes.CellNote;
import com.lanrobex.shapes.CellNoteDetails;
import com.lanrobex.shapes.CellRange;
import com.lanrobex.shapes.CellShapeDrawable;
import com.lanrobex.shapes.CellStyle;
import com.lanrobex.shapes.CellTextDrawable;
import com.lanrobex.shapes.CellTypes;
import com.lanrobex.shapes.ChartContext;
import com.lanrobex.shapes.Worksheet;
import com.lanrobex.shapes.ChartSeriesGroup;
import com.lanrobex.shapes.ChartShape;
import com.lanrobex.shapes.DecodeOptions;
import com.lanrobex.shapes.DefaultGridModel;
import com.lanrobex.shapes.DensityScaler;
import com.lanrobex.shapes.EmptyGridModel;
import com.lanrobex.shapes.ExcelDocumentController;
import com.lanrobex.shapes.FormatUtil;
import com.lanrobex.shapes.GridModel;
import com.lanrobex.shapes.HeaderRenderer;
import com.lanrobex.shapes.LicenseManager;
import com.lanrobex.shapes.MetafileDecoder;
import com.lanrobex.shapes.PaintStyle;
import com.lanrobex.shapes.PaintStyles;
import com.lanrobex.shapes.PictureData;
import com.lanrobex.shapes.PictureShape;
import com.lanrobex.shapes.Platform;
import com.lanrobex.shapes.RangeBounds;
import com.lanrobex.shapes.PlatformKeyCodes;
import com.lanrobex.shapes.Row;
import com.lanrobex.shapes.ScrollZoomView;
import com.lanrobex.shapes.Shape;
import com.lanrobex.shapes.ShapeList;
import com.lanrobex.shapes.SheetRef;
import com.lanrobex.shapes.UsageTracker;
import com.lanrobex.shapes.Watermark;
import com.lanrobex.shapes.Workbook;
import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.WorkBookViewController;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;

/**
 * Positions use sheet pixels measured from the left edge of column 0 and the top of row 0, where
 * each column or row adds its size plus one grid-line pixel. On screen a cell sits at its sheet
 * offset plus the heading size plus 2, minus scrollX or scrollY. Frozen rows and columns skip the
 * scroll subtraction, so they stay in place while the rest of the sheet moves under them.
 */
@Keep
public class TableView extends ScrollZoomView implements DocumentView {
    /**
     * Kept only as a public field with a getter and setter; nothing else in this class reads it.
     */
    public enum FileType {
        XLS,
        XLSX
    }

    public FileType fileType = FileType.XLS;
    private Context context;
    private GestureDetector gestureDetector;
    /**
     * Gesture state for the current touch: 0 means not yet classified (a tap if the finger lifts),
     * 1 row resize, 2 column resize, 3 extending the selection, 4 panning through the superclass.
     * Once a move leaves state 0, later moves in the same touch are not classified again.
     */
    private int touchMode = 0;
    /**
     * Minimum drag distance in dp-like units before a move counts as a drag; the constructor
     * multiplies it by the display density.
     */
    private int touchSlop = 12;
    /**
     * Scroll hints used by computeHorizontalScrollRange and computeVerticalScrollRange; -1 means
     * not yet computed, and getMaxScrollX or getMaxScrollY fills them on their next call.
     */
    int horizontalScrollCache = -1;
    int verticalScrollCache = -1;
    /**
     * Cached pixel width of the digit "0" at the current zoom; -1 forces a new measurement in
     * getDefaultCharWidthInPixels.
     */
    int charWidthCache = -1;
    /**
     * Heading height in pixels, measured lazily from the font metrics; -1 means not yet measured.
     */
    private int headingRowHeight = -1;
    /**
     * Raw heading width without the 5-pixel margin, written as a side effect of
     * computeHeadingWidth and read back by getLastHeadingColumnWidth.
     */
    private int headingColumnWidth;
    /**
     * Resize state: -2 when idle after a touch ends, -1 when a drag in the heading has armed the
     * border search, and a column or row index once findColumnNearPixel or findRowNearPixel has
     * found a border close to the touch.
     */
    private int resizeColumn = -2;
    private int resizeRow = -2;
    /**
     * Distance from the touch point to the border found for resizing, subtracted during moves so
     * the border keeps its original offset from the finger instead of jumping under it.
     */
    private int resizeOffset = 0;
    /**
     * Extra scroll applied to the frozen panes themselves, set by showSheet when frozen rows or
     * columns are too large to fit; it is 0 on sheets without frozen panes.
     */
    public int scrollOffsetY = 0;
    public int scrollOffsetX = 0;
    /**
     * View coordinates of the freeze lines, written by drawFreezeLines on every draw and 0 when
     * the sheet is not frozen; the page up and page down keys subtract freezeLineY from the page
     * height.
     */
    private int freezeLineX;
    private int freezeLineY;
    /**
     * Visible cell range and view-space rectangle from the most recent onDraw; lastRect is set
     * only there, and page up and page down read its height.
     */
    private CellRange lastRegion;
    private Rect lastRect;
    /**
     * Last values computed by getMaxScrollX and getMaxScrollY.
     */
    int scrollRangeX = 0;
    int scrollRangeY = 0;
    /**
     * Where the current touch went down. During a resize both are overwritten with the view
     * position of the border being dragged, which onDraw uses to draw the guide line.
     */
    private int touchDownX = 0;
    private int touchDownY = 0;
    /**
     * Size of the resized row in twips or of the resized column in 1/256-character units at the
     * start of a resize; reset to -1 when the touch ends.
     */
    private int dragStart = -1;
    private SheetChartComponent drawingRenderer;
    public RangeBounds selection;
    /**
     * Fixed corner used when a selection is extended in selection mode or by dragging; it differs
     * from selection.anchorRow and selection.anchorCol, which mark the active cell.
     */
    private int anchorCol;
    private int anchorRow;
    private boolean selectionMode;
    /**
     * Gates the translucent selection box, the orange heading marks and the heading highlight;
     * while it is false none of them are drawn.
     */
    private boolean highlightSelection = false;
    /**
     * Metrics, paint style and "0" width fixed at the initial zoom. drawCellRange, buildRowOffsets
     * and buildColumnOffsets use them, so exported ranges keep the same size whatever the
     * on-screen zoom.
     */
    private final DensityScaler baseMetrics;
    private final PaintStyles basePaintStyle;
    private final int defaultCharWidth;
    /**
     * Starts as an empty model so drawing and lookups work before showSheet supplies a real sheet.
     */
    protected GridModel sheetData = new EmptyGridModel();
    /**
     * Metrics and paint style that follow the current zoom; every on-screen size is derived from
     * them.
     */
    protected PaintStyle scaledPaintStyle;
    protected DensityScaler scaledMetrics;
    /**
     * View-space rectangle of the whole view, set in onDraw; drawing steps replace the clip with
     * it to undo their own narrower clips.
     */
    Rect visibleRect = new Rect();
    private TableViewListener tableViewListener;
    private InternalCopyListener copyListener;
    private Workbook workBook = null;
    private DocumentViewController.PageScaleListener pageScaleListener;
    /**
     * Initial zoom for both metric sets; setZoom and zoomAt work on the inherited maxZoom instead
     * of this field.
     */
    int zoomPercent = 75;
    /**
     * Cached sheet-pixel left edges of columns and top edges of rows: entry i is the sum of the
     * sizes plus one of all earlier entries. Both are null until a sheet with at least one column
     * or row is shown.
     */
    private int[] columnOffsets = null;
    private int[] rowOffsets = null;
    /**
     * Heading width captured when a column resize starts, so every later move places the guide
     * line with the same value.
     */
    private int headingWidth;
    private String sheetName = "";
    private int sheetIndex = 0;
    private boolean dirty = false;
    private boolean headingVisible = true;
    /**
     * Shapes of the shown sheet, collected by getChartsAndPictures; charts are matched to chart
     * groups by list position when drawn.
     */
    private ArrayList<PictureShape> pictures = new ArrayList<PictureShape>();
    private ArrayList<ChartShape> charts = new ArrayList<ChartShape>();
    /**
     * Read once in the constructor; when false, onDraw paints the watermark text.
     */
    private boolean licensed = false;
    private WorkBookViewController workBookController;

    /**
     * A Handler created this way is bound to the looper of the thread that builds the view, so
     * each message runs scrollBy on that thread after the current work finishes; onSizeChanged
     * sends a (0, 0) scroll this way.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            scrollBy(msg.arg1, msg.arg2);
        }
    };

    /**
     * Default listener; the interface declares no methods.
     */
    CellManagementListener cellManagementListener = new CellManagementListener() {
    };

    public int getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    @Keep
    public TableView(Context context) {
        // Delegates with no XML attributes and no extra attribute map.
        this(context, null, null);
    }

    @Keep
    public TableView(Context context, AttributeSet attrs, Map<String, String> attributes) {
        super(context, attrs);
        this.context = context;
        this.gestureDetector = new GestureDetector(this.context, new CopyGestureListener());

        // The license manager has to be initialized before isLicensed is asked; the answer is
        // stored once, so the watermark decision in onDraw keeps that value for the life of the
        // view.
        LicenseManager.INSTANCE.initialize(context);
        licensed = LicenseManager.INSTANCE.isLicensed();

        // Both metric sets start at zoomPercent; the scaled pair follows later zoom changes while
        // the base pair below stays fixed.
        this.setDrawingCacheEnabled(true);
        this.scaledMetrics = new DensityScaler(context);
        this.scaledMetrics.setZoom(zoomPercent);
        this.scaledPaintStyle = new PaintStyles(scaledMetrics);

        baseMetrics = new DensityScaler(context);
        baseMetrics.setZoom(zoomPercent);
        basePaintStyle = new PaintStyles(baseMetrics);
        Paint textPaint = new Paint();
        basePaintStyle.applyText(textPaint);
        // Adding 0.5 before the int cast rounds to the nearest pixel, for example 7.4 becomes 7
        // and 7.6 becomes 8.
        defaultCharWidth = (int) (0.5 + textPaint.measureText("0"));

        this.setFocusable(true);
        this.setBackgroundColor(Color.WHITE);
        this.selection = new RangeBounds();
        // A new view starts with cell A1 selected.
        this.selection.setRange(0, 0);
        this.workBook = null;

        final DisplayMetrics metrics = new DisplayMetrics();
        metrics.setToDefaults();
        // The compound assignment casts the product back to int; at density 2.0 the slop becomes
        // 24.
        touchSlop *= metrics.density;

        // Reserves heading space in the padding before any sheet or draw has set real values.
        this.updatePadding(new CellRange());

        drawingRenderer = new SheetChartComponent();

        UsageTracker.report(this.context, UsageTracker.Product.Excel, UsageTracker.Event.Open, null);

        // Created last, after the view's fields are set up, since it receives this view.
        workBookController = new ExcelDocumentController(context, this);
    }

    public Workbook getWorkBook() {
        return this.workBook;
    }

    /**
     * Replaces the selection object without redrawing or scrolling.
     */
    public void setSelection(RangeBounds range) {
        selection = range;
    }

    public void setWorkBook(Workbook book) {
        this.workBook = book;
    }

    /**
     * Returns the position label (such as A1) of the active cell.
     */
    public String getCurrentCellPosition() {
        // Heading selections store -1 for the missing row or column; clamping to 0 keeps the label
        // valid, so a whole-column selection of column C reads "C1".
        int column = this.selection.anchorCol < 0 ? 0 : this.selection.anchorCol;
        int row = this.selection.anchorRow < 0 ? 0 : this.selection.anchorRow;
        // Rows are stored from 0 and shown from 1: anchorCol 27 with anchorRow 4 gives "AB5".
        return new StringBuilder(String.valueOf(columnLabel(column))).append(row + 1).toString();
    }

    /**
     * Moves from the given row or column by the given number of visible
     * (not hidden) rows or columns.
     */
    private int findVisibleCell(int minC, int deltaC, boolean forRows) {
        // max is the last index the forward scan may reach. Example: from row 5 with delta -2 and
        // row 4 hidden, rows 3 and 2 are counted and 2 is returned. When too few visible entries
        // exist going back, the last visible one reached (or minC) is returned; going forward it
        // stops at max + 1.
        int max = forRows ? 65535 : 255;
        int newC, c, d;

        // Going back, c counts visible entries as negative numbers to compare with deltaC
        // directly, and d remembers the nearest visible index reached so far.
        if (deltaC < 0) {
            c = 0;
            d = minC;
            for (newC = minC - 1; newC >= 0; --newC) {
                if (!(forRows ? this.sheetData.isRowHidden(newC) : this.sheetData.isColumnHidden(newC))) {
                    c--;
                    d = newC;
                }
                if (c == deltaC)
                    break;
            }
            if (newC < 0)
                newC = d;
        } else if (deltaC == 0) {
            // A zero delta returns the start unchanged, even when that row or column is hidden.
            newC = minC;
        } else {
            d = 0;
            for (newC = minC + 1; newC <= max; newC++) {
                if (!(forRows ? this.sheetData.isRowHidden(newC) : this.sheetData.isColumnHidden(newC)))
                    d++;
                if (d == deltaC)
                    break;
            }
        }

        return newC;
    }

    private void updatePadding(CellRange cs) {
        // The heading width depends on the largest visible row number, so the padding is refreshed
        // on every draw.
        int hs = computeHeadingWidth(cs);
        int hw = getHeadingRowHeightInPixels();
        // Three extra pixels on the left and top clear the 2-pixel gap and the heading border.
        setPadding(hs + 3, hw + 3, 1, 1);
    }

    /**
     * Returns the row whose span contains sheet pixel y. Within the cached offsets it bisects,
     * keeping rowOffsets[min] at or below y; past the last cached row it walks on row by row.
     */
    private int searchRowOffset(int y) {
        int initP, min, max, p, c;

        // quick test if y is beyond cut-off
        min = 0;
        max = rowOffsets.length - 1;
        p = rowOffsets[max];
        // Beyond the cache the walk adds each row's height plus one; with the last cached row at
        // 20460 and 20-pixel rows, y 20470 ends with c at 1024 and returns 1023.
        if (p < y) {
            initP = p;
            for (c = max; initP < y; ++c)
                initP += 1 + computeRowHeight(c);
            return c - 1;
        }

        for (;;) {
            int idx = (min + max) / 2;
            p = rowOffsets[idx];
            if (p == y)
                return idx;
            else if (p <= y)
                min = idx;
            else
                max = idx;
            // When the bounds are adjacent the answer is max if its offset has been reached, else
            // min; offsets 0, 20, 40, 60 with y 45 return row 2.
            if (max - min < 2)
                return rowOffsets[max] <= y ? max : min;
        }
    }

    /**
     * Rebuilds columnOffsets from the model at the current zoom. The array holds at least 234
     * entries so lookups in the empty area to the right of the data still come from the cache; it
     * stays null when the model reports no columns.
     */
    private void computeColumnOffsets() {
        int c, x, cols = 0;

        this.columnOffsets = null;
        x = 0;
        if (this.sheetData != null) {
            cols = this.sheetData.getColumnCount();
            if (cols > 0) {
                if (cols < 234)
                    cols = 234;
                this.columnOffsets = new int[cols];
                x = 0;
            }
        }
        for (c = 0; c < cols; c++) {
            this.columnOffsets[c] = x;
            // Widths are stored in 1/256 of a character; adding 128 before dividing rounds to the
            // nearest pixel. A 10-character column (2560 units) at 7 pixels per character gives
            // 18048 / 256 = 70 pixels, plus one for the grid line.
            x += 1 + (128 + this.sheetData.getColumnWidth(c, true) * getDefaultCharWidthInPixels()) / 256;
        }
    }

    /**
     * Same as computeColumnOffsets for rows, with at least 1024 entries and heights converted by
     * computeRowHeight, which reads the model rather than the cache being rebuilt.
     */
    private void computeRowOffsets() {
        int row, y, rows = 0;

        this.rowOffsets = null;
        y = 0;
        if (this.sheetData != null) {
            rows = this.sheetData.getRowCount();
            if (rows > 0) {
                if (rows < 1024)
                    rows = 1024;
                this.rowOffsets = new int[rows];
                y = 0;
            }
        }
        for (row = 0; row < rows; row++) {
            this.rowOffsets[row] = y;
            y += 1 + computeRowHeight(row);
        }
    }

    /**
     * Selects a single cell, or extends the selection from the anchor point
     * when selection mode is on.
     */
    private void selectCell(int row, int column) {
        if (!this.selectionMode) {
            // Row or column -1 marks a heading selection, whole column or whole row, and skips the
            // merge lookup.
            this.selection.setRange(row, column);
            this.anchorRow = row;
            this.anchorCol = column;
            Cell cell;
            CellRange range;
            // Tapping inside a merged region selects the whole region, while the active cell stays
            // the one actually tapped.
            if (row != -1 && column != -1 && (cell = sheetData.getCell(row, column)) != null
                    && (range = cell.getMergedRegion()) != null) {
                this.selection.setBounds(range.firstRow, range.firstCol, range.lastRow, range.lastCol, row, column);
                this.selection.anchorRow = row;
                this.selection.anchorCol = column;
            }
        } else {
            // In selection mode the stored anchor stays fixed and the tapped cell becomes both the
            // opposite corner and the active cell.
            selectRange(this.anchorRow, this.anchorCol, row, column, row, column);
        }
    }

    /**
     * Selects a range of cells between (r1,c1) and (r2,c2). The anchor point
     * determines which corner of the range is fixed.
     *
     * A selection expands to encompass any merged regions.
     */
    private void selectRange(int r1, int c1, int r2, int c2, int anchorRow, int anchorCol) {
        int tmp;

        // Ensure there are no reversed ranges
        if (r1 > r2) {
            tmp = r1;
            r1 = r2;
            r2 = tmp;
        }
        if (c1 > c2) {
            tmp = c1;
            c1 = c2;
            c2 = tmp;
        }

        // Bounds are written before the merge scan so extend can only widen them.
        this.selection.setBounds(r1, c1, r2, c2, anchorRow, anchorCol);

        // Extend selection to include any merges
        if (r2 >= Integer.MAX_VALUE || c2 >= Integer.MAX_VALUE || r1 == -1 || c1 == -1)
            return;

        // Every cell in the original rectangle is visited; each merged region found there widens
        // the selection to cover it completely.
        for (int r = r1; r <= r2; r++) {
            for (int c = c1; c <= c2; c++) {
                Cell cell1 = sheetData.getCell(r, c);
                if (cell1 != null) {
                    CellRange range = cell1.getMergedRegion();
                    if (range != null) {
                        this.selection.extend(range.firstRow, range.firstCol, range.lastRow, range.lastCol);
                    }
                }
            }
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // The scrollbar range grows with the scroll position: with a hint of 1000, scrollX 1500
        // and an 800-pixel view it is 2500, capped by getMaxScrollX.
        return Math.min(getMaxScrollX(), Math.max(horizontalScrollCache, scrollX) + getWidth() + 200);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.min(getMaxScrollY(), Math.max(verticalScrollCache, scrollY) + getHeight() + 200);
    }

    /**
     * Draws cell contents row by row. Without frozen panes it starts at the first visible row;
     * with frozen panes it first draws the frozen rows at fixed positions, then the scrolled rows
     * clipped below them.
     */
    private void drawCells(Canvas canvas, Paint paint, CellRange ce) {
        int ch = getHeadingRowHeightInPixels();
        int cw = computeHeadingWidth(ce);
        int viewportWidth = getWidth();

        Rect cellRect = new Rect();
        Rect clipRect = new Rect();

        if (!sheetData.isFrozen()) {
            int firstRow = ce.firstRow;

            // If the first visible cell belongs to a merged region, drawing starts at that
            // region's top row so merged content that begins above the view is still painted.
            Cell cell1 = sheetData.getCell(firstRow, ce.firstCol);
            if (cell1 != null && cell1.getMergedRegion() != null) {
                firstRow = cell1.getMergedRegion().firstRow;
            }
            // Sheet offset to view y: subtract both scroll amounts, then add the 2-pixel gap and
            // the heading height.
            int y = getRowOffset(firstRow) - scrollY - scrollOffsetY + 2 + ch;

            for (int row = firstRow; row <= ce.lastRow; row++) {
                y = drawRowCells(row, canvas, paint, ce, viewportWidth, cw, cellRect, clipRect, y, 0, 0);
            }

            // REPLACE discards the per-cell clips left by drawRowCells.
            canvas.clipRect(this.visibleRect, Region.Op.REPLACE);
            return;
        }

        // Draw frozen rows
        int frozenRow = sheetData.getFrozenRows();
        // Left edge in view pixels of the first scrolled column; the scrolled part of each row is
        // clipped so it never paints over the frozen columns.
        int frozenLeft = getColumnOffset(sheetData.getFrozenColumns()) + cw + 2;
        int y = getRowOffset(0) + ch + 2;
        for (int row = 0; row < frozenRow; row++) {
            int nextY = y + getRowHeight(row) + 1;
            // Rows ending above the view are skipped, but y still advances so later rows keep
            // their place.
            if (nextY < 0) {
                y = nextY;
                continue;
            }
            y = drawRowCells(row, canvas, paint, ce, viewportWidth, cw, cellRect, clipRect, y, 0, frozenLeft);
        }

        // Draw the scrolled rows below the frozen ones
        int topClip = y;
        int startRow = ce.firstRow;
        if (startRow < frozenRow)
            startRow = frozenRow;

        Cell cell = sheetData.getCell(startRow, ce.firstCol);
        if (cell != null && cell.getMergedRegion() != null) {
            startRow = cell.getMergedRegion().firstRow;
        }
        int rowY = getRowOffset(startRow) - scrollY + 2 + ch;

        for (int row = startRow; row <= ce.lastRow; row++) {
            rowY = drawRowCells(row, canvas, paint, ce, viewportWidth, cw, cellRect, clipRect, rowY, topClip, frozenLeft);
        }

        canvas.clipRect(this.visibleRect, Region.Op.REPLACE);
    }

    /**
     * Paints each visible cell's overlay layer through drawColumnCells, frozen rows at fixed
     * positions first and then the scrolled rows, before drawCells paints the contents over them.
     */
    private void drawFrozenRegion(Canvas canvas, Paint paint, CellRange ce) {
        int ch = getHeadingRowHeightInPixels();
        int cw = computeHeadingWidth(ce);
        Rect r = new Rect();
        Rect clipRect = new Rect();
        int viewportWidth = getWidth();
        r.left = 1;
        r.right = cw + 1;

        int frozenRow = 0;
        int y = 2 + ch;
        int topClip = 0;
        boolean frozen = sheetData.isFrozen();
        if (frozen) {
            frozenRow = sheetData.getFrozenRows();
            // Rows drawn after the frozen block are clipped to start below it.
            topClip = y + getRowOffset(frozenRow);
        }
        int rowY = y;
        for (int row = 0; row < ce.lastRow; row++) {
            // At the first non-frozen row the rest of the visible rows are drawn with scrolling
            // applied and the method returns; with no frozen panes this happens on the first pass
            // through the loop.
            if (row >= frozenRow) {
                int startRow = ce.firstRow;
                if (startRow < frozenRow)
                    startRow = frozenRow;
                int nextY = 2 + (ch + (getRowOffset(startRow) - scrollY));
                for (; startRow <= ce.lastRow; startRow++) {
                    nextY = drawColumnCells(startRow, canvas, paint, ce, cw, nextY, r, clipRect, viewportWidth, topClip);
                }
                canvas.clipRect(this.visibleRect, Region.Op.REPLACE);
                return;
            }
            int nextRowY = 1 + (y + getRowHeight(row));
            // Frozen rows that end above the view only advance y.
            if (nextRowY < 0)
                y = nextRowY;
            else {
                rowY = drawColumnCells(row, canvas, paint, ce, cw, rowY, r, clipRect, viewportWidth, 0);
            }
        }
    }

    /**
     * Draws the two gray lines at the frozen edges and remembers their positions; the frozen area
     * does not scroll, so the lines use unscrolled offsets.
     */
    private void drawFreezeLines(Canvas canvas, Paint paint, CellRange ce) {
        if (!this.sheetData.isFrozen()) {
            this.freezeLineX = 0;
            this.freezeLineY = 0;
            return;
        }
        int ch = getHeadingRowHeightInPixels();
        int cw = computeHeadingWidth(ce);
        int width = getWidth();
        int height = getHeight();
        int y = 2 + (ch + getRowOffset(this.sheetData.getFrozenRows()));
        int x = 2 + (cw + getColumnOffset(this.sheetData.getFrozenColumns()));

        this.scaledPaintStyle.applyGrayStroke(paint);
        canvas.drawLine(0, y - 1, width, y - 1, paint); // horizontal freeze line
        canvas.drawLine(x - 1, 0, x - 1, height, paint); // vertical freeze line

        this.freezeLineX = x;
        this.freezeLineY = y;
    }

    /**
     * Draws the horizontal and vertical grid lines, frozen rows and columns first at fixed
     * positions, then the scrolled lines of the visible range, skipping scrolled lines that would
     * fall inside the frozen strip.
     */
    private void drawGridLines(Canvas canvas, Paint paint, CellRange ce) {
        if (sheetData != null && !sheetData.isValid())
            return;

        int ch = getHeadingRowHeightInPixels();
        int cw = computeHeadingWidth(ce);
        int viewportWidth = getWidth();
        int viewportHeight = getHeight();

        int x = 0;
        int y = 0;
        int frozenRow = 0;
        int frozenColumn = 0;
        boolean hasFreeze = this.sheetData.isFrozen();

        // If freeze pane present draw those lines first
        if (hasFreeze) {
            frozenRow = this.sheetData.getFrozenRows();
            y = getRowOffset(0) + ch + 2;
            for (int row = 0; row < frozenRow; row++) {
                // Each line is drawn at the bottom edge of its row, one pixel above the next row's
                // start.
                y = y + getRowHeight(row) + 1;
                if (y >= this.scrollOffsetY) {
                    this.scaledPaintStyle.applyDefault(paint);
                    canvas.drawLine(cw + 2, y - 1, viewportWidth, y - 1, paint);
                }
            }
        }

        // Draw row grid lines.
        int startGridRow = ce.firstRow - 1 > 0 ? ce.firstRow - 1 : 0;
        if (startGridRow < frozenRow)
            startGridRow = frozenRow;

        int freezeY = y;
        int nextY = 2 + ch + getRowOffset(startGridRow) - scrollY;
        for (int gridRow = startGridRow; gridRow <= ce.lastRow; gridRow++) {
            nextY += getRowHeight(gridRow) + 1;
            this.scaledPaintStyle.applyDefault(paint);
            // Scrolled lines above the frozen rows' bottom edge would cross the frozen strip, so
            // they are left out.
            if (nextY >= freezeY) {
                canvas.drawLine(cw + 2, nextY - 1, viewportWidth, nextY - 1, paint);
            }
        }

        // If there are frozen columns draw their lines first
        if (hasFreeze) {
            frozenColumn = this.sheetData.getFrozenColumns();
            x = getColumnOffset(0) + cw + 2;
            for (int column = 0; column < frozenColumn; column++) {
                x += getColumnWidth(column) + 1;
                if (x >= this.scrollOffsetX) {
                    this.scaledPaintStyle.applyDefault(paint);
                    canvas.drawLine(x - 1, ch + 2, x - 1, viewportHeight, paint);
                }
            }
        }

        // Draw column grid lines.
        int startGridCol = ce.firstCol;
        if (startGridCol < frozenColumn)
            startGridCol = frozenColumn;

        int freezeX = x;
        // Vertical lines use the same scheme: the right edge of each column, skipped when left of
        // the frozen columns' right edge.
        int nextX = 2 + cw + getColumnOffset(startGridCol) - scrollX;
        for (int col = startGridCol; col <= ce.lastCol; col++) {
            nextX += getColumnWidth(col) + 1;
            this.scaledPaintStyle.applyDefault(paint);
            if (nextX >= freezeX)
                canvas.drawLine(nextX - 1, ch + 2, nextX - 1, viewportHeight, paint);
        }
    }

    /**
     * Paints the row numbers on the left and the column letters on top. Frozen rows and columns
     * come first at fixed positions; scrolled headings are clipped so they never cover frozen
     * ones. It finishes with the orange marks for the active cell and the top-left corner box.
     */
    private void drawHeaders(Canvas canvas, Paint paint, CellRange ce) {
        HeaderRenderer headingRenderer = new HeaderRenderer(this.scaledPaintStyle);

        int ch = getHeadingRowHeightInPixels();
        int cw = computeHeadingWidth(ce);

        Rect r = new Rect();

        // Draw row headings
        r.left = 1;
        r.right = cw + 1;

        int frozenRow = 0;
        int frozenColumn = 0;
        int nextY = 2 + ch;
        int nextX = 2 + cw;
        int y = nextY;

        boolean frozen = sheetData.isFrozen();
        if (frozen) {
            frozenRow = sheetData.getFrozenRows();
            // nextY becomes the bottom edge of the frozen row headings, the clip boundary for
            // scrolled row headings.
            nextY = getRowOffset(sheetData.getFrozenRows()) + 2 + ch;
        }

        for (int row = 0; row <= ce.lastRow; row++) {
            if (row >= frozenRow) {
                y -= scrollY;
                if (row < frozenRow) {
                    row = frozenRow;
                    y = ch + 2 + getRowOffset(row) - scrollY;
                }
                for (; row <= ce.lastRow; row++) {
                    int h = getRowHeight(row);
                    r.top = y;
                    r.bottom = y + h;

                    // Headings fully under the frozen strip are skipped; one that straddles its
                    // edge is drawn with a clip that starts at the edge.
                    if (r.bottom >= nextY) {
                        if (r.top < nextY) {
                            Rect clip1 = new Rect();
                            clip1.left = r.left - 1;
                            clip1.right = r.right + 1;
                            clip1.top = nextY;
                            clip1.bottom = getHeight() + ch;
                            canvas.clipRect(clip1, Region.Op.REPLACE);
                        }

                        // Row labels count from 1, and the heading is highlighted when the
                        // selection covers the row and highlighting is on.
                        headingRenderer.setLabel(Integer.toString(row + 1), true, this.highlightSelection && this.selection.containsRow(row));
                        headingRenderer.drawCell(canvas, paint, r, this);
                        this.scaledPaintStyle.applyBlueStroke(paint);
                        canvas.drawRect(0, y - 1, cw + 1, y + h, paint);
                    }

                    // The next heading starts after this one plus one pixel for the border.
                    y = 1 + r.bottom;
                }

                canvas.clipRect(this.visibleRect, Region.Op.REPLACE);
            } else {
                int h = getRowHeight(row);
                r.top = y;
                r.bottom = y + h;
                headingRenderer.setLabel(Integer.toString(row + 1), true, this.highlightSelection && this.selection.containsRow(row));
                headingRenderer.drawCell(canvas, paint, r, this);

                this.scaledPaintStyle.applyBlueStroke(paint);
                canvas.drawRect(0, r.top - 1, cw + 1, r.bottom, paint);
                y += h + 1;
            }
        }

        // Draw column headings
        r.top = 1;
        r.bottom = ch + 1;

        int x = nextX;
        if (frozen) {
            frozenColumn = sheetData.getFrozenColumns();
            nextX = getColumnOffset(frozenColumn) + 2 + cw;
        }

        for (int col = 0; col <= ce.lastCol; col++) {
            if (col >= frozenColumn) {
                // The scrolled column headings restart at the first visible column, or at the
                // first scrolled column if that is further right.
                col = ce.firstCol;
                if (col < frozenColumn) {
                    col = frozenColumn;
                }
                x = 2 + cw + getColumnOffset(col) - scrollX;

                for (; col <= ce.lastCol; col++) {
                    int w = getColumnWidth(col);
                    r.left = x;
                    r.right = x + w;

                    if (r.right >= nextX) {
                        // A column heading crossing the frozen edge is clipped to start at the
                        // edge.
                        if (r.left < nextX) {
                            Rect clip1 = new Rect();
                            clip1.left = nextX;
                            clip1.right = getWidth() + cw + 1;
                            clip1.top = r.top - 1;
                            clip1.bottom = r.bottom + 1;
                            canvas.clipRect(clip1, Region.Op.REPLACE);
                        }

                        headingRenderer.setLabel(columnLabel(col), false, this.highlightSelection && this.selection.containsColumn(col));
                        headingRenderer.drawCell(canvas, paint, r, this);
                        this.scaledPaintStyle.applyBlueStroke(paint);
                        canvas.drawRect(x - 1, 0, x + w, ch + 1, paint);
                    }

                    x = 1 + r.right;
                }

                canvas.clipRect(this.visibleRect, Region.Op.REPLACE);

                // Runs once, after the last visible column heading, because the row headings are
                // already finished by then.
                if (col >= ce.lastCol) {
                    if (this.highlightSelection) {
                        int selX = 2 + (cw + (getColumnOffset(this.selection.anchorCol) - scrollX));
                        int selY = 2 + (ch + (getRowOffset(this.selection.anchorRow) - scrollY));
                        int selH = getRowHeight(this.selection.anchorRow);
                        int selW = getColumnWidth(this.selection.anchorCol);

                        if (frozen) {
                            // Marks for an active cell under the frozen strip are trimmed at the
                            // frozen edge: with the edge at 100, selY 90 and selH 20, selH becomes
                            // 10 and selY 100; a cell entirely under the strip gets no mark.
                            if (nextY > selY) {
                                if (selY + selH <= nextY) {
                                    selH = 0;
                                } else {
                                    selH -= nextY - selY;
                                    selY = nextY;
                                }
                            }
                            if (nextX > selX) {
                                if (selX + selW <= nextX) {
                                    selW = 0;
                                } else {
                                    selW -= nextX - selX;
                                    selX = nextX;
                                }
                            }
                        }

                        this.scaledPaintStyle.applyOrangeStroke(paint);

                        if (selH > 0)
                            canvas.drawRect(0, selY - 1, cw + 1, selY + selH, paint);

                        if (selW > 0)
                            canvas.drawRect(selX - 1, 0, selX + selW, ch + 1, paint);
                    }

                    this.scaledPaintStyle.applyBlueStroke(paint);

                    // The corner box is drawn last so it covers heading ends that scrolled into
                    // the top-left corner.
                    canvas.drawRect(0, 0, cw + 1, ch + 1, paint);

                    r.left = 1;
                    r.right = cw + 1;
                    r.top = 1;
                    r.bottom = ch + 1;

                    // top-left corner
                    headingRenderer.setLabel(null, false, false);
                    headingRenderer.drawCell(canvas, paint, r, this);

                    canvas.clipRect(this.visibleRect, Region.Op.REPLACE);
                    return;
                }
            } else {
                int w = getColumnWidth(col);
                r.left = x;
                r.right = x + w;
                headingRenderer.setLabel(columnLabel(col), false, this.highlightSelection && this.selection.containsColumn(col));
                headingRenderer.drawCell(canvas, paint, r, this);

                this.scaledPaintStyle.applyBlueStroke(paint);
                canvas.drawRect(r.left, 0, r.right + 1, ch + 1, paint);

                x += w + 1;
            }
        }
    }

    /**
     * Paints one row's cell contents, lets text overflow into blank cells to its right, and
     * returns the y where the next row starts. Frozen columns are drawn first at fixed x; drawing
     * then jumps to the first visible scrolled column.
     */
    private int drawRowCells(int row, Canvas canvas, Paint paint, CellRange ce, int viewportWidth, int cw, Rect cellRect, Rect clipRect, int y,
            int topClip, int leftClip) {
        // Step 1 - Compute row metrics
        int h = getRowHeight(row);
        int nextY = y + (h + 1);

        cellRect.top = y;
        cellRect.bottom = y + h;

        clipRect.top = y - 1;
        clipRect.bottom = y + h + 1;

        // The clip is cut at topClip so scrolled rows are drawn only below the frozen rows.
        if (clipRect.top < topClip) // crop clip area when partially visible
            clipRect.top = topClip;

        int frozenColumn = -1;
        if (this.sheetData.isFrozen()) {
            frozenColumn = this.sheetData.getFrozenColumns();
        }

        int firstCol = ce.firstCol;
        Cell cell = sheetData.getCell(row, firstCol);
        // Only on the merge's top row does drawing move left to the merge's first column, where
        // its content is stored.
        if (cell != null && cell.getMergedRegion() != null && row == cell.getMergedRegion().firstRow) {
            firstCol = cell.getMergedRegion().firstCol;
        }

        // entirely above the body, so skip it
        if (clipRect.bottom < topClip)
            return nextY;

        // Step 2 - Process the row, cell by cell
        boolean hasFreeze = false;

        // Step back over blank cells whose neighbours may overflow into view
        for (int maxScan = 0; firstCol > 0 && sheetData.isBlank(row, firstCol) && maxScan < 80; firstCol--, maxScan++) {
        }

        int x;
        // With frozen columns every row restarts at column 0, unscrolled.
        if (frozenColumn > 0) {
            hasFreeze = true;
            firstCol = 0;
            x = 2 + getColumnOffset(0) + cw;
        } else {
            x = 2 + getColumnOffset(firstCol) - scrollX - scrollOffsetX + cw;
        }

        clipRect.left = x;
        // Scrolled cells are never clipped further left than leftClip, the frozen columns' right
        // edge.
        if (firstCol >= frozenColumn && leftClip > clipRect.left)
            clipRect.left = leftClip;

        boolean moreColumns = true;
        boolean firstMerge = false;
        Row rowData = sheetData.getRow(row);

        while (true) {
            // Runs once all visible columns are done and returns the next row's y from this path.
            if (!moreColumns) {
                // A cell further right may reach back into the visible area
                int lastColumn = sheetData.getColumnCount();
                // Looks for the next non-blank cell to the right, scanning at least 40 columns
                // past the current one.
                if (lastColumn <= firstCol + 40)
                    lastColumn = firstCol + 40;
                for (; firstCol <= lastColumn && sheetData.isBlankCell(rowData, firstCol); firstCol++) {
                }
                Cell nextCell;
                CellStyle style;
                // That cell is painted only when its style's alignment value is 3; the clip spans
                // from the body's left edge to the cell's right edge, so anything it renders back
                // into view shows.
                if (firstCol <= lastColumn && (nextCell = sheetData.getCell(row, firstCol)) != null && (style = nextCell.getCellStyle()) != null
                        && CellStyleUtils.getAlignment(style) == 3) {
                    int cellX = getColumnOffset(firstCol) - scrollX + cw + 2;
                    cellRect.left = cellX;
                    cellRect.right = cellX + getColumnWidth(firstCol);
                    clipRect.right = cellRect.right;
                    clipRect.left = this.visibleRect.left + cw + 2;
                    CellContent renderer;
                    if ((renderer = sheetData.getCellContent(rowData, row, firstCol, this.scaledPaintStyle, this.scaledMetrics)) != null
                            && clipRect.right >= clipRect.left) {
                        canvas.clipRect(clipRect, Region.Op.REPLACE);
                        canvas.clipRect(this.visibleRect);
                        renderer.drawCell(canvas, paint, cellRect, this);
                        sheetData.isBlankCell(rowData, firstCol);
                    }
                }
                return nextY;
            }

            int firstColumnWidth = getColumnWidth(firstCol);
            // Becomes false after a column beyond the visible range has been handled, which sends
            // the next pass into the final step above.
            moreColumns = firstCol <= ce.lastCol;

            clipRect.right = viewportWidth;
            canvas.clipRect(clipRect, Region.Op.REPLACE);
            canvas.clipRect(this.visibleRect);

            // Blank cells after firstCol are drawn one by one, since they may still have fill or
            // borders, and they make up the area firstCol's text may overflow into.
            int column = firstCol + 1;
            int nextX = x + firstColumnWidth + 1;
            for (; column <= ce.lastCol && sheetData.isBlankCell(rowData, column) && (!hasFreeze || column < frozenColumn); column++) {
                // Blank columns left of the visible range are jumped over in one step to the first
                // visible column.
                if (!hasFreeze && column < ce.firstCol) {
                    column = ce.firstCol;
                    nextX = getColumnOffset(column) + cw + 2 - scrollX - scrollOffsetX;
                }

                // The top-left cell of a merge found at the frozen edge gets no overflow area.
                if (firstMerge)
                    break;

                cellRect.left = nextX;
                cellRect.right = nextX + getColumnWidth(column);

                CellContent renderer1;
                if ((cellRect.right >= 0 || cellRect.left < viewportWidth)
                        && (renderer1 = sheetData.getCellContent(rowData, row, column, this.scaledPaintStyle, this.scaledMetrics)) != null) {
                    renderer1.drawCell(canvas, paint, cellRect, this);
                }

                nextX = cellRect.right + 1;
            }

            cellRect.left = x;
            cellRect.right = x + firstColumnWidth;

            // firstCol's content is drawn last in this pass, clipped up to the end of the blank
            // run, so overflowing text covers the blanks but no cell with content.
            clipRect.right = nextX;

            CellContent renderer;
            if (clipRect.right >= clipRect.left
                    && (renderer = sheetData.getCellContent(rowData, row, firstCol, this.scaledPaintStyle, this.scaledMetrics)) != null) {
                canvas.clipRect(clipRect, Region.Op.REPLACE);
                canvas.clipRect(this.visibleRect);
                renderer.drawCell(canvas, paint, cellRect, this);
            }

            clipRect.left = x + firstColumnWidth;
            x = nextX;
            // The first non-blank column, the one the scan stopped on, leads the next pass.
            firstCol = column;

            // After a merge's top-left cell has been painted, scanning resumes at the first
            // visible scrolled column.
            if (firstMerge) {
                firstCol = ce.firstCol;
                if (firstCol < frozenColumn)
                    firstCol = frozenColumn;
                firstMerge = false;
                x = getColumnOffset(firstCol) - scrollX + cw + 2;
                clipRect.left = x;
            }

            // Leaving the frozen columns: the next pass starts at the first visible scrolled
            // column, or at the first column of a merge that covers it.
            if (hasFreeze && column >= frozenColumn) {
                hasFreeze = false;
                firstCol = ce.firstCol;
                if (firstCol < frozenColumn)
                    firstCol = frozenColumn;

                Cell cell1 = sheetData.getCell(row, firstCol);
                if (cell1 != null && cell1.getMergedRegion() != null && row == cell1.getMergedRegion().firstRow) {
                    firstCol = cell1.getMergedRegion().firstCol;
                    firstMerge = true;
                }

                x = getColumnOffset(firstCol) - scrollX + cw + 2;
                clipRect.left = x;
            }

            if (firstCol >= frozenColumn && leftClip > clipRect.left)
                clipRect.left = leftClip;
        }
    }

    /**
     * Paints the overlay layer of each cell in one row and returns the y where the next row
     * starts. Frozen columns are drawn at fixed x; after them drawing jumps to the first visible
     * scrolled column and clips left of the frozen edge.
     */
    private int drawColumnCells(int row, Canvas canvas, Paint paint, CellRange ce, int cw, int y, Rect cellRect, Rect clipRect, int viewportWidth,
            int topClip) {
        // Step 1 - compute row metrics
        int h = getRowHeight(row);
        cellRect.top = y;
        cellRect.bottom = y + h;

        clipRect.top = y - 1;
        clipRect.bottom = 1 + (y + h);

        // Rows entirely above topClip are skipped, but their height still counts toward the
        // returned y.
        if (clipRect.bottom < topClip) // entirely above the body, so skip it
            return y + (h + 1);
        if (clipRect.top < topClip) // crop clip area when partially visible
            clipRect.top = topClip;

        // Step 2 - Process the row, cell by cell
        int frozenColumn = -1;
        if (this.sheetData.isFrozen()) {
            frozenColumn = this.sheetData.getFrozenColumns();
        }

        int column = ce.firstCol;
        boolean hasFreeze = false;
        int x;
        if (frozenColumn <= 0) {
            x = 2 + (cw + (getColumnOffset(column) - scrollX));
        } else {
            hasFreeze = true;
            column = 0;
            x = 2 + (cw + getColumnOffset(0));
        }

        clipRect.left = x;
        clipRect.right = viewportWidth;

        Row rowData = sheetData.getRow(row);
        int frozenEdge = 0;
        int px = getColumnWidth(column);

        while (true) {
            if (column <= ce.lastCol && hasFreeze && column >= frozenColumn) {
                hasFreeze = false;
                if (column < ce.firstCol)
                    column = ce.firstCol;
                // At the switch, clipRect.left holds the right edge of the last frozen cell, which
                // becomes the left limit for scrolled cells.
                frozenEdge = clipRect.left;
                x = 2 + (cw + (getColumnOffset(column) - scrollX));
            }

            // Scrolled cells that end before the frozen edge are hidden behind it and are skipped
            // without drawing.
            if (x + px >= frozenEdge || column > ce.lastCol) {
                if (column > ce.lastCol)
                    return y + (h + 1);

                clipRect.left = x;
                if (frozenEdge > clipRect.left)
                    clipRect.left = frozenEdge;

                canvas.clipRect(clipRect, Region.Op.REPLACE);

                px = getColumnWidth(column);
                cellRect.left = x;
                cellRect.right = x + px;

                CellContent renderer;
                if ((renderer = sheetData.getCellContent(rowData, row, column, this.scaledPaintStyle, this.scaledMetrics)) != null) {
                    renderer.drawOverlay(canvas, cellRect);
                }

                // Each cell is clipped to its own column, so overlays never spill into neighbours.
                clipRect.left = x + px;
            }

            x += px + 1;
            column++;
            px = getColumnWidth(column);
        }
    }

    /**
     * Draws the translucent box over the selection. Frozen panes need care: parts inside them do
     * not scroll, and an edge that has scrolled under a frozen strip is pinned to that strip's
     * edge.
     */
    private void drawSelectionBorder(Canvas canvas, Paint paint, CellRange cs) {
        if (!this.highlightSelection)
            return;

        boolean hasFreeze = this.sheetData.isFrozen();
        int frozenRow = 0;
        int frozenColumn = 0;
        if (hasFreeze) {
            frozenRow = this.sheetData.getFrozenRows();
            frozenColumn = this.sheetData.getFrozenColumns();
        }

        int startRow = this.selection.minRow;
        // Ends are clamped to one row or column past the visible range, so whole-row or
        // whole-column selections get on-screen coordinates.
        if (startRow < cs.firstRow - 1)
            startRow = cs.firstRow - 1;

        int startCol = this.selection.minCol;
        if (startCol < cs.firstCol - 1)
            startCol = cs.firstCol - 1;

        int endRow = this.selection.maxRow;
        if (endRow > 1 + cs.lastRow)
            endRow = 1 + cs.lastRow;

        int endCol = this.selection.maxCol;
        if (endCol > 1 + cs.lastCol)
            endCol = 1 + cs.lastCol;

        // Skips drawing unless the selection meets the visible range or reaches into a frozen row
        // or column that is always on screen.
        if (!(this.selection.intersects(cs)
                || hasFreeze && this.selection.minCol < frozenColumn
                        && (cs.firstRow <= this.selection.maxRow && this.selection.minRow <= cs.lastRow || this.selection.minRow < frozenRow)
                || this.selection.minRow < frozenRow
                        && (cs.firstCol <= this.selection.maxCol && this.selection.minCol <= cs.lastCol || this.selection.minCol < frozenColumn)))
            return;

        int ch = getHeadingRowHeightInPixels();
        int cw = computeHeadingWidth(cs);
        // The right and bottom edges are the offsets of the last row and column plus that row's
        // height and column's width.
        int endH = getRowHeight(this.selection.maxRow);
        int endW = getColumnWidth(this.selection.maxCol);

        int left;
        int top;
        int right;
        int bottom;

        if (!hasFreeze) {
            left = 2 + (cw + (getColumnOffset(startCol) - scrollX));
            top = 2 + (ch + (getRowOffset(startRow) - scrollY));
            right = 2 + (cw + (getColumnOffset(endCol) - scrollX));
            bottom = 2 + (ch + (getRowOffset(endRow) - scrollY));
        } else {
            // horizontal
            if (this.selection.minCol >= frozenColumn)
                left = 2 + (cw + (getColumnOffset(startCol) - scrollX));
            else
                left = 2 + (cw + getColumnOffset(startCol));

            int frozenEdgeX = getColumnOffset(frozenColumn) + cw + 2;

            if (this.selection.maxCol >= frozenColumn) {
                right = 2 + (cw + (getColumnOffset(endCol) - scrollX));
                // When the selection spans both panes and its scrolled right end has moved under
                // the frozen columns, the edge is pinned at the frozen boundary and the width
                // shrinks: edge 120, right 100 and endW 50 give endW 30 with right 120.
                if (right < frozenEdgeX && this.selection.minCol < frozenColumn) {
                    endW += right - frozenEdgeX;
                    right = frozenEdgeX;
                    if (endW < 0)
                        endW = 0;
                }
            } else
                right = 2 + (cw + getColumnOffset(endCol));

            if (this.selection.maxCol >= frozenColumn && frozenEdgeX > right + endW)
                endW = 0;
            // A selection lying entirely in scrolled columns starts no further left than the
            // frozen edge.
            if (this.selection.minCol >= frozenColumn && frozenEdgeX > left)
                left = frozenEdgeX;

            // vertical
            int frozenEdgeY = 2 + (ch + getRowOffset(frozenRow));

            if (this.selection.minRow >= frozenRow)
                top = 2 + (ch + (getRowOffset(startRow) - scrollY));
            else
                top = 2 + (ch + getRowOffset(startRow));

            if (this.selection.maxRow >= frozenRow) {
                bottom = 2 + (ch + (getRowOffset(endRow) - scrollY));
                if (bottom < frozenEdgeY && this.selection.minRow < frozenRow) {
                    endH += bottom - frozenEdgeY;
                    bottom = frozenEdgeY;
                    if (endH < 0)
                        endH = 0;
                }
            } else
                bottom = 2 + (ch + getRowOffset(endRow));

            if (this.selection.maxRow >= frozenRow && frozenEdgeY > bottom + endH)
                endH = 0;
            if (this.selection.minRow >= frozenRow && frozenEdgeY > top)
                top = frozenEdgeY;
        }

        // Nothing is drawn when the clamped box has no area.
        if (!(top < bottom + endH && left < right + endW))
            return;

        this.scaledPaintStyle.applyTranslucentFill(paint);
        // The fill reaches one pixel further right and down than the outline so it also covers the
        // grid lines.
        canvas.drawRect(left - 1, top - 1, 1 + (right + endW), 1 + (bottom + endH), paint);

        this.scaledPaintStyle.applyTranslucentStroke(paint);
        canvas.drawRect(left - 1, top - 1, right + endW, bottom + endH, paint);
    }

    /**
     * Converts the anchor offsets (1/1024 of a column width, 1/256 of a row
     * height) to pixels.
     */
    private ChartContext scaleAnchor(ChartContext anchor) {
        int fromWidth = getColumnWidth(anchor.fromCol);
        int fromHeight = getRowHeight(anchor.fromRow);
        int toWidth = getColumnWidth(anchor.toCol);
        int toHeight = getRowHeight(anchor.toRow);
        // Column offsets are in 1/1024 of the column width and row offsets in 1/256 of the row
        // height: offset 512 in a 64-pixel column gives 32 pixels, and 128 in a 20-pixel row gives
        // 10.
        int fromX = (int) (fromWidth * (anchor.fromColOffset / 1024.0F));
        int fromY = (int) (fromHeight * (anchor.fromRowOffset / 256.0F));
        int toX = (int) (toWidth * (anchor.toColOffset / 1024.0F));
        int toY = (int) (toHeight * (anchor.toRowOffset / 256.0F));
        // The result reuses ChartContext to carry pixel offsets instead of anchor units.
        return new ChartContext(fromX, fromY, toX, toY, anchor.fromCol, anchor.fromRow, anchor.toCol, anchor.toRow);
    }

    /**
     * Coarse overlap test of a rectangle in sheet pixels plus heading size against the visible
     * cell range; it may report visible for rectangles that are not, but the later clipped draw
     * hides any excess.
     */
    private boolean isRegionVisible(int l, int t, int r, int b, CellRange ce) {
        if (this.sheetData.isFrozen()) {
            int frozenRow = this.sheetData.getFrozenRows();
            int frozenColumn = this.sheetData.getFrozenColumns();
            int ch = getHeadingRowHeightInPixels();
            int cw = computeHeadingWidth(ce);
            int frozenEdge = cw + getColumnOffset(frozenColumn);
            int frozenEdgeY = ch + getRowOffset(frozenRow);
            // touches a frozen area
            if (r < frozenEdge || b < frozenEdgeY || l < frozenEdge || t < frozenEdgeY)
                return true;
        }

        int firstX = getColumnOffset(ce.firstCol);
        int firstY = getRowOffset(ce.firstRow);
        int lastX = getColumnOffset(ce.lastCol);
        int lastY = getRowOffset(ce.lastRow);

        // When both offsets match, for example when the offset arrays are null and both are 0, the
        // range is widened by the view's right or bottom coordinate.
        if (firstX == lastX)
            lastX += getRight();

        if (firstY == lastY)
            lastY += getBottom();

        if (l <= lastX && t <= lastY && r >= firstX && b >= firstY)
            return true;
        return false;
    }

    /**
     * Rebuilds the chart and picture lists from the sheet's shapes. Only chart shapes whose
     * shapeType is 5 are kept, and their order must match the sheet's chart groups because
     * drawCharts pairs them by index.
     */
    private void getChartsAndPictures() {
        this.charts.clear();
        this.pictures.clear();
        final Worksheet sheet = this.sheetData.getSheet();
        final ShapeList shapes = sheet.getShapes();

        if (shapes != null) {
            for (final Object item : shapes.items) {
                final Shape shape = (Shape) item;
                if (shape instanceof ChartShape) {
                    final ChartShape chart = (ChartShape) shape;
                    if (chart.shapeType == 5) {
                        this.charts.add(chart);
                    }
                }
                if (shape instanceof PictureShape) {
                    final PictureShape pictureShape = (PictureShape) shape;
                    this.pictures.add(pictureShape);
                }
            }
        }
    }

    private void drawCharts(Canvas canvas, CellRange ce) {
        Worksheet sheet = this.sheetData.getSheet();

        if (sheet == null) {
            return;
        }

        ArrayList<?> chartGroups = sheet.getCharts();

        if (chartGroups == null || chartGroups.size() == 0)
            return;

        // Chart shape i is drawn with chart group i; the shorter of the two lists sets the count.
        for (int i = 0; i < chartGroups.size() && i < this.charts.size(); i++) {
            ChartShape chartShape = this.charts.get(i);
            ChartContext chartContext = (ChartContext) chartShape.anchor;
            ChartSeriesGroup chart = sheet.getChartGroup(i);
            // The chart group is given the anchor of its shape so the renderer can place it.
            chart.chartContext = chartContext;

            ChartContext c = this.scaleAnchor(chartContext);

            int cw = this.computeHeadingWidth(ce);
            int ch = this.getHeadingRowHeightInPixels();
            // Chart corners in sheet pixels plus the heading size, before any scroll is applied.
            int startX = cw + this.getColumnOffset(c.fromCol) + c.fromColOffset;
            int endX = cw + this.getColumnOffset(c.toCol) + c.toColOffset;
            int startY = ch + this.getRowOffset(c.fromRow) + c.fromRowOffset;
            int endY = ch + this.getRowOffset(c.toRow) + c.toRowOffset;

            if (this.isRegionVisible(startX, startY, endX, endY, ce)) {
                // One shared renderer is reloaded for each chart.
                drawingRenderer.loadCell(this.getWorkBook(), chart, this.getSheetIndex());

                boolean hasFreeze = this.sheetData.isFrozen();
                if (!hasFreeze) {
                    // The clip keeps charts off the headings; the bounds are moved by the scroll
                    // amounts.
                    canvas.clipRect(new Rect(cw, ch, this.getWidth(), this.getHeight()), Region.Op.REPLACE);
                    drawingRenderer.setBounds(new Rect(startX - this.scrollX, startY - this.scrollY, endX - this.scrollX, endY - this.scrollY));
                    drawingRenderer.draw(canvas);
                } else {
                    int frozenRow = this.sheetData.getFrozenRows();
                    int frozenColumn = this.sheetData.getFrozenColumns();
                    int headingHeight = getHeadingRowHeightInPixels();
                    int headingWidth = this.computeHeadingWidth(ce);
                    int frozenEdge = headingWidth + this.getColumnOffset(frozenColumn);
                    int frozenEdgeY = headingHeight + this.getRowOffset(frozenRow);

                    // Top left
                    canvas.clipRect(new Rect(headingWidth, headingHeight, frozenEdge, frozenEdgeY), Region.Op.REPLACE);
                    drawingRenderer.setBounds(new Rect(startX, startY, endX, endY));
                    drawingRenderer.draw(canvas);

                    // top right
                    canvas.clipRect(new Rect(frozenEdge, headingHeight, this.getWidth(), frozenEdgeY), Region.Op.REPLACE);
                    drawingRenderer.setBounds(new Rect(startX - this.scrollX, startY, endX - this.scrollX, endY));
                    drawingRenderer.draw(canvas);

                    // bottom left
                    canvas.clipRect(new Rect(headingWidth, frozenEdgeY, frozenEdge, this.getHeight()), Region.Op.REPLACE);
                    drawingRenderer.setBounds(new Rect(startX, startY - this.scrollY, endX, endY - this.scrollY));
                    drawingRenderer.draw(canvas);

                    // bottom right
                    canvas.clipRect(new Rect(frozenEdge, frozenEdgeY, this.getWidth(), this.getHeight()), Region.Op.REPLACE);
                    drawingRenderer.setBounds(new Rect(startX - this.scrollX, startY - this.scrollY, endX - this.scrollX, endY - this.scrollY));
                    drawingRenderer.draw(canvas);
                    canvas.clipRect(this.visibleRect, Region.Op.REPLACE);
                }
            }
        }
    }

    /**
     * Draws each picture whose anchor area may be visible. Bitmaps are decoded from the stored
     * bytes on every draw, scaled to the anchor area, and placed like charts, with four passes
     * when the sheet has frozen panes.
     */
    private void drawPictures(Canvas canvas, Paint paint, CellRange ce) {
        if (this.pictures.size() == 0)
            return;

        for (int i = 0; i < this.pictures.size(); i++) {
            PictureShape pictureShape = this.pictures.get(i);
            ChartContext chartContext = (ChartContext) pictureShape.anchor;
            PictureData pictureData = pictureShape.getPictureData();

            ChartContext c = this.scaleAnchor(chartContext);

            int cw = this.computeHeadingWidth(ce);
            int ch = this.getHeadingRowHeightInPixels();
            float startX = cw + this.getColumnOffset(c.fromCol) + c.fromColOffset;
            float endX = cw + this.getColumnOffset(c.toCol) + c.toColOffset;
            float startY = ch + this.getRowOffset(c.fromRow) + c.fromRowOffset;
            float endY = ch + this.getRowOffset(c.toRow) + c.toRowOffset;

            if (this.isRegionVisible((int) startX, (int) startY, (int) endX, (int) endY, ce)) {
                Bitmap bitmap = null;
                byte[] source = pictureData.source.getBytes();
                ByteArrayInputStream bis = new ByteArrayInputStream(source);

                switch (pictureData.getFormat()) {
                // metafile formats
                case 2:
                case 3:
                    try {
                        MetafileDecoder decoder = new MetafileDecoder(bis);
                        Rect bounds = decoder.getBounds();

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A fresh BitmapFactory.Options has inJustDecodeBounds false and
                        // inSampleSize 0, so the metafile is always rendered at its own bounds,
                        // unscaled; empty bounds leave the Options' default size.
                        if (bounds.width() != 0 && bounds.height() != 0 || options.inJustDecodeBounds) {
                            options.outWidth = bounds.width();
                            options.outHeight = bounds.height();
                        }

                        if (!options.inJustDecodeBounds) {
                            int width = options.outWidth;
                            int height = options.outHeight;
                            if (options.inSampleSize > 1) {
                                width /= options.inSampleSize;
                                height /= options.inSampleSize;
                            }
                            bitmap = decoder.decode(width, height,
                                    new DecodeOptions(options, context.getResources().getDisplayMetrics().ydpi));
                        }
                    } catch (Exception e) {
                        // undecodable metafile: the picture is skipped
                    }
                    break;
                default:
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    bitmap = BitmapFactory.decodeByteArray(source, 0, source.length, options);
                    break;
                }

                if (bitmap != null) {
                    Bitmap scaled = null;
                    // Pictures whose anchor area is less than one pixel wide or high are not
                    // drawn.
                    if ((int) (endY - startY) != 0 && (int) (endX - startX) != 0)
                        scaled = Bitmap.createScaledBitmap(bitmap, (int) (endX - startX), (int) (endY - startY), true);

                    boolean hasFreeze = this.sheetData.isFrozen();

                    if (scaled != null) {
                        if (!hasFreeze) {
                            // This clip carries no REPLACE, so it narrows the body clip set by
                            // onDraw.
                            canvas.clipRect(new Rect(this.computeHeadingWidth(ce), this.getHeadingRowHeightInPixels(), this.getWidth(), this.getHeight()));
                            canvas.drawBitmap(scaled, startX - this.scrollX, startY - this.scrollY, paint);
                        } else {
                            int frozenRow = this.sheetData.getFrozenRows();
                            int frozenColumn = this.sheetData.getFrozenColumns();
                            int headingHeight = getHeadingRowHeightInPixels();
                            int headingWidth = this.computeHeadingWidth(ce);
                            int edgeX = headingWidth + this.getColumnOffset(frozenColumn);
                            int edgeY = headingHeight + this.getRowOffset(frozenRow);

                            // Top left
                            canvas.clipRect(new Rect(headingWidth, headingHeight, edgeX, edgeY));
                            canvas.drawBitmap(scaled, startX, startY, paint);

                            // top right
                            canvas.clipRect(new Rect(edgeX, headingHeight, this.getWidth(), edgeY), Region.Op.REPLACE);
                            canvas.drawBitmap(scaled, startX - this.scrollX, startY, paint);

                            // bottom left
                            canvas.clipRect(new Rect(headingWidth, edgeY, edgeX, this.getHeight()), Region.Op.REPLACE);
                            canvas.drawBitmap(scaled, startX, startY - this.scrollY, paint);

                            // bottom right
                            canvas.clipRect(new Rect(edgeX, edgeY, this.getWidth(), this.getHeight()), Region.Op.REPLACE);
                            canvas.drawBitmap(scaled, startX - this.scrollX, startY - this.scrollY, paint);
                            canvas.clipRect(this.visibleRect, Region.Op.REPLACE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the column under sheet pixel x by adding widths from column 0 until x is passed:
     * with 64-pixel columns (65 with the grid line), x 100 stops at 130 and returns column 1, and
     * x 0 returns column 0. With frozen columns, an x inside them returns the first scrolled
     * column.
     */
    private int findColumnAtPixel(int x) {
        int x1 = 0;
        int col1 = 0;

        if (this.sheetData.isFrozen()) {
            int frozenCol = this.sheetData.getFrozenColumns();
            for (; col1 < frozenCol; col1++) {
                x1 += 1 + getColumnWidth(col1);
            }

            if (x1 < x) {
                while (x1 < x) {
                    x1 += 1 + getColumnWidth(col1);
                    col1++;
                }
                if (col1 != 0)
                    col1--;
                return col1;
            }
            return frozenCol;
        }

        while (x1 < x) {
            x1 += 1 + getColumnWidth(col1);
            col1++;
        }
        if (col1 != 0)
            col1--;
        return col1;
    }

    /**
     * Finds the column at the given pixel and, while no column is being
     * resized, remembers a column border close to it.
     */
    private int findColumnNearPixel(int x) {
        int col1 = 0;
        int x1 = 0;

        if (this.sheetData.isFrozen()) {
            int frozenCol = this.sheetData.getFrozenColumns();
            while (col1 < frozenCol) {
                x1 += 1 + getColumnWidth(col1);

                // A border counts as near when it is within 30 pixels and within half the
                // neighbouring column's width on that side; a touch exactly on the line records
                // nothing. Only the first match is kept, since resizeColumn leaves -1 at once.
                if (x - x1 > 0 && Math.abs(x - x1) <= getColumnWidth(col1 + 1) / 2 && Math.abs(x - x1) <= 30 && this.resizeColumn == -1
                        || x - x1 < 0 && Math.abs(x - x1) <= getColumnWidth(col1) / 2 && Math.abs(x - x1) <= 30 && this.resizeColumn == -1) {
                    this.resizeOffset = x - x1;
                    this.resizeColumn = col1;
                }

                col1++;
                if (x1 >= x)
                    break;
            }

            int x2 = x + this.scrollX;
            while (x1 < x2) {
                x1 += 1 + getColumnWidth(col1);

                if (x2 - x1 > 0 && Math.abs(x2 - x1) <= getColumnWidth(col1 + 1) / 2 && Math.abs(x2 - x1) <= 30 && this.resizeColumn == -1
                        || x2 - x1 < 0 && Math.abs(x2 - x1) <= getColumnWidth(col1) / 2 && Math.abs(x2 - x1) <= 30 && this.resizeColumn == -1) {
                    this.resizeOffset = x2 - x1;
                    this.resizeColumn = col1;
                }

                col1++;
            }

            if (col1 != 0)
                return col1 - 1;
            return 0;
        }

        int x2 = x + this.scrollX;
        do {
            x1 += 1 + getColumnWidth(col1);

            // Example with 64-pixel columns and x2 135: at column 1 the border is at 130, 5 pixels
            // to the left, so resizeColumn becomes 1 with offset 5; the walk ends at 195 and
            // returns column 2, which holds x2.
            if (x2 - x1 > 0 && Math.abs(x2 - x1) <= getColumnWidth(col1 + 1) / 2 && Math.abs(x2 - x1) <= 30 && this.resizeColumn == -1
                    || x2 - x1 < 0 && Math.abs(x2 - x1) <= getColumnWidth(col1) / 2 && Math.abs(x2 - x1) <= 30 && this.resizeColumn == -1) {
                this.resizeOffset = x2 - x1;
                this.resizeColumn = col1;
            }

            col1++;
        } while (x1 < x2);

        if (col1 != 0)
            return col1 - 1;
        return 0;
    }

    /**
     * Row counterpart of findColumnAtPixel that uses searchRowOffset when the row cache exists, so
     * long sheets need no walk from row 0.
     */
    private int findRowAtPixel(int y) {
        int y1 = 0;
        int row1 = 0;

        if (this.sheetData.isFrozen()) {
            int frozenRow = this.sheetData.getFrozenRows();
            if (this.rowOffsets == null) {
                for (; row1 < frozenRow; row1++) {
                    y1 += 1 + getRowHeight(row1);
                }
            } else
                y1 = getRowOffset(frozenRow);

            if (y1 < y) {
                if (this.rowOffsets == null) {
                    while (y1 < y) {
                        y1 += 1 + getRowHeight(row1);
                        row1++;
                    }
                    return row1;
                }
                row1 = searchRowOffset(y);
            }
        } else {
            if (this.rowOffsets == null) {
                while (y1 < y) {
                    y1 += 1 + getRowHeight(row1);
                    row1++;
                }
                if (row1 != 0)
                    row1--;
                return row1;
            }
            row1 = searchRowOffset(y);
        }

        return row1;
    }

    /**
     * Finds the row at the given pixel and, while no row is being resized,
     * remembers a row border close to it.
     */
    private int findRowNearPixel(int y) {
        int y1 = 0;
        int row1 = 0;

        if (this.sheetData.isFrozen()) {
            int frozenRow = this.sheetData.getFrozenRows();

            while (row1 < frozenRow) {
                y1 += 1 + getRowHeight(row1);

                if (y - y1 > 0 && Math.abs(y - y1) <= getRowHeight(row1 + 1) / 2 && Math.abs(y - y1) <= 30 && this.resizeRow == -1
                        || y - y1 < 0 && Math.abs(y - y1) <= getRowHeight(row1) / 2 && Math.abs(y - y1) <= 30 && this.resizeRow == -1) {
                    this.resizeOffset = y - y1;
                    this.resizeRow = row1;
                }
                row1++;
                if (y1 >= y)
                    break;
            }

            int y2 = y + this.scrollY;

            while (y1 < y2) {
                y1 += 1 + getRowHeight(row1);

                if (y2 - y1 > 0 && Math.abs(y2 - y1) <= getRowHeight(row1 + 1) / 2 && Math.abs(y2 - y1) <= 30 && this.resizeRow == -1
                        || y2 - y1 < 0 && Math.abs(y2 - y1) <= getRowHeight(row1) / 2 && Math.abs(y2 - y1) <= 30 && this.resizeRow == -1) {
                    this.resizeOffset = y2 - y1;
                    this.resizeRow = row1;
                }

                row1++;
            }

            if (row1 != 0)
                return row1 - 1;
            return 0;
        }

        int y2 = y + this.scrollY;
        do {
            y1 += 1 + getRowHeight(row1);

            if (y2 - y1 > 0 && Math.abs(y2 - y1) <= getRowHeight(row1 + 1) / 2 && Math.abs(y2 - y1) <= 30 && this.resizeRow == -1
                    || y2 - y1 < 0 && Math.abs(y2 - y1) <= getRowHeight(row1) / 2 && Math.abs(y2 - y1) <= 30 && this.resizeRow == -1) {
                this.resizeOffset = y2 - y1;
                this.resizeRow = row1;
            }
            row1++;
        } while (y1 < y2);

        if (row1 != 0)
            return row1 - 1;
        return 0;
    }

    /**
     * The four helpers below turn a sheet-pixel rectangle into the first and last visible column
     * and row.
     */
    private int firstColumnOf(Rect cr) {
        return findColumnAtPixel(cr.left);
    }

    private int firstRowOf(Rect cr) {
        return findRowAtPixel(cr.top);
    }

    private int lastColumnOf(Rect cr) {
        return findColumnAtPixel(cr.right);
    }

    private int lastRowOf(Rect cr) {
        return findRowAtPixel(cr.bottom);
    }

    public Worksheet getActiveSheet() {
        return this.sheetData.getSheet();
    }

    /**
     * Returns the workbook's index for the shown sheet, or 0 when no workbook is set.
     */
    public int getActiveSheetIdx() {
        int index = 0;
        if (this.workBook != null) {
            index = this.workBook.indexOf((SheetRef) this.sheetData.getSheet());
        }
        return index;
    }

    public final Cell getCell(int row, int column) {
        return this.sheetData.getCell(row, column);
    }

    /**
     * Builds column letters in bijective base 26: 27 gives "AB" and 26 gives "AA", because the -1
     * after each division shifts to the next letter group.
     */
    private static String columnLabel(int column) {
        if (column >= 26) {
            StringBuilder sb = new StringBuilder();
            for (; column >= 0; column = -1 + column / 26) {
                sb.insert(0, (char) ('A' + column % 26));
            }
            return sb.toString();
        }
        return Character.toString((char) (column + 'A'));
    }

    /**
     * View x of a column's left edge; columns inside the frozen area are not shifted by scrollX.
     */
    public final int columnToX(int c) {
        int xp = getColumnOffset(c);
        int frozenColumn = this.sheetData.isFrozen() ? this.sheetData.getFrozenColumns() : -1;

        int xo = this.scrollX + this.scrollOffsetX;
        int yo = this.scrollY + this.scrollOffsetY;

        Rect cr = new Rect(xo, yo, xo + getWidth(), yo + getHeight());

        // The heading width depends on the visible rows, so the visible range is worked out here
        // as onDraw does.
        int cw = computeHeadingWidth(new CellRange(firstColumnOf(cr), firstRowOf(cr), lastColumnOf(cr), lastRowOf(cr)));

        if (frozenColumn <= c)
            xp += 2 + (cw - this.scrollX);
        else
            xp += cw + 2;

        return xp;
    }

    /**
     * Width in pixels, taken from the gap between cached offsets minus the grid pixel. For the
     * last two cached columns and past the cache it is computed from the model; a negative column
     * gives 0 when the cache exists.
     */
    public final int getColumnWidth(int column) {
        int px = 0;
        if (this.columnOffsets != null) {
            if (column >= 0) {
                if (column < this.columnOffsets.length - 2) {
                    px = this.columnOffsets[column + 1] - this.columnOffsets[column] - 1;
                } else {
                    px = (128 + this.sheetData.getColumnWidth(column, true) * getDefaultCharWidthInPixels()) / 256;
                }
            }
        } else
            px = (128 + this.sheetData.getColumnWidth(column, true) * getDefaultCharWidthInPixels()) / 256;
        return px;
    }

    /**
     * Sheet-pixel left edge of a column. MAX_VALUE, negative columns or a missing cache give 0;
     * past the cache it continues from the last cached entry, adding each further column's width
     * plus one.
     */
    private int getColumnOffset(int column) {
        int x = 0;
        if (column != Integer.MAX_VALUE && this.columnOffsets != null && column >= 0) {
            if (column >= this.columnOffsets.length) {
                x = this.columnOffsets[this.columnOffsets.length - 1];
                for (int c = this.columnOffsets.length; c < column; c++)
                    x += 1 + getColumnWidth(c);
                return x;
            }
            x = this.columnOffsets[column];
        }
        return x;
    }

    /**
     * Text of the selected range as rendered by the model at the current metrics.
     */
    public CharSequence getCopyText() {
        return this.sheetData.renderRange(this.selection, this.scaledPaintStyle, this.scaledMetrics);
    }

    /**
     * Text of the active cell as shown for editing: formulas as "=" plus the formula, booleans as
     * "true" or "false", errors through FormatUtil, and empty text for blank or missing cells.
     */
    private String getCellText(boolean forEdit) {
        int row = this.selection.anchorRow;
        int column = this.selection.anchorCol;
        boolean showFormula = true;
        boolean useFormulaResult = false;
        Cell cell = sheetData.getCell(row, column);
        String text;
        if (cell != null) {
            int type = cell.getType();
            // useFormulaResult is fixed to false, so formula cells always go through the formula
            // branch.
            if (type == 2 && useFormulaResult)
                type = cell.getFormulaResultType();
            // 0 number, 1 string, 2 formula, 3 blank, 4 boolean, 5 error
            switch (type) {
            case 0: {
                CellFormatter formatter = new CellFormatter();
                // Numbers go through CellFormatter, formatRaw or format depending on
                // CellTypes.isPlainText.
                if (!CellTypes.isPlainText(cell)) {
                    text = formatter.formatRaw(cell);
                    break;
                }
                text = formatter.format(cell);
                break;
            }
            case 1:
                text = cell.getStringValue().toString();
                break;
            case 2:
                if (showFormula) {
                    text = "=" + cell.getFormulaText();
                    break;
                }
                text = "=" + cell.getFormulaText();
                break;
            case 3:
                text = "";
                break;
            case 4:
                text = !cell.getBooleanValue() ? "false" : "true";
                break;
            case 5:
                text = FormatUtil.getErrorText(cell.getErrorValue());
                break;
            default:
                text = "";
                break;
            }
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Measures the digit "0" with the zoomed text paint; resetCaches clears the value so it is
     * measured again after a zoom change.
     */
    private int getDefaultCharWidthInPixels() {
        if (this.charWidthCache == -1) {
            Paint textPaint = new Paint();
            this.scaledPaintStyle.applyText(textPaint);
            this.charWidthCache = (int) (0.5 + textPaint.measureText("0"));
        }
        return this.charWidthCache;
    }

    public int getFreezeCol() {
        int frozenCol = !this.sheetData.isFrozen() ? 0 : this.sheetData.getFrozenColumns();
        return frozenCol;
    }

    public int getFreezeRow() {
        int frozenRow = !this.sheetData.isFrozen() ? 0 : this.sheetData.getFrozenRows();
        return frozenRow;
    }

    /**
     * Width of the row heading, wide enough for the largest visible row number.
     */
    private int computeHeadingWidth(CellRange ce) {
        if (ce.lastRow >= 100) {
            if (ce.lastRow >= 1000) {
                if (ce.lastRow >= 10000)
                    this.headingColumnWidth = 5 * getDefaultCharWidthInPixels();
                else
                    this.headingColumnWidth = getDefaultCharWidthInPixels() << 2;
            } else {
                this.headingColumnWidth = 3 * getDefaultCharWidthInPixels();
            }
        } else {
            this.headingColumnWidth = getDefaultCharWidthInPixels() << 1;
        }
        return 5 + this.headingColumnWidth;
    }

    private int getHeadingRowHeightInPixels() {
        if (this.headingRowHeight == -1) {
            Paint textPaint = new Paint();
            this.scaledPaintStyle.applyText(textPaint);
            Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
            // The height covers the full glyph extent from the font's top to its bottom.
            this.headingRowHeight = metrics.bottom - metrics.top;
        }
        return this.headingRowHeight;
    }

    /**
     * These return the values from the most recent measurement, so they can be read without a
     * visible range, as in touch handling.
     */
    private int getLastHeadingColumnWidth() {
        return this.headingColumnWidth;
    }

    private int getLastHeadingRowHeight() {
        return this.headingRowHeight;
    }

    /**
     * Every used column is summed; on a pass where horizontalScrollCache is -1, the cache
     * stores the total less two thirds of the view width. The range adds the columns after the
     * used ones up to index 255, each as wide as the first unused column, and subtracts the view
     * width. Example: 10 used columns of 64 px give 650; 246 more at 65 px add 15990. When the
     * cache is already set, it is kept.
     */
    @Override
    public int getMaxScrollX() {
        int pos = 0;
        int count = this.sheetData.getColumnCount();

        for (int i = 0; i < count; i++) {
            pos += 1 + getColumnWidth(i);
        }

        if (this.horizontalScrollCache == -1) {
            if (pos >= getWidth())
                this.horizontalScrollCache = pos - (getWidth() << 1) / 3;
            else
                this.horizontalScrollCache = 0;
        }

        this.scrollRangeX = pos + (1 + (255 - count)) * (1 + getColumnWidth(count)) - getWidth();
        return this.scrollRangeX;
    }

    @Override
    public int getMaxScrollY() {
        // Sums every used row; on a pass where verticalScrollCache is -1 it stores the total less
        // two thirds of the view height. The range then adds the rows from the first unused one up
        // to index 65535, each as tall as that first unused row, and subtracts the view height.
        int pos = 0;
        int count = this.sheetData.getRowCount();

        for (int r = 0; r < count; r++) {
            pos += 1 + getRowHeight(r);
        }

        if (this.verticalScrollCache == -1) {
            if (pos >= getHeight())
                this.verticalScrollCache = pos - (getHeight() << 1) / 3;
            else
                this.verticalScrollCache = 0;
        }

        this.scrollRangeY = pos + (1 + (65535 - count)) * (1 + getRowHeight(count)) - getHeight();
        return this.scrollRangeY;
    }

    /**
     * Row counterpart of getColumnWidth: cached gap minus one, or the model height converted by
     * snapToPixels for the last two cached rows and beyond; a negative row gives 0 while the cache
     * exists.
     */
    public final int getRowHeight(int row) {
        int px;
        if (this.rowOffsets != null) {
            if (row >= 0) {
                if (row < this.rowOffsets.length - 2)
                    px = this.rowOffsets[row + 1] - this.rowOffsets[row] - 1;
                else
                    px = this.scaledMetrics.snapToPixels(this.sheetData.getRowHeight(row, true));
            } else
                px = 0;
        } else
            px = this.scaledMetrics.snapToPixels(this.sheetData.getRowHeight(row, true));

        return px;
    }

    /**
     * Always reads the model, bypassing the cache, which is why computeRowOffsets and
     * searchRowOffset use it.
     */
    private int computeRowHeight(int row) {
        return this.scaledMetrics.snapToPixels(this.sheetData.getRowHeight(row, true));
    }

    /**
     * View y of a row's top edge; rows inside the frozen area are not shifted by scrollY.
     */
    public final int rowToY(int row) {
        int yp = getRowOffset(row);
        int frozenRow = this.sheetData.isFrozen() ? this.sheetData.getFrozenRows() : -1;
        int ch = getHeadingRowHeightInPixels();

        if (frozenRow <= row)
            yp += ch + 2 - this.scrollY;
        else
            yp += ch + 2;

        return yp;
    }

    /**
     * Row counterpart of getColumnOffset: cached value, 0 for MAX_VALUE, negative rows or a
     * missing cache, and a walk from the last cached entry beyond it.
     */
    private int getRowOffset(int row) {
        int y = 0;
        if (row < Integer.MAX_VALUE && this.rowOffsets != null && row >= 0) {
            if (row >= this.rowOffsets.length) {
                y = this.rowOffsets[this.rowOffsets.length - 1];
                for (int r = this.rowOffsets.length; r < row; r++)
                    y += 1 + getRowHeight(r);
                return y;
            }
            y = this.rowOffsets[row];
        }

        return y;
    }

    public RangeBounds getSelection() {
        return this.selection;
    }

    public CellStyle getSelectionStyle() {
        // for a single cell use its style, otherwise the default style
        if (this.selection.minCol == this.selection.maxCol && this.selection.minRow == this.selection.maxRow) {
            int row = this.selection.minRow;
            int column = this.selection.minCol;
            if (this.sheetData != null && row >= 0 && column >= 0 && column < 255 && row < 65535) {
                Cell cell = this.sheetData.getCell(this.selection.minRow, this.selection.minCol);
                if (cell != null)
                    return cell.getCellStyle();
                return this.workBook.getStyle(Workbook.getDefaultStyle());
            }
        }
        return this.workBook.getStyle(Workbook.getDefaultStyle());
    }

    public Worksheet getSheet() {
        return this.sheetData.getSheet();
    }

    private void refreshCellInfo() {
        Cell firstCell = this.sheetData.getCell(this.selection.minRow, this.selection.minCol);
        CellNote note;
        if (firstCell != null && (note = firstCell.getNote()) != null) {
            CellNoteDetails details = (CellNoteDetails) note;
            if (details.text != null) {
                details.text.toString();
            }
        }
    }

    public final boolean hasFreezePanes() {
        return this.sheetData.isFrozen();
    }

    /**
     * -1 makes each cached measurement be taken again on its next use.
     */
    private void resetCaches() {
        this.charWidthCache = -1;
        this.headingRowHeight = -1;
        this.horizontalScrollCache = -1;
        this.verticalScrollCache = -1;
    }

    /**
     * Also clears the model's own cache; the zoom methods call this before rebuilding the offsets.
     */
    private void resetLayout() {
        resetCaches();
        sheetData.clearCache();
    }

    /**
     * Scrolls so that the selection and its anchor cell are visible.
     */
    private boolean ensureSelectionVisible(int iviewportHeight, int iviewportWidth) {
        if (this.sheetData == null)
            return false;

        final boolean selectionDirty;
        {
            boolean dirty = false;

            // top left selection point
            int selMinY = getRowOffset(this.selection.minRow) - this.scrollOffsetY;
            int selMinX = getColumnOffset(this.selection.minCol) - this.scrollOffsetX;

            // bottom right selection point
            int selMaxY = getRowOffset(this.selection.maxRow) - this.scrollOffsetY;
            int selMaxX = getColumnOffset(this.selection.maxCol) - this.scrollOffsetX;

            int h = getRowHeight(this.selection.maxRow);
            int w = getColumnWidth(this.selection.maxCol);

            int frozenEdgeY = 0;
            int frozenEdgeX = 0;
            // Frozen edges count only for ends that lie in scrolled rows or columns; the scroll
            // target is then set so those ends land just past the frozen strip.
            if (this.sheetData.isFrozen()) {
                int frozenColumn = this.sheetData.getFrozenColumns();
                int frozenRow = this.sheetData.getFrozenRows();

                if (this.selection.maxCol >= frozenColumn)
                    frozenEdgeX = getColumnOffset(frozenColumn) - this.scrollOffsetX;
                if (this.selection.maxRow >= frozenRow)
                    frozenEdgeY = getRowOffset(frozenRow) - this.scrollOffsetY;
            }

            // check if bottom out of view
            if (selMaxY + h > iviewportHeight + this.scrollY - getHeadingRowHeightInPixels() - 3) {
                this.scrollY = 3 + (selMaxY + h - iviewportHeight + getHeadingRowHeightInPixels());
                dirty = true;
            }

            // check if top out of view
            if (selMinY < frozenEdgeY + this.scrollY) {
                this.scrollY = selMinY - frozenEdgeY;
                dirty = true;
            }

            // check if right out of view
            if (selMaxX + w > iviewportWidth + this.scrollX - getLastHeadingColumnWidth() - 3) {
                this.scrollX = 3 + (selMaxX + w - iviewportWidth + getLastHeadingColumnWidth());
                dirty = true;
            }

            // check if left out of view
            if (selMinX < frozenEdgeX + this.scrollX) {
                this.scrollX = selMinX - frozenEdgeX;
                dirty = true;
            }
            selectionDirty = dirty;
        }

        final boolean anchorDirty;
        {
            boolean dirty = false;
            int anchorRow = this.selection.anchorRow;
            int anchorCol = this.selection.anchorCol;

            // top left anchor point
            int anchorY = getRowOffset(anchorRow) - this.scrollOffsetY;
            int anchorX = getColumnOffset(anchorCol) - this.scrollOffsetX;

            int anchorH = getRowHeight(anchorRow);
            int anchorW = getColumnWidth(anchorCol);

            int frozenEdgeY = 0;
            int frozenEdgeX = 0;
            if (this.sheetData.isFrozen()) {
                int frozenColumn = this.sheetData.getFrozenColumns();
                int frozenRow = this.sheetData.getFrozenRows();

                if (anchorCol >= frozenColumn)
                    frozenEdgeX = getColumnOffset(frozenColumn) - this.scrollOffsetX;
                if (anchorRow >= frozenRow)
                    frozenEdgeY = getRowOffset(frozenRow) - this.scrollOffsetY;
            }

            // check if bottom out of view
            if (anchorY + anchorH > this.scrollY + getHeight() - getLastHeadingRowHeight() - 3) {
                this.scrollY = 3 + (anchorY + anchorH - getHeight() + getLastHeadingRowHeight());
                dirty = true;
            }

            // check if top out of view
            if (anchorY < frozenEdgeY + this.scrollY) {
                this.scrollY = anchorY - frozenEdgeY;
                dirty = true;
            }

            // check if right out of view
            if (anchorX + anchorW > this.scrollX + getWidth() - getLastHeadingColumnWidth() - 3) {
                this.scrollX = 3 + (anchorX + anchorW - getWidth() + getLastHeadingColumnWidth());
                dirty = true;
            }

            // check if left out of view
            if (anchorX < frozenEdgeX + this.scrollX) {
                this.scrollX = anchorX - frozenEdgeX;
                dirty = true;
            }

            anchorDirty = dirty;
        }

        if (anchorDirty) {
            clampScroll();
            invalidate();
        }

        final boolean result = selectionDirty | anchorDirty;
        if (result) {
            clampScroll();
            invalidate();
        }

        return result;
    }

    /**
     * Moves the active cell by visible rows and columns. With extend, selection mode is flipped
     * just for this call, so Shift plus an arrow extends the range from the stored anchor without
     * leaving the mode on.
     */
    private boolean moveSelection(int cols, int rows, boolean extend) {
        if (extend)
            this.selectionMode = !this.selectionMode;

        // Movement starts from the active cell, not the selection's corner.
        selectCell(findVisibleCell(this.selection.anchorRow, rows, true), findVisibleCell(this.selection.anchorCol, cols, false));
        if (!ensureSelectionVisible(getHeight(), getWidth()))
            invalidate();

        if (extend)
            this.selectionMode = !this.selectionMode;

        refreshCellInfo();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sheet-pixel rectangle of the view, including the frozen-pane offset, used to find the
        // visible cells.
        int x = scrollX + scrollOffsetX;
        int y = scrollY + scrollOffsetY;
        Rect cr = new Rect(x, y, x + getWidth(), y + getHeight());

        int row = firstRowOf(cr);
        int lastRow = lastRowOf(cr);
        int column = firstColumnOf(cr);
        int lastColumn = lastColumnOf(cr);

        CellRange ce = new CellRange(column, row, lastColumn, lastRow);

        // Padding is refreshed for the heading width of this frame's visible rows.
        updatePadding(ce);

        Paint paint = new Paint();

        this.scaledPaintStyle.applyWhiteFill(paint);

        // Shifted back to view coordinates; it becomes visibleRect, the clip later steps restore.
        cr.offset(-x, -y);
        this.visibleRect.set(cr);

        canvas.clipRect(cr);
        canvas.drawRect(cr, paint);

        // Layer order matters: grid lines, then cell overlays, then cell contents, then the
        // selection box, so text sits over fills and the box over text.
        this.drawGridLines(canvas, paint, ce);

        this.drawFrozenRegion(canvas, paint, ce);
        this.drawCells(canvas, paint, ce);

        this.drawSelectionBorder(canvas, paint, ce);

        // Headings come after the body so scrolled cells never cover them.
        if (this.headingVisible)
            this.drawHeaders(canvas, paint, ce);

        // Charts and pictures are clipped to the body so they cannot cover the headings.
        canvas.clipRect(new Rect(computeHeadingWidth(ce), getHeadingRowHeightInPixels(), getWidth(), getHeight()), Region.Op.REPLACE);

        this.drawCharts(canvas, ce);
        this.drawPictures(canvas, paint, ce);

        // line following a row or column being resized
        if (this.resizeRow >= 0) {
            this.scaledPaintStyle.applyGrayStroke(paint);
            int width = this.getWidth();
            canvas.drawLine(0, this.touchDownY - 1, width, this.touchDownY - 1, paint);
        }
        if (this.resizeColumn >= 0) {
            this.scaledPaintStyle.applyGrayStroke(paint);
            int height = this.getHeight();
            canvas.drawLine(this.touchDownX - 1, 0, this.touchDownX - 1, height, paint);
        }

        // Freeze lines go after charts and pictures so they stay visible over them.
        drawFreezeLines(canvas, paint, ce);

        // Watermark text for an unlicensed view: three lines near the top-left of the body that
        // scroll with the sheet vertically, and a translucent line near the centre of the view.
        if (!licensed) {
            Paint textPaint = new Paint();
            textPaint.setColor(Color.RED);
            textPaint.setTextSize(18);
            textPaint.setAntiAlias(true);
            int x1 = this.computeHeadingWidth(ce);
            int y1 = this.getHeadingRowHeightInPixels() - this.scrollY + 21;
            canvas.drawText(Watermark.instance.getFirstLine(), x1, y1, textPaint);
            canvas.drawText(Watermark.instance.getSecondLine(), x1, y1 + 20, textPaint);
            canvas.drawText(Watermark.instance.getThirdLine(), x1, y1 + 40, textPaint);

            int centerX = this.getWidth() / 2 - 100;
            int centerY = this.getHeight() / 2;
            textPaint.setColor(Color.RED);
            textPaint.setTextSize(36);
            textPaint.setAlpha(120);
            canvas.drawText(Watermark.instance.getCenterText(), centerX, centerY, textPaint);
        }

        // Corner text is drawn at the bottom of the view whenever the trademark value is non-zero.
        if (LicenseManager.INSTANCE.getTrademark() != 0L) {
            Paint paint1 = new Paint();
            paint1.setTextSize(18);
            paint1.setColor(Color.BLACK);
            paint1.setAntiAlias(true);
            int width = getWidth() - 250;
            int height = getHeight();
            canvas.drawText(Watermark.getCornerText(), width, height, paint1);
        }

        lastRegion = ce;
        lastRect = cr;
    }

    /**
     * Returns {last row, last column} of the sheet, raised to the furthest row and column any
     * picture or chart anchor reaches.
     */
    public final int[] getContentExtent(boolean includeFloats) {
        final Worksheet sheet = this.sheetData.getSheet();
        final int[] content = new int[] { sheet.getLastRow(), sheet.getLastColumn() };
        for (final PictureShape pic : this.pictures) {
            final ChartContext anchor = (ChartContext) pic.anchor;
            content[0] = Math.max(anchor.toRow, content[0]);
            content[1] = Math.max(anchor.toCol, content[1]);
        }

        for (final ChartShape chart : this.charts) {
            final ChartContext anchor = (ChartContext) chart.anchor;
            content[0] = Math.max(anchor.toRow, content[0]);
            content[1] = Math.max(anchor.toCol, content[1]);
        }

        return content;
    }

    /**
     * Returns the model's isBlank result for the cell.
     */
    public final boolean hasCellAt(int row, int column) {
        return sheetData.isBlank(row, column);
    }

    /**
     * Draws the block from start to end rows and columns at the base metrics onto g, moved so the
     * start cell's corner sits at the origin, then the pictures and charts that are not rejected
     * as off the canvas.
     */
    public final void drawCellRange(final Canvas g, int startRow, int startColumn, int endRow, int endColumn) {
        Paint paint = new Paint();

        // Fresh offset arrays at the base metrics, so this output does not depend on the current
        // zoom or the on-screen cache.
        final int[] rows = this.buildRowOffsets();
        final int[] cols = this.buildColumnOffsets();

        g.translate(-this.columnPixelOffset(startColumn, cols), -this.rowPixelOffset(startRow, rows));

        for (int row = startRow; row <= endRow; ++row) {
            final Row rowx = this.sheetData.getRow(row);
            for (int column = startColumn; column <= endColumn; ++column) {
                final Cell c = this.sheetData.getCell(row, column);

                if (c == null) {
                    continue;
                }

                final CellRange merged = c.getMergedRegion();

                Rect borderRect = new Rect();
                if (merged == null) {
                    borderRect.set(this.columnPixelOffset(column, cols), this.rowPixelOffset(row, rows), this.columnPixelOffset(column + 1, cols),
                            this.rowPixelOffset(row + 1, rows));
                } else {
                    // merged regions are drawn once, from their first cell
                    if (merged.firstRow != row || merged.firstCol != column) {
                        continue;
                    }
                    borderRect.set(this.columnPixelOffset(merged.firstCol, cols), this.rowPixelOffset(merged.firstRow, rows),
                            this.columnPixelOffset(merged.lastCol + 1, cols), this.rowPixelOffset(merged.lastRow + 1, rows));
                }

                final CellContent renderer = this.sheetData.getCellContent(rowx, row, column, this.basePaintStyle, this.baseMetrics);

                // Every renderer paints its overlay first; the type checks below then draw the
                // content.
                renderer.drawOverlay(g, borderRect);

                if (renderer instanceof CellShapeDrawable) {
                    final CellShapeDrawable ss = (CellShapeDrawable) renderer;
                    // Shape content may spread over blank cells to the right, clipped at the first
                    // non-blank one.
                    this.extendRight(borderRect, row, column, cols);
                    g.save();
                    g.clipRect(borderRect);
                    ss.drawCell(g, paint, borderRect, this);
                    g.restore();
                } else if (renderer instanceof CellTextDrawable) {
                    final CellTextDrawable st = (CellTextDrawable) renderer;
                    st.drawBorders(g, paint, borderRect, this);
                    // Text is laid out in the cell's own rectangle so alignment is unchanged,
                    // while the widened clip lets it overflow.
                    st.layoutText(borderRect);
                    // the text keeps its alignment in its own cell and overflows only into blank
                    // cells to the right
                    Rect clip = new Rect(borderRect);
                    this.extendRight(clip, row, column, cols);
                    g.save();
                    g.clipRect(clip);
                    st.drawLayout(borderRect, g, true);
                    g.restore();
                } else if (renderer instanceof BorderRenderer) {
                    final BorderRenderer bs = (BorderRenderer) renderer;
                    bs.drawCell(g, paint, borderRect, this);
                }
            }
        }

        for (PictureShape pic : this.pictures) {
            Rect rect = this.anchorToRect((ChartContext) pic.anchor, rows, cols);
            // Pictures whose area the canvas can skip entirely are not decoded.
            if (g.quickReject(new RectF(rect), Canvas.EdgeType.BW)) {
                continue; // skip invisible pictures
            }

            Bitmap bufferedImage = null;
            final PictureData pictureData = pic.getPictureData();
            byte[] source = pictureData.source.getBytes();

            ByteArrayInputStream bis = new ByteArrayInputStream(source);

            switch (pictureData.getFormat()) {
            // metafile formats
            case 2:
            case 3:
                try {
                    MetafileDecoder decoder = new MetafileDecoder(bis);
                    Rect bounds = decoder.getBounds();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    if (bounds.width() != 0 && bounds.height() != 0 || options.inJustDecodeBounds) {
                        options.outWidth = bounds.width();
                        options.outHeight = bounds.height();
                    }

                    if (!options.inJustDecodeBounds) {
                        int width = options.outWidth;
                        int height = options.outHeight;
                        if (options.inSampleSize > 1) {
                            width /= options.inSampleSize;
                            height /= options.inSampleSize;
                        }
                        bufferedImage = decoder.decode(width, height,
                                new DecodeOptions(options, context.getResources().getDisplayMetrics().ydpi));
                    }
                } catch (Exception e) {
                    // undecodable metafile: the picture is skipped
                }
                break;
            default:
                BitmapFactory.Options options = new BitmapFactory.Options();
                bufferedImage = BitmapFactory.decodeByteArray(source, 0, source.length, options);
                break;
            }
            if (bufferedImage != null) {
                // The bitmap is scaled into the anchor rectangle by the draw call.
                g.drawBitmap(bufferedImage, null, rect, null);
            }
        }

        final Worksheet sheet = this.sheetData.getSheet();

        List<?> chartGroups = sheet.getCharts();
        if (chartGroups == null) {
            return;
        }

        // Charts pair with chart groups by index, as in drawCharts, and each gets its own
        // renderer.
        for (int i = 0; i < chartGroups.size() && i < this.charts.size(); ++i) {
            final ChartShape chartShape = this.charts.get(i);
            final ChartContext anchor = (ChartContext) chartShape.anchor;

            Rect rect = this.anchorToRect(anchor, rows, cols);
            if (g.quickReject(new RectF(rect), Canvas.EdgeType.BW)) {
                continue; // skip invisible charts
            }

            ChartSeriesGroup chart = sheet.getChartGroup(i);
            chart.chartContext = anchor;

            SheetChartComponent layout = new SheetChartComponent();
            layout.loadCell(this.getWorkBook(), chart, this.getSheetIndex());
            layout.setBounds(rect);
            layout.draw(g);
        }
    }

    /**
     * Anchor to rectangle in the block's pixels: the in-cell offsets are scaled with the on-screen
     * column and row sizes, and the cell positions come from the given arrays.
     */
    private Rect anchorToRect(final ChartContext anchor, final int[] rows, final int[] cols) {
        int fromWidth = getColumnWidth(anchor.fromCol);
        int fromHeight = getRowHeight(anchor.fromRow);
        int toWidth = getColumnWidth(anchor.toCol);
        int toHeight = getRowHeight(anchor.toRow);

        int fromX = (int) (fromWidth * (anchor.fromColOffset / 1024.0F));
        int fromY = (int) (fromHeight * (anchor.fromRowOffset / 256.0F));
        int toX = (int) (toWidth * (anchor.toColOffset / 1024.0F));
        int toY = (int) (toHeight * (anchor.toRowOffset / 256.0F));
        final ChartContext scaled = new ChartContext(fromX, fromY, toX, toY, anchor.fromCol, anchor.fromRow, anchor.toCol, anchor.toRow);

        Rect rect = new Rect();
        rect.left = this.columnPixelOffset(scaled.fromCol, cols) + scaled.fromColOffset;
        rect.top = this.rowPixelOffset(scaled.fromRow, rows) + scaled.fromRowOffset;
        rect.right = this.columnPixelOffset(scaled.toCol, cols) + scaled.toColOffset;
        rect.bottom = this.rowPixelOffset(scaled.toRow, rows) + scaled.toRowOffset;
        return rect;
    }

    /**
     * Widens the rectangle over the blank cells to the right of a cell so its
     * content may overflow into them.
     */
    private void extendRight(final Rect borderRect, final int row, final int col, final int[] columns) {
        int c = col;
        final Worksheet sheet = this.sheetData.getSheet();
        int maxCol = sheet.getLastColumn();

        while (this.sheetData.isBlank(row, c + 1)) {
            // Once blanks run past the sheet's last used column, no cell can block the overflow,
            // so the right edge becomes unbounded.
            if (++c > maxCol) {
                c = Integer.MAX_VALUE;
                break;
            }
        }

        if (c == Integer.MAX_VALUE) {
            borderRect.right = Integer.MAX_VALUE;
            return;
        }
        if (c > col) {
            borderRect.right = columnPixelOffset(c + 1, columns);
        }
    }

    /**
     * getRowOffset over a caller-supplied array; rows beyond the array are added with the
     * on-screen row heights.
     */
    public final int rowPixelOffset(int row, final int[] rows) {
        int y = 0;
        if (row < Integer.MAX_VALUE && rows != null && row >= 0) {
            if (row >= rows.length) {
                y = rows[rows.length - 1];
                for (int r = rows.length; r < row; r++)
                    y += 1 + this.getRowHeight(r);
                return y;
            }
            y = rows[row];
        }

        return y;
    }

    /**
     * getColumnOffset over a caller-supplied array; columns beyond the array are added with the
     * on-screen column widths.
     */
    public final int columnPixelOffset(int column, final int[] cols) {
        int x = 0;
        if (column != Integer.MAX_VALUE && cols != null && column >= 0) {
            if (column >= cols.length) {
                x = cols[cols.length - 1];
                for (int c = cols.length; c < column; c++)
                    x += 1 + this.getColumnWidth(c);
                return x;
            }
            x = cols[column];
        }
        return x;
    }

    /**
     * Same layout as computeColumnOffsets but built from the fixed construction-time "0" width and
     * returned instead of cached; null when the model has no columns.
     */
    public final int[] buildColumnOffsets() {
        int c, x, cols = 0;

        int[] aColumnOffsets = null;
        x = 0;
        if (this.sheetData != null) {
            cols = this.sheetData.getColumnCount();
            if (cols > 0) {
                if (cols < 234)
                    cols = 234;
                aColumnOffsets = new int[cols];
                x = 0;
            }
        }
        for (c = 0; c < cols; c++) {
            aColumnOffsets[c] = x;
            x += 1 + (128 + this.sheetData.getColumnWidth(c, true) * this.defaultCharWidth) / 256;
        }
        return aColumnOffsets;
    }

    /**
     * Same layout as computeRowOffsets but with the fixed base metrics, returned to the caller;
     * null when the model has no rows.
     */
    public final int[] buildRowOffsets() {
        int row, y, rows = 0;

        int[] aRowOffsets = null;
        y = 0;
        if (this.sheetData != null) {
            rows = this.sheetData.getRowCount();
            if (rows > 0) {
                if (rows < 1024)
                    rows = 1024;
                aRowOffsets = new int[rows];
                y = 0;
            }
        }
        for (row = 0; row < rows; row++) {
            aRowOffsets[row] = y;
            y += 1 + this.baseMetrics.snapToPixels(this.sheetData.getRowHeight(row, true));
        }
        return aRowOffsets;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
            // The step grows while an arrow key is held: the repeat count rises with each
            // auto-repeat, so the fifth repeat moves six rows.
            handled = moveSelection(0, -event.getRepeatCount() - 1, event.isShiftPressed());
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            handled = moveSelection(0, 1 + event.getRepeatCount(), event.isShiftPressed());
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            handled = moveSelection(-event.getRepeatCount() - 1, 0, event.isShiftPressed());
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            handled = moveSelection(1 + event.getRepeatCount(), 0, event.isShiftPressed());
            break;
        default:
            break;
        }

        int c = event.getUnicodeChar();

        // Only keys without a character are checked for sheet switching, and only on API level 11
        // or later, where the meta-state helpers used below exist.
        if (c == 0 && Platform.isAtLeast(11)) {
            event.isCtrlPressed();
            // Ctrl + page up/down switches sheets
            if ((event.getMetaState() & KeyEvent.META_CTRL_MASK) != 0
                    && KeyEvent.metaStateHasNoModifiers(event.getMetaState() & ~KeyEvent.META_CTRL_MASK)) {
                switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_PAGE_UP:
                    this.getController().prevPage();
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_PAGE_DOWN:
                    this.getController().nextPage();
                    handled = true;
                    break;
                default:
                    break;
                }
            }
        }

        if (!handled && Platform.isAtLeast(9)) {
            // sdkCodeC zooms in by one 25-percent step, or out with Shift.
            if (keyCode == PlatformKeyCodes.sdkCodeC) {
                if (event.isShiftPressed())
                    this.zoomOut();
                else
                    this.zoomIn();
                handled = true;
            } else if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
                int va = this.rowToY(this.selection.minRow);
                // Scrolls by one page of the scrolling area, the last drawn view height less the
                // frozen strip, then selects the row found near the old selection row's screen y.
                this.scrollBy(0, -(this.lastRect.height() - this.freezeLineY));
                this.selectCellAndRedraw(this.findRowNearPixel(va), this.selection.minCol);
                handled = true;
            } else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
                int va = this.rowToY(this.selection.minRow);
                // A selection above the freeze line would map into the frozen strip, so the lookup
                // point is moved just below it.
                if (va < this.freezeLineY)
                    va = 2 + this.freezeLineY;
                this.scrollBy(0, this.lastRect.height() - this.freezeLineY);
                this.selectCellAndRedraw(this.findRowNearPixel(va), this.selection.minCol);
                handled = true;
            }
        }

        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }

        this.getCellText(true);
        this.getCurrentCellPosition();
        this.refreshCellInfo();

        return handled;
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        // After a size change a (0, 0) scroll is queued, caches are reset and the selection is
        // brought back into view with the new size.
        super.onSizeChanged(w, h, ow, oh);

        Message msg = new Message();
        msg.arg1 = 0;
        msg.arg2 = 0;
        this.scrollHandler.sendMessage(msg);

        this.resetCaches();

        this.ensureSelectionVisible(h, w);

        this.invalidate();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Tap bookkeeping for body cells: tapCount goes 1, then 2 and back to 0, storing the time and
     * row of the first and second tap.
     */
    int tapCount = 0;
    long firstTapTime = 0L;
    long secondTapTime = 0L;
    int firstTapRow = 0;
    int secondTapRow = 0;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The gesture detector, which only handles long presses for copying, runs only when bit 1
        // of the spreadsheet features is set; a consumed event ends handling here.
        if ((LicenseManager.INSTANCE.getFeaturesSpreadsheet() & 1L) != 0L && this.gestureDetector.onTouchEvent(e)) {
            return true;
        }

        int action = e.getAction();
        float x = e.getX();
        float y = e.getY();
        boolean handled = false;

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            this.touchMode = 0;
            this.touchDownX = (int) x;
            this.touchDownY = (int) y;
            this.requestFocus();
            // The superclass also sees the down event so a later pan or fling has its start.
            return super.onTouchEvent(e);

        case MotionEvent.ACTION_UP:
            // A touch that never passed the slop is a tap. Its position is turned into body
            // coordinates with the heading sizes of the last draw.
            if (this.touchMode == 0) {
                int cw = getLastHeadingColumnWidth();
                int ch = getLastHeadingRowHeight();
                int currCol = this.findColumnNearPixel((int) (x - cw));
                int currRow = this.findRowNearPixel((int) (y - ch));

                if (y >= 0 && y <= this.getHeadingRowHeightInPixels()) {
                    if (x >= 0 && x <= cw) {
                        // top-left corner
                        this.selectCell(-1, -1);
                    } else {
                        // column heading
                        this.selectCell(-1, currCol);
                    }
                    this.getCurrentCellPosition();
                } else if (x >= 0 && x <= cw) {
                    // row heading
                    this.selectCell(currRow, -1);
                    this.getCurrentCellPosition();
                } else {
                    this.selectCell(currRow, currCol);
                    this.getCellText(true);
                    this.getCurrentCellPosition();
                    this.refreshCellInfo();

                    tapCount++;
                    if (tapCount == 1) {
                        firstTapTime = System.currentTimeMillis();
                        firstTapRow = currRow;
                    } else if (tapCount == 2) {
                        secondTapTime = System.currentTimeMillis();
                        secondTapRow = currRow;
                        tapCount = 0;
                    }
                }

                this.postInvalidate();
                handled = true;
            } else {
                this.touchDownX = 0;
                this.touchDownY = 0;
                if (this.resizeColumn < -1 && this.resizeRow < -1) {
                    this.touchMode = 0;
                    this.postInvalidate();
                }
                this.postInvalidate();
            }
            // Every lift ends a resize and clears the border search.
            this.resizeColumn = -2;
            this.resizeRow = -2;
            this.dragStart = -1;
            break;

        case MotionEvent.ACTION_MOVE:
            if (this.touchMode == 1) {
                // resizing a row
                int index = this.resizeRow;
                int size = getRowHeight(index);
                this.verticalScrollCache = -1;
                // The change is measured from the border's current position less the finger's
                // original offset. A 20-pixel row dragged 15 pixels below the border with offset 3
                // becomes 32; heights are never smaller than the heading height.
                int change = Math.round(y - this.touchDownY) - this.resizeOffset;
                int newHeight = size + change;
                if (newHeight <= this.getHeadingRowHeightInPixels()) {
                    newHeight = this.getHeadingRowHeightInPixels();
                    change = newHeight - size;
                }

                this.sheetData.setRowHeight(index, this.scaledMetrics.toTwips(newHeight));

                // Later cached offsets are shifted by the same change instead of rebuilding the
                // cache on every move.
                if (this.rowOffsets != null) {
                    for (int i = index + 1; i < this.rowOffsets.length; i++)
                        this.rowOffsets[i] = change + this.rowOffsets[i];
                }

                // The guide line is moved to the new bottom edge in view coordinates; rows inside
                // the frozen area are not shifted by scrollY.
                this.touchDownY = getRowOffset(1 + this.resizeRow);
                if (this.sheetData.isFrozen() && this.sheetData.getFrozenRows() > this.resizeRow)
                    this.touchDownY -= this.scrollOffsetY;
                else
                    this.touchDownY -= this.scrollY + this.scrollOffsetY;

                this.touchDownY += 2;
                this.touchDownY += this.getHeadingRowHeightInPixels();
                this.postInvalidate();
                handled = true;
                break;
            }
            if (this.touchMode == 2) {
                // resizing a column
                int index = this.resizeColumn;
                int size = getColumnWidth(index);
                this.horizontalScrollCache = -1;
                int change = Math.round(x - this.touchDownX) - this.resizeOffset;
                int newWidth = size + change;
                // Columns stay at least two "0" widths wide, and the pixel width is converted back
                // to 1/256-character units: 70 pixels at 7 pixels per character gives 2560.
                int min = 2 * getDefaultCharWidthInPixels();
                if (newWidth <= min) {
                    newWidth = min;
                    change = min - size;
                }

                int units = newWidth * 256 / getDefaultCharWidthInPixels();
                this.sheetData.setColumnWidth(index, units);

                if (this.columnOffsets != null) {
                    for (int i = index + 1; i < this.columnOffsets.length; i++)
                        this.columnOffsets[i] = change + this.columnOffsets[i];
                }

                this.touchDownX = getColumnOffset(1 + this.resizeColumn);
                if (this.sheetData.isFrozen() && this.sheetData.getFrozenColumns() > this.resizeColumn)
                    this.touchDownX -= this.scrollOffsetX;
                else
                    this.touchDownX -= this.scrollX + this.scrollOffsetX;

                this.touchDownX += 2;
                // Uses the heading width captured when the resize started, so the guide line does
                // not drift if the visible rows change the heading.
                this.touchDownX += this.headingWidth;
                this.postInvalidate();
                handled = true;
                break;
            }
            if (this.touchMode == 3) {
                // While extending, the cell under the finger becomes the moving corner and the
                // active cell.
                int currCol = this.findColumnNearPixel((int) (x - this.getLastHeadingColumnWidth()));
                int currRow = this.findRowNearPixel((int) (y - this.getLastHeadingRowHeight()));
                this.selectRange(this.anchorRow, this.anchorCol, currRow, currCol, currRow, currCol);
                this.postInvalidate();
                handled = true;
                break;
            }
            if (this.touchMode == 4) {
                return super.onTouchEvent(e);
            }
            // Past the slop the drag is classified once. A row border near a touch in the heading
            // column starts a row resize, a column border near a touch in the heading row starts a
            // column resize, and a drag from the selection's bottom-right cell, or any drag in
            // selection mode, extends the selection; anything else pans.
            if (this.touchMode == 0) {
                float xsq = Math.abs(x - this.touchDownX);
                float ysq = Math.abs(y - this.touchDownY);
                // Squared distances are compared to avoid a square root: with a 24-pixel slop, a
                // move of 15 by 20 pixels (distance 25) starts a drag.
                if (xsq * xsq + ysq * ysq > this.touchSlop * this.touchSlop) {
                    // Setting -1 arms the border search, so the two find calls below can record a
                    // border only for touches that began in a heading.
                    if (y >= 0 && y <= this.getHeadingRowHeightInPixels())
                        this.resizeColumn = -1;
                    if (x >= 0 && x <= this.getLastHeadingColumnWidth())
                        this.resizeRow = -1;

                    int currCol = this.findColumnNearPixel(this.touchDownX - this.getLastHeadingColumnWidth());
                    int currRow = this.findRowNearPixel(this.touchDownY - this.getLastHeadingRowHeight());

                    if (this.resizeRow >= 0) {
                        // The drag starts at the found border: touchDownY moves to that border's
                        // view position and the guide line is drawn there until the lift.
                        this.touchDownY = getRowOffset(1 + this.resizeRow);
                        if (this.sheetData.isFrozen() && this.sheetData.getFrozenRows() > this.resizeRow)
                            this.touchDownY -= this.scrollOffsetY;
                        else
                            this.touchDownY -= this.scrollY + this.scrollOffsetY;

                        this.touchDownY += 2;
                        this.touchDownY += this.getHeadingRowHeightInPixels();
                        this.dragStart = getRowHeight(this.resizeRow);
                        this.dragStart = this.scaledMetrics.toTwips(this.dragStart);

                        this.touchMode = 1;
                        handled = true;
                        break;
                    }
                    if (this.resizeColumn >= 0) {
                        this.touchDownX = getColumnOffset(1 + this.resizeColumn);
                        if (this.sheetData.isFrozen() && this.sheetData.getFrozenColumns() > this.resizeColumn)
                            this.touchDownX -= this.scrollOffsetX;
                        else
                            this.touchDownX -= this.scrollOffsetX + this.scrollX;

                        this.touchDownX += 2;

                        // The heading width is worked out once here for the visible range and kept
                        // for the rest of the drag.
                        int xo = this.scrollX + this.scrollOffsetX;
                        int yo = this.scrollY + this.scrollOffsetY;

                        Rect cr = new Rect(xo, yo, xo + getWidth(), yo + getHeight());

                        int row = firstRowOf(cr);
                        int lastRow = lastRowOf(cr);
                        int column = firstColumnOf(cr);
                        int lastColumn = lastColumnOf(cr);

                        this.headingWidth = computeHeadingWidth(new CellRange(column, row, lastColumn, lastRow));
                        this.touchDownX += this.headingWidth;

                        this.dragStart = getColumnWidth(this.resizeColumn);
                        this.dragStart = 256 * this.dragStart / getDefaultCharWidthInPixels();

                        this.touchMode = 2;
                        handled = true;
                        break;
                    }
                    if (this.selection.maxCol == currCol && this.selection.maxRow == currRow && !this.selectionMode) {
                        // dragging from the selection corner extends the selection
                        this.touchMode = 3;
                        this.anchorRow = this.selection.minRow;
                        this.anchorCol = this.selection.minCol;
                        handled = true;
                        break;
                    }
                    if (this.selectionMode) {
                        // selection mode extends from the anchor stored by setSelectionMode
                        this.touchMode = 3;
                        handled = true;
                        break;
                    }
                    // Any other drag pans; later moves are passed to the superclass.
                    this.touchMode = 4;
                }
            }
            break;

        default:
            handled = false;
            break;
        }

        if (handled)
            return true;

        return super.onTouchEvent(e);
    }

    /**
     * Returns the inherited scrollX, not the frozen-pane offset field.
     */
    public final int getScrollOffsetX() {
        return this.scrollX;
    }

    public final int getScrollOffsetY() {
        return this.scrollY;
    }

    /**
     * Selects the cell and brings it into view, invalidating directly when no scroll was needed.
     */
    private boolean selectCellAndRedraw(int row, int column) {
        this.selectCell(row, column);
        if (!this.ensureSelectionVisible(this.getHeight(), this.getWidth()))
            this.invalidate();

        this.getCellText(true);
        this.getCurrentCellPosition();
        this.refreshCellInfo();

        return true;
    }

    public void setCellManagementListener(CellManagementListener cellManagementListener) {
        this.cellManagementListener = cellManagementListener;
        this.getCellText(true);
        this.getCurrentCellPosition();
    }

    /**
     * Entering selection mode fixes the anchor at the selection's top-left cell and sets touchMode
     * 3, so the next move extends from there.
     */
    public void setSelectionMode(boolean b) {
        this.selectionMode = b;
        if (b) {
            this.anchorRow = this.selection.minRow;
            this.anchorCol = this.selection.minCol;
            this.touchMode = 3;
        }
    }

    public final void showSheet(final int index, final Workbook workbook) {
        // Stops any fling from the previous sheet before the model changes.
        super.scroller.abortAnimation();
        this.sheetData = new DefaultGridModel(workbook.getSheet(index));

        if (this.workBook != workbook) {
            if (this.workBook != null) {
                // The previous workbook's listener is cleared when a different workbook is shown.
                this.workBook.setListener((Workbook.Listener) null);
            }
            this.workBook = workbook;
        }

        // Caches must be reset before the offsets are rebuilt, since widths depend on the "0"
        // width measured at the current zoom.
        this.resetCaches();
        this.selectCell(0, 0);
        this.scrollX = 0;
        this.scrollY = 0;
        this.scrollOffsetX = 0;
        this.scrollOffsetY = 0;
        this.postInvalidate();

        // Built after the new model is installed; every later width, height and offset lookup
        // reads these arrays.
        this.computeRowOffsets();
        this.computeColumnOffsets();

        // start with the frozen panes taking at most a third of the view
        if (this.sheetData != null && this.sheetData.isFrozen()) {
            int xo = this.scrollX;
            int yo = this.scrollY;

            Rect cr = new Rect(xo, yo, xo + getWidth(), yo + getHeight());

            int row = firstRowOf(cr);
            int lastRow = lastRowOf(cr);
            int column = firstColumnOf(cr);
            int lastColumn = lastColumnOf(cr);
            CellRange ce = new CellRange(column, row, lastColumn, lastRow);

            int headingHeight = this.getHeadingRowHeightInPixels();
            int headingWidth = computeHeadingWidth(ce);

            int frozenRow = this.sheetData.getFrozenRows();
            int frozenColumn = this.sheetData.getFrozenColumns();
            int width = getWidth();
            int height = getHeight();

            this.scrollOffsetX = 0;
            this.scrollOffsetY = 0;

            if (frozenRow > 0) {
                // Example: frozen rows ending at 500 pixels in a 700-pixel view with a 20-pixel
                // heading give 500 - 2 * 680 / 3 = 47, so the frozen strip itself is scrolled by
                // 47 pixels; smaller frozen areas give 0.
                this.scrollOffsetY = getRowOffset(frozenRow) - 2 * (height - headingHeight) / 3;
                if (this.scrollOffsetY < 0)
                    this.scrollOffsetY = 0;
            }
            if (frozenColumn > 0) {
                this.scrollOffsetX = getColumnOffset(frozenColumn) - 2 * (width - headingWidth) / 3;
                if (this.scrollOffsetX < 0)
                    this.scrollOffsetX = 0;
            }
        }

        this.getCellText(true);
        this.getCurrentCellPosition();

        this.sheetIndex = index;
        // Picture and chart lists are rebuilt for the new sheet.
        this.getChartsAndPictures();
        this.postInvalidate();

        // The listener is notified later on the view's thread, after this method has returned.
        post(new Runnable() {
            @Override
            public final void run() {
                if (TableView.this.tableViewListener != null)
                    TableView.this.tableViewListener.onSheetChanged(index);
            }
        });
    }

    public void setTableViewListener(TableViewListener tableViewListener) {
        this.tableViewListener = tableViewListener;
    }

    /**
     * Sets the zoom in percent around the centre of the view. Values outside
     * 25 to 150 are ignored.
     */
    @Deprecated
    public void setZoom(int percent) {
        // Zoom stays within 25 to 150 percent; zoomIn and zoomOut rely on this, so stepping past
        // either end does nothing.
        if (percent > 150 || percent < 25) {
            return;
        }

        int w = getWidth() / 2;
        int h = getHeight() / 2;

        // The view centre is converted to 100-percent coordinates: at zoom 100 with a 400-pixel
        // half width and scrollX 600 it is 1000, and at 150 scrollX becomes 1500 - 400 = 1100.
        // Integer division can shift it by a pixel.
        int hx = 100 * (w + scrollX) / maxZoom;
        int hy = 100 * (h + scrollY) / maxZoom;
        int ox = 100 * scrollOffsetX / maxZoom;
        int oy = 100 * scrollOffsetY / maxZoom;

        maxZoom = percent;

        this.scaledMetrics.setZoom(maxZoom);
        // Metrics change first, then the caches and offsets are rebuilt from them, and the scroll
        // is clamped to the new range.
        resetLayout();

        // keep the centre point in place
        scrollX = hx * maxZoom / 100 - w;
        scrollY = hy * maxZoom / 100 - h;

        scrollOffsetX = ox * maxZoom / 100;
        scrollOffsetY = oy * maxZoom / 100;

        this.computeRowOffsets();
        this.computeColumnOffsets();
        clampScroll();
        invalidate();

        // Listeners hear of the new scale only after layout and scroll are updated.
        if (pageScaleListener != null) {
            pageScaleListener.onPageScaleChanged();
        }
    }

    @Override
    public final void zoomAt(int percent, int offsetX, int offsetY) {
        if (percent > 150 || percent < 25) {
            return;
        }

        // Like setZoom, but the fixed point is the given view position, such as the centre of a
        // pinch, instead of the view centre.
        int hx = 100 * (offsetX + scrollX) / maxZoom;
        int hy = 100 * (offsetY + scrollY) / maxZoom;
        int ox = 100 * scrollOffsetX / maxZoom;
        int oy = 100 * scrollOffsetY / maxZoom;

        maxZoom = percent;

        this.scaledMetrics.setZoom(maxZoom);
        resetLayout();

        // keep the given point in place
        scrollX = hx * maxZoom / 100 - offsetX;
        scrollY = hy * maxZoom / 100 - offsetY;

        scrollOffsetX = ox * maxZoom / 100;
        scrollOffsetY = oy * maxZoom / 100;

        this.computeRowOffsets();
        this.computeColumnOffsets();
        clampScroll();
        invalidate();

        if (pageScaleListener != null) {
            pageScaleListener.onPageScaleChanged();
        }
    }

    public final void zoomIn() {
        // Steps of 25 percent; 150 plus 25 is rejected by setZoom.
        this.setZoom(this.maxZoom + 25);
    }

    public final void zoomOut() {
        this.setZoom(this.maxZoom - 25);
    }

    public void setHeaderVisible(boolean b) {
        this.headingVisible = b;
    }

    public FileType getFileType() {
        return this.fileType;
    }

    public void setFileType(FileType type) {
        this.fileType = type;
    }

    @Override
    public WorkBookViewController getController() {
        return this.workBookController;
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public void destroy() {
    }

    /**
     * Long press asks whether to copy; on "Yes" the controller's selection text is passed to the
     * copy listener, if one is set.
     */
    final class CopyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private CopyGestureListener() {
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            new AlertDialog.Builder(context).setTitle("Copy?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    String text = workBookController.getSelectionText();
                    if (copyListener != null) {
                        copyListener.onCopy(text);
                    }
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Replaces the copy listener and returns the one it replaces, which may be null.
     */
    public final InternalCopyListener setCopyListener(final InternalCopyListener listener) {
        final InternalCopyListener previous = this.copyListener;
        this.copyListener = listener;
        return previous;
    }

    public void setPageScaleListener(DocumentViewController.PageScaleListener listener) {
        pageScaleListener = listener;
    }

    /**
     * Declares no methods; it only types the field set by setCellManagementListener.
     */
    public interface CellManagementListener {
    }

    /**
     * Called on the view's thread after showSheet finishes, with the index of the sheet now shown.
     */
    public interface TableViewListener {
        void onSheetChanged(int sheetIndex);
    }
}
