/*
 * Draws the text of a chart text box, laying it out lazily and caching the result until the box is
 * refreshed or reparented. Its two property lookups chain to fallback lookups. For group shapes
 * the kind of bounds picks which styled property set is the fallback, and setParent rewires both
 * to the parent box's lookups. draw positions the layout inside the clip rectangle and mirrors it
 * for horizontally flipped shapes.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

public class ChartTextBox extends PathRenderer<TextBoxShape> {

	private IntPropertyReader textProperties;
	private NumberingLevelLookup shapeProperties;
	private boolean needsLayout;
	BlockSequence layout = null;
	
	public ChartTextBox(ScalableUnitConverter converter, StyledBase styled, TextBoxShape shape, ChartOptions options) {
		super(converter, styled, shape, options);
		
		textProperties = new IntPropertyReader(shape.getParagraphProps());
		shapeProperties = new NumberingLevelLookup(shape.getSpanProps());
		
		if(shape.isGroup()){
			if(shape.getBounds().getNumberFormat() == Kind.Title){
				shapeProperties.parent = new NumberingLevelLookup(styled.getStyleProps());
			}
			else if(shape.getBounds().getNumberFormat() == Kind.Body){
				shapeProperties.parent = new NumberingLevelLookup(styled.getTextProps());
			}
			else{
				shapeProperties.parent = new NumberingLevelLookup(styled.getParaProps());
			}
		}
		
		needsLayout = true;
	}

	@Override
	public final void setParent(ShapeView<?> parent) {
		super.setParent(parent);
		// Any parent that is not a ChartTextBox is rejected before the cast.
		Preconditions.checkArgument(ChartTextBox.class.isInstance(parent));
		ChartTextBox other = (ChartTextBox) parent;
		textProperties.parent = IntPropertyReader.DEFAULT;
		textProperties.parent = other.textProperties;
		shapeProperties.parent = other.shapeProperties;
		needsLayout = true;
	}

	@Override
	public final void refresh() {
		super.refresh();
		needsLayout = true;
	}
		

	
	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		
		// The layout is reused across draws; refresh and setParent set the flag to rebuild it.
		if (needsLayout) {
			needsLayout = false;
			layout = new BlockSequence();

			final ScalableUnitConverter converter = getContext();

			BlockLayout l = new BlockLayout(getContext(), shape);
			BooleanValue wrap = (BooleanValue) textProperties.lookup(1906);
			// When the 1906 value is true, the width is the clip width minus two insets converted
			// from EMU, e.g. 400 − 10 − 10 = 380 pixels.
			if (wrap.getValue()) {
				// available width is limited
				l.availableWidth = (int) (getClipRect().getWidth()
						- converter.emuToPixels(textProperties.getFirstInt())
						- converter.emuToPixels(textProperties.getThirdInt()));
				l.layoutParagraphs(layout, frame.getColorMap(), shapeProperties);
			} else {
				// available width is not limited.
				l.availableWidth = Integer.MAX_VALUE;
				l.layoutParagraphs(layout, frame.getColorMap(), shapeProperties);
			}
		}
		
		boolean flipped = binding.isFlippedH();
		int xPos = 0;
		int yPos = 0;

		Rect2 clip = getClipRect();
		// For a flipped shape x is measured from the mirrored side. A scaled width of 500 and a
		// clip spanning 50 to 350 give 150 plus the inset, which the mirror below maps back to 350
		// minus the inset.
		if (flipped) {
			float leftInset = (float) getContext().emuToPixels(textProperties.getThirdInt());
			float topInset = (float) getContext().emuToPixels(textProperties.getFirstInt());
			xPos = (int) (xPos
					+ (getScaledWidth() - (clip.getLeft() + clip.getWidth())) + leftInset);
			yPos = (int) (yPos + (clip.getTop() + topInset));
		} else {
			float leftInset = (float) getContext().emuToPixels(textProperties.getFirstInt());
			float topInset = (float) getContext().emuToPixels(textProperties.getFirstInt());
			xPos = (int) (xPos + (clip.getLeft() + (float) leftInset));
			yPos = (int) (yPos + (clip.getTop() + (float) topInset));
		}
		
		BooleanValue autofit = (BooleanValue) textProperties.lookup(1902);
		// When the 1902 value is true and the first paragraph's line spacing type is not 1, the
		// text moves up by the spacing value converted from centipoints.
		if(autofit.getValue()){
			ParagraphPropertiesGetter paraProps = new ParagraphPropertiesGetter(shapeProperties);
			paraProps.load(shape, 0);
			int rule = paraProps.getLineSpacingType();
			int value = paraProps.getLineSpacingValue();
			switch(rule){
			case 1:
				break;
			default:
				yPos -= getContext().centiPointsToPixels(value);
				break;
			}
			paraProps.load(shape, shape.getTextLength() - 1);
			paraProps.getSpaceAfterValue();
			paraProps.getSpaceAfterType();
		}
		
		TextLineRenderer renderer = new TextLineRenderer(getClipRect(),
				getContext(), layout, shape,
				frame.getColorMap(), shapeProperties);
		// The try/finally restores the canvas even if drawing throws, so the mirror scale never
		// carries over to later drawing.
		try {
			canvas.save();
			if(flipped){
				canvas.scale(-1.0f, 1.0f, (float)getScaledWidth()/2, 0.0f);
			}
			
			renderer.draw(xPos, yPos, 0, canvas);

		} finally {

			canvas.restore();

		}
	}
}
