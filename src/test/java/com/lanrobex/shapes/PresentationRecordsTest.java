package com.lanrobex.shapes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * Reading a run of presentation records: each record type gets its own class (a container when the
 * header's version is 0xF, the atom otherwise), an unknown type keeps its bytes, a header that
 * does not fit ends the run, and every record writes back the bytes it was read from.
 */
public class PresentationRecordsTest {

	private static void header(ByteArrayOutputStream out, int options, int type, int length) {
		ByteUtil.writeShort(out, (short) options);
		ByteUtil.writeShort(out, (short) type);
		ByteUtil.writeIntTo(length, out);
	}

	@Test
	public void recordsAreReadByTypeAndWrittenBackUnchanged() throws Exception {
		ByteArrayOutputStream in = new ByteArrayOutputStream();
		header(in, 0x000F, -3793, 28); // container of the border record type
		header(in, 0x0000, -3793, 20); // the border atom, same type
		for (int i = 1; i <= 5; i++) {
			ByteUtil.writeIntTo(i * 100, in);
		}
		header(in, 0x0000, 11009, 4); // scale atom
		ByteUtil.writeIntTo(7, in);
		header(in, 0x0000, 0x7777, 3); // no class for this type
		in.write(new byte[] { 1, 2, 3 }, 0, 3);
		byte[] records = in.toByteArray();
		byte[] data = new byte[records.length + 4]; // a cut-off header follows
		System.arraycopy(records, 0, data, 0, records.length);

		BaseRecord[] parsed = BaseRecord.parseRecords(data, 0, data.length);

		assertEquals(3, parsed.length);
		assertTrue(parsed[0] instanceof BorderContainer);
		BaseRecord[] children = ((ContainerRecord) parsed[0]).getChildRecords();
		assertEquals(1, children.length);
		assertTrue(children[0] instanceof BorderRecord);
		assertTrue(parsed[1] instanceof ScaleAtom);
		assertTrue(parsed[2] instanceof ByteArrayRecordNoDefault);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (BaseRecord record : parsed) {
			record.write(out);
		}
		assertArrayEquals(records, out.toByteArray());
	}

	@Test
	public void aNewHandoutWritesAContainerHeader() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new DocumentContainer().write(out);
		byte[] bytes = out.toByteArray();
		assertEquals(0x000F, ByteUtil.readShort(bytes, 0));
		assertEquals(4041, ByteUtil.readShort(bytes, 2));
	}

	@Test
	public void aDrawingGroupWritesBackItsBlipStore() throws Exception {
		ByteArrayOutputStream in = new ByteArrayOutputStream();
		header(in, 0x000F, 1035, 8 + 24 + 8 + 44);
		header(in, 0x000F, 0xF000, 24 + 8 + 44); // the drawing group's escher container
		header(in, 0x0000, 0xF006, 16);
		for (int i = 1; i <= 4; i++) {
			ByteUtil.writeIntTo(i, in);
		}
		header(in, 0x001F, 0xF001, 44); // blip store with one entry
		header(in, 0x0062, 0xF007, 36);
		in.write(new byte[36], 0, 36);
		byte[] records = in.toByteArray();

		BaseRecord[] parsed = BaseRecord.parseRecords(records, 0, records.length);

		assertTrue(parsed[0] instanceof DrawingGroupContainer);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		parsed[0].write(out);
		assertArrayEquals(records, out.toByteArray());
	}
}
