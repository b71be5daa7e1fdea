/*
 * Turns a shape's layout into Office-style drawing markup: stop() builds a CSS-like style
 * attribute and, for group shapes, coordinate-size and origin attributes, while start() emits a
 * w10 wrap element describing how text flows around the shape. Both read the same
 * TransformProperty from the ShapeBase passed to the constructor and write through the shared
 * XmlWriter. start() switches that writer's namespace to w10 and restores the namespace supplied
 * at construction. Every enum-driven switch goes through a lazily built static table that maps
 * enum ordinals to small case numbers, so a constant missing from a table falls to a default
 * branch or to no case at all.
 */
package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Implements Startable as a start/stop pair bound to one shape; its fields are set only in the
 * constructor.
 */
public final class ShapeStyleWriter implements Startable {

	/**
	 * When true, lengths are written as the stored integers with no unit and positioning is always
	 * absolute; when false, lengths are divided by 20 and suffixed with pt.
	 */
	boolean rawValues;
	ShapeBase context;
	XmlWriter writer;
	/**
	 * Namespace the writer is switched back to after start() has written its w10 elements.
	 */
	XmlNamespace namespace;

	/**
	 * Only stores references; nothing is written until start() or stop() is called.
	 */
	public ShapeStyleWriter(ShapeBase shape, boolean rawValues,
			XmlWriter mainWriter, XmlNamespace shapeNameSpace) {
		this.context = shape;
		this.rawValues = rawValues;
		this.writer = mainWriter;
		this.namespace = shapeNameSpace;
	}

	/**
	 * Builds the style attribute in a fixed order: position and wrap declarations first, then
	 * width, height, rotation and flip. It then writes the attribute and, for group shapes, the
	 * coordsize and coordorigin attributes. Nothing at all is written when the shape has no
	 * layout. Each declaration is appended with a trailing ';' so that the last one can be cut off
	 * before writing.
	 */
	@Override
	public final void stop() throws IOException {
		if (context.getLayout() != null) {
			TransformProperty layout = context.getLayout();
			// Offsets, width and height are left out when the style id is 20; rotation and flip
			// still apply.
			short styleId = context.getStyleId();
			// Local copy of the field; every unit decision below reads this value.
			boolean rawValues = this.rawValues;

			StringBuffer buffer = new StringBuffer();

			// sizes are stored in twentieths of a point
			String offsetXValue = null;
			WidthValue offsetX;
			// Only offsets whose type is 2 are used. Example: a stored 1440 gives 1440 / 20.0f =
			// 72.0, written as "72.0pt" in point mode, while raw mode writes "1440".
			if (layout.getOffsetX() != null
					&& styleId != 20
					&& (offsetX = layout.getOffsetX()).getType() == 2) {
				offsetXValue = rawValues ? String
						.valueOf(offsetX.getValue()) : String
						.valueOf(offsetX.getValue() / 20.0f) + "pt";
			}

			String offsetYValue = null;
			WidthValue offsetYWidth;
			if (layout.getOffsetY() != null
					&& styleId != 20
					&& (offsetYWidth = layout.getOffsetY()).getType() == 2) {
				offsetYValue = rawValues ? String
						.valueOf(offsetYWidth.getValue()) : String
						.valueOf(offsetYWidth.getValue() / 20.0f) + "pt";
			}
			// In point mode the wrap type picks the positioning model. With no around type, or the
			// inline case, the shape stays in the text flow, anchored to char and line with
			// left/top offsets. The floating cases use position:absolute with left:0 and carry the
			// offsets as margins.
			if (!rawValues) {
				if (layout.getAroundType() == null) {
					buffer.append("mso-position-horizontal-relative:char;mso-position-vertical-relative:line;");
					// Zero offsets are omitted; "0.0pt" is exactly what the point conversion
					// produces for a stored 0.
					if (offsetXValue != null && !offsetXValue.equals("0.0pt")) {
						buffer.append("left:" + offsetXValue + ";");
					}
					if (offsetYValue != null && !offsetYValue.equals("0.0pt")) {
						buffer.append("top:" + offsetYValue + ";");
					}
				} else {
					// In each case below the wrap style is cast to the subclass matching that
					// case's wrap type, so a non-null wrap style has to agree with the shape's
					// around type.
					WrapStyle wrapStyle = layout.getShapeWrap();
					// The case number comes from wrapTypeIndex(), not from the ordinal itself: 1
					// Inline, 2 Square, 3 Tight, 4 Through, 5 TopAndBottom, 6 LineInTextBelow, 7
					// FloatOverText. UnKnown (8) and any unmapped constant (0) fall to default.
					switch (wrapTypeIndex()[((WrapType) layout
							.getAroundType().getValue()).ordinal()]) {
					case 1:
						buffer.append("mso-position-horizontal-relative:char;mso-position-vertical-relative:line;");
						if (offsetXValue != null
								&& !offsetXValue.equals("0.0pt")) {
							buffer.append("left:" + offsetXValue + ";");
						}
						if (offsetYValue != null
								&& !offsetYValue.equals("0.0pt")) {
							buffer.append("top:" + offsetYValue + ";");
						}
						break;
					// Square wrap writes all four wrap distances. Tight and Through below write
					// only left and right, and TopAndBottom writes only top and bottom.
					case 2:
						String leftValue = "0";
						buffer.append("position:absolute;");
						// Horizontal placement is pinned to 0 here; the real X offset is written
						// as margin-left after the wrap block.
						buffer.append("left:" + leftValue + ";");

						if (wrapStyle != null) {
							WrapStyle.SquareWrap squareStyle = (WrapStyle.SquareWrap) wrapStyle;
							if (squareStyle.getWrapDistanceTop() != null) {
								// Each distance is converted with convertTo(4), narrowed to float
								// and given a pt suffix; a result of 0.0 is not written.
								String distance = String
										.valueOf((float) squareStyle
												.getWrapDistanceTop()
												.convertTo(4)) + "pt";
								if (!distance.equals("0.0pt")) {
									buffer.append("mso-wrap-distance-top:"
											+ distance + ";");
								}
							}
							if (squareStyle.getWrapDistanceBottom() != null) {
								String distance = String
										.valueOf((float) squareStyle
												.getWrapDistanceBottom()
												.convertTo(4)) + "pt";
								if (!distance.equals("0.0pt")) {
									buffer.append("mso-wrap-distance-bottom:"
											+ distance + ";");
								}
							}
							if (squareStyle.getWrapDistanceLeft() != null) {
								String distance = String
										.valueOf((float) squareStyle
												.getWrapDistanceLeft()
												.convertTo(4)) + "pt";
								if (!distance.equals("0.0pt")) {
									buffer.append("mso-wrap-distance-left:"
											+ distance + ";");
								}
							}
							if (squareStyle.getWrapDistanceRight() != null) {
								String distance = String
										.valueOf((float) squareStyle
												.getWrapDistanceRight()
												.convertTo(4)) + "pt";
								if (!distance.equals("0.0pt")) {
									buffer.append("mso-wrap-distance-right:"
											+ distance + ";");
								}
							}

							if (squareStyle.getPositionH() != null) {
								HorizontalPositionProperty position = squareStyle
										.getPositionH();
								if (position.getAlign() != null) {
									EnumProperty<HorizontalAlignment2> type = position
											.getAlign();
									HorizontalAlignment2 align = type
											.getValue();
									// An Absolute alignment writes nothing here; any offset is
									// carried by the margin declarations further down.
									if (HorizontalAlignment2.Absolute != align) {
										buffer.append("mso-position-horizontal:"
												+ align.getValue() + ";");
									}
								}

								if (position.getRelativeFrom() != null) {
									EnumProperty<HorizontalRelativeTo> type = position
											.getRelativeFrom();
									HorizontalRelativeTo rel = type
											.getValue();
									// Column is not written; any other reference is formatted by
									// ValueConverter.formatHorizontalRelative.
									if (rel != HorizontalRelativeTo.Column) {
										buffer.append("mso-position-horizontal-relative:"
												+ ValueConverter
														.formatHorizontalRelative(rel)
												+ ";");
									}
								}
							}

							if (squareStyle.getPositionV() != null) {
								VerticalPositionProperty position = squareStyle
										.getPositionV();
								if (position.getAlign() != null) {
									EnumProperty<VerticalAlignType> type = position
											.getAlign();
									VerticalAlignType align = type
											.getValue();
									if (VerticalAlignType.Absolute != align) {
										buffer.append("mso-position-vertical:"
												+ align.getValue() + ";");
									}
								}

								if (position.getRelativeFrom() != null) {
									EnumProperty<VerticalRelativeTo> type = position
											.getRelativeFrom();
									VerticalRelativeTo rel = type.getValue();
									// Paragraph is not written; any other reference is formatted
									// by ValueConverter.formatVerticalRelative.
									if (VerticalRelativeTo.Paragraph != rel) {
										buffer.append("mso-position-vertical-relative:"
												+ ValueConverter
														.formatVerticalRelative(rel)
												+ ";");
									}
								}
							}
						}
						// The offsets become margins in every floating case, because left is fixed
						// at 0 above.
						if (offsetXValue != null
								&& !offsetXValue.equals("0.0pt")) {
							buffer.append("margin-left:" + offsetXValue
									+ ";");
						}
						if (offsetYValue != null
								&& !offsetYValue.equals("0.0pt")) {
							buffer.append("margin-top:" + offsetYValue
									+ ";");
						}
						break;
					// Tight wrap uses the same layout as square but emits only the left and right
					// wrap distances.
					case 3:
						buffer.append("position:absolute;");
						buffer.append("left:0;");

						if (wrapStyle != null) {
							WrapStyle.TightWrap squareStyle = (WrapStyle.TightWrap) wrapStyle;
							if (squareStyle.getWrapDistanceLeft() != null) {
								String distance = String
										.valueOf((float) squareStyle
												.getWrapDistanceLeft()
												.convertTo(4)) + "pt";
								if (!distance.equals("0.0pt")) {
									buffer.append("mso-wrap-distance-left:"
											+ distance + ";");
								}
							}
							if (squareStyle.getWrapDistanceRight() != null) {
								String distance = String
										.valueOf((float) squareStyle
												.getWrapDistanceRight()
												.convertTo(4)) + "pt";
								if (!distance.equals("0.0pt")) {
									buffer.append("mso-wrap-distance-right:"
											+ distance + ";");
								}
							}

							if (squareStyle.getPositionH() != null) {
								HorizontalPositionProperty position = squareStyle
										.getPositionH();
								if (position.getAlign() != null) {
									EnumProperty<HorizontalAlignment2> type = position
											.getAlign();
									HorizontalAlignment2 align = type
											.getValue();
									if (HorizontalAlignment2.Absolute != align) {
										buffer.append("mso-position-horizontal:"
												+ align.getValue() + ";");
									}
								}

								if (position.getRelativeFrom() != null) {
									EnumProperty<HorizontalRelativeTo> type = position
											.getRelativeFrom();
									HorizontalRelativeTo rel = type
											.getValue();
									if (rel != HorizontalRelativeTo.Column) {
										buffer.append("mso-position-horizontal-relative:"
												+ ValueConverter
														.formatHorizontalRelative(rel)
												+ ";");
									}
								}
							}

							if (squareStyle.getPositionV() != null) {
								VerticalPositionProperty position = squareStyle
										.getPositionV();
								if (position.getAlign() != null) {
									EnumProperty<VerticalAlignType> type = position
											.getAlign();
									VerticalAlignType align = type
											.getValue();
									if (VerticalAlignType.Absolute != align) {
										buffer.append("mso-position-vertical:"
												+ align.getValue() + ";");
									}
								}

								if (position.getRelativeFrom() != null) {
									EnumProperty<VerticalRelativeTo> type = position
											.getRelativeFrom();
									VerticalRelativeTo rel = type.getValue();
									if (VerticalRelativeTo.Paragraph != rel) {
										buffer.append("mso-position-vertical-relative:"
												+ ValueConverter
														.formatVerticalRelative(rel)
												+ ";");
									}
								}
							}
						}
						if (offsetXValue != null
								&& !offsetXValue.equals("0.0pt")) {
							buffer.append("margin-left:" + offsetXValue
									+ ";");
						}
						if (offsetYValue != null
								&& !offsetYValue.equals("0.0pt")) {
							buffer.append("margin-top:" + offsetYValue
									+ ";");
						}
						break;
					// Through wrap is handled identically to tight wrap, with its own WrapStyle
					// subclass.
					case 4:
						buffer.append("position:absolute;");
						buffer.append("left:0;");

						if (wrapStyle != null) {
							WrapStyle.ThroughWrap squareStyle = (WrapStyle.ThroughWrap) wrapStyle;
							if (squareStyle.getWrapDistanceLeft() != null) {
								String distance = String
										.valueOf((float) squareStyle
												.getWrapDistanceLeft()
												.convertTo(4)) + "pt";
								if (!distance.equals("0.0pt")) {
									buffer.append("mso-wrap-distance-left:"
											+ distance + ";");
								}
							}
							if (squareStyle.getWrapDistanceRight() != null) {
								String distance = String
										.valueOf((float) squareStyle
												.getWrapDistanceRight()
												.convertTo(4)) + "pt";
								if (!distance.equals("0.0pt")) {
									buffer.append("mso-wrap-distance-right:"
											+ distance + ";");
								}
							}

							if (squareStyle.getPositionH() != null) {
								HorizontalPositionProperty position = squareStyle
										.getPositionH();
								if (position.getAlign() != null) {
									EnumProperty<HorizontalAlignment2> type = position
											.getAlign();
									HorizontalAlignment2 align = type
											.getValue();
									if (HorizontalAlignment2.Absolute != align) {
										buffer.append("mso-position-horizontal:"
												+ align.getValue() + ";");
									}
								}

								if (position.getRelativeFrom() != null) {
									EnumProperty<HorizontalRelativeTo> type = position
											.getRelativeFrom();
									HorizontalRelativeTo rel = type
											.getValue();
									if (rel != HorizontalRelativeTo.Column) {
										buffer.append("mso-position-horizontal-relative:"
												+ ValueConverter
														.formatHorizontalRelative(rel)
												+ ";");
									}
								}
							}

							if (squareStyle.getPositionV() != null) {
								VerticalPositionProperty position = squareStyle
										.getPositionV();
								if (position.getAlign() != null) {
									EnumProperty<VerticalAlignType> type = position
											.getAlign();
									VerticalAlignType align = type
											.getValue();
									if (VerticalAlignType.Absolute != align) {
										buffer.append("mso-position-vertical:"
												+ align.getValue() + ";");
									}
								}

								if (position.getRelativeFrom() != null) {
									EnumProperty<VerticalRelativeTo> type = position
											.getRelativeFrom();
									VerticalRelativeTo rel = type.getValue();
									if (VerticalRelativeTo.Paragraph != rel) {
										buffer.append("mso-position-vertical-relative:"
												+ ValueConverter
														.formatVerticalRelative(rel)
												+ ";");
									}
								}
							}
						}
						if (offsetXValue != null
								&& !offsetXValue.equals("0.0pt")) {
							buffer.append("margin-left:" + offsetXValue
									+ ";");
						}
						if (offsetYValue != null
								&& !offsetYValue.equals("0.0pt")) {
							buffer.append("margin-top:" + offsetYValue
									+ ";");
						}
						break;
					// Top-and-bottom wrap emits only the top and bottom wrap distances, plus the
					// same position and margin declarations.
					case 5:
						buffer.append("position:absolute;");
						buffer.append("left:0;");

						if (wrapStyle != null) {
							WrapStyle.TopAndBottomWrap squareStyle = (WrapStyle.TopAndBottomWrap) wrapStyle;
							if (squareStyle.getWrapDistanceTop() != null) {
								String distance = String
										.valueOf((float) squareStyle
												.getWrapDistanceTop()
												.convertTo(4)) + "pt";
								if (!distance.equals("0.0pt")) {
									buffer.append("mso-wrap-distance-top:"
											+ distance + ";");
								}
							}
							if (squareStyle.getWrapDistanceBottom() != null) {
								String distance = String
										.valueOf((float) squareStyle
												.getWrapDistanceBottom()
												.convertTo(4)) + "pt";
								if (!distance.equals("0.0pt")) {
									buffer.append("mso-wrap-distance-bottom:"
											+ distance + ";");
								}
							}

							if (squareStyle.getPositionH() != null) {
								HorizontalPositionProperty position = squareStyle
										.getPositionH();
								if (position.getAlign() != null) {
									EnumProperty<HorizontalAlignment2> type = position
											.getAlign();
									HorizontalAlignment2 align = type
											.getValue();
									if (HorizontalAlignment2.Absolute != align) {
										buffer.append("mso-position-horizontal:"
												+ align.getValue() + ";");
									}
								}

								if (position.getRelativeFrom() != null) {
									EnumProperty<HorizontalRelativeTo> type = position
											.getRelativeFrom();
									HorizontalRelativeTo rel = type
											.getValue();
									if (rel != HorizontalRelativeTo.Column) {
										buffer.append("mso-position-horizontal-relative:"
												+ ValueConverter
														.formatHorizontalRelative(rel)
												+ ";");
									}
								}
							}

							if (squareStyle.getPositionV() != null) {
								VerticalPositionProperty position = squareStyle
										.getPositionV();
								if (position.getAlign() != null) {
									EnumProperty<VerticalAlignType> type = position
											.getAlign();
									VerticalAlignType align = type
											.getValue();
									if (VerticalAlignType.Absolute != align) {
										buffer.append("mso-position-vertical:"
												+ align.getValue() + ";");
									}
								}

								if (position.getRelativeFrom() != null) {
									EnumProperty<VerticalRelativeTo> type = position
											.getRelativeFrom();
									VerticalRelativeTo rel = type.getValue();
									if (VerticalRelativeTo.Paragraph != rel) {
										buffer.append("mso-position-vertical-relative:"
												+ ValueConverter
														.formatVerticalRelative(rel)
												+ ";");
									}
								}
							}
						}
						if (offsetXValue != null
								&& !offsetXValue.equals("0.0pt")) {
							buffer.append("margin-left:" + offsetXValue
									+ ";");
						}
						if (offsetYValue != null
								&& !offsetYValue.equals("0.0pt")) {
							buffer.append("margin-top:" + offsetYValue
									+ ";");
						}
						break;
					// LineInTextBelow adds a negative z-index and FloatOverText below adds a
					// positive one, so the shape sorts behind or in front of other content.
					// Neither case writes wrap distances.
					case 6:
						buffer.append("position:absolute;");
						buffer.append("left:0;");
						buffer.append("z-index:-251653120;");
						if (wrapStyle != null) {
							WrapStyle.LineInTextBelowWrap Style = (WrapStyle.LineInTextBelowWrap) wrapStyle;
							if (Style.getPositionH() != null) {
								HorizontalPositionProperty position = Style
										.getPositionH();
								if (position.getAlign() != null) {
									EnumProperty<HorizontalAlignment2> type = position
											.getAlign();
									HorizontalAlignment2 align = type
											.getValue();
									if (HorizontalAlignment2.Absolute != align) {
										buffer.append("mso-position-horizontal:"
												+ align.getValue() + ";");
									}
								}

								if (position.getRelativeFrom() != null) {
									EnumProperty<HorizontalRelativeTo> type = position
											.getRelativeFrom();
									HorizontalRelativeTo rel = type
											.getValue();
									if (rel != HorizontalRelativeTo.Column) {
										buffer.append("mso-position-horizontal-relative:"
												+ ValueConverter
														.formatHorizontalRelative(rel)
												+ ";");
									}
								}
							}
							if (Style.getPositionV() != null) {
								VerticalPositionProperty position = Style
										.getPositionV();
								if (position.getAlign() != null) {
									EnumProperty<VerticalAlignType> type = position
											.getAlign();
									VerticalAlignType align = type
											.getValue();
									if (VerticalAlignType.Absolute != align) {
										buffer.append("mso-position-vertical:"
												+ align.getValue() + ";");
									}
								}
								if (position.getRelativeFrom() != null) {
									EnumProperty<VerticalRelativeTo> type = position
											.getRelativeFrom();
									VerticalRelativeTo rel = type.getValue();
									if (VerticalRelativeTo.Paragraph != rel) {
										buffer.append("mso-position-vertical-relative:"
												+ ValueConverter
														.formatVerticalRelative(rel)
												+ ";");
									}
								}
							}
						}
						if (offsetXValue != null
								&& !offsetXValue.equals("0.0pt")) {
							buffer.append("margin-left:" + offsetXValue
									+ ";");
						}
						if (offsetYValue != null
								&& !offsetYValue.equals("0.0pt")) {
							buffer.append("margin-top:" + offsetYValue
									+ ";");
						}
						break;
					case 7:
						buffer.append("position:absolute;");
						buffer.append("left:0;");
						buffer.append("z-index:251664384;");
						if (wrapStyle != null) {
							WrapStyle.FloatOverTextWrap Style = (WrapStyle.FloatOverTextWrap) wrapStyle;
							if (Style.getPositionH() != null) {
								HorizontalPositionProperty position = Style
										.getPositionH();
								if (position.getAlign() != null) {
									EnumProperty<HorizontalAlignment2> type = position
											.getAlign();
									HorizontalAlignment2 align = type
											.getValue();
									if (HorizontalAlignment2.Absolute != align) {
										buffer.append("mso-position-horizontal:"
												+ align.getValue() + ";");
									}
								}

								if (position.getRelativeFrom() != null) {
									EnumProperty<HorizontalRelativeTo> type = position
											.getRelativeFrom();
									HorizontalRelativeTo rel = type
											.getValue();
									if (rel != HorizontalRelativeTo.Column) {
										buffer.append("mso-position-horizontal-relative:"
												+ ValueConverter
														.formatHorizontalRelative(rel)
												+ ";");
									}
								}
							}
							if (Style.getPositionV() != null) {
								VerticalPositionProperty position = Style
										.getPositionV();
								if (position.getAlign() != null) {
									EnumProperty<VerticalAlignType> type = position
											.getAlign();
									VerticalAlignType align = type
											.getValue();
									if (VerticalAlignType.Absolute != align) {
										buffer.append("mso-position-vertical:"
												+ align.getValue() + ";");
									}
								}
								if (position.getRelativeFrom() != null) {
									EnumProperty<VerticalRelativeTo> type = position
											.getRelativeFrom();
									VerticalRelativeTo rel = type.getValue();
									if (VerticalRelativeTo.Paragraph != rel) {
										buffer.append("mso-position-vertical-relative:"
												+ ValueConverter
														.formatVerticalRelative(rel)
												+ ";");
									}
								}
							}
						}
						if (offsetXValue != null
								&& !offsetXValue.equals("0.0pt")) {
							buffer.append("margin-left:" + offsetXValue
									+ ";");
						}
						if (offsetYValue != null
								&& !offsetYValue.equals("0.0pt")) {
							buffer.append("margin-top:" + offsetYValue
									+ ";");
						}
						break;
					// Reached for UnKnown and for any constant left unmapped in the table; it
					// behaves like the inline case.
					default:
						buffer.append("mso-position-horizontal-relative:char;mso-position-vertical-relative:line;");
						if (offsetXValue != null
								&& !offsetXValue.equals("0.0pt")) {
							buffer.append("left:" + offsetXValue + ";");
						}
						if (offsetYValue != null
								&& !offsetYValue.equals("0.0pt")) {
							buffer.append("top:" + offsetYValue + ";");
						}
						break;
					}
				}

			} else {
				// Raw mode ignores the wrap type and always positions absolutely, with unconverted
				// offsets as left and top. A stored 0 prints as "0", which does not equal "0.0pt",
				// so it is still written.
				buffer.append("position:absolute;");
				if (offsetXValue != null && !offsetXValue.equals("0.0pt")) {
					buffer.append("left:" + offsetXValue + ";");
				}
				if (offsetYValue != null && !offsetYValue.equals("0.0pt")) {
					buffer.append("top:" + offsetYValue + ";");
				}
			}

			String widthValue = null;
			WidthValue width;
			// Width and height follow the same type and style-id rules as the offsets and use the
			// same conversion.
			if (layout.getWidth() != null
					&& styleId != 20
					&& (width = layout.getWidth()).getType() == 2
					&& width.getType() == 2) {
				widthValue = rawValues ? String.valueOf(width.getValue())
						: String.valueOf(width.getValue() / 20.0f) + "pt";
			}

			String heightValue = null;
			WidthValue height;
			if (layout.getHeight() != null
					&& styleId != 20
					&& (height = layout.getHeight()).getType() == 2) {
				heightValue = rawValues ? String.valueOf(height.getValue())
						: String.valueOf(height.getValue() / 20.0f) + "pt";
			}

			String flipValue = null;
			boolean horizontalFlip = false;
			boolean verticalFlip = false;

			// Both flips give "x y", and a single flip gives "x" or "y". With neither flip,
			// flipValue stays null and no flip declaration is written.
			if (layout.getHorizontalFlip().getValue()
					&& !layout.getVerticalFlip().getValue()) {
				flipValue = "x";
				horizontalFlip = true;
				verticalFlip = false;
			} else if (!layout.getHorizontalFlip().getValue()
					&& layout.getVerticalFlip().getValue()) {
				flipValue = "y";
				horizontalFlip = false;
				verticalFlip = true;
			} else if (layout.getHorizontalFlip().getValue()
					&& layout.getVerticalFlip().getValue()) {
				flipValue = "x y";
				horizontalFlip = true;
				verticalFlip = true;
			}

			// rotation is stored in 60000ths of a degree; a single flip mirrors it
			String rotationValue = null;
			if (layout.getRotation() != null) {
				// Integer division drops fractional degrees; for example 2730000 / 60000 = 45.
				int rotation = layout.getRotation().getValue() / 60000;
				// Example: a stored 2700000 is 45 degrees, and with only a horizontal flip it
				// becomes 360 - 45 = 315. With both flips or neither, the angle is kept. With a
				// single flip, a stored 0 becomes 360 and is then written as "360".
				if (horizontalFlip && !verticalFlip) {
					rotation = 360 - rotation;
				} else if (!horizontalFlip && verticalFlip) {
					rotation = 360 - rotation;
				}
				// An angle that is not a multiple of 90 is scaled by 65536; 45 gives 2949120fd. A
				// non-zero multiple of 90, such as 90, is written as plain degrees, and 0 writes
				// no rotation at all.
				if (rotation % 90 != 0) {
					// fixed-point degrees
					rotationValue = String.valueOf(rotation * 65536) + "fd";
				} else if (rotation != 0) {
					rotationValue = String.valueOf(rotation);
				}
			}

			// Zero width or height in point mode is left out, just as zero offsets are.
			if (widthValue != null && !widthValue.equals("0.0pt")) {
				buffer.append("width:" + widthValue + ";");
			}
			if (heightValue != null && !heightValue.equals("0.0pt")) {
				buffer.append("height:" + heightValue + ";");
			}
			if (rotationValue != null && !rotationValue.equals("0fd")) {
				buffer.append("rotation:" + rotationValue + ";");
			}
			if (flipValue != null) {
				buffer.append("flip:" + flipValue + ";");
			}

			// drop the trailing ';'
			String style = buffer.toString();
			// Every branch above appends at least one declaration, so the buffer is never empty
			// and its last character is always a ';'.
			style = style.substring(0, style.length() - 1);

			if (style != null) {
				// getBytes() with no argument encodes the string in the platform default charset.
				this.writer.writeAttribute(null, XmlNames.STYLE, style.getBytes());
			}

			ShapeBase shape = context;
			// Group shapes also declare their child coordinate system. Each pair is written only
			// when both halves are present, and the values are never converted to points. Example:
			// child width 1000 and height 500 give coordsize "1000,500".
			if (shape.isGroup()) {
				if (layout.getChildWidth() != null
						&& layout.getChildHeight() != null) {
					String coordsize = String.valueOf(layout.getChildWidth().getValue())
							+ ","
							+ String.valueOf(layout.getChildHeight().getValue());
					this.writer.writeAttribute(null, XmlNames.COORD_SIZE, coordsize.getBytes());
				}

				if (layout.getChildOffsetX() != null
						&& layout.getChildOffsetY() != null) {
					String childorigin = String.valueOf(layout.getChildOffsetX().getValue())
							+ ","
							+ String.valueOf(layout.getChildOffsetY().getValue());
					this.writer.writeAttribute(null, XmlNames.COORD_ORIGIN, childorigin.getBytes());
				}
			}
		}
	}

	/**
	 * Writes a self-closing w10 wrap element only when the shape has a layout and hasOutline() is
	 * true, and only for the five wrap types mapped to a name here. LineInTextBelow, FloatOverText
	 * and UnKnown match no case, leave value null and produce no element.
	 */
	@Override
	public final void start() throws IOException {
		if (this.context.getLayout() != null && this.context.hasOutline()) {
			TransformProperty layout = this.context.getLayout();
			String value = null;
			switch (wrapTypeIndex()[((WrapType) layout.getAroundType().getValue())
					.ordinal()]) {
			case 1:
				value = "none";
				break;
			case 2:
				value = "square";
				break;
			case 3:
				value = "tight";
				break;
			case 4:
				value = "through";
				break;
			case 5:
				value = "topAndBottom";
			}

			String wrapType = value;
			if (wrapType != null) {
				// The namespace is switched before the start tag so the wrap and anchorlock tags
				// use w10. It is restored at the end so that later output goes back to the shape's
				// namespace.
				this.writer
						.setNamespace(new XmlNamespace("w10",
								"urn:schemas-microsoft-com:office:word"));
				this.writer.writeStartTag(XmlNames.WRAP);
				// All attributes must be written between writeStartTag and writeSelfClose, so this
				// ordering must be kept.
				this.writer.writeAttribute(null, XmlNames.TYPE, wrapType.getBytes());

				if (layout.getShapeWrap() != null) {
					WrapStyle wrapStyle = layout.getShapeWrap();
					WrapSide side = wrapStyle.getTextWrappingSide();
					// WrapSide.Nil produces no side attribute; any other side writes its XML
					// value.
					if (WrapSide.Nil != side) {
						String sideType = side.getXmlValue();
						this.writer.writeAttribute(null, XmlNames.WRAP_SIDE, sideType.getBytes());
					}
					HorizontalPositionProperty hpos;
					if ((hpos = wrapStyle.getPositionH()) != null
							&& hpos.getRelativeFrom() != null) {
						HorizontalRelativeTo hValue = (HorizontalRelativeTo) hpos
								.getRelativeFrom().getValue();
						String hType = null;
						// Through horizontalRelIndex(): Margin and LeftMargin give margin, Page
						// and RightMargin give page, Column gives text, and Character gives char.
						// InsideMargin and OutsideMargin match no case, so hType stays null and no
						// anchorx attribute is written.
						switch (horizontalRelIndex()[hValue.ordinal()]) {
						case 1:
							hType = "margin";
							break;
						case 2:
							hType = "page";
							break;
						case 3:
							hType = "text";
							break;
						case 4:
							hType = "char";
							break;
						case 5:
							hType = "margin";
							break;
						case 6:
							hType = "page";
						}
						String s = hType;
						if (s != null) {
							this.writer.writeAttribute(null, XmlNames.ANCHOR_X, s.getBytes());
						}
					}

					VerticalPositionProperty vpos;
					if ((vpos = wrapStyle.getPositionV()) != null
							&& vpos.getRelativeFrom() != null) {
						VerticalRelativeTo vValue = (VerticalRelativeTo) vpos
								.getRelativeFrom().getValue();
						String vType = null;
						// Through verticalRelIndex(): Margin and TopMargin give margin, Page and
						// BottomMargin give page, Paragraph gives text, and Line gives line.
						// InsideMargin and OutsideMargin match no case, so no anchory attribute is
						// written.
						switch (verticalRelIndex()[vValue.ordinal()]) {
						case 1:
							vType = "margin";
							break;
						case 2:
							vType = "page";
							break;
						case 3:
							vType = "text";
							break;
						case 4:
							vType = "line";
							break;
						case 5:
							vType = "margin";
							break;
						case 6:
							vType = "page";
						}
						String s = vType;
						if (s != null) {
							this.writer.writeAttribute(null, XmlNames.ANCHOR_Y, s.getBytes());
						}
					}
				}
				// Closes the wrap element with no children, which ends its attribute list.
				this.writer.writeSelfClose();

				// Only the none wrap type is followed by an empty anchorlock element, still
				// written in the w10 namespace.
				if (wrapType.equals("none")) {
					this.writer.writeStartTag(XmlNames.ANCHOR_LOCK);
					this.writer.writeSelfClose();
				}
				this.writer.setNamespace(this.namespace);
			}
		}
	}
	
	/**
	 * Cache for wrapTypeIndex(); it stays null until the first call.
	 */
	private static int[] wrapTypeMap;

	/**
	 * On its first call, builds an array indexed by WrapType ordinal whose entries are the case
	 * numbers used by the switches in start() and stop(); later calls return the same array. Each
	 * assignment sits in its own try, so a WrapType constant missing at run time, which raises
	 * NoSuchFieldError, leaves only that entry at 0.
	 */
	private static int[] wrapTypeIndex() {
		if (wrapTypeMap != null) {
			return wrapTypeMap;
		}
		// Sized from values() so that every ordinal has a slot; any constant not assigned below
		// keeps 0 and matches no numbered case.
		int[] array = new int[WrapType.values().length];
		try {
			array[WrapType.FloatOverText.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[WrapType.Inline.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[WrapType.LineInTextBelow.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[WrapType.Square.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[WrapType.Through.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[WrapType.Tight.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[WrapType.TopAndBottom.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[WrapType.UnKnown.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {
		}
		// The array is stored only after it is fully filled. Concurrent first calls may each build
		// one, but all copies hold the same entries.
		wrapTypeMap = array;
		return wrapTypeMap;
	}

	/**
	 * Cache for horizontalRelIndex(); it stays null until the first call.
	 */
	private static int[] horizontalRelMap;

	/**
	 * Same lazy pattern as wrapTypeIndex(), for HorizontalRelativeTo. Only start() uses this
	 * table, and it has no case for 7 (InsideMargin) or 8 (OutsideMargin).
	 */
	private static int[] horizontalRelIndex() {
		if (horizontalRelMap != null) {
			return horizontalRelMap;
		}
		int[] array = new int[HorizontalRelativeTo.values().length];
		try {
			array[HorizontalRelativeTo.Character.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[HorizontalRelativeTo.Column.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[HorizontalRelativeTo.InsideMargin.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[HorizontalRelativeTo.LeftMargin.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[HorizontalRelativeTo.Margin.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[HorizontalRelativeTo.OutsideMargin.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[HorizontalRelativeTo.Page.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[HorizontalRelativeTo.RightMargin.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		horizontalRelMap = array;
		return horizontalRelMap;
	}

	/**
	 * Cache for verticalRelIndex(); it stays null until the first call.
	 */
	private static int[] verticalRelMap;

	/**
	 * Same lazy pattern for VerticalRelativeTo. start() handles case numbers 1 to 6 only, so
	 * InsideMargin (7) and OutsideMargin (8) produce no anchor attribute.
	 */
	private static int[] verticalRelIndex() {
		if (verticalRelMap != null) {
			return verticalRelMap;
		}
		int[] array = new int[VerticalRelativeTo.values().length];
		try {
			array[VerticalRelativeTo.BottomMargin.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[VerticalRelativeTo.InsideMargin.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[VerticalRelativeTo.Line.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[VerticalRelativeTo.Margin.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[VerticalRelativeTo.OutsideMargin.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[VerticalRelativeTo.Page.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[VerticalRelativeTo.Paragraph.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			array[VerticalRelativeTo.TopMargin.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		verticalRelMap = array;
		return verticalRelMap;
	}
}
