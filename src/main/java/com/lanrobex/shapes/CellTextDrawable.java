/*
 * Draws a spreadsheet cell's styled text on top of what BorderRenderer paints. setRichText or
 * setPlainText builds the Spannable from the cell font and any formatting runs, and layoutText
 * measures that text, so a setter runs before the first draw. drawCell lays the text out through
 * layoutText, reusing the cached StaticLayout until the cell width changes, and drawLayout
 * positions it using the style's horizontal and vertical alignment and indent. A merged region's
 * text is drawn from its top-left cell over the union of its rows and columns, clipped piece by
 * piece so text crossing a freeze-pane edge follows each pane's scroll.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;

import com.lanrobex.sdk.view.excel.view.TableView;
import org.apache.poi.hssf.util.HSSFColor;

public final class CellTextDrawable extends BorderRenderer {
    /**
     * StaticLayout built by layoutText; null until the first draw, and rebuilt whenever the width
     * it was built for no longer matches the bounds.
     */
    Layout layout = null;
    /**
     * Styled cell text from setRichText or setPlainText; layoutText measures and lays out this
     * value.
     */
    Spannable text;
    /**
     * Width of the bounds the current layout was built for; drawCell rebuilds the layout when
     * bounds.width() differs.
     */
    int cachedWidth = 0;
    /**
     * Paint created afresh by each layoutText call: anti-aliased black, with face, size and color
     * supplied by the spans in text.
     */
    TextPaint textPaint;

    /**
     * Paints borders through the superclass, then the text. A cell inside a merged region draws
     * text only when it is the region's top-left cell and a view is given, so the other cells of
     * the region show only what the superclass paints. A cell outside any region is laid out and
     * drawn in its own bounds with checkBounds false.
     */
    @Override
    public final void drawCell(Canvas canvas, Paint style, Rect bounds, TableView view) {
        super.drawCell(canvas, style, bounds, view);

        if (region != null) {
            if (cell != null) {
                int row = cell.getRowIndex();
                int column = cell.getColumnIndex();
                if (row == region.firstRow && column == region.firstCol) {
                    if (view != null) {
                        // Need to extend the bounds for merged cell. Just like
                        // paint this cell in one go.
                        Rect mergedBounds = new Rect();
                        // Merged bounds run from the left edge of the first column to the right
                        // edge of the last, e.g. columns at x 100, 164 and 228, each 64 wide, give
                        // left 100 and right 292; rows are handled the same way.
                        mergedBounds.left = view.columnToX(region.firstCol);
                        mergedBounds.top = view.rowToY(region.firstRow);
                        mergedBounds.right = view.columnToX(region.lastCol) + view.getColumnWidth(region.lastCol);
                        mergedBounds.bottom = view.rowToY(region.lastRow) + view.getRowHeight(region.lastRow);
                        bounds = mergedBounds;


                        // The layout depends only on text and width, so it is rebuilt just when
                        // the merged width differs from cachedWidth.
                        if (layout != null) {
                            if (cachedWidth != bounds.width()) {
                                layout = null;
                                layoutText(bounds);
                            }
                        } else {
                            layoutText(bounds);
                        }

                        // Remember the current clip
                        Rect oldClip = canvas.getClipBounds();

                        // Freeze handling is skipped when the whole region lies in the frozen
                        // top-left corner, with its last column before freezeCol and its last row
                        // before freezeRow, since that corner never scrolls.
                        boolean freezeRequired = view.hasFreezePanes();
                        int freezeCol = view.getFreezeCol();
                        int freezeRow = view.getFreezeRow();
                        if (region.lastCol < freezeCol && region.lastRow < freezeRow) {
                            freezeRequired = false;
                        }

                        if (freezeRequired) {
                            int freezeOriginX = 0;
                            int freezeOriginY = 0;

                            // freezeOriginX is the right edge of the last frozen column, e.g.
                            // freezeCol 2 with column 1 at x 80 and 64 wide gives 144; it stays 0
                            // when no column is frozen. freezeOriginY is found the same way from
                            // the rows.
                            if (freezeCol > 0) {
                                freezeOriginX = view.columnToX(freezeCol - 1) + view.getColumnWidth(freezeCol - 1);
                            }

                            if (freezeRow > 0) {
                                freezeOriginY = view.rowToY(freezeRow - 1) + view.getRowHeight(freezeRow - 1);
                            }

                            Rect cb = new Rect();
                            Rect b2 = new Rect();
                            if (freezeCol > region.firstCol && freezeRow > region.firstRow) {
                                // Crosses freeze boundary -- split the cell into four cells
                                // and render each one.

                                // Top-left
                                cb.left = bounds.left;
                                cb.top = bounds.top;
                                cb.right = freezeOriginX;
                                cb.bottom = freezeOriginY;
                                // Region.Op.REPLACE discards the caller's clip, which is why
                                // oldClip is put back once all parts are drawn. This part sits in
                                // the frozen corner and uses the unscrolled bounds.
                                canvas.clipRect(cb, Region.Op.REPLACE);
                                drawLayout(bounds, canvas, true);

                                // Draw sub cells
                                // Bottom-left (i.e., under top-left cell)
                                if (freezeOriginY < bounds.bottom) {
                                    // Draw sub-cell
                                    cb.left = bounds.left;
                                    cb.top = freezeOriginY;
                                    cb.right = freezeOriginX;
                                    cb.bottom = bounds.bottom;
                                    // This part lies below the frozen rows, so the top edge of its
                                    // bounds moves up by the vertical scroll offset while the
                                    // bottom edge is kept.
                                    b2.set(bounds);
                                    b2.top -= view.getScrollOffsetY();
                                    canvas.clipRect(cb, Region.Op.REPLACE);
                                    drawLayout(b2, canvas, true);
                                }
                                // Top-right
                                if (freezeOriginX < bounds.right) {
                                    // Draw sub-cell
                                    cb.left = freezeOriginX;
                                    cb.top = bounds.top;
                                    cb.right = bounds.right;
                                    cb.bottom = freezeOriginY;
                                    b2.set(bounds);
                                    // Right of the frozen columns, the left edge moves by the
                                    // horizontal scroll offset instead.
                                    b2.left -= view.getScrollOffsetX();
                                    canvas.clipRect(cb, Region.Op.REPLACE);
                                    drawLayout(b2, canvas, true);
                                }
                                // Bottom-right
                                cb.left = freezeOriginX;
                                cb.top = freezeOriginY;
                                cb.right = bounds.right;
                                cb.bottom = bounds.bottom;
                                // The bottom-right part is drawn only when it has positive width
                                // and height, and its bounds move by both scroll offsets.
                                if (cb.left < cb.right && cb.bottom > cb.top) {
                                    // Draw sub-cell
                                    b2.set(bounds);
                                    b2.left -= view.getScrollOffsetX();
                                    b2.top -= view.getScrollOffsetY();
                                    canvas.clipRect(cb, Region.Op.REPLACE);
                                    drawLayout(b2, canvas, true);
                                }
                                // Restore old clip
                                canvas.clipRect(oldClip, Region.Op.REPLACE);
                            } else if (freezeCol > region.firstCol && freezeRow <= region.firstRow) {
                                // Crosses column freeze boundary but not row freeze boundary --
                                // split the cell into two subcells and render each one.

                                if (freezeOriginX < bounds.right) {
                                    // Draw left half
                                    cb.left = bounds.left;
                                    cb.top = bounds.top;
                                    cb.right = freezeOriginX;
                                    cb.bottom = bounds.bottom;
                                    if (bounds.top < freezeOriginY) {
                                        // Need to adjust top so it doesn't render under the freeze pane.
                                        cb.top = freezeOriginY;
                                    }
                                    // The left half sits in the frozen columns and keeps the
                                    // unscrolled bounds.
                                    canvas.clipRect(cb, Region.Op.REPLACE);
                                    drawLayout(bounds, canvas, true);

                                    // Draw right half
                                    cb.left = freezeOriginX;
                                    cb.top = bounds.top;
                                    cb.right = bounds.right;
                                    cb.bottom = bounds.bottom;
                                    if (bounds.top < freezeOriginY) {
                                        // Need to adjust top so it doesn't render under the freeze pane.
                                        cb.top = freezeOriginY;
                                    }
                                    // The right half shows what lies past the frozen columns, so
                                    // its bounds shift left by the horizontal scroll offset.
                                    b2.set(bounds);
                                    b2.left -= view.getScrollOffsetX();
                                    canvas.clipRect(cb, Region.Op.REPLACE);
                                    drawLayout(b2, canvas, true);
                                } else {
                                    // Only one is showing at the moment. Only draw the left half.
                                    cb.left = bounds.left;
                                    cb.top = bounds.top;
                                    cb.right = freezeOriginX;
                                    cb.bottom = bounds.bottom;
                                    if (bounds.top < freezeOriginY) {
                                        // Need to adjust top so it doesn't render under the freeze pane.
                                        cb.top = freezeOriginY;
                                    }
                                    // When freezeOriginX reaches or passes the region's right
                                    // edge, only the frozen-column half is drawn.
                                    canvas.clipRect(cb, Region.Op.REPLACE);
                                    drawLayout(bounds, canvas, true);
                                }

                                // Restore old clip
                                canvas.clipRect(oldClip, Region.Op.REPLACE);
                            } else if (freezeRow > region.firstRow && freezeCol <= region.lastCol) {
                                // Crosses row freeze boundary but not column freeze boundary --
                                // split the cell into two subcells and render each one.

                                if (freezeOriginY < bounds.bottom) {
                                    // Draw top half
                                    cb.left = bounds.left;
                                    cb.top = bounds.top;
                                    cb.right = bounds.right;
                                    cb.bottom = freezeOriginY;
                                    if (bounds.left < freezeOriginX) {
                                        // Need to adjust left so it doesn't render under the freeze pane.
                                        cb.left = freezeOriginX;
                                    }
                                    // The top half lies in the frozen rows and is drawn
                                    // unscrolled. Both halves have the left of their clip raised
                                    // to freezeOriginX when the region starts left of it.
                                    canvas.clipRect(cb, Region.Op.REPLACE);
                                    drawLayout(bounds, canvas, true);
                                    // Draw bottom half
                                    cb.left = bounds.left;
                                    cb.top = freezeOriginY;
                                    cb.right = bounds.right;
                                    cb.bottom = bounds.bottom;
                                    if (bounds.left < freezeOriginX) {
                                        // Need to adjust left so it doesn't render under the freeze pane.
                                        cb.left = freezeOriginX;
                                    }
                                    // The bottom half scrolls vertically, so the top edge of its
                                    // bounds moves by the vertical scroll offset.
                                    b2.set(bounds);
                                    b2.top -= view.getScrollOffsetY();
                                    canvas.clipRect(cb, Region.Op.REPLACE);
                                    drawLayout(b2, canvas, true);
                                } else {
                                    // Only the top half is showing at the moment.
                                    cb.left = bounds.left;
                                    cb.top = bounds.top;
                                    cb.right = bounds.right;
                                    cb.bottom = bounds.bottom;
                                    if (bounds.left < freezeOriginX) {
                                        // Need to adjust left so it doesn't render under the freeze pane.
                                        cb.left = freezeOriginX;
                                    }
                                    // Here freezeOriginY is at or below the region's bottom, so
                                    // the clip covers the whole bounds except any part left of
                                    // freezeOriginX.
                                    canvas.clipRect(cb, Region.Op.REPLACE);
                                    drawLayout(bounds, canvas, true);
                                    canvas.clipRect(oldClip, Region.Op.REPLACE);
                                }

                                // Restore old clip
                                canvas.clipRect(oldClip, Region.Op.REPLACE);

                            } else {
                                // Doesn't cross the freeze region at all
                                cb.left = bounds.left;
                                cb.top = bounds.top;
                                cb.right = bounds.right;
                                cb.bottom = bounds.bottom;
                                if (bounds.left < freezeOriginX) {
                                    // Need to adjust left so it doesn't render under the freeze pane.
                                    cb.left = freezeOriginX;
                                }
                                if (bounds.top < freezeOriginY) {
                                    // Need to adjust top so it doesn't render under the freeze pane.
                                    cb.top = freezeOriginY;
                                }
                                // For a region lying entirely in the scrolling panes, the clip is
                                // cut back to the right of and below the frozen area. Nothing is
                                // drawn if that leaves an empty rectangle, e.g. bounds left 100
                                // and right 140 with freezeOriginX 144 give cb.left 144 > cb.right
                                // 140.
                                if (cb.bottom > cb.top && cb.right > cb.left) {
                                    canvas.clipRect(cb, Region.Op.REPLACE);
                                    drawLayout(bounds, canvas, true);
                                    canvas.clipRect(oldClip, Region.Op.REPLACE);
                                } else {
                                    canvas.clipRect(oldClip, Region.Op.REPLACE);
                                }
                            }
                        } else {
                            // Clip drawing to the cell bounds
                            canvas.clipRect(bounds, Region.Op.REPLACE);
                            // drawLayout returns true whenever checkBounds is true, so the old
                            // clip is always put back here.
                            if (drawLayout(bounds, canvas, true)) {
                                // Restore old clip
                                canvas.clipRect(oldClip, Region.Op.REPLACE);
                            }
                        }
                    }
                }
            }
        } else {
            // Draw text
            if (layout != null) {
                // Non-merged cells use the same width-keyed layout cache as merged ones.
                if (cachedWidth != bounds.width()) {
                    layout = null;
                    layoutText(bounds);
                }
            } else {
                layoutText(bounds);
            }
            Rect oldBounds = canvas.getClipBounds();
            // With checkBounds false, drawLayout returns true only after alignment 4 has clipped
            // to the bounds, and only then is the saved clip restored.
            if (drawLayout(bounds, canvas, false)) {
                // Restore old clip
                canvas.clipRect(oldBounds, Region.Op.REPLACE);
            }
        }
    }

    /**
     * Returns the Spannable built by the last setter call, or null if no setter has run.
     */
    @Override
    public final CharSequence getText() {
        return text;
    }

    /**
     * Builds the cell text in two layers: the cell-wide font across the whole string, or plain
     * black when there is no cell format, then each formatting run's font over its own range. Run
     * a covers from its start to the start of run a+1, and the last run reaches the end of the
     * text; for 'Hello world' with runs at 0 and 6 that is [0,6) and [6,11). Run spans are added
     * after the cell-wide spans over the same characters.
     */
    public final void setRichText(RichString rs, Workbook doc, DensityScaler density) {
        SpannableStringBuilder buf = new SpannableStringBuilder(rs.getText());
        if (cellFormat == null) {
            buf.setSpan(new ForegroundColorSpan(0xFF000000), 0, buf.length(), 0);
        } else {
            FontBuilder font = CellStyleUtils.getFont(cellFormat, doc);
            applySpan(buf, 0, buf.length(), font, density);
        }
        // Then apply the formatting runs of the rich text string.
        int runCount = rs.getRunCount();
        for (int a = 0; a < runCount; a++) {
            // Get font.
            FontBuilder font = doc.getFontAt(rs.getRunFont(a));
            int start = rs.getRunStart(a);
            int end;
            if (a >= runCount - 1) {
                end = buf.length();
            } else {
                end = rs.getRunStart(a + 1);
            }
            applySpan(buf, start, end, font, density);
        }
        text = buf;
    }

    /**
     * Applies only the cell-wide layer of setRichText, for text without formatting runs.
     */
    public final void setPlainText(String rs, Workbook doc, DensityScaler density) {
        SpannableStringBuilder buf = new SpannableStringBuilder(rs);
        if (cellFormat == null) {
            buf.setSpan(new ForegroundColorSpan(0xFF000000), 0, buf.length(), 0);
        } else {
            FontBuilder font = CellStyleUtils.getFont(cellFormat, doc);
            applySpan(buf, 0, buf.length(), font, density);
        }
        text = buf;
    }

    /**
     * Draws the cell text (using layout). For horizontal alignment 4 it clips the canvas
     * to the bounds. The caller should take care to restore it once they are done with this.
     *
     * @param bounds
     * @param canvas
     * @param checkBounds
     * @return true if the canvas were clipped or checkBounds was set, false otherwise.
     */
    public final boolean drawLayout(Rect bounds, Canvas canvas, boolean checkBounds) {
        int left = bounds.left;
        int top = bounds.top;
        boolean hasClipped = checkBounds;

        short horize = 0;
        if (cellFormat != null) {
            horize = CellStyleUtils.getAlignment(cellFormat);
        }

        // Alignment 0 falls back to a value chosen by cell.getType(): types 0 and 2 use 3, types 1
        // and 3 use 1, type 4 uses 2, and any other type uses 1. layoutText picks the same
        // default, so the layout's internal alignment agrees with this placement.
        if (horize == 0) {
            // Default alignment based on cell contents
            switch (cell.getType()) {
                case 0:
                    horize = 3;
                    break;
                case 1:
                    horize = 1;
                    break;
                case 2:
                    horize = 3;
                    break;
                case 3:
                    horize = 1;
                    break;
                case 4:
                    horize = 2;
                    break;
                default:
                    horize = 1;
                    break;
            }
        }

        // From here on, layout must be non-null; a null cellFormat gives no indent and bottom
        // alignment.
        CellStyle style = cellFormat;

        short indent = 0;

        // Indent of the cell, in characters; a parent style without own alignment gives none.
        if (style == null) {
            indent = 0;
        } else if (style.record.isIndentNotParentAlignment()) {
            indent = style.record.getIndent();
        } else if (style.getParentStyle() != null && style.getParentStyle() != null) {
            indent = 0;
        } else {
            indent = style.record.getIndent();
        }

        // Approximate the indent in pixels by the average character width.
        int indentInPixels = indent;
        if (indent > 0) {
            if (layout.getText().length() > 0) {
                // The integer division happens first: a layout 120 wide holding 10 characters
                // gives 12 per character, so indent 2 becomes 24, while a layout narrower than its
                // character count gives 0. Empty text gives 0 and avoids dividing by zero.
                indentInPixels *= (layout.getWidth() / layout.getText().length());
            } else {
                indentInPixels = 0;
            }
        }
        // Alignment 1 places the layout at the left edge plus the indent. Alignments 2 and 6
        // center it, e.g. bounds 100 wide and a layout 60 wide give left + 20. Alignment 3 puts
        // its right edge the indent short of bounds.right. Alignment 4 clips to the bounds and
        // leaves it at the left edge, as does any other value.
        switch (horize) {
            case 1:
                left = bounds.left + indentInPixels;
                break;
            case 2:
            case 6:
                left = bounds.left + ((bounds.width() - layout.getWidth()) >> 1);
                break;
            case 3:
                left = bounds.right - layout.getWidth() - indentInPixels;
                break;
            case 4:
                canvas.clipRect(bounds);
                hasClipped = true;
                break;
            default:
                break;
        }

        // From here horize holds the vertical alignment. With no cell format it becomes 2, and a
        // style deferring to a non-null parent gets 1.
        style = cellFormat;
        CellStyle parentStyle;
        if (style == null) {
            horize = 2;
        } else if (style.record.isIndentNotParentAlignment()) {
            horize = style.record.getVerticalAlignment();
        } else if ((parentStyle = style.getParentStyle()) != null && style.getParentStyle() != null) {
            horize = 1;
        } else {
            horize = style.record.getVerticalAlignment();
        }

        int textHeight = layout.getHeight();
        // Bottom placement is the default, so 2 and any value other than 0 and 1 put the bottom of
        // the text on bounds.bottom.
        top = bounds.bottom - textHeight;
        if (horize == 2) {
            top = bounds.bottom - textHeight;
        } else if (horize == 1) {
            // Centering example: bounds top 0, height 40 and text height 20 give top 10. Text
            // taller than the bounds, e.g. height 60 giving -10, is pinned to the top, so it
            // overflows downwards.
            top = bounds.top + ((bounds.height() - textHeight) >> 1);
            if (top < bounds.top) {
                top = bounds.top;
            }
        } else if (horize == 0) {
            top = bounds.top;
        }

        // The layout draws at its own origin, so the canvas is translated to the computed corner
        // and translated back afterwards, leaving the caller's matrix as it was.
        canvas.translate(left, top);

        layout.draw(canvas);

        canvas.translate(-left, -top);
        return hasClipped;
    }

    /**
     * Rebuilds layout for the given bounds. The layout width is the text's natural width, so
     * unwrapped text stays on one line apart from explicit line breaks and may run past the cell.
     * When wrapping applies, the width is capped at bounds.width() and StaticLayout breaks the
     * lines there.
     */
    public final void layoutText(Rect bounds) {
        cachedWidth = bounds.width();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF000000);
        // getDesiredWidth returns a float, and adding 0.5 before rounding errs wide, e.g. 37.2
        // becomes round(37.7) = 38, so the last glyph is not pushed onto a new line.
        int desiredWidth = Math.round(Layout.getDesiredWidth(text, textPaint) + 0.5f);

        // Wrap for horizontal alignments 5 and 7, otherwise as the style says.
        boolean wrapMore;
        // Alignments 5 and 7 always wrap. Otherwise the style's wrap flag decides, except that a
        // style deferring to a non-null parent and a missing cell format both leave the text
        // unwrapped.
        short horizontal = cellFormat != null ? CellStyleUtils.getAlignment(cellFormat) : 0;
        if (horizontal == 5 || horizontal == 7) {
            wrapMore = true;
        } else if (cellFormat == null) {
            wrapMore = false;
        } else {
            if (cellFormat.record.isIndentNotParentAlignment()) {
                wrapMore = cellFormat.record.getWrapText();
            } else {
                CellStyle temp;
                if ((temp = cellFormat.getParentStyle()) != null && cellFormat.getParentStyle() != null) {
                    wrapMore = false;
                } else {
                    wrapMore = cellFormat.record.getWrapText();
                }
            }
        }
        if (wrapMore) {
            desiredWidth = Math.min(bounds.width(), desiredWidth);
        }

        Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;

        short horize = cellFormat != null ? CellStyleUtils.getAlignment(cellFormat) : 0;
        if (horize == 0) {
            // Default alignment based on cell contents
            switch (cell.getType()) {
                case 0:
                    horize = 3;
                    break;
                case 1:
                    horize = 1;
                    break;
                case 2:
                    horize = 3;
                    break;
                case 3:
                    horize = 1;
                    break;
                case 4:
                    horize = 2;
                    break;
                default:
                    horize = 1;
                    break;
            }
        }

        // The layout's own alignment mirrors drawLayout's choice: 2 and 6 center the lines, 3
        // aligns them opposite, and anything else uses normal. This matters only for lines
        // narrower than the layout width, such as wrapped lines.
        if (horize == 2 || horize == 6) {
            align = Layout.Alignment.ALIGN_CENTER;
        } else if (horize == 3) {
            align = Layout.Alignment.ALIGN_OPPOSITE;
        }

        // Spacing multiplier 1 and extra spacing 0 keep the font's own line height, and includePad
        // false leaves out the extra top and bottom padding, so getHeight covers just the lines
        // used for vertical placement.
        layout = new StaticLayout(text, textPaint, desiredWidth, align, 1.0f, 0, false);
    }

    /**
     * Turns one font into spans over [start, end): face, bold or italic and size through
     * TextAppearanceSpan, then palette color, then underline, strikethrough and superscript or
     * subscript as the font record asks.
     */
    private final void applySpan(SpannableStringBuilder buf, int start, int end, FontBuilder font, DensityScaler density) {
        int style = 0;
        if (font.record.isItalic()) {
            style |= Typeface.ITALIC;
        }
        // Weights of 700 and above count as bold; lighter weights are drawn regular.
        if (font.record.getBoldWeight() >= 700) {
            style |= Typeface.BOLD;
        }
        // The size is the record's font height divided by 20 and truncated before density scaling,
        // e.g. 220 gives 11, and so does 230.
        buf.setSpan(new TextAppearanceSpan(font.record.getFontName(), style, density.toPixels((short) (font.record.getFontHeight() / 20)), null, null), start, end, 0);
        // Text color from the palette.
        Palette palette = this.palette;
        // The record holds a palette index, which is looked up in this object's palette and passed
        // through Palette.lineColor before use.
        buf.setSpan(new ForegroundColorSpan(Palette.lineColor(palette.getColor(font.record.getColorPaletteIndex()))), start, end, 0);

        // Any non-zero underline value gives the same single UnderlineSpan.
        if (font.record.getUnderline() != 0) {
            buf.setSpan(new UnderlineSpan(), start, end, 0);
        }

        if (font.record.isStruckout()) {
            buf.setSpan(new StrikethroughSpan(), start, end, 0);
        }

        // Value 1 gives superscript, 2 gives subscript, and any other value gives neither.
        if (font.record.getSuperSubScript() != 2) {
            if (font.record.getSuperSubScript() == 1) {
                buf.setSpan(new SuperscriptSpan(), start, end, 0);
            }
        } else {
            buf.setSpan(new SubscriptSpan(), start, end, 0);
        }
    }
}
