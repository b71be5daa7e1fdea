/*
 * Holds every setting of a drawn line: width, style, compound type, dash, fill, the type and size
 * of both arrow ends, join, miter limit, cap and stroke alignment. Instances come from create,
 * which gives the defaults, or from Builder, whose build copies each public builder field over
 * those defaults, nulls included. copy rebuilds a line through a new Builder field by field, and
 * clone delegates to it. isEqualTo walks all fifteen fields and treats the four that start out
 * null as optional.
 */
package com.lanrobex.shapes;

public final class LineProperty extends Property {
	/**
	 * line witdth
	 */
	private WidthValue width;

	/**
	 * Left null by both the constructor and the Builder, so it stays null unless it is set through
	 * Builder.
	 */
	private EnumProperty<LineStyle2> borderStyle;
	private EnumProperty<CompoundLineType> compoundType;

	/**
	 * dash style
	 */
	private LineDashProperty dash;

	private Fill fill;

	private EnumProperty<ArrowProperties.ArrowType> headEndType;
	private EnumProperty<ArrowProperties.ArrowWidthSize> headEndWidth;
	private EnumProperty<ArrowProperties.ArrowLengthSize> headEndLength;

	private EnumProperty<ArrowProperties.ArrowType> tailEndType;
	private EnumProperty<ArrowProperties.ArrowWidthSize> tailEndWidth;
	private EnumProperty<ArrowProperties.ArrowLengthSize> tailEndLength;

	/**
	 * line join type
	 */
	private EnumProperty<ArrowProperties.LineJoin> lineJoin;

	/**
	 * Also null by default; isEqualTo and copy both allow for that.
	 */
	private Percentage miterLimit;
	private EnumProperty<ArrowProperties.LineCap> cap;
	private EnumProperty<ArrowProperties.Alignment> strokeAlignment;

	/**
	 * Returns a new line with the constructor's defaults; the constructor itself is protected.
	 */
	public static LineProperty create() {
		return new LineProperty();
	}

	/**
	 * Sets defaults for eleven fields; borderStyle, lineJoin, miterLimit and cap are left null.
	 * The default dash is the DOT pattern, not SOLID.
	 */
	protected LineProperty() {
		width = WidthValue.EMUS_ZERO;
		compoundType = EnumProperty.of(CompoundLineType.SINGLE_LINE);
		dash = LineDashProperty.DOT;
		fill = new Fill.SolidFill(Color3.BLACK);
		headEndType = EnumProperty.of(ArrowProperties.ArrowType.NONE);
		headEndWidth = EnumProperty.of(ArrowProperties.ArrowWidthSize.Medium);
		headEndLength = EnumProperty.of(ArrowProperties.ArrowLengthSize.Medium);
		tailEndType = EnumProperty.of(ArrowProperties.ArrowType.NONE);
		tailEndWidth = EnumProperty.of(ArrowProperties.ArrowWidthSize.Medium);
		tailEndLength = EnumProperty.of(ArrowProperties.ArrowLengthSize.Medium);
		strokeAlignment = EnumProperty.of(ArrowProperties.Alignment.CENTER);

	}

	/**
	 * This getter and the ones after it hand out the stored objects themselves.
	 */
	public final WidthValue getWidth() {
		return width;
	}

	public final EnumProperty<LineStyle2> getBorderStyle() {
		return borderStyle;
	}

	public final EnumProperty<CompoundLineType> getCompoundType() {
		return compoundType;
	}

	public final LineDashProperty getDash() {
		return dash;
	}

	public final Fill getFill() {
		return fill;
	}

	public final EnumProperty<ArrowProperties.ArrowType> getHeadEndType() {
		return headEndType;
	}

	public final EnumProperty<ArrowProperties.ArrowWidthSize> getHeadEndWidth() {
		return headEndWidth;
	}

	public final EnumProperty<ArrowProperties.ArrowLengthSize> getHeadEndLength() {
		return headEndLength;
	}

	public final EnumProperty<ArrowProperties.ArrowType> getTailEndType() {
		return tailEndType;
	}

	public final EnumProperty<ArrowProperties.ArrowWidthSize> getTailEndWidth() {
		return tailEndWidth;
	}

	public final EnumProperty<ArrowProperties.ArrowLengthSize> getTailEndLength() {
		return tailEndLength;
	}

	public final EnumProperty<ArrowProperties.LineJoin> getLineJoin() {
		return lineJoin;
	}

	public final Percentage getMiterLimit() {
		return miterLimit;
	}

	public final EnumProperty<ArrowProperties.LineCap> getCap() {
		return cap;
	}

	public final EnumProperty<ArrowProperties.Alignment> getStrokeAlignment() {
		return strokeAlignment;
	}

	@Override
	public final boolean isEqualTo(Property other) {
		if (!(other instanceof LineProperty)) {
			return false;
		}

		// Fields compared below without a null test, such as width, dash and fill, must be
		// non-null on this line.
		LineProperty op = (LineProperty) other;

		// All fifteen fields must match, in this order, and the first mismatch returns false. A
		// null borderStyle, lineJoin, miterLimit or cap matches only a null one.
		if (width.isEqualTo(op.width))
			if (borderStyle == null ? op.borderStyle == null
					: op.borderStyle != null && borderStyle.isEqualTo(op.borderStyle))
				if (compoundType.isEqualTo(op.compoundType))
					if (dash.isEqualTo(op.dash))
						if (fill.isEqualTo(op.fill))
							if (headEndType.isEqualTo(op.headEndType))
								if (headEndWidth.isEqualTo(op.headEndWidth))
									if (headEndLength.isEqualTo(op.headEndLength))
										if (tailEndType.isEqualTo(op.tailEndType))
											if (tailEndWidth.isEqualTo(op.tailEndWidth))
												if (tailEndLength.isEqualTo(op.tailEndLength))
													if (lineJoin == null ? op.lineJoin == null
															: op.lineJoin != null && lineJoin.isEqualTo(op.lineJoin))
														if (miterLimit == null ? op.miterLimit == null
																: op.miterLimit != null && miterLimit.isEqualTo(op.miterLimit))
															if (cap == null ? op.cap == null
																	: op.cap != null && cap.isEqualTo(op.cap))
																if (strokeAlignment.isEqualTo(op.strokeAlignment))
																	return true;
		return false;
	}

	public final LineProperty copy() throws CloneNotSupportedException {
		// The new Builder starts from the defaults, so a null width, compoundType, dash, fill,
		// arrow-end field or strokeAlignment here comes out as the default in the copy, while the
		// four optional fields stay null.
		Builder builder = new Builder();

		if (width != null) {
			builder.width = width.copy();
		}

		if (borderStyle != null) {
			builder.borderStyle = borderStyle.copy();
		}

		if (compoundType != null) {
			builder.compoundType = compoundType.copy();
		}

		if (dash != null) {
			// This uses resolveDash, not copy: a named pattern stays the shared constant, and only
			// a custom dash gets a new array.
			builder.dash = dash.resolveDash();
		}

		if (fill != null) {
			builder.fill = fill.copy();
		}

		if (headEndType != null) {
			builder.headEndType = headEndType.copy();
		}

		if (headEndWidth != null) {
			builder.headEndWidth = headEndWidth.copy();
		}

		if (headEndLength != null) {
			builder.headEndLength = headEndLength.copy();
		}

		if (tailEndType != null) {
			builder.tailEndType = tailEndType.copy();
		}

		if (tailEndWidth != null) {
			builder.tailEndWidth = tailEndWidth.copy();
		}

		if (tailEndLength != null) {
			builder.tailEndLength = tailEndLength.copy();
		}

		if (lineJoin != null) {
			builder.lineJoin = lineJoin.copy();
		}

		if (miterLimit != null) {
			builder.miterLimit = miterLimit.copy();
		}

		if (cap != null) {
			builder.cap = cap.copy();
		}

		if (strokeAlignment != null) {
			builder.strokeAlignment = strokeAlignment.copy();
		}

		// build runs the defaults again and then overwrites every field with the builder's values.
		return builder.build();
	}

	@Override
	public final String toString() {
		// The labels use the headLineEnd, tailLineEnd and lineJoinMiterLimit names rather than the
		// field names.
		return "LineProperty: [width=" + width + ", borderStyle=" + borderStyle + ", compoundType=" + compoundType
				+ ", dash=" + dash + ", fill=" + fill + ", headLineEndType=" + headEndType + ", headLineEndWidth="
				+ headEndWidth + ", headLineEndLength=" + headEndLength + ", tailLineEndType=" + tailEndType
				+ ", tailLineEndWidth=" + tailEndWidth + ", tailLineEndLength=" + tailEndLength + ", lineJoin="
				+ lineJoin + ", lineJoinMiterLimit=" + miterLimit + ", cap=" + cap + ", strokeAlignment="
				+ strokeAlignment + "]";
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// The clone is a LineProperty built by copy, not a field-for-field Object.clone.
		return copy();
	}

	/**
	 * Mutable staging area with public fields: set any of them, then call build; the same builder
	 * can be built again, and each result shares the builder's field objects.
	 */
	public static final class Builder {
		public WidthValue width;
		public EnumProperty<LineStyle2> borderStyle;
		public EnumProperty<CompoundLineType> compoundType;
		public LineDashProperty dash;
		public Fill fill;
		public EnumProperty<ArrowProperties.ArrowType> headEndType;
		public EnumProperty<ArrowProperties.ArrowWidthSize> headEndWidth;
		public EnumProperty<ArrowProperties.ArrowLengthSize> headEndLength;
		public EnumProperty<ArrowProperties.ArrowType> tailEndType;
		public EnumProperty<ArrowProperties.ArrowWidthSize> tailEndWidth;
		public EnumProperty<ArrowProperties.ArrowLengthSize> tailEndLength;
		public EnumProperty<ArrowProperties.LineJoin> lineJoin;
		public Percentage miterLimit;
		public EnumProperty<ArrowProperties.LineCap> cap;
		public EnumProperty<ArrowProperties.Alignment> strokeAlignment;

		/**
		 * Mirrors the LineProperty defaults, so Builder().build() gives the same line as create();
		 * change both lists together.
		 */
		public Builder() {
			width = WidthValue.EMUS_ZERO;
			compoundType = EnumProperty.of(CompoundLineType.SINGLE_LINE);
			dash = LineDashProperty.DOT;
			fill = new Fill.SolidFill(Color3.BLACK);
			headEndType = EnumProperty.of(ArrowProperties.ArrowType.NONE);
			headEndWidth = EnumProperty.of(ArrowProperties.ArrowWidthSize.Medium);
			headEndLength = EnumProperty.of(ArrowProperties.ArrowLengthSize.Medium);
			tailEndType = EnumProperty.of(ArrowProperties.ArrowType.NONE);
			tailEndWidth = EnumProperty.of(ArrowProperties.ArrowWidthSize.Medium);
			tailEndLength = EnumProperty.of(ArrowProperties.ArrowLengthSize.Medium);
			strokeAlignment = EnumProperty.of(ArrowProperties.Alignment.CENTER);
		}

		public final LineProperty build() {
			// The constructor's defaults are overwritten right away, so a null builder field
			// yields a null field in the result.
			LineProperty result = new LineProperty();
			result.width = width;
			result.borderStyle = borderStyle;
			result.compoundType = compoundType;
			result.dash = dash;
			result.fill = fill;
			result.headEndType = headEndType;
			result.headEndWidth = headEndWidth;
			result.headEndLength = headEndLength;
			result.tailEndType = tailEndType;
			result.tailEndWidth = tailEndWidth;
			result.tailEndLength = tailEndLength;
			result.lineJoin = lineJoin;
			result.miterLimit = miterLimit;
			result.cap = cap;
			result.strokeAlignment = strokeAlignment;
			return result;
		}
	}
}
