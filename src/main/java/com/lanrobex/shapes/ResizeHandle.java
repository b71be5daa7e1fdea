/*
 * Names the grab points of a selected shape. hitTest turns a touched point into a handle, and
 * isResizable tells ShapeBounds.resize whether that handle may change the bounds. Every handle
 * stores three ints and a label, and None alone is not resizable and stores 100 for all three.
 */
package com.lanrobex.shapes;

import android.graphics.Point;
import android.graphics.Rect;

public enum ResizeHandle {

	TopLeft(0, 2, 6, "左上角"),

	TopMid(1, -1, 5, "中上角"),

	TopRight(2, 0, 4, "右上角"),

	BottomLeft(6, 4, 0, "左下角"),

	BottomMid(5, -1, 1, "中下角,改变高度"),

	BottomRight(4, 6, 2, "右下角,改变宽高"),

	LeftMid(7, 3, -1, "左中角"),

	RightMid(3, 7, -1, "右中角,改变宽度"),

	Center(8, 8, 8, "中间"),

	Rotate(9, 9, 9, "旋转"),

	None(10, 100, 100, 100, false,""),
	;



	private String label;
	ResizeHandle(int mapToOtherX, int mapToOtherY, int mapToOtherZ, String label) {
		resizable = true;
		this.label=label;
		this.ratioX = mapToOtherX;
		this.ratioY = mapToOtherY;
		this.ratioZ = mapToOtherZ;
	}



	// The numeric arguments are ignored; such a handle is never resizable.
	ResizeHandle(int ratioX, int i, int ratioY, int ratioZ, boolean resizableFlag,String label) {
		this.ratioX = 100;
		resizable = false;
		this.label = label;
		this.ratioY = 100;
		this.ratioZ = 100;
	}

	public final boolean isResizable() {
		return resizable;
	}

	/**
	 * Scans the points in array order and returns the first one inside the square of half-side
	 * tolerance, so overlapping handles favour the lower index. For a touch at (100,100) with
	 * tolerance 10, the square spans 90 to 110, and Rect.contains excludes 110. handles may hold
	 * at most ten points.
	 */
	public static ResizeHandle hitTest(Point[] handles, int rmdX, int rmdY,
			int tolerance) {

		Rect hit = new Rect(rmdX - tolerance, rmdY - tolerance, rmdX
				+ tolerance, rmdY + tolerance);

		for (int i = 0; i < handles.length; ++i) {
			if (hit.contains(handles[i].x, handles[i].y)) {
				return handleOrder[i];
			}
		}

		return None;
	}

	private boolean resizable = false;
	public final int getRatioX() {
		return ratioX;
	}

	public final int getRatioY() {
		return ratioY;
	}

	public final int getRatioZ() {
		return ratioZ;
	}

	private int ratioX = 0;
	private int ratioY = 0;
	private int ratioZ = 0;

	/**
	 * Index i matches the i-th point from ShapeBounds.setPointsFromArray: corners and edge
	 * midpoints clockwise from top-left, then the center, then the rotation point.
	 */
	static ResizeHandle[] handleOrder = new ResizeHandle[] { TopLeft, TopMid,
			TopRight, RightMid, BottomRight, BottomMid, BottomLeft, LeftMid,
			Center, Rotate };
}
