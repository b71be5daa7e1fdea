/*
 * Writes the locks of a shape's LockProperty back into number properties 127, 511 and 831 of a
 * PropertyTableRecord. apply first turns each lock into 0 or 1 with flagBit. It then walks the
 * ShapeLockOrder list and ORs each set lock's pair of bits into the value for its property: an
 * upper bit and the same bit sixteen places lower. These pairs match the masks ShapeLockReader
 * tests, so a value written here reads back as the same locks.
 */
package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanrobex.shapes.PresetShapeUtils.ShapeLock;

public final class ShapeLockWriter implements LocksSink {

	/**
	 * Source of the locks, read through getBorder.
	 */
	ShapeBase shape;
	/**
	 * Property table that apply reads and updates in place.
	 */
	PropertyTableRecord props;

	public ShapeLockWriter(ShapeBase shape, PropertyTableRecord props) {
		this.shape = shape;
		this.props = props;
	}

	@Override
	public final void apply() {

		// A null LockProperty leaves the table untouched.
		LockProperty value = shape.getBorder();
		if (value == null) {
			return;
		}

		LockProperty locks = value;
		@SuppressWarnings("hiding")
		PropertyTableRecord props = this.props;
		@SuppressWarnings("hiding")

		Map<ShapeLock, Integer> lockValues = new HashMap<PresetShapeUtils.ShapeLock, Integer>();
		// All twelve locks get an entry, so each lock the switch below handles has a value to
		// unbox.
		lockValues.put(ShapeLock.noAdjustHandles, flagBit(locks.getLockAdjustHandles()));
		lockValues.put(ShapeLock.noChangeArrowheads, flagBit(locks.getLockArrowHeads()));
		lockValues.put(ShapeLock.noChangeAspect, flagBit(locks.getLockAspectRatio()));
		lockValues.put(ShapeLock.noCrop, flagBit(locks.getLockCropping()));
		lockValues.put(ShapeLock.noGroup, flagBit(locks.getLockGrouping()));
		lockValues.put(ShapeLock.noMove, flagBit(locks.getLockPosition()));
		lockValues.put(ShapeLock.noRotation, flagBit(locks.getLockRotation()));
		lockValues.put(ShapeLock.noSelection, flagBit(locks.getLockSelection()));
		lockValues.put(ShapeLock.noChangeShapeType, flagBit(locks.getLockShapeType()));
		lockValues.put(ShapeLock.noTextEdit, flagBit(locks.getLockText()));
		lockValues.put(ShapeLock.noUnGroup, flagBit(locks.getLockUnGrouping()));
		lockValues.put(ShapeLock.noEditPoints, flagBit(locks.getLockVerticies()));

		// Compound value of bits for each lock.
		int fNoLockFlags127 = 0, fNoLockFlags511 = 0, fNoLockFlags831 = 0;

		List<ShapeLock> order = ShapeLockOrder.compoundLineOrdinalMap();
		// Lock the different properties
		for (int n = 0; n != order.size(); n++) {

			ShapeLock idx = order.get(n);
			switch (idx) {
			case noAdjustHandles: // 1
				// Multiplying by the 0 or 1 flag keeps or drops the pair: a set noAdjustHandles
				// adds (1 << 17) | (1 << 1) = 0x20002, and an unset one adds nothing.
				fNoLockFlags127 |= (1 << 17) * (lockValues.get(idx)) | (1 << 1) * (lockValues.get(idx));
				break;
			case noChangeArrowheads: // 2
				fNoLockFlags511 |= (1 << 20) * (lockValues.get(idx)) | (1 << 4) * (lockValues.get(idx));
				break;
			case noChangeAspect: // 3
				fNoLockFlags127 |= (1 << 23) * (lockValues.get(idx)) | (1 << 7) * (lockValues.get(idx));
				break;
			case noChangeShapeType: // 4
				fNoLockFlags831 |= (1 << 19) * (lockValues.get(idx)) | (1 << 3) * (lockValues.get(idx));
				break;
			case noEditPoints: // 5
				fNoLockFlags127 |= (1 << 19) * (lockValues.get(idx)) | (1 << 3) * (lockValues.get(idx));
				break;
			case noGroup: // 6
				fNoLockFlags127 |= (1 << 16) * (lockValues.get(idx)) | (1 << 0) * (lockValues.get(idx));
				break;
			case noUnGroup: // 7
				fNoLockFlags127 |= (1 << 25) * (lockValues.get(idx)) | (1 << 9) * (lockValues.get(idx));
				break;
			case noMove: // 8
				fNoLockFlags127 |= (1 << 22) * (lockValues.get(idx)) | (1 << 6) * (lockValues.get(idx));
				break;
			case noRotation: // 9
				fNoLockFlags127 |= (1 << 24) * (lockValues.get(idx)) | (1 << 8) * (lockValues.get(idx));
				break;
			case noSelection: // 10
				fNoLockFlags127 |= (1 << 21) * (lockValues.get(idx)) | (1 << 5) * (lockValues.get(idx));
				break;
			case noCrop: // 11
				// noCrop uses bits 20 and 4 in property 127, the same pair noChangeArrowheads uses
				// in property 511.
				fNoLockFlags127 |= (1 << 20) * (lockValues.get(idx)) | (1 << 4) * (lockValues.get(idx));
				break;
			case noTextEdit: // 12
				fNoLockFlags127 |= (1 << 18) * (lockValues.get(idx)) | (1 << 2) * (lockValues.get(idx));
				break;
			default:
				break;
			}
		}

		// A property is written only when at least one of its locks is set, and its old value is
		// ORed in. Bits already present are therefore kept, and unset locks never clear them; with
		// every property 127 lock unset, property 127 stays as it was.
		if (fNoLockFlags127 != 0) {
			NumberProperty prop = (NumberProperty) props.get(127);
			if (prop != null) {
				fNoLockFlags127 |= prop.getValue();
			}
			props.put(new NumberProperty((short) 127, false, fNoLockFlags127));
		}
		if (fNoLockFlags831 != 0) {
			NumberProperty prop = (NumberProperty) props.get(831);
			if (prop != null) {
				fNoLockFlags831 |= prop.getValue();
			}
			props.put(new NumberProperty((short) 831, false, fNoLockFlags831));
		}
		if (fNoLockFlags511 != 0) {
			NumberProperty prop = (NumberProperty) props.get(511);
			if (prop != null) {
				fNoLockFlags511 |= prop.getValue();
			}
			props.put(new NumberProperty((short) 511, false, fNoLockFlags511));
		}

		return;
	}

	/**
	 * Null counts as unset; the 0 or 1 result is used as a multiplier in apply.
	 */
	private static int flagBit(BooleanProperty value) {
		final boolean set = value == null ? false : value.getValue();
		if (set) {
			return 1;
		}
		return 0;
	}
}
