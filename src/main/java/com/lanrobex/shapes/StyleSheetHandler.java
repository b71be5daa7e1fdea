/*
 * Reads a spreadsheet stylesheet XML through start and end element callbacks and turns its xf
 * entries into workbook cell styles. A numeric state records which section the parser is inside,
 * such as fonts, fills, borders, number formats, cell xfs, style xfs or indexed colors. Opening
 * tags start a current font, fill, border or xf and fill it from child elements. Closing tags
 * append that item to its list and step the state back out. Number formats and indexed palette
 * colors go into the workbook at once, while the other lists wait until the root closes; then
 * buildCellStyles resolves each cell xf against its base style xf and the lists by index. Colors
 * are reduced to palette indexes through parseColor and resolveThemeColor.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class StyleSheetHandler extends XmlDocumentReader {
    /**
     * Parser position. 0 is before the first element and after buildCellStyles, and 1 is directly
     * inside the root. 2 and 3 are fonts and font, 4 and 6 are cellXfs and cellStyleXfs, and 5 is
     * an xf of either. 7 is numFmts, 8 to 11 are fills, fill, gradientFill and patternFill, 12 and
     * 13 are borders and border, and 14 and 15 are colors and indexedColors.
     */
    private int state;
    protected Workbook workbook;
    protected ThemeColorParser theme;
    /**
     * Slot in the custom palette that the next rgbColor writes; it is set to 0 both on entering
     * and on leaving indexedColors.
     */
    protected int paletteIndex;
    /**
     * Name of the input entry that canParse opens; when it is null, canParse returns false.
     */
    private String key;

    /**
     * Each list stays null until the first item of its kind closes. Items are appended in document
     * order, so an item's position equals the id that xf attributes use to refer to it.
     */
    private ArrayList<FontInfo> fonts;
    /**
     * Filled only by buildCellStyles; entry i is the style built for cellXfs entry i.
     */
    private ArrayList<CellStyle> cellStyles;
    private ArrayList<CellXf> cellXfs;
    private ArrayList<CellXf> cellStyleXfs;
    private ArrayList<GridSpacing> fills;
    private ArrayList<BorderInfo> borders;

    /**
     * Items under construction. Each is replaced at its opening tag and appended at its closing
     * tag, and child elements write into whichever object is current.
     */
    private FontInfo currentFont;
    private BorderInfo currentBorder;
    private CellXf currentXf;
    private GridSpacing currentFill;

    /**
     * The workbook is required and a null one raises AssertionError. theme may be null, in which
     * case every theme color resolves to 9.
     */
    public StyleSheetHandler(Workbook w, ThemeColorParser theme, String key) {
        if (null == w)
            throw new AssertionError();
        this.theme = theme;
        this.workbook = w;
        this.key = key;
    }

    @Override
    protected final boolean canParse() {
        // Input and key must both be present; after that, openEntry's result alone decides whether
        // parsing goes ahead.
        if (this.input == null)
            return false;
        if (this.key == null)
            return false;
        return this.input.openEntry(this.key);
    }

    /**
     * Dispatches each opening tag on the current state, either moving to a child section or
     * copying attributes into the current item. Every path returns true; bad structure is reported
     * only through error, and a non-numeric id or size makes Integer.valueOf or Double.valueOf
     * throw NumberFormatException.
     */
    @Override
    protected final boolean onStartElement(String uri, String localName, Attributes attributes) {
        boolean ret = true;
        if (this.state == 1)
        /*
         * we are at root path: /styleSheet
		 */ {
            // A root child not listed here leaves state at 1, so the descendants of that unlisted
            // section are matched against these same names and otherwise ignored.
            if ("fonts".equals(localName)) {
                this.state = 2;
            } else if ("cellXfs".equals(localName)) {
                this.state = 4;
            } else if ("cellStyleXfs".equals(localName)) {
                this.state = 6;
            } else if ("numFmts".equals(localName)) {
                this.state = 7;
            } else if ("fills".equals(localName)) {
                this.state = 8;
            } else if ("borders".equals(localName)) {
                this.state = 12;
            } else if ("colors".equals(localName)) {
                this.state = 14;
            }
        } else if (this.state == 2) {
            // A fresh FontInfo per font element, so no attribute carries over from the previous
            // font.
            if ("font".equals(localName)) {
                this.currentFont = null;
                this.currentFont = new FontInfo();
                this.state = 3;
            }
        } else if (this.state == 3) {
            // The element's presence alone means bold. Only the exact value "0" turns it back off,
            // so val="false" still leaves bold set.
            if ("b".equals(localName)) // bold
            {
                if (this.currentFont != null) {
                    this.currentFont.setBold(true);
                    int ai = attributes.getIndex("val");
                    if (-1 != ai) {
                        String value = attributes.getValue(ai);
                        if (value.compareTo("0") == 0) {
                            this.currentFont.setBold(false);
                        }
                    }
                }
            } else if ("family".equals(localName)) {
                if (this.currentFont != null) {
                    int ai = attributes.getIndex("val");
                    if (-1 != ai) {
                        String	str = attributes.getValue(ai);
                        // A non-numeric value throws NumberFormatException, and a number outside 0
                        // to 5 leaves the family unchanged.
                        switch (Integer.valueOf(str)) {
                            case 0:
                                this.currentFont.setFamily(FontInfo.FamilyEnum.ENotSet);
                                break;
                            case 1:
                                this.currentFont.setFamily(FontInfo.FamilyEnum.ERoman);
                                break;
                            case 2:
                                this.currentFont.setFamily(FontInfo.FamilyEnum.ESwiss);
                                break;
                            case 3:
                                this.currentFont.setFamily(FontInfo.FamilyEnum.EModern);
                                break;
                            case 4:
                                this.currentFont.setFamily(FontInfo.FamilyEnum.EScript);
                                break;
                            case 5:
                                this.currentFont.setFamily(FontInfo.FamilyEnum.EDecorative);
                                break;
                        }
                    }
                }
            } else if ("i".equals(localName)) // italic
            {
                if (this.currentFont != null) {
                    this.currentFont.setItalic(true);
                    int ai = attributes.getIndex("val");
                    if (-1 != ai) {
                        String value = attributes.getValue(ai);
                        if (value.compareTo("0") == 0) {
                            this.currentFont.setItalic(false);
                        }
                    }
                }
            } else if ("name".equals(localName)) {
                if (this.currentFont != null) {
                    int ai = attributes.getIndex("val");
                    if (-1 != ai) {
                        String value = attributes.getValue(ai);
                        // The name is cleared first, so a name element without a value leaves no
                        // name from an earlier element.
                        this.currentFont.name = null;
                        if (value != null) {
                            this.currentFont.name = new String(value);
                        }
                    }
                }
            } else if ("sz".equals(localName)) // font size
            {
                if (this.currentFont != null) {
                    int ai = attributes.getIndex("val");
                    if (-1 != ai) {
                        String value = attributes.getValue(ai);
                        // Bit 0x1 marks the size as explicit, so applyXfFormat uses this size
                        // instead of the base font's size.
                        this.currentFont.fontSize = Double.valueOf(value);
                        this.currentFont.flags = (byte) (0x1 | this.currentFont.flags);
                    }
                }
            } else if ("strike".equals(localName)) // strike out
            {
                if (this.currentFont != null) {
                    // Strike-out is recorded through setUnderlined, and applyXfFormat passes
                    // underlined to setStrikeout. As with b and i, only val "0" turns it off.
                    this.currentFont.setUnderlined(true);
                    int ai = attributes.getIndex("val");
                    if (-1 != ai) {
                        String value = attributes.getValue(ai);
                        if (value.compareTo("0") == 0) {
                            this.currentFont.setUnderlined(false);
                        }
                    }
                }
            } else if ("u".equals(localName)) // under line
            {
                if (this.currentFont != null) {
                    // A u element without val means single (1). An unrecognised val also keeps 1,
                    // and none gives 0.
                    this.currentFont.setPitch((byte) 1);
                    int ai = attributes.getIndex("val");
                    if (-1 != ai) {
                        String value = attributes.getValue(ai);
                        if ("double".equals(value)) {
                            this.currentFont.setPitch((byte) 2);
                        } else if ("doubleAccounting".equals(value)) {
                            this.currentFont.setPitch((byte) 34);
                        } else if ("none".equals(value)) {
                            this.currentFont.setPitch((byte) 0);
                        } else if ("single".equals(value)) {
                            this.currentFont.setPitch((byte) 1);
                        } else if ("singleAccounting".equals(value)) {
                            this.currentFont.setPitch((byte) 33);
                        }
                    }
                }
            } else if ("color".equals(localName)) // font color
            {
                if (this.currentFont != null) {
                    // The palette index is kept in weight, and applyXfFormat passes weight to
                    // setColor. Bit 0x40 marks the color as explicit.
                    short color = (this.parseColor(attributes));
                    this.currentFont.weight = color;
                    this.currentFont.flags = (byte) (0x40 | this.currentFont.flags);
                }
            }
        } else if (this.state == 4)
        /*
         * we are at root path: /styleSheet/cellXfs
		 */ {
            // readCellXf replaces currentXf. Both xf kinds share state 5, and the closing tag
            // picks the list by the xf's parent.
            if ("xf".equals(localName)) {
                readCellXf(attributes);
                this.state = 5;
            }
        } else if (this.state == 5)
        /*
         * we are at root path: /styleSheet/cellXfs/xf or /styleSheet/cellStyleXfs/xf
		 */ {
            if ("alignment".equals(localName)) {
                // An alignment child counts as applying alignment only when the xf had no
                // applyAlignment attribute. With applyAlignment present, only a true value ("1"
                // or "true") enables it (see readCellXf).
                if ((!this.currentXf.applyAlignment) &&
                        (!this.currentXf.underlined)) {
                    this.currentXf.underlined = (true);
                }
                // An unrecognised horizontal value leaves alignment at its previous value.
                int ai = attributes.getIndex("horizontal");
                if (-1 != ai) {
                    String value = attributes.getValue(ai);
                    if ("general".equals(value)) {
                        this.currentXf.alignment = (0);
                    } else if ("left".equals(value)) {
                        this.currentXf.alignment = (1);
                    } else if ("center".equals(value)) {
                        this.currentXf.alignment = (2);
                    } else if ("right".equals(value)) {
                        this.currentXf.alignment = (3);
                    } else if ("fill".equals(value)) {
                        this.currentXf.alignment = (4);
                    } else if ("justify".equals(value)) {
                        this.currentXf.alignment = (5);
                    } else if ("centerContinuous".equals(value)) {
                        this.currentXf.alignment = (6);
                    } else if ("distributed".equals(value)) {
                        this.currentXf.alignment = (7);
                    }
                }
                // Any value other than "false" or "0" turns wrapping on, for example "yes".
                ai = attributes.getIndex("wrapText");
                if (-1 != ai) {
                    String value = attributes.getValue(ai);
                    if ("false".equals(value) || "0".equals(value)) {
                        this.currentXf.keepLines = false;
                    } else {
                        this.currentXf.keepLines = true;
                    }
                }
                ai = attributes.getIndex("vertical");
                if (-1 != ai) {
                    String value = attributes.getValue(ai);
                    // center and distributed both give 1, and an unrecognised value leaves
                    // lineSpacing unchanged.
                    if ("top".equals(value)) {
                        this.currentXf.lineSpacing = 0;
                    } else if ("center".equals(value)) {
                        this.currentXf.lineSpacing = 1;
                    } else if ("distributed".equals(value)) {
                        this.currentXf.lineSpacing = 1;
                    } else if ("bottom".equals(value)) {
                        this.currentXf.lineSpacing = 2;
                    } else if ("justify".equals(value)) {
                        this.currentXf.lineSpacing = 3;
                    }
                }
            }
        } else if (this.state == 6)
        /*
         * we are at root path: /styleSheet/cellStyleXfs
		 */ {
            if ("xf".equals(localName)) {
                readCellXf(attributes);
                this.state = 5;
            }
        } else if (this.state == 7)
        /*
         * we are at root path: /styleSheet/numFmts
		 */ {
            // A format is registered only when both numFmtId and formatCode are present. It goes
            // straight into the workbook's format table, so an xf's numFmtId can refer to it
            // later.
            if ("numFmt".equals(localName)) {
                int ai = attributes.getIndex("numFmtId");
                if (-1 != ai) {
                    String str = attributes.getValue(ai);
                    int i = Integer.valueOf(str);
                    ai = attributes.getIndex("formatCode");
                    if (-1 != ai) {
                        str = attributes.getValue(ai);
                        this.workbook.getFormatTable().addFormat(i, str);
                    }
                }
            }
        } else if (this.state == 8)
        /*
		 * we are at root path: /styleSheet/fills
		 */ {
            if ("fill".equals(localName)) {
                this.currentFill = null;
                // A fresh GridSpacing per fill element.
                this.currentFill = new GridSpacing();
                this.state = 9;
            }
        } else if (this.state == 9)
        /*
         * we are at root path: /styleSheet/fills/fill
		 */ {
            // Any child other than gradientFill first sets offset to 1. patternFill then resets it
            // to 0 and maps patternType, so a patternFill without patternType, or with an unknown
            // type, gives 0. Several gray names share one code.
            if ("gradientFill".equals(localName)) {
                this.state = 10;
            } else {
                if (this.currentFill != null) {
                    this.currentFill.offset = 1;
                }
                if ("patternFill".equals(localName)) {
                    if (this.currentFill != null) {
                        this.currentFill.offset = 0;
                        int ai = attributes.getIndex("patternType");
                        if (-1 != ai) {
                            String str = attributes.getValue(ai);
                            if ("none".equals(str)) {
                                this.currentFill.offset = 0;
                            } else if ("solid".equals(str)) {
                                this.currentFill.offset = 1;
                            } else if ("darkGray".equals(str)) {
                                this.currentFill.offset = 2;
                            } else if ("gray125".equals(str)) {
                                this.currentFill.offset = 2;
                            } else if ("lightGray".equals(str)) {
                                this.currentFill.offset = 2;
                            } else if ("mediumGray".equals(str)) {
                                this.currentFill.offset = 2;
                            } else if ("darkGrid".equals(str)) {
                                this.currentFill.offset = 9;
                            } else if ("gray0625".equals(str)) {
                                this.currentFill.offset = 4;
                            } else if ("darkHorizontal".equals(str)) {
                                this.currentFill.offset = 5;
                            } else if ("darkVertical".equals(str)) {
                                this.currentFill.offset = 6;
                            } else if ("darkDown".equals(str)) {
                                this.currentFill.offset = 7;
                            } else if ("darkUp".equals(str)) {
                                this.currentFill.offset = 8;
                            } else if ("darkTrellis".equals(str)) {
                                this.currentFill.offset = 10;
                            } else if ("lightHorizontal".equals(str)) {
                                this.currentFill.offset = 11;
                            } else if ("lightVertical".equals(str)) {
                                this.currentFill.offset = 12;
                            } else if ("lightDown".equals(str)) {
                                this.currentFill.offset = 13;
                            } else if ("lightUp".equals(str)) {
                                this.currentFill.offset = 14;
                            } else if ("lightGrid".equals(str)) {
                                this.currentFill.offset = 15;
                            } else if ("lightTrellis".equals(str)) {
                                this.currentFill.offset = 16;
                            }
                        }
                    }
                    // The state moves to 11 even when currentFill is null, so the closing
                    // patternFill tag still returns the state to 9.
                    this.state = 11;
                }
            }
        } else if (state == 10) {
            // handle gradient here
            if ("color".equals(localName)) {
                // Every color element inside the gradient, at any depth, overwrites both fill
                // colors. The last color therefore wins and the fill ends up with one color. The
                // attributes are tried in the order indexed, theme, auto, rgb, as in parseColor,
                // but tint is never read.
                if (null != currentFill) {
                    int ai = attributes.getIndex("indexed");
                    if (-1 == ai) {
                        ai = attributes.getIndex("theme");
                        if (-1 == ai) {
                            ai = attributes.getIndex("auto");
                            if (-1 == ai) {
                                ai = attributes.getIndex("rgb");
                                if (-1 != ai) {
                                    String str = attributes.getValue(ai);
                                    // Long.parseLong is used because an eight-digit hex value such
                                    // as "FF336699" is too large for a positive int; the cast
                                    // keeps the low 32 bits. The masks then give red 0x33=51,
                                    // green 0x66=102 and blue 0x99=153, and the top byte is
                                    // dropped.
                                    int r = (int) Long.parseLong(str, 16);
                                    int red = (r & 0xFF0000) >> 16;
                                    int green = (r & 0xFF00) >> 8;
                                    int blue = r & 0xFF;
                                    short color = workbook.getPalette().findSimilarColor((byte) red, (byte) green, blue).getIndex();
                                    this.currentFill.horizontalSpacing = color;
                                    this.currentFill.verticalSpacing = this.currentFill.horizontalSpacing;
                                }
                            } else {
                                // the value is parsed but not used
                                Integer.valueOf(attributes.getValue(ai)).intValue();
                                // auto always gives index 64 whatever its value, but the value
                                // must still parse as an integer, or NumberFormatException is
                                // thrown.
                                this.currentFill.horizontalSpacing = 64;
                                this.currentFill.verticalSpacing = this.currentFill.horizontalSpacing;
                            }
                        } else {
                            // theme
                            int color = this.resolveThemeColor(Integer.valueOf(attributes.getValue(ai)).intValue(), 0.0);
                            // The theme color is resolved with tint 0.0, and the result is cast to
                            // short.
                            this.currentFill.horizontalSpacing = (short) color;
                            this.currentFill.verticalSpacing = this.currentFill.horizontalSpacing;
                        }
                    } else {
                        // indexed
                        short color = (short) Integer.valueOf(attributes.getValue(ai)).intValue();
                        // An indexed value is stored unchanged as the palette index.
                        this.currentFill.horizontalSpacing = color;
                        this.currentFill.verticalSpacing = this.currentFill.horizontalSpacing;
                    }
                }
            }
        } else if (this.state == 11)
        /*
		 * we are at root path: /styleSheet/fills/fill/patternFill
		 */ {
            // bgColor goes to horizontalSpacing and fgColor to verticalSpacing; applyXfFormat
            // passes them to the fill background and foreground.
            if ("bgColor".equals(localName)) {
                if (this.currentFill != null) {
                    this.currentFill.horizontalSpacing = (this.parseColor(attributes));
                }
            } else if ("fgColor".equals(localName)) {
                if (this.currentFill != null) {
                    this.currentFill.verticalSpacing = (this.parseColor(attributes));
                }
            }
        } else if (this.state == 12)
        /*
        * we are at root path: /styleSheet/borders
		*/ {
            // A fresh BorderInfo per border element.
            if ("border".equals(localName)) {
                this.currentBorder = null;
                this.currentBorder = new BorderInfo();
                this.state = 13;
            }
        } else if (this.state == 13)
        /*
		 * we are at root path: /styleSheet/borders/border
		 */ {
            // Only left, right, top and bottom are read; sides such as diagonal fall through and
            // are ignored.
            if (currentBorder != null) {
                if ("left".equals(localName)) {
                    currentBorder.leftStyle = (parseBorderStyle(attributes));
                } else if ("right".equals(localName)) {
                    currentBorder.rightStyle = (parseBorderStyle(attributes));
                } else if ("top".equals(localName)) {
                    currentBorder.topStyle = (parseBorderStyle(attributes));
                } else if ("bottom".equals(localName)) {
                    currentBorder.bottomStyle = (parseBorderStyle(attributes));
                } else if ("color".equals(localName)) {
                    // The entry two below the top of elementStack must name the side that encloses
                    // this color; if it names no side, the color is dropped.
                    int i = this.elementStack.size() - 2;
                    if (i >= 0) {
                        ElementName en = this.elementStack.get(i);
                        if ("left".equals(en.name)) {
                            currentBorder.leftColor = (parseColor(attributes));
                        } else if ("right".equals(en.name)) {
                            currentBorder.rightColor = (parseColor(attributes));
                        } else if ("top".equals(en.name)) {
                            currentBorder.topColor = (parseColor(attributes));
                        } else if ("bottom".equals(en.name)) {
                            currentBorder.bottomColor = (parseColor(attributes));
                        }
                    } else {
                        // The error is recorded but parsing continues, since the method still
                        // returns true.
                        error = ParseError.EBadXml;
                    }
                }
            }
        } else if (state == 14) {
            // Only indexedColors is entered; other children of colors, and any color elements
            // under them, are ignored in state 14.
            if ("indexedColors".equals(localName)) {
                paletteIndex = 0;
                state = 15;
            }
        } else if (state == 15) {
            if ("rgbColor".equals(localName)) {
                int ai = attributes.getIndex("rgb");
                if (-1 != ai) {
                    String str = attributes.getValue(ai);
                    // The hex value is parsed as a long and split into channels; the top byte is
                    // ignored and each channel is cast to byte.
                    long l = Long.parseLong(str, 16);
                    byte red = (byte) ((l & 0xFF0000L) >> 16);
                    byte green = (byte) ((l & 0xFF00L) >> 8);
                    byte blue = (byte) (l & 0xFFL);
                    this.workbook.getPalette().customPalette.setColor((short) paletteIndex, red, green, blue);
                }
                // The slot advances even when rgb is missing, so the third rgbColor always writes
                // slot 2.
                this.paletteIndex++;
            }
        } else {
            // Only state 0 reaches here, so the first element of any name puts the parser at root
            // level.
            this.state = 1;
        }
        return ret;
    }

    /**
     * Mirrors onStartElement. When the current level's closing tag arrives, its item is appended
     * to its list (created on first use) and the state steps back. Other closing tags, such as the
     * end of b in state 3, change nothing, and every path returns true.
     */
    @Override
    protected final boolean onEndElement(String uri, String localName) {
        boolean ret = true;
        if (state == 15) {
            if ("indexedColors".equals(localName)) {
                // Resetting here means a second indexedColors block would overwrite the palette
                // from slot 0 again.
                paletteIndex = 0;
                state = 14;
            }
        } else if (state == 14) {
            if ("colors".equals(localName)) {
                state = 1;
            }
        } else if (state == 13)
        /*
		 * we are at root path: /styleSheet/borders/border
		 */ {
            if ("border".equals(localName)) {
                if (this.currentBorder != null) {
                    if (this.borders == null) {
                        this.borders = new ArrayList<BorderInfo>();
                    }
                    // Appended even when it has no sides, so later border ids keep their
                    // positions.
                    this.borders.add(this.currentBorder);
                }
                this.state = 12;
            }
        } else if (this.state == 12)
        /*
        * we are at root path: /styleSheet/borders
		*/ {
            if ("borders".equals(localName)) {
                this.state = 1;
            }
        } else if (this.state == 11)
        /*
		 * we are at root path: /styleSheet/fills/fill/patternFill
		 */ {
            if ("patternFill".equals(localName)) {
                // Back to fill level, so the fill is appended when fill closes.
                this.state = 9;
            }
        } else if (this.state == 10)
        /*
        * we are at root path: /styleSheet/fills/fill/gradientFill
		*/ {
            if ("gradientFill".equals(localName)) {
                this.state = 9;
            }
        } else if (this.state == 9)
        /*
         * we are at root path /styleSheet/fills/fill
		 */ {
            // Fills are appended in order, so a list position equals the fillId that xfs use.
            if ("fill".equals(localName)) {
                if (null != currentFill) {
                    if (null == fills)
                        fills = new ArrayList<GridSpacing>();
                    fills.add(currentFill);
                }
                this.state = 8;
            }
        } else if (this.state == 8)
        /*
		 * we are at root path /styleSheet/fills
		 */ {
            if ("fills".equals(localName)) {
                this.state = 1;
            }
        } else if (this.state == 7)
        /*
		 * we are at root path /styleSheet/numFmts
		 */ {
            if ("numFmts".equals(localName)) {
                this.state = 1;
            }
        } else if (this.state == 6)
        /*
        * we are at root path: /styleSheet/cellStyleXfs
		*/ {
            if ("cellStyleXfs".equals(localName)) {
                this.state = 1;
            }
        } else if (this.state == 5)
        /*
        * we are at root path: /styleSheet/cellXfs/xf or /styleSheet/cellStyleXfs/xf
		*/ {
            // Closing alignment or other xf children lands here too, but only the closing xf tag
            // is acted on.
            if (localName.compareTo("xf") == 0) {
                boolean success = true;
                // The entry two below the top of elementStack is read as the parent of the closing
                // xf, and that parent decides which list receives it.
                int i = this.elementStack.size() - 2;
                if (i >= 0) {

                } else {
                    // When the stack is too shallow, error is set and the state stays at 5.
                    error = ParseError.EBadXml;
                    success = false;
                }
                if (success) {
                    // Any parent other than cellStyleXfs counts as cellXfs.
                    if ("cellStyleXfs".equals(elementStack.get(i).name)) {
                        if (this.currentXf != null) {
                            if (this.cellStyleXfs == null) {
                                this.cellStyleXfs = new ArrayList<CellXf>();
                            }
                            this.cellStyleXfs.add(this.currentXf);
                        }
                        this.state = 6;
                    } else {
                        if (this.currentXf != null) {
                            if (this.cellXfs == null) {
                                this.cellXfs = new ArrayList<CellXf>();
                            }
                            this.cellXfs.add(this.currentXf);
                        }
                        this.state = 4;
                    }
                }
            }
        } else if (this.state == 4)
        /*
		 * we are at root path: /styleSheet/cellXfs
		 */ {
            if ("cellXfs".equals(localName)) {
                this.state = 1;
            }
        } else if (this.state == 3) {
            if ("font".equals(localName)) {
                if (this.currentFont != null) {
                    if (this.fonts == null) {
                        this.fonts = new ArrayList<FontInfo>();
                    }
                    // Fonts are appended in order, so a position equals the fontId used by xfs.
                    this.fonts.add(this.currentFont);
                }
                this.state = 2;
            }
        } else if (this.state == 2) {
            if ("fonts".equals(localName))
                this.state = 1;
        } else if (this.state == 1)
        /*
		 * we are at root path: /styleSheet
		 */ {
            // Styles are built only when the root closes, once every section has been collected,
            // whatever order the sections appear in. Resetting to 0 means any later element would
            // start at root level again.
            if ("styleSheet".equals(localName)) {
                this.buildCellStyles();
                this.state = 0;
            }
        }
        return ret;
    }

    /**
     * Starts a fresh CellXf for an xf element and copies its attributes into it. An id attribute
     * that is absent leaves that field at its CellXf default.
     */
    private void readCellXf(Attributes attributes) {
        this.currentXf = null;
        this.currentXf = new CellXf();
        // Ids are stored in CellXf fields: borderId in leftIndent, fillId in rightIndent,
        // fontId in firstLine, numFmtId in spaceBefore and xfId in tabStop. Non-numeric ids throw
        // NumberFormatException.
        int ai = attributes.getIndex("borderId");
        if (-1 != ai) {
            String str = attributes.getValue(ai);
            int i = Integer.valueOf(str);
            this.currentXf.leftIndent = (i);
        }
        ai = attributes.getIndex("fillId");
        if (-1 != ai) {
            String str = attributes.getValue(ai);
            int i = Integer.valueOf(str);
            this.currentXf.rightIndent = (i);
        }
        ai = attributes.getIndex("fontId");
        if (-1 != ai) {
            String str = attributes.getValue(ai);
            int i = Integer.valueOf(str);
            this.currentXf.firstLine = (i);
        }
        ai = attributes.getIndex("numFmtId");
        if (-1 != ai) {
            String str = attributes.getValue(ai);
            int i = Integer.valueOf(str);
            this.currentXf.spaceBefore = (i);
        }
        ai = attributes.getIndex("applyAlignment");
        // Any applyAlignment attribute sets applyAlignment. Only a true value ("1" or "true") also
        // enables alignment (underlined), and the attribute blocks the implicit enabling by an
        // alignment child.
        if (-1 == ai) {
            this.currentXf.applyAlignment = (false);
        } else {
            String str = attributes.getValue(ai);
            this.currentXf.applyAlignment = (true);
            if (ValueConverter.parseBoolean(str)) {
                this.currentXf.underlined = (true);
            }
        }
        // This must follow the id parsing above, because the case without the attribute tests the
        // id already stored. For example, borderId="3" with no applyBorder sets strike, while
        // applyBorder="0" leaves it false.
        ai = attributes.getIndex("applyBorder");
        // With applyBorder, applyFill, applyFont or applyNumberFormat absent, the part applies
        // whenever its id is non-negative. When the attribute is present, only "1" or "true"
        // turns it on.
        if (-1 == ai) {
            if (this.currentXf.leftIndent >= 0) {
                this.currentXf.strike = true;
            }
        } else {
            String str = attributes.getValue(ai);
            if (ValueConverter.parseBoolean(str)) {
                this.currentXf.strike = true;
            }
        }
        ai = attributes.getIndex("applyFill");
        if (-1 == ai) {
            if (this.currentXf.rightIndent >= 0) {
                this.currentXf.shadow = true;
            }
        } else {
            String str = attributes.getValue(ai);
            if (ValueConverter.parseBoolean(str)) {
                this.currentXf.shadow = true;
            }
        }
        ai = attributes.getIndex("applyFont");
        if (-1 == ai) {
            if (this.currentXf.firstLine >= 0) {
                this.currentXf.outline = true;
            }
        } else {
            String str = attributes.getValue(ai);
            if (ValueConverter.parseBoolean(str)) {
                this.currentXf.outline = true;
            }
        }
        ai = attributes.getIndex("applyNumberFormat");
        if (-1 == ai) {
            if (this.currentXf.spaceBefore >= 0) {
                this.currentXf.smallCaps = true;
            }
        } else {
            String str = attributes.getValue(ai);
            if (ValueConverter.parseBoolean(str)) {
                this.currentXf.smallCaps = true;
            }
        }
        ai = attributes.getIndex("xfId");
        if (-1 != ai) {
            String str = attributes.getValue(ai);
            int i = Integer.valueOf(str);
            // The style xf index; buildCellStyles applies that cellStyleXfs entry first, as a
            // base.
            this.currentXf.tabStop = (i);
        }
        ai = attributes.getIndex("quotePrefix");
        if (-1 != ai) {
            String str = attributes.getValue(ai);
            // Only the exact value "1" sets keepNext; "true" leaves it unset.
            if (str.compareTo("1") == 0) {
                this.currentXf.keepNext = (true);
            }
        }
    }

    /**
     * Builds one workbook style per cell xf in list order, so cellStyles index i matches cellXfs
     * index i. Each style gets its base style xf first and then the cell xf's own settings.
     */
    private void buildCellStyles() {
        if (this.cellXfs != null) {
            int k = this.cellXfs.size();
            for (int i = 0; i < k; i++) {
                boolean success = false;
                CellXf xf = this.cellXfs.get(i);
                if (null != xf) {
                    // Each xf gets a new style from the workbook, even when another xf has the
                    // same content.
                    CellStyle cellStyle = this.workbook.createCellStyle();
                    if (null != cellStyle) {
                        success = true;
                        if (xf.tabStop >= 0) {
                            CellXf baseXf = null;
                            if (this.cellStyleXfs != null) {
                                int l = this.cellStyleXfs.size();
                                // An xfId at or beyond the size of cellStyleXfs, or a missing
                                // cellStyleXfs list, leaves no base, and the cell xf is applied
                                // alone.
                                if (xf.tabStop < l) {
                                    baseXf = this.cellStyleXfs.get(xf.tabStop);
                                }
                            }
                            if (baseXf != null) {
                                this.applyXfFormat(cellStyle, baseXf);
                            }
                        }
                        // The second call overrides the base wherever the cell xf applies a part.
                        // It also sets the fill pattern and alignment to 0 when the cell xf does
                        // not apply them, so those two are never inherited from the base.
                        this.applyXfFormat(cellStyle, xf);
                        if (cellStyles == null) {
                            cellStyles = new ArrayList<CellStyle>();
                        }
                        cellStyles.add(cellStyle);
                    }
                }
                // The loop stops at the first xf that yields no style. Later xfs then get no style
                // rather than shifting into wrong indexes, and getCellStyle returns null for them.
                if (!success) {
                    break;
                }
            }
        }
    }

    /**
     * Writes the parts of one xf into the style: font, border, number format, fill and alignment.
     * Each of the first four is applied only when its apply flag is set and its id is in range.
     * Fill and alignment are always written, falling back to 0.
     */
    private void applyXfFormat(CellStyle cellStyle, CellXf xf) {
        if ((null == cellStyle) ||
                (null == xf)) {
            throw new AssertionError();
        }
        // Font part: applies only with applyFont set and a fontId inside the fonts list; otherwise
        // the style keeps its current font.
        if (xf.outline && xf.firstLine >= 0 && fonts != null) {
            int fontDim = this.fonts.size();
            if (xf.firstLine < fontDim) {
                FontInfo select = this.fonts.get(xf.firstLine);
                Workbook workbook = this.workbook;
                if (null == cellStyle) {
                    throw new AssertionError();
                }
                if (null == workbook) {
                    throw new AssertionError();
                }
                FontBuilder fontBuilder = workbook.createFont();
                // baseFont is the font already attached to the style. In the cell xf's pass this
                // is the font set by the base xf, so explicit values in the cell font override it
                // and the rest is inherited.
                FontBuilder baseFont = CellStyleUtils.getFont(cellStyle, workbook);
                // The name comes from the font element if it has one, otherwise from the base
                // font, and otherwise it is "Arial".
                if (null == select.name) {
                    if (null != baseFont) {
                        fontBuilder.setFontName(baseFont.record.getFontName());
                    } else {
                        fontBuilder.setFontName("Arial");
                    }
                } else {
                    fontBuilder.setFontName(select.name);
                }
                // The height is 20 times the point size, so sz 11 gives 220 and sz 10.5 gives 210.
                // It is used only when bit 0x1 is set or there is no base font.
                short h = (short) ((double) 20.0 * select.fontSize);
                // The same rule holds for each attribute below: when its flag bit is clear and a
                // base font exists, the base value is kept. The bits are 0x1 size, 0x8 italic,
                // 0x10 strike, 0x04 bold, 0x20 underline and 0x40 color.
                if (((select.flags & 0x1) == 0) && (null != baseFont)) {
                    fontBuilder.setFontHeight(baseFont.record.getFontHeight());
                } else {
                    fontBuilder.setFontHeight(h);
                }
                if (((select.flags & 0x8) == 0) && (null != baseFont)) {
                    fontBuilder.setItalic(baseFont.record.isItalic());
                } else {
                    fontBuilder.setItalic(select.italic);
                }
                if (((select.flags & 0x10) == 0) && (null != baseFont)) {
                    fontBuilder.setStrikeout(baseFont.record.isStruckout());
                } else {
                    fontBuilder.setStrikeout(select.underlined);
                }
                // 400 is normal weight and 700 is bold.
                int bl = 400;
                if (select.bold) {
                    bl = 700;
                }
                if (((select.flags & 0x04) == 0) && (null != baseFont)) {
                    fontBuilder.setBoldWeight(baseFont.record.getBoldWeight());
                } else {
                    fontBuilder.setBoldWeight((short) bl);
                }
                if (((select.flags & 0x20) == 0) && (null != baseFont)) {
                    fontBuilder.setUnderline(baseFont.record.getUnderline());
                } else {
                    fontBuilder.setUnderline(select.pitch);
                }
                if (((select.flags & 0x40) == 0) && (null != baseFont)) {
                    fontBuilder.setColor(baseFont.record.getColorPaletteIndex());
                } else {
                    fontBuilder.setColor(select.weight);
                }
                FontBuilder font = fontBuilder;
                // The new font's index is attached to the style, and the record is marked as not
                // using the parent font.
                cellStyle.record.setIndentNotParentFont(true);
                cellStyle.record.setFontIndex(font.index);
            }
        }
        // Border part: borderId is kept in leftIndent, and its apply flag is kept in strike.
        if (// 1. edge
                (xf.strike && xf.leftIndent >= 0 && (borders != null))) {
            int i = borders.size();
            if (xf.leftIndent < i) {
                BorderInfo border = this.borders.get(xf.leftIndent);
                if (cellStyle != null)
                /* apply edge here */
                {
                    // A side whose style is -1 (an unknown style name in parseBorderStyle) is
                    // skipped with its color. Style 0 ("none") is still written, so it can clear a
                    // base border.
                    if (-1 != border.leftStyle) {
                        short left = border.leftStyle;
                        cellStyle.record.setIndentNotParentBorder(true);
                        cellStyle.record.setBorderLeft(left);
                        left = border.leftColor;
                        cellStyle.record.setLeftBorderPaletteIdx(left);
                    }
                    if (-1 != border.rightStyle) {
                        short right = border.rightStyle;
                        cellStyle.record.setIndentNotParentBorder(true);
                        cellStyle.record.setBorderRight(right);
                        right = border.rightColor;
                        cellStyle.record.setRightBorderPaletteIdx(right);
                    }
                    if (-1 != border.topStyle) {
                        short top = border.topStyle;
                        cellStyle.record.setIndentNotParentBorder(true);
                        cellStyle.record.setBorderTop(top);
                        top = border.topColor;
                        cellStyle.record.setTopBorderPaletteIdx(top);
                    }
                    if (-1 != border.bottomStyle) {
                        short bottom = border.bottomStyle;
                        cellStyle.record.setIndentNotParentBorder(true);
                        cellStyle.record.setBorderBottom(bottom);
                        bottom = border.bottomColor;
                        cellStyle.record.setBottomBorderPaletteIdx(bottom);
                    }
                } else {
                    throw new AssertionError();
                }
            }
        }
        if (// 2. number format
                xf.smallCaps && (xf.spaceBefore >= 0)) {
            // numFmtId is truncated to short. Custom ids were already added to the format table by
            // the numFmts section.
            short num = (short) xf.spaceBefore;
            cellStyle.record.setFormatIndex(num);
        }
        if (// 3. Fill colors and pattern
                xf.shadow && (xf.rightIndent >= 0)) {
            // With no fills, or a fillId past the end of the list, the pattern falls back to 0
            // instead of failing.
            if (this.fills == null) {
                cellStyle.setFillPattern((short) 0);
            } else if (xf.rightIndent >= this.fills.size()) {
                cellStyle.setFillPattern((short) 0);
            } else {
                GridSpacing fill = this.fills.get(xf.rightIndent);
                cellStyle.setFillPattern(fill.offset);
                cellStyle.setFillBackgroundColor(fill.horizontalSpacing);
                short trans = fill.verticalSpacing;
                // The foreground comes from fgColor. updateFillColors runs only after the pattern
                // and both colors are in place.
                cellStyle.record.setFillForeground(trans);
                cellStyle.updateFillColors();
            }
        } else {
            // default no FILL
            cellStyle.setFillPattern((short) 0);
        }
        // underlined means alignment applies; it comes from applyAlignment or from an alignment
        // child, as set in readCellXf and onStartElement.
        if (!xf.underlined)
        /* no alignment information */ {
            cellStyle.setAlignment((short) 0);
        } else {
            boolean keepnew = xf.keepLines;
            cellStyle.record.setIndentNotParentAlignment(true);
            cellStyle.record.setWrapText(keepnew);
            cellStyle.setAlignment((short) xf.alignment);
            // The vertical code is the lineSpacing value set from the alignment element's vertical
            // attribute: 0 top, 1 center or distributed, 2 bottom, 3 justify.
            cellStyle.record.setVerticalAlignment((short) xf.lineSpacing);
        }
    }

    private short parseColor(Attributes attributes)
	/*
	 * Returns the palette index of the color described by the attributes, or
	 * color index 9 when no color attribute is present.
	 */ {
        // tint defaults to 0.0 and is used only for rgb and theme colors, not for indexed or auto.
        double tint = 0.0;
        int ai = attributes.getIndex("tint");
        if (-1 != ai) {
            String str = attributes.getValue(ai);
            tint = Double.valueOf(str);
        }
        // The attributes are tried in the order indexed, theme, auto, rgb; the first one present
        // decides, so indexed="5" together with rgb gives 5.
        ai = attributes.getIndex("indexed");
        double result = 9.0;
        if (-1 == ai) {
            ai = attributes.getIndex("theme");
            if (-1 == ai) {
                ai = attributes.getIndex("auto");
                if (-1 == ai) {
                    ai = attributes.getIndex("rgb");
                    if (-1 != ai) {
                        String str = attributes.getValue(ai);
                        // As in the gradient branch, the eight-digit hex value is parsed as a long
                        // and narrowed to its low 32 bits.
                        int r = (int) Long.parseLong(str, 16);
                        // Shading is applied to the whole value before it is split into red, green
                        // and blue bytes for the nearest palette match.
                        r = ColorUtils.shade(tint, r);
                        int red = (r & 0xFF0000) >> 16;
                        int green = (r & 0xFF00) >> 8;
                        int blue = r & 0xFF;
                        short color = workbook.getPalette().findSimilarColor(red, green, blue).getIndex();
                        result = color;
                    }
                } else {
                    // the value is parsed but not used
                    Integer.valueOf(attributes.getValue(ai)).intValue();
                    // auto always gives 64, but its value must still parse as an integer.
                    result = 64;
                }
            } else {
                // theme
                short color = (short) Integer.valueOf(attributes.getValue(ai)).intValue();
                // The theme index is narrowed to short and then resolved with the element's tint.
                color = (short) this.resolveThemeColor(color, tint);
                result = color;
            }
        } else {
            // indexed
            short color = (short) Integer.valueOf(attributes.getValue(ai)).intValue();
            result = color;
        }
        // Each result fits in a short before it is widened to double, so the cast returns it
        // unchanged.
        return (short) result;
    }

    /**
     * Returns the style built for cell xf number index. It returns null before the root has
     * closed, for a negative or too large index, and for xfs after a failed build.
     */
    public final CellStyle getCellStyle(int index) {
        CellStyle style = null;
        if (this.cellStyles != null) {
            if (index >= 0) {
                if (index < this.cellStyles.size()) {
                    style = this.cellStyles.get(index);
                }
            }
        }
        return style;
    }


    /**
     * Maps a border side's style attribute to a code. A missing attribute gives 0, the same as
     * "none", while an unrecognised name gives -1, which applyXfFormat treats as "leave this side
     * alone".
     */
    private static short parseBorderStyle(Attributes attributes) {
        short border = -1;
        int ai = attributes.getIndex("style");
        if (-1 == ai) {
            border = 0;
        } else {
            String str = attributes.getValue(ai);
            if ("none".equals(str)) {
                border = 0;
            } else if ("thin".equals(str)) {
                border = 1;
            } else if ("medium".equals(str)) {
                border = 2;
            } else if ("dashed".equals(str)) {
                border = 3;
            } else if ("hair".equals(str)) {
                border = 4;
            } else if ("thick".equals(str)) {
                border = 5;
            } else if ("double".equals(str)) {
                border = 6;
            } else if ("dotted".equals(str)) {
                border = 7;
            } else if ("mediumDashed".equals(str)) {
                border = 8;
            } else if ("dashDot".equals(str)) {
                border = 9;
            } else if ("mediumDashDot".equals(str)) {
                border = 10;
            } else if ("dashDotDot".equals(str)) {
                border = 11;
            } else if ("mediumDashDotDot".equals(str)) {
                border = 12;
            } else if ("slantDashDot".equals(str)) {
                border = 13;
            }
        }
        return border;
    }

    /**
     * Turns a theme color index plus tint into a palette index. Without a theme the result is 9,
     * matching parseColor's value when no color attribute is present.
     */
    private int resolveThemeColor(int i, double tint) {
        int result = 9;
        if (this.theme != null) {
            // Indexes 0 and 1 swap and so do 2 and 3, so theme index 0 reads theme.colors entry 1;
            // indexes 4 and up are used as they are.
            switch (i) {
                case 0:
                    i = 1;
                    break;
                case 1:
                    i = 0;
                    break;
                case 2:
                    i = 3;
                    break;
                case 3:
                    i = 2;
                    break;
            }
            // white when the theme has no color at this index
            int bc = 16777215;
            if (theme.colors != null) {
                if (i >= 0) {
                    if (i < theme.colors.size()) {
                        // Only an index inside the theme's list is read; a negative or too large
                        // index keeps white.
                        bc = theme.colors.get(i).color;
                    }
                }
            }
            // The tint is applied to the RGB value first, and the shaded color is then matched to
            // the nearest palette entry, whose index is returned.
            int sc = ColorUtils.shade(tint, bc);
            short color = workbook.getPalette().findSimilarColor(
                    (sc & 0xFF0000) >> 16,
                    (sc & 0xFF00) >> 8,
                    sc & 0xFF).getIndex();
            result = color;
        }
        return result;
    }
}
