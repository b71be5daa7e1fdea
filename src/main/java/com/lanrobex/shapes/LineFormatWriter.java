/*
 * Stores a shape's line formatting in a numbered property table: the reverse of LineFormatReader,
 * with the same property ids and enum codes. writeAttributes takes the LineProperty from
 * shape.getCrop() and sets the flag bits of property 511 from its fill. It then sets fill, width,
 * compound type, dash, arrowhead, join, miter limit and cap properties only when a value differs
 * from a fixed default, so most omitted entries read back as the reader's fallbacks. Nothing is
 * changed when getCrop() or the fill is null, and a NoFill stops after the flags. Results go into
 * props rather than onto a stream.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import com.lanrobex.shapes.Fill.NoFill;
import com.lanrobex.shapes.Fill.PatternFill;
import com.lanrobex.shapes.Fill.SolidFill;
import com.lanrobex.shapes.ArrowProperties.ArrowLengthSize;
import com.lanrobex.shapes.ArrowProperties.ArrowType;
import com.lanrobex.shapes.ArrowProperties.ArrowWidthSize;
import com.lanrobex.shapes.ArrowProperties.LineCap;
import com.lanrobex.shapes.ArrowProperties.LineJoin;

/**
 * <div lang="en">
 * Line format writer.
 * </div>
 * 
 * <div lang="ja">
 * 線書式ライター。
 * </div>
 */
public final class LineFormatWriter implements StreamWriter {
	/**
	 * <div lang="en">
	 * The shape.
	 * </div>
	 * 
	 * <div lang="ja">
	 * 図形。
	 * </div>
	 */
	ShapeBase shape;
	
	/**
	 * <div lang="en">
	 * The properties.
	 * </div>
	 * 
	 * <div lang="ja">
	 * プロパティ。
	 * </div>
	 */
	PropertyTableRecord props;
	
	/**
	 * <div lang="en">
	 * The context.
	 * </div>
	 * 
	 * <div lang="ja">
	 * コンテキスト。
	 * </div>
	 */
	DrawingWriter context;
	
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
	 * @param shape
	 * <div lang="en">
	 * The shape.
	 * </div>
	 * 
	 * <div lang="ja">
	 * 図形。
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
	 * @param context
	 * <div lang="en">
	 * The context.
	 * </div>
	 * 
	 * <div lang="ja">
	 * コンテキスト。
	 * </div>
	 */
	public LineFormatWriter(ShapeBase shape, PropertyTableRecord props, DrawingWriter context) {
		this.shape = shape;
		this.props = props;
		this.context = context;
	}

	@Override
	public final void writeElements() throws IOException {
	}

	@Override
	public final void writeAttributes() throws IOException {

		LineProperty lineProp;

		// getCrop() supplies the LineProperty. A null result leaves the table untouched.
		lineProp = shape.getCrop();

		if (lineProp != null) {

			PropertyTableRecord props = this.props;
			DrawingWriter context = this.context;
			final Fill fill = lineProp.getFill();

			if (fill != null) {
				// NoFill ORs only bit 0x80000 (1 << 19) into any existing 511 value and returns,
				// so no other line property is written. Bit 8 keeps whatever value the existing
				// 511 had; the reader treats 0x80000 with bit 8 clear as no line.
				if (NoFill.class.isInstance(fill)) {
					int flags = (1 << 19);

					final NumberProperty prop = (NumberProperty) props
							.getProperty(511);
					if (prop != null) {
						flags = prop.getValue() | (1 << 19);
					}
					props.setProperty(new NumberProperty((short) 511,
							false, flags));
					return;
				}

				// Any other fill ORs in both 0x80000 and 8 (1 << 3), i.e. 0x80008, while keeping
				// the other bits of an existing 511.
				int flags = ((1 << 19) |
						(1 << 3));

				final NumberProperty prop = (NumberProperty) props
						.getProperty(511);
				if (prop != null) {
					flags = prop.getValue() | ((1 << 19) | (1 << 3));
				}
				final NumberProperty pp = new NumberProperty(
						(short) 511, false, flags);
				props.setProperty(pp);

				// Handle opacity of fill.

				final Percentage opacity = fill.getFillOpacity();

				// A converted opacity of exactly 0x10000 is not written. Any other value goes to
				// 449, which the reader reads back through getFixedPercent.
				if (opacity != null) {
					int opacityValue = ShapeSerializer
							.toFixedFraction(opacity.getValue());

					if (opacityValue != 0x10000) {
						props.setProperty(new NumberProperty((short) 449,
								false, opacityValue));
					}
				}

				if (SolidFill.class.isInstance(fill)) {
					SolidFill solidFill = (SolidFill) fill;
					final int[] colorCsmkc;

					final Color3 fillColor = solidFill.getFillColor();

					// 448 is written only when the first element of the getGroupChildBounds result
					// is non-zero. An absent 448 reads back as OPAQUE_BLACK.
					if (fillColor != null &&
							(colorCsmkc = ShapeSerializer
									.getGroupChildBounds(fillColor, ShapeKind.DocShape)) != null &&
							colorCsmkc[0] != 0) {
						props.setProperty(new NumberProperty((short) 448,
								false, colorCsmkc[0]));
					}
				} else if (PatternFill.class.isInstance(fill)) {
					PatternFill patternFill = (PatternFill) fill;
					// Setting 452 to 1 makes LineFormatReader build a PatternFill. The picture
					// comes from the image id if there is one, otherwise from the pattern enum. An
					// index of -1 means neither produced a picture, and then no colours and no 453
					// are written.
					props.setProperty(new NumberProperty((short) 452, false, 1));
					int imageIndex = -1;
					final IntValue imageId = patternFill.getPatternId();
					if (imageId != null) {
						imageIndex = ShapeSerializer.writeShapePicture(imageId.getValue(), context);
					} else {
						final FillPattern pattern = patternFill.getPatternEnum();
						if (pattern != null) {
							imageIndex = ShapeSerializer.writePicture(pattern, context);
						}
					}
					if (imageIndex != -1) {
						final Color3 fgColor = patternFill.getFgColor();
						final Color3 bgColor = patternFill.getBgColor();
						int[] colorCsmkc;

						if (fgColor != null &&
								(colorCsmkc = ShapeSerializer
										.getGroupChildBounds(fgColor, ShapeKind.DocShape)) != null &&
								colorCsmkc[0] != 0) {
							props.setProperty(new NumberProperty((short) 448,
									false, colorCsmkc[0]));
						}

						// A first element of 0xffffff is not written. An absent 450 reads back as
						// WHITE.
						if (bgColor != null &&
								(colorCsmkc = ShapeSerializer
										.getGroupChildBounds(bgColor, ShapeKind.DocShape)) != null &&
								colorCsmkc[0] != 0xffffff) {
							props.setProperty(new NumberProperty(
									(short) 450, false, colorCsmkc[0]));
						}
						// Stored 1-based. The reader subtracts 1 before looking up the picture.
						props.setProperty(new NumberProperty((short) 453,
								true, imageIndex + 1));
					}
				}

				WidthValue width;
				final double widthPT;

				width = lineProp.getWidth();
				// The width is converted to unit 3 and rounded to an int. Values of 9525 or 0 are
				// not written; the reader then derives the width from the 511 flags.
				if (width != null &&
						(widthPT = width.convertTo(3)) != 9525 &&
						widthPT != 0) {
					props.setProperty(new NumberProperty(
							(short) 459, false, (int) Math
									.round(widthPT)));
				}

				EnumProperty<CompoundLineType> compoundTypeProp;

				compoundTypeProp = lineProp.getCompoundType();
				if (compoundTypeProp != null) {

					CompoundLineType type = compoundTypeProp.getValue();
					// SINGLE_LINE, the reader's fallback, is not written. Other types get the
					// reader's codes 1 to 4.
					if (!type.equals(CompoundLineType.SINGLE_LINE)) {
						int compoundTypeEnumerated = 0;

						if (type == CompoundLineType.SINGLE_LINE) {
							compoundTypeEnumerated = 0;
						} else if (type == CompoundLineType.DOUBLE_LINES) {
							compoundTypeEnumerated = 1;
						} else if (type == CompoundLineType.THICK_THIN_LINES) {
							compoundTypeEnumerated = 2;
						} else if (type == CompoundLineType.THIN_THICK_LINES) {
							compoundTypeEnumerated = 3;
						} else if (type == CompoundLineType.THIN_THICK_THIN_LINES) {
							compoundTypeEnumerated = 4;
						}

						props.setProperty(new NumberProperty(
								(short) 461, false,
								compoundTypeEnumerated));
					}
				}

				LineDashProperty dash = lineProp.getDash();
				if (dash != null) {
					LineDashProperty val = dash;

					// DOT, the reader's fallback, is not written. Other patterns get the reader's
					// indices 1 to 10, and a pattern matching none of them is written as 0.
					if (!val.isEqualTo(LineDashProperty.DOT)) {
						int lineDashingEnumerated = 0;

						if (val.isEqualTo(LineDashProperty.DOT)) {
							lineDashingEnumerated = 0;
						} else if (val.isEqualTo(LineDashProperty.DASH_3_1)) {
							lineDashingEnumerated = 1;
						} else if (val.isEqualTo(LineDashProperty.DOT_1_1)) {
							lineDashingEnumerated = 2;
						} else if (val.isEqualTo(LineDashProperty.DASH_3_1_1_1)) {
							lineDashingEnumerated = 3;
						} else if (val.isEqualTo(LineDashProperty.DASH_3_1_1_1_1_1)) {
							lineDashingEnumerated = 4;
						} else if (val.isEqualTo(LineDashProperty.DASH_1_3)) {
							lineDashingEnumerated = 5;
						} else if (val.isEqualTo(LineDashProperty.DASH_4_3)) {
							lineDashingEnumerated = 6;
						} else if (val.isEqualTo(LineDashProperty.DASH_8_3)) {
							lineDashingEnumerated = 7;
						} else if (val.isEqualTo(LineDashProperty.DASH_4_3_1_3)) {
							lineDashingEnumerated = 8;
						} else if (val.isEqualTo(LineDashProperty.DASH_8_3_1_3)) {
							lineDashingEnumerated = 9;
						} else if (val.isEqualTo(LineDashProperty.DASH_8_3_1_3_1_3)) {
							lineDashingEnumerated = 10;
						}

						props.setProperty(new NumberProperty(
								(short) 462, false,
								lineDashingEnumerated));
					}
				}

				EnumProperty<ArrowType> type;
				EnumProperty<ArrowWidthSize> width2;
				EnumProperty<ArrowLengthSize> length;

				type = lineProp.getHeadEndType();
				width2 = lineProp.getHeadEndWidth();
				length = lineProp.getHeadEndLength();

				// Head end uses ids 464, 466 and 467. A NONE type and Medium sizes are not
				// written, since those are the reader's fallbacks; the numeric codes come from
				// ShapeSerializer.
				if (type != null && !type.getValue().equals(ArrowType.NONE)) {
					props.setProperty(new NumberProperty(
							(short) 464, false,
							ShapeSerializer.arrowTypeCode(type)));
				}

				if (width2 != null &&
						!width2.getValue().equals(ArrowWidthSize.Medium)) {
					props.setProperty(new NumberProperty(
							(short) 466,
							false, ShapeSerializer.arrowLengthCode(width2)));
				}

				if (length != null &&
						!length.getValue().equals(ArrowLengthSize.Medium)) {
					props.setProperty(new NumberProperty(
							(short) 467,
							false, ShapeSerializer.arrowWidthCode(length)));
				}

				type = lineProp.getTailEndType();
				width2 = lineProp.getTailEndWidth();
				length = lineProp.getTailEndLength();

				// Tail end follows the same rules with ids 465, 468 and 469.
				if (type != null && !type.getValue().equals(ArrowType.NONE)) {
					props.setProperty(new NumberProperty(
							(short) 465, false,
							ShapeSerializer.arrowTypeCode(type)));
				}

				if (width2 != null &&
						!width2.getValue().equals(ArrowWidthSize.Medium)) {
					props.setProperty(new NumberProperty(
							(short) 468, false,
							ShapeSerializer.arrowLengthCode(width2)));
				}

				if (length != null &&
						!length.getValue().equals(ArrowLengthSize.Medium)) {
					props.setProperty(new NumberProperty(
							(short) 469, false,
							ShapeSerializer.arrowWidthCode(length)));
				}

				EnumProperty<LineJoin> lineJoinStyleProp;

				lineJoinStyleProp = lineProp.getLineJoin();

				// Bevel is not written. Miter becomes 1 and Round 2, the codes the reader maps
				// back.
				if (lineJoinStyleProp != null &&
						!lineJoinStyleProp.getValue()
								.equals(LineJoin.Bevel)) {
					int lineJoinStyleEnumerated = 0;

					switch (lineJoinStyleProp.getValue()) {
					case Miter:
						lineJoinStyleEnumerated = 1;
						break;
					case Round:
						lineJoinStyleEnumerated = 2;
						break;
					default:
						break;
					}
					props.setProperty(new NumberProperty(
							(short) 470, false,
							lineJoinStyleEnumerated));
				}

				Percentage miterLimitProp;
				int miterLimitValue;

				miterLimitProp = lineProp.getMiterLimit();
				// The fraction is scaled by 0x10000 and rounded. A getFraction() of 8.0 gives 8 *
				// 65536 = 524288 = 0x80000, which is not written.
				if (miterLimitProp != null &&
						(miterLimitValue = (int) Math.round(0x10000 *
								miterLimitProp.getFraction())) != 0x80000) {
					props.setProperty(new NumberProperty(
							(short) 460, false,
							miterLimitValue));
				}

				EnumProperty<LineCap> lineStyleProp;

				lineStyleProp = lineProp.getCap();
				// Flat is not written. Round becomes 0 and Square 1; any other value keeps 2, the
				// reader's code for Flat.
				if (lineStyleProp != null &&
						!lineStyleProp.getValue()
								.equals(LineCap.Flat)) {
					int lineStyleEnumerated = 2;

					switch (lineStyleProp.getValue()) {
					case Round:
						lineStyleEnumerated = 0;
						break;
					case Square:
						lineStyleEnumerated = 1;
						break;
					default:
						break;
					}
					props.setProperty(new NumberProperty(
							(short) 471, false,
							lineStyleEnumerated));
				}

				lineProp.getStrokeAlignment();
			}
		}
	}
}
