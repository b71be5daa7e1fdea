package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class Hyperlink3 extends ColorNode {
	public final List<Object> children = new ArrayList<>();

	public void addChild(SdtProperties2 child) {
		children.add(child);
	}

	public void addChild(SdtEndProperties child) {
		children.add(child);
	}

	public void addChild(InlineContainer2 child) {
		children.add(child);
	}
}
