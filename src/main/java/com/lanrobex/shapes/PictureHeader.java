package com.lanrobex.shapes;

import java.io.IOException;

/**
 * The 68-byte header of a picture in a binary Word file's data stream (PICF): its total size and
 * header size, the kind of picture, the wanted size and scale, and the four borders.
 */
public final class PictureHeader {
	/** The whole picture record, header included. */
	public int totalSize;
	/** The size of this header. */
	public int headerSize;
	/** The mapping mode: 0x64 for a picture in a file, 0x66 for a picture with shape records. */
	public short type;
	/** The wanted width and height, in twips. */
	public int goalWidth;
	public int goalHeight;
	/** The horizontal and vertical scale, in tenths of a percent. */
	public int scaleX;
	public int scaleY;
	public LineBorder borderTop;
	public LineBorder borderLeft;
	public LineBorder borderBottom;
	public LineBorder borderRight;

	public PictureHeader(BinaryInput reader) throws IOException {
		totalSize = reader.readInt();
		headerSize = reader.readShort() & 0xFFFF;
		type = reader.readShort();
		reader.readBytes(6 + 14);
		goalWidth = reader.readShort();
		goalHeight = reader.readShort();
		scaleX = reader.readShort() & 0xFFFF;
		scaleY = reader.readShort() & 0xFFFF;
		reader.readBytes(8 + 2);
		borderTop = LineBorder.read(reader);
		borderLeft = LineBorder.read(reader);
		borderBottom = LineBorder.read(reader);
		borderRight = LineBorder.read(reader);
		reader.readBytes(6);
	}
}
