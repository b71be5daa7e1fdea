/*
 * Container record whose body starts with a fixed 20-byte block: instance, version, a header
 * length, four single bytes, a container type and a trailing int, followed by optional child
 * records. The type constructor fills defaults for a given container type. The parsing constructor
 * reads the block field by field and hands any remainder to the generic record parser. resolveName
 * maps the container type to a display name in both paths. write buffers the whole record so the
 * length field can be filled in once the body size is known.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class DiffContainer extends ContainerRecord {
	private short recInstance;
	private short recVersion;
	private int headerLength;
	private byte byte0;
	private byte byte1;
	private byte byte2;
	private byte byte3;
	private int containerType;
	private String containerName;
	private int trailer;

	/**
	 * Defaults give a 12-byte header length and no children; a type that resolveName does not list
	 * leaves containerName null.
	 */
	public DiffContainer(int type) {
		recordOptions = 15;
		recordType = (short) 12013;
		recInstance = 0;
		recVersion = 12014;
		headerLength = 0xc;
		switch(type) {
		case 0:
			byte0 = 0;
			break;
		case 2:
			byte0 = 0;
			break;
		case 3:
			byte0 = 0;
			break;
		case 4:
			byte0 = 0;
			break;
		case 5:
			byte0 = 0;
			break;
		case 6:
			byte0 = 0;
			break;
		case 7:
			byte0 = 0;
			break;
		case 9:
			byte0 = 0;
			break;
		case 10:
			byte0 = 0;
			break;
		case 11:
			byte0 = 0;
			break;
		case 14:
			byte0 = 0;
			break;
		case 15:
			byte0 = 0;
			break;
		case 18:
			byte0 = 0;
			break;
		case 19:
			byte0 = 0;
			break;
		case 21:
			byte0 = 0;
			break;
		case 22:
			byte0 = 0;
			break;
		}
		containerType = type;
		resolveName();
	}

	public DiffContainer(byte[] data, int offset, int length) {
		readHeader(data, offset);
		// pos advances by each field's width: 2, 2, 4, four single bytes, 4 and 4, ending 28 bytes
		// past offset.
		int pos = offset + 8;
		recInstance = ByteUtil.readShort(data, pos);
		pos += 2;
		recVersion = ByteUtil.readShort(data, pos);
		pos += 2;
		headerLength = ByteUtil.readInt(data, pos);
		pos += 4;
		byte0 = data[pos];
		pos++;
		byte1 = data[pos];
		pos++;
		byte2 = data[pos];
		pos++;
		byte3 = data[pos];
		pos++;
		containerType = ByteUtil.readInt(data, pos);
		pos += 4;
		resolveName();
		trailer = ByteUtil.readInt(data, pos);
		pos += 4;
		// whatever follows the fixed diff header is parsed as child records
		if(recordLength - headerLength - 8 > 0) {
			// With the default header length of 12, a record length of 52 gives 52 - 12 - 8 = 32
			// bytes of children, starting 28 bytes past offset.
			childRecords = BaseRecord.parseRecords(data, pos, recordLength - headerLength - 8);
		}
	}

	/**
	 * Each case sets containerName; an unlisted type leaves the current value untouched.
	 */
	private void resolveName() {
		switch(containerType) {
		case 0:
			containerName = "DocDiff10Container";
			break;
		case 2:
			containerName = "SlideDiffContainer";
			break;
		case 3:
			containerName = "MainMasterDiffContainer";
			break;
		case 4:
			containerName = "SlideListDiffContainer";
			break;
		case 5:
			containerName = "MasterListDiffContainer";
			break;
		case 6:
			containerName = "ShapeListDiffContainer";
			break;
		case 7:
			containerName = "ShapeDiffContainer";
			break;
		case 9:
			containerName = "TextDiffContainer";
			break;
		case 10:
			containerName = "NotesDiffContainer";
			break;
		case 11:
			containerName = "SlideShowDiffContainer";
			break;
		case 12:
			containerName = "HeaderFooterDiffContainer";
			break;
		case 14:
			containerName = "NamedShowDiffContainer";
			break;
		case 15:
			containerName = "NamedShowListDiffContainer";
			break;
		case 18:
			containerName = "RecolorInfoDiffContainer";
			break;
		case 19:
			containerName = "ExternalObjectDiffContainer";
			break;
		case 21:
			containerName = "TableListDiffContainer";
			break;
		case 22:
			containerName = "TableDiffContainer";
			break;
		case 23:
			containerName = "InteractiveInfoDiffContainer";
			break;
		}
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		ByteUtil.writeShort(recordOptions, bas);
		ByteUtil.writeShort(recordType, bas);
		// Four zero bytes reserve the record length field until the whole body has been written.
		bas.write(new byte[4]);
		ByteUtil.writeShort(recInstance, bas);
		ByteUtil.writeShort(recVersion, bas);
		ByteUtil.writeInt(headerLength, bas);
		bas.write(byte0);
		bas.write(byte1);
		bas.write(byte2);
		bas.write(byte3);
		ByteUtil.writeInt(containerType, bas);
		ByteUtil.writeInt(trailer, bas);
		// Children are optional: a record built by the type constructor has none and writes only
		// the fixed block.
		if(childRecords != null && childRecords.length > 0) {
			for(int n = 0; n != childRecords.length; n++) {
				childRecords[n].write(bas);
			}
		}
		// With no children the buffer is 28 bytes, so the length field reads 20.
		byte[] bytes = bas.toByteArray();
		// patch the record length placeholder once the body size is known
		ByteUtil.putInt(bytes, 4, bytes.length - 8);
		out.write(bytes);
	}
}
