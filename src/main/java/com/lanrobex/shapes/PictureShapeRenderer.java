/*
 * Fills a path-based picture shape with its image. The blip is wrapped in a ChainedValue during
 * initialize, and each fill configuration resolves it and passes it to a ShaderPainter sized to
 * the scaled shape.
 */
package com.lanrobex.shapes;

import android.graphics.Paint;

public final class PictureShapeRenderer extends PathRenderer<PictureShape> {

	private ChainedValue<ComplexValue.BorderValue> paintProvider;

	public PictureShapeRenderer(ScalableUnitConverter unitConverter, StyledBase parent, PictureShape shape,
			ChartOptions chartOptions) {
		super(unitConverter, parent, shape, chartOptions);
	}

	@Override
	protected final void initialize() {
		// Set here rather than in the constructor; configureFill reads it, so it must exist before
		// the fill is configured.
		paintProvider = new ChainedValue<ComplexValue.BorderValue>(shape.getBlip());
		super.initialize();
	}

	@Override
	protected final void configureFill(Paint paint) {
		super.configureFill(paint);
		ComplexValue.BorderValue pp = paintProvider.resolve();
		ShaderPainter painter = new ShaderPainter();

		painter.applyFill(paint, pp, frame.getColorMap(), getScaledWidth(), getScaledHeight(), frame.documentContext,  getContext());
	}
}
