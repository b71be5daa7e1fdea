/*
 * Holds an object node's children in arrival order and sorts each child by runtime type into typed
 * fields, gathering VmlShapeType children into the cells list. Callers read the fields directly or
 * walk every child, matched or not, through childIterator.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ObjectNode extends ColorNode {

	@Nullable
	public String styleId;
	@Nullable
	public String styleName;

	public DrawingNode tableStyle;
	public ControlNode tableWidth;
	public ObjectLinkNode tableLayout;
	public ObjectEmbedNode tableLook;
	public IdProperties tableBorders;
	/**
	 * The constructor creates this list, and addChild calls add on it without a null check, so it
	 * must stay non-null. It is the only list-valued slot.
	 */
	public List<VmlShapeType> cells;

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	/**
	 * Returns the LinkedList's own iterator, so children come back in insertion order, both those
	 * that set a field and those that did not.
	 */
	public final Iterator<ColorNode> childIterator() {
		return children.iterator();
	}

	/**
	 * Each child goes into children first. The first matching isInstance test then wins, so each
	 * single field keeps the last match, and only VmlShapeType children accumulate, in cells.
	 */
	public final void addChild(ColorNode tempChild) {
		children.add(tempChild);
		if (DrawingNode.class.isInstance(tempChild)) {
			tableStyle = (DrawingNode)tempChild;
		}
		else if (ControlNode.class.isInstance(tempChild)) {
			tableWidth = (ControlNode)tempChild;
		}
		else if (ObjectLinkNode.class.isInstance(tempChild)) {
			tableLayout = (ObjectLinkNode)tempChild;
		}
		else if (ObjectEmbedNode.class.isInstance(tempChild)) {
			tableLook = (ObjectEmbedNode)tempChild;
		}
		else if (IdProperties.class.isInstance(tempChild)) {
			tableBorders = (IdProperties)tempChild;
		}
		else if (VmlShapeType.class.isInstance(tempChild)) {
			cells.add((VmlShapeType)tempChild);
		}
	}

	public ObjectNode() {
		cells = new ArrayList<VmlShapeType>();
	}
}
