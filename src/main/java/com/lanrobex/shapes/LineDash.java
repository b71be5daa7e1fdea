package com.lanrobex.shapes;

import java.util.Arrays;

/**
 * The dash of a line (property 1803): one of the preset dashes, or a custom one.
 */
public class LineDash implements Property2 {

	public static final LineDash NONE = new LineDash("none");
	public static final LineDash SOLID = new LineDash("solid");
	public static final LineDash DOT = new LineDash("dot");
	public static final LineDash DASH = new LineDash("dash");
	public static final LineDash DASH_DOT = new LineDash("dashDot");
	public static final LineDash LONG_DASH = new LineDash("lgDash");
	public static final LineDash LONG_DASH_DOT = new LineDash("lgDashDot");
	public static final LineDash LONG_DASH_DOT_DOT = new LineDash("lgDashDotDot");
	public static final LineDash SYS_DASH = new LineDash("sysDash");
	public static final LineDash SYS_DASH_DOT = new LineDash("sysDashDot");
	public static final LineDash SYS_DASH_DOT_DOT = new LineDash("sysDashDotDot");
	public static final LineDash SYS_DOT = new LineDash("sysDot");

	private final String name;

	private LineDash(String name) {
		this.name = name;
	}

	@Override
	public boolean isEqualTo(Property2 o) {
		return o == this;
	}

	@Override
	public String toString() {
		return "Dash(" + name + ")";
	}

	/**
	 * A custom dash: alternating dash and space lengths, or null when none were given.
	 */
	public static final class Custom extends LineDash {

		private final int[] segments;

		public Custom(int[] segments) {
			super("custom");
			this.segments = segments;
		}

		public final int[] getSegments() {
			return segments;
		}

		@Override
		public final boolean isEqualTo(Property2 o) {
			return o instanceof Custom && Arrays.equals(segments, ((Custom) o).segments);
		}
	}
}
