package com.lanrobex.shapes;

/**
 * Deletes a range like RangeDeleteEdit; with leaveMark, a paragraph mark that ends the range
 * stays, so the paragraph after it keeps its properties.
 */
public final class RangeDeleteWithMarkEdit extends RangeDeleteEdit {

	private final boolean leaveMark;

	private boolean markLeft;

	public RangeDeleteWithMarkEdit(int start, int end, boolean leaveMark) {
		super(start, end);
		this.leaveMark = leaveMark;
	}

	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		if (!super.canApply(text, layout))
			return false;
		if (leaveMark && !markLeft) {
			CharSequence last = text.getExtendedStore().getText(end - 1, 1);
			if (last.length() == 1 && (last.charAt(0) == '\n' || last.charAt(0) == '\r')) {
				end--;
				markLeft = true;
			}
		}
		return true;
	}

	@Override
	protected final String describe() {
		return String.format("%d %d %d %b", 3, start, end, leaveMark);
	}
}
