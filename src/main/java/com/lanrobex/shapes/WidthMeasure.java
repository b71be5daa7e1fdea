package com.lanrobex.shapes;

/**
 * A width read from a WordprocessingML element (value and type), as the width parsers deliver it.
 */
public class WidthMeasure extends TableWidth {
}
