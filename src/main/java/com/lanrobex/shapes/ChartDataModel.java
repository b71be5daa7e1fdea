package com.lanrobex.shapes;

/**
 * The sizes a chart scene lays its data out in.
 */
public interface ChartDataModel {
}
