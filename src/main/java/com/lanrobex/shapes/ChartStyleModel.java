package com.lanrobex.shapes;

/**
 * The counts and gap ratios a chart scene lays its data out with.
 */
public interface ChartStyleModel {
}
