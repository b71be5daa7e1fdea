/*
 * Undo slices start..start+length out of the tree and keeps the returned RunBuffer, and redo puts
 * it back through buffer.undo(). endsAt and extend let an edit that starts at this range's end be
 * folded in by growing length. redo needs a prior undo, since buffer is null otherwise.
 */
package com.lanrobex.shapes;

public class RunCursor extends DocumentEdit {
	
	private PieceTree sink;
	
	private int start;
	
	private int length;
	
	private RunBuffer buffer;
	
	public RunCursor(PieceTree sink, int start, int length) {
		this.sink = sink;
		
		this.start = start;
		
		this.length = length;
	}
	
	public final boolean endsAt(int offset) {
		if (this.start + this.length == offset)
			return true;
		else
			return false;
	}
	
	public final void extend(int delta) {
		length += delta;
	}
	
	@Override
	public final void undo() {
		Preconditions.checkNotNull(sink);
		
		buffer = sink.slice(start, length);
	}
	
	@Override
	public final void redo() {
		Preconditions.checkNotNull(buffer);
		
		buffer.undo();
		
		buffer = null;
	}

	@Override
	public final void dispose() {
		if (buffer != null)
			buffer.dispose();
		
		buffer = null;
		
		sink = null;
	}
}
