package com.lanrobex.shapes;

import android.text.style.TypefaceSpan;

/**
 * Spans the font of each run: property 100 indexes the document's font table, whose entries keep
 * the font name under key 1700.
 */
final class FontFamilyStyle extends AbstractSpanStyle {

	@Override
	protected Object computeValue(ParagraphFormat parProps, RunPropertyResolver runProps, PropertySource restrictions) {
		IntValue font = (IntValue) runProps.findProperty(100);
		return font == null ? null : font.getValue();
	}

	@Override
	protected Object createSpan(Object value, DocumentModelView context) {
		PropertySet2 font = context.getStructure().getRunProperties((Integer) value);
		String name = font == null ? null : font.getString(1700, null);
		return name == null ? null : new TypefaceSpan(name);
	}
}
