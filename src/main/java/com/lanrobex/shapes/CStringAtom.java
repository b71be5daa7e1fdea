/*
 * Holds a text string as a record whose body is the encoded text bytes, with the raw bytes and the
 * decoded String kept side by side. A record can be built empty, with an instance chosen from a
 * numeric kind, from a byte buffer, or from given header fields and bytes. setText re-encodes and
 * resizes the body. parse reads in place and returns the bytes consumed, which lets a caller step
 * on to the next record. write emits an 8-byte header followed by the stored bytes.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class CStringAtom extends BaseRecord {
	/**
	 * Raw encoded text; write takes the length field from this array, so it always matches the
	 * bytes written.
	 */
	private byte[] textBytes;
	public String text;

	/**
	 * Empty record: a zero-length body and a null text until setText or parsing supplies one.
	 */
	public CStringAtom() {
		recordOptions = 0;
		recordType = (short) 4026;
		textBytes = new byte[0];
	}

	public CStringAtom(int kind) {
		recordOptions = 0;
		// Maps the kind to an instance value, e.g. kind 3 gives 2 and kind 26 gives 4; a kind
		// outside 0 to 55 makes no setInstance call.
		switch(kind) {
		case 0:
			setInstance(0);
			break;
		case 1:
			setInstance(1);
			break;
		case 2:
			setInstance(0);
			break;
		case 3:
			setInstance(2);
			break;
		case 4:
			setInstance(0);
			break;
		case 5:
			setInstance(1);
			break;
		case 6:
			setInstance(2);
			break;
		case 7:
			setInstance(3);
			break;
		case 8:
			setInstance(0);
			break;
		case 9:
			setInstance(1);
			break;
		case 10:
			setInstance(3);
			break;
		case 11:
			setInstance(0);
			break;
		case 12:
			setInstance(3);
			break;
		case 13:
			setInstance(2);
			break;
		case 14:
			setInstance(0);
			break;
		case 15:
			setInstance(1);
			break;
		case 16:
			setInstance(2);
			break;
		case 17:
			setInstance(0);
			break;
		case 18:
			setInstance(1);
			break;
		case 19:
			setInstance(2);
			break;
		case 20:
			setInstance(3);
			break;
		case 21:
			setInstance(0);
			break;
		case 22:
			setInstance(1);
			break;
		case 23:
			setInstance(1);
			break;
		case 24:
			setInstance(2);
			break;
		case 25:
			setInstance(3);
			break;
		case 26:
			setInstance(4);
			break;
		case 27:
			setInstance(5);
			break;
		case 28:
			setInstance(6);
			break;
		case 29:
			setInstance(7);
			break;
		case 30:
			setInstance(8);
			break;
		case 31:
			setInstance(9);
			break;
		case 32:
			setInstance(0xa);
			break;
		case 33:
			setInstance(0xb);
			break;
		case 34:
			setInstance(0xc);
			break;
		case 35:
			setInstance(0xd);
			break;
		case 36:
			setInstance(0xe);
			break;
		case 37:
			setInstance(0xf);
			break;
		case 38:
			setInstance(0x10);
			break;
		case 39:
			setInstance(0x11);
			break;
		case 40:
			setInstance(0x12);
			break;
		case 41:
			setInstance(0x13);
			break;
		case 42:
			setInstance(0x14);
			break;
		case 43:
			setInstance(0);
			break;
		case 44:
			setInstance(1);
			break;
		case 45:
			setInstance(2);
			break;
		case 46:
			setInstance(3);
			break;
		case 47:
			setInstance(0);
			break;
		case 48:
			setInstance(0);
			break;
		case 49:
			setInstance(1);
			break;
		case 50:
			setInstance(2);
			break;
		case 51:
			setInstance(1);
			break;
		case 52:
			setInstance(0);
			break;
		case 53:
			setInstance(1);
			break;
		case 54:
			setInstance(0);
			break;
		case 55:
			setInstance(1);
			break;
		}
		recordType = (short) 4026;
		textBytes = new byte[0];
	}

	public CStringAtom(byte[] data, int offset, int length) {
		readHeader(data, offset);
		// The body size comes from the header's length, and the body starts 8 bytes past offset,
		// just after the header.
		textBytes = new byte[recordLength];
		System.arraycopy(data, offset + 8, textBytes, 0, textBytes.length);
		text = StringCodec.decode(textBytes);
	}

	public final int parse(byte[] data, int offset) {
		readHeader(data, offset);
		textBytes = new byte[recordLength];
		System.arraycopy(data, offset + 8, textBytes, 0, textBytes.length);
		// Reports header plus body, e.g. a 10-byte body gives 18, so a caller can advance to the
		// next record.
		int consumed = 8 + textBytes.length;
		text = StringCodec.decode(textBytes);
		return consumed;
	}

	public CStringAtom(short options, short type, int length, byte[] bs) {
		recordOptions = options;
		recordType = type;
		recordLength = length;
		textBytes = new byte[length];
		// The caller's array itself becomes the body and the source of the decoded text.
		textBytes = bs;
		text = StringCodec.decode(textBytes);
	}

	public final void setText(String string) {
		// Two bytes per character: "Hi" gives a 4-byte body and a record length of 4.
		textBytes = new byte[2 * string.length()];
		StringCodec.encode(string, textBytes, 0);
		recordLength = textBytes.length;
		text = string;
	}

	public final String getText() {
		return text;
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeShort(recordOptions, out);
		writeShort(recordType, out);
		writeInt(textBytes.length, out);
		out.write(textBytes);
	}
}
