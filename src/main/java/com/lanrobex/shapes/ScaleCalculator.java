package com.lanrobex.shapes;

/**
 * Works out the scale of a chart axis from the series it shows.
 */
public interface ScaleCalculator {

	double calculateScale(SeriesCollection series);
}
