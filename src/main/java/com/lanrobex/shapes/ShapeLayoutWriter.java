/*
 * Transfers one shape's layout onto its binary drawing records. start reads the model's transform
 * and writes flips, rotation, either wrap flags or anchor bounds, group child bounds and a diagram
 * kind into the records passed to the constructor. When the model has no layout, start writes
 * nothing, and stop does nothing.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class ShapeLayoutWriter implements Startable {
	GroupShapeRecord lineFormat;
	EscherSimpleProperty paragraphFormat;
	PropertyTableRecord propertyWriter;
	EscherChildRecord propertyList;
	DocClientAnchorRecord shapeProperties;
	ChildAnchorRecord geometryWriter;
	ShapeBase shapeModel;
	int wrapType;

	public ShapeLayoutWriter(GroupShapeRecord lineFormat,
			EscherSimpleProperty paragraphFormat, PropertyTableRecord propertyWriter,
			EscherChildRecord propertyList, DocClientAnchorRecord shapeProperties,
			ChildAnchorRecord geometryWriter, ShapeBase shapeModel, int wrapType) {
		this.lineFormat = lineFormat;
		this.paragraphFormat = paragraphFormat;
		this.propertyWriter = propertyWriter;
		this.propertyList = propertyList;
		this.shapeProperties = shapeProperties;
		this.geometryWriter = geometryWriter;
		this.shapeModel = shapeModel;
		this.wrapType = wrapType;
	}

	@Override
	public final void start() throws IOException {
		final TransformProperty transform = shapeModel.getLayout();
		if (transform != null) {
			final BooleanProperty v = transform.getVerticalFlip();
			final BooleanProperty h = transform.getHorizontalFlip();
			// Flip is processed by setting flip flag to paragraph format
			final boolean vFlip = v.getValue();
			final boolean hFlip = h.getValue();
			paragraphFormat.setVerticalFlip(vFlip);
			paragraphFormat.setHorizontalFlip(hFlip);
			// Rotation is processed by setting rotation property to client
			// properties
			final Degree ro = transform.getRotation();
			// Rotation is held in 60000ths of a degree, so 5400000 gives 90.0. A flip on exactly
			// one axis reverses the turning direction, turning 90 into 270. Flipping both axes or
			// neither keeps the angle.
			double rotation = ro.getValue() / 60000.0;
			if (hFlip && !vFlip) {
				rotation = 360 - rotation;
			} else if (!hFlip && vFlip) {
				rotation = 360 - rotation;
			}
			final int rot = ShapeSerializer.toFixedPoint(rotation);
			// A zero fixed-point rotation is not written, so property 4 is left absent rather than
			// set to zero.
			if (rot != 0)
			 { propertyWriter
					.setProperty(new NumberProperty((short) 4, false, rot));
			}
			// Bounds
			final WidthValue l = transform.getOffsetX();
			final WidthValue t = transform.getOffsetY();
			final WidthValue w = transform.getWidth();
			final WidthValue h2 = transform.getHeight();
			int left = (int) l.getValue();
			int top = (int) t.getValue();
			int width = (int) w.getValue();
			int height = (int) h2.getValue();
			// A quarter-turned shape swaps its width and height around its centre, using additions
			// instead of a temporary. For example, left 100, top 50, width 200 and height 100 give
			// centre (200, 100), width 100, height 200, left 150 and top 0.
			if (shapeModel.isRotatedQuarter()) {
				final int midX = left + width / 2;
				final int midY = top + height / 2;
				width += height;
				height = width - height;
				width -= height;
				left = midX - width / 2;
				top = midY - height / 2;
			}
			// With an outline, the wrap type goes to the client anchor and the computed bounds are
			// not used. Without one, the bounds fill the anchor rectangle.
			if (shapeModel.hasOutline()) {
				shapeProperties.setValue(wrapType);
				if (WrapType.Inline == shapeModel.getWrapType()) {
					// The flags are ORed into any existing value of the property, so bits already
					// set are kept. The same applies to the branch below.
					int flags = 0x10001;
					final NumberProperty propertyTypeOther = (NumberProperty) propertyList
							.getProperty(0x53f);
					if (propertyTypeOther != null) {
						flags = (0x10001 | propertyTypeOther.getValue());
					}
					propertyList.setProperty(new NumberProperty((short) 0x53f, false, flags));
				} else if (WrapType.LineInTextBelow == shapeModel.getWrapType()) {
					int flags = 0x200020;
					final NumberProperty propertyTypeOther = (NumberProperty) propertyWriter
							.getProperty(0x3bf);
					if (propertyTypeOther != null) {
						flags = (0x200020 | propertyTypeOther.getValue());
					}
					propertyWriter.setProperty(new NumberProperty((short) 0x3bf, false, flags));
				}
			} else {
				// The anchor stores edges, so right and bottom are the offsets plus the extents.
				geometryWriter.setLeft(left);
				geometryWriter.setTop(top);
				geometryWriter.setRight(left + width);
				geometryWriter.setBottom(top + height);
			}
			// For a group, the child coordinate space is written to lineFormat as a rectangle,
			// with the child extents added to the child offsets to give right and bottom.
			if (shapeModel.isGroup()) {
				final WidthValue childLeft = transform.getChildOffsetX();
				final WidthValue childTop = transform.getChildOffsetY();
				final WidthValue childWidth = transform.getChildWidth();
				final WidthValue childHeight = transform.getChildHeight();
				final int childLeftValue = (int) childLeft.getValue();
				final int childTopValue = (int) childTop.getValue();
				final int childRightValue = (int) childWidth.getValue();
				final int childBottomValue = (int) childHeight.getValue();
				lineFormat.setLeft(childLeftValue);
				lineFormat.setTop(childTopValue);
				lineFormat.setRight(childLeftValue + childRightValue);
				lineFormat.setBottom(childTopValue + childBottomValue);
			}
			// Only shapes whose content has a grouping type get property 1280. The six listed
			// types keep their own code, and any other maps to Nil.
			if (shapeModel.getContent() != null
					&& shapeModel.getContent().getGroupingType() != null) {
				// For diagram
				final DiagramType diagramType = shapeModel.getContent()
						.getGroupingType().getValue();
				final int diagramTypeValue;
				switch (diagramType) {
				case Canvas:
					diagramTypeValue = DiagramType.Canvas.getCode();
					break;
				case Radial:
					diagramTypeValue = DiagramType.Radial.getCode();
					break;
				case Cycle:
					diagramTypeValue = DiagramType.Cycle.getCode();
					break;
				case Stacked:
					diagramTypeValue = DiagramType.Stacked.getCode();
					break;
				case Venn:
					diagramTypeValue = DiagramType.Venn.getCode();
					break;
				case Bullseye:
					diagramTypeValue = DiagramType.Bullseye.getCode();
					break;
				default:
					diagramTypeValue = DiagramType.Nil.getCode();
					break;
				}
				propertyList.setProperty(new NumberProperty((short) 1280, false, diagramTypeValue));
			}
		}
	}

	@Override
	public final void stop() throws IOException {
		// Do Nothing
	}

}
