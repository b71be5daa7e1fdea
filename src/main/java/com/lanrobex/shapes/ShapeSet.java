package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Container with a header atom, an optional PropertyOption and a body group. A new instance has no
 * PropertyOption.
 */
public final class ShapeSet extends AbstractRecord {
	private PairIntAtom header;
	private PropertyOption props;
	private ShapeAtomGroup body;

	public ShapeSet() {
		verInstance = (short) 15;
		type = (short) -3790;
		header = new PairIntAtom();
		addChild(header);
		body = new ShapeAtomGroup();
		addChild(body);
	}

	public ShapeSet(byte[] src, int pos, int length) {
		readHeader(src, pos);
		this.children = RecordParser.parse(src, pos + 8, length - 8);
		// Unlike the other containers here, any PropertyOption is taken regardless of its instance
		// value; the last one wins.
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof PairIntAtom) {
				this.header = (PairIntAtom) children[i];
			} else if (children[i] instanceof PropertyOption) {
				this.props = (PropertyOption) children[i];
			} else if (children[i] instanceof ShapeAtomGroup) {
				this.body = (ShapeAtomGroup) children[i];
			}
		}
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeRecord(verInstance, type, children, out);
	}
}
