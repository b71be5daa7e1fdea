/*
 * Turns a VML shape's style text, wrap settings, anchor and shape element into a
 * TransformProperty. The constructor only stores these inputs, and toShapeProperties does all the
 * work in order. It parses the style through StyleParser, picks a wrap type and position, and
 * takes the size from the style. It then lets line, polyline, curve or group attributes overwrite
 * those values and adjusts the rotation for flips. Finally it fills the builder and, when not
 * absolute, adds a wrap style from BorderBuilder. The only state it changes outside the builder is
 * a null text field, which it sets to empty.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.ShapeData2.ShapeType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VmlTransformBuilder implements ShapeProvider {

	/**
	 * Style text handed to StyleParser and later to BorderBuilder; toShapeProperties replaces null
	 * with an empty string, so the change persists across calls.
	 */
	String text;
	/**
	 * Its wrapType chooses the around type when not absolute; a null style or wrapType falls
	 * through to the anchor and z-index rules.
	 */
	LayoutElement style;
	/**
	 * Consulted only when the style or its wrapType is null: non-null means Inline, positioned by
	 * wrapLeft/wrapTop.
	 */
	ShapeAnchor anchor;
	/**
	 * When true, no around type is set, the position comes straight from the style offsets, and no
	 * wrap style is added.
	 */
	boolean absolute;
	/**
	 * Its type and properties map can overwrite the position, the size or the child coordinates; a
	 * null element or type keeps the style values.
	 */
	ShapeData2 element;

	public VmlTransformBuilder(String text, LayoutElement style,
			ShapeAnchor anchor, boolean absolute, ShapeData2 element) {
		super();
		this.text = text;
		this.style = style;
		this.anchor = anchor;
		this.absolute = absolute;
		this.element = element;
	}

	/**
	 * @see com.lanrobex.shapes.ShapeProvider#toShapeProperties()
	 */
	@Override
	public final TransformProperty toShapeProperties() {
		// Without style text the shape keeps VML's default static position, as with an empty
		// style: inline.
		if (text == null) {
			// Assigning the field, not a local, means BorderBuilder below also receives the empty
			// text.
			text = "";
		}
		double rotation = 0;
		boolean horizontalFlip = false;
		boolean verticalFlip = false;
		long offsetX = 0;
		long offsetY = 0;
		long width = 0;
		long height = 0;

		TransformProperty.Builder shapeProp = new TransformProperty.Builder();
		StyleParser reader = new StyleParser(text);

		// Absent rotation stays 0; the value is parsed with parseFixedDecimalRounded, not as a
		// length.
		if (reader.rotation() != null) {
			rotation = ValueConverter.parseFixedDecimalRounded(reader
					.rotation());
		}

		// "x" and "y" must match exactly, while "x y" is trimmed first; any other value, such as
		// "y x" or " x", leaves both flips false.
		if (reader.flipDirection() == null) {
			horizontalFlip = false;
			verticalFlip = false;
		} else if (reader.flipDirection().equals("x")) {
			horizontalFlip = true;
			verticalFlip = false;
		} else if (reader.flipDirection().equals("y")) {
			horizontalFlip = false;
			verticalFlip = true;
		} else if (reader.flipDirection().trim().equals("x y")) {
			horizontalFlip = true;
			verticalFlip = true;
		}

		// offsetX/offsetY collect the position that becomes the offset fields;
		// width/height collect the size.
		if (!absolute) {
			// Only "none" uses offsetX/offsetY; the other known wrap types use wrapLeft/wrapTop.
			// An unrecognised wrap type sets no around type and leaves both extents at zero.
			if (style != null && style.wrapType != null) {
				// Comparisons use equals, so wrap type names are case-sensitive.
				if (style.wrapType.equals("none")) {
					shapeProp.aroundType = EnumProperty
							.of(WrapType.Inline);
					if (reader.offsetX() != null) {
						offsetX = ValueConverter.parseLengthToEmu(reader
								.offsetX());
					}
					if (reader.offsetY() != null) {
						offsetY = ValueConverter.parseLengthToEmu(reader
								.offsetY());
					}
				} else if (style.wrapType.equals("square")) {
					shapeProp.aroundType = EnumProperty
							.of(WrapType.Square);
					if (reader.wrapLeft() != null) {
						offsetX = ValueConverter.parseLengthToEmu(reader
								.wrapLeft());
					}
					if (reader.wrapTop() != null) {
						offsetY = ValueConverter.parseLengthToEmu(reader
								.wrapTop());
					}
				} else if (style.wrapType.equals("tight")) {
					shapeProp.aroundType = EnumProperty.of(WrapType.Tight);
					if (reader.wrapLeft() != null) {
						offsetX = ValueConverter.parseLengthToEmu(reader
								.wrapLeft());
					}
					if (reader.wrapTop() != null) {
						offsetY = ValueConverter.parseLengthToEmu(reader
								.wrapTop());
					}
				} else if (style.wrapType.equals("through")) {
					shapeProp.aroundType = EnumProperty
							.of(WrapType.Through);
					if (reader.wrapLeft() != null) {
						offsetX = ValueConverter.parseLengthToEmu(reader
								.wrapLeft());
					}
					if (reader.wrapTop() != null) {
						offsetY = ValueConverter.parseLengthToEmu(reader
								.wrapTop());
					}
				} else if (style.wrapType.equals("topAndBottom")) {
					shapeProp.aroundType = EnumProperty
							.of(WrapType.TopAndBottom);
					if (reader.wrapLeft() != null) {
						offsetX = ValueConverter.parseLengthToEmu(reader
								.wrapLeft());
					}
					if (reader.wrapTop() != null) {
						offsetY = ValueConverter.parseLengthToEmu(reader
								.wrapTop());
					}
				}
			} else {
				// The anchor is consulted only when the style or its wrapType is missing.
				if (anchor != null) {
					shapeProp.aroundType = EnumProperty
							.of(WrapType.Inline);
					if (reader.wrapLeft() != null) {
						offsetX = ValueConverter.parseLengthToEmu(reader
								.wrapLeft());
					}
					if (reader.wrapTop() != null) {
						offsetY = ValueConverter.parseLengthToEmu(reader
								.wrapTop());
					}
				} else {
					// With no anchor, an absent z-index gives Inline positioned by
					// offsetX/offsetY, the same as the "none" wrap type.
					if (reader.zIndex() != null) {
						// A leading minus on the z-index selects the below-text placement; any
						// other value floats over text.
						if (reader.zIndex().startsWith("-")) {
							shapeProp.aroundType = EnumProperty
									.of(WrapType.LineInTextBelow);
							if (reader.wrapLeft() != null) {
								offsetX = ValueConverter
										.parseLengthToEmu(reader
												.wrapLeft());
							}
							if (reader.wrapTop() != null) {
								offsetY = ValueConverter
										.parseLengthToEmu(reader
												.wrapTop());
							}
						} else {
							shapeProp.aroundType = EnumProperty
									.of(WrapType.FloatOverText);
							if (reader.wrapLeft() != null) {
								offsetX = ValueConverter
										.parseLengthToEmu(reader
												.wrapLeft());
							}
							if (reader.wrapTop() != null) {
								offsetY = ValueConverter
										.parseLengthToEmu(reader
												.wrapTop());
							}
						}
					} else {

						shapeProp.aroundType = EnumProperty
								.of(WrapType.Inline);
						if (reader.offsetX() != null) {
							offsetX = ValueConverter.parseLengthToEmu(reader
									.offsetX());
						}
						if (reader.offsetY() != null) {
							offsetY = ValueConverter.parseLengthToEmu(reader
									.offsetY());
						}
					}
				}
			}
		} else {
			// Absolute shapes use only the style offsets, and the around type is left unset.
			if (reader.offsetX() != null) {
				offsetX = ValueConverter.parseLengthToEmu(reader.offsetX());
			}
			if (reader.offsetY() != null) {
				offsetY = ValueConverter.parseLengthToEmu(reader.offsetY());
			}
		}

		// Read after the position so the element branches below can still overwrite both.
		if (reader.width() != null) {
			width = ValueConverter.parseLengthToEmu(reader.width());
		}
		if (reader.height() != null) {
			height = ValueConverter.parseLengthToEmu(reader.height());
		}

		if (element != null) {
			if (element.type != null) {
				// A raw cast: the property values are read as Strings, and each branch reads them
				// only when the map is non-empty.
				Map<String, String> attrs = (Map) element.properties;
				if (ShapeType.CT_Line == element.type) {
					if (attrs != null && !attrs.isEmpty()) {
						if (attrs.get("from") != null
								&& attrs.get("to") != null) {
							String from = attrs.get("from");
							String to = attrs.get("to");
							if (from != null && to != null) {
								String[] froms = from.split(",");
								String[] tos = to.split(",");
								if (froms != null && 2 == froms.length
										&& tos != null && 2 == tos.length) {
									// A line's start point becomes the offset and the absolute
									// per-axis distance from start to end becomes the size.
									// Malformed pairs leave the earlier values in place.
									offsetX = ValueConverter
											.parseLengthToEmu(froms[0]);
									offsetY = ValueConverter
											.parseLengthToEmu(froms[1]);
									// Example: from "10pt,20pt" and to "40pt,5pt" give a width of
									// the converted 30pt and a height of the converted 15pt,
									// whichever point is larger.
									width = Math.abs(ValueConverter
											.parseLengthToEmu(froms[0])
											- ValueConverter
													.parseLengthToEmu(tos[0]));
									height = Math.abs(ValueConverter
											.parseLengthToEmu(froms[1])
											- ValueConverter
													.parseLengthToEmu(tos[1]));
								}

							}
						}
					}
				} else if (ShapeType.CT_PolyLine == element.type) {

					if (attrs != null && !attrs.isEmpty()) {

						// One coordsize value sets the width and zeroes the height; three or more
						// values leave the earlier size unchanged.
						if (attrs.get("coordsize") != null) {
							String coordsize = attrs.get("coordsize");
							if (coordsize != null) {
								String[] coords = coordsize.split(",");
								if (coords.length == 2) {
									width = ValueConverter
											.parseLengthToEmu(coords[0]);
									height = ValueConverter
											.parseLengthToEmu(coords[1]);
								} else if (coords.length == 1) {
									width = ValueConverter
											.parseLengthToEmu(coords[0]);
									height = 0;
								}
							}

						}

						if (attrs.get("points") != null) {
							String points = attrs.get("points");
							if (points != null) {
								// An empty string splits to one element, so it is rejected like
								// any other odd count; an even count keeps i + 1 in range for the
								// loop.
								String[] ps = points.split(",");
								if (ps != null && ps.length > 0
										&& ps.length % 2 == 0) {
									// The x and y values of every pair are collected in order and
									// passed to ListUtils.sumOf to become offsetX and offsetY.
									List<Long> xs = new ArrayList<Long>();
									List<Long> ys = new ArrayList<Long>();
									for (int i = 0; i != ps.length; i += 2) {
										xs.add(ValueConverter
												.parseLengthToEmu(ps[i]));
										ys.add(ValueConverter
												.parseLengthToEmu(ps[i + 1]));
									}
									offsetX = ListUtils.sumOf(xs);
									offsetY = ListUtils.sumOf(ys);
								}
							}
						}

					}

				} else if (ShapeType.CT_Curve == element.type) {

					if (attrs != null && !attrs.isEmpty()) {

						if (attrs.get("coordsize") != null) {
							String coordsize = attrs.get("coordsize");
							if (coordsize != null) {
								String[] coords = coordsize.split(",");
								if (coords.length == 2) {
									width = ValueConverter
											.parseLengthToEmu(coords[0]);
									height = ValueConverter
											.parseLengthToEmu(coords[1]);
								} else if (coords.length == 1) {
									width = ValueConverter
											.parseLengthToEmu(coords[0]);
									height = 0;
								}
							}

						}

						// All four attributes must be present; each one contributes a point only
						// if it splits into exactly two parts, so the lists may hold fewer than
						// four values or none.
						if (attrs.get("from") != null
								&& attrs.get("to") != null
								&& attrs.get("control1") != null
								&& attrs.get("control2") != null) {
							List<Long> xs = new ArrayList<Long>();
							List<Long> ys = new ArrayList<Long>();

							String from = attrs.get("from");
							String to = attrs.get("to");
							String control1 = attrs.get("control1");
							String control2 = attrs.get("control2");

							String[] froms = from.split(",");
							String[] tos = to.split(",");
							String[] control1s = control1.split(",");
							String[] control2s = control2.split(",");

							if (froms != null && froms.length > 0
									&& froms.length == 2) {
								xs.add(ValueConverter.parseLengthToEmu(froms[0]));
								ys.add(ValueConverter.parseLengthToEmu(froms[1]));
							}
							if (tos != null && tos.length > 0
									&& tos.length == 2) {
								xs.add(ValueConverter.parseLengthToEmu(tos[0]));
								ys.add(ValueConverter.parseLengthToEmu(tos[1]));
							}
							if (control1s != null && control1s.length > 0
									&& control1s.length == 2) {
								xs.add(ValueConverter
										.parseLengthToEmu(control1s[0]));
								ys.add(ValueConverter
										.parseLengthToEmu(control1s[1]));
							}
							if (control2s != null && control2s.length > 0
									&& control2s.length == 2) {
								xs.add(ValueConverter
										.parseLengthToEmu(control2s[0]));
								ys.add(ValueConverter
										.parseLengthToEmu(control2s[1]));
							}
							offsetX = ListUtils.sumOf(xs);
							offsetY = ListUtils.sumOf(ys);

						}

					}

				} else if (ShapeType.CT_Group == element.type) {
					// Only child coordinates are set here; the group's offset and size keep the
					// style values.
					if (attrs != null && !attrs.isEmpty()) {
						if (attrs.get("coordorigin") != null
								&& attrs.get("coordsize") != null) {
							String coordorigin = attrs.get("coordorigin");
							String coordsize = attrs.get("coordsize");
							if (coordorigin != null) {
								// Empty parts become 0, and other parts go through Long.parseLong,
								// which throws NumberFormatException on text such as "10.5". split
								// drops trailing empties, so "200," gives x 200 and y 0, while
								// ",200" gives x 0 and y 200.
								String[] orgs = coordorigin.split(",");
								if (orgs.length == 2) {
									if ("".equals(orgs[0])) {
										shapeProp.childOffsetX = WidthValue
												.of(2, 0L);
									} else {
										shapeProp.childOffsetX = WidthValue
												.of(2, Long.parseLong(orgs[0]));
									}
									if ("".equals(orgs[1])) {
										shapeProp.childOffsetY = WidthValue
												.of(2, 0L);
									} else {
										shapeProp.childOffsetY = WidthValue
												.of(2, Long.parseLong(orgs[1]));
									}
								} else if (orgs.length == 1) {
									if ("".equals(orgs[0])) {
										shapeProp.childOffsetX = WidthValue
												.of(2, 0L);
										shapeProp.childOffsetY = WidthValue
												.of(2, 0L);
									} else {
										shapeProp.childOffsetX = WidthValue
												.of(2, Long.parseLong(orgs[0]));
										shapeProp.childOffsetY = WidthValue
												.of(2, 0L);
									}
								}
							}
							if (coordsize != null) {
								// Parsed the same way as coordorigin: one value sets the width and
								// zeroes the height, and an empty coordsize zeroes both.
								String[] sizes = coordsize.split(",");
								if (sizes.length == 2) {
									if ("".equals(sizes[0])) {
										shapeProp.childWidth = WidthValue
												.of(2, 0L);
									} else {
										shapeProp.childWidth = WidthValue
												.of(2, Long.parseLong(sizes[0]));
									}
									if ("".equals(sizes[1])) {
										shapeProp.childHeight = WidthValue
												.of(2, 0L);
									} else {
										shapeProp.childHeight = WidthValue
												.of(2, Long.parseLong(sizes[1]));
									}
								} else if (sizes.length == 1) {
									if ("".equals(sizes[0])) {
										shapeProp.childWidth = WidthValue
												.of(2, 0L);
										shapeProp.childHeight = WidthValue
												.of(2, 0L);
									} else {
										shapeProp.childWidth = WidthValue
												.of(2, Long.parseLong(sizes[0]));
										shapeProp.childHeight = WidthValue
												.of(2, 0L);
									}
								}
							}
						}
					}
				}
			}
		}

		// a single flip mirrors the rotation direction
		if ((horizontalFlip && !verticalFlip)) {
			// Example: rotation 30 with flip "x" becomes 330, while flip "x y" keeps 30; a
			// rotation of 0 with a single flip becomes 360.
			rotation = 360 - rotation;
		}

		if ((!horizontalFlip && verticalFlip)) {
			rotation = 360 - rotation;
		}

		// The rotation is scaled by 60000 and rounded, so 330 becomes 19800000.
		shapeProp.rotation = Degree.of((int) Math.round(rotation * 60000));
		shapeProp.horizontalFlip = BooleanProperty.valueOf(horizontalFlip);
		shapeProp.verticalFlip = BooleanProperty.valueOf(verticalFlip);
		// All four values use the same first argument, 2, as the child coordinates do.
		shapeProp.offsetX = WidthValue.of(2, offsetX);
		shapeProp.offsetY = WidthValue.of(2, offsetY);
		shapeProp.width = WidthValue.of(2, width);
		shapeProp.height = WidthValue.of(2, height);

		// BorderBuilder gets the text, possibly replaced with an empty string, and a null result
		// keeps whatever wrap style the builder already holds.
		if (!absolute) {
			BorderBuilder cs = new BorderBuilder(text, style, anchor,
					absolute);
			WrapStyle wrapStyle = cs.createWrapStyle();
			if (wrapStyle != null) {
				shapeProp.shapeWrap = wrapStyle;
			}
		}
		return shapeProp.build();
	}

}
