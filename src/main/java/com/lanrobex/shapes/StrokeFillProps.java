package com.lanrobex.shapes;

/**
 * The fill of a line's stroke (EG_FillProperties inside ln); read like a shape's fill.
 */
public final class StrokeFillProps extends ShapeFillProps {
}
