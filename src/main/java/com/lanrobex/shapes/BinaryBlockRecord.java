package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A record holding raw data that can be parsed into two lists of entries.
 */
public final class BinaryBlockRecord extends BaseRecord {

	public byte[] data;
	private BlipEntry[] entries;
	private ShapeEntry[] blips;

	/**
	 * Creates an empty record.
	 */
	public BinaryBlockRecord() {
		recordOptions = (short) 0x0000;
		recordType = (short) 4001;
		data = new byte[0];
		entries = new BlipEntry[0];
        blips = new ShapeEntry[0];
	}

	/**
	 * Creates a record from a byte array, keeping its data unparsed.
	 *
	 * @param data the byte array from which to create the record.
	 * @param offset the offset in the byte array where this record begins.
	 * @param recordLength The record length.
	 */
	public BinaryBlockRecord(byte[] data, int offset, int recordLength) {
		readHeader(data,offset);
		this.data = new byte[super.recordLength];
		System.arraycopy(data, offset + 8, this.data, 0, this.data.length);
	}

	/**
	 * Parses the raw data into both entry lists, each covering the given count.
	 */
	public final void parseEntries(int count) {
		int pos = 0;
		int bytesRead = 0;
		int cont = 0;
		int limit = count;
		ArrayList list = new ArrayList();
		while (bytesRead < data.length && cont < limit) {
			BlipEntry next = new BlipEntry();
			int size = 0;
			next.count = ByteUtil.readInt(data, pos);
			size += 4;
			next.type = ByteUtil.getShort(data, pos + size);
			size += 2;
			next.options = new ShapeOptions();
			size += next.options.readFrom(data, pos + size);
			pos += size;
			bytesRead += size;
			cont += next.count;
			list.add(next);
			// data left after reaching the count allows one more entry
			if (bytesRead < data.length && cont == count) {
				limit++;
			}
		}
		this.entries = (BlipEntry[]) list.toArray(new BlipEntry[list.size()]);

        list = new ArrayList();
        cont = 0;
        limit = count;
        while (bytesRead < data.length && cont < limit) {
            ShapeEntry next = new ShapeEntry();
            int size = 0;
            next.count = ByteUtil.readInt(data, pos);
            size += 4;
            next.properties = new ShapeProperties();
            size += next.properties.readFrom(data, pos + size);
            pos += size;
            bytesRead += size;
            cont += next.count;
            list.add(next);
            if (bytesRead < data.length && cont == count) {
                limit++;
            }
        }
        this.blips = (ShapeEntry[]) list.toArray(new ShapeEntry[list.size()]);
	}

	/**
	 * Return the first list of parsed entries.
	 * @return the first list of parsed entries.
	 */
	public final BlipEntry[] getEntries() {
		return this.entries;
	}

    /**
     * Return the second list of parsed entries.
     * @return the second list of parsed entries.
     */
    public final ShapeEntry[] getBlips() {
        return this.blips;
    }

	/**
     * Write the contents of this record to an OutputStream.
     *
     * @param out the stream to write data to.
     * @throws IOException from the OutputStream.
     */
    @Override
    public final void write(OutputStream out)
            throws IOException
    {
        ByteUtil.writeShort(recordOptions,out);
        ByteUtil.writeShort(recordType,out);

        ByteUtil.writeInt(data.length,out);

        out.write(data);
    }
}
