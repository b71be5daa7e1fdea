/*
 * Keeps the children of one block in order and also remembers the latest SdtPropertiesNode,
 * SdtEndProperties and ContentContainer child in three single slots.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SdtBlock extends ColorNode {
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	public final void addChild(ColorNode child) {
		children.add(child);
		if (SdtPropertiesNode.class.isInstance(child)) {
			// A later child of the same class overwrites its slot while the earlier one stays in
			// children; each slot is null until a matching child arrives.
			sdtProperties = ((SdtPropertiesNode) child);
			return;
		}
		if (SdtEndProperties.class.isInstance(child)) {
			sdtEndProperties = ((SdtEndProperties) child);
			return;
		}
		if (ContentContainer.class.isInstance(child)) {
			sdtContent = ((ContentContainer) child);
			return;
		}
	}

	public SdtPropertiesNode sdtProperties;
	public SdtEndProperties sdtEndProperties;
	public ContentContainer sdtContent;
}
