/*
 * Builds four equal squares, one in each corner of the width by height box, with their side tied
 * to the box diagonal. computeGuides fills the private fields from the inherited width and height,
 * and getPathList and getTextRect only read them. So computeGuides must run first: until then the
 * fields are zero and every square collapses to a point.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CornerSquaresShape extends ShapeGeometry {

	public CornerSquaresShape() {
	}

	/**
	 * Side of each square is one twentieth of the diagonal, so a 300 by 400 box gives 500 / 20 =
	 * 25.
	 */
	private double squareSize;
	private double bottomOffset;
	private double rightOffset;

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) squareSize, (int) squareSize, (int) rightOffset,
				(int) bottomOffset);
	}

	@Override
	public final List<Path2> getPathList() {
		List pathList = new ArrayList();
		Path2 temp;

		// Path 0
		temp = new Path2();
		temp.addCommand(new MoveTo(0, 0));
		temp.addCommand(new LineTo(squareSize, 0));
		temp.addCommand(new LineTo(squareSize, squareSize));
		temp.addCommand(new LineTo(0, squareSize));
		temp.addCommand(new ClosePath());
		pathList.add(temp);

		// Path 1
		temp = new Path2();
		temp.addCommand(new MoveTo(0, bottomOffset));
		temp.addCommand(new LineTo(squareSize, bottomOffset));
		temp.addCommand(new LineTo(squareSize, height));
		temp.addCommand(new LineTo(0, height));
		temp.addCommand(new ClosePath());
		pathList.add(temp);

		// Path 2
		temp = new Path2();
		temp.addCommand(new MoveTo(rightOffset, 0));
		temp.addCommand(new LineTo(width, 0));
		temp.addCommand(new LineTo(width, squareSize));
		temp.addCommand(new LineTo(rightOffset, squareSize));
		temp.addCommand(new ClosePath());
		pathList.add(temp);

		// Path 3
		temp = new Path2();
		temp.addCommand(new MoveTo(rightOffset, bottomOffset));
		temp.addCommand(new LineTo(width, bottomOffset));
		temp.addCommand(new LineTo(width, height));
		temp.addCommand(new LineTo(rightOffset, height));
		temp.addCommand(new ClosePath());
		pathList.add(temp);

		return pathList;
	}

	@Override
	public final void computeGuides() {
		// Constants.
		final double adjDist = 20.0;

		// Points of interest.
		squareSize = 1.0 * Math.sqrt(width * width + height * height + 0)
				/ adjDist;
		// The lower and right squares start one side-length in from the far edges, which keeps
		// them flush with the corners; the 300 by 400 example gives bottomOffset 375 and
		// rightOffset 275.
		bottomOffset = height + 0 - squareSize;
		rightOffset = width + 0 - squareSize;
	}
}
