package com.lanrobex.shapes;

/**
 * Asked by a presentation view to move to the next or previous slide; true when it moved.
 */
public interface SlideRequestListener {

	boolean goNext();

	boolean goPrevious();
}
