package com.lanrobex.shapes;

/**
 * A reference-counted entry of the story's table tree.
 * Redoing adds a reference, creating the entry if there is none yet.
 * Undoing removes a reference; once an entry has no references left
 * and holds no cell, row or table properties, it is deleted.
 */
public final class RefCountedSlot extends DocumentEdit {
	int key;
    TextStory cache;
    
    public RefCountedSlot(TextStory cache, int key) {
    	this.cache = cache;
    	this.key = key;
	}
    
   @Override
   public final void dispose() {
   		this.cache = null;
   }
   
   /**
    * Increases the reference count on the cache slot.
    */
   @Override
   public final void redo() {
       final IndexedCollection bottom = cache.tableTree;
       // No entry starts exactly at key yet, so a new one is inserted at key; its span field
       // carries the reference count.
       if(key!=bottom.getOffset(key)){
           
           TableCellInfo p = new TableCellInfo();
           p.span=1+cache.getTableStart(key);
           
           bottom.insert(p, key);
           
       }else{
           // An entry already starts at key, so only its count goes up.
           TableCellInfo p = (TableCellInfo)bottom.getAt(key);
           p.span=p.span+1;
       }
  }
   
   /**
    * Decreases the reference count on the cache slot
    * and deletes the slot if there are no more reference.
    */
   @Override
   public final void undo() {
       // Undo does nothing when no entry starts exactly at key.
       final IndexedCollection bottom = cache.tableTree;
       //if I found a instert node, delete it
       if(key==bottom.getOffset(key)){
           TableCellInfo p = (TableCellInfo)bottom.getAt(key);
           p.span=p.span-1;
           //when count =0 and there is nothing in the cache delete this node
           if(p.span<=0 && p.cellProperties ==null&& p.rowProperties ==null&& p.tableProperties ==null){
               // Reached only when the count is spent and no properties remain; an entry that
               // still holds properties stays, even at a count of zero or below.
               bottom.adjust(key, key+1);
           }
       }
  }
  
}
