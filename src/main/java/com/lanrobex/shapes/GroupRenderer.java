package com.lanrobex.shapes;

/**
 * Draws one layer of a slide (master, layout or slide) as the root group of its shapes. The
 * layer does not build views for its shapes itself: the navigator adds the ones that show, with
 * addChild. It is drawn at unit scale; zoom comes from the unit converter.
 */
public final class GroupRenderer extends GroupShapeRenderer {

	private static final ChartOptions UNIT_SCALE = new ChartOptions() {
		@Override
		public double getWidth() {
			return 1.0;
		}

		@Override
		public double getHeight() {
			return 1.0;
		}
	};

	public GroupRenderer(ScalableUnitConverter converter, StyledBase layer, GroupShape group) {
		super(converter, layer, group, UNIT_SCALE);
	}

	@Override
	protected final boolean shouldLoadChildren() {
		return false;
	}
}
