package com.lanrobex.shapes;

import android.text.style.ForegroundColorSpan;

/**
 * Spans the text colour (property 108) of runs whose colour is not automatic.
 */
final class TextColorStyle extends AbstractSpanStyle {

	@Override
	protected Object computeValue(ParagraphFormat parProps, RunPropertyResolver runProps, PropertySource restrictions) {
		ColorProperty color = (ColorProperty) runProps.findProperty(108);
		if (color == null || color.isAuto()) {
			return null;
		}
		return color.getArgb();
	}

	@Override
	protected Object createSpan(Object value, DocumentModelView context) {
		return new ForegroundColorSpan((Integer) value);
	}
}
