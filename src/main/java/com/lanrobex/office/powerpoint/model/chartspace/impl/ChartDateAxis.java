package com.lanrobex.office.powerpoint.model.chartspace.impl;

/**
 * A date axis of a chart (c:dateAx), kept with the chart beside its category and value axes.
 */
public class ChartDateAxis {
}
