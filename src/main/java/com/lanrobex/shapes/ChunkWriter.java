/*
 * Packs document text and its formatting runs into 512-byte pages of output. Characters go through
 * bitWriter; each time it reports a full page, that page is written at its reserved offset and
 * blockIndex gets the character count and page offset. Records built by textEncoder go into
 * bulletBlock, and those from shapeEncoder go into levelBlock. A block page that lacks room is
 * written at the output end, and its last boundary and page number are added to formatWriter or
 * listWriter. Each run spans from the previous run's end to bitWriter's current position, so runs
 * follow their characters. bitWriter, both blocks, both tables and positions must be assigned
 * before use.
 */
package com.lanrobex.shapes;

import android.util.SparseIntArray;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Writes characters and formatting runs of a document part into 512-byte
 * pages of the output.
 */
public final class ChunkWriter {
	LittleEndianOutput output;
	ParagraphTableBuilder levelBlock;
	private ChartRecordWriter shapeEncoder;
	private PropertyWriter textEncoder;
	/**
	 * Output position of the next free page; writeChar asserts it equals the output end, and both
	 * run writers pad up to it before flushing.
	 */
	int offset;
	/**
	 * Text position where the next level run begins, advanced after each stored level run.
	 */
	int lastPosition;
	/**
	 * Same as lastPosition, but for bullet runs.
	 */
	int lastBlockPosition;

	/**
	 * Total number of characters written.
	 */
	int charCount;

	/**
	 * Page table for the level runs.
	 */
	PositionValueTable listWriter;

	/**
	 * Page table for the bullet runs.
	 */
	PositionValueTable formatWriter;
	
	SectionSprmWriter shapeTable;
	
	ParagraphPropTable styleEncoder;
	PositionValueTable tableWriter;
	Windows1252Reader bitWriter;
	BlockIndex blockIndex;
	BlockRange blockRange;
	ChunkBuilder bulletBlockWriter;
	FkpWriter bulletBlock;
	private byte[] buffer;
	private LittleEndianOutput input;
	/**
	 * True when the next character must claim a fresh character page; it starts true so the first
	 * character does.
	 */
	boolean chunkOpen;
	IntStack positions;
	
	public ChunkWriter(LittleEndianOutput output, LittleEndianOutput input, SparseIntArray offsets,
			StyleSheet chartContainer, DocListTable listTable) {
		this.buffer = new byte[512];
		this.chunkOpen = true;

		this.output = output;
		this.input = input;
		this.shapeEncoder = new ChartRecordWriter(offsets, chartContainer,
				listTable,
				this.input);
		textEncoder = new PropertyWriter(offsets);
		shapeTable = new SectionSprmWriter();
		styleEncoder = new ParagraphPropTable();
		blockIndex = new BlockIndex();
	}

	/**
	 * Adds padding NUL bytes, until output has the required length.
	 * 
	 * @param length
	 *            Required length of the output.
	 * @throws IOException
	 */
	void padTo(int length) throws IOException {
		// Writes zeros in slices of at most 512 bytes; e.g. size 700 and length 1536 writes 512
		// then 324. Nothing is written when the output is already long enough.
		while (length > (int) output.size) {
			int count = Math.min(512, length - (int) output.size);
			output.writeSlice(buffer, 0, count);
		}
	}


	public final void writeChar(char ch) throws IOException {
		if (chunkOpen) {
			// prepare to add a new FKP block
			output.seek(LittleEndianOutput.SeekOrigin.end, 0);
			// Opening a page requires the output end to sit exactly at offset and on a 512
			// boundary.
			Assert.assertEquals(offset, (int) output.position);
			Assert.assertEquals(0, (int) output.position % 512);
			// bitWriter starts its page here, and offset then moves past it, so block pages
			// flushed meanwhile land after this reserved page.
			bitWriter.resetTo((int) output.position);

			// increase the offset
			offset += 512;
		}

		bitWriter.writeChar(ch);
		charCount++;
		chunkOpen = false;
		if (bitWriter.atBlockStart()) {
			// Once bitWriter reports a full page, the output is padded to that page's start so the
			// seek is in range, then the page is written in place.
			padTo(bitWriter.getOffset());
			output.seek(LittleEndianOutput.SeekOrigin.begin,
					bitWriter.getOffset());
			output.writeBytes(bitWriter.data);

			// Record the character count and page start in the block index
			blockIndex.add(charCount, bitWriter.getOffset());

			// the next character starts a new block
			chunkOpen = true;
		}
	}

	/**
	 * Like the other textEncoder wrappers below, stores the encoded record as a bullet run ending
	 * at the current text position.
	 */
	public final void writePropertiesAt(PropertySet2 props, int flags) throws IOException {
		GrowableByteBuffer result = textEncoder.buildSprmInt(props, flags);
		writeBulletRun(result);
	}

	public final void writeProperties(PropertySet2 format) throws IOException {
		GrowableByteBuffer result = textEncoder.buildPapx(format);
		writeBulletRun(result);
	}

	public final void writeRecordAt(PropertySet2 format, int formatId) throws IOException {
		GrowableByteBuffer result = textEncoder.buildPapxAtLevel(format, formatId);
		writeBulletRun(result);
		
	}

	public final void writePropertiesRaw(PropertySet2 format) throws IOException {		
		GrowableByteBuffer result = textEncoder.buildChpx(format);
		writeBulletRun(result);
	}

	public final void flushPositions() {
		// positions holds at most 20 entries; a 21st push fails IntStack's assertion.
		positions.push(bitWriter.getPosition());		
	}

	public final void writePair(PropertySet2 props, PropertySet2 paragraphProps) throws IOException {
		GrowableByteBuffer r = textEncoder.buildSprmPair(props, paragraphProps);
		writeBulletRun(r);
	}

	public final void writeIndexed(PropertySet2 properties, int formatId) throws IOException {
		// shapeEncoder records become level runs instead of bullet runs.
		GrowableByteBuffer result = shapeEncoder.buildSimpleFormat(properties, formatId);
		writeLevelRun(result);
	}

	public final void writeEmpty(PropertySet2 format) throws IOException {
		writeFlag(null, false);
	}

	public final void writeFlag(PropertySet2 props, boolean val) throws IOException {
		GrowableByteBuffer r = textEncoder.buildSprmFlag(props, val);
		writeBulletRun(r);
	}

	public final void writeStyledIndexed(PropertySet2 seriesProps, int propId, ShapeList2 valueData) throws IOException {
		GrowableByteBuffer result = shapeEncoder.buildChart(seriesProps, propId, valueData);
		writeLevelRun(result);
	}
	
	public final void writeStyled(PropertySet2 editor, int formatId, ShapeList2 format) throws IOException {
		GrowableByteBuffer result = shapeEncoder.buildSeriesRecord(editor, formatId, format);
		writeLevelRun(result);
	}

	private void writeLevelRun(GrowableByteBuffer cl) throws IOException {
		// Records over 488 bytes are not stored and leave lastPosition unchanged, so the next
		// level run also covers this span.
		if (cl.size > 488) {
			return;
		}

		// Start a new block to write table
		if (!levelBlock.hasRoomFor(cl.size)) {
			// Pad up to offset so the finished page lands on its reserved boundary, then write it
			// and key it by its last boundary with page number offset / 512, e.g. 3072 gives 6.
			padTo(offset);
	
			output.seek(LittleEndianOutput.SeekOrigin.end, 0);
			Assert.assertEquals(offset, output.position);
			
			// Write completed block before starting a new block
			levelBlock.write();
			output.writeBytes(levelBlock.data);
			
			// record the written page in the page table
			listWriter.add(levelBlock.getOffset(levelBlock.lastIndex), offset / 512);

			// offset now points just past the page that was written.
			offset = (int) output.position;
			levelBlock.clear();
		}

		// append the run to the current block
		int start = lastPosition;
		int end = bitWriter.getPosition();
		// A record that cannot fit even in an empty page fails here.
		Preconditions.checkState(levelBlock.hasRoomFor(cl.size));
		// The first run of a page sets its start boundary, and every run sets the boundary after
		// it.
		if (levelBlock.lastIndex == 0) {
			levelBlock.offsets[levelBlock.lastIndex] = start;
		}
		levelBlock.offsets[levelBlock.lastIndex + 1] = end;
		// Stored size is the record plus one length byte, rounded up to even: a 6-byte record
		// takes 8 bytes with a zero pad byte, while a 5-byte record takes 6.
		int size = cl.size + 1;
		boolean padded = false;
		if ((size & 1) != 0) {
			size++;
			padded = true;
		}
		levelBlock.capacity -= size;
		// Run data grows down from the page end; capacity is kept even, and a byte dropped for
		// alignment counts toward reservedBytes.
		if ((levelBlock.capacity & 1) != 0) {
			levelBlock.capacity--;
			levelBlock.reservedBytes++;
		}
		// lengths keeps the run's start in data as a short.
		levelBlock.lengths[levelBlock.lastIndex] = (short) levelBlock.capacity;
		int pos = levelBlock.capacity;
		// The length byte holds the record size in 2-byte units: 6 bytes gives 3 after the zero
		// pad, and 5 bytes gives (5+1)/2 = 3.
		if (padded) {
			levelBlock.data[levelBlock.capacity] = 0;
			pos++;
			levelBlock.data[pos] = (byte) (cl.size / 2);
		} else {
			levelBlock.data[pos] = (byte) ((cl.size + 1) / 2);
		}
		System.arraycopy(cl.data, 0, levelBlock.data, pos + 1, cl.size);
		levelBlock.lastIndex++;
		// reservedBytes grows by the stored size plus a fixed 17 per run.
		levelBlock.reservedBytes += size + 17;
		lastPosition = bitWriter.getPosition();
	}

	private void writeBulletRun(GrowableByteBuffer record) throws IOException {
		// When the page has room nothing is flushed; otherwise it is padded, written at offset and
		// recorded in formatWriter, as a level page is.
		if (bulletBlock.hasRoomFor(record.size)) {
		} else {
			padTo(offset);
			output.seek(LittleEndianOutput.SeekOrigin.end, 0);
			Assert.assertEquals(offset, output.position);
			
			bulletBlock.writePage();
			output.writeBytes(bulletBlock.data);

			// record the written page in the page table
			formatWriter.add(bulletBlock.getEntry(bulletBlock.lastIndex), offset / 512);

			// Start next block
			offset = (int) output.position;			
			bulletBlock.clear();
		}
		
		// append the run to the current page
		int start = lastBlockPosition;
		int end = bitWriter.getPosition();
		Preconditions.checkState(bulletBlock.hasRoomFor(record.size));
		if (bulletBlock.lastIndex == 0) {
			bulletBlock.entryOffsets[bulletBlock.lastIndex] = start;
		}
		bulletBlock.entryOffsets[bulletBlock.lastIndex + 1] = end;
		// A non-empty record is stored below endOffset as a length byte followed by the bytes,
		// with endOffset kept even; e.g. endOffset 500 and 4 bytes gives 495, rounded to 494, with
		// pendingFlag growing by 6.
		if (record.size > 0) {
			bulletBlock.endOffset -= record.size + 1;
			bulletBlock.pendingFlag += record.size + 1;
			if ((bulletBlock.endOffset & 1) != 0) {
				bulletBlock.endOffset--;
				bulletBlock.dataOffset++;
				bulletBlock.pendingFlag++;
			}
			bulletBlock.entryValues[bulletBlock.lastIndex] = (short) bulletBlock.endOffset;
			bulletBlock.data[bulletBlock.endOffset] = (byte) record.size;
			System.arraycopy(record.data, 0, bulletBlock.data, bulletBlock.endOffset + 1, record.size);
			bulletBlock.dataOffset += record.size + 1;
		} else {
			// An empty record stores entry value 0 and no bytes.
			bulletBlock.entryValues[bulletBlock.lastIndex] = 0;
		}
		bulletBlock.lastIndex++;
		// Each entry costs 5 more bytes; the asserts tie dataOffset to 5 per entry plus 5 plus
		// pendingFlag, and keep that total under 512.
		bulletBlock.dataOffset += 5;
		Assert.assertEquals(bulletBlock.dataOffset, bulletBlock.lastIndex * 5 + 5 + bulletBlock.pendingFlag);
		Assert.assertTrue(bulletBlock.lastIndex * 5 + 5 + bulletBlock.pendingFlag < 512);
		lastBlockPosition = bitWriter.getPosition();
	}
}
