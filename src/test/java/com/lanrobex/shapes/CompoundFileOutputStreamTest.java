package com.lanrobex.shapes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;

/**
 * A compound file written stream by stream (as the .doc save writes it) reads back whole, with the
 * bytes a seek went back to overwrite: in sectors already flushed and in the stream's buffer.
 */
public class CompoundFileOutputStreamTest {

	@Test
	public void seekOverwritesFlushedAndBufferedBytes() throws Exception {
		File f = File.createTempFile("cfb", ".doc");
		try {
			byte[] big = new byte[10000];
			for (int i = 0; i < big.length; i++) {
				big[i] = (byte) (i * 7);
			}
			byte[] small = new byte[100];
			for (int i = 0; i < small.length; i++) {
				small[i] = (byte) i;
			}
			CompoundFile cf = new CompoundFile(f);
			CompoundFileOutputStream word = cf.createStream("WordDocument");
			word.write(big);
			word.seek(0);
			word.write(new byte[] { 1, 2, 3, 4 });
			word.seek(9998);
			word.write(new byte[] { 9, 9 });
			word.seekToEnd();
			word.write(new byte[] { 5 });
			word.close();
			CompoundFileOutputStream table = cf.createStream("1Table");
			LittleEndianOutput out = new LittleEndianOutput(table);
			out.writeBytes(small);
			table.seek(10);
			table.write(new byte[] { 42 });
			table.close();
			cf.close();

			byte[] expectedBig = new byte[10001];
			System.arraycopy(big, 0, expectedBig, 0, big.length);
			System.arraycopy(new byte[] { 1, 2, 3, 4 }, 0, expectedBig, 0, 4);
			expectedBig[9998] = 9;
			expectedBig[9999] = 9;
			expectedBig[10000] = 5;
			small[10] = 42;
			FileInputStream in = new FileInputStream(f);
			POIFSFileSystem fs = new POIFSFileSystem(in);
			assertArrayEquals(expectedBig, read(fs, "WordDocument"));
			assertArrayEquals(small, read(fs, "1Table"));
			fs.close();
			in.close();
		} finally {
			f.delete();
		}
	}

	@Test
	public void aTextBoxTableIsAsLongAsItsWriteSays() throws Exception {
		File f = File.createTempFile("cfb", ".doc");
		try {
			TextBoxList boxes = new TextBoxList();
			TextboxInfo box = new TextboxInfo();
			box.index = 1;
			box.lid = 0x409;
			boxes.addEntry(0, box);
			boxes.reserve(12);
			CompoundFile cf = new CompoundFile(f);
			CompoundFileOutputStream table = cf.createStream("1Table");
			int size = boxes.write(new LittleEndianOutput(table));
			table.close();
			cf.close();

			FileInputStream in = new FileInputStream(f);
			POIFSFileSystem fs = new POIFSFileSystem(in);
			byte[] data = read(fs, "1Table");
			fs.close();
			in.close();
			// two positions, then one 22-byte entry whose lid sits 14 bytes in
			assertEquals(30, size);
			assertEquals(size, data.length);
			assertEquals(0x409, data[8 + 14] & 0xff | (data[8 + 15] & 0xff) << 8);
		} finally {
			f.delete();
		}
	}

	private static byte[] read(POIFSFileSystem fs, String name) throws Exception {
		DocumentInputStream in = fs.createDocumentInputStream(name);
		byte[] data = new byte[in.available()];
		in.readFully(data);
		in.close();
		return data;
	}
}
