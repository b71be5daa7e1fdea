/*
 * Inserts the main story of another DocumentModel into a TextStory as one undoable edit.
 * insertContent inserts the text through TextInsertion, then copies span, paragraph and section
 * runs and table cell info, remapping indexes into the target document. Each inserted node is
 * recorded with its position in a paired list, so redo can put the nodes back. insertContent must
 * run before undo, redo or dispose.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

public final class ParagraphInsertion extends TextInsertion
{
	/**
	 * Set by undo and cleared by redo; only while it is set does dispose trim the target document.
	 */
	boolean dirty;
	/**
	 * Non-null only while insertContent runs, which is when copyRuns reads it.
	 */
	transient PropertyRemapper tableStyler;
	ArrayList<OffsetNodeList> insertedParagraphs;
	ArrayList<OffsetNodeList> insertedCells;
	/**
	 * Span-tree nodes, paired by index with insertedRowRanges; the other node lists pair the same
	 * way with insertedRanges, insertedCellRanges and tablePropRanges.
	 */
	ArrayList<OffsetNodeList> insertedRows = new ArrayList<OffsetNodeList>();
	ArrayList<TableCellInfo> tableProps;
	
	IntList cellRanges;
	ArrayList<SerializableList<Attribute>> endMarks;
	int endRow;
	IntList endRanges;
	IntList insertedRowRanges;
	IntList insertedRanges;
	IntList insertedCellRanges;
	IntList rowRanges;
	ArrayList<SerializableList<Attribute>> startMarks;
	int startRow;
	IntList startRanges;
	IntList tablePropRanges;
	int savedIndex;
	int savedItems;
	int savedRows;
	int savedTotal;
	
	public ParagraphInsertion()
	{
		this.insertedParagraphs = new ArrayList<OffsetNodeList>();
		this.insertedCells = new ArrayList<OffsetNodeList>();
		this.tableProps = new ArrayList<TableCellInfo>();
		this.startMarks = new ArrayList<SerializableList<Attribute>>();
		this.endMarks = new ArrayList<SerializableList<Attribute>>();
		insertedRowRanges = new IntList();
		insertedRanges = new IntList();
		insertedCellRanges = new IntList();
		tablePropRanges = new IntList();
		cellRanges = new IntList();
		rowRanges = new IntList();
		startRanges = new IntList();
		endRanges = new IntList();
		dirty = false;
		// Stays -1 until insertContent copies a table node at a source index above 0; redo reports
		// the table change only when endRow > 0.
		endRow = -1;
		startRow = -1;
		
		return;
	}
	
	@Override
	public final void dispose()
	{
		if(dirty)
		{
			DocumentModel dl = this.document.getDocument();
			dl.fonts.truncate(this.savedRows);
			dl.styles.truncate(this.savedTotal);
			int i = dl.properties.size();
			// Properties are removed from the end down to savedItems; for example, size 12 with
			// savedItems 10 removes index 11 and then index 10.
			while(i > this.savedItems)
			{
				i--;
				dl.properties.remove(i);
			}
		}
		super.dispose();
		this.insertedRows = null;
		this.insertedParagraphs = null;
		this.insertedCells = null;
		this.tableProps = null;
		this.insertedRowRanges = null;
		this.insertedRanges = null;
		this.insertedCellRanges = null;
		this.tablePropRanges = null;
	}

	@Override
	public final void redo()
	{
		// The base redo reopens the text gaps first, so the recorded positions line up again.
		super.redo();
		restoreRuns(this.document.spanTree, this.insertedRows, this.insertedRowRanges);
		restoreRuns(this.document.paragraphTree, this.insertedParagraphs, this.insertedRanges);
		restoreRuns(this.document.sectionTree, this.insertedCells, this.insertedCellRanges);
		IndexedCollection iterator = this.document.tableTree;
		ArrayList<TableCellInfo> list = this.tableProps;
		IntList props = this.tablePropRanges;
		int size = list.size();
		for( int i=0; i<size; ++i) {
			iterator.insert(list.get(i), props.get(i));
		}
		this.document.tablePropertyMap.exportTo(this.startMarks, this.startRanges, this.endMarks, this.endRanges);
		if( this.endRow > 0)
		{
			this.document.notifyChange(this.startRow, this.endRow);
		}
		this.dirty = false;
		this.markChanged();
		return;
	}
	
	@Override
	public final void undo()
	{
		super.undo();
		// Only the node added before the copied runs can be recorded at offset-1, so this adjusts
		// the span tree over that one position.
		if(this.insertedRowRanges.get(0) == this.offset - 1)
		{
			this.document.spanTree.adjust(this.offset - 1, this.offset);
		}
		this.dirty = true;
	}
	
	public final int insertContent(DocumentModel doc, TextStory ts, int offset)
	{
	    this.tableStyler = new PropertyRemapper(doc, ts.getDocument());
	    DocumentModel dl = ts.getDocument();
	    // Sizes saved before any copying, so that dispose can trim back to them.
	    this.savedRows = dl.fonts.size();
	    this.savedTotal = dl.styles.count();
	    this.savedItems = dl.properties.size();
	    this.savedIndex = dl.getIndex();
	    TextStory ts2 = (TextStory)doc.mainStory;
	    int index = ts.getDocument().defaultStyleTable;
	    int length = ts2.length();
	    CharSequence sequence = ts2.getText(0, length);
	    int count = sequence.length();
	    // When the source starts inside a table, a newline is prepended and given its own
	    // paragraph node with a copy of the target's paragraph properties, and copying then starts
	    // one position later. Example: 10 source characters give 11 inserted characters and a
	    // return value of 11.
	    if(ts2.getTableStart(0) > 0)
	    {	    	
	    	PropertySet2 props = ts.getProperty(offset, PropertyType.paragraphProperties).copy();
		    JoinedSequence insertText = new JoinedSequence("\n", sequence);
		    this.insertText(offset, insertText, false, ts);
		    OffsetNodeList node = new OffsetNodeList(props, index);
		    ts.paragraphTree.insert(node, offset);
		    this.insertedParagraphs.add(node);
		    this.insertedRanges.add(offset);
		    offset++;
		    count++;
	    }
	    else
	    {
			this.insertText(offset, sequence, false, ts);	    	
	    }
	    
	    // When the span run at offset-1 is longer than one, a node carrying the span properties at
	    // offset is inserted at offset-1 and recorded with the copied runs.
	    if ((offset > 0) && (ts.getRunLength(offset - 1, PropertyType.spanProperties) > 1))
	    {
		      PropertySet2 spanProps = ts.getProperty(offset, PropertyType.spanProperties);
		      OffsetNodeList node = new OffsetNodeList(spanProps, index);
		      ts.spanTree.insert(node, offset - 1);
		      this.insertedRows.add(node);
		      this.insertedRowRanges.add(offset - 1);
	    }
	    
	    this.copyRuns(ts2.spanTree, ts.spanTree, offset, index, this.insertedRows, this.insertedRowRanges);
	    this.copyRuns(ts2.paragraphTree, ts.paragraphTree, offset, index, this.insertedParagraphs, this.insertedRanges);
	    this.copyRuns(ts2.sectionTree, ts.sectionTree, offset, index, this.insertedCells, this.insertedCellRanges);
	    
	    IndexedCollection iter = ts2.tableTree;
	    IndexedCollection iter2 = ts.tableTree;
	    ArrayList<TableCellInfo> list = this.tableProps;
	    IntList props = this.tablePropRanges;
	    boolean flag = true;
	    int width = -1;
	    // this.document is ts here, because insertText stored it.
	    int start = this.document.getTableStart(offset);
	    IndexedIterator i = iter.iteratorAt(0);
	    while(i.hasNext()){
	    	width = i.index();
	    	TableCellInfo info = (TableCellInfo)i.next();
	    	// The first source node loses its three property sets and gets span start+1. Example
	    	// with start 2: its span is 3; if it counts for table properties, start becomes 3, so
	    	// its span and width are 3, and start drops back after any node that has table
	    	// properties.
	    	if( flag )
	    	{	    		
	    		info.span = start + 1;
	    		info.cellProperties = null;
	    		info.rowProperties = null;
	    		info.tableProperties = null;
	    		flag = false;
	    	}
	    	if( info.isApplicable( PropertyType.tableProperties ) )
	    	{
	    		start++;
	    		info.span = start;
	    	}	    	
	    	info.width = start;
	    	if(info.hasProperties(PropertyType.tableProperties))
	    		start--;
	    	// Each node goes to offset plus its source index, and width keeps the last index seen.
	    	iter2.insert(info, offset + width);
	    	list.add(info);
	    	props.add(offset + width);
	    }
	    // Only a source table tree whose last index is above 0 triggers the change report; endRow
	    // is that index plus 1.
	    if( width > 0)
	    {
	    	this.startRow = offset;
	    	this.endRow = width + 1;
			this.document.notifyChange(this.startRow, this.endRow);
	    }
	    // The mark lists filled here are what redo later passes to exportTo.
	    ts.tablePropertyMap.copyRangeWithMarks(ts2.tablePropertyMap, 0, length, offset, this.startMarks, this.startRanges, this.endMarks, this.endRanges);
	    tableStyler = null;
	    this.markChanged();
	    // Returns the number of inserted characters, including the leading newline when one was
	    // added.
	    return count;	    
	}

	private static void restoreRuns(IndexedCollection<OffsetNodeList> paragraphTree, ArrayList<OffsetNodeList> nodes, IntList ranges)
	{
		for(int i=0; i<nodes.size(); i++)
		{
			paragraphTree.insert(nodes.get(i), ranges.get(i));
		}
		return;
	}

	private void markChanged()
	{
		document.notifyChange(this.offset, 1);
		return;
	}

	private void copyRuns(IndexedCollection tree, IndexedCollection tree2, int offset, int sourceIndex, ArrayList<OffsetNodeList> itemList, IntList indexList)
	{
		// Wraps every source node, from index 0 onward, in a new OffsetNodeList and places it at
		// offset plus its source index.
		IndexedIterator iterator = tree.iteratorAt(0);
		while(iterator.hasNext())
		{
			int k = iterator.index();
			OffsetNodeList node2 = new OffsetNodeList((PropertySet2)iterator.next(), sourceIndex);
			int index;
			boolean sameDocument = this.tableStyler.sameDocument;
			// -1 is the default asked of getInt, so only keys that are present are remapped; key 0
			// goes through mapFontIndex.
			if((index = node2.getInt(0, -1)) != -1)
			{
				int mappedIndex = tableStyler.mapFontIndex(index);
				node2.add(new SingleProperty(0, IntValue.of(mappedIndex)), sourceIndex);
			}
			// When the documents differ, keys 1 and 2, if present, are replaced by AutomaticValue.
			if(!sameDocument)
			{
				if(node2.get(1) != null)
				{
		            node2.add(new SingleProperty(1, AutomaticValue.getInstance()), sourceIndex);
				}
				if(node2.get(2) != null)
				{
		            node2.add(new SingleProperty(2, AutomaticValue.getInstance()), sourceIndex);
				} 
			}
			tableStyler.addRemapped(100, node2, sourceIndex);
			tableStyler.addRemapped(101, node2, sourceIndex);
			tableStyler.addRemapped(102, node2, sourceIndex);
			tableStyler.addRemapped(103, node2, sourceIndex);
	        if((index = node2.getInt(209, -1)) != -1)
	        {
	            int mappedIndex3 = tableStyler.mapParagraph(index);
	            node2.add(new SingleProperty(209, IntValue.of(mappedIndex3)), sourceIndex);
	        }
	        if((index = node2.getInt(121, -1)) != -1)
	        {
	        	// The image is copied into the target through SectionCopier.measure and then
	        	// removed from the source document, and the key takes the new index.
	        	int sectionIndex = SectionCopier.measure(tableStyler.sourceDocument.getImage(index), tableStyler.targetDocument);
	        	tableStyler.sourceDocument.removeImage(index);
	        	node2.add(new SingleProperty(121, IntValue.of(sectionIndex)), sourceIndex);
	        }
	        tree2.insert(node2, offset + k);
	        itemList.add(node2);
	        indexList.add(offset + k);
		}
		return;
	}
	
}
