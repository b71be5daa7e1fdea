/*
 * Renderer base whose one helper builds a fresh ChartPositionMap on each call from the context,
 * frame root, text style and the shape's grid geometry.
 */
package com.lanrobex.shapes;

public abstract class BaseRenderer extends ChartRenderer 
{
    public BaseRenderer(ScalableUnitConverter converter, StyledBase baseClass, ChartModel chartModel0, ChartOptions options)
    {
        super(converter, baseClass, chartModel0, options);
    }

    protected final ChartBase getPositionMap()
    {
        return new ChartPositionMap(
                getContext(), frame.getRoot(),
                getTextStyle(), shape.getGridGeometry());
    }
}
