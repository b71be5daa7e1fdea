/*
 * Describes a line's dash pattern as an array of lengths, offering fixed named patterns plus a
 * custom one built from any array. Each non-solid named constant is its own anonymous subclass
 * that returns a new array on every call, and SOLID returns null. Equality compares the arrays
 * element by element, so a custom dash and a constant with the same lengths are equal. resolveDash
 * backs clone: a named pattern comes back as the shared constant, and a custom dash gets its array
 * copied.
 */
package com.lanrobex.shapes;

import java.util.Arrays;

public abstract class LineDashProperty extends Property {
	public static final LineDashProperty SOLID = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return null;
		}
	};

	public static final LineDashProperty DASH_4_3 = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return new int[] { 4, 3 };
		}
	};

	public static final LineDashProperty DASH_4_3_1_3 = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return new int[] { 4, 3, 1, 3 };
		}
	};

	public static final LineDashProperty DASH_1_3 = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return new int[] { 1, 3 };
		}
	};

	public static final LineDashProperty DASH_8_3 = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return new int[] { 8, 3 };
		}
	};

	public static final LineDashProperty DASH_8_3_1_3 = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return new int[] { 8, 3, 1, 3 };
		}
	};

	public static final LineDashProperty DASH_8_3_1_3_1_3 = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return new int[] { 8, 3, 1, 3, 1, 3 };
		}
	};
	public static final LineDashProperty DOT = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return new int[] { 1 };
		}
	};

	public static final LineDashProperty DASH_3_1 = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return new int[] { 3, 1 };
		}
	};

	public static final LineDashProperty DASH_3_1_1_1 = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return new int[] { 3, 1, 1, 1 };
		}
	};

	public static final LineDashProperty DASH_3_1_1_1_1_1 = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return new int[] { 3, 1, 1, 1, 1, 1 };
		}
	};

	public static final LineDashProperty DOT_1_1 = new LineDashProperty() {
		@Override
		public final int[] getDashStops() {
			return new int[] { 1, 1 };
		}
	};


/**
 * Holds the array it was given; getDashStops returns that same array, so a change made to it
 * afterwards changes this dash.
 */
public static class CustomDash extends LineDashProperty {
	private int[] dashes;

	public CustomDash(int[] dashes) {
		super();
		this.dashes = dashes;
	}

	@Override
	public final int[] getDashStops() {
		return dashes;
	}

	@Override
	public final LineDashProperty resolveDash() throws CloneNotSupportedException {
		int[] dashesClone;
		if (dashes == null) {
			dashesClone = null;
		} else if (dashes == null || dashes.length != 0) {
			dashesClone = new int[dashes.length];
			for (int i = 0; i < dashes.length; i++)
				dashesClone[i] = this.dashes[i];
		} else {
			dashesClone = new int[0];
		}
		return new CustomDash(dashesClone);
	}

}






	/**
	 * The pattern's lengths in order, or null as SOLID returns.
	 */
	public abstract int[] getDashStops();

	@Override
	public final boolean isEqualTo(Property other) {
		if (!(other instanceof LineDashProperty)) {
			return false;
		}

		LineDashProperty op = (LineDashProperty) other;
		int[] opDashStops = op.getDashStops();
		// Arrays.equals also treats two null arrays as equal, so SOLID matches a CustomDash built
		// with null.
		if (Arrays.equals(getDashStops(), opDashStops)) {
			return true;
		}
		return false;
	}

	public LineDashProperty resolveDash() throws CloneNotSupportedException {
		// isInstance matches only the one constant whose anonymous class this is. Built-in
		// patterns come back shared, not copied, and SOLID itself falls through to the end.
		if (DASH_4_3.getClass().isInstance(this)) {
			return DASH_4_3;
		} else if (DASH_4_3_1_3.getClass().isInstance(this)) {
			return DASH_4_3_1_3;
		} else if (DASH_1_3.getClass().isInstance(this)) {
			return DASH_1_3;
		} else if (DASH_8_3.getClass().isInstance(this)) {
			return DASH_8_3;
		} else if (DASH_8_3_1_3.getClass().isInstance(this)) {
			return DASH_8_3_1_3;
		} else if (DASH_8_3_1_3_1_3.getClass().isInstance(this)) {
			return DASH_8_3_1_3_1_3;
		} else if (DOT.getClass().isInstance(this)) {
			return DOT;
		} else if (DASH_3_1.getClass().isInstance(this)) {
			return DASH_3_1;
		} else if (DASH_3_1_1_1.getClass().isInstance(this)) {
			return DASH_3_1_1_1;
		} else if (DASH_3_1_1_1_1_1.getClass().isInstance(this)) {
			return DASH_3_1_1_1_1_1;
		} else if (DOT_1_1.getClass().isInstance(this)) {
			return DOT_1_1;
		}

		// Reached by SOLID and by any subclass other than the named constants and CustomDash,
		// which overrides this method.
		return SOLID;
	}

	@Override
	public String toString() {
		return "LineDashProperty" + " [getDashStopList()=" + Arrays.toString(getDashStops()) + "]";
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// A clone of a named pattern is that same shared constant; for example, cloning DASH_4_3
		// gives DASH_4_3 itself.
		return resolveDash();
	}
}
