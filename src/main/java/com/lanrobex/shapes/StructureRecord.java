/*
 * Parses a record whose body is a 12-byte preamble (flags, two counts and a Ref6), then countA +
 * countB descriptors of 44 bytes each, then an opaque tail. write rebuilds the same layout field
 * by field into a buffer. It reserves four zero bytes for the length and patches them at the end
 * so the header matches the body. Each DescriptorBlock contributes its fixed part plus whichever
 * of its simple or extended views is set alone.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class StructureRecord extends BaseRecord {
	private short flags;
	private short countA;
	private short countB;
	private Ref6 header;
	private DescriptorBlock[] descriptors;
	private byte[] trailing;

	public StructureRecord() {
		recordOptions = 0;
		recordType = (short) 4071;
		descriptors = new DescriptorBlock[0];
		trailing = new byte[0];
	}

	public StructureRecord(final byte[] rgData, final int lt, final int ltt) {
		readHeader(rgData, lt);
		int position = lt + 8;
		flags = ByteUtil.readShort(rgData, position);
		position += 2;
		countA = ByteUtil.readShort(rgData, position);
		position += 2;
		countB = ByteUtil.readShort(rgData, position);
		position += 2;

		final byte[] temp = new byte[6];
		System.arraycopy(rgData, position, temp, 0, temp.length);
		position += 6;
		header = new Ref6(temp);

		// Both counts together give the number of blocks, so counts of 2 and 3 read 220 bytes of
		// descriptors.
		descriptors = new DescriptorBlock[countA + countB];

		byte[] current = null;
		for (int i = 0; i != descriptors.length; i++) {
			current = new byte[44];
			System.arraycopy(rgData, position, current, 0, current.length);
			position += current.length;
			descriptors[i] = new DescriptorBlock(current);
		}

		// The tail is whatever recordLength leaves after the preamble and the descriptors, capped
		// by the buffer. For example, recordLength 110 with two descriptors leaves 110 - 100 = 10
		// bytes.
		final int trailingSize = Math.min(recordLength - (12 + (descriptors.length * 44)),
				rgData.length - position);
		// When nothing remains, trailing stays null and write skips it.
		if (trailingSize > 0) {
			trailing = new byte[trailingSize];
			System.arraycopy(rgData, position, trailing, 0, trailing.length);
		}
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();

		// Start with a record header.
		ByteUtil.writeShort(recordOptions, output);
		ByteUtil.writeShort(recordType, output);
		output.write(new byte[4]);

		// Write the structure details.
		ByteUtil.writeShort(flags, output);
		ByteUtil.writeShort(countA, output);
		ByteUtil.writeShort(countB, output);
		header.write(output);

		// Write the individual descriptors.
		if (descriptors != null && descriptors.length > 0) {
			for (int i = 0; i != descriptors.length; i++) {
				final DescriptorBlock block = descriptors[i];
				ByteUtil.writeShort(block.flags, output);
				block.header.write(output);
				output.write(block.typeA);
				output.write(block.typeB);
				// A body is written only when exactly one view is set; otherwise the block
				// contributes just flags, header and the two type bytes.
				if (block.simpleData != null && block.extendedData == null) {
					final SimpleDescriptor sd = block.simpleData;
					ByteUtil.writeShort(sd.kind, output);
					sd.reference.write(output);
					output.write(sd.value);
				} else if (block.simpleData == null
						&& block.extendedData != null) {
					final ExtendedDescriptor ed = block.extendedData;
					ByteUtil.writeShort(ed.kind, output);
					ByteUtil.writeShort(ed.flags, output);
					ed.first.write(output);
					ByteUtil.writeShort(ed.size, output);
					ed.second.write(output);
					ed.third.write(output);
					ByteUtil.writeShort(ed.count, output);
					output.write(ed.tail);
				}
			}
		}

		// Write the tail.
		if (trailing != null && trailing.length > 0) {
			output.write(trailing);
		}

		// Patch the length, then write the entire thing to the downstream output.
		final byte[] rawRec = output.toByteArray();
		// The stored length excludes the 8-byte header, so a 120-byte buffer records 112.
		ByteUtil.putInt(rawRec, 4, rawRec.length - 8);
		out.write(rawRec);
	}
}
