package com.lanrobex.shapes;

/**
 * Draws a connector shape: its geometry path, stroked with its line and arrow ends, and filled
 * only where its fill says so, as any path shape.
 */
public final class ClosedShapeRenderer extends PathRenderer<ConnectionShape> {

	public ClosedShapeRenderer(ScalableUnitConverter converter, StyledBase frame, ConnectionShape shape, ChartOptions options) {
		super(converter, frame, shape, options);
	}
}
