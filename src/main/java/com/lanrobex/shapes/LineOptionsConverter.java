package com.lanrobex.shapes;

/**
 * Turns the string lock flags of a VmlLock into a LockProperty.
 */
public final class LineOptionsConverter implements LocksSource {
	VmlLock flags;

	public LineOptionsConverter(VmlLock flags) {
		super();
		this.flags = flags;
	}

	// A missing value or one starting with "f" locks nothing, one starting
	// with "t" locks.
	@Override
	public final LockProperty getLocks() {
		LockProperty.Builder b;
		// Without flags there is nothing to build, and null is returned.
		if (this.flags != null) {
			b = new LockProperty.Builder();
		} else {
			return null;
		}
		// Each flag is matched on its lowercased first letter, so "True", "t" and "T" all lock. A
		// value starting with any other letter leaves that builder field unset, while null or an
		// "f" value sets it to false. A flag must be null or non-empty, because substring(0, 1)
		// throws on "".
		if (this.flags.adjustHandles != null
				&& (this.flags.adjustHandles == null || !this.flags.adjustHandles.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.adjustHandles != null
					&& this.flags.adjustHandles.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				LockProperty.Builder builder = b;
				b.lockAdjustHandles = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			LockProperty.Builder builder = b;
			b.lockAdjustHandles = value;
		}
		// The same three-way rule applies to every remaining flag, each feeding its own builder
		// field.
		if (this.flags.aspectRatio != null
				&& (this.flags.aspectRatio == null || !this.flags.aspectRatio.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.aspectRatio != null
					&& this.flags.aspectRatio.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				LockProperty.Builder builder = b;
				b.lockAspectRatio = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			LockProperty.Builder builder = b;
			b.lockAspectRatio = value;
		}
		if (this.flags.cropping != null
				&& (this.flags.cropping == null || !this.flags.cropping.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.cropping != null
					&& this.flags.cropping.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				LockProperty.Builder builder = b;
				b.lockCropping = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			LockProperty.Builder builder = b;
			b.lockCropping = value;
		}
		if (this.flags.grouping != null
				&& (this.flags.grouping == null || !this.flags.grouping.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.grouping != null
					&& this.flags.grouping.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				LockProperty.Builder builder = b;
				b.lockGrouping = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			LockProperty.Builder builder = b;
			b.lockGrouping = value;
		}
		if (this.flags.position != null
				&& (this.flags.position == null || !this.flags.position.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.position != null
					&& this.flags.position.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				LockProperty.Builder builder = b;
				b.lockPosition = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			LockProperty.Builder builder = b;
			b.lockPosition = value;
		}
		if (this.flags.rotation != null
				&& (this.flags.rotation == null || !this.flags.rotation.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.rotation != null
					&& this.flags.rotation.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				LockProperty.Builder builder = b;
				b.lockRotation = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			LockProperty.Builder builder = b;
			b.lockRotation = value;
		}
		if (this.flags.selection != null
				&& (this.flags.selection == null || !this.flags.selection.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.selection != null
					&& this.flags.selection.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				LockProperty.Builder builder = b;
				b.lockSelection = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			LockProperty.Builder builder = b;
			b.lockSelection = value;
		}
		if (this.flags.shapeType != null
				&& (this.flags.shapeType == null || !this.flags.shapeType.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.shapeType != null
					&& this.flags.shapeType.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				LockProperty.Builder builder = b;
				b.lockShapeType = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			LockProperty.Builder builder = b;
			b.lockShapeType = value;
		}
		if (this.flags.text != null
				&& (this.flags.text == null || !this.flags.text.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.text != null
					&& this.flags.text.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				LockProperty.Builder builder = b;
				b.lockText = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			LockProperty.Builder builder = b;
			b.lockText = value;
		}
		if (this.flags.ungrouping != null
				&& (this.flags.ungrouping == null || !this.flags.ungrouping.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.ungrouping != null
					&& this.flags.ungrouping.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				LockProperty.Builder builder = b;
				b.lockUnGrouping = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			LockProperty.Builder builder = b;
			b.lockUnGrouping = value;
		}
		if (this.flags.verticies != null
				&& (this.flags.verticies == null || !this.flags.verticies.toLowerCase()
						.substring(0, 1).equals("f"))) {
			if (this.flags.verticies != null
					&& this.flags.verticies.toLowerCase().substring(0, 1).equals("t")) {
				BooleanProperty value = BooleanProperty.valueOf(true);
				LockProperty.Builder builder = b;
				b.lockVerticies = value;
			}
		} else {
			BooleanProperty value = BooleanProperty.valueOf(false);
			LockProperty.Builder builder = b;
			b.lockVerticies = value;
		}
		// Fields that were never set are left to the builder's own defaults.
		return b.build();
	}
}
