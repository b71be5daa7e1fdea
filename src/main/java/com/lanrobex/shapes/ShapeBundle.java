package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Container holding a BinaryAtom and a ShapeAtomGroup. A new instance adds them in that order.
 */
public final class ShapeBundle extends AbstractRecord {
	private BinaryAtom properties;
	private ShapeAtomGroup shapeBlock;

	public ShapeBundle() {
		verInstance = (short) 15;
		type = (short) -3796;
		properties = new BinaryAtom();
		addChild(properties);
		shapeBlock = new ShapeAtomGroup();
		addChild(shapeBlock);
	}

	public ShapeBundle(byte[] src, int pos, int length) {
		readHeader(src, pos);
		children = RecordParser.parse(src, pos + 8, length - 8);
		// With an empty body, both fields stay null.
		if (children.length > 0) {
			for (int i = 0; i != children.length; ++i) {
				if (children[i] instanceof BinaryAtom) {
					this.properties = (BinaryAtom) children[i];
				} else if (children[i] instanceof ShapeAtomGroup) {
					this.shapeBlock = (ShapeAtomGroup) children[i];
				}
			}
		}
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeRecord(verInstance, type, children, out);
	}
}
