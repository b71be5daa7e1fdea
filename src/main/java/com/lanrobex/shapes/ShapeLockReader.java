/*
 * Turns the lock flags kept in number properties 127, 511 and 831 of a PropertyTableRecord into a
 * LockProperty. getLocks walks the lock order from ShapeLockOrder and tests a pair of bits for
 * each lock. It collects the results in a map, then copies each entry into the matching
 * LockProperty.Builder field. A lock counts as set only when both bits of its pair are present,
 * and a missing property leaves every lock kept in it false. ShapeLockWriter produces the same bit
 * pairs in the other direction.
 */
package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanrobex.shapes.PresetShapeUtils.ShapeLock;

public final class ShapeLockReader implements LocksSource {

	/**
	 * May be null, in which case getLocks returns null before doing any work.
	 */
	PropertyTableRecord props;

	public ShapeLockReader(PropertyTableRecord props) {
		this.props = props;
	}

	@Override
	public final LockProperty getLocks() {

		if (props == null) {
			return null;
		}

		// The loop visits only the locks this list contains, so a lock missing from it never gets
		// a map entry.
		List<ShapeLock> order = ShapeLockOrder.compoundLineOrdinalMap();

		@SuppressWarnings("hiding")
		PropertyTableRecord props = this.props;

		Map<ShapeLock, Boolean> lockValues = new HashMap<PresetShapeUtils.ShapeLock, Boolean>();

		// Look up the lock flag properties.
		NumberProperty prop127 = null;
		NumberProperty prop511 = null;
		NumberProperty prop831 = null;
		// Each cast assumes that an entry at that id, when present, is a NumberProperty.
		if (props != null) {
			prop127 = (NumberProperty) props.get(127);
			prop511 = (NumberProperty) props.get(511);
			prop831 = (NumberProperty) props.get(831);
		}

		// Read the different locks
		for (int n = 0; n != order.size(); n++) {

			boolean value = false;
			ShapeLock idx = order.get(n);
			switch (idx) {
			case noAdjustHandles: // 1
				// Each lock pairs a bit in the upper half with the same bit sixteen places lower
				// and needs both: here 0x020002 gives true, while 0x000002 or 0x020000 alone gives
				// false.
				value = prop127 != null && ((prop127.getValue() & 0x020000) != 0)
						&& ((prop127.getValue() & 0x0002) != 0);
				break;
			case noChangeArrowheads: // 2
				// noChangeArrowheads reads property 511 with the same bit pair that noCrop uses in
				// property 127, so the two stay apart only because they sit in different
				// properties.
				value = prop511 != null && ((prop511.getValue() & 0x100000) != 0)
						&& ((prop511.getValue() & 0x10) != 0);
				break;
			case noChangeAspect: // 3
				value = prop127 != null && ((prop127.getValue() & 0x800000) != 0)
						&& ((prop127.getValue() & 0x80) != 0);
				break;
			case noChangeShapeType: // 4
				// noChangeShapeType is the only lock kept in property 831; it shares bits 19 and 3
				// with noEditPoints, which is read from property 127.
				value = prop831 != null && ((prop831.getValue() & 0x80000) != 0)
						&& ((prop831.getValue() & 0x8) != 0);
				break;
			case noEditPoints: // 5
				value = prop127 != null && ((prop127.getValue() & 0x080000) != 0)
						&& ((prop127.getValue() & 0x0008) != 0);
				break;
			case noGroup: // 6
				value = prop127 != null && ((prop127.getValue() & 0x010000) != 0)
						&& ((prop127.getValue() & 0x0001) != 0);
				break;
			case noUnGroup: // 7
				value = prop127 != null && ((prop127.getValue() & 0x2000000) != 0)
						&& ((prop127.getValue() & 0x200) != 0);
				break;
			case noMove: // 8
				value = prop127 != null && ((prop127.getValue() & 0x400000) != 0)
						&& ((prop127.getValue() & 0x40) != 0);
				break;
			case noRotation: // 9
				value = prop127 != null && ((prop127.getValue() & 0x1000000) != 0)
						&& ((prop127.getValue() & 0x100) != 0);
				break;
			case noSelection: // 10
				value = prop127 != null && ((prop127.getValue() & 0x0200000) != 0)
						&& ((prop127.getValue() & 0x20) != 0);
				break;
			case noCrop: // 11
				value = prop127 != null && ((prop127.getValue() & 0x100000) != 0)
						&& ((prop127.getValue() & 0x10) != 0);
				break;
			case noTextEdit: // 12
				value = prop127 != null && ((prop127.getValue() & 0x040000) != 0)
						&& ((prop127.getValue() & 0x04) != 0);
				break;
			// Any other lock in the order is stored as false.
			default:
				break;
			}

			// Remember the value
			lockValues.put(idx, value);
		}

		// The map can only be empty here when the order list is empty.
		if (lockValues == null || lockValues.isEmpty()) {
			return null;
		}

		// Each builder field takes the value stored for its lock; the names differ, as noMove
		// feeds lockPosition and noEditPoints feeds lockVerticies.
		LockProperty.Builder ret = new LockProperty.Builder();
		ret.lockAdjustHandles = BooleanProperty.valueOf(lockValues.get(ShapeLock.noAdjustHandles));
		ret.lockAspectRatio = BooleanProperty.valueOf(lockValues.get(ShapeLock.noChangeAspect));
		ret.lockCropping = BooleanProperty.valueOf(lockValues.get(ShapeLock.noCrop));
		ret.lockGrouping = BooleanProperty.valueOf(lockValues.get(ShapeLock.noGroup));
		ret.lockUnGrouping = BooleanProperty.valueOf(lockValues.get(ShapeLock.noUnGroup));
		ret.lockPosition = BooleanProperty.valueOf(lockValues.get(ShapeLock.noMove));
		ret.lockRotation = BooleanProperty.valueOf(lockValues.get(ShapeLock.noRotation));
		ret.lockSelection = BooleanProperty.valueOf(lockValues.get(ShapeLock.noSelection));
		ret.lockShapeType = BooleanProperty.valueOf(lockValues.get(ShapeLock.noChangeShapeType));
		ret.lockText = BooleanProperty.valueOf(lockValues.get(ShapeLock.noTextEdit));
		ret.lockArrowHeads = BooleanProperty.valueOf(lockValues.get(ShapeLock.noChangeArrowheads));
		ret.lockVerticies = BooleanProperty.valueOf(lockValues.get(ShapeLock.noEditPoints));
		return ret.build();
	}
}
