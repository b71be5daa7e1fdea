/*
 * Represents one picture entry in a drawing record stream: it can locate a stored picture's kind,
 * offset and size in a binary input, or write a new entry record ahead of the picture bytes. For
 * Inline placement, parse walks sibling records, takes a shape id from a shape container and hands
 * the picture record to readRecord. For Anchor placement, it calls readRecord directly at the
 * given offset. readRecord fills the per-entry fields and points offset and size at the payload.
 * write emits a header and fields, records where the payload will sit, then lets the factory
 * append it.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Arrays;

public final class BlipStoreEntry {

	/**
	 * Starts at 0. parse overwrites it with the id found in a shape container, or -1 when none is
	 * found.
	 */
	public int pictureId;
	
	/**
	 * Set to true only by parse in Inline mode after a picture record (0xF007) was read.
	 */
	public boolean found = false;
	
	byte brcKind;
	byte brcStyle;
	byte[] brcData = new byte[16];
	short cropMask;
	int originX;
	int mappingMode;
	int spacing;
	byte lineStyle;
	byte lineFlags;
	byte lineCap;
	byte lineJoin;
	
	public short type;
	public int offset;
	public int size;
	
	public BlipStoreEntry() {
	}
	
	/**
	 * Types 3 and 4 get kind 3 with style 4, and type 2 gets kind 2 with style 4; any other type
	 * is copied into both.
	 */
	public BlipStoreEntry(byte imageType) {
		this();
		
		this.type = imageType;
		if (imageType == 4 || imageType == 3) {
			brcKind = 3;
			brcStyle = 4;
		} else if (imageType == 2) {
			brcKind = 2;
			brcStyle = 4;
		} else {
			brcKind = imageType;
			brcStyle = imageType;
		}
		PresetShapeUtils.fillRandomUuid(this.brcData);
		this.cropMask = (short) 0xff;
		this.originX = 0;
		this.mappingMode = 1;
		this.spacing = 0;
		this.lineStyle = 0;
		this.lineFlags = 0;
		this.lineCap = 0;
		this.lineJoin = 0;
		// A flags value of -2 makes isMetafile false until readRecord stores a real flags byte.
		this.flags = -2;
	}
	
	/**
	 * A default-constructed entry has type 0, so it maps to eUnknown.
	 */
	public final PictureImage.ImageType getImageType() {
		switch(this.type) {
		case 2:
			return PictureImage.ImageType.eEmf;
		case 3:
			return PictureImage.ImageType.eWmf;
		case 4:
			return PictureImage.ImageType.ePict;
		case 5:
			return PictureImage.ImageType.eJpg;
		case 6:
			return PictureImage.ImageType.ePng;
		case 7:
			return PictureImage.ImageType.eDib;
		default:
			return PictureImage.ImageType.eUnknown;
		}
	}
	
	public final int getOffset() {
		return this.offset;
	}
	
	public final int getSize() {
		return this.size;
	}
	
	/**
	 * flags is read by readRecord only for types 2–4, so this holds only for a parsed metafile
	 * whose flags byte is zero.
	 */
	public final boolean isMetafile() {
		return 
			(	this.type == 2
			||	this.type == 3
			||	this.type == 4)
			&&	this.flags == (byte)0;
	}
	
	/**
	 * Fixed 8-byte record header. read seeks absolutely, so callers pass the position and add the
	 * returned 8 themselves.
	 */
	static final class PictureHeader {
		short recordFlags;
		short recordType;
		int recordSize;
		
		public final int read(BinaryInput in, int offset) throws IOException {
			in.seek(LittleEndianOutput.SeekOrigin.begin, offset);
			recordFlags = in.readShort();
			recordType = in.readShort();
			recordSize = in.readInt();
			return 8;
		}
	}
	
	/**
	 * Returns the number of bytes consumed from offset. Inline modes first read a 36-byte field
	 * block; for example, lineFlags of 3 adds 6 bytes, so the record header is read at offset +
	 * 42.
	 */
	private int readRecord(BinaryInput in, int offset, ImageSource2.PlacementMode mode) throws IOException {
		int totalHeaderSize = 0;
		PictureHeader header = new PictureHeader();
		
		if (ImageSource2.PlacementMode.Inline == mode || ImageSource2.PlacementMode.InlineImage == mode) {
			in.seek(LittleEndianOutput.SeekOrigin.begin, offset);
			brcKind = in.readByte();
			brcStyle = in.readByte();
			in.readInto(brcData);
			cropMask = in.readShort();
			originX = in.readInt();
			mappingMode = in.readInt();
			spacing = in.readInt();
			lineStyle = in.readByte();
			lineFlags = in.readByte();
			lineCap = in.readByte();
			lineJoin = in.readByte();
			
			totalHeaderSize += 36;
			totalHeaderSize += lineFlags * 2;
		}
		
		totalHeaderSize += header.read(in, offset + totalHeaderSize);
		
		// blip record types are numbered from 0xF018
		short imgType = (short)(header.recordType - (short) 0xf018);
		
		this.type = imgType;
		
		// Any other type only consumes the header and leaves offset and size unchanged.
		switch(imgType) {
		case 2:
		case 3:
		case 4:
			int dataSize = header.recordSize;
			int dataOffset = offset + totalHeaderSize;
			
			// A second 16-byte skip is added when the instance bits of recordFlags (bit 4 upward)
			// differ from the value paired with that type.
			int offsetToSkip = 16;
			switch (header.recordType - (short) 0xf018) {
			case 2:
				if ((header.recordFlags >> 4 ^ 0x3d4) != 0) {
					offsetToSkip += 16;
				}
				break; 
			case 3:
				if ((header.recordFlags >> 4 ^ 0x216) != 0) {
					offsetToSkip += 16;
				}
				break;
			case 4:
				if ((header.recordFlags >> 4 ^ 0x542) != 0) {
					offsetToSkip += 16;
				}
				break;
			}
			in.seek(LittleEndianOutput.SeekOrigin.begin, dataOffset + offsetToSkip);
			in.seek(LittleEndianOutput.SeekOrigin.current, 32);
			this.flags = in.readByte();
			// The 34 covers the 32 skipped bytes, the flags byte and one more. A matching Emf
			// record yields offset = dataOffset + 50 and size = recordSize - 50; a non-matching
			// one yields 66.
			offsetToSkip += (34);
			this.offset = dataOffset + offsetToSkip;
			in.seek(LittleEndianOutput.SeekOrigin.begin, this.offset);
			this.size = dataSize - offsetToSkip;
			// After this, offsetToSkip equals recordSize, so the return value lands just past the
			// whole record.
			offsetToSkip += this.size;

			// The comparison starts 18 bytes into the payload; defaultData's length fixes how many
			// bytes are read.
			if (this.type == 4) {
				in.seek(LittleEndianOutput.SeekOrigin.current, 18);
				byte[] d1 = new byte[defaultData.length];
				in.readInto(d1);
				// a known PICT header is followed by the offset and size of the real data
				if (Arrays.equals(d1, defaultData)) {
					int offset2 = in.readInt();
					int size2 = in.readInt();
					// Writing the check as size2 <= size - offset2 avoids overflow in offset2 +
					// size2. For example, with size 100, offset2 10 and size2 20 move offset
					// forward by 10 and set size to 20.
					if (offset2 >= 0 && size2 >= 0 && offset2 <= this.size && size2 <= this.size - offset2) {
						this.offset += offset2;
						this.size = size2;
					}
				}
			}
			
			totalHeaderSize += offsetToSkip;
			
			break;
		case 5:
		case 6:
		case 7:
			dataSize = header.recordSize;
			dataOffset = offset + totalHeaderSize;
			
			offsetToSkip = 16;
			boolean match = false;
			switch(header.recordType - (short) 0xf018) {
			case 5:
				match = ((header.recordFlags >> 4 ^ 0x46a) == 0);
				break;
			case 6:
				match = ((header.recordFlags >> 4 ^ 0x6e0) == 0);
				break;
			case 7:
				match = ((header.recordFlags >> 4 ^ 0x7a8) == 0);
				break;
			}
			if (!match) {
				offsetToSkip += 16;
			}
			// Gives 17 or 33 bytes before the payload. flags is not read here and keeps its prior
			// value.
			offsetToSkip += 1;
			this.offset = dataOffset + offsetToSkip;
			this.size = dataSize - offsetToSkip;
			
			offsetToSkip += this.size;
			
			totalHeaderSize += offsetToSkip;
			
			break;
		}
		
		return totalHeaderSize;
	}
	
	/**
	 * Returns null for a negative container size, for any unexpected record type, and for any mode
	 * other than Inline or Anchor. If no picture record appears within length, the entry comes
	 * back with found still false.
	 */
	public static BlipStoreEntry parse(BinaryInput in, int offset, int length, ImageSource2.PlacementMode mode) throws IOException {
		BlipStoreEntry result = null;
		
		int dataSize = 0;
		int dataOffset = 0;

		if (ImageSource2.PlacementMode.Inline == mode) {
			result = new BlipStoreEntry();
			int readOffset = 0;
			PictureHeader header = new PictureHeader();
			
			
			while (readOffset < length) {
				int headerSize = header.read(in, offset + readOffset);
				
				readOffset += headerSize;
				
				switch (header.recordType) {
				case (short) 0xf007:
					result.readRecord(in, offset + readOffset, mode);
					result.found = true;

					return result;
				case (short) 0xf004:
					if (header.recordSize < 0) {
						return null;
					}
					// pictureId starts at 0, so the first container is searched. Once a search
					// fails, pictureId is -1 and later containers are skipped but still advanced
					// over.
					if (result.pictureId != -1) {
						// Clamping keeps the scan inside length even when a record claims more
						// bytes.
						dataSize = Math.min(header.recordSize, length - readOffset);
						dataOffset = offset + readOffset;
						
						int innerReadOffset = 0;
						PictureHeader newHeader = new PictureHeader();
						int pictureId0 = -1;
						// the shape id directly follows the header of the shape record
						while (innerReadOffset < dataSize) {
							int newHeaderSize = newHeader.read(in, dataOffset + innerReadOffset);
							
							innerReadOffset += newHeaderSize;
							
							if (newHeader.recordType == (short) 0xf00a) {
								pictureId0 = in.readInt();
								break;
							}
							
							// Stops on a child size that is negative or runs past the container,
							// so a bad size cannot jump outside it.
							if (newHeader.recordSize < 0 || newHeader.recordSize > dataSize - innerReadOffset) {
								break;
							}
							innerReadOffset += newHeader.recordSize;
						}
						result.pictureId = pictureId0;
					}
					readOffset += Math.min(header.recordSize, length - readOffset);
					break;
				default:
					return null;
				}
			}
		} else if (ImageSource2.PlacementMode.Anchor == mode) {
			result = new BlipStoreEntry();
			result.readRecord(in, offset, mode);
		} else {
			return null;
		}
		
		
		return result;
	}

	public final void write(LittleEndianOutput out, BlipFactory blipFactory, int pictureDataSize) throws IOException {
		// Locking out keeps the header, fields and payload contiguous when the stream is shared.
		synchronized(out) {
			int startPosition = (int)out.position;
			
			// For example, type 6 gives 0x62.
			out.writeIntAsShort(2 | this.type << 4);
			out.writeShort((short)0xf007);
			
			int payloadSize = 36 + pictureDataSize;
			out.writeInt(payloadSize);
			
			out.writeByte(this.brcKind);
			out.writeByte(this.brcStyle);
			out.writeBytes(this.brcData);
			out.writeShort(this.cropMask);
			// The slot that readRecord reads into originX receives pictureDataSize. The spacing
			// slot receives startPosition + 44, where the factory's bytes begin.
			out.writeInt(pictureDataSize);
			out.writeInt(this.mappingMode);
			out.writeInt(startPosition + 8 + 36);
			out.writeByte(this.lineStyle);
			out.writeByte(this.lineFlags);
			out.writeByte(this.lineCap);
			out.writeByte(this.lineJoin);
			
			if (type == 4 || type == 3 || type == 2) {
				// 58 equals the 8-byte record header plus the 50 bytes readRecord skips for a
				// matching metafile; 25 is 8 plus 17 for bitmaps. Other types leave offset and
				// size as they were.
				offset = (int)out.position + 58;
				size = pictureDataSize - 58;
			} else if (type == 7 || type == 6 || type == 5) {
				offset = (int)out.position + 25;
				size = pictureDataSize - 25;
			}
			
			blipFactory.writeTo(out);
		}
	}
	
	/**
	 * 0 by default, -2 from the byte constructor, otherwise the byte readRecord reads for types
	 * 2–4.
	 */
	public byte flags;
	
	/**
	 * Compared byte for byte with the 60 bytes that follow the first 18 bytes of a type 4 payload.
	 */
	public static final byte[] defaultData = new byte[]{
		0x14, (byte)0x00, (byte)0x00, (byte)0x00,
		0x26, 0x06, 0x0f, 0x00, 0x1e, 0x00, (byte)0xff, (byte)0xff,
		(byte)0xff, (byte)0xff, 0x04, 0x00, 0x14, 0x00,
		0x00, 0x00, 0x57, 0x6f, 0x72, 0x64, 0x0e, 0x00, 0x4d, 0x69,
		0x63, 0x72, 0x6f, 0x73, 0x6f, 0x66, 0x74, 0x20, 0x57, 0x6f,
		0x72, 0x64, 0x0e, 0x00, 0x00, 0x00, 0x26, 0x06, 0x0f, 0x00,
		0x12, 0x00, 0x57, 0x6f, 0x72, 0x64, (byte)0xff, (byte)0xff, 0x08, 0x00,
		0x00, 0x00
	};
}
