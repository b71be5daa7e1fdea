package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * AnchorNode children go to abstractNumbers and InlineDrawing children to numberInstances. Anything
 * else is kept only in children, in arrival order.
 */
@NotThreadSafe
public class DrawingNode extends ColorNode {

	public List<AnchorNode> abstractNumbers;

	public List<InlineDrawing> numberInstances;

	public DrawingNode() {
		abstractNumbers = new ArrayList<>();
		numberInstances = new ArrayList<>();
	}

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final Iterator<ColorNode> iterateChildren() {
		return children.iterator();
	}

	public final void addChild(ColorNode e) {
		children.add(e);
		if (AnchorNode.class.isInstance(e)) {
			abstractNumbers.add(AnchorNode.class.cast(e));
			return;
		}
		if (InlineDrawing.class.isInstance(e)) {
			numberInstances.add(InlineDrawing.class.cast(e));
			return;
		}
	}

	/** The children in document order, under the name the writers read them by. */
	@Override
	public Iterator<ColorNode> childIterator() {
		return iterateChildren();
	}
}
