package com.lanrobex.shapes;

/**
 * Builds the fill of a VML shape from its v:fill element and fill colour. A fill that is switched
 * off (on="f" or "false") gives no fill; otherwise the shape gets a solid fill of the v:fill colour,
 * else of the shape's fill colour, else white (the VML default). A v:imagedata whose r:id names a
 * picture of the package lays that picture over the fill, as DrawingConverter does for a pic:pic.
 */
public final class VmlFillBuilder implements FillSource {

	private final String fillColor;
	private final VmlFill fill;
	private final DocxImportContext writer;
	private final ImageData imageData;

	public VmlFillBuilder(DocxImportContext writer, ImageData imageData, short shapeType, String fillColor,
			VmlFill fill, String strokeColor, PathShape pathShape, EmbeddedDrawingLoader drawing) {
		this.fillColor = fillColor;
		this.fill = fill;
		this.writer = writer;
		this.imageData = imageData;
	}

	@Override
	public Fill createFill() {
		Fill.BlipFill picture = null;
		if (imageData != null && imageData.linkedId != null) {
			try {
				picture = new Fill.BlipFill(IntValue.of(writer.getBlipIndex(imageData.linkedId)),
						new PercentageBound(0, 0, 0, 0), new PercentageBound(0, 0, 0, 0), null, null);
			} catch (XmlParseException e) {
				// an r:id that names no part leaves the shape without its picture
			}
		}
		if (fill != null && ("f".equals(fill.on) || "false".equals(fill.on))) {
			return PresetShapeUtils.combine(picture, Fill.NoFill.getInstance());
		}
		String color = fill != null && fill.color != null ? fill.color : fillColor;
		int rgb = color != null ? ValueConverter.parseColor(color) : 0xffffffff;
		return PresetShapeUtils.combine(picture, new Fill.SolidFill(Color3.fromHex(rgb)));
	}
}
