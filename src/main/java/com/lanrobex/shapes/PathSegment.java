package com.lanrobex.shapes;

import java.io.IOException;

/**
 * One point of a metafile path: x and y, 32 bits each.
 */
public final class PathSegment {
	private final int x;
	private final int y;

	public PathSegment(DataReader reader) throws IOException {
		x = reader.readInt();
		y = reader.readInt();
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}
}
