package com.lanrobex.shapes;

/**
 * An inserted, deleted or moved run range (ins, del, moveFrom, moveTo) with the runs it holds:
 * the SmartTag container that RevisionContainerParser builds, with the change's id, author and date.
 */
public class RunRevision extends SmartTag {
	public String id;
	public String author;
	public String date;
}
