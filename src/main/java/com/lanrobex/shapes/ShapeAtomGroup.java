package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Container. A new instance holds a QuadIntAtom and an empty ListContainer, in that order.
 */
public final class ShapeAtomGroup extends AbstractRecord {
	private QuadIntAtom head;
	private ShapeFlagsContainer text;
	private ChildRecordList style;
	private ListContainer options;

	public ShapeAtomGroup() {
		verInstance = (short) 15;
		type = (short) -3798;
		head = new QuadIntAtom();
		addChild(head);
		options = new ListContainer();
		addChild(options);
	}

	public ShapeAtomGroup(byte[] src, int pos, int length) {
		readHeader(src, pos);
		children = RecordParser.parse(src, pos + 8, length - 8);
		// Children of other classes stay in children and are written back unchanged. With
		// duplicates, the last one fills the field.
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof QuadIntAtom) {
				this.head = (QuadIntAtom) children[i];
			} else if (children[i] instanceof ShapeFlagsContainer) {
				this.text = (ShapeFlagsContainer) children[i];
			} else if (children[i] instanceof ChildRecordList) {
				this.style = (ChildRecordList) children[i];
			} else if (children[i] instanceof ListContainer) {
				this.options = (ListContainer) children[i];
			}
		}
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeRecord(verInstance, type, children, out);
	}
}
