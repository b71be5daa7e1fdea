/*
 * Table shape that stores its text in an AppendableText and its span, paragraph, cell and row
 * properties in four IndexedMaps keyed by text position, plus one table-wide TableProperties2. The
 * span queries pick a map by PropertyType2 through mapFor and answer TableProperties directly, as
 * one span covering the whole text. getCellMergeFlags builds on these queries: it finds the cell's
 * column and row by walking the cell and row maps, then cuts a requested bit mask down to the bits
 * that fit that position.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import javax.annotation.Nonnull;

public class TableShape extends FlaggedShape implements ShapeProps {

    protected TableShape(DocumentContext2 parent, CompositeKey id, String name) {
        super(parent, id, name);
        // The TextTree is named after the id; an IOException is rethrown unchecked, so
        // construction either fails or leaves the shape with text.
        try {
            this.text = new TextTree(id.toString(), true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        this.cellMap = new SortedIntMultiMap<>();
        this.rowMap = new SortedIntMultiMap<>();
        this.paragraphMap = new SortedIntMultiMap<>();
        this.spanMap = new SortedIntMultiMap<>();
    }

    private TableProperties2 tableProperties = new TableProperties2();

    public final TableProperties2 getCellStyles() {
        return this.tableProperties;
    }

    /**
     * Paragraphs of inner-hierarchy.
     */
    private IndexedMap<PropertySet3> paragraphMap;

    private IndexedMap<PropertyRegistry> spanMap;

    private IndexedMap<FrameProperties> cellMap;
    private IndexedMap<CellProperties3> rowMap;

    private AppendableText text;

    /**
     * Returns the paragraph map, and getColumns returns the span map.
     */
    public final @Nonnull IndexedMap<PropertySet3> getRows() {
        return this.paragraphMap;
    }

    public final IndexedMap<PropertyRegistry> getColumns() {
        return this.spanMap;
    }

    public final AppendableText getText() {
        return this.text;
    }

    public final IndexedMap<FrameProperties> getCellList() {
        return this.cellMap;
    }

    public final IndexedMap<CellProperties3> getRowList() {
        return this.rowMap;
    }

    /**
     * TableProperties always gives 0. Other types give one more than the index previousIndexFrom
     * reports for pos, for example 4 when that index is 3.
     */
    @Override
    public final int getSpanCount(int pos, PropertyType2 type) {
        if (type == PropertyType2.TableProperties) {
            return 0;
        }
        IndexedMap<? extends StyleBase> map = mapFor(type);
        return map.previousIndexFrom(pos) + 1;
    }

    /**
     * TableProperties spans the whole text. Otherwise the length runs from pos through the next
     * index nextIndexFrom finds, so pos 3 and next 7 give 5. A negative next means none follows
     * and the span ends with the text, so size 10 and pos 3 give 7.
     */
    @Override
    public final int getSpanLength(int pos, PropertyType2 type) {
        if (type == PropertyType2.TableProperties) {
            return this.text.size();
        }
        IndexedMap<? extends StyleBase> map = mapFor(type);
        int next = map.nextIndexFrom(pos);
        int ret;
        if (next < 0) {
            ret = this.text.size() - pos;
        } else {
            ret = next + 1 - pos;
        }
        return ret;
    }

    /**
     * TableProperties returns the shape's single TableProperties2 for any pos; other types read
     * the chosen map's entry at pos.
     */
    @Override
    public final StyleBase getProperties(int pos, PropertyType2 type) {
        if (type == PropertyType2.TableProperties) {
            return tableProperties;
        }
        IndexedMap<? extends StyleBase> map = mapFor(type);
        return map.getAt(pos);
    }

    /**
     * Covers the four per-position property types; any other type throws IllegalArgumentException.
     */
    private IndexedMap<? extends StyleBase> mapFor(PropertyType2 type) {
        switch (type) {
            case SpanProperties: {
                return spanMap;
            }
            case ParagraphProperties: {
                return paragraphMap;
            }
            case TableCellProperties: {
                return cellMap;
            }
            case TableRowProperties: {
                return rowMap;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public final CharSequence getText(int fromSpan, int length) {
        return text.subText(fromSpan, length);
    }

    /**
     * Filters the requested table style flags down to those that apply to the cell at the given position,
     * based on its row and column within the table.
     */
    @Override
    public final int getCellMergeFlags(int cellPos, int requestedFlags) {
        int result = 0;
        // cellOffset is the row map's getSpanCount for cellPos, and rowEnd adds the row span
        // length measured from cellOffset; together they bound the cell walk below.
        int cellOffset = getSpanCount(cellPos, PropertyType2.TableRowProperties);
        int cellRange = getSpanLength(cellOffset, PropertyType2.TableRowProperties);
        int rowEnd = cellOffset + cellRange;
        FrameProperties cell = (FrameProperties) getProperties(cellPos, PropertyType2.TableCellProperties);
        // ci walks the cell map from cellOffset. stop is the first cell that iteratorFrom(rowEnd)
        // yields, if any, and ends the walk.
        BidiIterator ci = cellMap.iteratorFrom(cellOffset);
        BidiIterator nci = cellMap.iteratorFrom(rowEnd);
        FrameProperties stop = null;
        if (nci.hasNext()) {
            stop = (FrameProperties) nci.next();
        }
        // The target cell is matched by identity. intOrigin becomes its 1-based column by adding
        // the span of each cell before it, and intGridSpan sums the spans of all cells before
        // stop. With spans 2, 1, 1 and the third cell as target, intOrigin is 1 + 2 + 1 = 4 and
        // intGridSpan is 4. Without a stop cell the walk runs to the end of the cell map.
        int intOrigin = 1;
        int intGridSpan = 0;
        boolean matched = false;
        while (ci.hasNext()) {
            FrameProperties next = (FrameProperties) ci.next();
            if (cell == next) {
                matched = true;
            }
            int gridSpan = 1;
            // Property 504, when present, is read as the cell's span; otherwise the cell counts as
            // one column.
            IntValue2 propertyValue = (IntValue2) next.getProperty(504);
            if (propertyValue != null) {
                gridSpan = propertyValue.getValue();
            }
            if (!matched) {
                intOrigin += gridSpan;
            }
            if (stop != null && next == stop) {
                break;
            }
            intGridSpan += gridSpan;
        }
        // intTotal becomes the 1-based index of the cell's row, matched by identity, and rowPos
        // the number of rows in the map; the third of five rows gives 3 and 5.
        int intTotal = 1;
        int rowPos = 0;
        boolean matchRow = false;
        CellProperties3 row = (CellProperties3) getProperties(cellPos, PropertyType2.TableRowProperties);
        BidiIterator ri = rowMap.iteratorFrom(0);
        while (ri.hasNext()) {
            CellProperties3 next = (CellProperties3) ri.next();
            if (row == next) {
                matchRow = true;
            }
            if (!matchRow) {
                intTotal++;
            }
            rowPos++;
        }
        // Only the six low bits of requestedFlags are tested; higher bits never reach the result.
        int inputFirst = (requestedFlags & 0x1);
        int inputHor = (requestedFlags & 0x2);
        int inputLast = (requestedFlags & 0x4);
        int inputVer = (requestedFlags & 0x8);
        int inputEvenRow = (requestedFlags & 0x10);
        int inputEvenCol = (requestedFlags & 0x20);
        boolean firstFlag = inputFirst == 1;
        boolean horFlag = inputHor == 2;
        boolean lastFlag = inputLast == 4;
        boolean verFlag = inputVer == 8;
        boolean evenRowFlag = inputEvenRow == 16;
        boolean evenColFlag = inputEvenCol == 32;
        // A first-row cell returns just 1 when bit 1 was requested, and a last-row cell just 2
        // when bit 2 was; the first-row test comes first, so a one-row table never yields 2.
        // Otherwise the column decides: column 1 gives just 4 when requested, a cell whose
        // intOrigin equals intGridSpan (the third of three one-column cells) gives just 8 when
        // requested, and every other case keeps only the requested 16 and 32 bits.
        if (intTotal == 1) {
            if (firstFlag) {
                result = 1;
            } else
                if (intOrigin == 1) {
                    if (lastFlag) {
                        result = 4;
                    } else {
                        if (evenColFlag) {
                            result |= 32;
                        }
                        if (evenRowFlag) {
                            result |= 16;
                        }
                    }
                } else
                    if (intOrigin == intGridSpan) {
                        if (verFlag) {
                            result = 8;
                        } else {
                            if (evenColFlag) {
                                result |= 32;
                            }
                            if (evenRowFlag) {
                                result |= 16;
                            }
                        }
                    } else {
                        if (evenColFlag) {
                            result |= 32;
                        }
                        if (evenRowFlag) {
                            result |= 16;
                        }
                    }
        } else
            if (intTotal == rowPos) {
                if (horFlag) {
                    result = 2;
                } else
                    if (intOrigin == 1) {
                        if (lastFlag) {
                            result = 4;
                        } else {
                            if (evenColFlag) {
                                result |= 32;
                            }
                            if (evenRowFlag) {
                                result |= 16;
                            }
                        }
                    } else
                        if (intOrigin == intGridSpan) {
                            if (verFlag) {
                                result = 8;
                            } else {
                                if (evenColFlag) {
                                    result |= 32;
                                }
                                if (evenRowFlag) {
                                    result |= 16;
                                }
                            }
                        } else {
                            if (evenColFlag) {
                                result |= 32;
                            }
                            if (evenRowFlag) {
                                result |= 16;
                            }
                        }
            } else
                if (intOrigin == 1) {
                    if (lastFlag) {
                        result = 4;
                    } else {
                        if (evenColFlag) {
                            result |= 32;
                        }
                        if (evenRowFlag) {
                            result |= 16;
                        }
                    }
                } else
                    if (intOrigin == intGridSpan) {
                        if (verFlag) {
                            result = 8;
                        } else {
                            if (evenColFlag) {
                                result |= 32;
                            }
                            if (evenRowFlag) {
                                result |= 16;
                            }
                        }
                    } else {
                        if (evenColFlag) {
                            result |= 32;
                        }
                        if (evenRowFlag) {
                            result |= 16;
                        }
                    }
        // A kept bit 16 is cleared by masking with 0x2F according to row parity. When bit 1 was
        // requested, odd rows lose it; otherwise even rows do, so row 2 loses it and row 3 keeps
        // it.
        boolean evenRowSet = (result & 16) == 16;
        if (evenRowSet) {
            if (firstFlag) {
                if (((intTotal % 2) == 1)) {
                    result = result & 0x2F;
                }
            } else
                if (((intTotal % 2) == 0)) {
                    result = result & 0x2F;
                }
        }
        // Bit 32 is handled the same way by column, masking with 0x1F: when bit 4 was requested
        // odd intOrigin values lose it, otherwise even ones do. Parity uses the starting column,
        // so a cell after a two-column cell starts at column 3 and counts as odd.
        boolean evenColSet = (result & 32) == 32;
        if (evenColSet) {
            if (lastFlag) {
                if (((intOrigin % 2) == 1)) {
                    result = result & 0x1F;
                }
            } else
                if (((intOrigin % 2) == 0)) {
                    result = result & 0x1F;
                }
        }
        return result;
    }

    public final StyleBase getPropertiesAt(int cp, PropertyType2 spans) {
        return getProperties(cp, spans);
    }

    public static final class Builder extends FlaggedShape.FlaggedShapeBuilder {

        public Builder(CompositeKey id, String name) {
            super(id, name);
        }

        public TableProperties2 tableProperties = new TableProperties2();

        /**
         * buildFlagged in the parent builder creates the shape through createShape; the builder's
         * TableProperties2 then replaces the one the field initializer made, by reference.
         */
        public final TableShape buildTableShape(DocumentContext2 parent) {
            TableShape result = (TableShape) super.buildFlagged(parent);
            result.tableProperties = tableProperties;
            return result;

        }

        @Override
        protected final Shape createShape(DocumentContext2 parent, CompositeKey id, String name) {
            return new TableShape(parent, id, name);
        }

        @Override
        public final FlaggedShape buildFlagged(DocumentContext2 parent) {
            return buildTableShape(parent);
        }
    }
}
