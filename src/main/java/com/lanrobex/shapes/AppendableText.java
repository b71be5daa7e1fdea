/*
 * Declares a serializable node-array contract whose text can be replaced and sliced.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public interface AppendableText extends NodeArray, Serializable {

	void setText(CharSequence csq);

	CharSequence subText(int millis, int length);
}
