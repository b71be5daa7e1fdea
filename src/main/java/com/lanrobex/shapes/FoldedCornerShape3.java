/*
 * Computes guide positions for a rounded shape from width, height and one adjustment, then builds
 * three paths from them. computeGuides clamps the adjustment and fills every guide field. getPaths
 * and getTextRect only read those fields, so computeGuides must run first; before it does, every
 * guide is zero. The first path is the filled outline with its stroke turned off. The second
 * repeats two small curled regions with a darker fill. The third is unfilled and strokes the
 * outline plus the detail lines.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoldedCornerShape3 extends ShapeGeometry {

	/**
	 * Size of the curl as a fraction of the shorter side, in 100000ths; computeGuides clamps it to
	 * [0, 25000].
	 */
	private double adjustment = 12500.0;

	/**
	 * Guide fields are written only by computeGuides and hold absolute coordinates for the current
	 * width and height.
	 */
	private double shortSide;
	private double rightX;
	private double bottomY;
	private double halfShort;
	private double quarterShort;
	private double innerBottomY;
	private double rightInnerX;
	private double doubleShortX;
	private double foldX;

	public FoldedCornerShape3(double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public FoldedCornerShape3() {
	}

	/**
	 * Reads only the "adj" key, and a missing key keeps the default; a null map throws
	 * NullPointerException at the get call.
	 */
	public FoldedCornerShape3(Map<String, Double> vmlParams) {
		this();
		Double a1 = vmlParams.get("adj");
		if (a1 != null)
			this.adjustment = a1.doubleValue();
	}

	@Override
	public final Rect2 getTextRect() {
		// Insets the text by shortSide on the left and top, and ends it at rightX and bottomY. The
		// int casts truncate, so 12.5 becomes 12.
		return new Rect2((int) shortSide, (int) shortSide, (int) rightX,
				(int) bottomY);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		// Fill-only outline with the stroke turned off; the second subpath from doubleShortX
		// repeats the top curl so that it is filled too.
		Path2 server = new Path2();
		server.extrusionOk = false;
		server.stroke = false;
		server.addCommand(new MoveTo(halfShort, height));
		server.addCommand(new ArcToCommand(halfShort, halfShort, 5400000.0, -5400000.0));
		server.addCommand(new LineTo(halfShort, bottomY));
		server.addCommand(new ArcToCommand(quarterShort, quarterShort, 5400000.0, -10800000.0));
		server.addCommand(new LineTo(shortSide, innerBottomY));
		server.addCommand(new LineTo(shortSide, halfShort));
		server.addCommand(new ArcToCommand(halfShort, halfShort, 10800000.0, 5400000.0));
		server.addCommand(new LineTo(rightInnerX, 0.0));
		server.addCommand(new ArcToCommand(halfShort, halfShort, 16200000.0, 10800000.0));
		server.addCommand(new LineTo(rightX, shortSide));
		server.addCommand(new LineTo(rightX, bottomY));
		server.addCommand(new ArcToCommand(halfShort, halfShort, 0.0, 5400000.0));
		server.addCommand(new ClosePath());
		server.addCommand(new MoveTo(doubleShortX, halfShort));
		server.addCommand(new ArcToCommand(halfShort, halfShort, 0.0, 5400000.0));
		server.addCommand(new ArcToCommand(quarterShort, quarterShort, 5400000.0, 10800000.0));
		server.addCommand(new ClosePath());
		paths.add(server);

		// Shades the top curl and the bottom-left curl with the DarkenLess fill; both are closed
		// subpaths without a stroke.
		Path2 pleated = new Path2();
		pleated.extrusionOk = false;
		pleated.fill = Path2.FillMode.DarkenLess;
		pleated.stroke = false;
		pleated.addCommand(new MoveTo(doubleShortX, halfShort));
		pleated.addCommand(new ArcToCommand(halfShort, halfShort, 0.0, 5400000.0));
		pleated.addCommand(new ArcToCommand(quarterShort, quarterShort, 5400000.0, 10800000.0));
		pleated.addCommand(new ClosePath());
		pleated.addCommand(new MoveTo(shortSide, bottomY));
		pleated.addCommand(new ArcToCommand(halfShort, halfShort, 0.0, 16200000.0));
		pleated.addCommand(new ArcToCommand(quarterShort, quarterShort, 16200000.0, 10800000.0));
		pleated.addCommand(new ClosePath());
		paths.add(pleated);

		// Stroke-only path: it retraces the outline, then adds open detail strokes.
		Path2 folded = new Path2();
		folded.extrusionOk = false;
		folded.fill = Path2.FillMode.None;
		folded.addCommand(new MoveTo(shortSide, innerBottomY));
		folded.addCommand(new LineTo(shortSide, halfShort));
		folded.addCommand(new ArcToCommand(halfShort, halfShort, 10800000.0, 5400000.0));
		folded.addCommand(new LineTo(rightInnerX, 0.0));
		folded.addCommand(new ArcToCommand(halfShort, halfShort, 16200000.0, 10800000.0));
		folded.addCommand(new LineTo(rightX, shortSide));
		folded.addCommand(new LineTo(rightX, bottomY));
		folded.addCommand(new ArcToCommand(halfShort, halfShort, 0.0, 5400000.0));
		folded.addCommand(new LineTo(halfShort, height));
		folded.addCommand(new ArcToCommand(halfShort, halfShort, 5400000.0, 10800000.0));
		folded.addCommand(new ClosePath());
		// From here each MoveTo starts an open subpath with no ClosePath, so these segments are
		// drawn as lines and never filled.
		folded.addCommand(new MoveTo(foldX, 0.0));
		folded.addCommand(new ArcToCommand(halfShort, halfShort, 16200000.0, 10800000.0));
		folded.addCommand(new ArcToCommand(quarterShort, quarterShort, 5400000.0, 10800000.0));
		folded.addCommand(new LineTo(doubleShortX, halfShort));
		folded.addCommand(new MoveTo(rightX, shortSide));
		folded.addCommand(new LineTo(foldX, shortSide));
		folded.addCommand(new MoveTo(halfShort, innerBottomY));
		folded.addCommand(new ArcToCommand(quarterShort, quarterShort, 16200000.0, 10800000.0));
		folded.addCommand(new LineTo(shortSide, bottomY));
		folded.addCommand(new MoveTo(halfShort, height));
		folded.addCommand(new ArcToCommand(halfShort, halfShort, 5400000.0, -5400000.0));
		folded.addCommand(new LineTo(shortSide, innerBottomY));
		paths.add(folded);

		return paths;
	}

	@Override
	public final void computeGuides() {
		// A zero origin keeps the offset form of each formula while adding nothing to it.
		double x0 = 0.0;
		double y0 = 0.0;

		double adj = adjustment;

		// Clamping keeps shortSide between 0 and a quarter of the shorter side, so the curls
		// cannot overlap the opposite edges.
		if (adj < 0.0) {
			adj = 0.0;
		}
		if (adj > 25000.0) {
			adj = 25000.0;
		}

		// Example: width 200, height 100, adj 12500 gives shortSide 12.5, halfShort 6.25,
		// quarterShort 3.125.
		shortSide = Math.min(this.width, this.height) * adj / 100000.0;
		halfShort = 1.0 * shortSide / 2.0;
		quarterShort = 1.0 * shortSide / 4.0;

		// Continuing the example: foldX 18.75, doubleShortX 25, rightX 187.5, rightInnerX 193.75,
		// innerBottomY 87.5, bottomY 93.75.
		foldX = this.shortSide + this.halfShort - x0;
		doubleShortX = this.shortSide + this.shortSide - x0;
		rightX = this.width + x0 - this.shortSide;
		rightInnerX = this.width + x0 - this.halfShort;

		innerBottomY = this.height + y0 - this.shortSide;
		bottomY = this.height + y0 - this.halfShort;
	}

}
