/*
 * Undoable edit that swaps the paragraph property set stored at one document index and then
 * signals a change for each paragraph whose numId equals that index. The constructor records the
 * current set for undo and builds the replacement. Redo and undo each apply one of the two sets
 * and then run the same change scan. borderIndex limits that scan to paragraphs at one ilvl, or
 * covers all levels when it is -1.
 */
package com.lanrobex.shapes;

public final class BorderEdit extends DocumentEdit
{
	private int index;
	private PropertySet2 originalProperties;
	private PropertySet2 properties;
	private int borderIndex;
	private TextStory parent;

	public BorderEdit(TextStory story, int number, int listPos,
			PropertySet2 properties)
	{
		parent = story;
		DocumentModel doc = story.getDocument();
		index = number;
		originalProperties = doc.getParagraphProperties(number);
		// When property 801 is zero, only the entry at borderIds[listPos] is rebuilt and the rest
		// of the current set is kept; otherwise the supplied set replaces the whole one.
		if (properties.getInt(801, 0) == 0)
		{
			// rebuild only the given level, taking over its text settings
			borderIndex = listPos;
			PropertyIds properties1 = new PropertyIds();
			doc.getParagraphProperties(number).copyTo(properties1);
			DefaultParagraphProps inner = new DefaultParagraphProps();
			Property old = properties1
					.getProperty(PropertyIds.borderIds[listPos]);
			if (old != null)
			{
				PropertySet2 bordersProps = ((StyleProperty) old).getStyle();
				bordersProps.copyTo(inner);
			}
			// Only entries 902, 908, 906 and 907 that are present in the supplied 804 style
			// override the level's old values; every other entry keeps what the old level style
			// held.
			if ((old = properties.getProperty(804)) != null)
			{
				PropertySet2 bordersProps = ((StyleProperty) old).getStyle();
				if ((old = bordersProps.getProperty(902)) != null)
					inner.setProperty(902, old);
				if ((old = bordersProps.getProperty(908)) != null)
					inner.setProperty(908, old);
				if ((old = bordersProps.getProperty(906)) != null)
					inner.setProperty(906, old);
				// Example: with listPos 2, a value of "%1." becomes "%3.", since the placeholder
				// takes listPos + 1.
				if ((old = bordersProps.getProperty(907)) != null)
					inner.setProperty(907, new StringValue(
							((StringValue) old).getValue().replace("%1",
									"%" + String.valueOf(listPos + 1))));
			}
			properties1.setProperty(PropertyIds.borderIds[listPos],
					new PropertyRef(inner));
			this.properties = properties1;
		}
		else
		{
			borderIndex = -1;
			this.properties = properties;
		}
	}

	private void removeMarkedElements()
	{
		DocumentModel doc = parent.getDocument();
		int length = parent.length();
		ParagraphFormat pFormat = new ParagraphFormat();
		for (int i = 0; i < length;)
		{
			// The next paragraph starts one past the offset returned for i; with getOffset(0) of
			// 9, the paragraph spans 0 to 10 and the scan resumes at 10.
			int endIndex = 1 + parent.paragraphTree.getOffset(i);
			pFormat.updateFor(doc, parent, i);
			if (pFormat.numId == index)
			{
				if (borderIndex == -1 || borderIndex == pFormat.ilvl)
				{
					parent.notifyChange(i, endIndex - i);
				}
			}
			i = endIndex;
		}
	}

	@Override
	public final void release()
	{
		// Fields are cleared here, so redo and undo must not run after release.
		parent = null;
		originalProperties = null;
		properties = null;
	}

	@Override
	public final void redo()
	{
		DocumentModel doc = parent.getDocument();
		doc.applyProperties(index, properties);
		removeMarkedElements();
	}

	@Override
	public final void undo()
	{
		DocumentModel doc = parent.getDocument();
		doc.applyProperties(index, originalProperties);
		removeMarkedElements();
	}
}
