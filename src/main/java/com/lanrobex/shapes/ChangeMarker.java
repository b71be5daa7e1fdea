package com.lanrobex.shapes;

/**
 * A tracked change: its id, author and date. Changes with content (inserted or deleted runs,
 * cells, custom XML ranges) keep it as children.
 */
public class ChangeMarker extends BlockGroup {
	public String id;
	public String author;
	public String date;
}
