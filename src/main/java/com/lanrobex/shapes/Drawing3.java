package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Each child type fills one single-valued field, so a second child of the same type replaces the
 * first. All children stay in children.
 */
@NotThreadSafe
public class Drawing3 extends Element {

	public RunProps2 runProps;

	public Extent2 extent;

	public GridSpan resultTextProps;

	public Columns transform;

	@Nonnull
	private List<Element> children = new LinkedList<>();

	public final void addChild(Element e) {
		children.add(e);
		if (RunProps2.class.isInstance(e)) {
			runProps = RunProps2.class.cast(e);
			return;
		}
		if (Extent2.class.isInstance(e)) {
			extent = Extent2.class.cast(e);
			return;
		}
		if (GridSpan.class.isInstance(e)) {
			resultTextProps = GridSpan.class.cast(e);
			return;
		}
		if (Columns.class.isInstance(e)) {
			transform = Columns.class.cast(e);
			return;
		}
	}
}
