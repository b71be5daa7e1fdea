package com.lanrobex.shapes;

/**
 * Thrown when a relationship id names no relationship of the part.
 */
public class RelationshipException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public RelationshipException(String message) {
		super(message);
	}
}
