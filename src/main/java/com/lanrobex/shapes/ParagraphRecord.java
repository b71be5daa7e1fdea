package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The client data of a drawing shape (0xF011): its body is one presentation atom, the placeholder
 * atom. writeAtom turns the atom set so far into the body.
 */
public final class ParagraphRecord extends Record2 {
	private BaseRecord atom;
	private byte[] data = new byte[0];

	public ParagraphRecord() {
		setRecordId((short) 0xF011);
	}

	public void setAtom(PlaceholderAtom atom) {
		this.atom = atom;
	}

	public void writeAtom() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (atom != null) {
			atom.write(out);
		}
		data = out.toByteArray();
	}

	@Override
	public int getRecordSize() {
		return 8 + data.length;
	}

	@Override
	public int write(byte[] bytes, int offset) {
		writeHeader(bytes, offset, data.length);
		System.arraycopy(data, 0, bytes, offset + 8, data.length);
		return 8 + data.length;
	}
}
