/*
 * Declares a serializable node-array contract for replaceable text with character, range-copy and
 * substring access.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public interface EditableText extends NodeArray, Serializable {

	void setText(CharSequence csq);

	char charAt(int index);

	void getChars(int start, int end, char[] dest, int destoff);

	String substring(int srcBegin, int srcEnd);
}
