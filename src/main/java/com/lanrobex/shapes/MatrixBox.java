/*
 * Lays out a grid of math cells. The constructor builds one MatrixRowBox per row, reads the column
 * count (default 1) and the alignment (default center) from the first subs property set, and
 * copies each row's children into a rows-by-columns array. measure() resets every cell, sums row
 * heights into totalHeight and column widths plus gaps into advance, then derives descent and
 * ascent. position() places each cell using the same per-row and per-column maxima, and draw()
 * paints every non-null cell at its offset. The cells array is the shared state all three read,
 * and the constructor fills it before its final reset() call.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

public final class MatrixBox extends MathLayoutBox {
    private MatrixProperties matrix;
    /**
     * Taken from the size of the sups list; it also sizes the first dimension of cells.
     */
    private int rowCount;
    /**
     * Read from the count property; it sizes the second dimension of cells.
     */
    private int columnCount;
    private Alignment alignment;
    /**
     * Indexed [row][column]; an entry stays null when its row was skipped, and every loop below
     * ignores null cells.
     */
    private MathLayoutBox[][] cells;

    public MatrixBox(MatrixProperties matrix, ScalableUnitConverter converter, ColorSource colorSource, int level, LimitMode argType) {
        super(converter, colorSource, level, argType);
        this.matrix = matrix;
        this.rowCount = matrix.getSups().size();
        PropertySet subsProps = (PropertySet) matrix.getSubs().get(0);
        Property2 countProp = PropertySet.lookup(subsProps.values, "count");
        // Without a count property the matrix is treated as a single column.
        IntValue2 countValue = countProp != null?(IntValue2) countProp:IntValue2.valueOf(1);
        this.columnCount = countValue.getValue();
        Property2 alignProp = PropertySet.lookup(subsProps.values, "mcJc");
        // A missing mcJc property falls back to center, the only alignment for which position()
        // places cells.
        alignProp = alignProp != null?(EnumValue)alignProp:EnumValue.of(Alignment.center);
        this.alignment = (Alignment)((Alignment)((EnumValue)alignProp).getValue());

        for(MatrixRowData rowData : this.matrix.getSups()) {
            MatrixRowBox rowBox = new MatrixRowBox(rowData, this.context, this.style, this.level, this.argType);
            this.addChild(rowBox);
        }

        this.cells = new MathLayoutBox[this.rowCount][this.columnCount];
        int childCount = this.getChildCount();
        // Cells are copied only when the number of row boxes equals rowCount.
        if(childCount == this.rowCount) {
            for(int i = 0; i != childCount; ++i) {
                MatrixRowBox rowBox = (MatrixRowBox)this.getChild(i);
                int cols = rowBox.getChildCount();
                // A row whose cell count differs from columnCount leaves that whole row of cells
                // null, so it is not measured, placed or drawn; with columnCount 3 and a row of 2
                // entries, all three slots stay null.
                if(cols == this.columnCount) {
                    for(int j = 0; j != cols; ++j) {
                        this.cells[i][j] = rowBox.getChild(j);
                    }
                }
            }
        }

        this.reset();
    }

    @Override
    public final void draw(float x, float y, Canvas canvas) {
        for(int i = 0; i != this.rowCount; ++i) {
            for(int j = 0; j != this.columnCount; ++j) {
                MathLayoutBox cell = this.cells[i][j];
                if(cell != null) {
                    // The cell's offsets come from position() and are added to this box's draw
                    // origin.
                    cell.draw(x + cell.offsetX, y + cell.offsetY, canvas);
                }
            }
        }

    }

    @Override
    public final void measure() {
        for(int i = 0; i != this.rowCount; ++i) {
            for(int j = 0; j != this.columnCount; ++j) {
                MathLayoutBox cell = this.cells[i][j];
                if(cell != null) {
                    // Each cell is reset first so its advance and totalHeight are current before
                    // rowHeight() and columnWidth() read them.
                    cell.reset();
                }
            }
        }

        for(int i = 0; i != this.rowCount; ++i) {
            // Adds each row's tallest cell; rows with maxima 10 and 14 give 24.
            this.totalHeight += this.rowHeight(i);
        }

        if(this.matrix.getProperties() != null && this.matrix.getProperties().context != null) {
            Scope props = this.matrix.getProperties();
            this.applyTextStyle(props.context, this.style, this.level, this.argType);
        }

        // The column gap is the font descent after the matrix's own text style is applied.
        float spacing = this.textPainter.getDescent();

        for(int i = 0; i != this.columnCount; ++i) {
            this.advance += this.columnWidth(i);
            // The gap goes only between columns: widths 5, 8 and 6 with descent 2 give 5+2+8+2+6 =
            // 23.
            if(i != this.columnCount - 1) {
                this.advance += spacing;
            }
        }

        // With totalHeight 24, offsetY 0 and x-height 5, descent is 12-5 = 7 and ascent 24-7 = 17.
        this.descent = this.offsetY + this.totalHeight / 2.0F - this.textPainter.getXHeight();
        this.ascent = this.totalHeight - this.descent;
    }

    @Override
    public final void position() {
        if(this.matrix.getProperties() != null && this.matrix.getProperties().context != null) {
            Scope props = this.matrix.getProperties();
            this.applyTextStyle(props.context, this.style, this.level, this.argType);
        }

        // Uses the same descent gap as measure(), so the placed cells span the advance measured
        // there.
        float gap = this.textPainter.getDescent();
        float x = this.offsetX;
        float y = this.offsetY;
        float startX = x;
        // Walks cells row by row; x returns to startX and y moves down by the row height after the
        // last column.
        if(Alignment.center == this.alignment) {
            for(int i = 0; i != this.rowCount; ++i) {
                for(int j = 0; j != this.columnCount; ++j) {
                    MathLayoutBox e = this.cells[i][j];
                    float colW = this.columnWidth(j);
                    float rowH = this.rowHeight(i);
                    if(e != null) {
                        // Centers the cell in its column: a cell of advance 4 in a column 10 wide
                        // starting at x=0 gets offsetX 3.
                        e.setOffsetX(x + colW / 2.0F - e.getAdvance() / 2.0F);
                    }
                    x += colW + gap;
                    if(e != null) {
                        e.setOffsetY(y + rowH / 2.0F - e.getTotalHeight() / 2.0F);
                    }
                    if(j == this.columnCount - 1) {
                        x = startX;
                        y += rowH;
                    }
                }
            }
        } else if(Alignment.left == this.alignment) {
            ;
        } else if(Alignment.right == this.alignment) {
            ;
        }

    }

    /**
     * Returns the widest advance among the column's non-null cells, or 0 if all of them are null.
     */
    private float columnWidth(int column) {
        float max = 0.0F;

        for(int row = 0; row != this.rowCount; ++row) {
            if(this.cells[row][column] != null && max < this.cells[row][column].getAdvance()) {
                max = this.cells[row][column].getAdvance();
            }
        }

        return max;
    }

    /**
     * Returns the tallest totalHeight among the row's non-null cells, or 0 if all of them are
     * null.
     */
    private float rowHeight(int row) {
        float max = 0.0F;

        for(int column = 0; column != this.columnCount; ++column) {
            if(this.cells[row][column] != null && max < this.cells[row][column].getTotalHeight()) {
                max = this.cells[row][column].getTotalHeight();
            }
        }

        return max;
    }
}
