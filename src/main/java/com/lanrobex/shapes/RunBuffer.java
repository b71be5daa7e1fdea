/*
 * Records a deletion from a PieceTree: redo removes length units at start from the owner, and undo
 * reinserts the saved pieces at startPos. setStart must run before any append, and endPos grows
 * with each appended piece. mergeFrom folds an adjacent deletion that lies just before this one
 * into it.
 */
package com.lanrobex.shapes;

import java.util.Vector;

import junit.framework.Assert;

public class RunBuffer extends DocumentEdit {
	
	private PieceTree owner;
	
	private int start;
	
	private int length;
	
	private Vector<TextPiece> children;
	
	private int startPos;
	
	private int endPos;
	
	public RunBuffer(PieceTree owner, int start, int length) {
		this.owner = owner;
		
		this.start = start;
		
		this.length = length;
		
		this.startPos = -1;
		
		this.children = new Vector<TextPiece>();
	}
	
	public final void setStart(int startPos) {
		this.startPos = startPos;
		this.endPos = startPos;
	}
	
	public final void append(TextPiece piece) {
		Assert.assertTrue(startPos!=-1);
		
		children.add(piece);
		
		endPos += piece.length();
	}
	
	public final boolean matchesRange(int offset, int len) {
		// True when this deletion begins exactly where offset+len ends, so the given range sits
		// right before it.
		if (this.start == offset + len)
			return true;
		else
			return false;
	}
	
	public final void mergeFrom(RunBuffer other) {
		/* take over the start */
		start = other.start;
		
		/* total length */
		length += other.length;
		
		/* add from head */
		int current, i = 0;
		
		// Prepends the other buffer's pieces until they reach this buffer's startPos; with
		// other.startPos 10, pieces of length 3 and 2 and this.startPos 15, both go in front.
		for (current = other.startPos; current < this.startPos; ) {
			TextPiece piece = other.children.elementAt(i);
			
			children.add(i++, piece);
			
			current += piece.length();
		}
		
		Assert.assertEquals(current, this.startPos);
		
		if (other.startPos < this.startPos) {
			this.startPos = other.startPos;
		}
	}
	
	@Override
	public final void undo() {
		owner.insertNodes(startPos, endPos - startPos - length, length, children);
	}
	
	@Override
	public final void redo() {
		owner.delete(start, length);
	}

	@Override
	public final void dispose() {
		owner = null;
	}
}
