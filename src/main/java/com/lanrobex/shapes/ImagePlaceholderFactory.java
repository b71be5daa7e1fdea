package com.lanrobex.shapes;

import android.graphics.Color;
import android.graphics.Rect;

public final class ImagePlaceholderFactory {

	public static final int DEFAULT_COLOR = Color.rgb(63, 185, 255);

	public static ShapeBase createPlaceholder(int imageIndex, Rect bounds) {

		ShapeProperties5.Builder shapeBuilder = new ShapeProperties5.Builder();
		// tempBuilder always refers to shapeBuilder, so every assignment lands on the same
		// builder.
		ShapeProperties5.Builder tempBuilder = shapeBuilder;
		tempBuilder.propertyType = EnumProperty.of(ShapeKind.DocxShape);
		tempBuilder = shapeBuilder;
		tempBuilder.shapeType = IntValue.of(75);
		tempBuilder = shapeBuilder;
		tempBuilder.shapeName = StringValue.of(ShapeNameTable.shapeName((short) 75));
		tempBuilder = shapeBuilder;
		tempBuilder.groupingType = EnumProperty.of(DiagramType.InlineImage);
		
		// The image is referenced only by imageIndex, and the group fill pairs it with NoFill.
		Fill.BlipFill blipFill = new Fill.BlipFill(IntValue.of(imageIndex), new PercentageBound(0,0,0,0), new PercentageBound(0,0,0,0), null, null);
		Fill.GroupFill groupFill = new Fill.GroupFill(blipFill, Fill.NoFill.getInstance());
		
		tempBuilder = shapeBuilder;
		tempBuilder.fill = groupFill;
		PresetGeometryProperty geometryShape = PresetGeometryProperty.createRect();
		tempBuilder = shapeBuilder;
		tempBuilder.geometry = geometryShape;

		// NoFill is none of the pattern, gradient or solid outline fills that would make
		// isInlineImage return false.
		LineProperty.Builder lineBuilder = new LineProperty.Builder();
		Fill.NoFill noFill = Fill.NoFill.getInstance();
		LineProperty.Builder tempLineBuilder = lineBuilder;
		tempLineBuilder.fill = noFill;
		
		LineProperty lineProperty = tempLineBuilder.build();
		tempBuilder = shapeBuilder;
		tempBuilder.outline = lineProperty;

		TransformProperty.Builder transformPropertyBuilder = new TransformProperty.Builder();
		TransformProperty.Builder tempTransformPropertyBuilder = transformPropertyBuilder;

		WidthValue widthValueX = new WidthValue(2,
				(int)UnitConverter.convertLength(2, bounds.width()));
		tempTransformPropertyBuilder.width = widthValueX;
		WidthValue widthValueY = new WidthValue(2,
				(int)UnitConverter.convertLength(2, bounds.height()));
		tempTransformPropertyBuilder.height = widthValueY;
		// aroundType and shapeWrap are both set to inline, so getWrapType and isInlineWrap agree
		// for this shape.
		EnumProperty<WrapType> enumProperty = new EnumProperty<WrapType>(
				WrapType.Inline);
		tempTransformPropertyBuilder.aroundType = enumProperty;
		WrapStyle.InlineWrap inlineWrap = new WrapStyle.InlineWrap();
		tempTransformPropertyBuilder.shapeWrap = inlineWrap;
		TransformProperty transformProperty = tempTransformPropertyBuilder
				.build();
		tempBuilder = shapeBuilder;
		tempBuilder.transform = transformProperty;
		LeafNode leafNode = new LeafNode(tempBuilder.build());
		return leafNode;

	}
}
