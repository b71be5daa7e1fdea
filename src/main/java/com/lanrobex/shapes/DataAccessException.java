package com.lanrobex.shapes;

/**
 * The values of a data source cannot be read.
 */
public class DataAccessException extends Exception {
	public DataAccessException(String message, Throwable cause) {
		super(message, cause);
	}
}
