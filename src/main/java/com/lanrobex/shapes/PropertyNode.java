package com.lanrobex.shapes;

/**
 * A node in a shape tree.
 */
public abstract class PropertyNode extends Property {

	/**
	 * Gets the node type.
	 */
	public abstract ShapeGeometry2 getNodeType();

	/**
	 * Checks whether the behaviour of one node matches another in a shape
	 * compare on that node.
	 * 
	 * @param item
	 *            The item to compare
	 * @return True if the behaviours of this node and another match
	 */
	public abstract boolean matches(Property item);

	@Override
	public boolean isEqualTo(Property item) {
		return matches(item);
	}

	abstract public PropertyNode copy() throws CloneNotSupportedException;

	@Override
	public Object clone() throws CloneNotSupportedException {
		// clone hands off to copy, so subclasses define copying only in copy.
		return this.copy();
	}

}
