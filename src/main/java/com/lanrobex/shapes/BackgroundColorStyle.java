/*
 * Picks a run's background colour for a BackgroundColorSpan: the highlight first, then property
 * 109, then the inverse of property 108 when 109 is automatic.
 */
package com.lanrobex.shapes;

import android.text.style.BackgroundColorSpan;

final class BackgroundColorStyle extends AbstractSpanStyle {

	@Override
	protected Object computeValue(ParagraphFormat parProps, RunPropertyResolver runProps, PropertySource restrictions) {
		Integer color = null;
		HighlightProperty highlight = (HighlightProperty) runProps.findProperty(119);
		if (highlight != null && highlight.getIndex() != 0) {
			color = highlight.getColor();
		} else {
			ColorProperty clrProp = (ColorProperty) runProps.findProperty(109);
			if (clrProp != null) {
				if (!clrProp.isAuto()) {
					color = clrProp.getArgb();
				} else {
					clrProp = (ColorProperty) runProps.findProperty(108);
					if (clrProp != null) {
						// & binds before ^, so the RGB bits are inverted and alpha forced opaque:
						// 0xFF000000 becomes 0xFFFFFFFF.
						color = (-1 ^ clrProp.getArgb() & 16777215) | -16777216;
					}
				}
			}
		}
		// null here means no span is made.
		return color;
	}

	@Override
	protected Object createSpan(Object value, DocumentModelView context) {
		return new BackgroundColorSpan((Integer) value);
	}
}
