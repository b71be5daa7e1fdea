/*
 * Keeps one slot for each of four child kinds and fills them in addChild from each child's runtime
 * class. Every child also stays, in arrival order, in a private list.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class EndnoteProperties extends ColorNode {

	public NotePosition runProps;

	public NumFmtNode extent;

	public DecimalNumberNode resultTextProps;

	public NumRestartNode transform;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	/**
	 * Each matching child overwrites its slot, so with two NumFmtNode children, extent ends up
	 * holding the second. A DecimalNumberNode is taken whatever its name. Unmatched children are
	 * only appended to children.
	 */
	public final void addChild(ColorNode e) {
		children.add(e);
		if (NotePosition.class.isInstance(e)) {
			runProps = NotePosition.class.cast(e);
			return;
		}
		if (NumFmtNode.class.isInstance(e)) {
			extent = NumFmtNode.class.cast(e);
			return;
		}
		if (DecimalNumberNode.class.isInstance(e)) {
			resultTextProps = DecimalNumberNode.class.cast(e);
			return;
		}
		if (NumRestartNode.class.isInstance(e)) {
			transform = NumRestartNode.class.cast(e);
			return;
		}
	}
}
