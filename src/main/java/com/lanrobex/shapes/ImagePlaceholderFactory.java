/*
 * Builds an inline picture shape that refers to an image by index and is sized to a pixel
 * rectangle. One ShapeProperties5 builder collects the kind, preset type and name, grouping, a
 * blip fill, a rectangle geometry, an outline with no fill, and an inline-wrapped transform. The
 * built properties are wrapped in a LeafNode and returned as a ShapeBase.
 */
package com.lanrobex.shapes;

import android.graphics.Color;
import android.graphics.Rect;

public final class ImagePlaceholderFactory {

	public static final int DEFAULT_COLOR = Color.rgb(63, 185, 255);

	public static ShapeBase createPlaceholder(int imageIndex, Rect bounds) {

		ShapeProperties5.Builder shapeBuilder = new ShapeProperties5.Builder();
		shapeBuilder.propertyType = EnumProperty.of(ShapeKind.DocxShape);
		// The same preset type value is stored here and looked up in ShapeNameTable on the next
		// line, so change both together.
		shapeBuilder.shapeType = IntValue.of(75);
		shapeBuilder.shapeName = StringValue.of(ShapeNameTable.shapeName((short) 75));
		// InlineImage grouping is one of the conditions ShapeBase.isInlineImage checks. The NoFill
		// outline below also passes its pattern, gradient and translucent-fill outline tests.
		shapeBuilder.groupingType = EnumProperty.of(DiagramType.InlineImage);
		
		Fill.BlipFill blipFill = new Fill.BlipFill(IntValue.of(imageIndex), new PercentageBound(0,0,0,0), new PercentageBound(0,0,0,0), null, null);
		Fill.GroupFill groupFill = new Fill.GroupFill(blipFill, Fill.NoFill.getInstance());
		
		shapeBuilder.fill = groupFill;
		PresetGeometryProperty geometryShape = PresetGeometryProperty.createRect();
		shapeBuilder.geometry = geometryShape;

		LineProperty.Builder lineBuilder = new LineProperty.Builder();
		Fill.NoFill noFill = Fill.NoFill.getInstance();
		lineBuilder.fill = noFill;
		
		LineProperty lineProperty = lineBuilder.build();
		shapeBuilder.outline = lineProperty;

		TransformProperty.Builder transformPropertyBuilder = new TransformProperty.Builder();

		// Width and height come from the bounds' pixel size through UnitConverter.convertLength,
		// using the same unit code 2 that each WidthValue is tagged with. The result is truncated
		// to int.
		WidthValue widthValueX = new WidthValue(2,
				(int)UnitConverter.convertLength(2, bounds.width()));
		transformPropertyBuilder.width = widthValueX;
		WidthValue widthValueY = new WidthValue(2,
				(int)UnitConverter.convertLength(2, bounds.height()));
		transformPropertyBuilder.height = widthValueY;
		// Inline is set twice: ShapeBase.getWrapType reads this around type, and isInlineWrap
		// reads the shape wrap set next.
		EnumProperty<WrapType> enumProperty = new EnumProperty<WrapType>(
				WrapType.Inline);
		transformPropertyBuilder.aroundType = enumProperty;
		WrapStyle.InlineWrap inlineWrap = new WrapStyle.InlineWrap();
		transformPropertyBuilder.shapeWrap = inlineWrap;
		TransformProperty transformProperty = transformPropertyBuilder
				.build();
		shapeBuilder.transform = transformProperty;
		LeafNode leafNode = new LeafNode(shapeBuilder.build());
		return leafNode;

	}
}
