package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * A width and a height, held as one property value (key 122, the size of an image).
 */
public final class SizeData extends Property implements Serializable {
	private final int width;
	private final int height;

	public SizeData(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	@Override
	public boolean isEqualTo(Property other) {
		return other instanceof SizeData && ((SizeData) other).width == width
				&& ((SizeData) other).height == height;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
