package com.lanrobex.shapes;

/**
 * A chart base made of given parts, as a renderer hands them to its 3D scene.
 */
public final class ChartPositionMap implements ChartBase {

	private final ScalableUnitConverter context;
	private final FontScheme textFormat;
	private final ColorSource palette;
	private final GridGeometry scale;

	public ChartPositionMap(ScalableUnitConverter context, FontScheme textFormat, ColorSource palette, GridGeometry scale) {
		this.context = context;
		this.textFormat = textFormat;
		this.palette = palette;
		this.scale = scale;
	}

	@Override
	public final ScalableUnitConverter getContext() {
		return context;
	}

	@Override
	public final FontScheme getTextFormat() {
		return textFormat;
	}

	@Override
	public final ColorSource getPalette() {
		return palette;
	}

	@Override
	public final GridGeometry getScale() {
		return scale;
	}
}
