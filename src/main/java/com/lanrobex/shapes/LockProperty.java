/*
 * Holds thirteen optional lock flags for a shape, such as position, rotation, aspect ratio, text
 * and resizing, each a BooleanProperty that may be null. No defaults are set anywhere: a new
 * LockProperty or Builder starts with every flag null. Equality treats a null flag as matching
 * only another null. copy rebuilds through a Builder with each present flag copied, and clone
 * delegates to copy.
 */
package com.lanrobex.shapes;

public final class LockProperty extends Property {
	private BooleanProperty lockAdjustHandles;
	private BooleanProperty lockAspectRatio;
	private BooleanProperty lockCropping;
	private BooleanProperty lockGrouping;
	private BooleanProperty lockPosition;
	private BooleanProperty lockRotation;
	private BooleanProperty lockSelection;
	private BooleanProperty lockShapeType;
	private BooleanProperty lockText;
	private BooleanProperty lockUnGrouping;
	private BooleanProperty lockVerticies;
	private BooleanProperty lockArrowHeads;
	private BooleanProperty lockResize;

	/**
	 * Each getter returns the stored flag, which may be null when that lock was never set.
	 */
	public final BooleanProperty getLockAdjustHandles() {
		return lockAdjustHandles;
	}

	public final BooleanProperty getLockArrowHeads() {
		return lockArrowHeads;
	}

	public final BooleanProperty getLockAspectRatio() {
		return lockAspectRatio;
	}

	public final BooleanProperty getLockCropping() {
		return lockCropping;
	}

	public final BooleanProperty getLockGrouping() {
		return lockGrouping;
	}

	public final BooleanProperty getLockPosition() {
		return lockPosition;
	}

	public final BooleanProperty getLockRotation() {
		return lockRotation;
	}

	public final BooleanProperty getLockSelection() {
		return lockSelection;
	}

	public final BooleanProperty getLockShapeType() {
		return lockShapeType;
	}

	public final BooleanProperty getLockText() {
		return lockText;
	}

	public final BooleanProperty getLockUnGrouping() {
		return lockUnGrouping;
	}

	public final BooleanProperty getLockVerticies() {
		return lockVerticies;
	}

	@Override
	public final boolean isEqualTo(Property other) {
		// Anything that is not a LockProperty, including null, never matches.
		if (!(other instanceof LockProperty)) {
			return false;
		}

		LockProperty op = (LockProperty) other;
		// The flags are checked in declaration order; the first mismatch returns false, and all
		// thirteen must match to return true.
		if (flagEquals(lockAdjustHandles, op.lockAdjustHandles))
			if (flagEquals(lockAspectRatio, op.lockAspectRatio))
				if (flagEquals(lockCropping, op.lockCropping))
					if (flagEquals(lockGrouping, op.lockGrouping))
						if (flagEquals(lockPosition, op.lockPosition))
							if (flagEquals(lockRotation, op.lockRotation))
								if (flagEquals(lockSelection, op.lockSelection))
									if (flagEquals(lockShapeType, op.lockShapeType))
										if (flagEquals(lockText, op.lockText))
											if (flagEquals(lockUnGrouping, op.lockUnGrouping))
												if (flagEquals(lockVerticies, op.lockVerticies))
													if (flagEquals(lockArrowHeads, op.lockArrowHeads))
														if (flagEquals(lockResize, op.lockResize))
															return true;
		return false;
	}

	/**
	 * Null-aware comparison: two nulls match, a null never matches a set flag, and otherwise the
	 * BooleanProperty decides.
	 */
	private static boolean flagEquals(BooleanProperty a, BooleanProperty b) {
		return a == null ? b == null : b != null && a.isEqualTo(b);
	}

	public final LockProperty copy() throws CloneNotSupportedException {
		// Builder has no defaults, so flags that are null here stay null in the copy rather than
		// gaining a value.
		Builder builder = new Builder();

		if (lockAdjustHandles != null) {
			builder.lockAdjustHandles = lockAdjustHandles.copy();
		}

		if (lockAspectRatio != null) {
			builder.lockAspectRatio = lockAspectRatio.copy();
		}

		if (lockCropping != null) {
			builder.lockCropping = lockCropping.copy();
		}

		if (lockGrouping != null) {
			builder.lockGrouping = lockGrouping.copy();
		}

		if (lockPosition != null) {
			builder.lockPosition = lockPosition.copy();
		}

		if (lockRotation != null) {
			builder.lockRotation = lockRotation.copy();
		}

		if (lockSelection != null) {
			builder.lockSelection = lockSelection.copy();
		}

		if (lockShapeType != null) {
			builder.lockShapeType = lockShapeType.copy();
		}

		if (lockText != null) {
			builder.lockText = lockText.copy();
		}

		if (lockUnGrouping != null) {
			builder.lockUnGrouping = lockUnGrouping.copy();
		}

		if (lockVerticies != null) {
			builder.lockVerticies = lockVerticies.copy();
		}

		if (lockArrowHeads != null) {
			builder.lockArrowHeads = lockArrowHeads.copy();
		}

		if (lockResize != null) {
			builder.lockResize = lockResize.copy();
		}

		return builder.build();
	}

	@Override
	public final String toString() {
		// Prints every flag, with unset ones shown as null by string concatenation.
		return "LockProperty: [lockAdjustHandles=" + lockAdjustHandles + ", lockAspectRatio=" + lockAspectRatio
				+ ", lockCropping=" + lockCropping + ", lockGrouping=" + lockGrouping + ", lockPosition=" + lockPosition
				+ ", lockRotation=" + lockRotation + ", lockSelection=" + lockSelection + ", lockShapeType="
				+ lockShapeType + ", lockText=" + lockText + ", lockUnGrouping=" + lockUnGrouping + ", lockVerticies="
				+ lockVerticies + ", lockArrowHeads=" + lockArrowHeads + ", lockResize=" + lockResize + "]";
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// The clone goes through copy, so null flags stay null and set flags are copied through
		// BooleanProperty.copy.
		return copy();
	}

	/**
	 * Public fields, all null until set; build may be called more than once, and each result takes
	 * the builder's flag objects as they are.
	 */
	public static final class Builder {
		public BooleanProperty lockAdjustHandles;
		public BooleanProperty lockAspectRatio;
		public BooleanProperty lockCropping;
		public BooleanProperty lockGrouping;
		public BooleanProperty lockPosition;
		public BooleanProperty lockRotation;
		public BooleanProperty lockSelection;
		public BooleanProperty lockShapeType;
		public BooleanProperty lockText;
		public BooleanProperty lockUnGrouping;
		public BooleanProperty lockVerticies;
		public BooleanProperty lockArrowHeads;
		public BooleanProperty lockResize;

		public final LockProperty build() {
			// The no-argument constructor leaves every flag null, and each one is then overwritten
			// from the builder.
			LockProperty result = new LockProperty();
			result.lockAdjustHandles = lockAdjustHandles;
			result.lockAspectRatio = lockAspectRatio;
			result.lockCropping = lockCropping;
			result.lockGrouping = lockGrouping;
			result.lockPosition = lockPosition;
			result.lockRotation = lockRotation;
			result.lockSelection = lockSelection;
			result.lockShapeType = lockShapeType;
			result.lockText = lockText;
			result.lockUnGrouping = lockUnGrouping;
			result.lockVerticies = lockVerticies;
			result.lockArrowHeads = lockArrowHeads;
			result.lockResize = lockResize;
			return result;
		}
	}
}
