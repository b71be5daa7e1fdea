/*
 * Draws a ribbon whose top and bottom edges follow the parabola y = fd*(x - x*x/width), which is 0
 * at both sides and z at the center, with a center band, inner fold pieces and notched tails.
 * computeGuides clamps the three adjust values, then derives every point and control point from
 * that parabola shifted down by fixed offsets. getPaths builds a filled outline, a DarkenLess fold
 * region and an unfilled outline with the fold lines, and getBounds returns the band's text area;
 * computeGuides must run before either.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EllipseRibbonShape extends ShapeGeometry {

	/**
	 * Height of the ribbon band, relative to the shape height.
	 */
	private double adjX = 25000;
	/**
	 * Width of the center section, relative to the shape width; clamped to 25000..75000.
	 */
	private double adjY = 50000;
	/**
	 * Depth of the curve, relative to the shape height.
	 */
	private double adjZ = 12500;

	private double textTopY;
	private double leftX;
	private double curveBottomY;
	private double minAdj;
	private double adjPct;
	private double notchY;
	private double notchRightX;
	private double rightX;
	private double centerBottomY;
	private double topCtrlLeftX;
	private double topCtrlY;
	private double innerLeftX;
	private double innerTopY;
	private double centerTopY;
	private double centerTopCtrlY;
	private double innerRightX;
	private double topCtrlRightX;
	private double tailBottomY;
	private double bottomCtrlRightX;
	private double bottomCtrlY;
	private double bottomCurveY;
	private double centerBottomCtrlY;
	private double bottomCtrlLeftX;
	private double foldBottomY;
	private double foldCtrlY;

	public EllipseRibbonShape(double adjX, double adjY, double adjZ) {
		this();
		this.adjX = adjX;
		this.adjY = adjY;
		this.adjZ = adjZ;
	}

	public EllipseRibbonShape() {

	}

	public EllipseRibbonShape(Map<String, Double> map) {
		this();
		Double a;

		if ((a = map.get("adj1")) != null) {
			adjX = a;
		}

		if ((a = map.get("adj2")) != null) {
			adjY = a;
		}

		if ((a = map.get("adj3")) != null) {
			adjZ = a;
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) leftX, (int) textTopY, (int) rightX, (int) centerBottomY);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 mainPath = new Path2();
		mainPath.extrusionOk = false;
		mainPath.stroke = false;
		mainPath.addCommand(new MoveTo(0, 0));
		mainPath.addCommand(new QuadBezToCommand(topCtrlLeftX, topCtrlY, innerLeftX, innerTopY));
		mainPath.addCommand(new LineTo(leftX, centerTopY));
		mainPath.addCommand(new QuadBezToCommand(width / 2, centerTopCtrlY, rightX, centerTopY));
		mainPath.addCommand(new LineTo(innerRightX, innerTopY));
		mainPath.addCommand(new QuadBezToCommand(topCtrlRightX, topCtrlY, width, 0));
		mainPath.addCommand(new LineTo(notchRightX, notchY));
		mainPath.addCommand(new LineTo(width, tailBottomY));
		mainPath.addCommand(new QuadBezToCommand(bottomCtrlRightX, bottomCtrlY, rightX, bottomCurveY));
		mainPath.addCommand(new LineTo(rightX, centerBottomY));
		mainPath.addCommand(new QuadBezToCommand(width / 2, centerBottomCtrlY, leftX, centerBottomY));
		mainPath.addCommand(new LineTo(leftX, bottomCurveY));
		mainPath.addCommand(new QuadBezToCommand(bottomCtrlLeftX, bottomCtrlY, 0, tailBottomY));
		mainPath.addCommand(new LineTo(width / 8, notchY));
		mainPath.addCommand(new ClosePath());
		paths.add(mainPath);

		// Region between the center band's top curve and the fold curve below it, filled with
		// DarkenLess and not stroked.
		Path2 centerShadePath = new Path2();
		centerShadePath.extrusionOk = false;
		centerShadePath.fill = Path2.FillMode.DarkenLess;
		centerShadePath.stroke = false;
		centerShadePath.addCommand(new MoveTo(innerLeftX, foldBottomY));
		centerShadePath.addCommand(new LineTo(innerLeftX, innerTopY));
		centerShadePath.addCommand(new LineTo(leftX, centerTopY));
		centerShadePath.addCommand(new QuadBezToCommand(width / 2, centerTopCtrlY, rightX, centerTopY));
		centerShadePath.addCommand(new LineTo(innerRightX, innerTopY));
		centerShadePath.addCommand(new LineTo(innerRightX, foldBottomY));
		centerShadePath.addCommand(new QuadBezToCommand(width / 2, foldCtrlY, innerLeftX, foldBottomY));
		centerShadePath.addCommand(new ClosePath());
		paths.add(centerShadePath);

		// The same outline without fill, followed by separate move-and-line pairs that stroke the
		// band edges and fold edges.
		Path2 looseLinesPath = new Path2();
		looseLinesPath.extrusionOk = false;
		looseLinesPath.fill = Path2.FillMode.None;
		looseLinesPath.addCommand(new MoveTo(0, 0));
		looseLinesPath.addCommand(new QuadBezToCommand(topCtrlLeftX, topCtrlY, innerLeftX, innerTopY));
		looseLinesPath.addCommand(new LineTo(leftX, centerTopY));
		looseLinesPath.addCommand(new QuadBezToCommand(width / 2, centerTopCtrlY, rightX, centerTopY));
		looseLinesPath.addCommand(new LineTo(innerRightX, innerTopY));
		looseLinesPath.addCommand(new QuadBezToCommand(topCtrlRightX, topCtrlY, width, 0));
		looseLinesPath.addCommand(new LineTo(notchRightX, notchY));
		looseLinesPath.addCommand(new LineTo(width, tailBottomY));
		looseLinesPath.addCommand(new QuadBezToCommand(bottomCtrlRightX, bottomCtrlY, rightX, bottomCurveY));
		looseLinesPath.addCommand(new LineTo(rightX, centerBottomY));
		looseLinesPath.addCommand(new QuadBezToCommand(width / 2, centerBottomCtrlY, leftX, centerBottomY));
		looseLinesPath.addCommand(new LineTo(leftX, bottomCurveY));
		looseLinesPath.addCommand(new QuadBezToCommand(bottomCtrlLeftX, bottomCtrlY, 0, tailBottomY));
		looseLinesPath.addCommand(new LineTo(width / 8, notchY));
		looseLinesPath.addCommand(new ClosePath());
		looseLinesPath.addCommand(new MoveTo(leftX, bottomCurveY));
		looseLinesPath.addCommand(new LineTo(leftX, centerTopY));
		looseLinesPath.addCommand(new MoveTo(rightX, centerTopY));
		looseLinesPath.addCommand(new LineTo(rightX, bottomCurveY));
		looseLinesPath.addCommand(new MoveTo(innerLeftX, innerTopY));
		looseLinesPath.addCommand(new LineTo(innerLeftX, foldBottomY));
		looseLinesPath.addCommand(new MoveTo(innerRightX, foldBottomY));
		looseLinesPath.addCommand(new LineTo(innerRightX, innerTopY));
		paths.add(looseLinesPath);

		return paths;
	}

	@Override
	public final void computeGuides() {
		adjPct = adjX < 0 ? 0 : adjX > 100000 ? 100000 : adjX;

		double clampedAdjY = adjY < 25000 ? 25000 : adjY > 75000 ? 75000 : adjY;

		double s = 100000 - adjPct;

		double ht = (s * 1) / 2;

		minAdj = Math.max(0, (adjPct + 0) - ht);

		// adjZ, the curve depth, is kept between minAdj and the band height adjPct; minAdj is
		// adjPct minus half the rest of the height, floored at 0, so the defaults give max(0,
		// 25000 - 37500) = 0.
		double clampedAdjZ = adjZ < minAdj ? minAdj : adjZ > adjPct ? adjPct : adjZ;

		// Worked example used below: width 800, height 400 and the defaults give hd 200, leftX
		// 200, innerLeftX 300, innerRightX 500, rightX 600 and notchRightX 700.
		double hd = (width * clampedAdjY) / 200000;

		leftX = ((width / 2 + 0) - hd);

		innerLeftX = ((leftX + width / 8) - 0);

		innerRightX = ((width + 0) - innerLeftX);

		rightX = ((width + 0) - leftX);

		notchRightX = ((width + 0) - (width / 8));

		double z = (height * clampedAdjZ) / 100000;

		// fd makes the parabola reach z at the center, since fd*(width/2 - width/4) = z; with z 50
		// and width 800, fd is 0.25.
		double fd = (4 * z) / width;

		double ffd = (innerLeftX * innerLeftX) / width;

		// Height of the parabola at innerLeftX: 0.25*(300 - 112.5) = 46.875.
		innerTopY = (fd * ((innerLeftX + 0) - ffd)) / 1;

		// A quadratic curve from the origin follows the parabola exactly when its control point
		// sits halfway across on the tangent at the origin, whose slope is fd, giving (150, 37.5).
		topCtrlLeftX = ((innerLeftX * 1) / 2);

		topCtrlY = (fd * topCtrlLeftX) / 1;

		topCtrlRightX = ((width + 0) - topCtrlLeftX);

		textTopY = ((height * adjPct) / 100000);

		// k shifts the center band down so that its parabola peaks at textTopY: 100 - 50 = 50.
		double k = ((textTopY + 0) - z);

		double decw = (leftX * leftX) / width;

		double deeh = (fd * ((leftX + 0) - decw)) / 1;

		// Parabola value at leftX (37.5) shifted by k, giving 87.5.
		centerTopY = ((deeh + k) - 0);

		double waveDiff = ((z + k) - centerTopY);

		// A quadratic curve's midpoint is half its end y plus half its control y, so to pass
		// through z + k at the center the control is 2(z + k) minus centerTopY, here 112.5.
		centerTopCtrlY = ((waveDiff + z) - 0 + k) - 0;

		// The bottom edges reuse the top curves moved down by tailBottomY, here 300, so
		// bottomCurveY is 337.5 and centerBottomY is 387.5.
		tailBottomY = ((height + 0) - textTopY);

		notchY = (((z * 14) / 16 + tailBottomY) / 2);

		bottomCurveY = ((deeh + tailBottomY) - 0);

		centerBottomY = ((centerTopY + tailBottomY) - 0);

		bottomCtrlLeftX = ((leftX * 1) / 2);

		bottomCtrlY = (fd * bottomCtrlLeftX) / 1 + tailBottomY - 0;

		bottomCtrlRightX = ((width + 0) - bottomCtrlLeftX);

		centerBottomCtrlY = ((centerTopCtrlY + tailBottomY) - 0);

		// The fold bottom is the inner parabola point shifted by k (96.875); its control is
		// mirrored about textTopY (103.125) by the same midpoint rule.
		foldBottomY = ((innerTopY + k) - 0);

		foldCtrlY = ((textTopY + textTopY) - foldBottomY);

		curveBottomY = ((height + 0) - z);

	}
}
