package com.lanrobex.shapes;

/**
 * Handler of the view's SelectDocText state (its slot in getViewStatus): document text is
 * selected, and touches extend or end the selection as in SelectionTouchHandler.
 */
public final class ObjectDragHandler extends SelectionTouchHandler {

	public ObjectDragHandler(WordView view) {
		super(view);
	}
}
