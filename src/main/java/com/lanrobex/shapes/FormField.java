/*
 * Fills one HpsMeasureNode slot and three BidiVisualValue slots from the children passed to
 * addChild, choosing among the BidiVisualValue slots by the child's name.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class FormField extends ColorNode {

	public HpsMeasureNode checkBoxData;

	public BidiVisualValue sizeAuto;

	public BidiVisualValue defaultValue;

	public BidiVisualValue checked;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final void addChild(ColorNode e) {
		children.add(e);
		if (HpsMeasureNode.class.isInstance(e)) {
			checkBoxData = HpsMeasureNode.class.cast(e);
			return;
		}
		// A BidiVisualValue whose name is not sizeAuto, default2 or checked is kept only in
		// children. A repeat of a known name replaces the earlier value, and a null name throws
		// NullPointerException.
		if (BidiVisualValue.class.isInstance(e)) {
			BidiVisualValue t = BidiVisualValue.class.cast(e);
			if (t.name.equals("sizeAuto")) {
				sizeAuto = t;
				return;
			}
			if (t.name.equals("default2")) {
				defaultValue = t;
				return;
			}
			if (t.name.equals("checked")) {
				checked = t;
				return;
			}
		}
	}
}
