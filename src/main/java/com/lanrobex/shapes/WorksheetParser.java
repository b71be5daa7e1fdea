package com.lanrobex.shapes;

import java.util.ArrayList;

import org.apache.poi.ss.usermodel.FormulaError;
import org.xml.sax.Attributes;

public final class WorksheetParser extends XmlDocumentReader {

    protected int state;
    protected String partName;
    protected long lastOffset;
    protected Worksheet sheet;
    protected Workbook workbook;
    protected Row currentRow;
    protected Cell currentCell;
    protected int currentColumn;
    protected int cellType;
    protected long lastRowNumber;
    protected StyleSheetHandler styles;
    protected String pendingText;
    protected SharedStringsParser sharedStrings;
    protected ArrayList<String> textParts;
    protected boolean sharedStringRef;
    protected boolean colLimitReached;
    protected boolean inChartSheet;
    protected long depth;
    protected int rowIndex;
    protected String formulaText;
    protected boolean drawingFound = false;
    protected ArrayList<String> relationIds;

    public WorksheetParser(Workbook workbook, Worksheet charthost, SharedStringsParser sharedstringparser,
            StyleSheetHandler stylesheethandler, String name) {
        if (charthost == null || workbook == null || stylesheethandler == null) {
            return;
        }
        sharedStrings = sharedstringparser;
        styles = stylesheethandler;
        this.workbook = workbook;
        sheet = charthost;
        state = 0;
        rowIndex = -1;
        lastOffset = 0L;
        sharedStringRef = false;
        textParts = null;
        inChartSheet = false;
        depth = 5L;
        lastRowNumber = -1L;
        pendingText = null;
        partName = new String(name);
        formulaText = null;
        colLimitReached = false;

        sheet.setLoading(true);
        drawingFound = false;
        relationIds = null;
    }

    private void applyCellValue(String s) {
        if (currentCell == null) {
            return;
        }
        if (s == null) {
            return;
        }
        if (formulaText != null) {
            if (formulaText != null) {
                try {
                    currentCell.setFormula(formulaText);
                } catch (Exception e) {
                    currentCell.setValueType(2);
                }
            }
            RichString richText = new RichString(s);
            try {
                if (cellType == 0) {
                    int intValue = Integer.valueOf(s).intValue();
                    if (intValue == 0) {
                        currentCell.setBoolean(false);
                    } else {
                        currentCell.setBoolean(true);
                    }
                } else {
                    double number = Double.valueOf(s).doubleValue();
                    currentCell.setNumber(number);
                }
            } catch (Exception e) {
                currentCell.setString(richText);
            }
            return;
        }
        if (sharedStringRef && sharedStrings != null) {
            int stringIndex = Integer.valueOf(s).intValue();
            // out-of-range shared string indexes give an empty string
            s = sharedStrings.strings != null && stringIndex < sharedStrings.strings.size() && stringIndex >= 0
                    ? sharedStrings.strings.get(stringIndex) : "";
        }
        try {
            if (cellType == 4) {
                currentCell.setValueType(1);
                RichString richText = new RichString(s);
                currentCell.setString(richText);
            } else if (cellType == 2) {
                currentCell.setValueType(1);
                RichString richText = new RichString(s);
                currentCell.setString(richText);
            } else if (cellType == 5) {
                currentCell.setValueType(2);
                RichString richText = new RichString(s);
                currentCell.setString(richText);
            } else if (cellType == 0) {
                currentCell.setValueType(4);
                int intValue = Integer.valueOf(s).intValue();
                if (intValue == 0) {
                    currentCell.setBoolean(false);
                } else {
                    currentCell.setBoolean(true);
                }
            } else if (cellType == 1) {
                currentCell.setValueType(5);
                byte errorCode = FormulaError.forString(s).getCode();
                currentCell.setError(errorCode);
            } else if (cellType == 3) {
                currentCell.setValueType(0);
                double number = Double.valueOf(s).doubleValue();
                currentCell.setNumber(number);
            } else {
                currentCell.setValueType(1);
                RichString richText = new RichString(s);
                currentCell.setString(richText);
            }
        } catch (Throwable e) {
        }
    }

    private static int parseColumnIndex(String ms) {
        int len = ms.length();
        int index = 0;
        char c = '\uFFFE';
        for (int pos = 0; pos < len; pos++) {
            c = ms.charAt(pos);
            if (c >= 'A' && c <= 'Z') {
                index *= 26;
                index += '\u0001' + (c - 'A');
            }
        }
        return --index;
    }

    public final String getRelationId(int index) {
        String id = null;

        if (relationIds != null) {
            if (index >= 0 && index < relationIds.size()) {
                id = relationIds.get(index);
            }
        }

        return id;
    }

    public final int getRelationCount() {
        int count = 0;

        if (relationIds != null) {
            count = relationIds.size();
        }

        return count;
    }

    private void readCellAttributes(Attributes attributes) {
        if (currentRow == null) {
            currentCell = null;
            return;
        }
        currentCell = null;
        int index = attributes.getIndex("r");
        if (-1 == index) {
            return;
        }
        String ref = attributes.getValue(index);
        String type = null;
        index = attributes.getIndex("t");
        if (-1 != index) {
            type = attributes.getValue(index);
        }
        String style = null;
        index = attributes.getIndex("s");
        if (-1 != index) {
            style = attributes.getValue(index);
        }
        int column = parseColumnIndex(ref);
        sharedStringRef = false;
        if (type == null) {
            cellType = 3;
        } else if (type.compareTo("s") == 0) {
            sharedStringRef = true;
            cellType = 4;
        } else if (type.compareTo("b") == 0) {
            cellType = 0;
        } else if (type.compareTo("e") == 0) {
            cellType = 1;
        } else if (type.compareTo("str") == 0) {
            cellType = 5;
        } else if (type.compareTo("inlineStr") == 0) {
            cellType = 2;
        } else if (type.compareTo("n") == 0) {
            cellType = 3;
        }
        if (column < 256) {
            currentCell = currentRow.createCell(column);
            currentColumn = column;
            if (style != null) {
                int styleId = Integer.valueOf(style).intValue();
                if (styleId >= 0 && styleId < workbook.getCellStyleCount()) {
                    CellStyle cellStyle = styles.getCellStyle(styleId);
                    if (cellStyle != null) {
                        currentCell.setStyle(cellStyle);
                    }
                }
            }
        }
    }

    private void readDrawingRelation(Attributes attributes) {
        int index = attributes.getIndex(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        if (-1 != index) {
            String value = attributes.getValue(index);
            if (value != null) {
                if (relationIds == null) {
                    relationIds = new ArrayList<String>();
                }
                relationIds.add(value);
            }
        }
    }

    @Override
    protected final boolean onEndElement(String uri, String localName) {
        switch (state) {
        case 0: // '\0'
        case 9: // '\t'
        default:
            break;

        case 1: // '\001'
            if (localName.compareTo("worksheet") == 0) {
                state = 0;

                if (sheet != null) {
                    sheet.finishLoading();
                }
            }
            break;

        case 2: // '\002'
            if (localName.compareTo("sheetData") == 0) {
                state = 1;
            }
            break;

        case 3: // '\003'
            if (localName.compareTo("sheetViews") == 0) {
                state = 1;
            }
            break;

        case 4: // '\004'
            if (localName.compareTo("cols") == 0) {
                state = 1;
            }
            break;

        case 5: // '\005'
            if (localName.compareTo("chartsheet") == 0) {
                state = 0;
            }
            break;

        case 6: // '\006'
            if (localName.compareTo("mergeCells") == 0) {
                state = 1;
            }
            break;

        case 7: // '\007'
            if (localName.compareTo("row") == 0) {
                state = 2;
            }
            break;

        case 8: // '\b'
            if (localName.compareTo("sheetView") == 0) {
                state = 3;
            }
            break;

        case 10: // '\n'
            if (localName.compareTo("c") == 0) {
                state = 7;
                applyCellValue(text);
                clearText();
            } else if (localName.compareTo("v") == 0) {
                collectingText = false;
            } else if (localName.compareTo("f") == 0) {
                collectingText = false;
                if (text != null) {
                    if (formulaText != null) {
                        formulaText = formulaText.concat(text);
                    } else {
                        formulaText = new String(text);
                    }
                }
                clearText();
            }
            break;

        case 11: // '\013'
            if (localName.compareTo("t") == 0) {
                collectingText = false;
            } else if (localName.compareTo("is") == 0) {
                state = 10;
            }
            break;

        case 12: // '\f'
            if (localName.compareTo("t") == 0) {
                collectingText = false;
            } else if (localName.compareTo("r") == 0) {
                state = 11;
            }
            break;

        case 13: // '\r'
            if (localName.compareTo("t") == 0) {
                collectingText = false;
            } else if (localName.compareTo("rPh") == 0) {
                state = 11;
            }
            break;
        }
        return true;
    }

    @Override
    protected final boolean onStartElement(String uri, String localName, Attributes attributes) {
        boolean flag = true;
        switch (state) {
        default:
            if (localName.compareTo("worksheet") == 0) {
                state = 1;
            } else if (localName.compareTo("chartsheet") == 0) {
                state = 5;
                inChartSheet = true;
                if (sheet != null) {
                    sheet.setChartSheet(true);
                }
            }
            break;

        case 1: // '\001'
            if (localName.compareTo("sheetData") == 0) {
                state = 2;
            } else if (localName.compareTo("cols") == 0) {
                state = 4;
            } else if (localName.compareTo("drawing") == 0) {
                drawingFound = true;
                readDrawingRelation(attributes);
            } else if (localName.compareTo("sheetViews") == 0) {
                state = 3;
            } else if (localName.compareTo("sheetFormatPr") == 0) {
                if (sheet != null) {
                    String colWidth = attributes.getValue("defaultColWidth");
                    if (colWidth != null) {
                        int width = Math.round(Float.valueOf(colWidth).floatValue());
                        sheet.setDefaultColumnWidth(width);
                    }
                    String rowHeight = attributes.getValue("defaultRowHeight");
                    if (rowHeight != null) {
                        float height = Float.valueOf(rowHeight).floatValue();
                        sheet.setDefaultRowHeight(height);
                    }
                }
            } else if (localName.compareTo("mergeCells") == 0) {
                state = 6;
            }
            break;

        case 2: // '\002'
            if (localName.compareTo("row") == 0) {
                state = 7;
                currentRow = null;
                int rowNumber = -1;
                int index = attributes.getIndex("r");
                if (-1 != index) {
                    rowNumber = -1 + Integer.valueOf(attributes.getValue(index)).intValue();
                }

                String styleStr = null;
                boolean isCustomFormat = false;
                boolean useCustomHeight = false;
                String heightStr = null;

                int customFormatIndex = attributes.getIndex("customFormat");
                if (-1 != customFormatIndex) {
                    String custformatstring = attributes.getValue(customFormatIndex);
                    if ("true".equals(custformatstring) || "1".equals(custformatstring)) {
                        isCustomFormat = true;
                    }
                }

                customFormatIndex = attributes.getIndex("ht");
                if (-1 != customFormatIndex) {
                    heightStr = attributes.getValue(customFormatIndex);
                    useCustomHeight = true;
                }

                {
                    customFormatIndex = attributes.getIndex("s");
                    if (-1 != customFormatIndex) {
                        styleStr = attributes.getValue(customFormatIndex);
                    }
                }

                rowIndex++;
                if (rowNumber != -1 && rowNumber > rowIndex) {
                    rowIndex = rowNumber;
                }

                if (rowIndex < 65535) {
                    currentRow = sheet.createRow(rowIndex);
                    if (useCustomHeight) {
                        float height = Float.valueOf(heightStr).floatValue();
                        currentRow.setHeight(height);
                    }

                    if (isCustomFormat && styleStr != null) {
                        int rowStyleId = Integer.valueOf(styleStr).intValue();
                        if (rowStyleId >= 0 && rowStyleId < workbook.getCellStyleCount()) {
                            CellStyle rowStyle = styles.getCellStyle(rowStyleId);
                            if (rowStyle != null) {
                                currentRow.setStyle(rowStyle);
                            }
                        }
                    }
                }
            } else {
                error = ParseError.EBadXml;
                flag = false;
            }
            break;

        case 3: // '\003'
            if (localName.compareTo("sheetView") == 0) {
                if (sheet != null) {
                    int index = attributes.getIndex("showGridLines");
                    if (-1 == index) {
                        sheet.setShowGridLines(true);
                    } else {
                        String showGridStr = attributes.getValue(index);
                        if (showGridStr.compareTo("0") != 0 && showGridStr.compareTo("false") != 0) {
                            sheet.setShowGridLines(true);
                        } else {
                            sheet.setShowGridLines(false);
                        }
                    }
                }
                state = 8;
            }
            break;

        case 4: // '\004'
            if (localName.compareTo("col") == 0 && sheet != null && !colLimitReached) {
                int index = attributes.getIndex("min");
                int minCol;
                if (-1 != index) {
                    minCol = -1 + Integer.valueOf(attributes.getValue(index)).intValue();
                } else {
                    break;
                }
                index = attributes.getIndex("max");
                int maxCol;
                if (-1 != index) {
                    maxCol = -1 + Integer.valueOf(attributes.getValue(index)).intValue();
                } else {
                    break;
                }
                index = attributes.getIndex("width");
                if (-1 != index) {
                    int width = (int) (256D * Double.valueOf(attributes.getValue(index))
                            .doubleValue());
                    if (minCol <= 50) {
                        if (maxCol - minCol > 50) {
                            maxCol = minCol + 50;
                        }
                        for (; minCol <= maxCol; minCol++) {
                            sheet.setColumnWidth(minCol, width);
                        }
                        break;
                    }
                    colLimitReached = true;
                }
            }
            break;

        case 5: // '\005'
            if (localName.compareTo("drawing") == 0) {
                drawingFound = true;
                readDrawingRelation(attributes);
            }
            break;

        case 6: // '\006'
            if (localName.compareTo("mergeCell") == 0 && sheet != null) {
                int index = attributes.getIndex("ref");
                if (-1 != index) {
                    String rangeStr = attributes.getValue(index);
                    String[] parts = rangeStr.split(":");
                    String leftCellRef = normalizeCellRef(parts[0]);
                    String rightCellRef = normalizeCellRef(parts[1]);

                    rangeStr = new StringBuilder(String.valueOf(leftCellRef)).append(":")
                            .append(rightCellRef).toString();
                    String address = rangeStr;
                    CellRange range = null;
                    int separatorPos = address.indexOf(":");
                    CellReference firstCell;
                    CellReference lastCell;
                    if (separatorPos == -1) {// it means singel cell reference
                        firstCell = new CellReference(address);
                        lastCell = firstCell;
                    } else {
                        firstCell = new CellReference(address.substring(0, separatorPos));
                        lastCell = new CellReference(address.substring(separatorPos+1));
                    }
                    range = new CellRange(firstCell.getColumn(), firstCell.getRow(), lastCell.getColumn(),
                            lastCell.getRow());

                    if (range != null) {
                        sheet.addMergedRegion(range);
                    }
                }
            }
            break;

        case 8: // '\b'
            if (localName.compareTo("pane") == 0 && sheet != null) {
                boolean wasSplit = false;
                int index = attributes.getIndex("state");
                if (-1 != index) {
                    String stateStr = attributes.getValue(index);
                    if (stateStr.compareTo("frozenSplit") == 0
                            || stateStr.compareTo("frozen") == 0) {
                        wasSplit = true;
                    }
                }
                if (wasSplit) {
                    int xSplit = 0;
                    int ySplit = 0;
                    int topLeftCell = 0;
                    index = attributes.getIndex("xSplit");
                    if (-1 != index) {
                        xSplit = Integer.valueOf(attributes.getValue(index)).intValue();
                    }
                    index = attributes.getIndex("ySplit");
                    if (-1 != index) {
                        ySplit = Integer.valueOf(attributes.getValue(index)).intValue();
                    }
                    index = attributes.getIndex("topLeftCell");
                    if (-1 != index) {
                        String topLeftCellRef = attributes.getValue(index);
                        topLeftCell = parseColumnIndex(topLeftCellRef);
                    }
                    sheet.setFrozenPanes(xSplit, ySplit, topLeftCell, ySplit);
                }
            }
            break;

        case 7: // '\007'
            if (localName.compareTo("c") == 0) {
                cellType = 3;
                formulaText = null;
                state = 10;
                readCellAttributes(attributes);
            }
            break;

        case 10: // '\n'
            if (localName.compareTo("v") == 0) {
                collectingText = true;
            } else if (localName.compareTo("f") == 0) {
                collectingText = true;
            } else if (localName.compareTo("is") == 0) {
                state = 11;
            }
            break;

        case 11: // '\013'
            if (localName.compareTo("t") == 0) {
                collectingText = true;
            } else if (localName.compareTo("r") == 0) {
                state = 12;
            } else if (localName.compareTo("rPh") == 0) {
                state = 13;
            }
            break;

        case 12: // '\f'
            if (localName.compareTo("t") == 0) {
                collectingText = true;
            }
            break;

        case 13: // '\r'
            localName.compareTo("t");
            break;
        }
        return flag;
    }

    public final boolean getDrawingFound() {
        return drawingFound;
    }

    @Override
    protected final boolean canParse() {
        if (this.input != null && partName != null) {
            return this.input.openEntry(partName);
        }
        return false;
    }

    private static String normalizeCellRef(String ref) {
        if (ref.endsWith("#REF!")) {
            throw new IllegalArgumentException("Cell reference invalid: " + ref);
        }
        String[] parts = CellReference.splitCellReference(ref);
        String colRef = parts[1];

        if (colRef.length() <= 0) {
            throw new IllegalArgumentException("Invalid Formula cell reference: '" + ref + "'");
        }

        boolean isAbsolute = false;

        // Check if the column is absolute
        if (colRef.charAt(0) == '$') {
            isAbsolute = true;
            colRef = colRef.substring(1);
        }

        // Columns past the last supported one are replaced by column IV
        int colNum = CellReference.columnToIndex(colRef);
        int maxCol = 255;
        if (colNum > maxCol) {
            ref = ref.replace(colRef, "IV");
        }

        return ref;
    }

}
