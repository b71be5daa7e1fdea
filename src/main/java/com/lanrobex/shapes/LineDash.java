package com.lanrobex.shapes;

import java.util.Arrays;

/**
 * The dash of a line (property 1803): one of the preset dashes, or a custom one. A preset gives
 * its dash and gap lengths in multiples of the line width; SOLID and NONE have none.
 */
public class LineDash implements Property2 {

	/**
	 * NONE, SOLID and SYS_DOT each have a class of their own: renderers tell them apart from the
	 * other dashes by class.
	 */
	public static final LineDash NONE = new LineDash("none") {
	};
	public static final LineDash SOLID = new LineDash("solid") {
	};
	public static final LineDash DOT = new LineDash("dot", 1, 1);
	public static final LineDash DASH = new LineDash("dash", 4, 3);
	public static final LineDash DASH_DOT = new LineDash("dashDot", 4, 3, 1, 3);
	public static final LineDash LONG_DASH = new LineDash("lgDash", 8, 3);
	public static final LineDash LONG_DASH_DOT = new LineDash("lgDashDot", 8, 3, 1, 3);
	public static final LineDash LONG_DASH_DOT_DOT = new LineDash("lgDashDotDot", 8, 3, 1, 3, 1, 3);
	public static final LineDash SYS_DASH = new LineDash("sysDash", 3, 1);
	public static final LineDash SYS_DASH_DOT = new LineDash("sysDashDot", 3, 1, 1, 1);
	public static final LineDash SYS_DASH_DOT_DOT = new LineDash("sysDashDotDot", 3, 1, 1, 1, 1, 1);
	public static final LineDash SYS_DOT = new LineDash("sysDot", 1, 1) {
	};

	private final String name;
	private final int[] pattern;

	private LineDash(String name, int... pattern) {
		this.name = name;
		this.pattern = pattern;
	}

	/**
	 * Dash and gap lengths in multiples of the line width, or null for an unbroken line.
	 */
	public int[] getPattern() {
		return pattern.length == 0 ? null : pattern.clone();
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
	 * A custom dash: alternating dash and space lengths in multiples of the line width, or null
	 * when none were given (drawn unbroken).
	 */
	public static final class Custom extends LineDash {

		private final int[] segments;

		public Custom(int[] segments) {
			super("custom");
			this.segments = segments;
		}

		@Override
		public final int[] getPattern() {
			return segments == null || segments.length == 0 ? null : segments.clone();
		}

		@Override
		public final boolean isEqualTo(Property2 o) {
			return o instanceof Custom && Arrays.equals(segments, ((Custom) o).segments);
		}
	}
}
