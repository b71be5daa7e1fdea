/*
 * Keeps every child in order and exposes the last StyleParagraphProperties child as
 * paragraphProps, which stays null when none arrives; addChild never sets name, type or styleId.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ParagraphPropertiesChangeNode extends ColorNode {

	@Nullable
	public String name;
	@Nonnull
	public String type;
	@Nonnull
	public String styleId;

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	public StyleParagraphProperties paragraphProps;

	public final void addChild(ColorNode tempChild) {
		children.add(tempChild);
		if (StyleParagraphProperties.class.isInstance(tempChild)) {
			paragraphProps = (StyleParagraphProperties)tempChild;
		}
	}
}
