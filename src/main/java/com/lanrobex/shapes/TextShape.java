/*
 * Draws a text box shape: PathRenderer draws the outline, then a TableBlock lays out the text
 * inside the clip rectangle, inset by values from the paragraph property reader.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

public class TextShape extends PathRenderer<TextBoxShape> {

    private PathGeometry bounds2;
    private IntPropertyReader reader;

	public TextShape(ScalableUnitConverter unitConverter, StyledBase parent,
			TextBoxShape shape, ChartOptions chartOptions) {
		super(unitConverter, parent, shape, chartOptions);
        bounds2 = shape.getTextMeasure();

        reader = new IntPropertyReader(shape.getParagraphProps());
	}

    @Override
    public final void setParent(ShapeView<?> parent) {
        super.setParent(parent);
        // The parent must itself be a TextShape; its reader becomes this reader's parent so
        // property lookups can fall back to it.
        Preconditions.checkArgument(TextShape.class.isInstance(parent),
                "Class : %s", new Object[]{parent.getClass().getName()});
        TextShape other = (TextShape) parent;
        reader.parent = IntPropertyReader.DEFAULT;
        reader.parent = other.reader;
    }

    @Override
    public final void refresh() {
	    super.refresh();
	}

	@Override
	public final void draw(Canvas canvas) {
        super.draw(canvas);

        TableBlock textBlock = new TableBlock(bounds2, getContext(), frame.getColorMap(), 0, LimitMode.Normal);
        Rect2 lastGoodClip = getClipRect();

        // The text height is the clip height less the offset from getSecondInt and less the value
        // of property 1910. For example, 500 − 20 − 30 gives 450 pixels.
        float y = lastGoodClip.getHeight() - getContext().legacyEmuToPixels(reader.getSecondInt());
        IntProperty prop = (IntProperty)reader.lookup(1910);
        // The property must be in unit 2 before its value is converted to pixels.
        Preconditions.checkState(prop.getUnit() == 2);
        y -= getContext().legacyEmuToPixels(prop.getValue());
        textBlock.setTotalHeight(y);

        // The text origin is the clip corner shifted by the first and second offsets from the
        // reader.
        textBlock.draw(
                lastGoodClip.getX() + getContext().legacyEmuToPixels(reader.getFirstInt())
                , lastGoodClip.getY() + getContext().legacyEmuToPixels(reader.getSecondInt())
                , canvas);
    }
}
