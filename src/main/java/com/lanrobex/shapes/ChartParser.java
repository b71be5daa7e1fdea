/*
 * Parses a DrawingML chart part with SAX callbacks and builds a ChartSeriesGroup for each c:chart
 * element. An integer state machine tracks which element is open: onStartElement moves into known
 * child elements and onEndElement climbs back out, storing numbers, formulas, titles and colors as
 * their elements close. Sub-states that are reached from more than one place, such as shape
 * properties, points, paragraph properties and color elements, record the state to resume in
 * savedState and the *ReturnState fields. Colors are built up in currentColor and then either
 * routed into the model by applyColor or copied into seriesColor, defaultColor and styleIndex.
 * Those three values are written into the model when c:chart closes, and the model is then handed
 * to the host Worksheet and, unless the host is standalone, to the Workbook.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * SAX state machine that reads a DrawingML chart part into a {@link ChartSeriesGroup}.
 */
public final class ChartParser extends XmlDocumentReader {
    /**
     * Current node of the state machine: 0 before the root element, 1 inside chartSpace, 2 inside
     * c:chart, and higher values for deeper elements. A state that has no branch in a handler
     * falls back to 1 on the next start or end event.
     */
    private int state;
    private String sourceName;
    /**
     * Index taken from the idx attribute of the c:pt being read, or 0 when it is absent. It is
     * used as the point slot when the c:v closes, so a point with idx="4" writes slot 4 even if it
     * is the first c:pt in the document.
     */
    protected int pointIndex;
    /**
     * Set while inside a scatter or bubble series (state 8). States 9, 16 and 35 are shared with
     * ordinary series, and this flag makes them return to 8 instead of 7 when their element
     * closes.
     */
    protected boolean isYValues = false;
    /**
     * Color under construction: srgbClr or schemeClr sets it, lumMod and lumOff then adjust it in
     * place, and it is consumed when the color element, spPr or pPr closes.
     */
    protected int currentColor;
    /**
     * Color captured from paragraph properties entered through the legend paragraph state 42. It
     * starts with only the top byte set, c:style replaces it, and it becomes the model's label
     * color when c:chart closes.
     */
    protected int seriesColor;
    /**
     * Color captured from paragraph properties inside rich title text (pPr entered from state 26).
     * It becomes the model's text color when c:chart closes.
     */
    protected int defaultColor;
    /**
     * Holds -1 until c:style sets it to the style's fillColor. A color inside the chart title's
     * spPr replaces it, and it becomes the model's override color when c:chart closes.
     */
    protected int styleIndex;
    /**
     * State to resume when a:pPr closes. Its value, 26 or 42, also decides whether the captured
     * color goes to defaultColor or to seriesColor.
     */
    protected int pprReturnState;
    /**
     * State to resume when an a:p closes. State 42 also reads it to choose the starting color for
     * its pPr.
     */
    protected int pReturnState;
    /**
     * Axis that owns the title being read: 23 for catAx or 46 for valAx. It decides whether
     * closing c:title sets the X or the Y axis title.
     */
    protected int titleReturnState;
    /**
     * State that opened srgbClr or schemeClr (32, 33 or 44). It is restored before applyColor
     * runs, so applyColor can tell a line fill from a shape fill.
     */
    protected int colorReturnState;
    /**
     * 12 when the point came from numCache and 48 when it came from numLit, so the shared point
     * state 13 returns to the right container.
     */
    protected int ptReturnState;
    /**
     * State that opened the current c:spPr (1, 3, 7, 8 or 39). It is restored when spPr closes,
     * and applyColor reads it to decide which model property a finished color sets.
     */
    protected int savedState;
    /**
     * Workbook used to resolve series formulas through ChartLayout.parse and, for non-standalone
     * hosts, to store each finished chart.
     */
    protected Workbook chartList;
    /**
     * Model being filled. It is replaced by a fresh instance at each c:chart start, so only data
     * inside that element reaches the model handed to the host.
     */
    protected ChartSeriesGroup chartModel;
    /**
     * Worksheet that receives each finished chart through addChart.
     */
    protected Worksheet chartHost;
    /**
     * Theme colors loaded from the c:style id. They supply accent colors for series and points and
     * the seed colors for each new model.
     */
    protected ThemeColors chartStyle;
    /**
     * Resolves scheme color names to color values, and is passed to the style loader.
     */
    protected ThemeColorParser colorPalette;

    /**
     * Initializes fields only when DataList, HostView and ColorPalette are all non-null. Otherwise
     * every field keeps its default, so sourceName stays null and canParse returns false. Colors
     * start as -16777216 (0xFF000000, only the top byte set) and styleIndex starts as -1 until
     * c:style is read.
     */
    public ChartParser(Workbook DataList, Worksheet HostView, String SourceName, ThemeColorParser ColorPalette) {
        if (HostView != null && DataList != null && ColorPalette != null) {
            this.chartList = DataList;
            this.colorPalette = ColorPalette;
            // State 0 means no element has been seen yet. The first start tag falls through to the
            // final else branch of onStartElement and moves the parser to 1.
            this.state = 0;
            this.chartHost = HostView;
            this.sourceName = SourceName;
            this.chartModel = new ChartSeriesGroup();
            this.isYValues = false;
            this.currentColor = -16777216;
            this.seriesColor = -16777216;
            this.defaultColor = this.seriesColor;
            this.styleIndex = -1;
            this.chartStyle = new ThemeColors();
            this.pointIndex = 0;
        }

    }

    /**
     * Asks the inherited input to open the entry named sourceName and returns its answer. Returns
     * false without trying when input or sourceName is null, which is always the case after the
     * constructor was given a null argument.
     */
    @Override
    protected final boolean canParse() {
        boolean result = false;
        if (this.input != null && this.sourceName != null) {
            result = this.input.openEntry(this.sourceName);
        }

        return result;
    }

    /**
     * Dispatches each start tag on the current state. A recognised child moves to a deeper state,
     * elements that carry text switch collectingText on, and other tags leave the state unchanged,
     * except in a state with no branch, which resets to 1. It returns true in every case.
     */
    @Override
    protected final boolean onStartElement(String NamespaceURI, String LocalName, Attributes Attributes) {
        // Inside chartSpace: c:chart starts a model, c:style loads theme colors, and c:spPr reads
        // chart-area shape properties.
        if (this.state == 1) {
            if (LocalName.compareTo("chart") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 2;
                // A fresh model for each c:chart keeps data from an earlier chart in the same part
                // out of this one.
                this.chartModel = new ChartSeriesGroup();
                this.chartModel.setSmooth(false);
                // Seeds three model properties from the style's current colors. Because this runs
                // at c:chart start, a c:style only affects these seeds if it appears before
                // c:chart.
                if (this.chartStyle != null) {
                    this.chartModel.setLineWidth(this.chartStyle.fillColor);
                    this.chartModel.setDefaultFillColor(this.chartStyle.secondaryColor);
                    this.chartModel.setBorderColor(this.chartStyle.textColor);
                }
            } else if (LocalName.compareTo("style") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                if (this.chartStyle != null) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric val, and that
                    // exception leaves this handler.
                    int idx = Attributes.getIndex("val");
                    if (-1 != idx) {
                        String style = Attributes.getValue(idx);
                        if (style != null) {
                            int styleId = Integer.valueOf(style);
                            // After the scheme loads, textColor seeds both paragraph colors and
                            // fillColor replaces the -1 in styleIndex.
                            this.chartStyle.loadScheme(styleId, this.colorPalette);
                            this.seriesColor = this.chartStyle.textColor;
                            this.defaultColor = this.seriesColor;
                            this.styleIndex = this.chartStyle.fillColor;
                        }
                    }
                }
            } else if (LocalName.compareTo("spPr") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                // Saving 1 makes applyColor send a solid fill found here to setLineWidth.
                this.savedState = this.state;
                this.state = 30;
            }
        } else if (this.state == 2) {
            // Only title and legend are checked against the chart namespace; plotArea and floor
            // match on local name alone.
            if (LocalName.compareTo("title") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 3;
            } else if (LocalName.compareTo("plotArea") == 0) {
                this.state = 4;
            } else if (LocalName.compareTo("floor") == 0) {
                this.state = 39;
            } else if (LocalName.compareTo("legend") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 45;
            }
        } else if (this.state == 3) {
            if (LocalName.compareTo("tx") == 0) {
                // Goes to state 25, and runs are collected once c:rich opens (state 26).
                // Closing rich drops to 25, and closing tx returns to state 3.
                this.state = 25;
            } else if (LocalName.compareTo("spPr") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.savedState = this.state;
                // Preloads the working color with styleIndex. If this spPr holds no color, closing
                // it writes the same value back into styleIndex, which is the savedState 3 case in
                // onEndElement.
                this.currentColor = this.styleIndex;
                this.state = 30;
            }
        } else if (this.state == 4) {
            // Each chart-type element fixes the symbol type and visibility. bubbleChart and
            // scatterChart go to state 6, whose series carry xVal/yVal; all others go to state 5,
            // whose series carry cat/val. For example, barChart sets type 4 with visibility false,
            // and bar3DChart sets the same type with true.
            if ("area3DChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 5);
                this.chartModel.setVisible(true);
            } else if ("areaChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 5);
                this.chartModel.setVisible(false);
            } else if ("bar3DChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 4);
                this.chartModel.setVisible(true);
            } else if ("barChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 4);
                this.chartModel.setVisible(false);
            } else if ("bubbleChart".equals(LocalName)) {
                this.state = 6;
                this.chartModel.setSymbolType((short) 6);
                this.chartModel.setVisible(true);
            } else if ("doughnutChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 6);
                // Doughnut and stock charts preset showValues, but a later c:grouping in state 5
                // overwrites both flags.
                this.chartModel.setShowValues(true);
                this.chartModel.setShowLeaderLines(true);
                this.chartModel.setVisible(true);
            } else if ("line3DChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 0);
                this.chartModel.setVisible(true);
            } else if ("lineChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 0);
                this.chartModel.setVisible(false);
            } else if ("ofPieChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 3);
                this.chartModel.setVisible(false);
            } else if ("pie3DChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 3);
                this.chartModel.setVisible(true);
            } else if ("pieChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 3);
                this.chartModel.setVisible(false);
            } else if ("radarChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 6);
                this.chartModel.setVisible(true);
            } else if ("scatterChart".equals(LocalName)) {
                this.state = 6;
                this.chartModel.setSymbolType((short) 0);
                this.chartModel.setVisible(false);
            } else if ("stockChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 6);
                this.chartModel.setShowValues(true);
                this.chartModel.setVisible(false);
            } else if ("surface3DChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 3);
                this.chartModel.setVisible(false);
            } else if ("surfaceChart".equals(LocalName)) {
                this.state = 5;
                this.chartModel.setSymbolType((short) 3);
                this.chartModel.setVisible(false);
            } else if ("catAx".equals(LocalName)) {
                this.state = 23;
            } else if ("valAx".equals(LocalName)) {
                this.state = 46;
            }
        } else if (this.state == 5) {
            // A new series is appended and, for most types, colored with accentAt of the index
            // getLastSeriesIndex returns after addSeries.
            if (LocalName.compareTo("ser") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 7;
                this.chartModel.addSeries();
                if (this.chartStyle != null) {
                    int index = this.chartModel.getLastSeriesIndex();
                    // The symbol type tested here is the one in effect when c:ser opens, so a
                    // barDir read earlier has already changed it. pieChart, pie3DChart,
                    // ofPieChart, surfaceChart and surface3DChart all set type 3.
                    if (this.chartModel.getSymbolType() != 3) {
                        int col = this.chartStyle.accentAt(index);
                        this.chartModel.setCurrentSeriesTypeIndex(col);
                    } else {
                        // pie charts color each point instead of the whole series
                        for (int col = 0; col < 20; ++col) {
                            // Only slots 0 through 19 get an accent color from this loop.
                            int color = this.chartStyle.accentAt(col);
                            this.chartModel.setSeriesPointIndex(col, color);
                        }
                    }
                }
            } else if (LocalName.compareTo("marker") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                // Reached only for a c:marker directly under the chart-type element, because
                // children of c:ser are handled in state 7.
                this.chartModel.setCurrentSeriesFlag(true);
            } else {
                int idx;
                String grouping;
                short symbol;
                // Maps c:grouping onto two flags: stacked gives showValues true and leader lines
                // false, percentStacked gives both true, and any other value clears both.
                if (LocalName.compareTo("grouping") == 0) {
                    idx = Attributes.getIndex("val");
                    if (-1 != idx) {
                        grouping = Attributes.getValue(idx);
                        if (grouping != null) {
                            if (grouping.compareTo("stacked") == 0) {
                                this.chartModel.setShowValues(true);
                                this.chartModel.setShowLeaderLines(false);
                            } else if (grouping.compareTo("percentStacked") == 0) {
                                this.chartModel.setShowValues(true);
                                this.chartModel.setShowLeaderLines(true);
                            } else {
                                this.chartModel.setShowValues(false);
                                this.chartModel.setShowLeaderLines(false);
                            }
                        }
                    }
                } else if (LocalName.compareTo("barDir") == 0) {
                    idx = Attributes.getIndex("val");
                    if (-1 != idx) {
                        grouping = Attributes.getValue(idx);
                        if (grouping != null) {
                            symbol = this.chartModel.getSymbolType();
                            if (grouping.compareTo("bar") == 0) {
                                if (symbol == 6) {
                                    this.chartModel.setSymbolType((short) 4);
                                }
                            } else if (grouping.compareTo("col") == 0 && (symbol == 4 || symbol == 2)) {
                                this.chartModel.setSymbolType((short) 6);
                            }
                        }
                    }
                }
            }
        } else if (this.state == 6) {
            // Scatter and bubble series are added without an accent color.
            if (LocalName.compareTo("ser") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 8;
                this.chartModel.addSeries();
            }
        } else if (this.state == 7) {
            // Series children: val holds the numbers, cat the categories, spPr the series colors
            // and tx the name. isYValues stays false, so the shared states return here.
            if (LocalName.compareTo("val") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 9;
                this.isYValues = false;
            } else if (LocalName.compareTo("cat") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.isYValues = false;
                this.state = 16;
            } else if (LocalName.compareTo("spPr") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.savedState = this.state;
                this.state = 30;
            } else if (LocalName.compareTo("tx") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 35;
            }
        } else if (this.state == 8) {
            // Uses the same value, category and name states as state 7, but sets isYValues so they
            // come back to 8. yVal is read as values and xVal as categories.
            if (LocalName.compareTo("yVal") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 9;
                this.isYValues = true;
            } else if (LocalName.compareTo("xVal") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 16;
                this.isYValues = true;
            } else if (LocalName.compareTo("spPr") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.savedState = this.state;
                this.state = 30;
                this.isYValues = true;
            } else if (LocalName.compareTo("tx") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 35;
                this.isYValues = true;
            }
        } else if (this.state == 9) {
            // numRef values come from the cache under state 11, and numLit points are read
            // directly under state 48; both go through point state 13.
            if (LocalName.compareTo("numRef") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 11;
            } else if (LocalName.compareTo("numLit") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 48;
            }
        } else if (this.state == 11) {
            // The c:f text is collected and resolved when it closes; cached points follow in state
            // 12.
            if (LocalName.compareTo("numCache") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 12;
            } else if (LocalName.compareTo("f") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.collectingText = true;
            }
        } else if (this.state == 12) {
            if (LocalName.compareTo("pt") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                // Saving 12 makes closing c:pt return to the cache rather than to numLit's state
                // 48.
                this.ptReturnState = this.state;
                this.state = 13;
                this.readPointIndex(Attributes);
            }
        } else if (this.state == 13) {
            // Inside a point, only the c:v text is collected.
            if (LocalName.compareTo("v") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.collectingText = true;
            }
        } else if (this.state == 16) {
            // Categories may be numeric (numRef, state 17) or text (strRef, state 28); both
            // resolve their c:f formula through bindReference.
            if (LocalName.compareTo("numRef") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 17;
            } else if (LocalName.compareTo("strRef") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 28;
            }
        } else if (this.state == 17) {
            if (LocalName.compareTo("f") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.collectingText = true;
            } else if (LocalName.compareTo("numCache") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 19;
            }
        } else if (this.state == 19) {
            // category number cache content is skipped
        } else if (this.state == 23) {
            if (LocalName.compareTo("tickLblSkip") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                ChartSeriesGroup model = this.chartModel;
            } else if (LocalName.compareTo("title") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                // Saving 23 makes the collected text become the X axis title when c:title closes.
                this.titleReturnState = this.state;
                this.state = 47;
            }
        } else if (this.state == 25) {
            // Text runs are read only under c:rich.
            if (LocalName.compareTo("rich") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 26;
            }
        } else if (this.state == 26) {
            // Each a:t switches text collection on. An a:pPr detours into the paragraph-color
            // states with 26 as its return state, starting from defaultColor so that a pPr without
            // a fill leaves that color unchanged.
            if (LocalName.compareTo("t") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
                this.state = 27;
                this.collectingText = true;
            } else if (LocalName.compareTo("pPr") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
                this.pprReturnState = this.state;
                this.currentColor = this.defaultColor;
                this.state = 43;
            }
        } else if (this.state != 27) {
            if (this.state == 28) {
                if (LocalName.compareTo("f") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    this.collectingText = true;
                } else if (LocalName.compareTo("strCache") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    this.state = 34;
                }
            } else if (this.state == 30) {
                // Shape properties separate the solidFill under a:ln (state 32) from a direct
                // solidFill (state 33); neither ln nor solidFill is namespace-checked.
                if (LocalName.compareTo("ln") == 0) {
                    this.state = 31;
                } else if (LocalName.compareTo("solidFill") == 0) {
                    this.state = 33;
                }
            } else if (this.state == 31) {
                if (LocalName.compareTo("solidFill") == 0) {
                    this.state = 32;
                }
            } else if (this.state == 32) {
                // Both fill states pass color elements to startColorElement, which records which
                // fill state to return to.
                this.startColorElement(LocalName, Attributes);
            } else if (this.state == 33) {
                this.startColorElement(LocalName, Attributes);
            } else if (this.state == 34) {
                // category string cache content is skipped
            } else if (this.state == 35) {
                // A series name may be a literal c:v or a c:strRef whose cached pt/v values are
                // read in states 36 to 38.
                if (LocalName.compareTo("strRef") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    this.state = 36;
                } else if (LocalName.compareTo("v") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    this.collectingText = true;
                }
            } else if (this.state == 36) {
                if (LocalName.compareTo("strCache") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    this.state = 37;
                }
            } else if (this.state == 37) {
                if (LocalName.compareTo("pt") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    this.state = 38;
                }
            } else if (this.state == 38) {
                if (LocalName.compareTo("v") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    this.collectingText = true;
                }
            } else if (this.state == 39) {
                if (LocalName.compareTo("spPr") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    // Saving 39 makes applyColor map the floor's shape fill to the default fill
                    // color and its line fill to the border color.
                    this.savedState = this.state;
                    this.state = 30;
                }
            } else if (this.state == 40) {
                // lumMod and lumOff adjust currentColor in document order, after the base color
                // was read on entering state 40 or 41.
                if (LocalName.compareTo("lumMod") == 0) {
                    this.applyLumMod(Attributes);
                } else if (LocalName.compareTo("lumOff") == 0) {
                    this.applyLumOff(Attributes);
                }
            } else if (this.state == 41) {
                if (LocalName.compareTo("lumMod") == 0) {
                    this.applyLumMod(Attributes);
                } else if (LocalName.compareTo("lumOff") == 0) {
                    this.applyLumOff(Attributes);
                }
            } else if (this.state == 42) {
                if (LocalName.compareTo("pPr") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
                    // The paragraph color starts from seriesColor unless the paragraph was entered
                    // from state 3. Saving 42 as pprReturnState sends the final color to
                    // seriesColor.
                    this.pprReturnState = this.state;
                    this.state = 43;
                    if (this.pReturnState != 3) {
                        this.currentColor = this.seriesColor;
                    } else {
                        this.currentColor = this.defaultColor;
                    }
                }
            } else if (this.state == 43) {
                if (LocalName.compareTo("solidFill") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
                    this.state = 44;
                }
            } else if (this.state == 44) {
                // Colors in paragraph properties use the same color states as shape properties but
                // return to 44. applyColor sets nothing while the state is 44, so the value is
                // taken from currentColor when pPr closes.
                if (LocalName.compareTo("srgbClr") == 0) {
                    this.colorReturnState = this.state;
                    this.state = 41;
                    this.readSrgbColor(Attributes);
                } else if (LocalName.compareTo("schemeClr") == 0) {
                    this.colorReturnState = this.state;
                    this.state = 40;
                    this.readSchemeColor(Attributes);
                }
            } else if (this.state == 45) {
                // Legend paragraphs go to state 42, with 45 saved for the return.
                if (LocalName.compareTo("p") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
                    this.pReturnState = this.state;
                    this.state = 42;
                }
            } else if (this.state == 46) {
                if (LocalName.compareTo("title") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    this.titleReturnState = this.state;
                    this.state = 47;
                }
            } else if (this.state == 47) {
                // Axis title runs are collected here; closing a:t stops collection, and closing
                // c:title stores the text.
                if (LocalName.compareTo("t") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
                    this.collectingText = true;
                }
            } else if (this.state == 48) {
                // Literal points share state 13 with cached points, with 48 saved as the return
                // state.
                if (LocalName.compareTo("pt") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    this.ptReturnState = this.state;
                    this.state = 13;
                    this.readPointIndex(Attributes);
                }
            } else {
                // Fallback for states that have no branch, including 0 for the root element: jumps
                // to 1, the chartSpace level.
                this.state = 1;
            }
        }

        return true;
    }

    /**
     * Mirrors onStartElement: the closing tag of the element that entered a state moves back to
     * its parent state. Elements that carry text store the collected text into the model before
     * clearText runs. It returns true in every case.
     */
    @Override
    protected final boolean onEndElement(String NamespaceURI, String LocalName) {
        if (this.state == 1) {
            // Closing chartSpace returns the parser to 0.
            if (LocalName.compareTo("chartSpace") == 0) {
                this.state = 0;
            }
        } else if (this.state == 2) {
            if (LocalName.compareTo("chart") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                // Finalizes the chart. The three colors gathered from the style, paragraph
                // properties and title spPr are written to the model, and the model is then added
                // to the host.
                this.state = 1;
                if (this.chartHost != null && this.chartModel != null) {
                    this.chartModel.setLabelColor(this.seriesColor);
                    this.chartModel.setTextColor(this.defaultColor);
                    this.chartModel.setOverrideColor(this.styleIndex);
                    this.chartHost.addChart(this.chartModel);
                    // For a non-standalone host, the model is also stored in the workbook at
                    // getChartCount() - 1; for example, slot 1 when the host reports 2 charts.
                    if (!this.chartHost.isStandalone()) {
                        int count = this.chartHost.getChartCount();
                        this.chartList.setChart(count - 1, this.chartModel);
                    }
                }
            }
        } else if (this.state == 3) {
            // Text gathered from the a:t runs becomes the chart title. clearText runs even when
            // the text is null.
            if (LocalName.compareTo("title") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 2;
                String txt = this.text;
                if (this.chartModel != null && txt != null) {
                    this.chartModel.setTitleText(txt);
                }

                this.clearText();
            }
        } else if (this.state == 4) {
            if (LocalName.compareTo("plotArea") == 0) {
                this.state = 2;
            }
        } else if (this.state == 5) {
            // Any of the 16 chart-type names closes states 5 and 6, without a namespace check.
            if (isChartType(LocalName)) {
                this.state = 4;
            }
        } else if (this.state == 6) {
            if (isChartType(LocalName)) {
                this.state = 4;
            }
        } else if (this.state == 7) {
            if (LocalName.compareTo("ser") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 5;
            }
        } else if (this.state == 8) {
            if (LocalName.compareTo("ser") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 6;
            }
        } else if (this.state == 9) {
            // isYValues tells whether the value block was yVal (back to 8, with the flag cleared)
            // or val (back to 7).
            if (this.isYValues) {
                if (LocalName.compareTo("yVal") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    this.state = 8;
                    this.isYValues = false;
                }
            } else if (LocalName.compareTo("val") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 7;
            }
        } else if (this.state == 11) {
            if (LocalName.compareTo("numRef") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 9;
            } else if (LocalName.compareTo("f") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.collectingText = false;
                String txt = this.text;
                ChartLayout src;
                if ((src = ChartLayout.parse(txt, this.chartList)) != null && this.chartModel != null) {
                    this.chartModel.setCurrentSeriesBounds(src);
                }

                this.clearText();
            }
        } else if (this.state == 12) {
            if (LocalName.compareTo("numCache") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 11;
            }
        } else if (this.state == 13) {
            if (LocalName.compareTo("pt") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = this.ptReturnState;
            } else if (LocalName.compareTo("v") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.collectingText = false;
                String txt = this.text;
                double dblValue;
                if (this.chartModel != null) {
                    dblValue = Double.valueOf(txt);
                    int index = this.chartModel.getLastSeriesIndex();
                    this.chartModel.setSeriesPointValue(index, this.pointIndex, dblValue);
                }

                this.clearText();
            }
        } else if (this.state == 16) {
            // Same decision as state 9, for the category block: xVal returns to 8 and clears the
            // flag, cat returns to 7.
            if (this.isYValues) {
                if (LocalName.compareTo("xVal") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    this.state = 8;
                    this.isYValues = false;
                }
            } else if (LocalName.compareTo("cat") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 7;
            }
        } else if (this.state == 17) {
            if (LocalName.compareTo("numRef") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 16;
            } else if (LocalName.compareTo("f") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.collectingText = false;
                this.bindReference(this.text);
                this.clearText();
            }
        } else if (this.state == 19) {
            if (LocalName.compareTo("numCache") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 17;
            }
        } else if (this.state == 23) {
            if (LocalName.compareTo("catAx") == 0) {
                this.state = 4;
            }
        } else if (this.state == 25) {
            if (LocalName.compareTo("tx") == 0) {
                this.state = 3;
            }
        } else if (this.state == 26) {
            if (LocalName.compareTo("rich") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 25;
            }
        } else if (this.state == 27) {
            if (LocalName.compareTo("t") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
                this.state = 26;
                this.collectingText = false;
            }
        } else if (this.state == 28) {
            if (LocalName.compareTo("strRef") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 16;
            } else if (LocalName.compareTo("f") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.collectingText = false;
                this.bindReference(this.text);
                this.clearText();
            }
        } else if (this.state == 30) {
            if (LocalName.compareTo("spPr") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                // A color found in the title's spPr is kept in styleIndex. For other owners,
                // applyColor has already routed the color when its element closed.
                if (this.savedState == 3) {
                    this.styleIndex = this.currentColor;
                }

                this.state = this.savedState;
                // isYValues is cleared on every spPr exit, whoever owned the spPr.
                this.isYValues = false;
            }
        } else if (this.state == 31) {
            if (LocalName.compareTo("ln") == 0) {
                this.state = 30;
            }
        } else if (this.state == 32) {
            // handleSolidFill returns to the parent of the solidFill: 31 (a:ln) from 32, and 30
            // from 33.
            this.handleSolidFill(LocalName);
        } else if (this.state == 33) {
            this.handleSolidFill(LocalName);
        } else if (this.state == 34) {
            if (LocalName.compareTo("strCache") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 28;
            }
        } else if (this.state == 35) {
            // Returns to the series state that opened tx, clearing isYValues for scatter and
            // bubble series.
            if (LocalName.compareTo("tx") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                if (this.isYValues) {
                    this.state = 8;
                    this.isYValues = false;
                } else {
                    this.state = 7;
                }
            } else if (LocalName.compareTo("v") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.collectingText = false;
                // A literal series name is stored as the current series text.
                if (this.text != null && this.chartModel != null) {
                    this.chartModel.setCurrentSeriesText(this.text);
                }

                this.clearText();
            }
        } else if (this.state == 36) {
            if (LocalName.compareTo("strRef") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 35;
            }
        } else if (this.state == 37) {
            if (LocalName.compareTo("strCache") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 36;
            }
        } else if (this.state == 38) {
            // Each cached pt/v overwrites the series text, so when there are several points the
            // last one wins.
            if (LocalName.compareTo("pt") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 37;
            } else if (LocalName.compareTo("v") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.collectingText = false;
                if (this.text != null && this.chartModel != null) {
                    this.chartModel.setCurrentSeriesText(this.text);
                }

                this.clearText();
            }
        } else if (this.state == 39) {
            if (LocalName.compareTo("floor") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 2;
            }
        } else if (this.state == 40) {
            if (LocalName.compareTo("schemeClr") == 0) {
                // The state is restored before applyColor runs, because applyColor tells line
                // fills from shape fills by checking whether the state is 32 or 33.
                this.state = this.colorReturnState;
                this.applyColor(this.currentColor);
            }
        } else if (this.state == 41) {
            if (LocalName.compareTo("srgbClr") == 0) {
                this.state = this.colorReturnState;
                this.applyColor(this.currentColor);
            }
        } else if (this.state == 42) {
            if (LocalName.compareTo("p") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
                this.state = this.pReturnState;
            }
        } else if (this.state == 43) {
            if (LocalName.compareTo("pPr") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
                this.state = this.pprReturnState;
                // A pPr entered from rich title text (26) updates defaultColor, and one entered
                // from a legend paragraph (42) updates seriesColor. Without a solidFill,
                // currentColor still holds its starting value, so the target is rewritten
                // unchanged.
                if (this.pprReturnState != 26) {
                    this.seriesColor = this.currentColor;
                } else {
                    this.defaultColor = this.currentColor;
                }
            }
        } else if (this.state == 44) {
            if (LocalName.compareTo("solidFill") == 0) {
                this.state = 43;
            }
        } else if (this.state == 45) {
            if (LocalName.compareTo("legend") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 2;
            }
        } else if (this.state == 46) {
            if (LocalName.compareTo("valAx") == 0) {
                this.state = 4;
            }
        } else if (this.state == 47) {
            if (LocalName.compareTo("title") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = this.titleReturnState;
                // The saved axis state picks the target: 23 (catAx) sets the X axis title and 46
                // (valAx) the Y axis title. clearText runs in both cases.
                if (this.titleReturnState == 23) {
                    if (this.chartModel != null) {
                        this.chartModel.setXAxisTitle(this.text);
                    }
                } else if (this.titleReturnState == 46 && this.chartModel != null) {
                    this.chartModel.setYAxisTitle(this.text);
                }

                this.clearText();
            } else if (LocalName.compareTo("t") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/main")) {
                this.collectingText = false;
            }
        } else if (this.state == 48) {
            if (LocalName.compareTo("numLit") == 0 && matchesNamespace(NamespaceURI, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                this.state = 9;
            }
        } else {
            // Any end tag in a state without a branch resets the parser to 1.
            this.state = 1;
        }

        return true;
    }

    /**
     * Begins a color element inside a solidFill. It saves the current state (32 or 33), enters 41
     * for srgbClr or 40 for schemeClr, and reads the base color into currentColor. Other element
     * names change nothing; it returns true in every case.
     */
    private boolean startColorElement(String LocalName, Attributes Attributes) {
        if (LocalName.compareTo("srgbClr") == 0) {
            this.colorReturnState = this.state;
            this.state = 41;
            this.readSrgbColor(Attributes);
        } else if (LocalName.compareTo("schemeClr") == 0) {
            this.colorReturnState = this.state;
            this.state = 40;
            this.readSchemeColor(Attributes);
        }

        return true;
    }

    /**
     * Leaves a solidFill: from state 32 it goes back to 31 under a:ln, and from 33 it goes back to
     * 30. Other names change nothing.
     */
    private boolean handleSolidFill(String LocalName) {
        if (LocalName.compareTo("solidFill") == 0) {
            if (this.state != 32) {
                this.state = 30;
            } else {
                this.state = 31;
            }
        }

        return true;
    }

    /**
     * Exact, case-sensitive comparison of the element's namespace URI with the expected URI.
     */
    private static boolean matchesNamespace(String SourceNamespace, String TargetNamespace) {
        boolean result = false;
        if (SourceNamespace.compareTo(TargetNamespace) == 0) {
            result = true;
        }

        return result;
    }

    /**
     * Resets pointIndex to 0 first, so a c:pt without idx writes slot 0. A non-integer idx makes
     * Integer.valueOf throw NumberFormatException.
     */
    private void readPointIndex(Attributes Attributes) {
        int index = Attributes.getIndex("idx");
        this.pointIndex = 0;
        if (-1 != index) {
            String idx = Attributes.getValue(index);
            if (idx != null) {
                this.pointIndex = Integer.valueOf(idx);
            }
        }

    }

    /**
     * Looks up the scheme name in the palette and sets the top byte of the result. A schemeClr
     * without val leaves currentColor at -1.
     */
    private void readSchemeColor(Attributes Attributes) {
        int index = Attributes.getIndex("val");
        this.currentColor = -1;
        if (-1 != index) {
            String scheme = Attributes.getValue(index);
            if (scheme != null) {
                this.currentColor = this.colorPalette.indexOfColor(scheme);
                this.currentColor |= -16777216;
            }
        }

    }

    /**
     * Parses the hex digits and sets the top byte; for example, FF0000 gives 0xFFFF0000. Without a
     * val, currentColor keeps its previous value.
     */
    private void readSrgbColor(Attributes Attributes) {
        int index = Attributes.getIndex("val");
        if (-1 != index) {
            String clr = Attributes.getValue(index);
            if (clr != null) {
                this.currentColor = Integer.valueOf(clr, 16);
                this.currentColor |= -16777216;
            }
        }

    }

    /**
     * Converts the attribute, given in thousandths of a percent, into a factor for
     * ColorUtils.shade. For example, val 40000 gives (100 - 40) / 100 = 0.6.
     */
    private void applyLumOff(Attributes Attributes) {
        int index = Attributes.getIndex("val");
        if (-1 != index) {
            String lum = Attributes.getValue(index);
            if (lum != null) {
                double value = Integer.valueOf(lum);
                double mod = (100.0D - value / 1000.0D) / 100.0D;
                this.currentColor = ColorUtils.shade(mod, this.currentColor);
            }
        }

    }

    /**
     * Same conversion as applyLumOff but measured from 100 percent: val 75000 gives (75 - 100) /
     * 100 = -0.25, and val 100000 gives 0.
     */
    private void applyLumMod(Attributes Attributes) {
        int index = Attributes.getIndex("val");
        if (-1 != index) {
            String lum = Attributes.getValue(index);
            if (lum != null) {
                double value = Integer.valueOf(lum);
                double mod = (value / 1000.0D - 100.0D) / 100.0D;
                this.currentColor = ColorUtils.shade(mod, this.currentColor);
            }
        }

    }

    /**
     * Accepts exactly the 16 chart-type names that state 4 handles on start, so every chart-type
     * element that opened state 5 or 6 also closes it. A null name returns false.
     */
    private static boolean isChartType(String ElementName) {
        boolean result = false;
        if (ElementName == null) {
            return result;
        } else if ("area3DChart".equals(ElementName)) {
            return true;
        } else if ("areaChart".equals(ElementName)) {
            return true;
        } else if ("bar3DChart".equals(ElementName)) {
            return true;
        } else if ("barChart".equals(ElementName)) {
            return true;
        } else if ("bubbleChart".equals(ElementName)) {
            return true;
        } else if ("doughnutChart".equals(ElementName)) {
            return true;
        } else if ("line3DChart".equals(ElementName)) {
            return true;
        } else if ("lineChart".equals(ElementName)) {
            return true;
        } else if ("ofPieChart".equals(ElementName)) {
            return true;
        } else if ("pie3DChart".equals(ElementName)) {
            return true;
        } else if ("pieChart".equals(ElementName)) {
            return true;
        } else if ("radarChart".equals(ElementName)) {
            return true;
        } else if ("scatterChart".equals(ElementName)) {
            return true;
        } else if ("stockChart".equals(ElementName)) {
            return true;
        } else if ("surface3DChart".equals(ElementName)) {
            return true;
        } else
            return "surfaceChart".equals(ElementName);
    }

    /**
     * Resolves a category formula against the workbook and applies it as the model's layout. A
     * null parse result or a null model leaves the model unchanged.
     */
    private void bindReference(String Reference) {
        ChartLayout src;
        if ((src = ChartLayout.parse(Reference, this.chartList)) != null && this.chartModel != null) {
            this.chartModel.applyLayout(src);
        }

    }

    // routes a finished color to the element whose shape properties are being read
    private void applyColor(int Color) {
        // Category series (7): the line solidFill sets the series fill and the shape solidFill
        // sets the series type index. Scatter and bubble series (8) and the title (3) set nothing
        // here. chartSpace (1) uses only the shape fill, as line width. Floor (39): the shape fill
        // goes to the default fill color and the line fill to the border color. Every branch
        // requires state 32 or 33.
        if (this.savedState == 7) {
            if (this.state == 32) {
                this.chartModel.setCurrentSeriesFill(Color);
            } else if (this.state == 33) {
                this.chartModel.setCurrentSeriesTypeIndex(Color);
            }
        } else if (this.savedState != 8) {
            if (this.savedState != 1) {
                if (this.savedState == 39) {
                    if (this.state == 33) {
                        this.chartModel.setDefaultFillColor(Color);
                    } else if (this.state == 32) {
                        this.chartModel.setBorderColor(Color);
                    }
                }
            } else if (this.state == 33) {
                this.chartModel.setLineWidth(Color);
            }
        }

    }
}
