/*
 * Wraps an optional PictureImage; without one, the getters return null, write does nothing and
 * duplicate returns null. create builds a picture from a source's MIME type and writes it only for
 * the six picture types it accepts, otherwise returning null. writeDrawingHeader appends a fixed
 * picture header followed by a serialized shape container to an output and returns where it
 * starts.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

public class EmbeddedImage implements ImageSource2 {
	
	/**
	 * Null when there is no picture, which every method checks first.
	 */
	PictureImage delegate;
	
	public EmbeddedImage() {
		this.delegate = null;
	}
	
	public EmbeddedImage(BinaryInput input, int lengthHint, PlacementMode mode) throws IOException {
		this.delegate = new PictureImage(input, lengthHint, mode);
	}

	@Override
	public final String getMimeType() {
		if (this.delegate != null) {
			return this.delegate.getMimeType();
		}
		else {
			return null;
		}
	}

	@Override
	public final InputStream openStream() throws IOException {
		if (this.delegate != null) {
			return this.delegate.openStream();
		}
		else {
			return null;
		}
	}
	
	public final void write(BinaryInput in) throws IOException {
		if (this.delegate != null) {
			this.delegate.setInput(in);
		}
	}
	
	public final EmbeddedImage duplicate(LittleEndianOutput out) throws IOException {
		if (this.delegate != null) {
			EmbeddedImage result = new EmbeddedImage();
			try {
				// The copy is written to out through copyTo.
				result.delegate = this.delegate.copyTo(out);
			} catch (CloneNotSupportedException e) {
				// the copy is returned without a picture
			}
			return result;
		}
		else {
			return null;
		}
	}
	
	public static EmbeddedImage create(LittleEndianOutput out, ImageSource2 source, int width, int height, int cx, int cy, int rotation) throws IOException {
		EmbeddedImage result = new EmbeddedImage();
		// A source with no MIME type yields null without building a picture.
		if (source.getMimeType() != null) {
			result.delegate = new PictureImage(source.getMimeType(), width, height, cx, cy);
			PictureImage.ImageType type = result.delegate.getType();
			// For any other type nothing is written and null is returned; the PictureImage built
			// above is discarded.
			if (type == PictureImage.ImageType.eEmf || type == PictureImage.ImageType.eWmf || type == PictureImage.ImageType.eJpg || type == PictureImage.ImageType.eGif || type == PictureImage.ImageType.eBmp || type == PictureImage.ImageType.ePng) {
				result.delegate.write(out, source, rotation);
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Appends a picture header and its shape container to the end of the output.
	 * @return the offset at which the header starts
	 */
	public static int writeDrawingHeader(LittleEndianOutput dataOut, int width, int height, int id) throws IOException {
		
		// Locking dataOut keeps the seek to the end and all the writes together against any other
		// writer that locks the same output.
		synchronized(dataOut) {
			dataOut.seek(LittleEndianOutput.SeekOrigin.end, 0);
			// Taken before writing, so it is where the header starts; the position is narrowed to
			// int.
			int drawingOffset = (int) dataOut.position;
			
			dataOut.writeInt(0x90);
			dataOut.writeIntAsShort(0x44);
			dataOut.writeShort((short) 100);
			dataOut.writeShort((short) 0);
			dataOut.writeShort((short) 0);
			dataOut.writeShort((short) 0);
			dataOut.writeInt(0);
			dataOut.writeInt(0);
			dataOut.writeShort((short) 0);
			dataOut.writeInt(0);
			// Width and height are cut to 16 bits.
			dataOut.writeShort((short) width);
			dataOut.writeShort((short) height);
			dataOut.writeIntAsShort(1000);
			dataOut.writeIntAsShort(1000);
			dataOut.writeShort((short) 0);
			dataOut.writeShort((short) 0);
			dataOut.writeShort((short) 0);
			dataOut.writeShort((short) 0);
			dataOut.writeByte((byte) 0);
			dataOut.writeByte((byte) 0);
			dataOut.writeInt(0);
			dataOut.writeInt(0);
			dataOut.writeInt(0);
			dataOut.writeInt(0);
			dataOut.writeShort((short) 0);
			dataOut.writeShort((short) 0);
			dataOut.writeShort((short) 0);
			
			OfficeArtContainer result = new OfficeArtContainer((short) 0xF004);

			EscherSimpleProperty pictureIdProp = new EscherSimpleProperty((short) 0x4B);
			pictureIdProp.setShapeId(id);
			pictureIdProp.setFlags(2560);
			result.addChild(pictureIdProp);
			
			PropertyTableRecord properties = new PropertyTableRecord();
			properties.addProperty(new NumberProperty((short) 0x7F, false, 0x01400140));
			properties.addProperty(new NumberProperty((short) 0x100, false, 0xFFFF0010));
			properties.addProperty(new NumberProperty((short) 0x101, false, 0x0000FFF0));
			properties.sortProperties();
			properties.computeSize();
			result.addChild(properties);
			
			EscherChildRecord polygonInfo = new EscherChildRecord();
			polygonInfo.addProperty(new NumberProperty((short) 0x53F, false, 0x00010001));
			polygonInfo.sortProperties();
			polygonInfo.computeSize();
			result.addChild(polygonInfo);
			
			DocClientAnchorRecord anchor = new DocClientAnchorRecord();
			anchor.setValue(0x80000000);
			result.addChild(anchor);
			
			// The container's bytes follow the fixed header directly.
			dataOut.writeBytes(result.toByteArray());
			
			return drawingOffset;
		}
		
	}
	
}
