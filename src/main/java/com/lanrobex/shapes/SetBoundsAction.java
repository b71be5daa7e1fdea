/*
 * Resizes the shape behind an object run. apply saves the shape's current width and height, writes
 * the new size in the units of its layout offsets, and sets property 139 to the shape id on the
 * run's one character, recording the text changes. revert writes the saved size back through the
 * same conversion and restores the recorded text state. Both set range to a one-character
 * Checkpoint at the run's start.
 */
package com.lanrobex.shapes;

public final class SetBoundsAction extends Action {

	private RunStyle target;

	private int targetIndex;

	private ChangeRecord savedState;

	private long previousWidth;

	private long previousHeight;

	private long width;

	private long height;

	public SetBoundsAction(RunStyle target, long width, long height) {
		this.width = width;
		this.height = height;
		
		this.target = target;
		// targetIndex is fixed at construction and used for the contains check, the property
		// write, range and the log.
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
		if (!target.isObject()) {
			return false;
		}
		return true;
	}

	@Override
	public final void apply(TextContent textRange) {
		DocumentModel doc = textRange.document;
		doc.beginRecording();

		// Look up the shape
		int oldShape = target.getShapeId();
		ShapeBase shape = textRange.document.getShape(oldShape);
		// 保存之前状态
		previousWidth = shape.getWidth();
		previousHeight = shape.getHeight();
		
		adjustBounds(shape);

		TextStory extendedStore = textRange.getExtendedStore();
		RunProperties shapeStyle = new RunProperties();
		shapeStyle.setProperty(139, IntValue.of(oldShape));
		extendedStore.setPropertyRange(targetIndex, 1, shapeStyle);

		savedState = doc.endRecording();
		this.range = new Checkpoint(targetIndex, 1, 1);
	}

	/**
	 * Converts width and height into each offset's own unit type, keeping that type.
	 */
	private void adjustBounds(ShapeBase shapeData) {
		// Width is converted with the X offset's unit type and height with the Y offset's, so each
		// new value keeps the unit its axis already uses.
		WidthValue offsetX = shapeData.getLayout().getOffsetX();
		WidthValue offsetY = shapeData.getLayout().getOffsetY();
		WidthValue newWidth = WidthValue.of(offsetX.getType(), UnitConverter.convertLength(offsetX.getType(), width));
		WidthValue newHeight = WidthValue.of(offsetY.getType(), UnitConverter.convertLength(offsetY.getType(), height));
		
		shapeData.setWidth(newWidth);
		shapeData.setHeight(newHeight);
	}

	@Override
	public final void revert(TextContent textRange) {
		// Look up the shape
		int oldShape = target.getShapeId();
		ShapeBase shape = textRange.document.getShape(oldShape);
		// rollback
		width = previousWidth;
		height = previousHeight;
		
		adjustBounds(shape);
		
		// reverse the text changes
		savedState.restore();
		textRange.document.notifyChanged();
		this.range = new Checkpoint(targetIndex, 1, 1);
	}

	@Override
	public final boolean isUndoable() {
		return false;
	}

	@Override
	protected final String describe() {
		// Logged as 1 and the target index; the size is not included.
		return String.format("%d %d", 1, targetIndex);
	}

}
