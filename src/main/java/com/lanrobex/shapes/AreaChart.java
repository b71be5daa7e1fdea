/*
 * Collects the children of a two-dimensional area chart element during streaming XML parsing. For
 * each child tag name passed to createChild, a new handler is built, stored and returned so the
 * parser can fill it. The ser and axId children are appended to lists in document order, and the
 * other five kinds replace their field if they occur twice. The element has no attributes, so
 * readAttributes is empty.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AreaChart extends ElementHandler {
    public Grouping grouping;
    public BooleanElement varyColors;
    public List<AreaSeries> series;
    public DataLabels dataLabels;
    public ChartLines dropLines;
    public List<UnsignedInt> axisIds;
    public ExtensionList extensionList;

    public AreaChart() {
        this.series = new ArrayList<AreaSeries>();
        this.axisIds = new ArrayList<UnsignedInt>();
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(String name) {
        if ("grouping".equals(name)) {
            this.grouping = new Grouping();
            return this.grouping;
        } else if ("varyColors".equals(name)) {
            this.varyColors = new BooleanElement();
            return this.varyColors;
        } else if ("ser".equals(name)) {
            AreaSeries e = new AreaSeries();
            this.series.add(e);
            return e;
        } else if ("dLbls".equals(name)) {
            this.dataLabels = new DataLabels();
            return this.dataLabels;
        } else if ("dropLines".equals(name)) {
            this.dropLines = new ChartLines();
            return this.dropLines;
        } else if ("axId".equals(name)) {
            UnsignedInt e = new UnsignedInt();
            this.axisIds.add(e);
            return e;
        } else if ("extLst".equals(name)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        }
        // Unlisted tags, gapDepth among them, are rejected with a RuntimeException.
        throw new RuntimeException("Element 'CT_AreaChart' sholdn't have child element '" + name + "'!");
    }
}
