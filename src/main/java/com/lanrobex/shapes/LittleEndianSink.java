package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Where a LittleEndianOutput writes its bytes: a stream that can move to a position.
 */
public interface LittleEndianSink {
	void write(byte[] data, int offset, int length) throws IOException;

	void seek(long position) throws IOException;

	void seekToEnd() throws IOException;
}
