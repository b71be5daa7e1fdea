package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Slide show document info atom (record type 1025): how the slide show runs: the pen colour,
 * the slide range or named show, and the flags (0x10 browsed by an individual, 0x20 at a kiosk).
 */
public final class PresentationInfo extends BaseRecord {

	private final RgbValue color;
	private final int flags;
	private final byte[] body;

	public PresentationInfo(final byte[] data, final int start, final int size) {
		readHeader(data, start);
		body = new byte[Math.max(0, size - 8)];
		System.arraycopy(data, start + 8, body, 0, body.length);
		color = body.length >= 3 ? new RgbValue(body[0] & 0xFF, body[1] & 0xFF, body[2] & 0xFF) : new RgbValue(0, 0, 0);
		// pen colour (4), restart time (4), start and end slide (2 + 2), named show (64), flags
		flags = body.length >= 78 ? ByteUtils.readUnsignedShort(body, 76) : 0;
	}

	/**
	 * The colour of the pen used during the show.
	 */
	public final RgbValue getColor() {
		return color;
	}

	public final boolean isBrowseMode() {
		return (flags & 0x10) != 0;
	}

	public final boolean isKioskMode() {
		return (flags & 0x20) != 0;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeHeader(out);
		out.write(body);
	}
}
