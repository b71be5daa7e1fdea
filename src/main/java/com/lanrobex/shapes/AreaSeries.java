/*
 * Collects the children of one area chart series while an XML parser walks through it. createChild
 * maps each tag name to a fresh handler, records it and returns it for the parser to fill. Most
 * tags occupy a single field that a repeated tag overwrites, whereas data points, trendlines and
 * error bars are appended to lists in document order. The series has no attributes of its own.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AreaSeries extends ElementHandler {
    public UnsignedInt index;
    public UnsignedInt order;
    public SerTx seriesText;
    public DmlShapeProperties shapeProperties;
    public PictureOptions pictureOptions;
    public List<DataPointElement> dataPoints;
    public DataLabels dataLabels;
    public List<Trendline> trendlines;
    public List<ErrBars> errorBars;
    public AxDataSource categories;
    public NumDataSource values;
    public ExtensionList extensionList;

    /**
     * The three repeatable children get their lists here, so those lists are never null, even for
     * a series that has none of them.
     */
    public AreaSeries() {
        this.dataPoints = new ArrayList<DataPointElement>();
        this.trendlines = new ArrayList<Trendline>();
        this.errorBars = new ArrayList<ErrBars>();
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(String name) {
        if ("idx".equals(name)) {
            this.index = new UnsignedInt();
            return this.index;
        } else if ("order".equals(name)) {
            this.order = new UnsignedInt();
            return this.order;
        } else if ("tx".equals(name)) {
            this.seriesText = new SerTx();
            return this.seriesText;
        } else if ("spPr".equals(name)) {
            this.shapeProperties = new DmlShapeProperties();
            return this.shapeProperties;
        } else if ("pictureOptions".equals(name)) {
            this.pictureOptions = new PictureOptions();
            return this.pictureOptions;
        } else if ("dPt".equals(name)) {
            // Each dPt gets its own DataPointElement appended, which keeps the points in the order
            // they appear in the file.
            DataPointElement e = new DataPointElement();
            this.dataPoints.add(e);
            return e;
        } else if ("dLbls".equals(name)) {
            this.dataLabels = new DataLabels();
            return this.dataLabels;
        } else if ("trendline".equals(name)) {
            Trendline e = new Trendline();
            this.trendlines.add(e);
            return e;
        } else if ("errBars".equals(name)) {
            ErrBars e = new ErrBars();
            this.errorBars.add(e);
            return e;
        } else if ("cat".equals(name)) {
            this.categories = new AxDataSource();
            return this.categories;
        } else if ("val".equals(name)) {
            this.values = new NumDataSource();
            return this.values;
        } else if ("extLst".equals(name)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        }
        // Any tag not matched above throws a RuntimeException that names the tag, so a new child
        // kind needs its own branch here or the series fails to parse.
        throw new RuntimeException("Element 'CT_AreaSer' sholdn't have child element '" + name + "'!");
    }
}
