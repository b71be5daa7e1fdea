package com.lanrobex.shapes;

/**
 * A logger that LoggerFactory creates by class name; it is initialized once after creation.
 */
public interface Logger {
	void initialize();

	void log(String message, Throwable error);
}
