package com.lanrobex.shapes;

/**
 * How the values of a chart's labels are shown, such as in a display unit.
 */
public interface DisplayOptions {
}
