package com.lanrobex.shapes;

/**
 * The fill of text (EG_FillProperties inside run properties); read like a shape's fill.
 */
public final class TextFillProps extends ShapeFillProps {
}
