package com.lanrobex.shapes;

/**
 * The section nodes of a delete.
 */
public final class SectionRuns extends RunSpanEditor<OffsetNodeList> {
	public SectionRuns(int startIndex, int count) {
		super(startIndex, count);
	}
}
