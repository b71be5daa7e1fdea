/*
 * Sets the image size of an image run. apply calls setImageSize on the run, then writes a property
 * set over the run's single character, with the image id under 121 and the converted size under
 * 122. Text changes are recorded so revert can restore them, and both methods mark range as a
 * one-character Checkpoint.
 */
package com.lanrobex.shapes;

public final class SetCellAction extends Action {

	private RunStyle target;

	private int targetIndex;

	private ChangeRecord savedState;

	private int row;

	private int column;

	public SetCellAction(RunStyle target, int row, int column) {
		this.row = row;
		this.column = column;
		this.target = target;
		// targetIndex is taken from the run's start once, at construction.
		this.targetIndex = target.getStart();
	}

	@Override
	public final boolean canApply(TextContent textRange, BaseLayout layout) {
		if (!textRange.contains(targetIndex)) {
			return false;
		}

		if (target == null) {
			return false;
		}

		// Only image runs that already report a size can be changed.
		if (!target.isImageRun() || !target.isImageSized()) {
			return false;
		}
		
		return true;
	}

	@Override
	public final void apply(TextContent textRange) {
		
		DocumentModel doc = textRange.document;
		TextStory extendedStore = textRange.getExtendedStore();
		doc.beginRecording();
		
		target.setImageSize(row, column);
		int representation = target.getImageId();
		SparsePropertySet tableStyle = new SparsePropertySet();
		tableStyle.setProperty(121, IntValue.of(representation));

		// row and column go through pixelsToEmusZoomed before being stored as property 122.
		int rVal = UnitConverter.pixelsToEmusZoomed(row);
		int cVal = UnitConverter.pixelsToEmusZoomed(column);
		// SizeData takes the converted row first and the converted column second.
		tableStyle.setProperty(122, new SizeData(rVal, cVal));
		
		extendedStore.setPropertyRange(targetIndex, 1, tableStyle);

		savedState = doc.endRecording();
		range = new Checkpoint(targetIndex, 1, 1);
	}

	@Override
	public final void revert(TextContent textRange) {
		// reverse the text changes
		savedState.restore();
		DocumentModel doc = textRange.document;
		doc.notifyChanged();
		this.range = new Checkpoint(targetIndex, 1, 1);
	}

	@Override
	public final boolean isUndoable() {
		return false;
	}

	@Override
	protected final String describe() {
		// Logged as 1 and the target index; row and column are not included.
		return String.format("%d %d", 1, targetIndex);
	}

}
