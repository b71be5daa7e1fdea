/*
 * Collects the children of a three-dimensional area chart element during streaming XML parsing.
 * The parser calls createChild with each child tag name, and the method builds the matching
 * handler, keeps it in a field or list, and returns it so the parser can give it attributes and
 * nested elements. Single-valued tags replace their field if they repeat, while ser and axId tags
 * pile up in document order.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Area3DChart extends ElementHandler {
    public Grouping grouping;
    public BooleanElement varyColors;
    public List<AreaSeries> series;
    public DataLabels dataLabels;
    public ChartLines dropLines;
    public GapAmount gapDepth;
    public List<UnsignedInt> axisIds;
    public ExtensionList extensionList;

    /**
     * Both lists start empty, so callers can iterate them even when no ser or axId child appears.
     */
    public Area3DChart() {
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
        } else if ("gapDepth".equals(name)) {
            this.gapDepth = new GapAmount();
            return this.gapDepth;
        } else if ("axId".equals(name)) {
            UnsignedInt e = new UnsignedInt();
            this.axisIds.add(e);
            return e;
        } else if ("extLst".equals(name)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        }
        // Any tag outside the eight handled above ends up here and throws a RuntimeException.
        throw new RuntimeException("Element 'CT_Area3DChart' sholdn't have child element '" + name + "'!");
    }
}
