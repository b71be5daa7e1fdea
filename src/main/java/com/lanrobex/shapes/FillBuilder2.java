package com.lanrobex.shapes;

/**
 * Builds the fill of a VML shape from its v:fill element and fill colour. A fill that is switched
 * off (on="f" or "false") gives no fill; otherwise the shape gets a solid fill of the v:fill colour,
 * else of the shape's fill colour, else white (the VML default).
 */
public final class FillBuilder2 implements FillSource {

	private final String fillColor;
	private final FillSpec2 fill;

	public FillBuilder2(DocumentWriter2 writer, ImageData imageData, short shapeType, String fillColor,
			FillSpec2 fill, String strokeColor, PathShape pathShape, EmbeddedDrawingLoader drawing) {
		this.fillColor = fillColor;
		this.fill = fill;
	}

	@Override
	public Fill createFill() {
		if (fill != null && ("f".equals(fill.on) || "false".equals(fill.on))) {
			return Fill.NoFill.getInstance();
		}
		String color = fill != null && fill.color != null ? fill.color : fillColor;
		int rgb = color != null ? ValueConverter.parseColor(color) : 0xffffffff;
		return new Fill.SolidFill(Color3.fromHex(rgb));
	}
}
