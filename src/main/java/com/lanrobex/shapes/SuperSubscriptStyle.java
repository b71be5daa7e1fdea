/*
 * Maps run property 112 to a span: value 1 gives superscript, 2 subscript, any other value no
 * span.
 */
package com.lanrobex.shapes;

import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

final class SuperSubscriptStyle extends PropertySpanFactory {

	@Override
	protected int getKey() {
		return 112;
	}

	@Override
	protected Object createSpan(Object value, DocumentModelView context) {
		switch (((IntValue) value).getValue()) {
		case 1:
			return new SuperscriptSpan();
		case 2:
			return new SubscriptSpan();
		}
		return null;
	}
}
