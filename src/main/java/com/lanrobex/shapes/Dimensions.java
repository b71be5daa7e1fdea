/*
 * A DataSeries subtype whose builder creates Dimensions instances and narrows build to return
 * them.
 */
package com.lanrobex.shapes;

public final class Dimensions extends DataSeries {
	public static final class DimensionsBuilder extends DataSeriesBuilder {

		public DimensionsBuilder(int x, int y) {
			super(x, y);
		}

		/**
		 * The cast relies on the base build returning an instance made by create below.
		 */
		public final Dimensions buildDimensions() {
			return (Dimensions) super.build();
		}

		@Override
		public final DataSeries create(int x, int y) {
			return new Dimensions(x, y);
		}

		/**
		 * buildDimensions calls super.build, so this override does not recurse.
		 */
		@Override
		public final DataSeries build() {
			return buildDimensions();
		}
	}

	public Dimensions(int x, int y) {
		super(x, y);
	}
}
