/*
 * Reads which part of a shape is targeted. The required spid names the shape, and each recognised
 * child creates its handler, stores it in a field and returns it to the caller. Fields of absent
 * children stay null, so when a single child appears, it shows up as the one non-null sub-target
 * field.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Shape Target Element
 */
public final class ShapeTargetNode extends ElementHandler {

    public String shapeId;

    public Empty background;

    public TimeSubShapeId subShape;

    public OleChartTargetNode oleChart;

    public TextTargetElement textElement;

    public AnimationElementChoice graphicElement;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("spid");
        // A missing spid makes new String throw NullPointerException.
        shapeId = new String(tmp);
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        // Each check is a separate if that returns, so their order does not matter. A repeated
        // name replaces the earlier handler, and an unknown name reaches the exception.
        if ("bg".equals(localVarName)) {
            background = new Empty();
            return background;
        }
        if ("subSp".equals(localVarName)) {
            subShape = new TimeSubShapeId();
            return subShape;
        }
        if ("oleChartEl".equals(localVarName)) {
            oleChart = new OleChartTargetNode();
            return oleChart;
        }
        if ("txEl".equals(localVarName)) {
            textElement = new TextTargetElement();
            return textElement;
        }
        if ("graphicEl".equals(localVarName)) {
            graphicElement = new AnimationElementChoice();
            return graphicElement;
        }
        throw new RuntimeException("Element 'CT_TLShapeTargetElement' sholdn't have child element '" + localVarName + "'!");
    }

}
