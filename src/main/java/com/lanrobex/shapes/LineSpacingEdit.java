/*
 * Changes the rotation of a shape anchored at one run by adding a delta to its current rotation.
 * apply saves the old rotation, writes the new one, re-tags the run with the shape id and captures
 * a ChangeRecord. revert writes the saved rotation back before restoring the record and ending the
 * edit.
 */
package com.lanrobex.shapes;

public final class LineSpacingEdit extends Action {

	private RunStyle target;
	private int index;
	/**
	 * The rotation read in apply, which revert writes back.
	 */
	private float originalSpacing;
	private float delta;
	private float currentSpacing;
	
	public LineSpacingEdit(RunStyle target, float delta) {
		this.target = target;
		this.index = target.getStart();
		this.delta = delta;
	}
	
	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		if (!text.contains(index))
			return false;
		if (target == null)
			return false;
		if (!target.isObject())
			return false;
		return true;
	}
	
	private ChangeRecord undoState;
	
	@Override
	public final void apply(TextContent text) {

		DocumentModel store = text.document;
		store.beginEdit();
		
		int shapeId = target.getShapeId();
		ShapeBase shape = text.document.getShape(shapeId);
		originalSpacing = shape.getRotation();
		currentSpacing = originalSpacing + delta;
		applySpacing(shape);
		
		TextStory textStore = text.getExtendedStore();
		RunProperties properties = new RunProperties();
		properties.setProperty(139,
				IntValue.of(shapeId));
		textStore.setPropertyRange(index, 1, properties);
		
		undoState = store.captureState();
		range = new Checkpoint(index, 1, 1);
	}

	private void applySpacing(ShapeBase shape) {
		// The value is scaled by 60000 in float and then rounded, so a rotation of 30 plus a delta
		// of 15 is stored as 2700000.
		shape.setRotation(Degree.of((int) Math.round((double) (currentSpacing*60000.0F))));
	}
	
	@Override
	public final void revert(TextContent text) {

		// revert
		int shapeId = target.getShapeId();
		ShapeBase shape = text.document.getShape(shapeId);
		
		// Writing the saved value back, rather than subtracting delta, returns exactly to the
		// rotation read in apply.
		currentSpacing = originalSpacing;
		applySpacing(shape);
		
		undoState.restore();
		text.document.endEdit();
		range = new Checkpoint(index, 1, 1);
	}


	@Override
	public final boolean isUndoable() {
		return false;
	}

	@Override
	protected final String describe() {
		return String.format("%d %d", 1, index);
	}
	
}
