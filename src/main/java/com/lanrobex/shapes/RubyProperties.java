/*
 * Collects the settings of a ruby element into single-valued fields: addChild appends each child
 * to children, then assigns it to the field for its type, with HpsMeasureNode children further
 * picked by name. A later child of the same kind replaces the field, and an HpsMeasureNode with an
 * unlisted name stays only in children.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class RubyProperties extends ColorNode {

	public RubyAlignProperties alignment;

	public HpsMeasureNode hps;

	public HpsMeasureNode hpsRaise;

	public HpsMeasureNode hpsBaseText;

	public LanguageIdNode rubyBaseText;

	public BidiVisualValue rubyRun;

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	public final void addChild(ColorNode child) {
		children.add(child);
		if (RubyAlignProperties.class.isInstance(child)) {
			alignment = (RubyAlignProperties) child;
		} else if (HpsMeasureNode.class.isInstance(child)) {
			HpsMeasureNode element = (HpsMeasureNode) child;
			if (element.name.equals("hps")) {
				hps = element;
			} else if (element.name.equals("hpsRaise")) {
				hpsRaise = element;
			} else if (element.name.equals("hpsBaseText")) {
				hpsBaseText = element;
			}
		} else if (LanguageIdNode.class.isInstance(child)) {
			rubyBaseText = (LanguageIdNode) child;
		} else if (BidiVisualValue.class.isInstance(child)) {
			rubyRun = (BidiVisualValue) child;
		}
	}

}
