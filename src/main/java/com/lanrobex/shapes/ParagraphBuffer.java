/*
 * Paragraph edit that collects OffsetNodeList nodes through addParagraph. On dispose it truncates
 * each node to the document's defaultStyleTable value, read at construction, then clears the list
 * and runs the base dispose.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

public final class ParagraphBuffer extends ParagraphEditBase
{
	private ArrayList pendingParagraphs;
	private int baseIndex;
	
	public ParagraphBuffer(TextStory doc, int startPos, int endPos)
	{
		super(doc, startPos, endPos);
		pendingParagraphs = new ArrayList();
		baseIndex = doc.getDocument().defaultStyleTable;
	}
	
	public final void addParagraph(OffsetNodeList node)
	{
		this.pendingParagraphs.add(node);
	}
	
	@Override
	public final void dispose()
	{
		int index = this.baseIndex;
		ArrayList array = pendingParagraphs;
		for(int i=0; i<array.size(); i++)
		{
			((OffsetNodeList)array.get(i)).truncate(index);
		}
		this.pendingParagraphs.clear();
		super.dispose();
		return;
	}

		
}
