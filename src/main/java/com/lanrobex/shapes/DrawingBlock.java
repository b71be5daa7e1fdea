package com.lanrobex.shapes;

/**
 * One drawing of a document's drawing content: its type byte (main text or header) and its
 * drawing container.
 */
public final class DrawingBlock extends ShapeEntry {
	public byte drawingType;


	public DrawingBlock() {
	}

	public DrawingBlock(byte drawingType) {
		this.drawingType = drawingType;
	}
}
