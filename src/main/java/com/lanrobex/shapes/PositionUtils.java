package com.lanrobex.shapes;

import java.util.List;

public final class PositionUtils {
	/**
	 * Walks down through nested table cells. Returns true once the range from cp to newPos spans
	 * more than one node or two cells, and false once it touches no table or reaches a cell with
	 * no content layout.
	 */
	public static boolean isBlocked(int cp, int newPos, BaseLayout layout) {
		for (; ;) {
			TextSpan indices = new TextSpan(cp, newPos);
			List<LayoutNode> intersecting = layout.findLines(indices);
			boolean hasTable = false;
			for (LayoutNode node : intersecting) {
				if (node instanceof GridLayout) {
					hasTable = true;
					break;
				}
			}

			if (!hasTable) {
				// not even a table, no point moving on.
				return false; // not blocked
			}

			if (intersecting.size() > 1) {
				// blocked
				return true;
			}

			// exactly one node and it's a grid.
			GridLayout blockLayout = ((LayoutNode) ListUtils.first(intersecting)).asBlock();
			Table model = blockLayout.model;

			TableCell fromCell = model.cellAt(cp);
			// The range ends before newPos, so its last character sits at newPos - 1.
			TableCell toCell = model.cellAt(newPos - 1);

			// inside the same cell, not blocked!
			if (fromCell != toCell) {
				// blocked by a table cell
				return true;
			}

			// ok, go into the table and try again
			CellLayout cellHelper = fromCell.cellHelper;
			BaseLayout contentLayout = cellHelper.content;
			if (contentLayout == null) {
				return false; // not blocked
			}

			// continue with the cell's content layout
			layout = contentLayout;
		}
	}
}
