/*
 * Inserts a table of rowCount × columnCount cells at startPos in a TextStory. insertRows adds
 * rowCount*columnCount+1 newlines, prepares one paragraph node per newline and calls redo, which
 * places those nodes, then a table-start node and one TableCellInfo per cell. undo does nothing,
 * and the constructor rejects rows or columns below 1.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

import javax.annotation.Nonnull;

import junit.framework.Assert;

public final class RowInserter extends DocumentEdit
{
	public TextStory document;
	public int startPos;
	public int rowCount;
	public int columnCount;
	public ArrayList<OffsetNodeList> pendingParagraphs;
	
	public RowInserter(TextStory doc, int startPos, int rows, int cols)
  	{
		Preconditions.checkArgument(rows > 0, "Invalid row number : %s", new Object[]{Integer.valueOf(rows)});
		Preconditions.checkArgument(cols > 0, "Invalid column number : %s", new Object[]{Integer.valueOf(cols)});
		this.pendingParagraphs = new ArrayList<OffsetNodeList>();
		this.document = doc;
		this.startPos = startPos;
		this.rowCount = rows;
		this.columnCount = cols;
  	}
	
	@Override
	public final void undo() {
		// no undo implemented
	}

	public final void insertRows()
	{
		// insertRows may run only while no paragraph nodes are pending, so it can run once per
		// instance.
		Assert.assertTrue(this.pendingParagraphs.size() == 0);
		PropertySet2 paragraphProperties = this.document.getProperty(this.startPos, PropertyType.paragraphProperties);
		// Example: 2 rows and 3 columns need 7 newlines.
		int paragraphCount = this.rowCount * this.columnCount + 1;
		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i < paragraphCount; ++i)
		{
			buffer.append('\n');
		}
		this.document.insertText(this.startPos, buffer, false);
		int styleIndex = this.document.getDocument().defaultStyleTable;
		// Every pending node is built from this single copy.
		PropertySet2 newProps = paragraphProperties.copy();		
		pendingParagraphs.ensureCapacity(paragraphCount);	
		for(int i2 = 0; i2<paragraphCount; ++i2)
		{
			pendingParagraphs.add(new OffsetNodeList(newProps, styleIndex));
		}
		redo();		
		return;
	}

	@Override
	public final void dispose() {
		this.pendingParagraphs.clear();
		this.document = null;
	}

	@Override
	public final void redo() 
	{
		int offset = this.startPos;
		int rows = this.rowCount;
		int columns = this.columnCount;
		
		IndexedCollection paragraphs = this.document.paragraphTree;
		ArrayList<OffsetNodeList> nodes = this.pendingParagraphs;
		
		int count = nodes.size();
		for(int j = 0; j < count; ++j)
		{
			int pos = offset + j;
			OffsetNodeList node = nodes.get(j);
			paragraphs.insert(node, pos);
		}
		offset = offset + 1;
	
		// Open the table at the first inserted paragraph, or extend the one already there
		IndexedCollection tableTree = this.document.tableTree;
		TableCellInfo tableStart;
		// An existing node is reused only when the tree offset found for startPos+1 equals
		// startPos, and then its span grows by one; otherwise a new node is inserted there with a
		// span one above the table start.
		if(this.startPos == tableTree.getOffset(offset))
		{
			tableStart = (TableCellInfo) tableTree.getAt(offset);
			tableStart.span++;
		}
		else
		{
			tableStart = new TableCellInfo();
			tableStart.span = this.document.getTableStart(offset) + 1;
			tableTree.insert(tableStart, offset);
		}
		int level = tableStart.span;

		// Each row gets columns-1 plain cell nodes and, except for the last row, one node with row
		// properties; the node after the loop closes the table. For 2 × 3 the offsets run from
		// startPos+2 to startPos+7, rowCount*columnCount nodes in all.
		for(int i=0; i<rows; i++)
		{
			for(int col = 0; col<columns-1; col++)
			{
				offset++;
				insertRun(offset, level, DefaultProperties.DEFAULT);
			}
			
			if(i < rows-1)
			{
				offset++;
				insertStyledRun(offset, level, DefaultProperties.DEFAULT, DefaultProperties.DEFAULT);
			}
		}
		
		offset++;
		TableCellInfo info = insertStyledRun(offset, level, DefaultProperties.DEFAULT, DefaultProperties.DEFAULT);
		
		// Only the last cell node carries table properties.
		info.tableProperties = DefaultProperties.DEFAULT;

		int length = this.document.getRunLength(offset, PropertyType.paragraphProperties);
		this.document.notifyChange(offset, length);
	}
	
	@Nonnull
	private TableCellInfo insertRun(int offset, int level, PropertySet2 cellProperties)
	{
		TextStory document = this.document;
	    IndexedCollection tableTree = document.tableTree;
	    // Fails when a node already starts at offset, so each cell node needs a free position.
	    Preconditions.checkState(offset != tableTree.getOffset(offset));
	    TableCellInfo tcInfo = new TableCellInfo();
	    tcInfo.width = level;
	    tcInfo.cellProperties = cellProperties;
	    tableTree.insert(tcInfo, offset);
	    return tcInfo;
	}
	
	@Nonnull
	private TableCellInfo insertStyledRun(int offset, int level, PropertySet2 cellProperties, PropertySet2 rowProperties)
	{
	    TableCellInfo tcInfo = insertRun(offset, level, cellProperties);
	    tcInfo.rowProperties = rowProperties;
	    return tcInfo;
	}	
}
