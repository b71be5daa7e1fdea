package com.lanrobex.shapes;

/**
 * Sizes of a 3D bar scene: the viewport, the scene depth, the width of one bar slot in viewport
 * units, and a bar's depth in pixels.
 */
public interface BarMetrics extends ChartDataModel {

	float getViewportWidth();

	float getViewportHeight();

	float getSceneDepth();

	float getUnitSize();

	float getBarPixelWidth();
}
