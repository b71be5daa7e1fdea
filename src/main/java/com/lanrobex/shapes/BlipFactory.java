package com.lanrobex.shapes;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A picture record (blip) of a drawing: the record header, a 16-byte id made from the data, the
 * picture's own header, then its bytes. Metafiles (EMF, WMF, PICT) carry a 34-byte metafile
 * header; bitmaps (JPEG, PNG, DIB, TIFF) a one-byte tag.
 */
public final class BlipFactory {
	private static final byte EMF = 2;
	private static final byte WMF = 3;
	private static final byte PICT = 4;
	private static final byte JPEG = 5;
	private static final byte PNG = 6;
	private static final byte DIB = 7;
	private static final byte TIFF = 0x11;

	private final byte type;

	/** The picture's own bytes. */
	public byte[] data = new byte[0];

	private BlipFactory(byte type) {
		this.type = type;
	}

	/** A record for a picture of the type (2 EMF, 3 WMF, 4 PICT, 5 JPEG, 6 PNG, 7 DIB, 17 TIFF). */
	public static BlipFactory create(byte type) {
		return new BlipFactory(type);
	}

	public final void setData(byte[] data) {
		this.data = data;
	}

	/** The record body the picture was read from (ids and picture header included). */
	public byte[] baseData = new byte[0];

	public final byte[] getPictureData() {
		return data;
	}

	/** The bitmap's size in pixels; -1 for a picture that is not a bitmap (a metafile). */
	public final int getWidth() {
		return bounds().outWidth;
	}

	public final int getHeight() {
		return bounds().outHeight;
	}

	private android.graphics.BitmapFactory.Options bounds() {
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length, options);
		return options;
	}

	private boolean isMetafile() {
		return type == EMF || type == WMF || type == PICT;
	}

	/** The instance field of the header, which names the picture type. */
	private int getInstance() {
		switch (type) {
		case EMF:
			return 0x3D4;
		case WMF:
			return 0x216;
		case PICT:
			return 0x542;
		case JPEG:
			return 0x46A;
		case PNG:
			return 0x6E0;
		case DIB:
			return 0x7A8;
		case TIFF:
			return 0x6E4;
		default:
			return 0;
		}
	}

	private byte[] uid() {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (NoSuchAlgorithmException e) {
			return new byte[16];
		}
	}

	/** The record body: id, picture header and data. */
	public final byte[] getBytes() {
		byte[] uid = uid();
		int headerLength = isMetafile() ? 16 + 34 : 16 + 1;
		byte[] body = new byte[headerLength + data.length];
		System.arraycopy(uid, 0, body, 0, 16);
		if (isMetafile()) {
			ByteUtil.putInt(body, 16, data.length);
			// bounds (16 bytes) and size in EMUs (8 bytes) stay 0
			ByteUtil.putInt(body, 16 + 4 + 16 + 8, data.length);
			body[16 + 32] = (byte) 0xFE;
			body[16 + 33] = (byte) 0xFE;
		} else {
			body[16] = (byte) 0xFF;
		}
		System.arraycopy(data, 0, body, headerLength, data.length);
		return body;
	}

	/** Writes the whole record: header, then body. */
	public final void writeTo(LittleEndianOutput out) throws IOException {
		byte[] body = getBytes();
		out.writeShort((short) (getInstance() << 4));
		out.writeShort((short) (0xF018 + type));
		out.writeInt(body.length);
		out.writeBytes(body);
	}
}
