/*
 * Works out the six border properties of one table cell and serves them through the
 * AbstractCellProperties getters. The constructor turns six boolean table properties into a bit
 * set. resolveBorders finds the cell's 1-based column and row and the table's column and row
 * totals, and combines the bit set with the table's merge flags for the cell. It then fills eight
 * border slots from the groups in borderSource and picks six final borders by the cell's position.
 * getProperty answers from that result, then from the cell's own properties, then with a computed
 * default for 506, so resolveBorders must run before any getter.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Resolves the borders of a table cell from the cell's own properties and the conditional border groups of the
 * table style.
 */
public final class TableCellBorders extends AbstractCellProperties {

    // Bits of the conditional groups enabled for the table, read from properties 1002 to 1007.
    private int flags;

    /**
     * Supplies the conditional border groups used by resolveBorders and by the 506 default in
     * getProperty, and every use dereferences it.
     */
    @Nullable
    private PropertyGroups borderSource;
    /**
     * Set by resolveBorders. It is read for the cell's explicit borders and is the second source
     * getProperty tries for any id.
     */
    private FrameProperties cellProperties;
    private int cellIndex;
    /**
     * Holds the TableShape passed to resolveBorders, and getProperty uses it again for the merge
     * flags.
     */
    private ShapeProps tableGrid;
    /**
     * Six slots: 0 for id 512 (left), 1 for 511 (top), 2 for 514 (right), 3 for 513 (bottom), 4
     * for 515 and 5 for 516. A null slot makes getProperty fall through to the cell's own
     * property.
     */
    private Border2[] resolvedBorders;

    /**
     * The bit values do not follow the id order: 1002 gives 1, 1004 gives 2, 1003 gives 4, 1005
     * gives 8, 1006 gives 16 and 1007 gives 32. Each result is cast to BooleanValue, so a property
     * of another type throws ClassCastException, and a null result throws NullPointerException at
     * getValue().
     */
    public TableCellBorders(@Nonnull PropertyLookup shapeProps, @Nonnull PropertyGroups borderSource) {
        this.borderSource = borderSource;
        if (((BooleanValue) shapeProps.lookup(1002)).getValue()) {
            this.flags |= 1;
        }

        if (((BooleanValue) shapeProps.lookup(1004)).getValue()) {
            this.flags |= 2;
        }

        if (((BooleanValue) shapeProps.lookup(1003)).getValue()) {
            this.flags |= 4;
        }

        if (((BooleanValue) shapeProps.lookup(1005)).getValue()) {
            this.flags |= 8;
        }

        if (((BooleanValue) shapeProps.lookup(1006)).getValue()) {
            this.flags |= 16;
        }

        if (((BooleanValue) shapeProps.lookup(1007)).getValue()) {
            this.flags |= 32;
        }

    }

    /**
     * Each call replaces the cell, grid and result fields, so one instance describes only the cell
     * from the latest call. Positions are 1-based: colCounter and rowCounter are the first grid
     * column and the row of the target cell, and colSize and rowSize are the totals.
     */
    public final void resolveBorders(TableShape tableGrid, int cellIndex) {
        cellProperties = (FrameProperties) tableGrid.getProperties(cellIndex, PropertyType2.TableCellProperties);
        this.cellIndex = cellIndex;

        this.tableGrid = tableGrid;
        // nearestRowIndex is where the walk over the cell list starts, and rowEndIndex is the
        // index of the first cell after the row's span.
        int nearestRowIndex = this.tableGrid.getSpanCount(this.cellIndex, PropertyType2.TableRowProperties);
        int rowEndIndex = nearestRowIndex + this.tableGrid.getSpanLength(nearestRowIndex, PropertyType2.TableRowProperties);
        FrameProperties cell = (FrameProperties) this.tableGrid.getProperties(this.cellIndex, PropertyType2.TableCellProperties);

        TableShape tableGridx = (TableShape) this.tableGrid;
        BidiIterator cells = tableGridx.getCellList().iteratorFrom(nearestRowIndex);

        // The cell at rowEndIndex marks where the row ends. With no cell there, nextCell stays
        // null and the loop below runs to the end of the list.
        BidiIterator cells2 = tableGridx.getCellList().iteratorFrom(rowEndIndex);
        FrameProperties nextCell;
        if (cells2.hasNext()) {
            nextCell = (FrameProperties) cells2.next();
        } else {
            nextCell = null;
        }

        // Worked example: spans 1, 2 and 1 with the target third gives colCounter 1+1+2 = 4 and
        // colSize 4, so the target sits in the last column.
        int colCounter = 1;
        int colSize = 0;
        boolean found = false;

        while (cells.hasNext()) {
            FrameProperties current = (FrameProperties) cells.next();
            // found turns true before the span is added, so the target's own span is never counted
            // in colCounter. Cells are matched by identity.
            if (cell == current) {
                found = true;
            }

            int gridSpan = 1;
            IntValue2 gridSpanProp;
            if ((gridSpanProp = (IntValue2) current.get(504)) != null) {
                gridSpan = gridSpanProp.getValue();
            }

            if (!found) {
                colCounter += gridSpan;
            }

            // The stop check comes before colSize is increased, so the first cell of the next row
            // adds nothing to the total.
            if (nextCell != null && current == nextCell) {
                break;
            }

            colSize += gridSpan;
        }

        // Rows are matched by identity across the whole row list, without an early exit, so
        // rowSize always counts every row. Example: with four rows and the target third,
        // rowCounter is 3 and rowSize is 4.
        int rowCounterx = 1;
        int rowSize = 0;
        found = false;
        CellProperties3 row = (CellProperties3) this.tableGrid.getProperties(this.cellIndex, PropertyType2.TableRowProperties);
        BidiIterator rows = tableGridx.getRowList().iteratorFrom(0);

        while (rows.hasNext()) {
            if (row == (CellProperties3) rows.next()) {
                found = true;
            }

            if (!found) {
                ++rowCounterx;
            }

            ++rowSize;
        }


        // Copies to final locals so the block below works only on fixed values.
        final int rowCounter = rowCounterx;
        final int filledFlag = flags;

        Border2[] borders = new Border2[6];
        {
            final int colCounter1 = colCounter;
            final int colSize1 = colSize;
            final int rowCounter1 = rowCounter;
            final int rowSize1 = rowSize;
            // This local shadows the field for the rest of the block. A group applies only when
            // its bits are set both here and in filledFlag, which holds the table's own bits.
            final int flags = this.tableGrid.getCellMergeFlags(this.cellIndex, this.flags);

            // Missing slots are taken from the matching conditional groups, most specific first.
            Border2[] filled = new Border2[8];
            // Slots: 0 left, 1 top, 2 right, 3 bottom, 4 inside horizontal, 5 inside vertical, 6
            // row separator, 7 column separator. A slot is written only while null, so the first
            // group that gives a border for it wins. Once all eight are set, the remaining groups
            // are skipped.
            boolean containsFilledBorders =
                    filled[0] != null &&
                            filled[1] != null &&
                            filled[2] != null &&
                            filled[3] != null &&
                            filled[4] != null &&
                            filled[5] != null &&
                            filled[6] != null &&
                            filled[7] != null;

            // Mask 5 requires bits 1 and 4 together. Example: filledFlag 5 with merge flags 7
            // passes, because 7 & 5 is 5, while merge flags 1 fail.
            if (!containsFilledBorders && (filledFlag & 5) == 5 && (flags & 5) == 5) {
                if (filled[1] == null) {
                    filled[1] = this.borderSource.getThirteenthGroup().getTopBorder();
                }

                if (filled[3] == null) {
                    filled[3] = this.borderSource.getThirteenthGroup().getBottomBorder();
                }

                if (filled[0] == null) {
                    filled[0] = this.borderSource.getThirteenthGroup().getLeftBorder();
                }

                if (filled[7] == null) {
                    filled[7] = this.borderSource.getThirteenthGroup().getColumnSeparatorBorder();
                }

                if (filled[2] == null) {
                    filled[2] = this.borderSource.getThirteenthGroup().getRightBorder();
                }

                if (filled[6] == null) {
                    filled[6] = this.borderSource.getThirteenthGroup().getRowSeparatorBorder();
                }

                if (filled[4] == null) {
                    filled[4] = this.borderSource.getThirteenthGroup().getInsideHorizontalBorder();
                }

                if (filled[5] == null) {
                    filled[5] = this.borderSource.getThirteenthGroup().getInsideVerticalBorder();
                }

                containsFilledBorders =
                        filled[0] != null &&
                                filled[1] != null &&
                                filled[2] != null &&
                                filled[3] != null &&
                                filled[4] != null &&
                                filled[5] != null &&
                                filled[6] != null &&
                                filled[7] != null;
            }

            // The next three two-bit groups follow the same pattern: mask 9 (bits 1 and 8) for the
            // twelfth group, mask 6 (bits 2 and 4) for the eleventh and mask 10 (bits 2 and 8) for
            // the tenth. All of them rank above the single-bit groups.
            if (!containsFilledBorders && (filledFlag & 9) == 9 && (flags & 9) == 9) {
                if (filled[1] == null) {
                    filled[1] = this.borderSource.getTwelfthGroup().getTopBorder();
                }

                if (filled[3] == null) {
                    filled[3] = this.borderSource.getTwelfthGroup().getBottomBorder();
                }

                if (filled[0] == null) {
                    filled[0] = this.borderSource.getTwelfthGroup().getLeftBorder();
                }

                if (filled[7] == null) {
                    filled[7] = this.borderSource.getTwelfthGroup().getColumnSeparatorBorder();
                }

                if (filled[2] == null) {
                    filled[2] = this.borderSource.getTwelfthGroup().getRightBorder();
                }

                if (filled[6] == null) {
                    filled[6] = this.borderSource.getTwelfthGroup().getRowSeparatorBorder();
                }

                if (filled[4] == null) {
                    filled[4] = this.borderSource.getTwelfthGroup().getInsideHorizontalBorder();
                }

                if (filled[5] == null) {
                    filled[5] = this.borderSource.getTwelfthGroup().getInsideVerticalBorder();
                }

                containsFilledBorders =
                        filled[0] != null &&
                                filled[1] != null &&
                                filled[2] != null &&
                                filled[3] != null &&
                                filled[4] != null &&
                                filled[5] != null &&
                                filled[6] != null &&
                                filled[7] != null;
            }

            if (!containsFilledBorders && (filledFlag & 6) == 6 && (flags & 6) == 6) {
                if (filled[1] == null) {
                    filled[1] = this.borderSource.getEleventhGroup().getTopBorder();
                }

                if (filled[3] == null) {
                    filled[3] = this.borderSource.getEleventhGroup().getBottomBorder();
                }

                if (filled[0] == null) {
                    filled[0] = this.borderSource.getEleventhGroup().getLeftBorder();
                }

                if (filled[7] == null) {
                    filled[7] = this.borderSource.getEleventhGroup().getColumnSeparatorBorder();
                }

                if (filled[2] == null) {
                    filled[2] = this.borderSource.getEleventhGroup().getRightBorder();
                }

                if (filled[6] == null) {
                    filled[6] = this.borderSource.getEleventhGroup().getRowSeparatorBorder();
                }

                if (filled[4] == null) {
                    filled[4] = this.borderSource.getEleventhGroup().getInsideHorizontalBorder();
                }

                if (filled[5] == null) {
                    filled[5] = this.borderSource.getEleventhGroup().getInsideVerticalBorder();
                }

                containsFilledBorders =
                        filled[0] != null &&
                                filled[1] != null &&
                                filled[2] != null &&
                                filled[3] != null &&
                                filled[4] != null &&
                                filled[5] != null &&
                                filled[6] != null &&
                                filled[7] != null;
            }

            if (!containsFilledBorders && (filledFlag & 10) == 10 && (flags & 10) == 10) {
                if (filled[1] == null) {
                    filled[1] = this.borderSource.getTenthGroup().getTopBorder();
                }

                if (filled[3] == null) {
                    filled[3] = this.borderSource.getTenthGroup().getBottomBorder();
                }

                if (filled[0] == null) {
                    filled[0] = this.borderSource.getTenthGroup().getLeftBorder();
                }

                if (filled[7] == null) {
                    filled[7] = this.borderSource.getTenthGroup().getColumnSeparatorBorder();
                }

                if (filled[2] == null) {
                    filled[2] = this.borderSource.getTenthGroup().getRightBorder();
                }

                if (filled[6] == null) {
                    filled[6] = this.borderSource.getTenthGroup().getRowSeparatorBorder();
                }

                if (filled[4] == null) {
                    filled[4] = this.borderSource.getTenthGroup().getInsideHorizontalBorder();
                }

                if (filled[5] == null) {
                    filled[5] = this.borderSource.getTenthGroup().getInsideVerticalBorder();
                }

                containsFilledBorders =
                        filled[0] != null &&
                                filled[1] != null &&
                                filled[2] != null &&
                                filled[3] != null &&
                                filled[4] != null &&
                                filled[5] != null &&
                                filled[6] != null &&
                                filled[7] != null;
            }

            // This group and the three after it each need a single bit, in the order 1, 2, 4, 8.
            // They only fill slots that the two-bit groups left null.
            if (!containsFilledBorders && (filledFlag & 1) == 1 && (flags & 1) == 1) {
                if (filled[1] == null) {
                    filled[1] = this.borderSource.getEighthGroup().getTopBorder();
                }

                if (filled[3] == null) {
                    filled[3] = this.borderSource.getEighthGroup().getBottomBorder();
                }

                if (filled[0] == null) {
                    filled[0] = this.borderSource.getEighthGroup().getLeftBorder();
                }

                if (filled[7] == null) {
                    filled[7] = this.borderSource.getEighthGroup().getColumnSeparatorBorder();
                }

                if (filled[2] == null) {
                    filled[2] = this.borderSource.getEighthGroup().getRightBorder();
                }

                if (filled[6] == null) {
                    // In the first row, slot 6 takes this group's bottom border rather than its
                    // row separator. In a three-row table, row 1 then uses it as its bottom edge,
                    // because that row is not the last one.
                    if (rowCounter1 == 1) {
                        filled[6] = this.borderSource.getEighthGroup().getBottomBorder();
                    } else {
                        filled[6] = this.borderSource.getEighthGroup().getRowSeparatorBorder();
                    }
                }

                if (filled[4] == null) {
                    filled[4] = this.borderSource.getEighthGroup().getInsideHorizontalBorder();
                }

                if (filled[5] == null) {
                    filled[5] = this.borderSource.getEighthGroup().getInsideVerticalBorder();
                }

                containsFilledBorders =
                        filled[0] != null &&
                                filled[1] != null &&
                                filled[2] != null &&
                                filled[3] != null &&
                                filled[4] != null &&
                                filled[5] != null &&
                                filled[6] != null &&
                                filled[7] != null;
            }

            if (!containsFilledBorders && (filledFlag & 2) == 2 && (flags & 2) == 2) {
                if (filled[1] == null) {
                    filled[1] = this.borderSource.getNinthGroup().getTopBorder();
                }

                if (filled[3] == null) {
                    filled[3] = this.borderSource.getNinthGroup().getBottomBorder();
                }

                if (filled[0] == null) {
                    filled[0] = this.borderSource.getNinthGroup().getLeftBorder();
                }

                if (filled[7] == null) {
                    filled[7] = this.borderSource.getNinthGroup().getColumnSeparatorBorder();
                }

                if (filled[2] == null) {
                    filled[2] = this.borderSource.getNinthGroup().getRightBorder();
                }

                if (filled[6] == null) {
                    // In the last row, slot 6 takes this group's top border instead of its row
                    // separator.
                    if (rowCounter1 == rowSize1) {
                        filled[6] = this.borderSource.getNinthGroup().getTopBorder();
                    } else {
                        filled[6] = this.borderSource.getNinthGroup().getRowSeparatorBorder();
                    }
                }

                if (filled[4] == null) {
                    filled[4] = this.borderSource.getNinthGroup().getInsideHorizontalBorder();
                }

                if (filled[5] == null) {
                    filled[5] = this.borderSource.getNinthGroup().getInsideVerticalBorder();
                }

                containsFilledBorders =
                        filled[0] != null &&
                                filled[1] != null &&
                                filled[2] != null &&
                                filled[3] != null &&
                                filled[4] != null &&
                                filled[5] != null &&
                                filled[6] != null &&
                                filled[7] != null;
            }

            // For this group the first column changes slot 7, as the comment inside explains.
            // Because borders[2] reads slot 7 whenever the cell is not in the last column, that
            // right border becomes the first column's right edge.
            if (!containsFilledBorders && (filledFlag & 4) == 4 && (flags & 4) == 4) {
                if (filled[1] == null) {
                    filled[1] = this.borderSource.getSixthGroup().getTopBorder();
                }

                if (filled[3] == null) {
                    filled[3] = this.borderSource.getSixthGroup().getBottomBorder();
                }

                if (filled[0] == null) {
                    filled[0] = this.borderSource.getSixthGroup().getLeftBorder();
                }

                if (filled[7] == null) {
                    // When colCounter is 1, the column separator slot takes this group's
                    // right border. Example: with spans 1 and 1 and the target first, colCounter is 1.
                    if (colCounter1 == 1) {
                        filled[7] = this.borderSource.getSixthGroup().getRightBorder();
                    } else {
                        filled[7] = this.borderSource.getSixthGroup().getColumnSeparatorBorder();
                    }
                }

                if (filled[2] == null) {
                    filled[2] = this.borderSource.getSixthGroup().getRightBorder();
                }

                if (filled[6] == null) {
                    filled[6] = this.borderSource.getSixthGroup().getRowSeparatorBorder();
                }

                if (filled[4] == null) {
                    filled[4] = this.borderSource.getSixthGroup().getInsideHorizontalBorder();
                }

                if (filled[5] == null) {
                    filled[5] = this.borderSource.getSixthGroup().getInsideVerticalBorder();
                }

                containsFilledBorders =
                        filled[0] != null &&
                                filled[1] != null &&
                                filled[2] != null &&
                                filled[3] != null &&
                                filled[4] != null &&
                                filled[5] != null &&
                                filled[6] != null &&
                                filled[7] != null;
            }

            if (!containsFilledBorders && (filledFlag & 8) == 8 && (flags & 8) == 8) {
                if (filled[1] == null) {
                    filled[1] = this.borderSource.getSeventhGroup().getTopBorder();
                }

                if (filled[3] == null) {
                    filled[3] = this.borderSource.getSeventhGroup().getBottomBorder();
                }

                if (filled[0] == null) {
                    filled[0] = this.borderSource.getSeventhGroup().getLeftBorder();
                }

                if (filled[7] == null) {
                    // When colCounter equals colSize, slot 7 takes this group's left border.
                    // Example: spans 1, 1 and 1 with the target third gives 3 == 3.
                    if (colCounter1 == colSize1) {
                        filled[7] = this.borderSource.getSeventhGroup().getLeftBorder();
                    } else {
                        filled[7] = this.borderSource.getSeventhGroup().getColumnSeparatorBorder();
                    }
                }

                if (filled[2] == null) {
                    filled[2] = this.borderSource.getSeventhGroup().getRightBorder();
                }

                if (filled[6] == null) {
                    filled[6] = this.borderSource.getSeventhGroup().getRowSeparatorBorder();
                }

                if (filled[4] == null) {
                    filled[4] = this.borderSource.getSeventhGroup().getInsideHorizontalBorder();
                }

                if (filled[5] == null) {
                    filled[5] = this.borderSource.getSeventhGroup().getInsideVerticalBorder();
                }

                containsFilledBorders =
                        filled[0] != null &&
                                filled[1] != null &&
                                filled[2] != null &&
                                filled[3] != null &&
                                filled[4] != null &&
                                filled[5] != null &&
                                filled[6] != null &&
                                filled[7] != null;
            }

            // Bits 32 and 16 behave differently from the bits above. The table's own bit alone
            // decides whether a pair of groups is used, and the merge flag only picks which group
            // of the pair. Example: filledFlag 32 with merge flags 0 uses the fifth group, and
            // with merge flags 32 it uses the fourth.
            if (!containsFilledBorders) {
                if ((filledFlag & 32) == 32) {
                    if ((flags & 32) == 32) {
                        if (filled[1] == null) {
                            filled[1] = this.borderSource.getFourthGroup().getTopBorder();
                        }

                        if (filled[3] == null) {
                            filled[3] = this.borderSource.getFourthGroup().getBottomBorder();
                        }

                        if (filled[0] == null) {
                            filled[0] = this.borderSource.getFourthGroup().getLeftBorder();
                        }

                        if (filled[7] == null) {
                            filled[7] = this.borderSource.getFourthGroup().getColumnSeparatorBorder();
                        }

                        if (filled[2] == null) {
                            filled[2] = this.borderSource.getFourthGroup().getRightBorder();
                        }

                        if (filled[6] == null) {
                            filled[6] = this.borderSource.getFourthGroup().getRowSeparatorBorder();
                        }

                        if (filled[4] == null) {
                            filled[4] = this.borderSource.getFourthGroup().getInsideHorizontalBorder();
                        }

                        if (filled[5] == null) {
                            filled[5] = this.borderSource.getFourthGroup().getInsideVerticalBorder();
                        }
                    } else {
                        if (filled[1] == null) {
                            filled[1] = this.borderSource.getFifthGroup().getTopBorder();
                        }

                        if (filled[3] == null) {
                            filled[3] = this.borderSource.getFifthGroup().getBottomBorder();
                        }

                        if (filled[0] == null) {
                            filled[0] = this.borderSource.getFifthGroup().getLeftBorder();
                        }

                        if (filled[7] == null) {
                            filled[7] = this.borderSource.getFifthGroup().getColumnSeparatorBorder();
                        }

                        if (filled[2] == null) {
                            filled[2] = this.borderSource.getFifthGroup().getRightBorder();
                        }

                        if (filled[6] == null) {
                            filled[6] = this.borderSource.getFifthGroup().getRowSeparatorBorder();
                        }

                        if (filled[4] == null) {
                            filled[4] = this.borderSource.getFifthGroup().getInsideHorizontalBorder();
                        }

                        if (filled[5] == null) {
                            filled[5] = this.borderSource.getFifthGroup().getInsideVerticalBorder();
                        }
                    }

                    containsFilledBorders =
                            filled[0] != null &&
                                    filled[1] != null &&
                                    filled[2] != null &&
                                    filled[3] != null &&
                                    filled[4] != null &&
                                    filled[5] != null &&
                                    filled[6] != null &&
                                    filled[7] != null;
                }

                // Same pairing for bit 16: the second group when the merge flag is set, otherwise
                // the third.
                if (!containsFilledBorders && (filledFlag & 16) == 16) {
                    if ((flags & 16) == 16) {
                        if (filled[1] == null) {
                            filled[1] = this.borderSource.getSecondGroup().getTopBorder();
                        }

                        if (filled[3] == null) {
                            filled[3] = this.borderSource.getSecondGroup().getBottomBorder();
                        }

                        if (filled[0] == null) {
                            filled[0] = this.borderSource.getSecondGroup().getLeftBorder();
                        }

                        if (filled[7] == null) {
                            filled[7] = this.borderSource.getSecondGroup().getColumnSeparatorBorder();
                        }

                        if (filled[2] == null) {
                            filled[2] = this.borderSource.getSecondGroup().getRightBorder();
                        }

                        if (filled[6] == null) {
                            filled[6] = this.borderSource.getSecondGroup().getRowSeparatorBorder();
                        }

                        if (filled[4] == null) {
                            filled[4] = this.borderSource.getSecondGroup().getInsideHorizontalBorder();
                        }

                        if (filled[5] == null) {
                            filled[5] = this.borderSource.getSecondGroup().getInsideVerticalBorder();
                        }
                    } else {
                        if (filled[1] == null) {
                            filled[1] = this.borderSource.getThirdGroup().getTopBorder();
                        }

                        if (filled[3] == null) {
                            filled[3] = this.borderSource.getThirdGroup().getBottomBorder();
                        }

                        if (filled[0] == null) {
                            filled[0] = this.borderSource.getThirdGroup().getLeftBorder();
                        }

                        if (filled[7] == null) {
                            filled[7] = this.borderSource.getThirdGroup().getColumnSeparatorBorder();
                        }

                        if (filled[2] == null) {
                            filled[2] = this.borderSource.getThirdGroup().getRightBorder();
                        }

                        if (filled[6] == null) {
                            filled[6] = this.borderSource.getThirdGroup().getRowSeparatorBorder();
                        }

                        if (filled[4] == null) {
                            filled[4] = this.borderSource.getThirdGroup().getInsideHorizontalBorder();
                        }

                        if (filled[5] == null) {
                            filled[5] = this.borderSource.getThirdGroup().getInsideVerticalBorder();
                        }
                    }

                    containsFilledBorders =
                            filled[0] != null &&
                                    filled[1] != null &&
                                    filled[2] != null &&
                                    filled[3] != null &&
                                    filled[4] != null &&
                                    filled[5] != null &&
                                    filled[6] != null &&
                                    filled[7] != null;
                }

                // The first group applies whatever the flags are. Slots it also leaves null stay
                // null and become null borders below.
                if (!containsFilledBorders) {
                    if (filled[1] == null) {
                        filled[1] = this.borderSource.getFirstGroup().getTopBorder();
                    }

                    if (filled[3] == null) {
                        filled[3] = this.borderSource.getFirstGroup().getBottomBorder();
                    }

                    if (filled[0] == null) {
                        filled[0] = this.borderSource.getFirstGroup().getLeftBorder();
                    }

                    if (filled[7] == null) {
                        filled[7] = this.borderSource.getFirstGroup().getColumnSeparatorBorder();
                    }

                    if (filled[2] == null) {
                        filled[2] = this.borderSource.getFirstGroup().getRightBorder();
                    }

                    if (filled[6] == null) {
                        filled[6] = this.borderSource.getFirstGroup().getRowSeparatorBorder();
                    }

                    if (filled[4] == null) {
                        filled[4] = this.borderSource.getFirstGroup().getInsideHorizontalBorder();
                    }

                    if (filled[5] == null) {
                        filled[5] = this.borderSource.getFirstGroup().getInsideVerticalBorder();
                    }
                }
            }

            final Border2[] filled1 = filled;
            // The cell's own 512 border counts only in the first column. In any other column slot
            // 0 is null, and getProperty then returns the cell's own property or the default.
            ElementHolder<Border2> destX = (ElementHolder<Border2>) this.cellProperties.get(512);
            Border2 mergedBorder = null;
            if (destX != null) {
                mergedBorder = destX.getElement();
            }

            if (colCounter == 1) {
                if (mergedBorder != null) {
                    borders[0] = mergedBorder;
                } else {
                    borders[0] = filled1[0];
                }
            } else {
                borders[0] = null;
            }

            ElementHolder<Border2> rightBorder = (ElementHolder<Border2>) this.cellProperties.get(511);
            Border2 rightBorderInt = null;
            if (rightBorder != null) {
                rightBorderInt = rightBorder.getElement();
            }

            // Like the column test above, the cell's own 511 border and slot 1 are used only in
            // row 1. Example: rowCounter 2 gives null.
            if (rowCounter == 1) {
                if (rightBorderInt != null) {
                    borders[1] = rightBorderInt;
                } else {
                    borders[1] = filled1[1];
                }
            } else {
                borders[1] = null;
            }

            // An explicit 514 border on the cell wins in every column. Otherwise the last column
            // takes slot 2 and an inner column takes slot 7, the column separator.
            ElementHolder<Border2> leftBorderSrc = (ElementHolder<Border2>) this.cellProperties.get(514);
            Border2 leftBorder = null;
            if (leftBorderSrc != null) {
                leftBorder = leftBorderSrc.getElement();
            }

            if (leftBorder != null) {
                borders[2] = leftBorder;
            } else if (colCounter == colSize) {
                borders[2] = filled1[2];
            } else {
                borders[2] = filled1[7];
            }

            // An explicit 513 border wins in every row. Otherwise the last row takes slot 3 and
            // any other row takes slot 6, the row separator.
            ElementHolder<Border2> topBorderSrc = (ElementHolder<Border2>) this.cellProperties.get(513);
            Border2 topBorder = null;
            if (topBorderSrc != null) {
                topBorder = topBorderSrc.getElement();
            }

            if (topBorder != null) {
                borders[3] = topBorder;
            } else if (rowCounter == rowSize) {
                borders[3] = filled1[3];
            } else {
                borders[3] = filled1[6];
            }

            // Ids 515 and 516 have no position test: the cell's own border, or else slots 4 and 5.
            ElementHolder<Border2> horizontalBorderSrc = (ElementHolder<Border2>) this.cellProperties.get(515);
            Border2 horizontalBorder = null;
            if (horizontalBorderSrc != null) {
                horizontalBorder = horizontalBorderSrc.getElement();
            }

            if (horizontalBorder != null) {
                borders[4] = horizontalBorder;
            } else {
                borders[4] = filled1[4];
            }

            ElementHolder<Border2> verticalBorderSrc = (ElementHolder<Border2>) this.cellProperties.get(516);
            Border2 verticalBorder = null;
            if (verticalBorderSrc != null) {
                verticalBorder = verticalBorderSrc.getElement();
            }

            if (verticalBorder != null) {
                borders[5] = verticalBorder;
            } else {
                borders[5] = filled1[5];
            }

        }

        // Stored only after all six entries are set. getProperty reads this array for ids 511 to
        // 516.
        this.resolvedBorders = borders;
    }


    /**
     * Lookup order: a non-null resolved border, then the cell's own property, then a computed
     * default for 506. Any other miss returns null, so lookupProperty falls back to
     * FrameProperties.INSTANCE. Before resolveBorders has run, both fields are null and every call
     * throws NullPointerException.
     */
    @Override
    protected final Property2 getProperty(int id) {
        if (id == 512) {
            // Each id checks only its own slot. A null slot falls through to the cell property
            // lookup below rather than returning null.
            if (this.resolvedBorders[0] != null) {
                return ElementHolder.of(this.resolvedBorders[0]);
            }
        } else if (id == 511) {
            if (this.resolvedBorders[1] != null) {
                return ElementHolder.of(this.resolvedBorders[1]);
            }
        } else if (id == 514) {
            if (this.resolvedBorders[2] != null) {
                return ElementHolder.of(this.resolvedBorders[2]);
            }
        } else if (id == 513) {
            if (this.resolvedBorders[3] != null) {
                return ElementHolder.of(this.resolvedBorders[3]);
            }
        } else if (id == 515) {
            if (this.resolvedBorders[4] != null) {
                return ElementHolder.of(this.resolvedBorders[4]);
            }
        } else if (id == 516) {
            if (this.resolvedBorders[5] != null) {
                return ElementHolder.of(this.resolvedBorders[5]);
            }
        }

        Property2 result;
        // The cell's own value is returned unchanged for every id, including 506, whenever it is
        // present.
        if ((result = this.cellProperties.get(id)) == null) {
            switch (id) {
                case 506:
                    //  CellDefaultBorderStyle
                    final int filledFlag = flags;
                    final int flags = this.tableGrid.getCellMergeFlags(this.cellIndex, this.flags);

                    ComplexValue filled = null;
                    // Picks the default style in the same group order resolveBorders uses. It
                    // stops at the first group that gives a non-null value, instead of filling
                    // slots.
                    if ((filledFlag & 5) == 5 && (flags & 5) == 5) {
                        filled = this.borderSource.getThirteenthGroup().getDefaultBorderStyle();
                    }

                    if (filled == null && (filledFlag & 9) == 9 && (flags & 9) == 9) {
                        filled = this.borderSource.getTwelfthGroup().getDefaultBorderStyle();
                    }

                    if (filled == null && (filledFlag & 6) == 6 && (flags & 6) == 6) {
                        filled = this.borderSource.getEleventhGroup().getDefaultBorderStyle();
                    }

                    if (filled == null && (filledFlag & 10) == 10 && (flags & 10) == 10) {
                        filled = this.borderSource.getTenthGroup().getDefaultBorderStyle();
                    }

                    if (filled == null && (filledFlag & 1) == 1 && (flags & 1) == 1) {
                        filled = this.borderSource.getEighthGroup().getDefaultBorderStyle();
                    }

                    if (filled == null && (filledFlag & 2) == 2 && (flags & 2) == 2) {
                        filled = this.borderSource.getNinthGroup().getDefaultBorderStyle();
                    }

                    if (filled == null && (filledFlag & 4) == 4 && (flags & 4) == 4) {
                        filled = this.borderSource.getSixthGroup().getDefaultBorderStyle();
                    }

                    if (filled == null && (filledFlag & 8) == 8 && (flags & 8) == 8) {
                        filled = this.borderSource.getSeventhGroup().getDefaultBorderStyle();
                    }

                    // As in resolveBorders, the table's bit 32 alone chooses the pair, and the
                    // merge flag picks the fourth group over the fifth.
                    if (filled == null && (filledFlag & 32) == 32) {
                        if ((flags & 32) == 32) {
                            filled = this.borderSource.getFourthGroup().getDefaultBorderStyle();
                        } else {
                            filled = this.borderSource.getFifthGroup().getDefaultBorderStyle();
                        }
                    }

                    if (filled == null && (filledFlag & 16) == 16) {
                        if ((flags & 16) == 16) {
                            filled = this.borderSource.getSecondGroup().getDefaultBorderStyle();
                        } else {
                            filled = this.borderSource.getThirdGroup().getDefaultBorderStyle();
                        }
                    }

                    if (filled == null) {
                       filled = this.borderSource.getFirstGroup().getDefaultBorderStyle();
                    }

                    // Ending with NoValue means a 506 lookup that reaches this case never returns
                    // null, which matches the @Nonnull on getShading.
                    if (filled == null) {
                        filled = ComplexValue.NoValue.getInstance();
                    }

                    result = filled;
                    break;
                default:
                    break;
            }
        }

        return result;
    }

}
