package com.lanrobex.shapes;

/**
 * Receives the positions a text writer marks while it writes.
 */
public interface PositionCallbacks {
	void flush() throws java.io.IOException;

	void addPosition(int position);

	void removePosition(int position);

	boolean hasPosition(int position);
}
