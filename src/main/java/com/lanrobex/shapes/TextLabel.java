/*
 * A settable index and a label string; PlainTextImporter.prepare accepts one and does nothing with
 * it.
 */
package com.lanrobex.shapes;

public interface TextLabel {
	void setIndex(int index);

	String getLabel();
}
