package com.lanrobex.shapes;

/**
 * The span nodes of a delete. When the run before the range ended inside it, its node is kept in
 * slot 0 and stands at startIndex - 1 while the delete is in force.
 */
public final class SpanRuns extends RunSpanEditor<OffsetNodeList> {
	/** Slot 0 holds the node lifted from before the range. */
	public boolean pending;

	public SpanRuns(int startIndex, int count) {
		super(startIndex, count);
	}

	private boolean lifted() {
		return startIndex > 0 && !paragraphs.isEmpty() && offsets.get(0) >= startIndex
				&& offsets.get(0) < startIndex + endIndex;
	}

	@Override
	public final void apply(IndexedCollection<OffsetNodeList> tree) {
		super.apply(tree);
		if (lifted()) {
			tree.insert(paragraphs.get(0), startIndex - 1);
		}
	}

	@Override
	public final void revert(IndexedCollection<OffsetNodeList> tree) {
		if (lifted()) {
			tree.adjust(startIndex - 1, startIndex);
		}
		super.revert(tree);
	}
}
