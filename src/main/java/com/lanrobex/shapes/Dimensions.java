package com.lanrobex.shapes;

public final class Dimensions extends DataSeries {
	public static final class DimensionsBuilder extends DataSeriesBuilder {

		public DimensionsBuilder(int x, int y) {
			super(x, y);
		}

		/**
		 * The cast holds because create returns a Dimensions.
		 */
		public final Dimensions build4() {
			return (Dimensions) super.build();
		}

		@Override
		public final DataSeries create(int x, int y) {
			return new Dimensions(x, y);
		}

		/**
		 * build4 calls super.build, so this override does not recurse.
		 */
		@Override
		public final DataSeries build() {
			return build4();
		}
	}

	public Dimensions(int x, int y) {
		super(x, y);
	}
}
