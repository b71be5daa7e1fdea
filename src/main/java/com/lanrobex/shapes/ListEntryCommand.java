/*
 * Undoable edit that appends one property set to the document's properties list on redo and
 * removes the list's last entry on undo, so undo relies on that entry still being last.
 */
package com.lanrobex.shapes;

public final class ListEntryCommand extends DocumentEdit
{
	private PropertySet2 element;
	private TextStory owner = null;

	public ListEntryCommand(TextStory owner, PropertySet2 element)
	{
		this.element = null;

		if (owner != null && element != null)
		{
			this.owner = owner;
			this.element = element;
		}
	}

	@Override
	public final void release()
	{
		this.owner = null;
		this.element = null;
	}

	@Override
	public final void redo()
	{
		final DocumentModel doc = this.owner.getDocument();
		doc.properties.add(this.element);
	}

	@Override
	public final void undo()
	{
		final DocumentModel doc = this.owner.getDocument();

		final int iSize = doc.properties.size();

		doc.properties.remove(iSize - 1);
	}

}
