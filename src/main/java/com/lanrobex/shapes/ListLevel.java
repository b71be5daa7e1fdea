package com.lanrobex.shapes;

/**
 * One tab stop: its alignment (1 left ... 6 num), position in twips and leader (1 none ...).
 */
public final class ListLevel implements Copyable {
	private final int alignment;
	private final int position;
	private final int leader;

	public ListLevel(int alignment, int position, int leader) {
		this.alignment = alignment;
		this.position = position;
		this.leader = leader;
	}

	public final int getAlignment() {
		return alignment;
	}

	public final int getPosition() {
		return position;
	}

	public final int getLeader() {
		return leader;
	}

	/**
	 * Same as getAlignment, under the name the binary writer uses.
	 */
	public final int getNumberFormat() {
		return alignment;
	}

	/**
	 * Same as getPosition, under the name the binary writer uses.
	 */
	public final int getIndent() {
		return position;
	}

	/**
	 * Same as getLeader, under the name the binary writer uses.
	 */
	public final int getLevel() {
		return leader;
	}

	@Override
	public final Object clone() {
		return new ListLevel(alignment, position, leader);
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof ListLevel)) {
			return false;
		}
		ListLevel that = (ListLevel) other;
		return alignment == that.alignment && position == that.position && leader == that.leader;
	}

	@Override
	public final int hashCode() {
		return (alignment * 31 + position) * 31 + leader;
	}

	@Override
	public final String toString() {
		return "Tab(" + alignment + ", " + position + ", " + leader + ")";
	}
}
