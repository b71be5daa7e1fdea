/*
 * Turns one inline picture shape, read from a binary source, into a leaf node that carries shape
 * properties. The constructor loads the ShapeData for the given index once, and every later step
 * reads that shared drawing field. convert takes the id, type and name from the drawing group's
 * shape record and reads locks from its property set. It hands transform and outline to two inner
 * writers and fill to FillBuilder, and always uses rectangle geometry. convert returns null when
 * the drawing group or its shape record is missing.
 */
package com.lanrobex.shapes;

import java.io.IOException;

final public class InlineShapeConverter
		implements ContentWriter {
	/**
	 * The raw source is kept after construction because convert passes it on to FillBuilder.
	 */
	BinaryInput context;
	/**
	 * Receives the shape id through useShapeId and supplies the resources that FillBuilder needs.
	 */
	DocImporter output;
	ShapeData drawing;

	/**
	 * The ShapeData is built here so that any IOException shows up at construction, since convert
	 * declares no checked exception.
	 */
	public InlineShapeConverter(BinaryInput source, int shapeIndex,
								DocImporter output) throws IOException {

		context = source;
		this.output = output;
		drawing = new ShapeData(source, shapeIndex, output);
	}

	@Override
	public final ShapeBase convert() {
		ShapeProperties5 props;
		final String shapeName;
		final short shapeType;
		// Both the drawing group and its shape record must be present; otherwise convert falls
		// through and returns null with no properties built.
		if (drawing != null && drawing.drawingGroup != null) {
			final OfficeArtContainer dg = drawing.drawingGroup;
			final EscherSimpleProperty shape = dg.getShapeRecord();
			if (shape != null) {
				final ShapeProperties5.Builder shapeBuilder = new ShapeProperties5.Builder();
				shapeBuilder.propertyType = EnumProperty.of(ShapeKind.DocShape);
				final int shapeId = shape.getShapeId();
				// The id is reported to output before the properties are assembled, and it is also
				// stored below as its decimal string, so id 1025 becomes "1025".
				output.useShapeId(shapeId);
				shapeType = shape.getShapeType();
				shapeName = shape.getName();
				shapeBuilder.shapeId = new StringValue(String.valueOf(shapeId));
				shapeBuilder.shapeType = IntValue.of(shapeType);
				shapeBuilder.shapeName = new StringValue(shapeName);
				shapeBuilder.groupingType = EnumProperty.of(DiagramType.InlineImage);

				final PropertyTableRecord ps = dg.getPropertySet();
				// Locks, transform, fill and outline are each set only when non-null, so a null
				// result keeps whatever the builder already holds.
				final ShapeLockReader w = new ShapeLockReader(ps);
				final LockProperty locks = w.getLocks();

				if (locks != null) {
					shapeBuilder.protection = locks;
				}

				// The transform writer reads drawing.drawingGroup without a null check, which
				// holds here because the guard above has already passed.
				final TransformProperty transform = new InlineShapeConverter.InlineTransformWriter().build();
				if (transform != null) {
					shapeBuilder.transform = transform;
				}

				// The true flag and the shape records go straight to FillBuilder, so the fill is
				// decided there and not in this class.
				final Fill fill = new FillBuilder(drawing.drawingGroup, true, drawing.shapeRecords, context, output.getResources())
						.createFill();
				if (fill != null) {
					shapeBuilder.fill = fill;
				}

				final LineProperty line = new InlineShapeConverter.InlineLineWriter().build();
				if (line != null) {
					shapeBuilder.outline = line;
				}

				shapeBuilder.geometry = PresetGeometryProperty.createRect();
				props = shapeBuilder.build();
				return new LeafNode(props);
			}
		}
		return null;
	}

	/**
	 * Builds the outline from the picture header's border, reading the same drawing as the
	 * enclosing converter.
	 */
	private class InlineLineWriter {
		public final LineProperty build() {
			final LineProperty.Builder lineFmt = new LineProperty.Builder();
			if (drawing != null && drawing.header != null) {
				LineBorder border = null;
				final PictureHeader header = drawing.header;
				// Only one border is used, the first non-null one in the order top, left, bottom,
				// right.
				if (header.borderTop != null) {
					border = header.borderTop;
				} else if (header.borderLeft != null) {
					border = header.borderLeft;
				} else if (header.borderBottom != null) {
					border = header.borderBottom;
				} else if (header.borderRight != null) {
					border = header.borderRight;
				}

				if (border != null) {
					final short singleBorderType = border.type;
					LineStyle2 ori = LineStyle2.None;
					// Matches the raw border code against each LineStyle2 constant, and an unknown
					// code stays None.
					for (int i = 0; i != LineStyle2.values().length; ++i) {
						LineStyle2 isv = LineStyle2.values()[i];
						if (isv.getCode() == singleBorderType) {
							ori = isv;
							break;
						}
					}
					lineFmt.borderStyle = EnumProperty.of(ori);

					// A None code gives no line fill, and it also skips the width and colour set
					// further down.
					if (LineStyle2.None.getCode() == singleBorderType) {
						lineFmt.fill = Fill.NoFill.getInstance();
					} else {
						// The range test depends on the codes of Single through Inset being
						// contiguous and ordered. Codes outside the range get no compound or dash
						// type, but they still get a colour and width.
						if (LineStyle2.Single.getCode() <= singleBorderType
								&& singleBorderType <= LineStyle2.Inset.getCode()) {
							CompoundLineType compoundType = null;
							if (LineStyle2.Single.getCode() == singleBorderType) {
								compoundType = CompoundLineType.SINGLE_LINE;
							} else if (LineStyle2.Double.getCode() == singleBorderType) {
								compoundType = CompoundLineType.DOUBLE_LINES;
							} else if (LineStyle2.ThinSingle.getCode() == singleBorderType
									|| LineStyle2.Dotted.getCode() == singleBorderType
									|| LineStyle2.Dashed.getCode() == singleBorderType
									|| LineStyle2.DotDash.getCode() == singleBorderType
									|| LineStyle2.DotDotDash.getCode() == singleBorderType) {
								compoundType = CompoundLineType.SINGLE_LINE;
							} else if (LineStyle2.Triple.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THIN_THICK_THIN_LINES;
							} else if (LineStyle2.ThinThickSmallGap.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THIN_THICK_LINES;
							} else if (LineStyle2.ThickThinSmallGap.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THICK_THIN_LINES;
							} else if (LineStyle2.ThinThickThinSmallGap.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THIN_THICK_THIN_LINES;
							} else if (LineStyle2.ThinThickMediumGap.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THIN_THICK_LINES;
							} else if (LineStyle2.ThickThinMediumGap.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THICK_THIN_LINES;
							} else if (LineStyle2.ThinThickThinMediumGap.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THIN_THICK_THIN_LINES;
							} else if (LineStyle2.ThinThickLargeGap.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THIN_THICK_LINES;
							} else if (LineStyle2.ThickThinLargeGap.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THICK_THIN_LINES;
							} else if (LineStyle2.ThinThickThinLargeGap.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THIN_THICK_THIN_LINES;
							} else if (LineStyle2.Wave.getCode() == singleBorderType) {
								compoundType = CompoundLineType.SINGLE_LINE;
							} else if (LineStyle2.DoubleWave.getCode() == singleBorderType) {
								compoundType = CompoundLineType.DOUBLE_LINES;
							} else if (LineStyle2.DashSmallGap.getCode() == singleBorderType
									|| LineStyle2.DashDotStroked.getCode() == singleBorderType) {
								compoundType = CompoundLineType.SINGLE_LINE;
							} else if (LineStyle2.ThreeDEmboss.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THIN_THICK_LINES;
							} else if (LineStyle2.ThreeDEngrave.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THICK_THIN_LINES;
							} else if (LineStyle2.Outset.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THIN_THICK_LINES;
							} else if (LineStyle2.Inset.getCode() == singleBorderType) {
								compoundType = CompoundLineType.THICK_THIN_LINES;
							} else {
								// A code that falls inside the range but matches no branch is
								// drawn as a single line.
								compoundType = CompoundLineType.SINGLE_LINE;
							}
							lineFmt.compoundType = EnumProperty.of(compoundType);

							// Every code not named with a specific dash pattern gets DOT,
							// including the final else.
							LineDashProperty dashType = null;
							if (LineStyle2.Single.getCode() == singleBorderType
									|| LineStyle2.Double.getCode() == singleBorderType
									|| LineStyle2.ThinSingle.getCode() == singleBorderType) {
								dashType = LineDashProperty.DOT;
							} else if (LineStyle2.Dotted.getCode() == singleBorderType) {
								dashType = LineDashProperty.DOT_1_1;
							} else if (LineStyle2.Dashed.getCode() == singleBorderType) {
								dashType = LineDashProperty.DASH_4_3;
							} else if (LineStyle2.DotDash.getCode() == singleBorderType) {
								dashType = LineDashProperty.DASH_4_3_1_3;
							} else if (LineStyle2.DotDotDash.getCode() == singleBorderType) {
								dashType = LineDashProperty.DASH_3_1_1_1_1_1;
							} else if (LineStyle2.Triple.getCode() == singleBorderType
									|| LineStyle2.ThinThickSmallGap.getCode() == singleBorderType
									|| LineStyle2.ThickThinSmallGap.getCode() == singleBorderType
									|| LineStyle2.ThinThickThinSmallGap.getCode() == singleBorderType
									|| LineStyle2.ThinThickMediumGap.getCode() == singleBorderType
									|| LineStyle2.ThickThinMediumGap.getCode() == singleBorderType
									|| LineStyle2.ThinThickThinMediumGap.getCode() == singleBorderType
									|| LineStyle2.ThinThickLargeGap.getCode() == singleBorderType
									|| LineStyle2.ThickThinLargeGap.getCode() == singleBorderType
									|| LineStyle2.ThinThickThinLargeGap.getCode() == singleBorderType
									|| LineStyle2.Wave.getCode() == singleBorderType
									|| LineStyle2.DoubleWave.getCode() == singleBorderType) {
								dashType = LineDashProperty.DOT;
							} else if (LineStyle2.DashSmallGap.getCode() == singleBorderType) {
								dashType = LineDashProperty.DASH_3_1;
							} else if (LineStyle2.DashDotStroked.getCode() == singleBorderType
									|| LineStyle2.ThreeDEmboss.getCode() == singleBorderType
									|| LineStyle2.ThreeDEngrave.getCode() == singleBorderType
									|| LineStyle2.Outset.getCode() == singleBorderType
									|| LineStyle2.Inset.getCode() == singleBorderType) {
								dashType = LineDashProperty.DOT;
							} else {
								dashType = LineDashProperty.DOT;
							}
							lineFmt.dash = dashType;
						} else if (LineStyle2.Apples.getCode() <= singleBorderType
								&& singleBorderType <= LineStyle2.ZigZagStitch.getCode()) {
							// art borders get neither a compound nor a dash type
						}

						// Opaque black is used when the child record is missing or holds none of
						// the four colour properties.
						Color3 lineColor = Color3.OPAQUE_BLACK;
						Integer lineColorQt = null;

						if (drawing.drawingGroup != null
								&& drawing.drawingGroup.getChildRecord() != null) {
							final EscherChildRecord body = drawing.drawingGroup.getChildRecord();
							final NumberProperty lc1 = (NumberProperty) body
									.getProperty(923);
							final NumberProperty lc2 = (NumberProperty) body
									.getProperty(924);
							final NumberProperty lc3 = (NumberProperty) body
									.getProperty(925);
							final NumberProperty lc4 = (NumberProperty) body
									.getProperty(926);
							// Takes the first of properties 923 to 926 that is present, checked in
							// that order, and ignores the rest.
							if (lc1 != null) {
								lineColorQt = lc1.getValue();
							} else if (lc2 != null) {
								lineColorQt = lc2.getValue();
							} else if (lc3 != null) {
								lineColorQt = lc3.getValue();
							} else if (lc4 != null) {
								lineColorQt = lc4.getValue();
							}

							if (lineColorQt != null) {
								final ColorEntry c = ShapeSerializer.toOpaqueColor(lineColorQt);
								lineColor = Color3.fromHex(c.value);
							}
						}
						lineFmt.fill = new Fill.SolidFill(lineColor);

						// border width is given in eighths of a point
						final long sw = Math.round(border.width * 127.0
								* 100.0 / 8.0);
						// The rounded product is width × 12700 / 8, so a border width of 4 gives
						// 6350.
						lineFmt.width = WidthValue.of(3, sw);
					}
				} else {
					// When the header is present but all four borders are null, the outline is
					// explicitly set to no fill.
					lineFmt.fill = Fill.NoFill.getInstance();
				}
			}
			// If the header is null, nothing was set, and the builder's own result is returned
			// unchanged.
			final LineProperty lfl = lineFmt.build();
			if (lfl != null) {
				return lfl;
			}
			return null;
		}
	}

	/**
	 * Computes rotation, flips, size and offset for an inline placement. It assumes drawing and
	 * its drawing group are non-null, which convert has already checked.
	 */
	private class InlineTransformWriter {
		public final TransformProperty build() {
			final TransformProperty.Builder xfrm = new TransformProperty.Builder();
			final PropertyTableRecord ps = drawing.drawingGroup.getPropertySet();
			double theta = 0.0;
			if (ps != null) {
				// The value from getScaleRatio is used as the rotation angle in degrees from here
				// on, and it is 0 when there is no property set.
				theta = ShapeSerializer.getScaleRatio(ps);
			}
			final EscherSimpleProperty shape = drawing.drawingGroup.getShapeRecord();
			boolean flipH = false;
			boolean flipV = false;
			if (shape != null) {
				flipH = shape.isFlipHorizontal();
				flipV = shape.isFlipVertical();
			}

			// A single flip mirrors the angle, so 30 becomes 330, while two flips or none leave it
			// as it is.
			if (flipH && !flipV) {
				theta = 360.0 - theta;
			} else if (!flipH && flipV) {
				theta = 360.0 - theta;
			}

			long left = 0L;
			long top = 0L;
			long abX = 0L;
			long abY = 0L;
			if (drawing != null && drawing.header != null) {
				final PictureHeader header = drawing.header;
				// The goal size is scaled by factors in thousandths, so a goal width of 1440 with
				// scaleX 500 gives 720.
				final int abRcX = header.goalWidth;
				final int abXFp = header.goalHeight;
				final int abXWMultiplier = header.scaleX;
				final int abXHMultiplier = header.scaleY;
				// scale factors are given in thousandths
				abX = Math.round((double) abRcX * abXWMultiplier / 1000.0);
				abY = Math.round((double) abXFp * abXHMultiplier / 1000.0);
			}

			// Turned by about a quarter: width and height swap around the same centre.
			if ((45.0 < theta && theta < 135.0)
					|| (225.0 < theta && theta < 315.0)
					|| (flipH && flipV && (theta == 45.0 || theta == 225.0))
					|| (!flipH && !flipV && (theta == 45.0 || theta == 225.0))
					|| (flipH && !flipV && (theta == 135.0 || theta == 315.0))
					|| (!flipH && flipV && (theta == 135.0 || theta == 315.0))) {
				// Boundary angles depend on the flips. 45 and 225 swap when both flips match, and
				// 135 and 315 swap when exactly one flip is set.
				final long CHorx = 0;
				final long CHory = 0;
				final long CHaw = abX;
				final long CHah = abY;
				// These reduce to AWmH = abX and AWmW = abY, which swaps width and height.
				final long AWmH = CHaw + CHah - CHah;
				final long AWmW = CHaw + CHah - CHaw;
				// Each offset is half the old extent minus half the new one, using integer
				// division. For abX 200 and abY 100, the result is width 100, height 200, left 50
				// and top −50.
				final long AWOffX = (CHorx + CHaw / 2) - (AWmW / 2);
				final long AWOffY = (CHory + CHah / 2) - (AWmH / 2);
				abX = AWmW;
				abY = AWmH;
				left = AWOffX;
				top = AWOffY;
			}

			// The angle is stored in 60000ths, so 90 degrees becomes 5400000.
			xfrm.rotation = Degree.of((int) Math.round(theta * 60000.0));
			xfrm.horizontalFlip = BooleanProperty.valueOf(flipH);
			xfrm.verticalFlip = BooleanProperty.valueOf(flipV);
			// The offsets stay 0 unless the quarter-turn swap above moved the box.
			xfrm.offsetX = WidthValue.of(2, left);
			xfrm.offsetY = WidthValue.of(2, top);
			xfrm.width = WidthValue.of(2, abX);
			xfrm.height = WidthValue.of(2, abY);
			// The wrap is always inline, whatever the rotation or size.
			xfrm.aroundType = EnumProperty.of(WrapType.Inline);
			xfrm.shapeWrap = new WrapStyle.InlineWrap();
			final TransformProperty out = xfrm.build();
			if (out != null) {
				return out;
			}
			return null;
		}
	}
}
