package com.lanrobex.shapes;

/**
 * Reads the locks of a shape.
 */
public interface LocksSource {
	LockProperty getLocks();
}
