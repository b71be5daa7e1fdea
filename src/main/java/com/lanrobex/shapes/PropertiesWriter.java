package com.lanrobex.shapes;

/**
 * Writes a set of properties of a shape.
 */
public interface PropertiesWriter {
	void writeProperties() throws java.io.IOException;
}
