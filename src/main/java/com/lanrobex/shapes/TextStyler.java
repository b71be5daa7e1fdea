/*
 * Converts one shape's slide text into two run maps. It decodes the text, hands it to a text sink,
 * and stores style property sets in paragraphRuns and characterRuns, each keyed by the offset of
 * the run's last character. applyTextProperties is the entry point: it picks the text source and
 * style table, then either walks the stored run lengths through buildSegments and emitRuns, or
 * builds runs per line or per listed entry. buildCharProps and buildParaProps resolve each
 * property through a cascade: the run's own options, then the shape's style at the run's level,
 * then the master, layout, body or other table chosen by the text type number. The style tables,
 * the sink and the maps must be assigned before the entry point runs, because no method here sets
 * them.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Each applyTextProperties call overwrites masterStyle, layoutStyle and lineCount, and adds to the
 * same two run maps and the same sink. One instance therefore accumulates results for every text
 * it is given, in call order, and nothing in this class clears the maps.
 */
public final class TextStyler {

    /**
     * Selects which array of text entries styleTable.getTextEntries returns. It is read only on
     * the header branch of applyTextProperties, where the header's shape id then indexes that
     * array.
     */
    private int styleIndex;
    /**
     * Written as its decimal string in place of the shape text when the scan has a footer record
     * but no anchor, colour scheme or hyperlink record. For example, 7 becomes the one-character
     * text "7", and the first run counts are resized to match.
     */
    private int pageNumber;
    /**
     * Overwritten with scan.getIndex() as the first step of every applyTextProperties call, before
     * any early return, so it reflects the last scan passed in even when that scan had no text.
     */
    private int lineCount;
    /**
     * Lookup table keyed by small integer indexes. buildCharProps reads the bullet font index from
     * it, buildParaProps reads its four font indexes, and it is handed to every ShapeConverter and
     * PptTextStyleResolver built here. An absent key gives null, which is wrapped in an
     * ElementHolder as it stands.
     */
    private Map<Integer, ParagraphProperties> colorMap;
    /**
     * Receives every piece of decoded or substituted text through appendText. It must be assigned
     * before applyTextProperties reaches any non-blank text, since nothing in this class sets it.
     */
    AppendableText textSink;
    /** The span runs, whatever the name: a shape's span list. */
    IndexedMap<PropertyRegistry> paragraphRuns;
    /** The paragraph runs, whatever the name: a shape's paragraph list. */
    IndexedMap<PropertySet3> characterRuns;
    /**
     * Holds the per-shape text entries, consulted only when the scan carries a header record. When
     * it is null, that branch appends nothing and builds no runs.
     */
    SlideListContainer styleTable;
    /**
     * Supplies colour values through getColorAt for scheme-indexed colours in resolveColor and
     * resolveColorFallback, and is passed to each ShapeConverter and PptTextStyleResolver.
     */
    ColorSchemeAtom fontTable;
    /**
     * Candidate style tables, searched by getType(). Type 0 becomes masterStyle, type 1 becomes
     * layoutStyle, and the entry whose type equals the text type becomes the style passed down as
     * pstyle. When this is null, all of those searches are skipped and pstyle starts as null.
     */
    ObjectTable[] paragraphStyles;
    /**
     * Assigned only when paragraphStyles has a type 0 entry, so a call without one keeps the value
     * from an earlier call. The builders consult it for text types 0 and 6 only, at the run's
     * level and with no level-0 fallback.
     */
    private ObjectTable masterStyle;
    /**
     * Assigned only when paragraphStyles has a type 1 entry, with the same carry-over as
     * masterStyle. Consulted for text types 1, 5, 7 and 8: the builders take the entry at the
     * run's level and, failing that, the level 0 entry.
     */
    private ObjectTable layoutStyle;
    /**
     * Becomes the shape style for text type 4 when paragraphStyles has no type 4 entry. It is also
     * the type 4 cascade in both builders, tried at the run's level and then at level 0.
     */
    ObjectTable bodyStyle;
    /**
     * Always replaces the shape style for text type 2, even when paragraphStyles holds a matching
     * type 2 entry. It is also the type 2 cascade in both builders, tried at the level and then at
     * level 0.
     */
    ObjectTable otherStyle;
    /**
     * Provides three things: the header and footer flags, the text spec written when a hyperlink
     * record is present, and the suffix text used when the isUserDate flag is set. Each of these
     * is null-checked before use.
     */
    SpacingInfo spacingInfo;
    /**
     * Its children's extraData drives numbering. hasAutoNumbering looks for any child at level 1,
     * and buildCharProps picks a child by the character run's list index to read the numbering
     * scheme and start value.
     */
    RecordGroup colorSchemeList;

    /**
     * Decides which value buildCharProps writes under property 218: a symbol bullet, an
     * auto-number bullet, or the explicit no-bullet value for NoneBullet.
     */
    public enum BulletType {
        CharBullet, AutoNumberBullet, BlipBullet, NoneBullet
    }

    /**
     * Leaves styleIndex and pageNumber at 0 and colorMap null.
     */
    public TextStyler() {

    }

    /**
     * Records the inputs that applyTextProperties and the builders read. The map is stored as
     * given, not copied.
     */
    public TextStyler(int styleIndex, int pageNumber, Map<Integer, ParagraphProperties> colorMap) {
        this();
        this.styleIndex = styleIndex;
        this.pageNumber = pageNumber;
        this.colorMap = colorMap;
    }

    /**
     * Entry point. inOffice is passed to every builder: when true, properties missing on a run
     * fall back through the shape, master, layout, body or other style for the text type; when
     * false, far fewer fallbacks apply and, if a ruler record exists, margins come from the ruler.
     * Returns without touching the maps when no text record exists, when the text trims to empty,
     * or when the header's shape id is out of range.
     */
    public final void applyTextProperties(SlideContainer scan, boolean inOffice) {
        this.lineCount = scan.getIndex();
        boolean foundMaster = false;
        boolean foundLayout = false;
        int i;
        // Picks masterStyle and layoutStyle in one pass and stops once both have been seen. Until
        // then, a later entry of the same type overwrites an earlier one: with types [0, 0, 1],
        // masterStyle is the entry at index 1 and the loop breaks at index 2.
        if (paragraphStyles != null) {
            for (i = 0; i != paragraphStyles.length; i++) {
                if (paragraphStyles[i].getType() == 0) {
                    masterStyle = paragraphStyles[i];
                    foundMaster = true;
                } else if (1 == paragraphStyles[i].getType()) {
                    layoutStyle = paragraphStyles[i];
                    foundLayout = true;
                }
                if (foundMaster && foundLayout) {
                    break;
                }
            }
        }
        // A header record means the text lives in styleTable under this shape's id. Without one,
        // the text is read from the scan's own records in the else branch further down.
        ShapeIdRecord shapePairs = scan.getHeader();
        if (shapePairs != null) {
            int phid0 = shapePairs.getShapeId();
            if (styleTable != null) {
                SlideListContainer.TextEntry[] adata = styleTable.getTextEntries(styleIndex);
                // The shape id indexes the entries returned for styleIndex. A negative id, or one
                // past the end of that array, silently skips all work for this shape.
                if (phid0 >= 0 && phid0 < adata.length) {
                    SlideListContainer.TextEntry adatum = adata[phid0];
                    TextHeaderAtom header = adatum.header;
                    AnsiStringRecord char1 = adatum.ansiText;
                    UnicodeStringRecord char2 = adatum.unicodeText;
                    // Either an ANSI or a Unicode record must exist. When both do, the ANSI one is
                    // decoded and the Unicode one is ignored.
                    if (char1 == null && char2 == null) {
                        return;
                    }
                    String text2 = null;
                    // The header value is the text type. It is passed to decodeText and then
                    // selects the style table, the property cascade in both builders, and whether
                    // default per-line runs are built.
                    int ephid0 = header.getValue();
                    if (char1 != null) {
                        text2 = EnumMapper.decodeText(char1.getText(), ephid0);
                    } else if (char2 != null) {
                        text2 = EnumMapper.decodeText(char2.getText(), ephid0);
                    }
                    // Text made only of whitespace produces nothing at all, not even a call to the
                    // sink.
                    if (text2 != null && text2.trim().length() > 0) {
                        ObjectTable style = null;
                        // The first entry whose type equals the text type wins here, unlike the
                        // master and layout search above, where later entries overwrite earlier
                        // ones.
                        if (paragraphStyles != null) {
                            for (i = 0; i != paragraphStyles.length; i++) {
                                if (paragraphStyles[i].getType() == ephid0) {
                                    style = paragraphStyles[i];
                                    break;
                                }
                            }
                        }
                        // Type 4 falls back to bodyStyle only when no entry matched, while type 2
                        // below ignores the match and always uses otherStyle.
                        if (4 == ephid0 && style == null) {
                            style = bodyStyle;
                        }
                        if (2 == ephid0) {
                            style = otherStyle;
                        }
                        // The whole decoded text reaches the sink before any run is built, so the
                        // sink receives it even when the style steps below add nothing.
                        this.appendText(text2);
                        // With a stored layout block, its counts drive two walks over the same
                        // text. buildSegments fills paragraphRuns from the character-style
                        // entries; emitRuns fills characterRuns from the paragraph-style entries,
                        // and paragraphRuns too for type 2. The method then returns, skipping the
                        // built-up runs below.
                        BinaryBlockRecord tpairs = adatum.layout;
                        if (tpairs != null) {
                            // parseEntries is given the text length before either walk reads
                            // getEntries or getBlips.
                            tpairs.parseEntries(text2.length());
                            this.buildSegments(inOffice, ephid0, text2, tpairs, null, style);
                            this.emitRuns(inOffice, ephid0, text2, tpairs, null, style);
                            return;
                        }
                        // Without a layout block, runs are built here. The converter yields the
                        // sets stored in characterRuns and the resolver the sets stored in
                        // paragraphRuns, both built from colorMap and fontTable.
                        ShapeConverter shapeConverter = new ShapeConverter(colorMap, fontTable);
                        PptTextStyleResolver styleResolver = new PptTextStyleResolver(colorMap, fontTable);
                        // A notes record lists explicit runs. Each entry's value is a level index
                        // into the style's entries, and its count is used directly as an end
                        // offset, not summed with earlier counts: value 1 with count 12 stores
                        // level 1 properties under key 11 in both maps. Entries whose level is not
                        // below the number of style entries are skipped.
                        EntryArrayRecord slstr = scan.getNotes();
                        if (slstr != null) {
                            RunEntry[] entries2 = slstr.getEntries();
                            ChildStyle[] styles = style.getEntries();
                            // Types 5 and up run the per-entry mapping and return at once; the
                            // loop below applies the same per-entry mapping to the remaining
                            // types.
                            if (ephid0 >= 5) {
                                for (int i5 = 0; i5 != entries2.length; ++i5) {
                                    RunEntry aentry = entries2[i5];
                                    if (aentry.value < styles.length) {
                                        ChildStyle token = styles[aentry.value];
                                        int first = aentry.count;
                                        short sid0 = aentry.value;
                                        PropertyRegistry pProps = styleResolver.resolveProperties(sid0, ephid0, token.textOptions, masterStyle, layoutStyle, bodyStyle);
                                        paragraphRuns.insert(pProps, first - 1);
                                        PropertySet3 cProps = shapeConverter.buildShapeProperties(sid0, ephid0, token.shapeOptions, masterStyle, layoutStyle, bodyStyle);
                                        characterRuns.insert(cProps, first - 1);
                                    }
                                }
                                return;
                            }
                            for (int i5 = 0; i5 != entries2.length; ++i5) {
                                RunEntry aentry = entries2[i5];
                                if (aentry.value < styles.length) {
                                    ChildStyle token = styles[aentry.value];
                                    int first = aentry.count;
                                    short sid0 = aentry.value;
                                    PropertyRegistry pProps = styleResolver.resolveProperties(sid0, ephid0, token.textOptions, masterStyle, layoutStyle, bodyStyle);
                                    paragraphRuns.insert(pProps, first - 1);
                                    PropertySet3 cProps = shapeConverter.buildShapeProperties(sid0, ephid0, token.shapeOptions, masterStyle, layoutStyle, bodyStyle);
                                    characterRuns.insert(cProps, first - 1);
                                }
                            }
                            return;
                        }
                        // Without notes, every listed type gets runs built from level 0 of the
                        // style, one per line. Other types get a single pair of empty sets.
                        int length0 = text2.length();
                        if (6 == ephid0 || ephid0 == 0 || 5 == ephid0 || 7 == ephid0 || 8 == ephid0 || 1 == ephid0 || 4 == ephid0 || 2 == ephid0) {
                            // Only the first style entry is read, so every line here gets level 0
                            // properties whatever its indentation.
                            ChildStyle start0 = style.getEntries()[0];
                            // No carriage return: one run pair covers the whole text, keyed at its
                            // last character, so "Title" is keyed 4.
                            if (!text2.contains("\r")) {
                                PropertyRegistry pProps0 = styleResolver.resolveProperties(0, ephid0, start0.textOptions, masterStyle, layoutStyle, bodyStyle);
                                paragraphRuns.insert(pProps0, length0 - 1);
                                PropertySet3 cProps0 = shapeConverter.buildShapeProperties(0, ephid0, start0.shapeOptions, masterStyle, layoutStyle, bodyStyle);
                                characterRuns.insert(cProps0, length0 - 1);
                            } else if (text2.endsWith("\r")) {
                                // String.split drops trailing empty strings, so a sentinel is
                                // appended to keep every empty line, and the loop stops one piece
                                // early to skip it. For "a\r\r" the pieces are "a", "" and the
                                // sentinel, and the runs become "a\r" keyed 1 and "\r" keyed 2.
                                String[] breaks0 = (String.valueOf(text2) + "ppt").split("\r");
                                length0 = 0;
                                for (int i6 = 0; i6 != breaks0.length - 1; ++i6) {
                                    String line = String.valueOf(breaks0[i6]) + "\r";
                                    int replen1 = line.length();
                                    PropertyRegistry pProps0 = styleResolver.resolveProperties(0, ephid0, start0.textOptions, masterStyle, layoutStyle, bodyStyle);
                                    paragraphRuns.insert(pProps0, length0 + replen1 - 1);
                                    // A line that is only a carriage return gets an explicit
                                    // no-bullet set in characterRuns instead of converter
                                    // properties, while paragraphRuns still receives resolver
                                    // properties for it.
                                    if ("\r".equals(line)) {
                                        PropertySet3 cProps0 = new PropertySet3();
                                        cProps0.setProperty(218, Bullet.None.create());
                                        characterRuns.insert(cProps0, length0 + replen1 - 1);
                                    } else {
                                        PropertySet3 cProps0 = shapeConverter.buildShapeProperties(0, ephid0, start0.shapeOptions, masterStyle, layoutStyle, bodyStyle);
                                        characterRuns.insert(cProps0, length0 + replen1 - 1);
                                    }
                                    length0 += replen1;
                                }
                            } else {
                                // Without a trailing carriage return, the last piece keeps no
                                // terminator: "ab\rc" gives "ab\r" keyed 2 and "c" keyed 3. A
                                // leading "\r" yields an empty first piece, so "\rab" gives a
                                // no-bullet "\r" keyed 0 and "ab" keyed 2.
                                String[] breaks0 = text2.split("\r");
                                length0 = 0;
                                for (int i7 = 0; i7 != breaks0.length; ++i7) {
                                    String line;
                                    if (i7 == breaks0.length - 1) {
                                        line = breaks0[i7];
                                    } else {
                                        line = String.valueOf(breaks0[i7]) + "\r";
                                    }
                                    int replen2 = line.length();
                                    PropertyRegistry pProps1 = styleResolver.resolveProperties(0, ephid0, start0.textOptions, masterStyle, layoutStyle, bodyStyle);
                                    paragraphRuns.insert(pProps1, length0 + replen2 - 1);
                                    if ("\r".equals(line)) {
                                        PropertySet3 cProps1 = new PropertySet3();
                                        cProps1.setProperty(218, Bullet.None.create());
                                        characterRuns.insert(cProps1, length0 + replen2 - 1);
                                    } else {
                                        PropertySet3 cProps1 = shapeConverter.buildShapeProperties(0, ephid0, start0.shapeOptions, masterStyle, layoutStyle, bodyStyle);
                                        characterRuns.insert(cProps1, length0 + replen2 - 1);
                                    }
                                    length0 += replen2;
                                }
                            }
                        } else {
                            // Types outside the listed set get one empty property set in each map,
                            // both keyed at the text's last character.
                            PropertyRegistry pProps0 = new PropertyRegistry();
                            PropertySet3 cProps0 = new PropertySet3();
                            paragraphRuns.insert(pProps0, length0 - 1);
                            characterRuns.insert(cProps0, length0 - 1);
                        }
                    }
                }
            }
        } else {
            // No header: the text type and the text come straight from the scan's own atom and
            // string records.
            TextHeaderAtom header2 = scan.getSlideAtom();
            AnsiStringRecord char3 = scan.getTextInfo();
            UnicodeStringRecord char4 = scan.getSlideInfo();
            if (char3 == null && char4 == null) {
                return;
            }
            String text3 = null;
            int ph = header2.getValue();
            if (char3 != null) {
                // As on the header branch, ANSI takes precedence over Unicode.
                text3 = EnumMapper.decodeText(char3.getText(), ph);
            } else if (char4 != null) {
                text3 = EnumMapper.decodeText(char4.getText(), ph);
            }
            // A null decode result, or text that trims to nothing, ends the call with nothing
            // appended and no runs built.
            if (text3 == null) {
                return;
            }
            if (text3.trim().length() <= 0) {
                return;
            }
            // Style selection follows the same rules as the header branch: first matching entry,
            // bodyStyle for an unmatched type 4, and otherStyle always for type 2.
            ObjectTable style2 = null;
            if (paragraphStyles != null) {
                for (i = 0; i != paragraphStyles.length; ++i) {
                    if (paragraphStyles[i].getType() == ph) {
                        style2 = paragraphStyles[i];
                        break;
                    }
                }
            }
            if (4 == ph && style2 == null) {
                style2 = bodyStyle;
            }
            if (2 == ph) {
                style2 = otherStyle;
            }
            // bullet starts at -1 and keeps that value when spacingInfo or its entry is absent.
            // noBullet and charBullet then stay false, so no date or suffix text can be chosen
            // below.
            boolean noBullet = false;
            boolean charBullet = false;
            short bullet = -1;
            HeaderFooterFlags bulletEntry = null;
            if (this.spacingInfo != null && (bulletEntry = this.spacingInfo.getEntry()) != null) {
                bulletEntry.isDate();
                // noBullet takes isTodayDate and charBullet takes isUserDate; bullet takes the
                // format id later handed to toSpacingText.
                noBullet = bulletEntry.isTodayDate();
                charBullet = bulletEntry.isUserDate();
                bullet = bulletEntry.getFormatId();
                bulletEntry.isHeader();
                bulletEntry.isFooter();
            }
            // These four records decide which text is written. An anchor or colour-scheme record
            // leads to the date or suffix text; otherwise a hyperlink wins over a footer, and a
            // footer wins over the decoded text.
            AnchorRecord anchor = scan.getAnimation();
            ObjectRecord color = scan.getColorScheme();
            HyperlinkRecord hyperlink = scan.getInteraction();
            IntegerRecord pageNum = scan.getFooter();
            String second1 = "";
            String second2 = "";
            String second3 = "";
            // Without an anchor or colour record, a hyperlink record substitutes the spacingInfo
            // text spec and a footer record substitutes the page number. With neither, the decoded
            // text itself is written.
            if (anchor == null && color == null) {
                if (hyperlink != null) {
                    if (this.spacingInfo != null && this.spacingInfo.getTextSpec() != null) {
                        second2 = this.spacingInfo.getTextSpec().getText();
                    }
                    // An empty or missing text spec writes nothing to the sink, though runs may
                    // still be built later over the decoded text.
                    if (second2.length() > 0) {
                        this.appendText(second2);
                    }
                } else if (pageNum != null) {
                    // String.valueOf on an int is never empty, so on this path the page number is
                    // always written.
                    second3 = String.valueOf(this.pageNumber);
                    if (second3.length() > 0) {
                        this.appendText(second3);
                    }
                } else {
                    this.appendText(text3);
                }
            } else {
                // With an anchor or colour record, the written text is the formatted form of
                // bullet when noBullet is set, or the suffix text when charBullet is set. When
                // neither yields text, nothing is written at all, not even the decoded text.
                if (noBullet) {
                    second1 = EnumMapper.toSpacingText(bullet);
                } else if (charBullet && this.spacingInfo != null && this.spacingInfo.getSuffix() != null) {
                    second1 = this.spacingInfo.getSuffix().getText();
                }
                if (second1.length() > 0) {
                    this.appendText(second1);
                }
            }
            // The background block, when present, carries stored run counts like the header
            // branch's layout block. The ruler may be null and is passed on to buildCharProps for
            // margins.
            BinaryBlockRecord tpairs2 = scan.getBackground();
            TextRuler psprop = scan.getRuler();
            if (tpairs2 != null) {
                tpairs2.parseEntries(text3.length());
                // The text styled is the one chosen above: second1 when an anchor or colour record
                // exists and it is non-empty; otherwise second2 or second3 when non-empty; else
                // the decoded text.
                if ((anchor == null && color == null) || second1.length() <= 0) {
                    if (hyperlink != null && second2.length() > 0) {
                        // The first paragraph and character entries are resized to cover exactly
                        // the substituted text, so a page number of 12 sets both counts to 2. Only
                        // index 0 is changed; later entries are left as parsed.
                        tpairs2.getBlips()[0].count = second2.length();
                        tpairs2.getEntries()[0].count = second2.length();
                        this.buildSegments(inOffice, ph, second2, tpairs2, psprop, style2);
                        this.emitRuns(inOffice, ph, second2, tpairs2, psprop, style2);
                    } else if (pageNum != null && second3.length() > 0) {
                        tpairs2.getBlips()[0].count = second3.length();
                        tpairs2.getEntries()[0].count = second3.length();
                        this.buildSegments(inOffice, ph, second3, tpairs2, psprop, style2);
                        this.emitRuns(inOffice, ph, second3, tpairs2, psprop, style2);
                    } else {
                        // For type 2, only emitRuns runs here. Its type 2 path builds the
                        // paragraphRuns entries itself through buildParaProps, including the soft
                        // break handling.
                        if (2 != ph) {
                            this.buildSegments(inOffice, ph, text3, tpairs2, psprop, style2);
                        }
                        this.emitRuns(inOffice, ph, text3, tpairs2, psprop, style2);
                    }
                } else {
                    // Same resizing as above, for the date or suffix text written in the anchor or
                    // colour case.
                    tpairs2.getBlips()[0].count = second1.length();
                    tpairs2.getEntries()[0].count = second1.length();
                    this.buildSegments(inOffice, ph, second1, tpairs2, psprop, style2);
                    this.emitRuns(inOffice, ph, second1, tpairs2, psprop, style2);
                }
            } else {
                // Without a background block, runs are built by the same rules as on the header
                // branch, from notes entries or per line. No work follows this branch, so it needs
                // no early return.
                ShapeConverter shapeConverter2 = new ShapeConverter(colorMap, fontTable);
                PptTextStyleResolver styleResolver2 = new PptTextStyleResolver(colorMap, fontTable);
                EntryArrayRecord slstr2 = scan.getNotes();
                if (slstr2 != null) {
                    RunEntry[] entries3 = slstr2.getEntries();
                    ChildStyle[] styles2 = style2.getEntries();
                    // Types 5 and up and the remaining types both take the per-entry mapping,
                    // keyed at count minus one.
                    if (ph >= 5) {
                        for (int j5 = 0; j5 != entries3.length; ++j5) {
                            RunEntry aentry2 = entries3[j5];
                            if (aentry2.value < styles2.length) {
                                ChildStyle token2 = styles2[aentry2.value];
                                int first = aentry2.count;
                                short sid0 = aentry2.value;
                                PropertyRegistry pProps0 = styleResolver2.resolveProperties(sid0, ph, token2.textOptions, masterStyle, layoutStyle, bodyStyle);
                                paragraphRuns.insert(pProps0, first - 1);
                                PropertySet3 cProps0 = shapeConverter2.buildShapeProperties(sid0, ph, token2.shapeOptions, masterStyle, layoutStyle, bodyStyle);
                                characterRuns.insert(cProps0, first - 1);
                            }
                        }
                    } else {
                        for (int j5 = 0; j5 != entries3.length; ++j5) {
                            RunEntry aentry2 = entries3[j5];
                            if (aentry2.value < styles2.length) {
                                ChildStyle token2 = styles2[aentry2.value];
                                int first = aentry2.count;
                                short sid0 = aentry2.value;
                                PropertyRegistry pProps0 = styleResolver2.resolveProperties(sid0, ph, token2.textOptions, masterStyle, layoutStyle, bodyStyle);
                                paragraphRuns.insert(pProps0, first - 1);
                                PropertySet3 cProps0 = shapeConverter2.buildShapeProperties(sid0, ph, token2.shapeOptions, masterStyle, layoutStyle, bodyStyle);
                                characterRuns.insert(cProps0, first - 1);
                            }
                        }
                    }
                } else {
                    // Default per-line runs from level 0, with the same sentinel splitting and
                    // no-bullet handling for empty lines as on the header branch.
                    int length2 = text3.length();
                    if (6 == ph || ph == 0 || 5 == ph || 7 == ph || 8 == ph || 1 == ph || 4 == ph || 2 == ph) {
                        // As on the header branch, only level 0 of the style is used for every
                        // line.
                        ChildStyle start2 = style2.getEntries()[0];
                        if (!text3.contains("\r")) {
                            PropertyRegistry pProps2 = styleResolver2.resolveProperties(0, ph, start2.textOptions, masterStyle, layoutStyle, bodyStyle);
                            paragraphRuns.insert(pProps2, length2 - 1);
                            PropertySet3 cProps2 = shapeConverter2.buildShapeProperties(0, ph, start2.shapeOptions, masterStyle, layoutStyle, bodyStyle);
                            characterRuns.insert(cProps2, length2 - 1);
                        } else if (text3.endsWith("\r")) {
                            String[] breaks = (String.valueOf(text3) + "ppt").split("\r");
                            length2 = 0;
                            for (int p = 0; p != breaks.length - 1; ++p) {
                                String line = String.valueOf(breaks[p]) + "\r";
                                int replen3 = line.length();
                                PropertyRegistry pProps2 = styleResolver2.resolveProperties(0, ph, start2.textOptions, masterStyle, layoutStyle, bodyStyle);
                                paragraphRuns.insert(pProps2, length2 + replen3 - 1);
                                if ("\r".equals(line)) {
                                    PropertySet3 cProps2 = new PropertySet3();
                                    cProps2.setProperty(218, Bullet.None.create());
                                    characterRuns.insert(cProps2, length2 + replen3 - 1);
                                } else {
                                    PropertySet3 cProps2 = shapeConverter2.buildShapeProperties(0, ph, start2.shapeOptions, masterStyle, layoutStyle, bodyStyle);
                                    characterRuns.insert(cProps2, length2 + replen3 - 1);
                                }
                                length2 += replen3;
                            }
                        } else {
                            String[] breaks = text3.split("\r");
                            length2 = 0;
                            for (int p = 0; p != breaks.length; ++p) {
                                String line;
                                if (p == breaks.length - 1) {
                                    line = breaks[p];
                                } else {
                                    line = String.valueOf(breaks[p]) + "\r";
                                }
                                int replen3 = line.length();
                                PropertyRegistry pProps2 = styleResolver2.resolveProperties(0, ph, start2.textOptions, masterStyle, layoutStyle, bodyStyle);
                                paragraphRuns.insert(pProps2, length2 + replen3 - 1);
                                if ("\r".equals(line)) {
                                    PropertySet3 cProps2 = new PropertySet3();
                                    cProps2.setProperty(218, Bullet.None.create());
                                    characterRuns.insert(cProps2, length2 + replen3 - 1);
                                } else {
                                    PropertySet3 cProps2 = shapeConverter2.buildShapeProperties(0, ph, start2.shapeOptions, masterStyle, layoutStyle, bodyStyle);
                                    characterRuns.insert(cProps2, length2 + replen3 - 1);
                                }
                                length2 += replen3;
                            }
                        }
                    } else {
                        PropertyRegistry pProps2 = new PropertyRegistry();
                        PropertySet3 cProps2 = new PropertySet3();
                        paragraphRuns.insert(pProps2, length2 - 1);
                        characterRuns.insert(cProps2, length2 - 1);
                    }
                }
            }
        }
    }

    /**
     * Answers whether any child of colorSchemeList sits at level 1. It stops at the first such
     * child and returns false when the list is null or has none. It reads the level field
     * directly, whereas buildCharProps uses hasLevel and getLevel.
     */
    private boolean hasAutoNumbering() {
        if (this.colorSchemeList != null) {
            RecordEntry[] children = this.colorSchemeList.getChildren();
            for (int i = 0; i != children.length; ++i) {
                RecordEntry record = children[i];
                ShapeExtraData atom = record.extraData;
                if (1 == atom.level) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Builds characterRuns from the paragraph-style entries (getEntries), cut at line boundaries.
     * Without auto numbering and for any type but 2, each slice gets only its paragraph entry.
     * Otherwise, paragraph slices and character slices are built separately and paired, each pair
     * passes both entries on, and type 2 also writes paragraphRuns.
     */
    private void emitRuns(boolean inOffice, int fullType, String fullText,
            BinaryBlockRecord tpairs, TextRuler spair, ObjectTable pstyle) {
        if (!this.hasAutoNumbering() && 2 != fullType) {
            BlipEntry[] parEntries = tpairs.getEntries();
            List<String> lines = new ArrayList<String>();
            // Lines are split as in applyTextProperties: a trailing carriage return uses the
            // sentinel so empty lines survive, and every line except a final unterminated one
            // keeps its "\r".
            boolean withBreak = fullText.endsWith("\r");
            if (!withBreak) {
                String[] breaks = fullText.split("\r");
                for (int i = 0; i != breaks.length; ++i) {
                    String line;
                    if (i == breaks.length - 1) {
                        line = breaks[i];
                    } else {
                        line = String.valueOf(breaks[i]) + "\r";
                    }
                    lines.add(line);
                }
            } else {
                String[] breaks2 = (String.valueOf(fullText) + "ppt").split("\r");
                for (int i2 = 0; i2 != breaks2.length - 1; ++i2) {
                    lines.add(String.valueOf(breaks2[i2]) + "\r");
                }
            }
            // paragraph runs and text lines are walked together, cutting the text at every boundary of either
            int fullPos = 0;
            // startPos is what remains of the current paragraph entry and partPos what remains of
            // the current line; -1 means the next one has not been started. Each pass emits the
            // shorter remainder, advances the side that finished, and carries the difference on
            // the other side.
            int entry0 = 0;
            int segment0 = 0;
            int startPos = -1;
            int partPos = -1;
            // The walk ends when the text is used up or when either the entries or the lines run
            // out; leftover entries or line text are dropped.
            while (fullPos <= fullText.length() && entry0 < parEntries.length && segment0 < lines.size()) {
                BlipEntry apair = parEntries[entry0];
                String text10 = lines.get(segment0);
                int plen0 = apair.count;
                int tlen0 = text10.length();
                boolean appendToken = (startPos == -1 && partPos == -1);
                if (startPos == -1) {
                    startPos = plen0;
                }
                if (partPos == -1) {
                    partPos = tlen0;
                }
                int length0;
                // Only when both sides are fresh and of equal length does one pass consume a whole
                // entry and a whole line. Trace: entries [2, 4] over "ab\rcd", with lines "ab\r"
                // and "cd". The passes emit "ab" (entry done, 1 left on the line), then "\r" (line
                // done, 3 left on the entry), then "cd" (line done, 1 left on the entry), and the
                // lines running out ends the walk.
                if (plen0 == tlen0 && appendToken) {
                    length0 = tlen0;
                    ++entry0;
                    ++segment0;
                    startPos = -1;
                    partPos = -1;
                } else if (startPos < plen0) {
                    if (startPos == partPos) {
                        length0 = startPos;
                        ++entry0;
                        ++segment0;
                        startPos = -1;
                        partPos = -1;
                    } else if (startPos < partPos) {
                        length0 = startPos;
                        ++entry0;
                        partPos -= startPos;
                        startPos = -1;
                    } else {
                        length0 = partPos;
                        ++segment0;
                        startPos -= partPos;
                        partPos = -1;
                    }
                } else if (partPos < tlen0) {
                    if (startPos == partPos) {
                        length0 = partPos;
                        ++entry0;
                        ++segment0;
                        startPos = -1;
                        partPos = -1;
                    } else if (partPos < startPos) {
                        length0 = partPos;
                        ++segment0;
                        startPos -= partPos;
                        partPos = -1;
                    } else {
                        length0 = startPos;
                        ++entry0;
                        partPos -= startPos;
                        startPos = -1;
                    }
                } else if (startPos < partPos) {
                    length0 = startPos;
                    ++entry0;
                    partPos -= startPos;
                    startPos = -1;
                } else {
                    length0 = partPos;
                    ++segment0;
                    startPos -= partPos;
                    partPos = -1;
                }
                // When the entries cover more characters than the text, the slice that crosses the
                // end loses one character so substring stays within the text. With a text of 5 and
                // a final fullPos of 6, the last slice is one shorter.
                int stok0 = fullPos;
                fullPos += length0;
                if (fullPos > fullText.length()) {
                    --length0;
                }
                // The slice text is cut from the whole text at the running offset, not taken from
                // the line, so it holds exactly the piece just measured.
                text10 = fullText.substring(stok0, stok0 + length0);
                // A slice that is just a carriage return gets an explicit no-bullet set keyed at
                // its own offset, without consulting any style.
                if ("\r".equals(text10)) {
                    PropertySet3 cprops0 = new PropertySet3();
                    cprops0.setProperty(218, Bullet.None.create());
                    characterRuns.insert(cprops0, stok0 + 1 - 1);
                } else {
                    // Every other slice gets buildCharProps with no character entry, so the list
                    // index lookup and auto numbering there are never reached on this path.
                    this.buildCharProps(inOffice, fullType, pstyle, stok0, text10.length(), apair, null, spair);
                }
            }
            return;
        }
        // Reached when auto numbering exists or the type is 2. Here the character-style entries
        // (getBlips) matter, so both entry lists are cut against the same lines and then paired.
        BlipEntry[] parEntries = tpairs.getEntries();
        ShapeEntry[] charEntries = tpairs.getBlips();
        List<String> lines = new ArrayList<String>();
        boolean withBreak = fullText.endsWith("\r");
        if (!withBreak) {
            String[] breaks = fullText.split("\r");
            for (int j = 0; j != breaks.length; ++j) {
                String line;
                if (j == breaks.length - 1) {
                    line = breaks[j];
                } else {
                    line = String.valueOf(breaks[j]) + "\r";
                }
                lines.add(line);
            }
        } else {
            String[] breaks3 = (String.valueOf(fullText) + "ppt").split("\r");
            for (int i3 = 0; i3 != breaks3.length - 1; ++i3) {
                lines.add(String.valueOf(breaks3[i3]) + "\r");
            }
        }
        Vector<ParagraphSlice> parSplits = new Vector<ParagraphSlice>();
        Vector<CharacterSlice> charSplits = new Vector<CharacterSlice>();
        Vector<CombinedSlice> fullSplits = new Vector<CombinedSlice>();
        // First walk: paragraph entries against lines, cut the same way as above but collected
        // into parSplits instead of emitted.
        int fullPos2 = 0;
        int entry2 = 0;
        int segment2 = 0;
        int startPos2 = -1;
        int partPos2 = -1;
        while (fullPos2 <= fullText.length() && entry2 < parEntries.length && segment2 < lines.size()) {
            BlipEntry apair3 = parEntries[entry2];
            String text11 = lines.get(segment2);
            int plen2 = apair3.count;
            int tlen2 = text11.length();
            boolean appendToken2 = (startPos2 == -1 && partPos2 == -1);
            if (startPos2 == -1) {
                startPos2 = plen2;
            }
            if (partPos2 == -1) {
                partPos2 = tlen2;
            }
            int length2;
            if (plen2 == tlen2 && appendToken2) {
                length2 = tlen2;
                ++entry2;
                ++segment2;
                startPos2 = -1;
                partPos2 = -1;
            } else if (startPos2 < plen2) {
                if (startPos2 == partPos2) {
                    length2 = startPos2;
                    ++entry2;
                    ++segment2;
                    startPos2 = -1;
                    partPos2 = -1;
                } else if (startPos2 < partPos2) {
                    length2 = startPos2;
                    ++entry2;
                    partPos2 -= startPos2;
                    startPos2 = -1;
                } else {
                    length2 = partPos2;
                    ++segment2;
                    startPos2 -= partPos2;
                    partPos2 = -1;
                }
            } else if (partPos2 < tlen2) {
                if (startPos2 == partPos2) {
                    length2 = partPos2;
                    ++entry2;
                    ++segment2;
                    startPos2 = -1;
                    partPos2 = -1;
                } else if (partPos2 < startPos2) {
                    length2 = partPos2;
                    ++segment2;
                    startPos2 -= partPos2;
                    partPos2 = -1;
                } else {
                    length2 = startPos2;
                    ++entry2;
                    partPos2 -= startPos2;
                    startPos2 = -1;
                }
            } else if (startPos2 < partPos2) {
                length2 = startPos2;
                ++entry2;
                partPos2 -= startPos2;
                startPos2 = -1;
            } else {
                length2 = partPos2;
                ++segment2;
                startPos2 -= partPos2;
                partPos2 = -1;
            }
            int stok2 = fullPos2;
            fullPos2 += length2;
            if (fullPos2 > fullText.length()) {
                --length2;
            }
            text11 = fullText.substring(stok2, stok2 + length2);
            // Each paragraph slice keeps the entry that was current when it was cut.
            parSplits.add(new ParagraphSlice(text11, apair3));
        }
        // Second walk: character entries against the same lines, collected into charSplits. A
        // character slice can therefore end inside a paragraph slice, which the pairing loop below
        // resolves.
        int fullPos3 = 0;
        int entry3 = 0;
        int startPos3 = -1;
        int segment3 = 0;
        int partPos3 = -1;
        while (fullPos3 <= fullText.length() && entry3 < charEntries.length && segment3 < lines.size()) {
            ShapeEntry cpair = charEntries[entry3];
            String text12 = lines.get(segment3);
            int clen3 = cpair.count;
            int tlen3 = text12.length();
            boolean appendToken3 = (startPos3 == -1 && partPos3 == -1);
            if (startPos3 == -1) {
                startPos3 = clen3;
            }
            if (partPos3 == -1) {
                partPos3 = tlen3;
            }
            int length3;
            if (clen3 == tlen3 && appendToken3) {
                length3 = tlen3;
                ++entry3;
                ++segment3;
                startPos3 = -1;
                partPos3 = -1;
            } else if (startPos3 < clen3) {
                if (startPos3 == partPos3) {
                    length3 = startPos3;
                    ++entry3;
                    ++segment3;
                    startPos3 = -1;
                    partPos3 = -1;
                } else if (startPos3 < partPos3) {
                    length3 = startPos3;
                    ++entry3;
                    partPos3 -= startPos3;
                    startPos3 = -1;
                } else {
                    length3 = partPos3;
                    ++segment3;
                    startPos3 -= partPos3;
                    partPos3 = -1;
                }
            } else if (partPos3 < tlen3) {
                if (startPos3 == partPos3) {
                    length3 = partPos3;
                    ++entry3;
                    ++segment3;
                    startPos3 = -1;
                    partPos3 = -1;
                } else if (partPos3 < startPos3) {
                    length3 = partPos3;
                    ++segment3;
                    startPos3 -= partPos3;
                    partPos3 = -1;
                } else {
                    length3 = startPos3;
                    ++entry3;
                    partPos3 -= startPos3;
                    startPos3 = -1;
                }
            } else if (startPos3 < partPos3) {
                length3 = startPos3;
                ++entry3;
                partPos3 -= startPos3;
                startPos3 = -1;
            } else {
                length3 = partPos3;
                ++segment3;
                startPos3 -= partPos3;
                partPos3 = -1;
            }
            int stok3 = fullPos3;
            fullPos3 += length3;
            if (fullPos3 > fullText.length()) {
                --length3;
            }
            text12 = fullText.substring(stok3, stok3 + length3);
            charSplits.add(new CharacterSlice(text12, cpair));
        }
        // each paragraph slice takes the character style of the character slice that closes it
        int lastToken = 0;
        // charToken counts the character slices consumed so far, and covered holds the consumed
        // length not yet matched to a paragraph slice.
        int charToken = 0;
        int covered = 0;
        // The loop consumes character slices until their lengths add up to the current paragraph
        // slice, then pairs that slice with the last one consumed. Example: paragraph slices
        // "ab\r" (3) and "cd" (2), and character slices "a", "b\r", "cd". The totals go 1, 3
        // (paired with "b\r"), then 2 (paired with "cd"). When a character slice runs past the end
        // of a paragraph slice, the excess is carried into the next paragraph slice.
        while (lastToken < parSplits.size() && charToken <= charSplits.size()) {
            ParagraphSlice pSplit = parSplits.get(lastToken);
            String ptext0 = pSplit.text;
            int plength = ptext0.length();
            // covered is reduced by the slice length after each match, so it always measures only
            // the character text consumed for the current paragraph slice.
            if (plength <= covered) {
                // The paired character entry is the one consumed last, at charToken - 1.
                CharacterSlice cSplit = charSplits.get(charToken - 1);
                fullSplits.add(new CombinedSlice(ptext0, parSplits.get(lastToken).paraStyle, cSplit.charStyle));
                ++lastToken;
                covered -= plength;
                continue;
            }
            // Once every character slice is consumed, any paragraph slice not already covered is
            // left out of fullSplits and receives no properties.
            if (charToken >= charSplits.size()) {
                break;
            }
            if (plength > covered) {
                String ctext0 = charSplits.get(charToken).text;
                ++charToken;
                covered += ctext0.length();
            }
        }
        // fullToken is the running offset into the text. Each combined slice advances it by its
        // length, and a bare carriage return by one.
        int fullToken = 0;
        for (int k = 0; k != fullSplits.size(); ++k) {
            CombinedSlice tSplit = fullSplits.get(k);
            String stext0 = tSplit.text;
            // Type 2 writes paragraphRuns as well as characterRuns from each combined slice.
            if (2 == fullType) {
                // A bare carriage return gets a no-bullet set in characterRuns and an EmptyText
                // entry in paragraphRuns, both keyed at its offset.
                if ("\r".equals(stext0)) {
                    PropertySet3 cprops2 = new PropertySet3();
                    cprops2.setProperty(218, Bullet.None.create());
                    characterRuns.insert(cprops2, fullToken + 1 - 1);
                    PropertyRegistry pprops0 = new PropertyRegistry();
                    pprops0.setProperty(132, EnumValue.of(RunType.EmptyText));
                    paragraphRuns.insert(pprops0, fullToken + 1 - 1);
                    ++fullToken;
                } else {
                    // Both entries are passed, so bullet list lookup and auto numbering are
                    // available. The slice's paragraph entry type then serves as the level for
                    // buildParaProps.
                    this.buildCharProps(inOffice, fullType, pstyle, fullToken, stext0.length(), fullSplits.get(k).paraStyle, fullSplits.get(k).charStyle, spair);
                    BlipEntry pair1 = fullSplits.get(k).paraStyle;
                    short level = pair1.type;
                    // Soft breaks split the slice as in emitSegments: each non-empty piece gets
                    // buildParaProps, and each break gets a Br entry in paragraphRuns that takes
                    // one position.
                    if (stext0.contains(EnumMapper.SOFT_BREAK)) {
                        if (stext0.endsWith(EnumMapper.SOFT_BREAK)) {
                            // When the slice ends in a soft break, the sentinel split keeps that
                            // trailing break, so it gets its Br entry like the others.
                            String[] inner = (String.valueOf(stext0) + "ppt").split(EnumMapper.SOFT_BREAK);
                            int trueToken = fullToken;
                            for (int l = 0; l != inner.length - 1; ++l) {
                                if (inner[l].length() > 0) {
                                    this.buildParaProps(inOffice, level, fullType, pstyle, trueToken, inner[l].length(), fullSplits.get(k).charStyle);
                                }
                                trueToken += inner[l].length();
                                PropertyRegistry pprops2 = new PropertyRegistry();
                                pprops2.setProperty(132, EnumValue.of(RunType.Br));
                                paragraphRuns.insert(pprops2, trueToken + 1 - 1);
                                ++trueToken;
                            }
                        } else {
                            String[] inner = stext0.split(EnumMapper.SOFT_BREAK);
                            int trueToken = fullToken;
                            for (int l = 0; l != inner.length; ++l) {
                                if (inner[l].length() > 0) {
                                    this.buildParaProps(inOffice, level, fullType, pstyle, trueToken, inner[l].length(), fullSplits.get(k).charStyle);
                                }
                                trueToken += inner[l].length();
                                if (l != inner.length - 1) {
                                    PropertyRegistry pprops2 = new PropertyRegistry();
                                    pprops2.setProperty(132, EnumValue.of(RunType.Br));
                                    paragraphRuns.insert(pprops2, trueToken + 1 - 1);
                                    ++trueToken;
                                }
                            }
                        }
                    } else {
                        this.buildParaProps(inOffice, level, fullType, pstyle, fullToken, stext0.length(), fullSplits.get(k).charStyle);
                    }
                    // The offset advances by the whole slice, breaks included, so later slices
                    // stay keyed at their true positions in the text.
                    fullToken += stext0.length();
                }
            } else if ("\r".equals(stext0)) {
                PropertySet3 cprops2 = new PropertySet3();
                cprops2.setProperty(218, Bullet.None.create());
                characterRuns.insert(cprops2, fullToken + 1 - 1);
                ++fullToken;
            } else {
                this.buildCharProps(inOffice, fullType, pstyle, fullToken, stext0.length(), fullSplits.get(k).paraStyle, fullSplits.get(k).charStyle, spair);
                fullToken += stext0.length();
            }
        }
    }

    /**
     * One paragraph slice paired with the character entry whose slice closed it; read by the emit
     * loop of emitRuns.
     */
    final class CombinedSlice {
        String text;
        BlipEntry paraStyle;
        ShapeEntry charStyle;

        public CombinedSlice(String text, BlipEntry paraStyle, ShapeEntry charStyle) {
            this.text = text;
            this.paraStyle = paraStyle;
            this.charStyle = charStyle;
        }
    }

    /**
     * A stretch of text and the paragraph entry covering it, produced by the first walk of
     * emitRuns.
     */
    final class ParagraphSlice {
        String text;
        BlipEntry paraStyle;

        public ParagraphSlice(String text0, BlipEntry style0) {
            this.text = text0;
            this.paraStyle = style0;
        }
    }

    /**
     * A stretch of text and the character entry covering it, produced by the second walk of
     * emitRuns.
     */
    final class CharacterSlice {
        String text;
        ShapeEntry charStyle;

        public CharacterSlice(String text1, ShapeEntry style1) {
            this.text = text1;
            this.charStyle = style1;
        }
    }

    /**
     * Cuts the text wherever either a paragraph entry or a character entry ends, and records each
     * piece with both entries. It then hands all pieces to emitSegments, which fills
     * paragraphRuns.
     */
    private void buildSegments(boolean inOffice, int fullType, String fullText,
            BinaryBlockRecord tpairs, TextRuler spair, ObjectTable pstyle) {
        BlipEntry[] parEntries = tpairs.getEntries();
        ShapeEntry[] charEntries = tpairs.getBlips();
        Vector<TextSegment> segments = new Vector<TextSegment>();
        // Same state as the walks in emitRuns, except that partPos holds the character entry's
        // remainder instead of a line's.
        int fullPos = 0;
        int entry0 = 0;
        int segment0 = 0;
        int startPos = -1;
        int partPos = -1;
        // paragraph and character runs are walked together, cutting the text at every boundary of either
        while (fullPos <= fullText.length() && entry0 < parEntries.length && segment0 < charEntries.length) {
            BlipEntry apair = parEntries[entry0];
            ShapeEntry apair3 = charEntries[segment0];
            int plen0 = apair.count;
            int plen1 = apair3.count;
            boolean appendToken = (startPos == -1 && partPos == -1);
            if (startPos == -1) {
                startPos = plen0;
            }
            if (partPos == -1) {
                partPos = plen1;
            }
            int length0;
            boolean paraSplit;
            boolean charSplit;
            // Trace: paragraph entries [3, 2] and character entries [1, 4] over "ab\rcd" give
            // three pieces: "a" at 0 (paragraph 0, character 0), "b\r" at 1 (paragraph 0,
            // character 1), and "cd" at 3 (paragraph 1, character 1).
            if (plen0 == plen1 && appendToken) {
                length0 = plen1;
                paraSplit = false;
                charSplit = false;
                ++entry0;
                ++segment0;
                startPos = -1;
                partPos = -1;
            } else if (startPos < plen0) {
                // paraSplit and charSplit record which branch cut the piece, and are stored in the
                // segment with the rest.
                paraSplit = true;
                if (startPos == partPos) {
                    charSplit = false;
                    length0 = startPos;
                    ++entry0;
                    ++segment0;
                    startPos = -1;
                    partPos = -1;
                } else if (startPos < partPos) {
                    charSplit = true;
                    length0 = startPos;
                    ++entry0;
                    partPos -= startPos;
                    startPos = -1;
                } else {
                    charSplit = false;
                    length0 = partPos;
                    ++segment0;
                    startPos -= partPos;
                    partPos = -1;
                }
            } else if (partPos < plen1) {
                charSplit = true;
                if (startPos == partPos) {
                    paraSplit = false;
                    length0 = partPos;
                    ++entry0;
                    ++segment0;
                    startPos = -1;
                    partPos = -1;
                } else if (partPos < startPos) {
                    paraSplit = true;
                    length0 = partPos;
                    ++segment0;
                    startPos -= partPos;
                    partPos = -1;
                } else {
                    paraSplit = false;
                    length0 = startPos;
                    ++entry0;
                    partPos -= startPos;
                    startPos = -1;
                }
            } else if (startPos < partPos) {
                paraSplit = false;
                charSplit = true;
                length0 = startPos;
                ++entry0;
                partPos -= startPos;
                startPos = -1;
            } else {
                paraSplit = true;
                charSplit = false;
                length0 = partPos;
                ++segment0;
                startPos -= partPos;
                partPos = -1;
            }
            // The piece starts at the running offset. A final piece that would pass the text end
            // is shortened by one, as in emitRuns.
            int stok0 = fullPos;
            fullPos += length0;
            if (fullPos > fullText.length()) {
                --length0;
            }
            String part = fullText.substring(stok0, stok0 + length0);
            // Each segment records its start, so emitSegments can key its entries without
            // recomputing offsets.
            segments.add(new TextSegment(part, stok0, length0, apair, apair3, paraSplit, charSplit));
        }
        // emitSegments runs once, after every piece is collected.
        this.emitSegments(inOffice, fullType, pstyle, segments);
    }

    /**
     * Writes the text to the sink with each soft break replaced by a single space, skipping empty
     * pieces but not their spaces. For example, "a<break>b" writes "a", " ", "b"; "a<break>" uses
     * the sentinel split and writes "a", " "; two breaks in a row write two spaces.
     */
    private void appendText(String fullText) {
        if (fullText.contains(EnumMapper.SOFT_BREAK)) {
            String[] inner = null;
            int i = -1;
            if (fullText.endsWith(EnumMapper.SOFT_BREAK)) {
                inner = (String.valueOf(fullText) + "ppt").split(EnumMapper.SOFT_BREAK);
                for (i = 0; i != inner.length - 1; ++i) {
                    if (inner[i].length() > 0) {
                        textSink.setText(inner[i]);
                    }
                    textSink.setText(String.valueOf((char) 32));
                }
            } else {
                inner = fullText.split(EnumMapper.SOFT_BREAK);
                for (i = 0; i != inner.length; ++i) {
                    if (inner[i].length() > 0) {
                        textSink.setText(inner[i]);
                    }
                    if (i != inner.length - 1) {
                        textSink.setText(String.valueOf((char) 32));
                    }
                }
            }
        } else {
            textSink.setText(fullText);
        }
    }

    /**
     * For each segment, takes its paragraph entry's type as the level and its character entry for
     * the properties. A segment without soft breaks becomes one paragraphRuns entry keyed at its
     * last character.
     */
    private void emitSegments(boolean inOffice, int fullType, ObjectTable pstyle, Vector<TextSegment> segments) {
        String thisText = null;
        for (int i = 0; i != segments.size(); ++i) {
            TextSegment tSegment = segments.get(i);
            thisText = tSegment.text;
            // Empty pieces are skipped and add no entry.
            if (thisText.length() > 0) {
                BlipEntry pair0 = tSegment.paraStyle;
                short level = pair0.type;
                // A segment at 10 holding "ab<break>c" gives properties for 10..11 keyed 11, a Br
                // entry keyed 12, and properties for 13 keyed 13. Ending in a break, "ab<break>"
                // gives only the first two, through the sentinel split.
                if (thisText.contains(EnumMapper.SOFT_BREAK)) {
                    if (thisText.endsWith(EnumMapper.SOFT_BREAK)) {
                        String[] inner = (String.valueOf(thisText) + "ppt").split(EnumMapper.SOFT_BREAK);
                        int trueToken = tSegment.start;
                        for (int k = 0; k != inner.length - 1; ++k) {
                            if (inner[k].length() > 0) {
                                int partLength = inner[k].length();
                                this.buildParaProps(inOffice, level, fullType, pstyle, trueToken, partLength, tSegment.charStyle);
                            }
                            trueToken += inner[k].length();
                            PropertyRegistry pprops2 = new PropertyRegistry();
                            pprops2.setProperty(132, EnumValue.of(RunType.Br));
                            paragraphRuns.insert(pprops2, trueToken + 1 - 1);
                            ++trueToken;
                        }
                        continue;
                    }
                    String[] inner = thisText.split(EnumMapper.SOFT_BREAK);
                    int trueToken = tSegment.start;
                    for (int k = 0; k != inner.length; ++k) {
                        if (inner[k].length() > 0) {
                            int partLength = inner[k].length();
                            this.buildParaProps(inOffice, level, fullType, pstyle, trueToken, partLength, tSegment.charStyle);
                        }
                        trueToken += inner[k].length();
                        if (k != inner.length - 1) {
                            PropertyRegistry pprops2 = new PropertyRegistry();
                            pprops2.setProperty(132, EnumValue.of(RunType.Br));
                            paragraphRuns.insert(pprops2, trueToken + 1 - 1);
                            ++trueToken;
                        }
                    }
                    continue;
                }
                this.buildParaProps(inOffice, level, fullType, pstyle, tSegment.start, tSegment.length, tSegment.charStyle);
            }
        }
    }

    /**
     * Builds and stores the set for characterRuns from paragraph entry pair, with an optional
     * character entry cpair (used only for the list lookup) and an optional ruler spair. Each
     * property comes from pair.options when present; otherwise, when inOffice, from the shape
     * style at the level and then the type's cascade. When not inOffice, only some properties and
     * types fall back. The set is inserted keyed at start0 + length0 - 1 and returned.
     */
    private PropertySet3 buildCharProps(boolean inOffice, int fullType, ObjectTable pstyle,
            int start0, int length0, BlipEntry pair, ShapeEntry cpair, TextRuler spair) {
        // The level is the paragraph entry's type, and every style table below is read at this
        // index.
        short sh = pair.type;
        ShapeOptions popts1 = null;
        // A null shape style leaves popts1 null, so every cascade starts directly at the type's
        // table.
        if (pstyle != null) {
            ChildStyle[] children = pstyle.getEntries();
            // The loop lands on children[sh] only when 0 <= sh < getCount(). A level outside that
            // range leaves the option null, and the cascade skips it.
            for (int l = 0; l != pstyle.getCount(); ++l) {
                if (sh == l) {
                    popts1 = children[l].shapeOptions;
                    break;
                }
            }
        }
        ShapeOptions opts = null;
        // Master options are gathered only for types 0 and 6, at the level alone, with no level-0
        // fallback.
        if ((6 == fullType || fullType == 0) && this.masterStyle != null) {
            ChildStyle[] children = this.masterStyle.getEntries();
            for (int l = 0; l != this.masterStyle.getCount(); ++l) {
                if (sh == l) {
                    opts = children[l].shapeOptions;
                    break;
                }
            }
        }
        ShapeOptions lopts1 = null;
        ShapeOptions copts1 = null;
        // For types 1, 5, 7 and 8, the layout table supplies both the level entry and the level 0
        // base. With a level past the count, only the base is set.
        if ((5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) && this.layoutStyle != null) {
            ChildStyle[] children = this.layoutStyle.getEntries();
            for (int l = 0; l != this.layoutStyle.getCount(); ++l) {
                if (l == 0) {
                    copts1 = children[l].shapeOptions;
                }
                if (sh == l) {
                    lopts1 = children[l].shapeOptions;
                    break;
                }
            }
        }
        ShapeOptions hopts1 = null;
        ShapeOptions topts1 = null;
        // Body table for type 4, using the same level and base rule.
        if (4 == fullType && this.bodyStyle != null) {
            ChildStyle[] children = this.bodyStyle.getEntries();
            for (int l = 0; l != this.bodyStyle.getCount(); ++l) {
                if (l == 0) {
                    topts1 = children[l].shapeOptions;
                }
                if (sh == l) {
                    hopts1 = children[l].shapeOptions;
                    break;
                }
            }
        }
        ShapeOptions oopts1 = null;
        ShapeOptions yopts1 = null;
        // Other table for type 2, using the same level and base rule.
        if (2 == fullType && this.otherStyle != null) {
            ChildStyle[] children = this.otherStyle.getEntries();
            for (int l = 0; l != this.otherStyle.getCount(); ++l) {
                if (l == 0) {
                    yopts1 = children[l].shapeOptions;
                }
                if (sh == l) {
                    oopts1 = children[l].shapeOptions;
                    break;
                }
            }
        }
        // The run's own options come first in every property below; pair and its options must be
        // non-null.
        ShapeOptions fopts = pair.options;
        PropertySet3 cprops0 = new PropertySet3();
        int vlmar = 0;
        int vrmar = 0;
        // With a ruler and not inOffice, both margins come from the ruler's level fields, which
        // cover levels 0 to 4 and give 0 beyond. The run's own margins are then ignored.
        if (spair != null && !inOffice) {
            vlmar = getLeftInset(spair, sh);
            vrmar = getRightInset(spair, sh);
        } else {
            // Left margin cascade when inOffice: own options, then the shape style, then the
            // type's level entry and, for the layout, body and other tables, their level 0 base.
            if (fopts.hasLeftMargin()) {
                vlmar = fopts.getLeftMargin();
            } else if (inOffice) {
                if (6 == fullType || fullType == 0) {
                    if (popts1 != null && popts1.hasLeftMargin()) {
                        vlmar = popts1.getLeftMargin();
                    } else if (opts != null && opts.hasLeftMargin()) {
                        vlmar = opts.getLeftMargin();
                    }
                } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                    if (popts1 != null && popts1.hasLeftMargin()) {
                        vlmar = popts1.getLeftMargin();
                    } else if (lopts1 != null && lopts1.hasLeftMargin()) {
                        vlmar = lopts1.getLeftMargin();
                    } else if (copts1 != null && copts1.hasLeftMargin()) {
                        vlmar = copts1.getLeftMargin();
                    }
                } else if (4 == fullType) {
                    if (popts1 != null && popts1.hasLeftMargin()) {
                        vlmar = popts1.getLeftMargin();
                    } else if (hopts1 != null && hopts1.hasLeftMargin()) {
                        vlmar = hopts1.getLeftMargin();
                    } else if (topts1 != null && topts1.hasLeftMargin()) {
                        vlmar = topts1.getLeftMargin();
                    }
                } else if (2 == fullType) {
                    if (popts1 != null && popts1.hasLeftMargin()) {
                        vlmar = popts1.getLeftMargin();
                    } else if (oopts1 != null && oopts1.hasLeftMargin()) {
                        vlmar = oopts1.getLeftMargin();
                    } else if (yopts1 != null && yopts1.hasLeftMargin()) {
                        vlmar = yopts1.getLeftMargin();
                    }
                } else if (popts1 != null && popts1.hasLeftMargin()) {
                    vlmar = popts1.getLeftMargin();
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasLeftMargin()) {
                    vlmar = popts1.getLeftMargin();
                } else if (hopts1 != null && hopts1.hasLeftMargin()) {
                    vlmar = hopts1.getLeftMargin();
                } else if (topts1 != null && topts1.hasLeftMargin()) {
                    vlmar = topts1.getLeftMargin();
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasLeftMargin()) {
                    vlmar = popts1.getLeftMargin();
                } else if (oopts1 != null && oopts1.hasLeftMargin()) {
                    vlmar = oopts1.getLeftMargin();
                } else if (yopts1 != null && yopts1.hasLeftMargin()) {
                    vlmar = yopts1.getLeftMargin();
                }
            }
            // The indent follows the same cascade as the left margin, including the not-inOffice
            // limit to types 4 and 2.
            if (fopts.hasIndent()) {
                vrmar = fopts.getIndent();
            } else if (inOffice) {
                if (6 == fullType || fullType == 0) {
                    if (popts1 != null && popts1.hasIndent()) {
                        vrmar = popts1.getIndent();
                    } else if (opts != null && opts.hasIndent()) {
                        vrmar = opts.getIndent();
                    }
                } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                    if (popts1 != null && popts1.hasIndent()) {
                        vrmar = popts1.getIndent();
                    } else if (lopts1 != null && lopts1.hasIndent()) {
                        vrmar = lopts1.getIndent();
                    } else if (copts1 != null && copts1.hasIndent()) {
                        vrmar = copts1.getIndent();
                    }
                } else if (4 == fullType) {
                    if (popts1 != null && popts1.hasIndent()) {
                        vrmar = popts1.getIndent();
                    } else if (hopts1 != null && hopts1.hasIndent()) {
                        vrmar = hopts1.getIndent();
                    } else if (topts1 != null && topts1.hasIndent()) {
                        vrmar = topts1.getIndent();
                    }
                } else if (2 == fullType) {
                    if (popts1 != null && popts1.hasIndent()) {
                        vrmar = popts1.getIndent();
                    } else if (oopts1 != null && oopts1.hasIndent()) {
                        vrmar = oopts1.getIndent();
                    } else if (yopts1 != null && yopts1.hasIndent()) {
                        vrmar = yopts1.getIndent();
                    }
                } else if (popts1 != null && popts1.hasIndent()) {
                    vrmar = popts1.getIndent();
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasIndent()) {
                    vrmar = popts1.getIndent();
                } else if (hopts1 != null && hopts1.hasIndent()) {
                    vrmar = hopts1.getIndent();
                } else if (topts1 != null && topts1.hasIndent()) {
                    vrmar = topts1.getIndent();
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasIndent()) {
                    vrmar = popts1.getIndent();
                } else if (oopts1 != null && oopts1.hasIndent()) {
                    vrmar = oopts1.getIndent();
                } else if (yopts1 != null && yopts1.hasIndent()) {
                    vrmar = yopts1.getIndent();
                }
            }
        }
        // master units (576 per inch) to EMU
        cprops0.setProperty(201, IntProperty.of(2, (int) (vlmar / 576.0f * 914400.0f)));
        // The indent is stored relative to the margin. Margin 576 and indent 288 give 914400 under
        // 201 and (288 - 576) / 576 * 914400 = -457200 under 204; the float product is truncated
        // to int.
        cprops0.setProperty(204, IntProperty.of(2, (int) ((vrmar - vlmar) / 576.0f * 914400.0f)));
        // The level itself is stored as given.
        cprops0.setProperty(203, IntValue2.valueOf(sh));
        // Alignment is written only when the run has one or inOffice is true; otherwise property
        // 205 is absent. When nothing in the cascade has one, the default is Center for types 0
        // and 6 and Left for all others.
        if (fopts.hasAlignment()) {
            cprops0.setProperty(205, EnumValue.of(EnumMapper.toAlignment(fopts.getAlignment())));
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                TextAlignment valg = TextAlignment.Center;
                if (popts1 != null && popts1.hasAlignment()) {
                    valg = EnumMapper.toAlignment(popts1.getAlignment());
                } else if (opts != null && opts.hasAlignment()) {
                    valg = EnumMapper.toAlignment(opts.getAlignment());
                }
                cprops0.setProperty(205, EnumValue.of(valg));
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                TextAlignment valg = TextAlignment.Left;
                if (popts1 != null && popts1.hasAlignment()) {
                    valg = EnumMapper.toAlignment(popts1.getAlignment());
                } else if (lopts1 != null && lopts1.hasAlignment()) {
                    valg = EnumMapper.toAlignment(lopts1.getAlignment());
                } else if (copts1 != null && copts1.hasAlignment()) {
                    valg = EnumMapper.toAlignment(copts1.getAlignment());
                }
                cprops0.setProperty(205, EnumValue.of(valg));
            } else if (4 == fullType) {
                TextAlignment valg = TextAlignment.Left;
                if (popts1 != null && popts1.hasAlignment()) {
                    valg = EnumMapper.toAlignment(popts1.getAlignment());
                } else if (hopts1 != null && hopts1.hasAlignment()) {
                    valg = EnumMapper.toAlignment(hopts1.getAlignment());
                } else if (topts1 != null && topts1.hasAlignment()) {
                    valg = EnumMapper.toAlignment(topts1.getAlignment());
                }
                cprops0.setProperty(205, EnumValue.of(valg));
            } else if (2 == fullType) {
                TextAlignment valg = TextAlignment.Left;
                if (popts1 != null && popts1.hasAlignment()) {
                    valg = EnumMapper.toAlignment(popts1.getAlignment());
                } else if (oopts1 != null && oopts1.hasAlignment()) {
                    valg = EnumMapper.toAlignment(oopts1.getAlignment());
                } else if (yopts1 != null && yopts1.hasAlignment()) {
                    valg = EnumMapper.toAlignment(yopts1.getAlignment());
                }
                cprops0.setProperty(205, EnumValue.of(valg));
            } else {
                TextAlignment valg = TextAlignment.Left;
                if (popts1 != null && popts1.hasAlignment()) {
                    valg = EnumMapper.toAlignment(popts1.getAlignment());
                }
                cprops0.setProperty(205, EnumValue.of(valg));
            }
        }
        // The default tab is always written, as 0 when no source supplies one. Styles are
        // consulted only when inOffice.
        short vindent = 0;
        if (fopts.hasDefaultTab()) {
            vindent = fopts.getDefaultTab();
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (popts1 != null && popts1.hasDefaultTab()) {
                    vindent = popts1.getDefaultTab();
                } else if (opts != null && opts.hasDefaultTab()) {
                    vindent = opts.getDefaultTab();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (popts1 != null && popts1.hasDefaultTab()) {
                    vindent = popts1.getDefaultTab();
                } else if (lopts1 != null && lopts1.hasDefaultTab()) {
                    vindent = lopts1.getDefaultTab();
                } else if (copts1 != null && copts1.hasDefaultTab()) {
                    vindent = copts1.getDefaultTab();
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasDefaultTab()) {
                    vindent = popts1.getDefaultTab();
                } else if (hopts1 != null && hopts1.hasDefaultTab()) {
                    vindent = hopts1.getDefaultTab();
                } else if (topts1 != null && topts1.hasDefaultTab()) {
                    vindent = topts1.getDefaultTab();
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasDefaultTab()) {
                    vindent = popts1.getDefaultTab();
                } else if (oopts1 != null && oopts1.hasDefaultTab()) {
                    vindent = oopts1.getDefaultTab();
                } else if (yopts1 != null && yopts1.hasDefaultTab()) {
                    vindent = yopts1.getDefaultTab();
                }
            } else if (popts1 != null && popts1.hasDefaultTab()) {
                vindent = popts1.getDefaultTab();
            }
        }
        cprops0.setProperty(206, IntProperty.of(2, vindent));
        // Leading is true only when the source value equals 1; any other value, or no source,
        // gives false.
        boolean vleading = false;
        if (fopts.hasLeading()) {
            vleading = (1 == fopts.getLeading());
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (popts1 != null && popts1.hasLeading()) {
                    vleading = (1 == popts1.getLeading());
                } else if (opts != null && opts.hasLeading()) {
                    vleading = (1 == opts.getLeading());
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (popts1 != null && popts1.hasLeading()) {
                    vleading = (1 == popts1.getLeading());
                } else if (lopts1 != null && lopts1.hasLeading()) {
                    vleading = (1 == lopts1.getLeading());
                } else if (copts1 != null && copts1.hasLeading()) {
                    vleading = (1 == copts1.getLeading());
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasLeading()) {
                    vleading = (1 == popts1.getLeading());
                } else if (hopts1 != null && hopts1.hasLeading()) {
                    vleading = (1 == hopts1.getLeading());
                } else if (topts1 != null && topts1.hasLeading()) {
                    vleading = (1 == topts1.getLeading());
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasLeading()) {
                    vleading = (1 == popts1.getLeading());
                } else if (oopts1 != null && oopts1.hasLeading()) {
                    vleading = (1 == oopts1.getLeading());
                } else if (yopts1 != null && yopts1.hasLeading()) {
                    vleading = (1 == yopts1.getLeading());
                }
            } else if (popts1 != null && popts1.hasLeading()) {
                vleading = (1 == popts1.getLeading());
            }
        }
        cprops0.setProperty(207, BooleanValue.of(vleading));
        // Kinsoku defaults to true when no source has it; styles are consulted only when inOffice.
        boolean vkinsoku = true;
        if (fopts.hasKinsoku()) {
            vkinsoku = fopts.isKinsoku();
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (popts1 != null && popts1.hasKinsoku()) {
                    vkinsoku = popts1.isKinsoku();
                } else if (opts != null && opts.hasKinsoku()) {
                    vkinsoku = opts.isKinsoku();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (popts1 != null && popts1.hasKinsoku()) {
                    vkinsoku = popts1.isKinsoku();
                } else if (lopts1 != null && lopts1.hasKinsoku()) {
                    vkinsoku = lopts1.isKinsoku();
                } else if (copts1 != null && copts1.hasKinsoku()) {
                    vkinsoku = copts1.isKinsoku();
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasKinsoku()) {
                    vkinsoku = popts1.isKinsoku();
                } else if (hopts1 != null && hopts1.hasKinsoku()) {
                    vkinsoku = hopts1.isKinsoku();
                } else if (topts1 != null && topts1.hasKinsoku()) {
                    vkinsoku = topts1.isKinsoku();
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasKinsoku()) {
                    vkinsoku = popts1.isKinsoku();
                } else if (oopts1 != null && oopts1.hasKinsoku()) {
                    vkinsoku = oopts1.isKinsoku();
                } else if (yopts1 != null && yopts1.hasKinsoku()) {
                    vkinsoku = yopts1.isKinsoku();
                }
            } else if (popts1 != null && popts1.hasKinsoku()) {
                vkinsoku = popts1.isKinsoku();
            }
        }
        cprops0.setProperty(208, BooleanValue.of(vkinsoku));
        // Autofit defaults to Automatic, and a value that is found is mapped through toAutoFit.
        AutoFitMode vautofit = AutoFitMode.Automatic;
        if (fopts.hasAutoFit()) {
            vautofit = EnumMapper.toAutoFit(fopts.getAutoFit());
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (popts1 != null && popts1.hasAutoFit()) {
                    vautofit = EnumMapper.toAutoFit(popts1.getAutoFit());
                } else if (opts != null && opts.hasAutoFit()) {
                    vautofit = EnumMapper.toAutoFit(opts.getAutoFit());
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (popts1 != null && popts1.hasAutoFit()) {
                    vautofit = EnumMapper.toAutoFit(popts1.getAutoFit());
                } else if (lopts1 != null && lopts1.hasAutoFit()) {
                    vautofit = EnumMapper.toAutoFit(lopts1.getAutoFit());
                } else if (copts1 != null && copts1.hasAutoFit()) {
                    vautofit = EnumMapper.toAutoFit(copts1.getAutoFit());
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasAutoFit()) {
                    vautofit = EnumMapper.toAutoFit(popts1.getAutoFit());
                } else if (hopts1 != null && hopts1.hasAutoFit()) {
                    vautofit = EnumMapper.toAutoFit(hopts1.getAutoFit());
                } else if (topts1 != null && topts1.hasAutoFit()) {
                    vautofit = EnumMapper.toAutoFit(topts1.getAutoFit());
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasAutoFit()) {
                    vautofit = EnumMapper.toAutoFit(popts1.getAutoFit());
                } else if (oopts1 != null && oopts1.hasAutoFit()) {
                    vautofit = EnumMapper.toAutoFit(oopts1.getAutoFit());
                } else if (yopts1 != null && yopts1.hasAutoFit()) {
                    vautofit = EnumMapper.toAutoFit(yopts1.getAutoFit());
                }
            } else if (popts1 != null && popts1.hasAutoFit()) {
                vautofit = EnumMapper.toAutoFit(popts1.getAutoFit());
            }
        }
        cprops0.setProperty(209, EnumValue.of(vautofit));
        // Wrap defaults to true and upright below defaults to false; both use the same
        // inOffice-only cascade.
        boolean vwrap = true;
        if (fopts.hasWrap()) {
            vwrap = fopts.isWrap();
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (popts1 != null && popts1.hasWrap()) {
                    vwrap = popts1.isWrap();
                } else if (opts != null && opts.hasWrap()) {
                    vwrap = opts.isWrap();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (popts1 != null && popts1.hasWrap()) {
                    vwrap = popts1.isWrap();
                } else if (lopts1 != null && lopts1.hasWrap()) {
                    vwrap = lopts1.isWrap();
                } else if (copts1 != null && copts1.hasWrap()) {
                    vwrap = copts1.isWrap();
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasWrap()) {
                    vwrap = popts1.isWrap();
                } else if (hopts1 != null && hopts1.hasWrap()) {
                    vwrap = hopts1.isWrap();
                } else if (topts1 != null && topts1.hasWrap()) {
                    vwrap = topts1.isWrap();
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasWrap()) {
                    vwrap = popts1.isWrap();
                } else if (oopts1 != null && oopts1.hasWrap()) {
                    vwrap = oopts1.isWrap();
                } else if (yopts1 != null && yopts1.hasWrap()) {
                    vwrap = yopts1.isWrap();
                }
            } else if (popts1 != null && popts1.hasWrap()) {
                vwrap = popts1.isWrap();
            }
        }
        cprops0.setProperty(210, BooleanValue.of(vwrap));
        boolean vupright = false;
        if (fopts.hasUpright()) {
            vupright = fopts.isUpright();
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (popts1 != null && popts1.hasUpright()) {
                    vupright = popts1.isUpright();
                } else if (opts != null && opts.hasUpright()) {
                    vupright = opts.isUpright();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (popts1 != null && popts1.hasUpright()) {
                    vupright = popts1.isUpright();
                } else if (lopts1 != null && lopts1.hasUpright()) {
                    vupright = lopts1.isUpright();
                } else if (copts1 != null && copts1.hasUpright()) {
                    vupright = copts1.isUpright();
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasUpright()) {
                    vupright = popts1.isUpright();
                } else if (hopts1 != null && hopts1.hasUpright()) {
                    vupright = hopts1.isUpright();
                } else if (topts1 != null && topts1.hasUpright()) {
                    vupright = topts1.isUpright();
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasUpright()) {
                    vupright = popts1.isUpright();
                } else if (oopts1 != null && oopts1.hasUpright()) {
                    vupright = oopts1.isUpright();
                } else if (yopts1 != null && yopts1.hasUpright()) {
                    vupright = yopts1.isUpright();
                }
            } else if (popts1 != null && popts1.hasUpright()) {
                vupright = popts1.isUpright();
            }
        }
        cprops0.setProperty(211, BooleanValue.of(vupright));
        // Line spacing is the first property here with a not-inOffice fallback for most types.
        // Types 4 and 2 use their level entry and then base, without the shape style; types 1 and
        // 7 use the layout level and then base; every other type keeps 0.
        short vrslide = 0;
        if (fopts.hasLineSpacing()) {
            vrslide = fopts.getLineSpacing();
        } else if (inOffice) {
            if (fullType == 0 || 6 == fullType) {
                if (popts1 != null && popts1.hasLineSpacing()) {
                    vrslide = popts1.getLineSpacing();
                } else if (opts != null && opts.hasLineSpacing()) {
                    vrslide = opts.getLineSpacing();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (popts1 != null && popts1.hasLineSpacing()) {
                    vrslide = popts1.getLineSpacing();
                } else if (lopts1 != null && lopts1.hasLineSpacing()) {
                    vrslide = lopts1.getLineSpacing();
                } else if (copts1 != null && copts1.hasLineSpacing()) {
                    vrslide = copts1.getLineSpacing();
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasLineSpacing()) {
                    vrslide = popts1.getLineSpacing();
                } else if (hopts1 != null && hopts1.hasLineSpacing()) {
                    vrslide = hopts1.getLineSpacing();
                } else if (topts1 != null && topts1.hasLineSpacing()) {
                    vrslide = topts1.getLineSpacing();
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasLineSpacing()) {
                    vrslide = popts1.getLineSpacing();
                } else if (oopts1 != null && oopts1.hasLineSpacing()) {
                    vrslide = oopts1.getLineSpacing();
                } else if (yopts1 != null && yopts1.hasLineSpacing()) {
                    vrslide = yopts1.getLineSpacing();
                }
            } else if (popts1 != null && popts1.hasLineSpacing()) {
                vrslide = popts1.getLineSpacing();
            }
        } else if (7 != fullType && 1 != fullType) {
            if (4 == fullType) {
                if (hopts1 != null && hopts1.hasLineSpacing()) {
                    vrslide = hopts1.getLineSpacing();
                } else if (topts1 != null && topts1.hasLineSpacing()) {
                    vrslide = topts1.getLineSpacing();
                }
            } else if (2 == fullType) {
                if (oopts1 != null && oopts1.hasLineSpacing()) {
                    vrslide = oopts1.getLineSpacing();
                } else if (yopts1 != null && yopts1.hasLineSpacing()) {
                    vrslide = yopts1.getLineSpacing();
                }
            }
        } else if (lopts1 != null && lopts1.hasLineSpacing()) {
            vrslide = lopts1.getLineSpacing();
        } else if (copts1 != null && copts1.hasLineSpacing()) {
            vrslide = copts1.getLineSpacing();
        }
        // negative values are absolute (in eighths of a point), positive ones are percentages
        if (vrslide < 0) {
            // -(vrslide / 8 * 100) uses integer division: -96 gives 1200, and -100 also gives
            // 1200, because the remainder is dropped.
            cprops0.setProperty(212, IntProperty.of(3, -(vrslide / 8 * 100)));
        } else {
            // A positive or zero value is scaled by 1000, so 100 becomes 100000.
            cprops0.setProperty(212, IntProperty.of(1, vrslide * 1000));
        }
        // Space before uses the line spacing cascade, including its not-inOffice limits, and the
        // same sign rule when written.
        short vrline = 0;
        if (fopts.hasSpaceBefore()) {
            vrline = fopts.getSpaceBefore();
        } else if (inOffice) {
            if (fullType == 0 || 6 == fullType) {
                if (popts1 != null && popts1.hasSpaceBefore()) {
                    vrline = popts1.getSpaceBefore();
                } else if (opts != null && opts.hasSpaceBefore()) {
                    vrline = opts.getSpaceBefore();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (popts1 != null && popts1.hasSpaceBefore()) {
                    vrline = popts1.getSpaceBefore();
                } else if (lopts1 != null && lopts1.hasSpaceBefore()) {
                    vrline = lopts1.getSpaceBefore();
                } else if (copts1 != null && copts1.hasSpaceBefore()) {
                    vrline = copts1.getSpaceBefore();
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasSpaceBefore()) {
                    vrline = popts1.getSpaceBefore();
                } else if (hopts1 != null && hopts1.hasSpaceBefore()) {
                    vrline = hopts1.getSpaceBefore();
                } else if (topts1 != null && topts1.hasSpaceBefore()) {
                    vrline = topts1.getSpaceBefore();
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasSpaceBefore()) {
                    vrline = popts1.getSpaceBefore();
                } else if (oopts1 != null && oopts1.hasSpaceBefore()) {
                    vrline = oopts1.getSpaceBefore();
                } else if (yopts1 != null && yopts1.hasSpaceBefore()) {
                    vrline = yopts1.getSpaceBefore();
                }
            } else if (popts1 != null && popts1.hasSpaceBefore()) {
                vrline = popts1.getSpaceBefore();
            }
        } else if (7 != fullType && 1 != fullType) {
            if (4 == fullType) {
                if (hopts1 != null && hopts1.hasSpaceBefore()) {
                    vrline = hopts1.getSpaceBefore();
                } else if (topts1 != null && topts1.hasSpaceBefore()) {
                    vrline = topts1.getSpaceBefore();
                }
            } else if (2 == fullType) {
                if (oopts1 != null && oopts1.hasSpaceBefore()) {
                    vrline = oopts1.getSpaceBefore();
                } else if (yopts1 != null && yopts1.hasSpaceBefore()) {
                    vrline = yopts1.getSpaceBefore();
                }
            }
        } else if (lopts1 != null && lopts1.hasSpaceBefore()) {
            vrline = lopts1.getSpaceBefore();
        } else if (copts1 != null && copts1.hasSpaceBefore()) {
            vrline = copts1.getSpaceBefore();
        }
        if (vrline < 0) {
            cprops0.setProperty(213, IntProperty.of(3, -(vrline / 8 * 100)));
        } else {
            cprops0.setProperty(213, IntProperty.of(1, vrline * 1000));
        }
        // Space after likewise, written under 214.
        short vrsplit = 0;
        if (fopts.hasSpaceAfter()) {
            vrsplit = fopts.getSpaceAfter();
        } else if (inOffice) {
            if (fullType == 0 || 6 == fullType) {
                if (popts1 != null && popts1.hasSpaceAfter()) {
                    vrsplit = popts1.getSpaceAfter();
                } else if (opts != null && opts.hasSpaceAfter()) {
                    vrsplit = opts.getSpaceAfter();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (popts1 != null && popts1.hasSpaceAfter()) {
                    vrsplit = popts1.getSpaceAfter();
                } else if (lopts1 != null && lopts1.hasSpaceAfter()) {
                    vrsplit = lopts1.getSpaceAfter();
                } else if (copts1 != null && copts1.hasSpaceAfter()) {
                    vrsplit = copts1.getSpaceAfter();
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasSpaceAfter()) {
                    vrsplit = popts1.getSpaceAfter();
                } else if (hopts1 != null && hopts1.hasSpaceAfter()) {
                    vrsplit = hopts1.getSpaceAfter();
                } else if (topts1 != null && topts1.hasSpaceAfter()) {
                    vrsplit = topts1.getSpaceAfter();
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasSpaceAfter()) {
                    vrsplit = popts1.getSpaceAfter();
                } else if (oopts1 != null && oopts1.hasSpaceAfter()) {
                    vrsplit = oopts1.getSpaceAfter();
                } else if (yopts1 != null && yopts1.hasSpaceAfter()) {
                    vrsplit = yopts1.getSpaceAfter();
                }
            } else if (popts1 != null && popts1.hasSpaceAfter()) {
                vrsplit = popts1.getSpaceAfter();
            }
        } else if (7 != fullType && 1 != fullType) {
            if (4 == fullType) {
                if (hopts1 != null && hopts1.hasSpaceAfter()) {
                    vrsplit = hopts1.getSpaceAfter();
                } else if (topts1 != null && topts1.hasSpaceAfter()) {
                    vrsplit = topts1.getSpaceAfter();
                }
            } else if (2 == fullType) {
                if (oopts1 != null && oopts1.hasSpaceAfter()) {
                    vrsplit = oopts1.getSpaceAfter();
                } else if (yopts1 != null && yopts1.hasSpaceAfter()) {
                    vrsplit = yopts1.getSpaceAfter();
                }
            }
        } else if (lopts1 != null && lopts1.hasSpaceAfter()) {
            vrsplit = lopts1.getSpaceAfter();
        } else if (copts1 != null && copts1.hasSpaceAfter()) {
            vrsplit = copts1.getSpaceAfter();
        }
        if (vrsplit < 0) {
            cprops0.setProperty(214, IntProperty.of(3, -(vrsplit / 8 * 100)));
        } else {
            cprops0.setProperty(214, IntProperty.of(1, vrsplit * 1000));
        }
        // Bullet defaults are the scheme text colour, size 100, font index 0, no symbol, and
        // NoneBullet. Only a chosen symbol or number changes the type.
        ColorChoice vbpsColor = ColorChoice.fromScheme(ColorSource.StyleKey.TextColor);
        short bulletSize = 100;
        short bulletColorIndex = 0;
        Character bulletChar = null;
        BulletType bulletType = BulletType.NoneBullet;
        Bullet.Symbol bulletCharValue = null;
        Bullet.AutoNumber bulletNumber = null;
        // Bullets are fully resolved only when the run has bullet flags and they are on. The else
        // branch below can still inherit a symbol when the flags are absent.
        if (fopts.hasBulletFlags() && fopts.isBulletOn()) {
            ShapeProperties fentry = null;
            ShapeExtraData larry = null;
            // The character entry's list index picks a child of colorSchemeList. When inOffice,
            // the index is read even if hasListIndex is false; otherwise it must be present. An
            // index outside the children leaves the entry null.
            if (cpair != null) {
                fentry = cpair.properties;
                if (inOffice) {
                    if (fentry != null) {
                        short listIndex = fentry.getListIndex();
                        if (this.colorSchemeList != null) {
                            RecordEntry[] records = this.colorSchemeList.getChildren();
                            if (listIndex >= 0 && listIndex < records.length) {
                                RecordEntry record = records[listIndex];
                                larry = record.extraData;
                            }
                        }
                    }
                } else if (fentry != null && fentry.hasListIndex()) {
                    short listIndex = fentry.getListIndex();
                    if (this.colorSchemeList != null) {
                        RecordEntry[] records = this.colorSchemeList.getChildren();
                        if (listIndex >= 0 && listIndex < records.length) {
                            RecordEntry record = records[listIndex];
                            larry = record.extraData;
                        }
                    }
                }
            }
            // Auto numbering needs three things: a character entry, some level-1 child in the
            // list, and the selected child at level 1. The scheme and start come from the child's
            // pair when it has one; otherwise they are ArabicPeriod starting at 1.
            if (cpair != null && this.hasAutoNumbering() && larry != null && larry.hasLevel() && 1 == larry.getLevel()) {
                if (fentry != null && this.colorSchemeList != null && larry != null && larry.hasLevel()) {
                    boolean autoNumber = (1 == larry.getLevel());
                    AutoNumberScheme type = AutoNumberScheme.ArabicPeriod;
                    short startAt = 1;
                    if (autoNumber) {
                        if (larry.hasPair()) {
                            // The pair's first value is mapped to a numbering scheme, and its
                            // second value is used as the start number as stored.
                            ShapeRange range = larry.getPair();
                            type = EnumMapper.toAutoNumber(range.first);
                            startAt = range.second;
                        }
                        bulletType = BulletType.AutoNumberBullet;
                        bulletNumber = Bullet.AutoNumber.of(type, startAt);
                    }
                }
            } else {
                // Otherwise a symbol comes from the run or the type's cascade, whether or not
                // inOffice is set. For types 0 and 6 that cascade is the shape style only; the
                // master table is not consulted.
                if (fopts.hasBulletChar()) {
                    bulletChar = (char) fopts.getBulletChar();
                } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                    if (popts1 != null && popts1.hasBulletChar()) {
                        bulletChar = (char) popts1.getBulletChar();
                    } else if (lopts1 != null && lopts1.hasBulletChar()) {
                        bulletChar = (char) lopts1.getBulletChar();
                    } else if (copts1 != null && copts1.hasBulletChar()) {
                        bulletChar = (char) copts1.getBulletChar();
                    }
                } else if (4 == fullType) {
                    if (popts1 != null && popts1.hasBulletChar()) {
                        bulletChar = (char) popts1.getBulletChar();
                    } else if (hopts1 != null && hopts1.hasBulletChar()) {
                        bulletChar = (char) hopts1.getBulletChar();
                    } else if (topts1 != null && topts1.hasBulletChar()) {
                        bulletChar = (char) topts1.getBulletChar();
                    }
                } else if (2 == fullType) {
                    if (popts1 != null && popts1.hasBulletChar()) {
                        bulletChar = (char) popts1.getBulletChar();
                    } else if (oopts1 != null && oopts1.hasBulletChar()) {
                        bulletChar = (char) oopts1.getBulletChar();
                    } else if (yopts1 != null && yopts1.hasBulletChar()) {
                        bulletChar = (char) yopts1.getBulletChar();
                    }
                } else if (popts1 != null && popts1.hasBulletChar()) {
                    bulletChar = (char) popts1.getBulletChar();
                }
                // Only a symbol that is found makes this a CharBullet. Colour, size and font below
                // are resolved either way.
                if (bulletChar != null) {
                    bulletType = BulletType.CharBullet;
                    bulletCharValue = Bullet.Symbol.of(bulletChar.charValue());
                }
            }
            // Bullet colour is taken from the run only when its colour switch is on. Without one,
            // when inOffice, types 5, 7 and 8 use the shape style and then layout level and base,
            // type 4 uses body, and type 2 uses other; type 1 and the rest keep the scheme text
            // colour.
            if (fopts.hasBulletColor()) {
                if (fopts.isBulletColorOn()) {
                    vbpsColor = ColorChoice.fromArgb(this.resolveColor(fopts.getBulletColor().color).rgb);
                }
            } else if (inOffice) {
                if (5 == fullType || 7 == fullType || 8 == fullType) {
                    if (popts1 != null && popts1.hasBulletColor()) {
                        vbpsColor = ColorChoice.fromArgb(this.resolveColor(popts1.getBulletColor().color).rgb);
                    } else if (lopts1 != null && lopts1.hasBulletColor()) {
                        vbpsColor = ColorChoice.fromArgb(this.resolveColor(lopts1.getBulletColor().color).rgb);
                    } else if (copts1 != null && copts1.hasBulletColor()) {
                        vbpsColor = ColorChoice.fromArgb(this.resolveColor(copts1.getBulletColor().color).rgb);
                    }
                } else if (4 == fullType) {
                    if (popts1 != null && popts1.hasBulletColor()) {
                        vbpsColor = ColorChoice.fromArgb(this.resolveColor(popts1.getBulletColor().color).rgb);
                    } else if (hopts1 != null && hopts1.hasBulletColor()) {
                        vbpsColor = ColorChoice.fromArgb(this.resolveColor(hopts1.getBulletColor().color).rgb);
                    } else if (topts1 != null && topts1.hasBulletColor()) {
                        vbpsColor = ColorChoice.fromArgb(this.resolveColor(topts1.getBulletColor().color).rgb);
                    }
                } else if (2 == fullType) {
                    if (popts1 != null && popts1.hasBulletColor()) {
                        vbpsColor = ColorChoice.fromArgb(this.resolveColor(popts1.getBulletColor().color).rgb);
                    } else if (oopts1 != null && oopts1.hasBulletColor()) {
                        vbpsColor = ColorChoice.fromArgb(this.resolveColor(oopts1.getBulletColor().color).rgb);
                    } else if (yopts1 != null && yopts1.hasBulletColor()) {
                        vbpsColor = ColorChoice.fromArgb(this.resolveColor(yopts1.getBulletColor().color).rgb);
                    }
                }
            }
            // Bullet size follows the same pattern: the run's value when switched on, otherwise
            // the inOffice cascade for types 5, 7, 8, 4 and 2.
            if (fopts.hasBulletSize()) {
                if (fopts.isBulletSizeOn()) {
                    bulletSize = fopts.getBulletSize();
                }
            } else if (inOffice) {
                if (5 == fullType || 7 == fullType || 8 == fullType) {
                    if (popts1 != null && popts1.hasBulletSize()) {
                        bulletSize = popts1.getBulletSize();
                    } else if (lopts1 != null && lopts1.hasBulletSize()) {
                        bulletSize = lopts1.getBulletSize();
                    } else if (copts1 != null && copts1.hasBulletSize()) {
                        bulletSize = copts1.getBulletSize();
                    }
                } else if (4 == fullType) {
                    if (popts1 != null && popts1.hasBulletSize()) {
                        bulletSize = popts1.getBulletSize();
                    } else if (hopts1 != null && hopts1.hasBulletSize()) {
                        bulletSize = hopts1.getBulletSize();
                    } else if (topts1 != null && topts1.hasBulletSize()) {
                        bulletSize = topts1.getBulletSize();
                    }
                } else if (2 == fullType) {
                    if (popts1 != null && popts1.hasBulletSize()) {
                        bulletSize = popts1.getBulletSize();
                    } else if (oopts1 != null && oopts1.hasBulletSize()) {
                        bulletSize = oopts1.getBulletSize();
                    } else if (yopts1 != null && yopts1.hasBulletSize()) {
                        bulletSize = yopts1.getBulletSize();
                    }
                }
            }
            // The bullet font index, held in bulletColorIndex, follows the same pattern and later
            // selects a colorMap entry.
            if (fopts.hasBulletFont()) {
                if (fopts.isBulletFontOn()) {
                    bulletColorIndex = fopts.getBulletFont();
                }
            } else if (inOffice) {
                if (5 == fullType || 7 == fullType || 8 == fullType) {
                    if (popts1 != null && popts1.hasBulletFont()) {
                        bulletColorIndex = popts1.getBulletFont();
                    } else if (lopts1 != null && lopts1.hasBulletFont()) {
                        bulletColorIndex = lopts1.getBulletFont();
                    } else if (copts1 != null && copts1.hasBulletFont()) {
                        bulletColorIndex = copts1.getBulletFont();
                    }
                } else if (4 == fullType) {
                    if (popts1 != null && popts1.hasBulletFont()) {
                        bulletColorIndex = popts1.getBulletFont();
                    } else if (hopts1 != null && hopts1.hasBulletFont()) {
                        bulletColorIndex = hopts1.getBulletFont();
                    } else if (topts1 != null && topts1.hasBulletFont()) {
                        bulletColorIndex = topts1.getBulletFont();
                    }
                } else if (2 == fullType) {
                    if (popts1 != null && popts1.hasBulletFont()) {
                        bulletColorIndex = popts1.getBulletFont();
                    } else if (oopts1 != null && oopts1.hasBulletFont()) {
                        bulletColorIndex = oopts1.getBulletFont();
                    } else if (yopts1 != null && yopts1.hasBulletFont()) {
                        bulletColorIndex = yopts1.getBulletFont();
                    }
                }
            }
        } else {
            // Bullets off or flags absent. When inOffice, with no flags and a type other than 0 or
            // 6, the symbol, colour, size and font inherit from the type's table, level entry
            // before base, without the shape style. Types outside 1, 2, 4, 7 and 8 use the shape
            // style, and only when it carries bullet flags. Flags that are present but off keep
            // NoneBullet.
            if (inOffice) {
                if (!fopts.hasBulletFlags() && fullType != 0 && 6 != fullType) {
                    if (7 == fullType || 8 == fullType || 1 == fullType) {
                        if (lopts1 != null && lopts1.hasBulletChar()) {
                            bulletChar = (char) lopts1.getBulletChar();
                        } else if (copts1 != null && copts1.hasBulletChar()) {
                            bulletChar = (char) copts1.getBulletChar();
                        }
                        if (lopts1 != null && lopts1.hasBulletColor()) {
                            // A layout level colour of 0 keeps the default and does not fall
                            // through to the base, and a base colour of 0 is also ignored. The
                            // body and other tables below take any colour they have.
                            if (lopts1.getBulletColor().color != 0) {
                                vbpsColor = ColorChoice.fromArgb(this.resolveColor(lopts1.getBulletColor().color).rgb);
                            }
                        } else if (copts1 != null && copts1.hasBulletColor() && copts1.getBulletColor().color != 0) {
                            vbpsColor = ColorChoice.fromArgb(this.resolveColor(copts1.getBulletColor().color).rgb);
                        }
                        if (lopts1 != null && lopts1.hasBulletSize()) {
                            bulletSize = lopts1.getBulletSize();
                        } else if (copts1 != null && copts1.hasBulletSize()) {
                            bulletSize = copts1.getBulletSize();
                        }
                        if (lopts1 != null && lopts1.hasBulletFont()) {
                            bulletColorIndex = lopts1.getBulletFont();
                        } else if (copts1 != null && copts1.hasBulletFont()) {
                            bulletColorIndex = copts1.getBulletFont();
                        }
                    } else if (4 == fullType) {
                        if (hopts1 != null && hopts1.hasBulletChar()) {
                            bulletChar = (char) hopts1.getBulletChar();
                        } else if (topts1 != null && topts1.hasBulletChar()) {
                            bulletChar = (char) topts1.getBulletChar();
                        }
                        if (hopts1 != null && hopts1.hasBulletColor()) {
                            vbpsColor = ColorChoice.fromArgb(this.resolveColor(hopts1.getBulletColor().color).rgb);
                        } else if (topts1 != null && topts1.hasBulletColor()) {
                            vbpsColor = ColorChoice.fromArgb(this.resolveColor(topts1.getBulletColor().color).rgb);
                        }
                        if (hopts1 != null && hopts1.hasBulletSize()) {
                            bulletSize = hopts1.getBulletSize();
                        } else if (topts1 != null && topts1.hasBulletSize()) {
                            bulletSize = topts1.getBulletSize();
                        }
                        if (hopts1 != null && hopts1.hasBulletFont()) {
                            bulletColorIndex = hopts1.getBulletFont();
                        } else if (topts1 != null && topts1.hasBulletFont()) {
                            bulletColorIndex = topts1.getBulletFont();
                        }
                    } else if (2 == fullType) {
                        if (oopts1 != null && oopts1.hasBulletChar()) {
                            bulletChar = (char) oopts1.getBulletChar();
                        } else if (yopts1 != null && yopts1.hasBulletChar()) {
                            bulletChar = (char) yopts1.getBulletChar();
                        }
                        if (oopts1 != null && oopts1.hasBulletColor()) {
                            vbpsColor = ColorChoice.fromArgb(this.resolveColor(oopts1.getBulletColor().color).rgb);
                        } else if (yopts1 != null && yopts1.hasBulletColor()) {
                            vbpsColor = ColorChoice.fromArgb(this.resolveColor(yopts1.getBulletColor().color).rgb);
                        }
                        if (oopts1 != null && oopts1.hasBulletSize()) {
                            bulletSize = oopts1.getBulletSize();
                        } else if (yopts1 != null && yopts1.hasBulletSize()) {
                            bulletSize = yopts1.getBulletSize();
                        }
                        if (oopts1 != null && oopts1.hasBulletFont()) {
                            bulletColorIndex = oopts1.getBulletFont();
                        } else if (yopts1 != null && yopts1.hasBulletFont()) {
                            bulletColorIndex = yopts1.getBulletFont();
                        }
                    } else if (popts1 != null && popts1.hasBulletFlags()) {
                        if (popts1.hasBulletChar()) {
                            bulletChar = (char) popts1.getBulletChar();
                        }
                        if (popts1.hasBulletColor()) {
                            vbpsColor = ColorChoice.fromArgb(this.resolveColor(popts1.getBulletColor().color).rgb);
                        }
                        if (popts1.hasBulletSize()) {
                            bulletSize = popts1.getBulletSize();
                        }
                        if (popts1.hasBulletFont()) {
                            bulletColorIndex = popts1.getBulletFont();
                        }
                    }
                }
            } else if (1 == fullType && fopts.getBulletMode() == 0 && popts1 != null && popts1.hasBulletFlags()) {
                if (popts1.hasBulletChar()) {
                    bulletChar = (char) popts1.getBulletChar();
                }
                if (popts1.hasBulletColor()) {
                    vbpsColor = ColorChoice.fromArgb(this.resolveColor(popts1.getBulletColor().color).rgb);
                }
                if (popts1.hasBulletSize()) {
                    bulletSize = popts1.getBulletSize();
                }
                if (popts1.hasBulletFont()) {
                    bulletColorIndex = popts1.getBulletFont();
                }
            }
            // A symbol that is found switches the type to CharBullet. Colour, size and font may be
            // set without one, but they are written only when some bullet was chosen.
            if (bulletChar != null) {
                bulletType = BulletType.CharBullet;
                bulletCharValue = Bullet.Symbol.of(bulletChar.charValue());
            }
        }
        // For any bullet, the symbol or number goes under 218 along with colour, size and font.
        // Otherwise 218 gets the no-bullet value and the other three are not written.
        if (bulletType != BulletType.NoneBullet) {
            if (BulletType.CharBullet == bulletType && bulletCharValue != null && bulletChar != null) {
                cprops0.setProperty(218, bulletCharValue);
            } else if (BulletType.AutoNumberBullet == bulletType && bulletNumber != null) {
                cprops0.setProperty(218, bulletNumber);
            }
            cprops0.setProperty(215, vbpsColor);
            // A size of 0 counts as 100, and the stored value is size times 1000, so 75 becomes
            // 75000.
            if (bulletSize == 0) {
                bulletSize = 100;
            }
            cprops0.setProperty(216, IntProperty.of(1, bulletSize * 1000));
            // The bullet font index is looked up in colorMap; an absent key stores null in the
            // holder.
            cprops0.setProperty(217, new ElementHolder(this.colorMap.get(new Integer(bulletColorIndex))));
        } else {
            cprops0.setProperty(218, Bullet.None.create());
        }
        // Tab stops start as an empty list, which is what gets written when no source supplies
        // any.
        ShapeList vtabs = new ShapeList(new ArrayList<TabStop>());
        if (fopts.hasTabStops()) {
            // A run flagged with tab stops but holding none still writes the empty list, without
            // consulting the styles.
            if (fopts.getTabStops() != null) {
                List<TabStop> tabs = new ArrayList<TabStop>();
                short tabStops = fopts.getTabStops().getCount();
                ElementItem[] tabPositions = fopts.getTabStops().getItems();
                // Each stop keeps its raw position and maps its alignment through toTabAlignment.
                // The loop reads getCount() items, so the items array must hold at least that
                // many.
                for (int i = 0; i != tabStops; ++i) {
                    short position = tabPositions[i].position;
                    TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions[i].alignment);
                    tabs.add(new TabStop(position, align));
                }
                vtabs = new ShapeList(tabs);
            }
        } else if (inOffice) {
            // inOffice cascade for tab stops: types 0 and 6 try the shape style and then the
            // master level; the other groups try the shape style, level entry and base, as for the
            // other properties.
            if (6 == fullType || fullType == 0) {
                if (popts1 != null && popts1.hasTabStops()) {
                    List<TabStop> tabs = new ArrayList<TabStop>();
                    short tabStops2 = popts1.getTabStops().getCount();
                    ElementItem[] tabPositions2 = popts1.getTabStops().getItems();
                    for (int i = 0; i != tabStops2; ++i) {
                        short position = tabPositions2[i].position;
                        TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                        tabs.add(new TabStop(position, align));
                    }
                    vtabs = new ShapeList(tabs);
                } else if (opts != null && opts.hasTabStops()) {
                    List<TabStop> tabs = new ArrayList<TabStop>();
                    short tabStops2 = opts.getTabStops().getCount();
                    ElementItem[] tabPositions2 = opts.getTabStops().getItems();
                    for (int i = 0; i != tabStops2; ++i) {
                        short position = tabPositions2[i].position;
                        TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                        tabs.add(new TabStop(position, align));
                    }
                    vtabs = new ShapeList(tabs);
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (popts1 != null && popts1.hasTabStops()) {
                    List<TabStop> tabs = new ArrayList<TabStop>();
                    short tabStops2 = popts1.getTabStops().getCount();
                    ElementItem[] tabPositions2 = popts1.getTabStops().getItems();
                    for (int i = 0; i != tabStops2; ++i) {
                        short position = tabPositions2[i].position;
                        TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                        tabs.add(new TabStop(position, align));
                    }
                    vtabs = new ShapeList(tabs);
                } else if (lopts1 != null && lopts1.hasTabStops()) {
                    List<TabStop> tabs = new ArrayList<TabStop>();
                    short tabStops2 = lopts1.getTabStops().getCount();
                    ElementItem[] tabPositions2 = lopts1.getTabStops().getItems();
                    for (int i = 0; i != tabStops2; ++i) {
                        short position = tabPositions2[i].position;
                        TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                        tabs.add(new TabStop(position, align));
                    }
                    vtabs = new ShapeList(tabs);
                } else if (copts1 != null && copts1.hasTabStops()) {
                    List<TabStop> tabs = new ArrayList<TabStop>();
                    short tabStops2 = copts1.getTabStops().getCount();
                    ElementItem[] tabPositions2 = copts1.getTabStops().getItems();
                    for (int i = 0; i != tabStops2; ++i) {
                        short position = tabPositions2[i].position;
                        TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                        tabs.add(new TabStop(position, align));
                    }
                    vtabs = new ShapeList(tabs);
                }
            } else if (4 == fullType) {
                if (popts1 != null && popts1.hasTabStops()) {
                    List<TabStop> tabs = new ArrayList<TabStop>();
                    short tabStops2 = popts1.getTabStops().getCount();
                    ElementItem[] tabPositions2 = popts1.getTabStops().getItems();
                    for (int i = 0; i != tabStops2; ++i) {
                        short position = tabPositions2[i].position;
                        TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                        tabs.add(new TabStop(position, align));
                    }
                    vtabs = new ShapeList(tabs);
                } else if (hopts1 != null && hopts1.hasTabStops()) {
                    List<TabStop> tabs = new ArrayList<TabStop>();
                    short tabStops2 = hopts1.getTabStops().getCount();
                    ElementItem[] tabPositions2 = hopts1.getTabStops().getItems();
                    for (int i = 0; i != tabStops2; ++i) {
                        short position = tabPositions2[i].position;
                        TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                        tabs.add(new TabStop(position, align));
                    }
                    vtabs = new ShapeList(tabs);
                } else if (topts1 != null && topts1.hasTabStops()) {
                    List<TabStop> tabs = new ArrayList<TabStop>();
                    short tabStops2 = topts1.getTabStops().getCount();
                    ElementItem[] tabPositions2 = topts1.getTabStops().getItems();
                    for (int i = 0; i != tabStops2; ++i) {
                        short position = tabPositions2[i].position;
                        TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                        tabs.add(new TabStop(position, align));
                    }
                    vtabs = new ShapeList(tabs);
                }
            } else if (2 == fullType) {
                if (popts1 != null && popts1.hasTabStops()) {
                    List<TabStop> tabs = new ArrayList<TabStop>();
                    short tabStops2 = popts1.getTabStops().getCount();
                    ElementItem[] tabPositions2 = popts1.getTabStops().getItems();
                    for (int i = 0; i != tabStops2; ++i) {
                        short position = tabPositions2[i].position;
                        TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                        tabs.add(new TabStop(position, align));
                    }
                    vtabs = new ShapeList(tabs);
                } else if (oopts1 != null && oopts1.hasTabStops()) {
                    List<TabStop> tabs = new ArrayList<TabStop>();
                    short tabStops2 = oopts1.getTabStops().getCount();
                    ElementItem[] tabPositions2 = oopts1.getTabStops().getItems();
                    for (int i = 0; i != tabStops2; ++i) {
                        short position = tabPositions2[i].position;
                        TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                        tabs.add(new TabStop(position, align));
                    }
                    vtabs = new ShapeList(tabs);
                } else if (yopts1 != null && yopts1.hasTabStops()) {
                    List<TabStop> tabs = new ArrayList<TabStop>();
                    short tabStops2 = yopts1.getTabStops().getCount();
                    ElementItem[] tabPositions2 = yopts1.getTabStops().getItems();
                    for (int i = 0; i != tabStops2; ++i) {
                        short position = tabPositions2[i].position;
                        TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                        tabs.add(new TabStop(position, align));
                    }
                    vtabs = new ShapeList(tabs);
                }
            } else if (popts1 != null && popts1.hasTabStops()) {
                List<TabStop> tabs = new ArrayList<TabStop>();
                short tabStops2 = popts1.getTabStops().getCount();
                ElementItem[] tabPositions2 = popts1.getTabStops().getItems();
                for (int i = 0; i != tabStops2; ++i) {
                    short position = tabPositions2[i].position;
                    TabStop.Alignment align = EnumMapper.toTabAlignment(tabPositions2[i].alignment);
                    tabs.add(new TabStop(position, align));
                }
                vtabs = new ShapeList(tabs);
            }
        }
        // The list object is stored as built; an empty list still occupies property 219.
        cprops0.setProperty(219, vtabs);
        // Keyed at the slice's last character, start0 + length0 - 1, so a slice of length 3 at
        // offset 5 is keyed 7.
        this.characterRuns.insert(cprops0, start0 + length0 - 1);
        return cprops0;
    }

    /**
     * Builds and stores the set for paragraphRuns from character entry cpair at the given
     * paragraph level. It covers four flag bits, a size, two colours, an offset and four font
     * indexes, each falling back, when inOffice, through the shape style at the level and then the
     * type's table. It is inserted keyed at pos0 + plen0 - 1 and returned.
     */
    private PropertyRegistry buildParaProps(boolean inOffice, int level, int fullType, ObjectTable pstyle, int pos0, int plen0,
            ShapeEntry cpair) {
        // Style lookups mirror buildCharProps but read textOptions instead of shapeOptions; a
        // level outside 0 to count - 1 leaves each lookup null.
        ShapeProperties apair = null;
        if (pstyle != null) {
            ChildStyle[] fstyles = pstyle.getEntries();
            for (int n = 0; n != pstyle.getCount(); ++n) {
                if (level == n) {
                    apair = fstyles[n].textOptions;
                    break;
                }
            }
        }
        ShapeProperties ppair2 = null;
        // Master text options, for types 0 and 6 only, at the level with no base.
        if ((6 == fullType || fullType == 0) && this.masterStyle != null) {
            ChildStyle[] fstyles = this.masterStyle.getEntries();
            for (int n = 0; n != this.masterStyle.getCount(); ++n) {
                if (level == n) {
                    ppair2 = fstyles[n].textOptions;
                    break;
                }
            }
        }
        ShapeProperties layoutPair = null;
        ShapeProperties layoutBase = null;
        // Layout text options, with a level-0 base, for types 1, 5, 7 and 8.
        if ((5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) && this.layoutStyle != null) {
            ChildStyle[] fstyles = this.layoutStyle.getEntries();
            for (int n = 0; n != this.layoutStyle.getCount(); ++n) {
                if (n == 0) {
                    layoutBase = fstyles[n].textOptions;
                }
                if (level == n) {
                    layoutPair = fstyles[n].textOptions;
                    break;
                }
            }
        }
        ShapeProperties bodyPair = null;
        ShapeProperties bodyBase = null;
        // Body options for type 4 and, below, other options for type 2, each with a level-0 base.
        if (4 == fullType && this.bodyStyle != null) {
            ChildStyle[] fstyles = this.bodyStyle.getEntries();
            for (int n = 0; n != this.bodyStyle.getCount(); ++n) {
                if (n == 0) {
                    bodyBase = fstyles[n].textOptions;
                }
                if (level == n) {
                    bodyPair = fstyles[n].textOptions;
                    break;
                }
            }
        }
        ShapeProperties otherPair = null;
        ShapeProperties otherBase = null;
        if (2 == fullType && this.otherStyle != null) {
            ChildStyle[] fstyles = this.otherStyle.getEntries();
            for (int n = 0; n != this.otherStyle.getCount(); ++n) {
                if (n == 0) {
                    otherBase = fstyles[n].textOptions;
                }
                if (level == n) {
                    otherPair = fstyles[n].textOptions;
                    break;
                }
            }
        }
        // cpair and its properties must be non-null; its properties are tried first for every
        // value.
        ShapeProperties fpair = cpair.properties;
        PropertyRegistry pprops0 = new PropertyRegistry();
        // Each flag bit is read the same way: hasFlag says whether a source supplies the bit, and
        // hasExtraFlag gives its value. The first source supplying it wins, otherwise false; when
        // not inOffice, only the run's own value counts.
        boolean flag128 = false;
        if (fpair.hasFlag(128)) {
            flag128 = fpair.hasExtraFlag(128);
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasFlag(128)) {
                    flag128 = apair.hasExtraFlag(128);
                } else if (ppair2 != null && ppair2.hasFlag(128)) {
                    flag128 = ppair2.hasExtraFlag(128);
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasFlag(128)) {
                    flag128 = apair.hasExtraFlag(128);
                } else if (layoutPair != null && layoutPair.hasFlag(128)) {
                    flag128 = layoutPair.hasExtraFlag(128);
                } else if (layoutBase != null && layoutBase.hasFlag(128)) {
                    flag128 = layoutBase.hasExtraFlag(128);
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasFlag(128)) {
                    flag128 = apair.hasExtraFlag(128);
                } else if (bodyPair != null && bodyPair.hasFlag(128)) {
                    flag128 = bodyPair.hasExtraFlag(128);
                } else if (bodyBase != null && bodyBase.hasFlag(128)) {
                    flag128 = bodyBase.hasExtraFlag(128);
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasFlag(128)) {
                    flag128 = apair.hasExtraFlag(128);
                } else if (otherPair != null && otherPair.hasFlag(128)) {
                    flag128 = otherPair.hasExtraFlag(128);
                } else if (otherBase != null && otherBase.hasFlag(128)) {
                    flag128 = otherBase.hasExtraFlag(128);
                }
            } else if (apair != null && apair.hasFlag(128)) {
                flag128 = apair.hasExtraFlag(128);
            }
        }
        pprops0.setProperty(101, BooleanValue.of(flag128));
        // Size defaults to 18. When inOffice, each group stops at its level entry and skips the
        // base. When not inOffice, only type 1 inherits, through the shape style, layout level and
        // layout base.
        short fontSize = 18;
        if (fpair.hasFlag(131072)) {
            // The size is read from the lineWidth field of whichever source supplies the bit.
            fontSize = fpair.lineWidth;
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasFlag(131072)) {
                    fontSize = apair.lineWidth;
                } else if (ppair2 != null && ppair2.hasFlag(131072)) {
                    fontSize = ppair2.lineWidth;
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasFlag(131072)) {
                    fontSize = apair.lineWidth;
                } else if (layoutPair != null && layoutPair.hasFlag(131072)) {
                    fontSize = layoutPair.lineWidth;
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasFlag(131072)) {
                    fontSize = apair.lineWidth;
                } else if (bodyPair != null && bodyPair.hasFlag(131072)) {
                    fontSize = bodyPair.lineWidth;
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasFlag(131072)) {
                    fontSize = apair.lineWidth;
                } else if (otherPair != null && otherPair.hasFlag(131072)) {
                    fontSize = otherPair.lineWidth;
                }
            } else if (apair != null && apair.hasFlag(131072)) {
                fontSize = apair.lineWidth;
            }
        } else if (1 == fullType) {
            if (!fpair.hasFlag(131072)) {
                if (apair != null && apair.hasFlag(131072)) {
                    fontSize = apair.lineWidth;
                } else if (layoutPair != null && layoutPair.hasFlag(131072)) {
                    fontSize = layoutPair.lineWidth;
                } else if (layoutBase != null && layoutBase.hasFlag(131072)) {
                    fontSize = layoutBase.lineWidth;
                }
            }
        }
        // A size of 0 from any source is replaced by 18. The stored value is size times 100, so 24
        // becomes 2400.
        if (fontSize == 0) {
            fontSize = 18;
        }
        pprops0.setProperty(104, IntProperty.of(3, fontSize * 100));
        boolean flag1 = false;
        if (fpair.hasFlag(1)) {
            flag1 = fpair.hasExtraFlag(1);
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasFlag(1)) {
                    flag1 = apair.hasExtraFlag(1);
                } else if (ppair2 != null && ppair2.hasFlag(1)) {
                    flag1 = ppair2.hasExtraFlag(1);
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasFlag(1)) {
                    flag1 = apair.hasExtraFlag(1);
                } else if (layoutPair != null && layoutPair.hasFlag(1)) {
                    flag1 = layoutPair.hasExtraFlag(1);
                } else if (layoutBase != null && layoutBase.hasFlag(1)) {
                    flag1 = layoutBase.hasExtraFlag(1);
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasFlag(1)) {
                    flag1 = apair.hasExtraFlag(1);
                } else if (bodyPair != null && bodyPair.hasFlag(1)) {
                    flag1 = bodyPair.hasExtraFlag(1);
                } else if (bodyBase != null && bodyBase.hasFlag(1)) {
                    flag1 = bodyBase.hasExtraFlag(1);
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasFlag(1)) {
                    flag1 = apair.hasExtraFlag(1);
                } else if (otherPair != null && otherPair.hasFlag(1)) {
                    flag1 = otherPair.hasExtraFlag(1);
                } else if (otherBase != null && otherBase.hasFlag(1)) {
                    flag1 = otherBase.hasExtraFlag(1);
                }
            } else if (apair != null && apair.hasFlag(1)) {
                flag1 = apair.hasExtraFlag(1);
            }
        }
        pprops0.setProperty(105, BooleanValue.of(flag1));
        boolean flag2 = false;
        if (fpair.hasFlag(2)) {
            flag2 = fpair.hasExtraFlag(2);
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasFlag(2)) {
                    flag2 = apair.hasExtraFlag(2);
                } else if (ppair2 != null && ppair2.hasFlag(2)) {
                    flag2 = ppair2.hasExtraFlag(2);
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasFlag(2)) {
                    flag2 = apair.hasExtraFlag(2);
                } else if (layoutPair != null && layoutPair.hasFlag(2)) {
                    flag2 = layoutPair.hasExtraFlag(2);
                } else if (layoutBase != null && layoutBase.hasFlag(2)) {
                    flag2 = layoutBase.hasExtraFlag(2);
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasFlag(2)) {
                    flag2 = apair.hasExtraFlag(2);
                } else if (bodyPair != null && bodyPair.hasFlag(2)) {
                    flag2 = bodyPair.hasExtraFlag(2);
                } else if (bodyBase != null && bodyBase.hasFlag(2)) {
                    flag2 = bodyBase.hasExtraFlag(2);
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasFlag(2)) {
                    flag2 = apair.hasExtraFlag(2);
                } else if (otherPair != null && otherPair.hasFlag(2)) {
                    flag2 = otherPair.hasExtraFlag(2);
                } else if (otherBase != null && otherBase.hasFlag(2)) {
                    flag2 = otherBase.hasExtraFlag(2);
                }
            } else if (apair != null && apair.hasFlag(2)) {
                flag2 = apair.hasExtraFlag(2);
            }
        }
        pprops0.setProperty(106, BooleanValue.of(flag2));
        // The first colour comes from bit 262144 and colorValue, defaulting to black. When not
        // inOffice it still inherits: types 7, 4 and 2 from their level entry and base, skipping
        // the shape style, and every other type from the shape style alone.
        ColorChoice valg = ColorChoice.BLACK;
        if (fpair.hasFlag(262144)) {
            valg = ColorChoice.fromArgb(this.resolveColorFallback(fpair.colorValue.color).value);
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasFlag(262144)) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(apair.colorValue.color).value);
                } else if (ppair2 != null && ppair2.hasFlag(262144)) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(ppair2.colorValue.color).value);
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasFlag(262144)) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(apair.colorValue.color).value);
                } else if (layoutPair != null && layoutPair.hasFlag(262144)) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(layoutPair.colorValue.color).value);
                } else if (layoutBase != null && layoutBase.hasFlag(262144)) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(layoutBase.colorValue.color).value);
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasFlag(262144)) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(apair.colorValue.color).value);
                } else if (bodyPair != null && bodyPair.hasFlag(262144)) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(bodyPair.colorValue.color).value);
                } else if (bodyBase != null && bodyBase.hasFlag(262144)) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(bodyBase.colorValue.color).value);
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasFlag(262144)) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(apair.colorValue.color).value);
                } else if (otherPair != null && otherPair.hasFlag(262144)) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(otherPair.colorValue.color).value);
                } else if (otherBase != null && otherBase.hasFlag(262144)) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(otherBase.colorValue.color).value);
                }
            } else if (apair != null && apair.hasFlag(262144)) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(apair.colorValue.color).value);
            }
        } else if (7 == fullType) {
            if (layoutPair != null && layoutPair.hasFlag(262144)) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(layoutPair.colorValue.color).value);
            } else if (layoutBase != null && layoutBase.hasFlag(262144)) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(layoutBase.colorValue.color).value);
            }
        } else if (4 == fullType) {
            if (bodyPair != null && bodyPair.hasFlag(262144)) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(bodyPair.colorValue.color).value);
            } else if (bodyBase != null && bodyBase.hasFlag(262144)) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(bodyBase.colorValue.color).value);
            }
        } else if (2 == fullType) {
            if (otherPair != null && otherPair.hasFlag(262144)) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(otherPair.colorValue.color).value);
            } else if (otherBase != null && otherBase.hasFlag(262144)) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(otherBase.colorValue.color).value);
            }
        } else if (apair != null && apair.hasFlag(262144)) {
            valg = ColorChoice.fromArgb(this.resolveColorFallback(apair.colorValue.color).value);
        }
        // This colour becomes a solid fill under 107, and valg carries over as the default for the
        // second colour below.
        pprops0.setProperty(107, new ComplexValue.SolidFill(valg));
        boolean flag4 = false;
        if (fpair.hasFlag(4)) {
            flag4 = fpair.hasExtraFlag(4);
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasFlag(4)) {
                    flag4 = apair.hasExtraFlag(4);
                } else if (ppair2 != null && ppair2.hasFlag(4)) {
                    flag4 = ppair2.hasExtraFlag(4);
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasFlag(4)) {
                    flag4 = apair.hasExtraFlag(4);
                } else if (layoutPair != null && layoutPair.hasFlag(4)) {
                    flag4 = layoutPair.hasExtraFlag(4);
                } else if (layoutBase != null && layoutBase.hasFlag(4)) {
                    flag4 = layoutBase.hasExtraFlag(4);
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasFlag(4)) {
                    flag4 = apair.hasExtraFlag(4);
                } else if (bodyPair != null && bodyPair.hasFlag(4)) {
                    flag4 = bodyPair.hasExtraFlag(4);
                } else if (bodyBase != null && bodyBase.hasFlag(4)) {
                    flag4 = bodyBase.hasExtraFlag(4);
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasFlag(4)) {
                    flag4 = apair.hasExtraFlag(4);
                } else if (otherPair != null && otherPair.hasFlag(4)) {
                    flag4 = otherPair.hasExtraFlag(4);
                } else if (otherBase != null && otherBase.hasFlag(4)) {
                    flag4 = otherBase.hasExtraFlag(4);
                }
            } else if (apair != null && apair.hasFlag(4)) {
                flag4 = apair.hasExtraFlag(4);
            }
        }
        // The bit-4 flag chooses between Decoration.SINGLE and Decoration.NONE instead of being
        // stored as a boolean.
        pprops0.setProperty(110, EnumValue.of(flag4 ? Decoration.SINGLE : Decoration.NONE));
        // The second colour comes from getColor. When no source supplies one, property 112 repeats
        // the colour written under 107. When not inOffice, only types 7, 4 and 2 inherit, from
        // their level entry and base.
        if (fpair.hasColor()) {
            valg = ColorChoice.fromArgb(this.resolveColorFallback(fpair.getColor().color).rgb);
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasColor()) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(apair.getColor().color).rgb);
                } else if (ppair2 != null && ppair2.hasColor()) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(ppair2.getColor().color).rgb);
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasColor()) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(apair.getColor().color).rgb);
                } else if (layoutPair != null && layoutPair.hasColor()) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(layoutPair.getColor().color).rgb);
                } else if (layoutBase != null && layoutBase.hasColor()) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(layoutBase.getColor().color).rgb);
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasColor()) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(apair.getColor().color).rgb);
                } else if (bodyPair != null && bodyPair.hasColor()) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(bodyPair.getColor().color).rgb);
                } else if (bodyBase != null && bodyBase.hasColor()) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(bodyBase.getColor().color).rgb);
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasColor()) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(apair.getColor().color).rgb);
                } else if (otherPair != null && otherPair.hasColor()) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(otherPair.getColor().color).rgb);
                } else if (otherBase != null && otherBase.hasColor()) {
                    valg = ColorChoice.fromArgb(this.resolveColorFallback(otherBase.getColor().color).rgb);
                }
            } else if (apair != null && apair.hasColor()) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(apair.getColor().color).rgb);
            }
        } else if (7 == fullType) {
            if (layoutPair != null && layoutPair.hasColor()) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(layoutPair.getColor().color).rgb);
            } else if (layoutBase != null && layoutBase.hasColor()) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(layoutBase.getColor().color).rgb);
            }
        } else if (4 == fullType) {
            if (bodyPair != null && bodyPair.hasColor()) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(bodyPair.getColor().color).rgb);
            } else if (bodyBase != null && bodyBase.hasColor()) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(bodyBase.getColor().color).rgb);
            }
        } else if (2 == fullType) {
            if (otherPair != null && otherPair.hasColor()) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(otherPair.getColor().color).rgb);
            } else if (otherBase != null && otherBase.hasColor()) {
                valg = ColorChoice.fromArgb(this.resolveColorFallback(otherBase.getColor().color).rgb);
            }
        }
        pprops0.setProperty(112, new ComplexValue.SolidFill(valg));
        // Strike is fixed at None; no source is read for it.
        pprops0.setProperty(113, EnumValue.of(StrikeType.None));
        // Offset uses the usual cascade and is stored times 1000, so 30 becomes 30000 and -25
        // becomes -25000.
        short offset = 0;
        if (fpair.hasOffset()) {
            offset = fpair.getOffset();
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasOffset()) {
                    offset = apair.getOffset();
                } else if (ppair2 != null && ppair2.hasOffset()) {
                    offset = ppair2.getOffset();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasOffset()) {
                    offset = apair.getOffset();
                } else if (layoutPair != null && layoutPair.hasOffset()) {
                    offset = layoutPair.getOffset();
                } else if (layoutBase != null && layoutBase.hasOffset()) {
                    offset = layoutBase.getOffset();
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasOffset()) {
                    offset = apair.getOffset();
                } else if (bodyPair != null && bodyPair.hasOffset()) {
                    offset = bodyPair.getOffset();
                } else if (bodyBase != null && bodyBase.hasOffset()) {
                    offset = bodyBase.getOffset();
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasOffset()) {
                    offset = apair.getOffset();
                } else if (otherPair != null && otherPair.hasOffset()) {
                    offset = otherPair.getOffset();
                } else if (otherBase != null && otherBase.hasOffset()) {
                    offset = otherBase.getOffset();
                }
            } else if (apair != null && apair.hasOffset()) {
                offset = apair.getOffset();
            }
        }
        pprops0.setProperty(119, IntProperty.of(1, offset * 1000));
        // The four font indexes share one pattern: the run's own value, then the inOffice cascade,
        // otherwise 0. Each is looked up in colorMap, so index 0 takes whatever entry key 0 holds.
        short fontIndex = 0;
        if (fpair.hasFontIndex()) {
            fontIndex = fpair.getFontIndex();
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasFontIndex()) {
                    fontIndex = apair.getFontIndex();
                } else if (ppair2 != null && ppair2.hasFontIndex()) {
                    fontIndex = ppair2.getFontIndex();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasFontIndex()) {
                    fontIndex = apair.getFontIndex();
                } else if (layoutPair != null && layoutPair.hasFontIndex()) {
                    fontIndex = layoutPair.getFontIndex();
                } else if (layoutBase != null && layoutBase.hasFontIndex()) {
                    fontIndex = layoutBase.getFontIndex();
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasFontIndex()) {
                    fontIndex = apair.getFontIndex();
                } else if (bodyPair != null && bodyPair.hasFontIndex()) {
                    fontIndex = bodyPair.getFontIndex();
                } else if (bodyBase != null && bodyBase.hasFontIndex()) {
                    fontIndex = bodyBase.getFontIndex();
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasFontIndex()) {
                    fontIndex = apair.getFontIndex();
                } else if (otherPair != null && otherPair.hasFontIndex()) {
                    fontIndex = otherPair.getFontIndex();
                } else if (otherBase != null && otherBase.hasFontIndex()) {
                    fontIndex = otherBase.getFontIndex();
                }
            } else if (apair != null && apair.hasFontIndex()) {
                fontIndex = apair.getFontIndex();
            }
        }
        // A key missing from colorMap stores null in the holder; the lookup itself does not fail.
        pprops0.setProperty(126, new ElementHolder(colorMap.get(new Integer(fontIndex))));
        short altFontIndex = 0;
        if (fpair.hasAltFontIndex()) {
            altFontIndex = fpair.getAltFontIndex();
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasAltFontIndex()) {
                    altFontIndex = apair.getAltFontIndex();
                } else if (ppair2 != null && ppair2.hasAltFontIndex()) {
                    altFontIndex = ppair2.getAltFontIndex();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasAltFontIndex()) {
                    altFontIndex = apair.getAltFontIndex();
                } else if (layoutPair != null && layoutPair.hasAltFontIndex()) {
                    altFontIndex = layoutPair.getAltFontIndex();
                } else if (layoutBase != null && layoutBase.hasAltFontIndex()) {
                    altFontIndex = layoutBase.getAltFontIndex();
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasAltFontIndex()) {
                    altFontIndex = apair.getAltFontIndex();
                } else if (bodyPair != null && bodyPair.hasAltFontIndex()) {
                    altFontIndex = bodyPair.getAltFontIndex();
                } else if (bodyBase != null && bodyBase.hasAltFontIndex()) {
                    altFontIndex = bodyBase.getAltFontIndex();
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasAltFontIndex()) {
                    altFontIndex = apair.getAltFontIndex();
                } else if (otherPair != null && otherPair.hasAltFontIndex()) {
                    altFontIndex = otherPair.getAltFontIndex();
                } else if (otherBase != null && otherBase.hasAltFontIndex()) {
                    altFontIndex = otherBase.getAltFontIndex();
                }
            } else if (apair != null && apair.hasAltFontIndex()) {
                altFontIndex = apair.getAltFontIndex();
            }
        }
        pprops0.setProperty(127, new ElementHolder(colorMap.get(new Integer(altFontIndex))));
        short ansiFontIndex = 0;
        if (fpair.hasAnsiFontIndex()) {
            ansiFontIndex = fpair.getAnsiFontIndex();
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasAnsiFontIndex()) {
                    ansiFontIndex = apair.getAnsiFontIndex();
                } else if (ppair2 != null && ppair2.hasAnsiFontIndex()) {
                    ansiFontIndex = ppair2.getAnsiFontIndex();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasAnsiFontIndex()) {
                    ansiFontIndex = apair.getAnsiFontIndex();
                } else if (layoutPair != null && layoutPair.hasAnsiFontIndex()) {
                    ansiFontIndex = layoutPair.getAnsiFontIndex();
                } else if (layoutBase != null && layoutBase.hasAnsiFontIndex()) {
                    ansiFontIndex = layoutBase.getAnsiFontIndex();
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasAnsiFontIndex()) {
                    ansiFontIndex = apair.getAnsiFontIndex();
                } else if (bodyPair != null && bodyPair.hasAnsiFontIndex()) {
                    ansiFontIndex = bodyPair.getAnsiFontIndex();
                } else if (bodyBase != null && bodyBase.hasAnsiFontIndex()) {
                    ansiFontIndex = bodyBase.getAnsiFontIndex();
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasAnsiFontIndex()) {
                    ansiFontIndex = apair.getAnsiFontIndex();
                } else if (otherPair != null && otherPair.hasAnsiFontIndex()) {
                    ansiFontIndex = otherPair.getAnsiFontIndex();
                } else if (otherBase != null && otherBase.hasAnsiFontIndex()) {
                    ansiFontIndex = otherBase.getAnsiFontIndex();
                }
            } else if (apair != null && apair.hasAnsiFontIndex()) {
                ansiFontIndex = apair.getAnsiFontIndex();
            }
        }
        pprops0.setProperty(128, new ElementHolder(colorMap.get(new Integer(ansiFontIndex))));
        short symbolFontIndex = 0;
        if (fpair.hasSymbolFontIndex()) {
            symbolFontIndex = fpair.getSymbolFontIndex();
        } else if (inOffice) {
            if (6 == fullType || fullType == 0) {
                if (apair != null && apair.hasSymbolFontIndex()) {
                    symbolFontIndex = apair.getSymbolFontIndex();
                } else if (ppair2 != null && ppair2.hasSymbolFontIndex()) {
                    symbolFontIndex = ppair2.getSymbolFontIndex();
                }
            } else if (5 == fullType || 7 == fullType || 8 == fullType || 1 == fullType) {
                if (apair != null && apair.hasSymbolFontIndex()) {
                    symbolFontIndex = apair.getSymbolFontIndex();
                } else if (layoutPair != null && layoutPair.hasSymbolFontIndex()) {
                    symbolFontIndex = layoutPair.getSymbolFontIndex();
                } else if (layoutBase != null && layoutBase.hasSymbolFontIndex()) {
                    symbolFontIndex = layoutBase.getSymbolFontIndex();
                }
            } else if (4 == fullType) {
                if (apair != null && apair.hasSymbolFontIndex()) {
                    symbolFontIndex = apair.getSymbolFontIndex();
                } else if (bodyPair != null && bodyPair.hasSymbolFontIndex()) {
                    symbolFontIndex = bodyPair.getSymbolFontIndex();
                } else if (bodyBase != null && bodyBase.hasSymbolFontIndex()) {
                    symbolFontIndex = bodyBase.getSymbolFontIndex();
                }
            } else if (2 == fullType) {
                if (apair != null && apair.hasSymbolFontIndex()) {
                    symbolFontIndex = apair.getSymbolFontIndex();
                } else if (otherPair != null && otherPair.hasSymbolFontIndex()) {
                    symbolFontIndex = otherPair.getSymbolFontIndex();
                } else if (otherBase != null && otherBase.hasSymbolFontIndex()) {
                    symbolFontIndex = otherBase.getSymbolFontIndex();
                }
            } else if (apair != null && apair.hasSymbolFontIndex()) {
                symbolFontIndex = apair.getSymbolFontIndex();
            }
        }
        pprops0.setProperty(129, new ElementHolder(colorMap.get(new Integer(symbolFontIndex))));
        // Two further entries are written holding null.
        pprops0.setProperty(130, new ElementHolder(null));
        pprops0.setProperty(131, new ElementHolder(null));
        // Keyed at the piece's last character, so a piece of length 2 at offset 10 is keyed 11.
        this.paragraphRuns.insert(pprops0, pos0 + plen0 - 1);
        return pprops0;
    }

    /**
     * Reads the ruler's indent field for levels 0 to 4; any other level gives 0. buildCharProps
     * stores the result in the same variable that otherwise holds the run's indent.
     */
    private static int getRightInset(TextRuler spair, int ptype) {
        short lmar = 0;
        RulerLevels smst = spair.getLevels();
        switch (ptype) {
        case 0: {
            lmar = smst.indent0;
            break;
        }
        case 1: {
            lmar = smst.indent1;
            break;
        }
        case 2: {
            lmar = smst.indent2;
            break;
        }
        case 3: {
            lmar = smst.indent3;
            break;
        }
        case 4: {
            lmar = smst.indent4;
            break;
        }
        default:
            break;
        }
        return lmar;
    }

    /**
     * Reads the ruler's left margin for levels 0 to 4; any other level gives 0.
     */
    private static int getLeftInset(TextRuler spair, int ptype) {
        short lmar = 0;
        RulerLevels smst = spair.getLevels();
        switch (ptype) {
        case 0: {
            lmar = smst.leftMargin0;
            break;
        }
        case 1: {
            lmar = smst.leftMargin1;
            break;
        }
        case 2: {
            lmar = smst.leftMargin2;
            break;
        }
        case 3: {
            lmar = smst.leftMargin3;
            break;
        }
        case 4: {
            lmar = smst.leftMargin4;
            break;
        }
        default:
            break;
        }
        return lmar;
    }

    // values whose low 24 bits are zero and whose top byte is 0..7 refer to the colour scheme
    private ColorEntry resolveColor(int orig0) {
        // -1 returns null without consulting fontTable.
        if (orig0 == -1) {
            return null;
        }
        int ftype = orig0 >> 24;
        // Zero is excluded, so 0 stays a literal value. 0x03000000 has zero low bits and top byte
        // 3, so it becomes fontTable.getColorAt(3), while 0x00FF0000 is kept. A set top bit makes
        // ftype negative, which also keeps the value.
        if (orig0 != 0 && orig0 % 16777216 == 0 && ftype >= 0 && ftype <= 7) {
            orig0 = fontTable.getColorAt(ftype);
        }
        // The value is rebuilt from its red, green and blue parts, with 255 as the fourth
        // argument.
        ColorEntry rval0 = new ColorEntry(orig0, true);
        return new ColorEntry(rval0.getRed(), rval0.getGreen(), rval0.getBlue(), 255);
    }

    /**
     * Differs from resolveColor in two cases: -1 gives (0, 0, 0, 255) instead of null, and 0
     * counts as scheme index 0, so it becomes fontTable.getColorAt(0).
     */
    private ColorEntry resolveColorFallback(int orig0) {
        if (orig0 == -1) {
            return new ColorEntry(0, 0, 0, 255);
        }
        int ftype = orig0 >> 24;
        if (orig0 % 16777216 == 0 && ftype >= 0 && ftype <= 7) {
            orig0 = fontTable.getColorAt(ftype);
        }
        ColorEntry rval0 = new ColorEntry(orig0, true);
        return new ColorEntry(rval0.getRed(), rval0.getGreen(), rval0.getBlue(), 255);
    }

    /**
     * One cut piece of the text from buildSegments: its offset and length in the whole text, and
     * the paragraph and character entries covering it.
     */
    public final class TextSegment {
        int start;
        int length;
        BlipEntry paraStyle;
        ShapeEntry charStyle;
        /**
         * Set from the paraSplit and charSplit values that buildSegments computes for the piece.
         */
        private boolean firstInLine;
        private boolean lastInLine;
        String text;

        public TextSegment(String text1, int start1, int length1, BlipEntry paraStyle1, ShapeEntry charStyle1, boolean firstInLine, boolean lastInLine) {
            this.text = text1;
            this.start = start1;
            this.length = length1;
            this.paraStyle = paraStyle1;
            this.charStyle = charStyle1;
            this.firstInLine = firstInLine;
            this.lastInLine = lastInLine;
        }
    }
}
