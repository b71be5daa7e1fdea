/*
 * Reads eleven string lock flags of one VmlLock and copies each onto the matching field of a
 * LockProperty.Builder, which is then built and returned. Every flag goes through the same
 * two-step test on its lower-cased first letter, so each field ends up true, false, or not set on
 * the builder at all. A null VmlLock yields null rather than a LockProperty with no fields set.
 */
package com.lanrobex.shapes;

/**
 * Turns the string lock flags of a VmlLock into a LockProperty.
 */
public final class LineOptionsConverter implements LocksSource {
	/**
	 * Source of the flag strings; getLocks reads it on every call and returns null while it is
	 * null.
	 */
	VmlLock flags;

	/**
	 * Only keeps the reference; no flag is inspected until getLocks runs.
	 */
	public LineOptionsConverter(VmlLock flags) {
		super();
		this.flags = flags;
	}

	// A missing value or one starting with "f" locks nothing, one starting
	// with "t" locks.
	@Override
	public final LockProperty getLocks() {
		LockProperty.Builder b;
		// The builder is created only after the null check, so a missing VmlLock never turns into
		// an empty LockProperty.
		if (this.flags != null) {
			b = new LockProperty.Builder();
		} else {
			return null;
		}
		// Outer test: a non-null value whose lower-cased first letter is not "f" goes on to the
		// inner test, while null or any "f..." value drops to the else branch; "False" and null
		// both end as false.
		if (this.flags.adjustHandles != null
				&& (this.flags.adjustHandles == null || !this.flags.adjustHandles.toLowerCase()
						.substring(0, 1).equals("f"))) {
			// Inner test: only a first letter of "t" sets true, so "True" gives true, while "yes"
			// or "1" matches neither letter and leaves lockAdjustHandles unset rather than false.
			if (this.flags.adjustHandles != null
					&& this.flags.adjustHandles.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				b.lockAdjustHandles = value;
			}
		} else {
			// Reached for null and for "f..." values, so an absent flag becomes an explicit false
			// instead of staying unset.
			BooleanProperty value = BooleanProperty.valueOf(false);
			b.lockAdjustHandles = value;
		}
		// Same three-way rule for each remaining flag: "t..." gives true, null or "f..." gives
		// false, and any other first letter leaves the field unset.
		if (this.flags.aspectRatio != null
				&& (this.flags.aspectRatio == null || !this.flags.aspectRatio.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.aspectRatio != null
					&& this.flags.aspectRatio.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				b.lockAspectRatio = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			b.lockAspectRatio = value;
		}
		if (this.flags.cropping != null
				&& (this.flags.cropping == null || !this.flags.cropping.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.cropping != null
					&& this.flags.cropping.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				b.lockCropping = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			b.lockCropping = value;
		}
		if (this.flags.grouping != null
				&& (this.flags.grouping == null || !this.flags.grouping.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.grouping != null
					&& this.flags.grouping.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				b.lockGrouping = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			b.lockGrouping = value;
		}
		if (this.flags.position != null
				&& (this.flags.position == null || !this.flags.position.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.position != null
					&& this.flags.position.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				b.lockPosition = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			b.lockPosition = value;
		}
		if (this.flags.rotation != null
				&& (this.flags.rotation == null || !this.flags.rotation.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.rotation != null
					&& this.flags.rotation.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				b.lockRotation = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			b.lockRotation = value;
		}
		if (this.flags.selection != null
				&& (this.flags.selection == null || !this.flags.selection.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.selection != null
					&& this.flags.selection.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				b.lockSelection = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			b.lockSelection = value;
		}
		if (this.flags.shapeType != null
				&& (this.flags.shapeType == null || !this.flags.shapeType.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.shapeType != null
					&& this.flags.shapeType.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				b.lockShapeType = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			b.lockShapeType = value;
		}
		if (this.flags.text != null
				&& (this.flags.text == null || !this.flags.text.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.text != null
					&& this.flags.text.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				b.lockText = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			b.lockText = value;
		}
		if (this.flags.ungrouping != null
				&& (this.flags.ungrouping == null || !this.flags.ungrouping.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.ungrouping != null
					&& this.flags.ungrouping.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				b.lockUnGrouping = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			b.lockUnGrouping = value;
		}
		if (this.flags.verticies != null
				&& (this.flags.verticies == null || !this.flags.verticies.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.verticies != null
					&& this.flags.verticies.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				b.lockVerticies = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			b.lockVerticies = value;
		}
		// Fields skipped because of an unrecognised first letter keep whatever the builder holds
		// for them when build() runs.
		return b.build();
	}
}
