/*
 * Sets one kind of table property (cell, row or table) on the TableCellInfo at position in a
 * TextStory's table tree; redo creates that node when none starts there. undo clears the same
 * field and, once the node holds nothing, calls adjust over its single position.
 */
package com.lanrobex.shapes;

public final class CellPropertyUpdate extends DocumentEdit {
	private TextStory document;
	private PropertyType propertyType;
	private int position;
	private PropertySet2 properties;
	
	public CellPropertyUpdate(TextStory doc, int position, PropertySet2 properties, PropertyType pt) {
		this.document = doc;
		this.position = position;
		this.properties = properties;
		this.propertyType = pt;
	}
	
	@Override
	public final void dispose() {
	    // redo and undo both read these fields, so neither may run after dispose.
	    this.document = null;
	    this.properties = null;
	}
	
	@Override
	public final void redo() {	
		TextStory document = this.document;
	    IndexedCollection tableTree = document.tableTree;
	    int offset = this.position;
	    int start = document.getTableStart(offset);
	    TableCellInfo iter;
	    // A position that differs from its own tree offset has no node of its own, so a new node
	    // is made whose width is the table start found for that position.
	    if(offset != tableTree.getOffset(offset)) {
	    	iter = new TableCellInfo();
	    	iter.width = start;
		}
	    else {
	      iter = (TableCellInfo) tableTree.getAt(offset);
	    }
	    // Any other PropertyType sets no field, yet the node is still inserted.
	    if(this.propertyType != PropertyType.cellProperties) {
	    	if(this.propertyType != PropertyType.tableRowProperties) {
	    		if(this.propertyType == PropertyType.tableProperties)
	    			iter.tableProperties = this.properties;
	    	}
	    	else
	    		iter.rowProperties = this.properties;
	    }
	    else
	      iter.cellProperties = this.properties;
	    tableTree.insert(iter, this.position);
	}
	
	@Override
	public final void undo() {
		TextStory doc = this.document;
    	IndexedCollection tableTree = doc.tableTree;
    	int offset = this.position;
    	if(offset == tableTree.getOffset(offset)) {
    		TableCellInfo tcInfo = (TableCellInfo) tableTree.getAt(offset);
    		if(this.propertyType != PropertyType.cellProperties) {
    			if(this.propertyType != PropertyType.tableRowProperties) {
    				if(this.propertyType == PropertyType.tableProperties) {
    					tcInfo.tableProperties = null;
    				}
    			}
    			else
    				tcInfo.rowProperties = null;
    		}
    		else
    			tcInfo.cellProperties = null;
    		// A span of zero or less together with three null property sets means the node carries
    		// nothing more.
    		if((tcInfo.span <= 0) && (tcInfo.cellProperties == null) && (tcInfo.rowProperties == null) && (tcInfo.tableProperties == null)){
    			tableTree.adjust(offset, 1+offset);
    		}
    	}
	}
}
