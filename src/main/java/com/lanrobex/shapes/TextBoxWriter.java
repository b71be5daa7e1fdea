package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Writes the fill of a VML shape: filled="f" for a shape with no fill, and the colour of a solid
 * fill as fillcolor. Other fills keep VML's default and write no fill element.
 */
public final class TextBoxWriter implements StreamWriter {
	private final ShapeBase shape;
	private final XmlWriter writer;

	public TextBoxWriter(ShapeBase shape, XmlWriter writer, XmlNamespace namespace, PartStream resources) {
		this.shape = shape;
		this.writer = writer;
	}

	@Override
	public final void writeAttributes() throws IOException {
		Fill fill = shape.getPictureInfo();
		if (fill == null || Fill.NoFill.class.isInstance(fill)) {
			writer.writeAttribute("filled".getBytes(), "f");
		} else if (Fill.SolidFill.class.isInstance(fill)) {
			Color3 color = ((Fill.SolidFill) fill).getFillColor();
			if (Color3.RgbColor.class.isInstance(color)) {
				int rgb = ((Color3.RgbColor) color).getValue() & 0xFFFFFF;
				writer.writeAttribute("fillcolor".getBytes(), String.format("#%06x", rgb));
			}
		}
	}

	@Override
	public final void writeElements() throws IOException {
		// the fill is given by the attributes alone
	}
}
