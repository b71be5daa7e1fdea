/*
 * Encodes text in a chosen charset into an 8 KB buffer and writes the buffer to a RandomAccessFile
 * each time it fills. For UTF-16LE, UTF-16BE or UTF-8, a byte-order mark is placed in the buffer
 * first.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

public final class TextFileWriter {	
	Charset charset;
	CharsetEncoder encoder;
	public RandomAccessFile file;
	public ByteBuffer buffer;

	public TextFileWriter(RandomAccessFile railer, String encoding) {
		this.file = railer;
		this.charset = Charset.forName(encoding);	
		this.encoder = charset.newEncoder();
		// Unmappable characters become replacement bytes and malformed input is dropped, so
		// encoding does not stop on bad text.
		encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
		encoder.onMalformedInput(CodingErrorAction.IGNORE);
		buffer = ByteBuffer.allocate(8 << 10);
		if (encoding.equals("UTF-16LE")) {
			// little-endian
			buffer.put((byte) 0xFF);
			buffer.put((byte) 0xFE);
		} else if (encoding.equals("UTF-16BE")) {
			// big-endian
			buffer.put((byte) 0xFE);
			buffer.put((byte) 0xFF);
		} else if (encoding.equals("UTF-8")) {
			// UTF-8
			buffer.put((byte) 0xef);
			buffer.put((byte) 0xbb);
			buffer.put((byte) 0xbf);
		}
	}

	public final void write(CharSequence sb) throws IOException {
		CharBuffer wrap = CharBuffer.wrap(sb);

		while (true) {
			// On overflow the filled part is written and the buffer rewound, then encoding resumes
			// where it stopped; any other result ends the loop, leaving encoded bytes in the
			// buffer.
			CoderResult result = encoder.encode(wrap, buffer, false);
			if (result == CoderResult.OVERFLOW) {
				int offset = buffer.arrayOffset();
				file.write(buffer.array(), offset, buffer.position() - offset);
				buffer.rewind();
			}

			if (result.isOverflow()) {
				continue;
			} else {
				break;
			}
		}
	}
}
