/*
 * Draws one nineteen-point polygon figure inside a centered square as four vector paths. The paths
 * are a filled area that also holds the box rectangle, a darkened copy, an unfilled outline traced
 * in reverse order, and an unfilled frame rectangle. layoutGuides computes every point from width
 * and height into the fields, and buildPaths only reads them. So the guides must be laid out
 * before paths are built and again after any resize.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonMovieGeometry extends ShapeGeometry2 {
	/**
	 * Left edge of the centered square; every x field except waveRightX is this value plus an
	 * offset.
	 */
	private double leftX;
	/**
	 * Not the square's top: it sits 5280/21600 of the side below t2.
	 */
	private double topY;
	private double upperY;
	private double upperRightX;
	private double innerLeftX;
	private double innerUpperY;
	private double innerRightX;
	private double innerLowerY;
	private double midLeftX;
	private double midLowerY;
	private double midRightX;
	private double waveLeftX;
	private double waveUpperY;
	/**
	 * Unlike the other x fields, waveRightX is set directly as width/2 + t1, the square's right
	 * edge.
	 */
	private double waveRightX;
	private double waveLowerY;
	private double tailX;
	private double tailY;
	private double endX;
	private double endY;

	@Override
	public final Rect2 getBounds() {
		// The int cast truncates, so a 99.7 by 50.2 shape reports bounds of 99 by 50.
		return new Rect2(0, 0, (int) this.width, (int) this.height);
	}

	@Override
	public final List<ShapePath> buildPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path;

		path = new ShapePath();
		path.extrusionOk = false;
		path.stroke = false;
		
		// Subpath
		path.add(new MoveTo(0, 0));
		path.add(new LineTo(this.width, 0));
		path.add(new LineTo(this.width, this.height));
		path.add(new LineTo(0, this.height));
		path.add(new ClosePath());
		
		// Traced from the top-left, with a = 21600 (a 28800 box). The points run from (3600, 8880)
		// down to (3600, 13155), then along a lower edge at y 19192 from x 5925 to 20610, out to
		// the right edge at x 25200, back along a top edge at y 9330, and up to (5055, 8880).
		path.add(new MoveTo(this.leftX, this.topY));
		path.add(new LineTo(this.leftX, this.upperY));
		path.add(new LineTo(this.upperRightX, this.upperY));
		path.add(new LineTo(this.innerLeftX, this.innerUpperY));
		path.add(new LineTo(this.innerRightX, this.innerUpperY));
		path.add(new LineTo(this.innerRightX, this.innerLowerY));
		path.add(new LineTo(this.midLeftX, this.innerLowerY));
		path.add(new LineTo(this.midLeftX, this.midLowerY));
		path.add(new LineTo(this.midRightX, this.midLowerY));
		path.add(new LineTo(this.waveLeftX, this.waveUpperY));
		path.add(new LineTo(this.waveRightX, this.waveUpperY));
		path.add(new LineTo(this.waveRightX, this.waveLowerY));
		path.add(new LineTo(this.waveLeftX, this.waveLowerY));
		path.add(new LineTo(this.tailX, this.tailY));
		path.add(new LineTo(this.midLeftX, this.tailY));
		path.add(new LineTo(this.midLeftX, this.waveLowerY));
		path.add(new LineTo(this.endX, this.endY));
		path.add(new LineTo(this.innerLeftX, this.endY));
		path.add(new LineTo(this.upperRightX, this.topY));
		path.add(new ClosePath());

		paths.add(path);

		
		// The darken layer is the same nineteen-point figure alone, without the box rectangle.
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.Darken;
		path.stroke = false;
		
		// Subpath
		path.add(new MoveTo(this.leftX, this.topY));
		path.add(new LineTo(this.leftX, this.upperY));
		path.add(new LineTo(this.upperRightX, this.upperY));
		path.add(new LineTo(this.innerLeftX, this.innerUpperY));
		path.add(new LineTo(this.innerRightX, this.innerUpperY));
		path.add(new LineTo(this.innerRightX, this.innerLowerY));
		path.add(new LineTo(this.midLeftX, this.innerLowerY));
		path.add(new LineTo(this.midLeftX, this.midLowerY));
		path.add(new LineTo(this.midRightX, this.midLowerY));
		path.add(new LineTo(this.waveLeftX, this.waveUpperY));
		path.add(new LineTo(this.waveRightX, this.waveUpperY));
		path.add(new LineTo(this.waveRightX, this.waveLowerY));
		path.add(new LineTo(this.waveLeftX, this.waveLowerY));
		path.add(new LineTo(this.tailX, this.tailY));
		path.add(new LineTo(this.midLeftX, this.tailY));
		path.add(new LineTo(this.midLeftX, this.waveLowerY));
		path.add(new LineTo(this.endX, this.endY));
		path.add(new LineTo(this.innerLeftX, this.endY));
		path.add(new LineTo(this.upperRightX, this.topY));
		path.add(new ClosePath());

		paths.add(path);

		
		// The outline visits the same points in reverse order, going along the top edge first from
		// (leftX, topY).
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.None;
		
		// Subpath
		path.add(new MoveTo(this.leftX, this.topY));
		path.add(new LineTo(this.upperRightX, this.topY));
		path.add(new LineTo(this.innerLeftX, this.endY));
		path.add(new LineTo(this.endX, this.endY));
		path.add(new LineTo(this.midLeftX, this.waveLowerY));
		path.add(new LineTo(this.midLeftX, this.tailY));
		path.add(new LineTo(this.tailX, this.tailY));
		path.add(new LineTo(this.waveLeftX, this.waveLowerY));
		path.add(new LineTo(this.waveRightX, this.waveLowerY));
		path.add(new LineTo(this.waveRightX, this.waveUpperY));
		path.add(new LineTo(this.waveLeftX, this.waveUpperY));
		path.add(new LineTo(this.midRightX, this.midLowerY));
		path.add(new LineTo(this.midLeftX, this.midLowerY));
		path.add(new LineTo(this.midLeftX, this.innerLowerY));
		path.add(new LineTo(this.innerRightX, this.innerLowerY));
		path.add(new LineTo(this.innerRightX, this.innerUpperY));
		path.add(new LineTo(this.innerLeftX, this.innerUpperY));
		path.add(new LineTo(this.upperRightX, this.upperY));
		path.add(new LineTo(this.leftX, this.upperY));
		path.add(new ClosePath());

		paths.add(path);

		
		// Frame rectangle over the whole box, with extrusionOk and stroke left unset.
		path = new ShapePath();
		path.fill = ShapePath.FillType.None;
		
		path.add(new MoveTo(0, 0));
		path.add(new LineTo(this.width, 0));
		path.add(new LineTo(this.width, this.height));
		path.add(new LineTo(0, this.height));
		path.add(new ClosePath());

		paths.add(path);

		return paths;
	}

	@Override
	public final void layoutGuides() {
		// The symbol is drawn inside a centered square of side a; t1 is half of that side
		double t1 = Math.min(this.width, this.height) * 3.0 / 8.0;
		// Example: a 28800 by 28800 box gives t1 = 10800, t2 = 3600 (the square's top), leftX =
		// 3600 and waveRightX = 25200.
		double t2 = this.height / 2.0 + 0.0 - t1;
		this.leftX = this.width / 2.0 + 0.0 - t1;
		this.waveRightX = this.width / 2.0 + t1 - 0.0;

		// With a = 21600, each offset below equals its numerator.
		double a = Math.min(this.width, this.height) * 3.0 / 4.0;
		// Offsets are given in 1/21600 of the square's side
		double upperRightOffset = a * 1455.0 / 21600.0;
		double innerLeftOffset = a * 1905.0 / 21600.0;
		double innerRightOffset = a * 2325.0 / 21600.0;
		double endOffsetX = a * 16155.0 / 21600.0;
		double midLeftOffset = a * 17010.0 / 21600.0;
		double midRightOffset = a * 19335.0 / 21600.0;
		double tailOffsetX = a * 19725.0 / 21600.0;
		double waveLeftOffset = a * 20595.0 / 21600.0;
		double topOffset = a * 5280.0 / 21600.0;
		double endOffsetY = a * 5730.0 / 21600.0;
		double waveLowerOffset = a * 6630.0 / 21600.0;
		double tailOffsetY = a * 7492.0 / 21600.0;
		double innerUpperOffset = a * 9067.0 / 21600.0;
		double upperOffset = a * 9555.0 / 21600.0;
		double midLowerOffset = a * 13342.0 / 21600.0;
		double waveUpperOffset = a * 14580.0 / 21600.0;
		double innerLowerOffset = a * 15592.0 / 21600.0;

		// X fields add to leftX and y fields add to t2, so every point scales with min(width,
		// height) and moves with the box centre; in the example, topY = 3600 + 5280 = 8880.
		this.upperRightX = this.leftX + upperRightOffset - 0.0;
		this.innerLeftX = this.leftX + innerLeftOffset - 0.0;
		this.innerRightX = this.leftX + innerRightOffset - 0.0;
		this.endX = this.leftX + endOffsetX - 0.0;
		this.midLeftX = this.leftX + midLeftOffset - 0.0;
		this.midRightX = this.leftX + midRightOffset - 0.0;
		this.tailX = this.leftX + tailOffsetX - 0.0;
		this.waveLeftX = this.leftX + waveLeftOffset - 0.0;
		this.topY = t2 + topOffset - 0.0;
		this.endY = t2 + endOffsetY - 0.0;
		this.waveLowerY = t2 + waveLowerOffset - 0.0;
		this.tailY = t2 + tailOffsetY - 0.0;
		this.innerUpperY = t2 + innerUpperOffset - 0.0;
		this.upperY = t2 + upperOffset - 0.0;
		this.midLowerY = t2 + midLowerOffset - 0.0;
		this.waveUpperY = t2 + waveUpperOffset - 0.0;
		this.innerLowerY = t2 + innerLowerOffset - 0.0;
	}
}
