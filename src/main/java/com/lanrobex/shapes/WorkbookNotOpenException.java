package com.lanrobex.shapes;

/** A workbook call made before a workbook was loaded. */
public class WorkbookNotOpenException extends IllegalStateException {

	public WorkbookNotOpenException() {
	}

	public WorkbookNotOpenException(String message) {
		super(message);
	}

	public WorkbookNotOpenException(Throwable cause) {
		super(cause);
	}
}
