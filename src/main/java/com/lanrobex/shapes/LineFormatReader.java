/*
 * Turns a numbered shape property table into a LineProperty. build() reads width, compound type,
 * dash, fill, arrowheads, join, miter limit and cap from fixed property ids, maps each stored code
 * to an enum, and falls back to a default when a property is absent or its code is unknown. There
 * are two early exits: a null table gives a width of 9525 in unit 3 with a solid OPAQUE_BLACK
 * fill, and certain flag bits of property 511 (or shape type 75 with no 511) give a line with
 * NoFill. Only readFill uses the DocImporter, to load a picture for pattern fills. The ids and
 * codes match those LineFormatWriter sets.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Arrays;

import com.lanrobex.shapes.ArrowProperties.Alignment;
import com.lanrobex.shapes.ArrowProperties.ArrowLengthSize;
import com.lanrobex.shapes.ArrowProperties.ArrowType;
import com.lanrobex.shapes.ArrowProperties.ArrowWidthSize;
import com.lanrobex.shapes.ArrowProperties.LineCap;
import com.lanrobex.shapes.ArrowProperties.LineJoin;
import com.lanrobex.shapes.ImageSource2.PlacementMode;

/**
 * <div lang="en">
 * Line format reader.
 * </div>
 * 
 * <div lang="ja">
 * 線の書式リーダ。
 * </div>
 */
public final class LineFormatReader implements LineFormatProvider {

	/**
	 * props may be null, and build then returns a fixed default line. shapeType picks
	 * the no-line default for type 75 and the Round join and derived cap for types 0 and 100.
	 */
	PropertyTableRecord props;
	short shapeType;
	/**
	 * Supplies the pictures list, data stream and image store. Only readFill uses it, and only
	 * when property 452 holds 1.
	 */
	DocImporter docContext;

	/**
	 * <div lang="en">
	 * Constructor. Initializes the object.
	 * </div>
	 * 
	 * <div lang="ja">
	 * コンストラクタ。
	 * オブジェクトを初期化します。
	 * </div>
	 * 
	 * @param props
	 * <div lang="en">
	 * The properties.
	 * </div>
	 * 
	 * <div lang="ja">
	 * プロパティ。
	 * </div>
	 * 
	 * @param shapeType
	 * <div lang="en">
	 * The shape type.
	 * </div>
	 * 
	 * <div lang="ja">
	 * 図形の種類。
	 * </div>
	 * 
	 * @param docContext
	 * <div lang="en">
	 * The document context.
	 * </div>
	 * 
	 * <div lang="ja">
	 * 文書コンテキスト。
	 * </div>
	 */
	public LineFormatReader(PropertyTableRecord props, short shapeType, DocImporter docContext) {
		this.props = props;
		this.shapeType = shapeType;
		this.docContext = docContext;
	}

	/**
	 * Each call starts a fresh builder and leaves the reader's fields unchanged, so it can be
	 * called more than once. A property missing from the table either gets a default here or is
	 * left unset on the builder.
	 */
	@Override
	public final LineProperty build() {
		final LineProperty.Builder lineBuilder = new LineProperty.Builder();

		// With no table, only width and fill are set. Every other builder field stays unset.
		if (props == null) {
			WidthValue lineWidth = WidthValue.of(3, 9525L);
			lineBuilder.width = lineWidth;
			Fill.SolidFill fill = new Fill.SolidFill(Color3.OPAQUE_BLACK);
			lineBuilder.fill = (fill);
			return lineBuilder.build();
		}

		final NumberProperty lineWidthProp = (NumberProperty) props.getProperty(459);
		final NumberProperty shapeLineProp = (NumberProperty) props.getProperty(511);

		// No-line case: shape type 75 with no property 511, or 511 with bit 0x80000 set and bit 8
		// clear. For example 0x80000 matches, while 0x80008 falls through to the normal path. A
		// width from 459, if present, is still kept on the NoFill line.
		if (shapeLineProp == null && 75 == shapeType ||
				shapeLineProp != null &&
				(shapeLineProp.getValue() & 0x80000) != 0 &&
				(shapeLineProp.getValue() & 8) == 0) {
			if (lineWidthProp != null) {
				WidthValue lineWidth = WidthValue.of(3, lineWidthProp.getValue());
				lineBuilder.width = (lineWidth);
			}
			Fill.NoFill noFill = Fill.NoFill.getInstance();
			lineBuilder.fill = (noFill);
			return lineBuilder.build();
		}

		// When 459 is absent, the width is 9525 if 511 is absent, if 511 has bits 0x80000 and 8
		// both set, or if 511 has bits 0x100000 and 0x10 set while property 769 is absent;
		// otherwise it is 0. For example 511 = 0x80008 gives 9525, 511 = 0x100010 with 769 present
		// gives 0, and 511 = 0 gives 0.
		final int lineWidthEMU;
		if (lineWidthProp == null) {
			if (shapeLineProp != null) {
				if ((shapeLineProp.getValue() & 0x80000) != 0 && (shapeLineProp.getValue() & 8) != 0) {
					lineWidthEMU = 9525;
				} else {
					if ((shapeLineProp.getValue() & 0x100000) != 0 && (shapeLineProp.getValue() & 0x10) != 0) {
						NumberProperty lineStyleProp = (NumberProperty) props.getProperty(769);
						if (lineStyleProp == null) {
							lineWidthEMU = 9525;
						} else {
							lineWidthEMU = 0;
						}
					} else {
						lineWidthEMU = 0;
					}
				}
			} else if (shapeLineProp == null) {
				lineWidthEMU = 9525;
			} else {
				lineWidthEMU = 0;
			}
		} else {
			lineWidthEMU = lineWidthProp.getValue();
		}
		// Unit code 3 is the same one LineFormatWriter passes to convertTo, so stored widths
		// round-trip in one unit.
		WidthValue lineWidth = WidthValue.of(3, lineWidthEMU);
		lineBuilder.width = (lineWidth);

		final EnumProperty<CompoundLineType> compoundType;

		// Codes 0 to 4 map in order. An absent or unrecognised code falls back to SINGLE_LINE,
		// which LineFormatWriter does not write.
		NumberProperty compoundTypeProp = props.getProperty(461);
		if (compoundTypeProp != null) {
			int compoundTypeEnumeratedValue = compoundTypeProp.getValue();

			CompoundLineType compoundTypeEnum;
			switch (compoundTypeEnumeratedValue) {
			case 0: // Single line (default)
				compoundTypeEnum = CompoundLineType.SINGLE_LINE;
				break;
			case 1: // Double lines of equal width
				compoundTypeEnum = CompoundLineType.DOUBLE_LINES;
				break;
			case 2: // Double lines, one thick, one thin
				compoundTypeEnum = CompoundLineType.THICK_THIN_LINES;
				break;
			case 3: // Double lines, one thin, one thick
				compoundTypeEnum = CompoundLineType.THIN_THICK_LINES;
				break;
			case 4: // Triple lines, thin, thick, thin
				compoundTypeEnum = CompoundLineType.THIN_THICK_THIN_LINES;
				break;
			default:
				compoundTypeEnum = CompoundLineType.SINGLE_LINE;
				break;
			}
			compoundType = new EnumProperty<CompoundLineType>(compoundTypeEnum);
		} else {
			compoundType = new EnumProperty<CompoundLineType>(CompoundLineType.SINGLE_LINE);
		}

		lineBuilder.compoundType = (compoundType);

		final LineDashProperty lineDashProperty;
		// An absent property or unknown code gives DOT, the same as code 0. Codes 1 to 10 are the
		// indices LineFormatWriter writes.
		NumberProperty lineDashProp = props.getProperty(462);
		if (lineDashProp != null) {
			int lineDashingEnumeratedValue = lineDashProp.getValue();
			switch (lineDashingEnumeratedValue) {
			case 0:
				lineDashProperty = LineDashProperty.DOT;
				break;
			case 1:
				lineDashProperty = LineDashProperty.DASH_3_1;
				break;
			case 2:
				lineDashProperty = LineDashProperty.DOT_1_1;
				break;
			case 3:
				lineDashProperty = LineDashProperty.DASH_3_1_1_1;
				break;
			case 4:
				lineDashProperty = LineDashProperty.DASH_3_1_1_1_1_1;
				break;
			case 5:
				lineDashProperty = LineDashProperty.DASH_1_3;
				break;
			case 6:
				lineDashProperty = LineDashProperty.DASH_4_3;
				break;
			case 7:
				lineDashProperty = LineDashProperty.DASH_8_3;
				break;
			case 8:
				lineDashProperty = LineDashProperty.DASH_4_3_1_3;
				break;
			case 9:
				lineDashProperty = LineDashProperty.DASH_8_3_1_3;
				break;
			case 10:
				lineDashProperty = LineDashProperty.DASH_8_3_1_3_1_3;
				break;
			default:
				lineDashProperty = LineDashProperty.DOT;
				break;
			}
		} else {
			lineDashProperty = LineDashProperty.DOT;
		}

		lineBuilder.dash = (lineDashProperty);

		// readFill returns null for a pattern fill without a picture. The builder's fill is then
		// left unset rather than overwritten.
		final Fill fill = readFill(props);

		if (fill != null) {
			lineBuilder.fill = fill;
		}
		// Head and tail use separate ids (464/466/467 and 465/468/469) but the same readers, so
		// absent values give NONE, Medium and Medium on both ends.
		final EnumProperty<ArrowType> headEndType = readArrowType(props, 464);
		lineBuilder.headEndType = headEndType;
		final EnumProperty<ArrowWidthSize> headEndWidth = readArrowWidth(props, 466);
		lineBuilder.headEndWidth = headEndWidth;
		final EnumProperty<ArrowLengthSize> headEndLength = readArrowLength(props, 467);
		lineBuilder.headEndLength = headEndLength;
		final EnumProperty<ArrowType> tailEndType = readArrowType(props, 465);
		lineBuilder.tailEndType = tailEndType;
		final EnumProperty<ArrowWidthSize> tailEndWidth = readArrowWidth(props, 468);
		lineBuilder.tailEndWidth = tailEndWidth;
		final EnumProperty<ArrowLengthSize> tailEndLength = readArrowLength(props, 469);
		lineBuilder.tailEndLength = tailEndLength;
		final EnumProperty<LineJoin> lineJoin;
		final boolean defaultLineStyle;
		final Percentage miterLimit;
		final EnumProperty<LineCap> cap;

		// Shape types 0 and 100 get derived join and cap values when the table has none. Other
		// types leave those fields unset.
		if (shapeType == 0 || 100 == shapeType) {
			defaultLineStyle = true;
		} else {
			defaultLineStyle = false;
		}

		NumberProperty lineJoinStyleProp = props.getProperty(470);
		// An absent join leaves lineJoin null, so the shape-type default below can apply. Unknown
		// codes become Miter.
		if (lineJoinStyleProp != null) {
			int lineJoinStyleEnum = lineJoinStyleProp.getValue();

			LineJoin lineJoinStyle;
			switch (lineJoinStyleEnum) {
			case 0: // Bevel
				lineJoinStyle = LineJoin.Bevel;
				break;
			case 1: // Miter
				lineJoinStyle = LineJoin.Miter;
				break;
			case 2: // Round
				lineJoinStyle = LineJoin.Round;
				break;
			default:
				lineJoinStyle = LineJoin.Miter;
				break;
			}
			lineJoin = new EnumProperty<LineJoin>(lineJoinStyle);
		} else {
			lineJoin = null;
		}

		if (lineJoin != null) {
			lineBuilder.lineJoin = lineJoin;
		} else if (defaultLineStyle) {
			lineBuilder.lineJoin = new EnumProperty<LineJoin>(LineJoin.Round);
		}

		final NumberProperty miterLimitProp = props.getProperty(460);
		if (miterLimitProp != null) {
			int miterLimitValue = miterLimitProp.getValue();

			// The stored value is scaled by 1000/0x10000 and rounded. For example 0x80000 (524288)
			// gives 524288 * 1000 / 65536 = 8000. An absent property leaves the miter limit unset.
			miterLimit = new Percentage((int) Math.round(miterLimitValue * 1000.0 / 0x10000));
		} else {
			miterLimit = null;
		}

		if (miterLimit != null) {
			lineBuilder.miterLimit = miterLimit;
		}

		final NumberProperty lineStyleProp = props.getProperty(471);
		// Codes are 0 Round, 1 Square and 2 Flat. Unknown codes become Round.
		if (lineStyleProp != null) {
			int lineStyleEnum = lineStyleProp.getValue();

			LineCap lineCap;
			switch (lineStyleEnum) {
			case 0: // Round (default)
				lineCap = LineCap.Round;
				break;
			case 1: // Square
				lineCap = LineCap.Square;
				break;
			case 2: // Flat
				lineCap = LineCap.Flat;
				break;
			default:
				lineCap = LineCap.Round;
				break;
			}
			cap = new EnumProperty<LineCap>(lineCap);
		} else {
			cap = null;
		}

		if (cap != null) {
			lineBuilder.cap = cap;
		} else if (defaultLineStyle) {
			// The cap depends on the last one or two entries of the complex data.
			byte[] pTCPData;
			boolean shouldBeSquareCapStyle = false;
			if (props != null &&
					(pTCPData = props.getSegmentInfo()) != null &&
					pTCPData.length > 0) {
				// The first two bytes hold the entry count. Entries are fetched by index, so the
				// last is count-1 and the one before it is count-2.
				short pTC = ByteUtils.readShort(pTCPData, 0);
				byte[] lastLexeme = ByteSequences.elementAt(pTC - 1, pTCPData);
				byte[] secondToLast = ByteSequences.elementAt(pTC - 2, pTCPData);
				// Round is chosen when the last entry equals CLOSE_SEGMENT, or when it equals
				// END_SEGMENT and the one before equals CLOSE_SEGMENT. Any other ending, or absent
				// or empty segment info, gives Flat.
				if (Arrays.equals(lastLexeme, ByteSequences.CLOSE_SEGMENT)) {
					shouldBeSquareCapStyle = true;
				} else if (Arrays.equals(lastLexeme, ByteSequences.END_SEGMENT)) {
					if (Arrays.equals(secondToLast, ByteSequences.CLOSE_SEGMENT)) {
						shouldBeSquareCapStyle = true;
					}
				}
			}
			if (shouldBeSquareCapStyle) {
				lineBuilder.cap = (new EnumProperty<LineCap>(LineCap.Round));
			} else {
				lineBuilder.cap = (new EnumProperty<LineCap>(LineCap.Flat));
			}
		}

		// Set to CENTER whatever the table holds.
		lineBuilder.strokeAlignment = new EnumProperty<ArrowProperties.Alignment>(Alignment.CENTER);

		return lineBuilder.build();
	}

	/**
	 * Property 452 equal to 1 selects a picture-based PatternFill. Any other value, or no 452,
	 * gives a SolidFill coloured from property 448. Property 449 is converted once by
	 * getFixedPercent and attached as opacity only when it is present.
	 */
	private Fill readFill(PropertyTableRecord props) {
		final NumberProperty fillTypeProp = props.getProperty(452);
		final NumberProperty blipOpacityProp = props.getProperty(449);
		int blipOpacity;
		blipOpacity = ShapeSerializer.getFixedPercent(props, (short) 449);
		if (fillTypeProp != null && 1 == fillTypeProp.getValue()) {
			final NumberProperty fillBlipProp = props.getProperty(453);
			if (fillBlipProp != null && docContext.pictures != null) {
				// Property 453 counts pictures from 1, hence the subtraction; LineFormatWriter
				// stores imageIndex + 1. The picture's offset is the position its image is read
				// from in the data stream.
				int blipIndex = fillBlipProp.getValue() - 1;
				PictureRecord picStore = docContext.pictures.get(blipIndex);
				IntValue imageId;
				int blipId = picStore.getOffset();

				EmbeddedImage image;
				// A read failure still adds an empty EmbeddedImage, so a pattern fill is returned
				// either way.
				try {
					image = new EmbeddedImage(docContext.dataStream, blipId, PlacementMode.Anchor);
				} catch (IOException e) {
					image = new EmbeddedImage();
				}

				// The int returned by addImage becomes the fill's image id.
				int addImgErrCode = docContext.getImageStore().addImage(image);

				imageId = IntValue.of(addImgErrCode);

				// Missing colours fall back to an OPAQUE_BLACK foreground (448) and a WHITE
				// background (450). Present values go through toOpaqueColor and then
				// Color3.fromHex.
				Color3 foregroundColor;
				NumberProperty foregroundColorProp = props.getProperty(448);
				if (foregroundColorProp == null) {
					foregroundColor = Color3.OPAQUE_BLACK;
				} else {
					ColorEntry rgb = ShapeSerializer.toOpaqueColor(foregroundColorProp.getValue());
					foregroundColor = Color3.fromHex(rgb.value);
				}

				Color3 backgroundColor;
				NumberProperty backgroundColorProp = props.getProperty(450);
				if (backgroundColorProp == null) {
					backgroundColor = Color3.WHITE;
				} else {
					ColorEntry rgb = ShapeSerializer.toOpaqueColor(backgroundColorProp.getValue());
					backgroundColor = Color3.fromHex(rgb.value);
				}

				Fill.PatternFill fill;
				if (blipOpacityProp != null) {
					fill = new Fill.PatternFill(imageId, backgroundColor, foregroundColor,
							Percentage.of(blipOpacity));
				} else {
					fill = new Fill.PatternFill(imageId, backgroundColor, foregroundColor,
							null);
				}
				return fill;
			}
			// Without a picture there is no pattern fill.
			return null;
		}

		final Fill.SolidFill fill;
		final NumberProperty fillColorProp = props.getProperty(448);
		final Color3 color;
		// Colour 448 goes through toOpaqueColor before becoming a Color3. An absent 448 gives
		// OPAQUE_BLACK.
		if (fillColorProp != null) {
			final NumberProperty fillColorExtProp = props.getProperty(448);
			int fillColor = 0xFF000000;
			if (fillColorExtProp != null) {
				fillColor = fillColorExtProp.getValue();
			}
			ColorEntry rgb = ShapeSerializer.toOpaqueColor(fillColor);
			color = Color3.fromHex(rgb.value);
		} else {
			color = Color3.OPAQUE_BLACK;
		}

		if (blipOpacityProp != null) {
			fill = new Fill.SolidFill(color, new Percentage(blipOpacity));
		} else {
			fill = new Fill.SolidFill(color);
		}

		return fill;
	}

	/**
	 * Codes 0 to 5 map in order. An absent property or unknown code gives NONE, which
	 * LineFormatWriter does not write.
	 */
	private static EnumProperty<ArrowType> readArrowType(PropertyTableRecord props, int pid) {
		final NumberProperty prop = props.getProperty(pid);

		if (prop == null) {
			return new EnumProperty<ArrowType>(ArrowType.NONE);
		}

		int startArrowStyleEnum = prop.getValue();
		ArrowType startArrowStyle;
		switch (startArrowStyleEnum) {
		case 0: // None (Default)
			startArrowStyle = ArrowType.NONE;
			break;
		case 1: // Triangle
			startArrowStyle = ArrowType.TRIANGLE;
			break;
		case 2: // Stealth
			startArrowStyle = ArrowType.STEALTH;
			break;
		case 3: // Diamond
			startArrowStyle = ArrowType.DIAMOND;
			break;
		case 4: // Oval
			startArrowStyle = ArrowType.OVAL;
			break;
		case 5: // Arrow
			startArrowStyle = ArrowType.ARROW;
			break;
		default:
			startArrowStyle = ArrowType.NONE;
			break;
		}
		return new EnumProperty<ArrowType>(startArrowStyle);
	}

	/**
	 * Codes 0, 1 and 2 map to Small, Medium and Large. An absent or unknown code gives Medium,
	 * which LineFormatWriter does not write.
	 */
	private static EnumProperty<ArrowWidthSize> readArrowWidth(PropertyTableRecord props, int pid) {
		final ArrowWidthSize startArrowWidth;
		final NumberProperty startArrowWidthProp = props.getProperty(pid);
		if (startArrowWidthProp != null) {
			int startArrowWidthEnum = startArrowWidthProp.getValue();

			switch (startArrowWidthEnum) {
			case 0: // Narrow
				startArrowWidth = ArrowWidthSize.Small;
				break;
			case 1: // Medium (Default)
				startArrowWidth = ArrowWidthSize.Medium;
				break;
			case 2: // Wide
				startArrowWidth = ArrowWidthSize.Large;
				break;
			default:
				startArrowWidth = ArrowWidthSize.Medium;
				break;
			}
			return new EnumProperty<ArrowWidthSize>(startArrowWidth);
		} else {
			startArrowWidth = ArrowWidthSize.Medium;
			return new EnumProperty<ArrowWidthSize>(startArrowWidth);
		}
	}

	/**
	 * Same mapping and Medium fallback as readArrowWidth, applied to arrow lengths.
	 */
	private static EnumProperty<ArrowLengthSize> readArrowLength(PropertyTableRecord props, int pid) {
		final NumberProperty prop = props.getProperty(pid);

		final ArrowLengthSize startArrowLength;

		if (prop != null) {
			int enumVal = prop.getValue();

			switch (enumVal) {
			case 0:
				startArrowLength = ArrowLengthSize.Small;
				break;
			case 1: // Medium (Default)
				startArrowLength = ArrowLengthSize.Medium;
				break;
			case 2:
				startArrowLength = ArrowLengthSize.Large;
				break;
			default:
				startArrowLength = ArrowLengthSize.Medium;
				break;
			}
			return new EnumProperty<ArrowLengthSize>(startArrowLength);
		} else {
			startArrowLength = ArrowLengthSize.Medium;
			return new EnumProperty<ArrowLengthSize>(startArrowLength);
		}
	}
}
