package com.lanrobex.shapes;

/**
 * Represents a node for cropping a field element.
 */
public final class CropHandle extends ShapeBounds {

	public CropHandle(WordView editor, int index, RunStyle node) {
		super(index, node);
		// This private field hides ShapeBounds.node, and both are given the same style here.
		this.node = node;
		// The inherited host stays unset here, so an OverlayDrawable on this shape draws nothing
		// until setHost is called.
		this.editor = editor;
	}

	/**
	 * Offsets the node by the specified amount of pixels.
	 * 
	 * @param dx
	 *            Number of horizontal pixels to offset the node by.
	 * @param dy
	 *            Number of vertical pixels to offset the node by.
	 */
	@Override
	public final void offset(int dx, int dy) {
		super.offset(dx, dy);

		// If the active overlay is not null, then make it visible.
		if (this.editor.activeOverlay != null) {
			this.editor.activeOverlay.visible = true;
		}
	}

	@Override
	public final void layout() {

		int x = getBounds().centerX();
		// x comes from this shape's own bounds, and y sits 2 pixels above the top of the center
		// handle drawable.
		int y = this.editor.handleCenterDrawable.getBounds().top - 2;
		int caret = this.editor.hitTest(x, y);
		
		this.editor.setIndentAt(this.getContent(), caret);
	}

	@Override
	public final void apply() {
		this.editor.insertFieldAt(this.node, getBounds().width(),
				getBounds().height());
	}

	/** Represents the editor that contains this field. */
	private WordView editor;

	/** Represents the style of the original field. */
	private RunStyle node;
}
