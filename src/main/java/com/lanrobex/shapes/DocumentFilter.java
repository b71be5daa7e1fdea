package com.lanrobex.shapes;

/**
 * Messages that a presentation session reports, looked up by number.
 */
public class DocumentFilter {

	public static final int FILE_NOT_FOUND = 101;
	public static final int CANNOT_OPEN = 103;

	public String getString(int id) {
		switch (id) {
		case FILE_NOT_FOUND:
			return "File not found";
		case CANNOT_OPEN:
			return "The document cannot be opened";
		default:
			return "Message " + id;
		}
	}
}
