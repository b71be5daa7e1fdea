/*
 * Flips a shape anchored at one run by toggling its horizontal or vertical flip flag, and writes a
 * new width or height from a given offset. apply finds the shape through the run's shape id and
 * saves its current width and height. It then applies the flip, re-tags the run with the shape id
 * and captures a ChangeRecord. revert calls applyFlip again with the saved sizes to toggle the
 * axis back and write the old size, then restores the record and closes the edit that apply
 * opened.
 */
package com.lanrobex.shapes;

public final class FlipEdit extends Action {

	private RunStyle target;
	private long horizontalOffset;
	private long verticalOffset;
	/**
	 * Text index of the anchoring run, copied from target.getStart() when the edit is built.
	 */
	private int rangeId;
	private boolean horizontalFlip = false;

	public FlipEdit(RunStyle target, FlipState flip, long horizontalOffset, long verticalOffset) {
		
		this.horizontalOffset = horizontalOffset;
		this.verticalOffset = verticalOffset;
		
		this.target = target;
		this.rangeId = target.getStart();
		this.flip = flip;
	}

	private FlipState flip;
	private boolean verticalFlip = false;
	
	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		// The run must lie in the text, exist and be an object run; the index check uses the value
		// copied at construction.
		if (!text.contains(rangeId))
			return false;
		if (target == null)
			return false;
		if (!target.isObject())
			return false;
		return true;
	}
	
	private ChangeRecord savedState;
	
	@Override
	public final void apply(TextContent text) {

		DocumentModel store = text.document;
		store.beginEdit();
		
		int shapeId = target.getShapeId();
		ShapeBase shape = text.document.getShape(shapeId);
		// Saved so that revert can write back the size this edit replaces.
		originalHorizontalOffset = shape.getWidth();
		originalVerticalOffset = shape.getHeight();
		
		// flipType selects a single axis, so at most one of these flags is true.
		horizontalFlip = flip.flipType == FlipState.FlipType.HORIZONTAL_FLIP;
		verticalFlip = flip.flipType == FlipState.FlipType.VERTICAL_FLIP;
		applyFlip(shape);
		
		TextStory textStore = text.getExtendedStore();
		RunProperties properties = new RunProperties();
		properties.setProperty(139,
				IntValue.of(shapeId));
		// Reapplies property key 139 with the shape id to the single anchoring character.
		textStore.setPropertyRange(rangeId, 1, properties);
		
		savedState = store.captureState();
		range = new Checkpoint(rangeId, 1, 1);
	}

	private long originalHorizontalOffset;
	private long originalVerticalOffset;
	
	private void applyFlip(ShapeBase shape) {
		WidthValue horizontalPostion = shape.getLayout().getOffsetX();
		WidthValue verticalPostion = shape.getLayout().getOffsetY();
		// Flipping an axis that is already flipped clears it. Otherwise the axis is set if this edit
		// flips it or it was flipped already, so the axis not being flipped keeps its state.
		shape.setFlipHorizontal(
    			shape.isFlipHorizontal() && horizontalFlip ?
    					BooleanProperty.valueOf(false)
    					: BooleanProperty.valueOf(shape.isFlipHorizontal() || horizontalFlip));
		shape.setFlipVertical(
    			shape.isFlipVertical() && verticalFlip ?
    					BooleanProperty.valueOf(false)
    					: BooleanProperty.valueOf(shape.isFlipVertical() || verticalFlip));
		// Only one dimension changes, and horizontal takes precedence. The offset is converted
		// into the unit type of the layout's X or Y offset, not into the unit of the shape's
		// current size.
		if (horizontalFlip) {
			shape.setWidth(WidthValue.of(horizontalPostion.getType(), UnitConverter.convertLength(horizontalPostion.getType(), horizontalOffset)));
		}else if (verticalFlip) {
			shape.setHeight(WidthValue.of(verticalPostion.getType(), UnitConverter.convertLength(verticalPostion.getType(), verticalOffset)));
		}
	}
	@Override
	public final void revert(TextContent text) {

		// revert flip
		int shapeId = target.getShapeId();
		ShapeBase shape = text.document.getShape(shapeId);
		// With this edit's flag still set, applyFlip flips the axis back and writes the size read
		// in apply; the flags are cleared afterwards.
		if (horizontalFlip) {
			this.horizontalOffset = originalHorizontalOffset;
		}
		if (verticalFlip) {
			this.verticalOffset = originalVerticalOffset;
		}
		
		applyFlip(shape);
		// With both flags cleared, an applyFlip call made before the next apply changes neither
		// the flip state nor the size.
		horizontalFlip = false;
		verticalFlip = false;
		savedState.restore();
		text.document.endEdit();
		range = new Checkpoint(rangeId, 1, 1);
	}

	@Override
	protected final String describe() {
		return String.format("%d %d", 1, rangeId);
	}

	@Override
	public final boolean isUndoable() {
		return false;
	}

}
