/*
 * Describes one embedded picture record. It is either parsed from a BinaryInput at a given offset,
 * with a header layout chosen by placement mode, or built from a MIME type and a size so that
 * write can serialize it later. dataOffset and dataLength mark the image bytes; openStream serves
 * them through a bounded stream and inflates them when compressed is set. All readers share one
 * input cursor, so each seek and the read after it run while holding the lock on input. copyTo
 * copies the whole record to an output and returns a clone positioned at the copy.
 */
package com.lanrobex.shapes;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.zip.InflaterInputStream;

public final class PictureImage implements Serializable, Cloneable {
	
	/**
	 * getMimeType maps each value except eUnknown to a MIME string, and the MIME constructor maps
	 * those strings back; "image/x-ms-bmp" comes in as eBmp and goes out as "image/bmp".
	 */
	public enum ImageType {
		eJpg,
		ePng,
		eGif,
		eBmp,
		eTiff,
		eWmf,
		eEmf,
		eDib,
		ePict,
		eUnknown
	}

	private ImageType type = ImageType.eUnknown;
	
	/**
	 * Set from the parsed entry's isMetafile(). When true, openStream wraps the data in an
	 * InflaterInputStream.
	 */
	private boolean compressed;
	
	private ImageSource2.PlacementMode placement;
	
	private String name;
	
	private int headerSize;
	private short scaleX;
	private short scaleY;
	private short cropLeft;
	private short cropTop;
	
	private int goalHeight;
	private int goalWidth;
	private int dpiY;
	private int dpiX;
	private short cropRight;
	private short cropBottom;
	private short distLeft;
	private short distTop;
	
	/**
	 * dataOffset and dataLength mark the image bytes that openStream serves. dataSize is the size
	 * of the whole record from startOffset, which copyTo copies.
	 */
	private int dataOffset;
	private int dataLength;
	private int dataSize;
	
	public final int getSize() {
		return dataSize;
	}
	
	/**
	 * A read-only window [offset, offset+length) over the shared input. Each read seeks to this
	 * stream's own position first, so several windows can be read in turn without disturbing one
	 * another.
	 */
	final class PictureStream extends InputStream {

		long end;
		long mark;
		long position;
		
		public PictureStream(int offset, int length) {
			super();
			
			// The mark never changes, so reset always goes back to the start of the window.
			this.mark = offset;
			this.end = offset + length;
			this.position = offset;
		}

		@Override
		public final int available() {
			// For example, with offset 100, length 50 and position 120, this returns 30.
			return (int)(this.end - this.position);
		}


		@Override
		public final int read() throws IOException {
			byte b;

			// The seek and the read must stay together under the lock, or another stream could
			// move the shared cursor between them.
			synchronized(input) {
				if (this.position < this.end) {
					input.seek(LittleEndianOutput.SeekOrigin.begin, this.position);
					b = input.readByte();
					++this.position;
				} else {
					return -1;
				}
			}
			// Masking turns a signed byte such as -1 into 255, so -1 is returned only at the end
			// of the window.
			return b & 0xFF;
		}
		
		@Override
		public final int read(byte[] buf) throws IOException {
			return read(buf, 0, buf.length);
		}
		
		@Override
		public final int read(byte[] buf, int offset, int length) throws IOException {
			synchronized (input) {
				// The request is cut to what remains in the window: with 10 bytes left, a request
				// for 1024 reads 10. At the end of the window the method returns -1, not 0.
				length = (int)Math.min(length, end - position);
				if (position >= end) {
					return -1;
				}
			
				input.seek(LittleEndianOutput.SeekOrigin.begin, position);
				int ret = input.readIntoRange(buf, offset, length);
				// The position advances by the count that readIntoRange actually returned, which
				// may be less than was asked for.
				position += ret;
				
				return ret;
			}
		}
		
		@Override
		public final void reset() {
			synchronized(this) {
				this.position = this.mark;
			}
		}
		
		@Override
		public final long skip(long byteCount) {
			// The new position is held within 0 and end, and the return value is the distance
			// actually moved: from position 140 with end 150, skip(20) returns 10.
			long old = position;
			position += byteCount;
			if (position < 0) {
				position = 0;
			}
			if (position > end) {
				position = end;
			}
			return position - old;
		}
	}
	
	/**
	 * Copies dataSize bytes from startOffset to out, in chunks of at most 1024 bytes (2500 bytes
	 * go as 1024, 1024 and 452). It returns null if a read yields no bytes or any exception
	 * occurs; bytes already written stay in out. The clone, made with Object.clone, shares this
	 * object's input, and its startOffset is out's position at entry.
	 */
	public final PictureImage copyTo(LittleEndianOutput out) throws CloneNotSupportedException, IOException {
		PictureImage img = (PictureImage) this.clone();
		
		int startOffset = (int)out.position;
		img.startOffset = startOffset;
		
		byte[] buf = new byte[1024];
		
		synchronized(this.input) {
			int readSize;
			int sizeLeft = this.dataSize;
			
			try {
				this.input.seek(LittleEndianOutput.SeekOrigin.begin, this.startOffset);
				
				while (sizeLeft > 0) {
					int maxRead = Math.min(sizeLeft, buf.length);
					readSize = this.input.readIntoRange(buf, 0, maxRead);
					if (readSize <= 0) {
						return null;
					}
					out.writeSlice(buf, 0, readSize);
					sizeLeft -= readSize;
				}
				return img;
			} catch (Exception e) {
				return null;
			}
		}
	}
	

	/**
	 * Being transient, this field is null after deserialization until setInput supplies a source.
	 */
	private transient BinaryInput input;
	private int startOffset;
	
	/**
	 * True only when the inline header's nested picture entry was found, in which case its offset
	 * and size replace the values taken from the header.
	 */
	private boolean wrapped = false;
	
	/**
	 * Parses the header immediately, so in must already be readable at offset.
	 */
	public PictureImage(BinaryInput in, int offset, ImageSource2.PlacementMode mode) throws IOException {
		this.input = in;
		this.startOffset = offset;
		this.placement = mode;
		this.readHeader();
	}
	
	/**
	 * Builds a picture with no input: the header fields get fixed values that write later
	 * serializes, and the type is taken from the MIME string.
	 */
	public PictureImage(String mimeType, int width, int height, int goalWidth, int goalHeight) {
		super();
		
		this.placement = ImageSource2.PlacementMode.Inline;
		
		if (mimeType != null) {
			// The MIME type is lowercased first, so "IMAGE/PNG" still matches.
			mimeType = mimeType.toLowerCase();
			if (mimeType.compareTo("image/jpeg") == 0) {
				this.type = ImageType.eJpg;
			} else if (mimeType.compareTo("image/png") == 0) {
				this.type = ImageType.ePng;
			} else if (mimeType.compareTo("image/x-wmf") == 0) {
				this.type = ImageType.eWmf;
			} else if (mimeType.compareTo("image/x-emf") == 0) {
				this.type = ImageType.eEmf;
			} else if (mimeType.compareTo("image/bmp") == 0 || mimeType.compareTo("image/x-ms-bmp") == 0) {
				this.type = ImageType.eBmp;
			} else if (mimeType.compareTo("image/dib") == 0) {
				this.type = ImageType.eDib;
			} else if (mimeType.compareTo("image/gif") == 0) {
				this.type = ImageType.eGif;
			} else if (mimeType.compareTo("image/tiff") == 0) {
				this.type = ImageType.eTiff;
			} else if (mimeType.compareTo("image/x-pict") == 0) {
				this.type = ImageType.ePict;
			} else {
				this.type = ImageType.eUnknown;
			}
		} else {
			this.type = ImageType.eUnknown;
		}
		this.headerSize = 68;
		this.scaleX = 100;
		this.scaleY = 0;
		this.cropLeft = 0;
		this.cropTop = 0;
		
		// The goal size is in EMU; width and height are pixels, which pixelsToEmus multiplies by the
		// EMU per pixel.
		if (goalWidth != 0) {
			this.goalWidth = DisplayUtils.emuToTwips(goalWidth);
		} else {
			this.goalWidth = DisplayUtils.emuToTwips(UnitConverter.pixelsToEmus(width));
		}
		if (goalHeight != 0) {
			this.goalHeight = DisplayUtils.emuToTwips(goalHeight);
		} else {
			this.goalHeight = DisplayUtils.emuToTwips(UnitConverter.pixelsToEmus(height));
		}
		this.dpiX = 1000;
		this.dpiY = 1000;
		this.cropRight = 0;
		this.cropBottom = 0;
		this.distLeft = 0;
		this.distTop = 0;
		
	}
	
	/**
	 * -1 means unset. Only inline header parsing assigns picId.
	 */
	private int parentId = -1;
	private int relationId = -1;
	private int picId = -1;
	
	/**
	 * Inline records hold a fixed header read field by field, with 14 bytes skipped after cropTop,
	 * and the data follows headerSize bytes in. For example, startOffset 1000, headerSize 68 and
	 * dataSize 500 give dataOffset 1068 and dataLength 432. Anchor and InlineImage records are
	 * parsed directly as a picture entry. Any other mode reads nothing.
	 */
	private void readHeader() throws IOException {
		synchronized(this.input) {
			if (ImageSource2.PlacementMode.Inline == placement) {
				
				this.input.seek(LittleEndianOutput.SeekOrigin.begin, startOffset);
				
				dataSize = this.input.readInt();
				headerSize = this.input.readUnsignedInt();
				scaleX = this.input.readShort();
				scaleY = this.input.readShort();
				cropLeft = this.input.readShort();
				cropTop = this.input.readShort();
				this.input.seek(LittleEndianOutput.SeekOrigin.current, 14);
				goalWidth = this.input.readShort();
				goalHeight = this.input.readShort();
				dpiX = this.input.readUnsignedInt();
				dpiY = this.input.readUnsignedInt();
				cropRight = this.input.readShort();
				cropBottom = this.input.readShort();
				distLeft = this.input.readShort();
				distTop = this.input.readShort();
				

				dataOffset = startOffset + headerSize; 
				dataLength = dataSize - headerSize; 

				// When scaleX is 102, a name length at startOffset + 68 shifts the data. For
				// example, nameLen 5 moves dataOffset forward and shrinks dataLength by 6 each.
				if (scaleX == 102) {
					this.input.seek(LittleEndianOutput.SeekOrigin.begin, startOffset + 68);
					
					short nameLen = this.input.readUnsignedShort();
					
					dataOffset += (nameLen + 1);
					dataLength -= (nameLen + 1);
					
					if (nameLen > 0) {
						try {
							// If decoding fails, name stays null, but the offsets above have
							// already been moved.
							this.name = this.input.readString(nameLen, "UTF-8");
						} catch (Exception e) {
							
						}
					}
				}
				
				if (dataLength > 0) {
					BlipStoreEntry picture = BlipStoreEntry.parse(this.input, dataOffset, dataLength, placement);
					if (picture != null) {
						if (picture.found) {
							dataOffset = picture.getOffset();
							dataLength = picture.getSize();
							type = picture.getImageType();
							compressed = picture.isMetafile();
							picId = picture.pictureId;
							wrapped = true;
						} else {
							// When no entry is found, the offsets taken from the header are kept
							// and only the id is recorded.
							picId = picture.pictureId;
							wrapped = false;
						}
					}
				}
			} else if (ImageSource2.PlacementMode.Anchor == placement || ImageSource2.PlacementMode.InlineImage == placement) {
				
				this.input.seek(LittleEndianOutput.SeekOrigin.begin, startOffset + 4);
				// The int at startOffset + 4 is the record length without 8 bytes, so a stored
				// 4000 gives dataSize 4008.
				dataSize = this.input.readInt() + 0x8;
				
				this.input.seek(LittleEndianOutput.SeekOrigin.begin, this.startOffset);
				BlipStoreEntry picture = BlipStoreEntry.parse(this.input, startOffset, dataSize, placement);
				// If parsing returns null, dataOffset, dataLength, type and compressed keep their
				// earlier values.
				if (picture != null) {
					this.dataOffset = picture.getOffset();
					this.dataLength = picture.getSize();
					type = picture.getImageType();
					compressed = picture.isMetafile();
				}
			}
		}
	}
	
	/**
	 * Re-parses the header from the new input at the existing startOffset and placement, which
	 * restores a deserialized instance.
	 */
	public final void setInput(BinaryInput in) 
	throws IOException {
		this.input = in;
		readHeader();
	}
	
	/**
	 * Each call returns a new, independent stream over the shared input, so input must be set.
	 */
	public final InputStream openStream() {
		if (!compressed) {
			return new PictureStream(dataOffset, dataLength);
		}
		return new InflaterInputStream(new PictureStream(dataOffset, dataLength));
	}
	
	public final String getMimeType() {
		if (ImageType.eJpg == type) {
			return "image/jpeg";
		} else if (ImageType.ePng == type) {
			return "image/png";
		} else if (ImageType.eWmf == type) {
			return "image/x-wmf";
		} else if (ImageType.eEmf == type) {
			return "image/x-emf";
		} else if (ImageType.eBmp == type) {
			return "image/bmp";
		} else if (ImageType.eDib == type) {
			return "image/dib";
		} else if (ImageType.eGif == type) {
			return "image/gif";
		} else if (ImageType.eTiff == type) {
			return "image/tiff";
		} else if (ImageType.ePict == type) {
			return "image/x-pict";
		}
		return "image/unknown";
	}
	
	public final ImageType getType() {
		return type;
	}
		
	/**
	 * Loads the image from imageSrc and writes a full record at dst's current position, updating
	 * startOffset and dataSize to match. The size adds 168 to the image length plus 8, so a
	 * 1000-byte image gives 1176. The header comes from this object's fields, followed by a
	 * drawing container and then the picture entry, whose offset and size become dataOffset and
	 * dataLength. The lock on dst keeps the position read and all the writes together.
	 */
	public final void write(LittleEndianOutput dst, ImageSource2 imageSrc, int drawingContentsCount) throws IOException {
		synchronized(dst) {
			BlipFactory src = PresetShapeUtils.loadImage(imageSrc);
			
			int imageLength = src.data.length;
			
			int realDataSize = 168 + (8 + imageLength);
			
			startOffset = (int)dst.position;
			dataSize = realDataSize;
			
			dst.writeInt(realDataSize);
			dst.writeIntAsShort(headerSize);
			dst.writeShort(scaleX);
			dst.writeShort(scaleY);
			dst.writeShort(cropLeft);
			dst.writeShort(cropTop);
			dst.writeInt(0);

			dst.writeInt(0);
			dst.writeShort((short)0);
			dst.writeInt(0);
			dst.writeIntAsShort(goalWidth);
			dst.writeIntAsShort(goalHeight);
			dst.writeIntAsShort(dpiX);
			dst.writeIntAsShort(dpiY);

			dst.writeShort(cropRight);
			dst.writeShort(cropBottom);
			dst.writeShort(distLeft);
			dst.writeShort(distTop);

			dst.writeByte((byte)0);
			dst.writeByte((byte)0);
			dst.writeInt(0);
			dst.writeInt(0);
			dst.writeInt(0);
			dst.writeInt(0);
			dst.writeShort((short)0);
			dst.writeShort((short)0);
			dst.writeShort((short)0);
			
			OfficeArtContainer dgRecord = new OfficeArtContainer((short)0xf004);
			EscherSimpleProperty shapeGroup = new EscherSimpleProperty((short)75);
			shapeGroup.setShapeId(drawingContentsCount);
			shapeGroup.setFlags(10 << 8);
			dgRecord.addChild(shapeGroup);
			
			PropertyTableRecord props = new PropertyTableRecord();
			NumberProperty blipIndex = new NumberProperty((short)0x104, true, 0x1);
			props.addProperty(blipIndex);
			NumberProperty lineStyleFlags = new NumberProperty((short)0x1ff, false, 0x80000);
			props.addProperty(lineStyleFlags);
			
			// Properties are sorted and the length is recomputed only after both properties are
			// added, so the serialized table covers both.
			props.sortProperties();
			props.updateLength();
			
			dgRecord.addChild(props);
			DocClientAnchorRecord anchor = new DocClientAnchorRecord();
			anchor.setValue(Integer.MIN_VALUE);
			dgRecord.addChild(anchor);
			
			dst.writeBytes(dgRecord.toByteArray());
			
			BlipStoreEntry pict = new BlipStoreEntry(PresetShapeUtils.mimeToImageType(imageSrc.getMimeType()));
			pict.write(dst, src, 8 + imageLength);
			dataOffset = pict.getOffset();
			dataLength = pict.getSize();
		}
	}
}
