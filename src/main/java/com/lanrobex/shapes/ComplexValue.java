/*
 * Groups the structured values a style can hold beyond plain numbers: solid fills, gradients,
 * pictures, borders, shadows and identity-compared placeholders, all compared through isEqualTo.
 * Gradient and picture values are assembled by builders: the subclass builder's build first runs
 * the shared GradientBaseBuilder.build, which creates the object through newInstance and copies
 * colors, positions, mode and edges onto it, then adds its own fields. DEFAULT_VALUE is the only
 * value here whose isDefault returns true.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class ComplexValue implements Property2 {

	/**
	 * Returns false for every subclass in this file except DEFAULT_VALUE, which overrides it.
	 */
	public boolean isDefault() {
		return false;
	}

	public static class NoValue extends ComplexValue {

		/**
		 * The private constructor leaves INSTANCE as the only NoValue, so identity comparison in
		 * isEqualTo is enough.
		 */
		private static final NoValue INSTANCE = new NoValue();

		private NoValue() {
		}

		public static final NoValue getInstance() {
			return INSTANCE;
		}

		@Override
		public final boolean isEqualTo(Property2 o) {
			return this == o;
		}
	}

	/**
	 * 单色填充
	 */
	public static final class SolidFill extends ComplexValue {

		/**
		 * 填充颜色
		 */
		private ColorChoice color;

		public SolidFill(ColorChoice color) {
			this.color = color;
		}

		public final ColorChoice getColor() {
			return color;
		}

		@Override
		public final boolean isEqualTo(Property2 o) {
			// Equal when the other is a SolidFill whose color reports itself equal to this one;
			// the check is delegated to the other value's color.
			return o instanceof SolidFill
					&& ((SolidFill) o).color.isEqualTo(color);
		}
	}

	/**
	 * 渐变填充
	 */
	public abstract static class GradientBase extends ComplexValue {

		/**
		 * 渐变模式
		 */
		protected EnumValue<TileMode> mode;

		/**
		 * 渐变颜色表
		 */
		protected List<ColorChoice> colors;

		/**
		 * 位置表, 位置与上方渐变颜色对应
		 */
		protected List<Integer> positions;

        /**
         * Edge percentages of the gradient area, exposed as left, top, right and bottom by the
         * getters below.
         */
        protected PercentValue first;
        protected PercentValue second;
        protected PercentValue third;
        protected PercentValue fourth;

        protected GradientBase() {
        }

        public final List<ColorChoice> getColors() {
            return colors;
        }

        public final List<Integer> getPositions() {
            return positions;
        }

        public final PercentValue getLeft() {
            return first;
        }

        public final PercentValue getTop() {
            return second;
        }

        public final PercentValue getRight() {
            return third;
        }

        public final PercentValue getBottom() {
            return fourth;
        }

        /**
		 * 渐变构造基类
		 * @param <T> GradientBase
		 */
		abstract public static class GradientBaseBuilder<T extends GradientBase> {
			protected EnumValue<TileMode> mode;

			/**
			 * Start empty so addColor and addPosition can append at once; build hands these same
			 * list objects to the result rather than copying them.
			 */
			protected List<ColorChoice> colors = new ArrayList<ColorChoice>();

			protected List<Integer> positions = new ArrayList<Integer>();

            protected PercentValue first;
            protected PercentValue second;
            protected PercentValue third;
            protected PercentValue fourth;

            /**
             * Colors and positions pair up by index, so the nth addColor goes with the nth
             * addPosition; build only warns when the counts differ.
             */
            public final GradientBaseBuilder<T> addColor(ColorChoice color) {
                colors.add(color);
                return this;
            }

            public final GradientBaseBuilder<T> addPosition(int pos) {
                positions.add(pos);
                return this;
            }

            public final GradientBaseBuilder<T> setMode(EnumValue<TileMode> mode) {
                this.mode = mode;
                return this;
            }

            public final GradientBaseBuilder<T> setLeft(PercentValue first) {
                this.first = first;
                return this;
            }

            public final GradientBaseBuilder<T> setTop(PercentValue second) {
                this.second = second;
                return this;
            }

            public final GradientBaseBuilder<T> setRight(PercentValue third) {
                this.third = third;
                return this;
            }

            public final GradientBaseBuilder<T> setBottom(PercentValue fourth) {
                this.fourth = fourth;
                return this;
            }

            /**
             * Creates the concrete value through newInstance, then assigns every collected field
             * by reference, so later calls on this builder still alter the returned object's
             * lists.
             */
            public T build() {
				T g = newInstance();

				g.colors = colors;
				g.positions = positions;
				g.mode = mode;
                g.first = first;
                g.second = second;
                g.third = third;
                g.fourth = fourth;

				// The checks only log; the value is returned either way. Example: three colors and
				// two positions log "C 3 P 2"; equal sizes below two, including two empty lists,
				// log the entry size instead, and a size mismatch skips that second warning.
				if (g.colors.size() != g.positions.size()) {
					LogUtil.warn("Gradient Different Size : C " + g.colors.size()
							+ " P " + g.positions.size());
				} else if (g.colors.size() < 2) {
					LogUtil.warn("Gradient entry size : " + g.colors.size());
				}

				return g;
			}

			/**
			 * Supplies the subclass object that build fills; each concrete builder returns its own
			 * value type here.
			 */
			protected abstract T newInstance();
		}
	}

	public static final class GradientValue extends GradientBase {

		/**
		 * Path shape and focus rectangle, set only through GradientValueBuilder's public fields.
		 */
		private EnumValue<PathShape2> path;
		private PercentValue pathFirst;
		private PercentValue pathSecond;
		private PercentValue pathThird;
		private PercentValue pathFourth;

		protected GradientValue() {
		}

        @Nonnull
        public final EnumValue<PathShape2> getPathShape() {
            return path;
        }

        @Nullable
        public final PercentValue getFocusLeft() {
            return pathFirst;
        }

        @Nullable
        public final PercentValue getFocusTop() {
            return pathSecond;
        }

        @Nullable
        public final PercentValue getFocusRight() {
            return pathThird;
        }

        @Nullable
        public final PercentValue getFocusBottom() {
            return pathFourth;
        }

		/**
		 * Extends the raw builder, so the inherited setters return GradientBaseBuilder; calling
		 * build on that result still dispatches to the override below and yields a GradientValue.
		 */
		public static final class GradientValueBuilder extends
				GradientBaseBuilder {
			public EnumValue<PathShape2> path;

			/**
			 * Copied onto pathFirst to pathFourth by buildGradient; leaving them unset gives
			 * nulls, which the nullable focus getters allow.
			 */
			public PercentValue fillLeft;
			public PercentValue fillTop;
			public PercentValue fillRight;
			public PercentValue fillBottom;

			public final GradientValue buildGradient() {
				// super.build runs the base logic, whose newInstance call returns a GradientValue,
				// so the cast holds; the path fields are then layered on top.
				GradientValue p = (GradientValue) super.build();
				p.path = path;
				p.pathFirst = fillLeft;
				p.pathThird = fillRight;
				p.pathSecond = fillTop;
				p.pathFourth = fillBottom;

				return p;
			}

			@Override
			protected final GradientBase newInstance() {
				return new GradientValue();
			}

			/**
			 * @return GradientBase
			 */
			@Override
			public final GradientValue build() {
				// Routes the generic build entry point to buildGradient; the super.build call
				// inside it targets the base implementation, so there is no recursion.
				return buildGradient();
			}
		}

		@Override
		public final boolean isEqualTo(Property2 o) {
			return false;
		}

	}

	public static final class PictureValue extends GradientBase {

		/**
		 * 图片
		 */
		private AngleValue picture;
		private BooleanValue flag;

		protected PictureValue() {
		}

		public static final class PictureValueBuilder extends
				GradientBaseBuilder {

			/**
			 * Read by buildPicture: angle is stored as picture and scaled as flag.
			 */
			public AngleValue angle;
			public BooleanValue scaled;

			public final PictureValue buildPicture() {
				// Same two-stage build as GradientValueBuilder: the base build fills the shared
				// fields on the PictureValue from newInstance, then the angle and scaling flag are
				// added.
				PictureValue p = (PictureValue) super.build();

				p.picture = angle;
				p.flag = scaled;

				return p;
			}

			@Override
			public final PictureValue build() {
				return buildPicture();
			}

			@Override
			protected final GradientBase newInstance() {
				return new PictureValue();
			}

		}

		@Override
		public final boolean isEqualTo(Property2 o) {
			return false;
		}

		public final AngleValue getAngle() {
			return picture;
		}

		public final BooleanValue getScaled() {
			return flag;
		}

	}

	/**
	 * 边框样式
	 */
	public static final class BorderValue extends ComplexValue {

		private CompositeKey key;

		private boolean usesDefaults = false;

		/**
		 * 边框开始内嵌值
		 */
		private RelativeInsets startInsets;

		/**
		 * 边框结束内嵌值
		 */
		private RelativeInsets endInsets;

		/**
		 * tile
		 */
		private TileSpec tile;

		/**
		 * The three-argument forms store either end insets or a tile and leave the other null;
		 * isEqualTo relies on which of the two is set.
		 */
		public BorderValue(@Nonnull CompositeKey key,
		                   @Nonnull RelativeInsets startInset,
		                   @Nonnull RelativeInsets endInset) {
			super();
			this.key = key;
			this.startInsets = startInset;
			this.endInsets = endInset;
		}

		public BorderValue(@Nonnull CompositeKey key,
		                   @Nonnull RelativeInsets startInset,
		                   @Nonnull TileSpec tile) {
			super();
			this.key = key;
			this.startInsets = startInset;
			this.tile = tile;
		}

		/**
		 * Stores the same fields as the first constructor; the marker argument is not kept.
		 */
		public BorderValue(@Nonnull CompositeKey key,
		                   @Nonnull RelativeInsets startInset,
		                   @Nonnull RelativeInsets endInset, byte marker) {
			super();
			this.key = key;
			this.startInsets = startInset;
			this.endInsets = endInset;
		}

		/**
		 * Builds a default tile alongside both insets, so this is the only constructor that sets
		 * insets at both ends and a tile.
		 */
		public BorderValue(@Nonnull CompositeKey key,
		                   @Nonnull RelativeInsets startInset,
		                   @Nonnull RelativeInsets endInset, boolean usesDefaults) {
			super();
			this.key = key;
			this.startInsets = startInset;
			this.endInsets = endInset;
			this.usesDefaults = true;

			// Create default tile here.
			EnumValue<Alignment3> alignment = EnumValue.of(Alignment3.TopLeft);
			EnumValue<TileAxis> tileAxis = EnumValue.of(TileAxis.None);

			PercentValue x = PercentValue.of(100000);
			PercentValue y = PercentValue.of(100000);
			IntProperty centerX = IntProperty.of(2, 0);
			IntProperty centerY = IntProperty.of(2, 0);

			this.tile = new TileSpec(alignment, tileAxis, x, y, centerX, centerY);
		}

		/**
		 * @return the key
		 */
		public final CompositeKey getImageKey() {
			return key;
		}

		/**
		 * @return the start border insets.
		 */
		public final RelativeInsets getSourceRect() {
			return startInsets;
		}

		/**
		 * @return the end border insets.
		 */
		public final RelativeInsets getStretchRect() {
			return endInsets;
		}

		/**
		 * @return the tile
		 */
		public final TileSpec getTile() {
			return tile;
		}

		@Override
		public final boolean isEqualTo(Property2 p) {
			if (!(p instanceof BorderValue)) {
				return false;
			}

			BorderValue o = (BorderValue) p;

			// The other value's fields choose the branch: a tile on the other side means tile
			// comparison, otherwise end insets, and one with neither is never equal. Example:
			// comparing a tile-based border with an insets-only one takes the second branch and
			// fails because this endInsets is null.
			if (o.tile != null) {
				// The key uses Object equality while the insets and tile use isEqualTo.
				return key.equals(o.key)
						&& startInsets.isEqualTo(o.startInsets)
						&& tile != null && tile.isEqualTo(o.tile);
			} else if (o.endInsets != null) {
				return key.equals(o.key)
						&& startInsets.isEqualTo(o.startInsets)
						&& endInsets != null && endInsets.isEqualTo(o.endInsets);
			}

			return false;
		}

	}

	/**
	 * 阴影效果
	 */
	public static final class ShadowValue extends ComplexValue {

		/**
		 * 阴影类型
		 */
		private FillPattern pattern;

		/**
		 * 颜色
		 */
		private ColorChoice color;

		/**
		 * 备用颜色
		 */
		private ColorChoice altColor;

		public ShadowValue(FillPattern pattern, ColorChoice color,
		                   ColorChoice altColor) {
			super();
			this.pattern = pattern;
			this.color = color;
			this.altColor = altColor;
		}

		public ShadowValue(FillPattern pattern, ColorChoice color,
		                   ColorChoice altColor, byte marker) {
			super();
			this.pattern = pattern;
			this.color = color;
			this.altColor = altColor;
		}

		/**
		 * @return the pattern
		 */
		public final FillPattern getPattern() {
			return pattern;
		}

		/**
		 * @return the color
		 */
		public final ColorChoice getBackgroundColor() {
			return color;
		}

		/**
		 * @return the altColor
		 */
		public final ColorChoice getForegroundColor() {
			return altColor;
		}

		/**
		 * Hashes color, altColor and pattern in that order with the usual 31 multiplier; a null
		 * field contributes 0.
		 */
		@Override
		public final int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((color == null) ? 0 : color.hashCode());
			result = prime * result
					+ ((altColor == null) ? 0 : altColor.hashCode());
			result = prime * result + ((pattern == null) ? 0 : pattern.hashCode());
			return result;
		}

		@Override
		public final boolean isEqualTo(Property2 p) {
			// Compares both colors null-safely through isEqualTo, then requires the very same
			// pattern object.
			ShadowValue other = (ShadowValue) p;
			if (color == null) {
				if (other.color != null)
					return false;
			} else if (!color.isEqualTo(other.color))
				return false;
			if (altColor == null) {
				if (other.altColor != null)
					return false;
			} else if (!altColor.isEqualTo(other.altColor))
				return false;
			if (pattern != other.pattern)
				return false;
			return true;
		}

	}

	public static final class MarkerValue extends ComplexValue {

		/**
		 * Shared marker; isEqualTo is identity-based, so a separately constructed MarkerValue
		 * never equals it.
		 */
		private static final MarkerValue INSTANCE = new MarkerValue();

		public static final MarkerValue getInstance() {
			return INSTANCE;
		}

		@Override
		public final boolean isEqualTo(Property2 o) {
			return this == o;
		}
	}

	/**
	 * Anonymous placeholder told apart by isDefault returning true; only itself compares equal.
	 */
	public static final ComplexValue DEFAULT_VALUE = new ComplexValue() {
		@Override
		public final boolean isDefault() {
			return true;
		}

		@Override
		public final boolean isEqualTo(Property2 o) {
			return o == this;
		}
	};
}
