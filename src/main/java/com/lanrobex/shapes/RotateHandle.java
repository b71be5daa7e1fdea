package com.lanrobex.shapes;

import com.lanrobex.shapes.FlipState.FlipType;

/**
 * Shape bounds of a field element {@link RunStyle} that report their changes
 * to the host view.
 */
public final class RotateHandle extends ShapeBounds {

	public RotateHandle(WordView host, int index, RunStyle style) {
		super(index, style);
		// The host goes into the inherited field, so getHost and OverlayDrawable.draw can reach
		// the view.
		this.host = host;
	}

	/**
	 * Finds the caret position above the center handle and passes it to the
	 * host together with the content.
	 */
	@Override
	public final void layout() {
		// The caret is probed at the horizontal center, 2 pixels above the top of the center
		// handle drawable.
		int x = host.handleCenterDrawable.getBounds().centerX();
		int y = host.handleCenterDrawable.getBounds().top - 2;
		int caret = host.hitTest(x, y);

		this.host.clearIndentAt(this.getContent(), caret);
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
		// Moving hides the overlay, while resizing and rotating show it again.
		this.setOverlayVisible(false);
	}

	/**
	 * Resizes the bounds using the specified handle and displacement.
	 * 
	 * @param handle
	 *            Handle used for resizing.
	 * @param dx
	 *            Horizontal pixel displacement.
	 * @param dy
	 *            Vertical pixel displacement.
	 */
	@Override
	public final void resize(ResizeHandle handle, int dx, int dy) {
		super.resize(handle, dx, dy);
		this.setOverlayVisible(true);
	}

	/**
	 * Sets the rotation angle for the field.
	 * 
	 * @param angle
	 *            Rotation angle in degrees.
	 */
	@Override
	public final void setRotation(float angle) {
		super.setRotation(angle);
		this.setOverlayVisible(true);
	}

	/**
	 * Sets the visibility of the overlay for this shape.
	 * 
	 * @param visible
	 *            Visibility of the overlay.
	 */
	private void setOverlayVisible(boolean visible) {
		// Only update the overlay if there is one.
		if (host.activeOverlay != null) {
			host.activeOverlay.visible = visible;
		}
	}

	/**
	 * Applies the bounds of the field to the text entry borders.
	 */
	@Override
	public final void apply() {
		// Unflipped bounds replace the field at the new size. Flipped bounds go to applyBorderAt
		// along with the flip state.
		if (this.flip.flipType == FlipType.NONE_FLIP) {
			this.host.replaceFieldAt(this.node, this.getBounds().width(),
					this.getBounds().height());
		} else {
			this.host.applyBorderAt(this.node, this.flip, this.getBounds()
					.width(), this.getBounds().height());
		}
	}

	/**
	 * Applies the transformation specified in the field.
	 */
	@Override
	public final void finish() {
		// The field is finished with the current rotation angle.
		this.host.setTextScaleAt(this.node, this.rotation);
	}

	public ShapeBase section;
}
