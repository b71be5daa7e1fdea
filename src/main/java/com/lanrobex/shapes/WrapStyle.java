/*
 * Describes how a shape sits against surrounding text. An abstract base holds the WrapType, and
 * six final subclasses each fix their own type in their constructor and add the fields that kind
 * needs. Positioned kinds are filled through a nested builder whose public fields build() copies
 * into a new instance. duplicate() deep-copies each non-null field through that builder, and
 * clone() delegates to it. isEqualTo checks the concrete subclass, then the base wrap type, then
 * each subclass field in turn.
 */
package com.lanrobex.shapes;

public abstract class WrapStyle extends Property {
	/**
	 * Set by every subclass constructor shown to that subclass's fixed WrapType, and compared by
	 * the base isEqualTo.
	 */
	protected EnumProperty<WrapType> wrapType;

	/**
	 * Leaves wrapType null; every subclass here uses the other constructor instead.
	 */
	public WrapStyle() {
	}

	public WrapStyle(EnumProperty<WrapType> wrapType) {
		this.wrapType = wrapType;
	}

	public final EnumProperty<WrapType> getWrapType() {
		return wrapType;
	}

	@Override
	public boolean isEqualTo(Property right) {
		if (right instanceof WrapStyle) {
			WrapStyle other = (WrapStyle) right;
			return wrapType.isEqualTo(other.wrapType);
		}
		return false;
	}

	@Override
	public String toString() {
		return "aroundType=" + wrapType;
	}

	/**
	 * Each subclass returns a new instance of its own type whose field objects are copies rather
	 * than shared references.
	 */
	public abstract WrapStyle duplicate() throws CloneNotSupportedException;

	/**
	 * Kinds that take a side return the stored side, or Both when none is set; the remaining kinds
	 * return Nil.
	 */
	public abstract WrapSide getTextWrappingSide();

	public abstract HorizontalPositionProperty getPositionH();

	public abstract VerticalPositionProperty getPositionV();

	@Override
	public Object clone() throws CloneNotSupportedException {
		return duplicate();
	}

	/**
	 * Carries only a horizontal and vertical position; its wrap type is LineInTextBelow, whose
	 * side is -1.
	 */
	public static final class LineInTextBelowWrap extends WrapStyle {

		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public LineInTextBelowWrap() {
            super(EnumProperty.of(WrapType.LineInTextBelow));
        }

		/**
		 * Callers assign the public fields and then call build, which copies the references, so
		 * the builder and the result share the same position objects.
		 */
		public static final class LineInTextBelowBuilder {
			public HorizontalPositionProperty positionH;
			public VerticalPositionProperty positionV;

			public final LineInTextBelowWrap build() {
				final LineInTextBelowWrap result = new LineInTextBelowWrap();

				result.positionH = positionH;
				result.positionV = positionV;

				return result;
			}
		}

		@Override
		public final HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		@Override
		public final VerticalPositionProperty getPositionV() {
			return positionV;
		}

		@Override
		public final boolean isEqualTo(Property right) {
			if (right instanceof LineInTextBelowWrap) {
				if (!super.isEqualTo(right)) {
					return false;
				}
				LineInTextBelowWrap r = (LineInTextBelowWrap) right;
				return positionH.isEqual(r.positionH)
						&& positionV.isEqual(r.positionV);
			}
			return false;
		}

		@Override
		public final WrapStyle duplicate() throws CloneNotSupportedException {
			LineInTextBelowBuilder builder = new LineInTextBelowBuilder();

			if (positionH != null) {
				builder.positionH = this.positionH.copy();
			}

			if (positionV != null) {
				builder.positionV = this.positionV.copy();
			}

			return builder.build();
		}

		@Override
		public final String toString() {
			// Joins the base text and both positions into one bracketed debug string.
			return "WrapLineInTextBelow: [" + super.toString() + "positionH="
					+ positionH + "positionV=" + positionV + "]";
		}

		@Override
		public final WrapSide getTextWrappingSide() {
			return WrapSide.Nil;
		}
	}

	/**
	 * Has the same fields and behaviour as LineInTextBelowWrap; only its wrap type differs,
	 * FloatOverText with side +1.
	 */
	public static final class FloatOverTextWrap extends WrapStyle {

		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public FloatOverTextWrap() {
			super(EnumProperty.of(WrapType.FloatOverText));
		}

		public static final class FloatOverTextBuilder {
			public HorizontalPositionProperty positionH;
			public VerticalPositionProperty positionV;

			/**
			 * Hands the builder's references over directly, so later changes to those objects show
			 * through the built style.
			 */
			public final FloatOverTextWrap build() {
				final FloatOverTextWrap result = new FloatOverTextWrap();

				result.positionH = positionH;
				result.positionV = positionV;

				return result;
			}
		}

		@Override
		public final HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		@Override
		public final VerticalPositionProperty getPositionV() {
			return positionV;
		}

		@Override
		public final boolean isEqualTo(Property right) {
			if (right instanceof FloatOverTextWrap) {
				if (!super.isEqualTo(right)) {
					return false;
				}
				FloatOverTextWrap r = (FloatOverTextWrap) right;
				return this.positionH.isEqual(r.positionH)
						&& this.positionV.isEqual(r.positionV);
			}
			return false;
		}

		@Override
		public final WrapStyle duplicate() throws CloneNotSupportedException {
			FloatOverTextBuilder builder = new FloatOverTextBuilder();

			if (positionH != null) {
				builder.positionH = this.positionH.copy();
			}

			if (positionV != null) {
				builder.positionV = this.positionV.copy();
			}

			return builder.build();
		}

		@Override
		public final String toString() {
			return "WrapFloatOverText: [" + super.toString() + ", positionH="
					+ positionH + ", positionV=" + positionV + "]";
		}

		@Override
		public final WrapSide getTextWrappingSide() {
			return WrapSide.Nil;
		}
	}

	/**
	 * Has no fields beyond the inherited wrap type, which is always Inline.
	 */
	public static final class InlineWrap extends WrapStyle {

		public InlineWrap() {
            super(EnumProperty.of(WrapType.Inline));
		}

		@Override
		public final HorizontalPositionProperty getPositionH() {
			return null;
		}

		@Override
		public final VerticalPositionProperty getPositionV() {
			return null;
		}

		@Override
		public final boolean isEqualTo(Property right) {
			if (right instanceof InlineWrap) {
				return super.isEqualTo(right);
			}
			return false;
		}

		@Override
		public final WrapStyle duplicate() throws CloneNotSupportedException {
			return new InlineWrap();
		}

		@Override
		public final String toString() {
			return "WrapInline: [" + super.toString() + "]";
		}

		@Override
		public final WrapSide getTextWrappingSide() {
			return WrapSide.Nil;
		}
	}

	/**
	 * Adds a wrapping side and four distances (top, bottom, left, right) to the two positions.
	 */
	public static final class SquareWrap extends WrapStyle {
		private EnumProperty<WrapSide> textWrappingSide;
		private WidthValue wrapDistanceTop;
		private WidthValue wrapDistanceBottom;
		private WidthValue wrapDistanceLeft;
		private WidthValue wrapDistanceRight;
		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public SquareWrap() {
			super(EnumProperty.of(WrapType.Square));
		}

		/**
		 * Fields left unset stay null in the built style; a null textWrappingSide later reads as
		 * Both.
		 */
		public static final class SquareBuilder {
			public EnumProperty<WrapSide> textWrappingSide;
			public WidthValue wrapDistanceTop;
			public WidthValue wrapDistanceBottom;
			public WidthValue wrapDistanceLeft;
			public WidthValue wrapDistanceRight;
			public HorizontalPositionProperty positionH;
			public VerticalPositionProperty positionV;

			public final SquareWrap build() {
				final SquareWrap result = new SquareWrap();

				result.textWrappingSide = this.textWrappingSide;
				result.wrapDistanceTop = this.wrapDistanceTop;
				result.wrapDistanceBottom = this.wrapDistanceBottom;
				result.wrapDistanceLeft = this.wrapDistanceLeft;
				result.wrapDistanceRight = this.wrapDistanceRight;
				result.positionH = this.positionH;
				result.positionV = this.positionV;

				return result;
			}
		}

		@Override
		public final WrapSide getTextWrappingSide() {
			return textWrappingSide != null ? textWrappingSide.getValue()
					: WrapSide.Both;
		}

		public final WidthValue getWrapDistanceTop() {
			return wrapDistanceTop;
		}

		public final WidthValue getWrapDistanceBottom() {
			return wrapDistanceBottom;
		}

		public final WidthValue getWrapDistanceLeft() {
			return wrapDistanceLeft;
		}

		public final WidthValue getWrapDistanceRight() {
			return wrapDistanceRight;
		}

		@Override
		public final HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		@Override
		public final VerticalPositionProperty getPositionV() {
			return positionV;
		}

		@Override
		public final boolean isEqualTo(Property right) {
			if (right instanceof SquareWrap) {
				if (!super.isEqualTo(right)) {
					return false;
				}
				SquareWrap r = (SquareWrap) right;
				return this.textWrappingSide.isEqualTo(r.textWrappingSide)
						&& this.wrapDistanceTop.isEqualTo(r.wrapDistanceTop)
						&& this.wrapDistanceBottom
								.isEqualTo(r.wrapDistanceBottom)
						&& this.wrapDistanceLeft.isEqualTo(r.wrapDistanceLeft)
						&& this.wrapDistanceRight.isEqualTo(r.wrapDistanceRight)
						&& this.positionH.isEqual(r.positionH)
						&& this.positionV.isEqual(r.positionV);
			}
			return false;
		}

		@Override
		public final WrapStyle duplicate() throws CloneNotSupportedException {
			SquareBuilder builder = new SquareBuilder();

			if (textWrappingSide != null) {
				builder.textWrappingSide = this.textWrappingSide.copy();
			}

			if (wrapDistanceTop != null) {
				builder.wrapDistanceTop = this.wrapDistanceTop.copy();
			}

			if (wrapDistanceBottom != null) {
				builder.wrapDistanceBottom = this.wrapDistanceBottom.copy();
			}

			if (wrapDistanceLeft != null) {
				builder.wrapDistanceLeft = this.wrapDistanceLeft.copy();
			}

			if (wrapDistanceRight != null) {
				builder.wrapDistanceRight = this.wrapDistanceRight.copy();
			}

			if (positionH != null) {
				builder.positionH = this.positionH.copy();
			}

			if (positionV != null) {
				builder.positionV = this.positionV.copy();
			}

			return builder.build();
		}

		@Override
		public final String toString() {
			return "WrapSquare: [" + super.toString() + ", textWrappingSide="
					+ textWrappingSide + ", wrapDistanceTop=" + wrapDistanceTop
					+ ", wrapDistanceBottom=" + wrapDistanceBottom
					+ ", wrapDistanceLeft=" + wrapDistanceLeft
					+ ", wrapDistanceRight=" + wrapDistanceRight
					+ ", positionH=" + positionH + ", positionV=" + positionV
					+ "]";
		}
	}

	/**
	 * Keeps only left and right distances besides the side and positions; it has no top or bottom
	 * distance.
	 */
	public static final class TightWrap extends WrapStyle {

		private EnumProperty<WrapSide> textWrappingSide;
		private WidthValue wrapDistanceLeft;
		private WidthValue wrapDistanceRight;
		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public TightWrap() {
			super(EnumProperty.of(WrapType.Tight));
		}

		/**
		 * Fills a TightWrap by reference; set fields before calling build, since build reads them
		 * only once.
		 */
		public static final class TightBuilder {
			public EnumProperty<WrapSide> textWrappingSide;
			public WidthValue wrapDistanceLeft;
			public WidthValue wrapDistanceRight;
			public HorizontalPositionProperty positionH;
			public VerticalPositionProperty positionV;

			public final TightWrap build() {
				final TightWrap result = new TightWrap();

				result.textWrappingSide = this.textWrappingSide;
				result.wrapDistanceLeft = this.wrapDistanceLeft;
				result.wrapDistanceRight = this.wrapDistanceRight;
				result.positionH = this.positionH;
				result.positionV = this.positionV;

				return result;
			}
		}

		@Override
		public final WrapSide getTextWrappingSide() {
			return textWrappingSide != null ? textWrappingSide.getValue()
					: WrapSide.Both;
		}

		public final WidthValue getWrapDistanceLeft() {
			return wrapDistanceLeft;
		}

		public final WidthValue getWrapDistanceRight() {
			return wrapDistanceRight;
		}

		@Override
		public final HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		@Override
		public final VerticalPositionProperty getPositionV() {
			return positionV;
		}

		@Override
		public final boolean isEqualTo(Property right) {
			if (right instanceof TightWrap) {
				if (!super.isEqualTo(right)) {
					return false;
				}
				TightWrap r = (TightWrap) right;
				return this.textWrappingSide.isEqualTo(r.textWrappingSide)
						&& this.wrapDistanceLeft.isEqualTo(r.wrapDistanceLeft)
						&& this.wrapDistanceRight
								.isEqualTo(r.wrapDistanceRight)
						&& this.positionH.isEqual(r.positionH)
						&& this.positionV.isEqual(r.positionV);
			}
			return false;
		}

		@Override
		public final WrapStyle duplicate() throws CloneNotSupportedException {
			TightBuilder builder = new TightBuilder();

			if (textWrappingSide != null) {
				builder.textWrappingSide = this.textWrappingSide.copy();
			}

			if (wrapDistanceLeft != null) {
				builder.wrapDistanceLeft = this.wrapDistanceLeft.copy();
			}

			if (wrapDistanceRight != null) {
				builder.wrapDistanceRight = this.wrapDistanceRight.copy();
			}

			if (positionH != null) {
				builder.positionH = this.positionH.copy();
			}

			if (positionV != null) {
				builder.positionV = this.positionV.copy();
			}

			return builder.build();
		}

		@Override
		public final String toString() {
			return "WrapTight: [" + super.toString() + ", textWrappingSide="
					+ textWrappingSide + ", wrapDistanceLeft="
					+ wrapDistanceLeft + ", wrapDistanceRight="
					+ wrapDistanceRight + ", positionH=" + positionH
					+ ", positionV=" + positionV + "]";
		}
	}
	
	/**
	 * Has the same fields and rules as TightWrap; only its wrap type, Through, differs.
	 */
	public static final class ThroughWrap extends WrapStyle {

		private EnumProperty<WrapSide> textWrappingSide;
		private WidthValue wrapDistanceLeft;
		private WidthValue wrapDistanceRight;
		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public ThroughWrap() {
			super(EnumProperty.of(WrapType.Through));
		}

		/**
		 * Like the other builders, build copies references rather than values.
		 */
		public static final class ThroughBuilder {
			public EnumProperty<WrapSide> textWrappingSide;
			public WidthValue wrapDistanceLeft;
			public WidthValue wrapDistanceRight;
			public HorizontalPositionProperty positionH;
			public VerticalPositionProperty positionV;

			public final ThroughWrap build() {
				final ThroughWrap result = new ThroughWrap();

				result.textWrappingSide = this.textWrappingSide;
				result.wrapDistanceLeft = this.wrapDistanceLeft;
				result.wrapDistanceRight = this.wrapDistanceRight;
				result.positionH = this.positionH;
				result.positionV = this.positionV;

				return result;
			}
		}

		@Override
		public final WrapSide getTextWrappingSide() {
			return textWrappingSide != null ? textWrappingSide.getValue()
					: WrapSide.Both;
		}

		public final WidthValue getWrapDistanceLeft() {
			return wrapDistanceLeft;
		}

		public final WidthValue getWrapDistanceRight() {
			return wrapDistanceRight;
		}

		@Override
		public final HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		@Override
		public final VerticalPositionProperty getPositionV() {
			return positionV;
		}

		@Override
		public final boolean isEqualTo(Property right) {
			if (right instanceof ThroughWrap) {
				if (!super.isEqualTo(right)) {
					return false;
				}
				ThroughWrap r = (ThroughWrap) right;
				return this.textWrappingSide.isEqualTo(r.textWrappingSide)
						&& this.wrapDistanceLeft.isEqualTo(r.wrapDistanceLeft)
						&& this.wrapDistanceRight
								.isEqualTo(r.wrapDistanceRight)
						&& this.positionH.isEqual(r.positionH)
						&& this.positionV.isEqual(r.positionV);
			}
			return false;
		}

		@Override
		public final WrapStyle duplicate() throws CloneNotSupportedException {
			ThroughBuilder builder = new ThroughBuilder();

			if (textWrappingSide != null) {
				builder.textWrappingSide = this.textWrappingSide.copy();
			}

			if (wrapDistanceLeft != null) {
				builder.wrapDistanceLeft = this.wrapDistanceLeft.copy();
			}

			if (wrapDistanceRight != null) {
				builder.wrapDistanceRight = this.wrapDistanceRight.copy();
			}

			if (positionH != null) {
				builder.positionH = this.positionH.copy();
			}

			if (positionV != null) {
				builder.positionV = this.positionV.copy();
			}

			return builder.build();
		}

		@Override
		public final String toString() {
			return "WrapThrough: [" + super.toString() + ", textWrappingSide="
					+ textWrappingSide + ", wrapDistanceLeft="
					+ wrapDistanceLeft + ", wrapDistanceRight="
					+ wrapDistanceRight + ", positionH=" + positionH
					+ ", positionV=" + positionV + "]";
		}
	}

	/**
	 * Keeps top and bottom distances and the two positions, but no side, since it reports Nil.
	 */
	public static final class TopAndBottomWrap extends WrapStyle {

		private WidthValue wrapDistanceTop;
		private WidthValue wrapDistanceBottom;
		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public TopAndBottomWrap() {
			super(EnumProperty.of(WrapType.TopAndBottom));
		}

		public static final class TopAndBottomBuilder {
			public WidthValue wrapDistanceTop;
			public WidthValue wrapDistanceBottom;
			public HorizontalPositionProperty positionH;
			public VerticalPositionProperty positionV;

			/**
			 * Copies the builder's references into a new TopAndBottomWrap.
			 */
			public final TopAndBottomWrap build() {
				final TopAndBottomWrap result = new TopAndBottomWrap();

				result.wrapDistanceTop = this.wrapDistanceTop;
				result.wrapDistanceBottom = this.wrapDistanceBottom;
				result.positionH = this.positionH;
				result.positionV = this.positionV;

				return result;
			}
		}

		public final WidthValue getWrapDistanceTop() {
			return wrapDistanceTop;
		}

		public final WidthValue getWrapDistanceBottom() {
			return wrapDistanceBottom;
		}

		@Override
		public final HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		@Override
		public final VerticalPositionProperty getPositionV() {
			return positionV;
		}

		@Override
		public final boolean isEqualTo(Property right) {
			if (right instanceof TopAndBottomWrap) {
				if (!super.isEqualTo(right)) {
					return false;
				}
				TopAndBottomWrap r = (TopAndBottomWrap) right;
				return this.wrapDistanceTop.isEqualTo(r.wrapDistanceTop)
						&& this.wrapDistanceBottom
								.isEqualTo(r.wrapDistanceBottom)
						&& this.positionH.isEqual(r.positionH)
						&& this.positionV.isEqual(r.positionV);
			}
			return false;
		}

		@Override
		public final WrapStyle duplicate() throws CloneNotSupportedException {
			TopAndBottomBuilder builder = new TopAndBottomBuilder();

			if (wrapDistanceTop != null) {
				builder.wrapDistanceTop = this.wrapDistanceTop.copy();
			}

			if (wrapDistanceBottom != null) {
				builder.wrapDistanceBottom = this.wrapDistanceBottom.copy();
			}

			if (positionH != null) {
				builder.positionH = this.positionH.copy();
			}

			if (positionV != null) {
				builder.positionV = this.positionV.copy();
			}

			return builder.build();
		}

		@Override
		public final String toString() {
			return "WrapTopAndBottom: [" + super.toString()
					+ ", wrapDistanceTop=" + wrapDistanceTop
					+ ", wrapDistanceBottom=" + wrapDistanceBottom
					+ ", positionH=" + positionH + ", positionV=" + positionV
					+ "]";
		}

		@Override
		public final WrapSide getTextWrappingSide() {
			return WrapSide.Nil;
		}
	}
}
