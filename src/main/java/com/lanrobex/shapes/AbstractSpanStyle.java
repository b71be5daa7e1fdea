/*
 * Turns run properties into text spans by remembering one computed value and emitting a span only
 * when it changes. apply starts a pass with the start index at 0; createSpanAt, called at later
 * character positions, returns the span for the finished range and records where the next begins;
 * createSpan(context, pos) flushes the last pending value.
 */
package com.lanrobex.shapes;

abstract class AbstractSpanStyle implements SpanFactory {

	Object cachedValue;
	private int lastIndex;

	protected abstract Object computeValue(ParagraphFormat parProps, RunPropertyResolver runProps,
			PropertySource restrictions);

	protected abstract Object createSpan(Object value, DocumentModelView context);

	@Override
	public final void apply(ParagraphFormat parProps, RunPropertyResolver runProps, PropertySource restrictions, int charPos) {
		lastIndex = 0;
		cachedValue = computeValue(parProps, runProps, restrictions);
	}

	@Override
	public final Object createSpan(DocumentModelView context, CellPosition pos) {
		pos.index = lastIndex;
		return cachedValue != null ? createSpan(cachedValue, context) : null;
	}

	@Override
	public final Object createSpanAt(ParagraphFormat parProps, RunPropertyResolver runProps, PropertySource restrictions,
			int charPos, CellPosition cell) {
		Object newValue = computeValue(parProps, runProps, restrictions);
		// Identity is checked first, then equals; null against non-null counts as a change.
		if (newValue != cachedValue && (newValue == null || cachedValue == null || !newValue.equals(cachedValue))) {
			cell.index = lastIndex;
			lastIndex = charPos;
			if (cachedValue != null) {
				Object span = createSpan(cachedValue, parProps.table);
				cachedValue = newValue;
				return span;
			}
			cachedValue = newValue;
		}
		return null;
	}
}
