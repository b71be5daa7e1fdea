/*
 * Builds a curved arrow band that runs between two ellipses centred in the width-by-height box.
 * computeGuides clamps the five adjustment values and derives the ring radii, the start and end
 * angles and the head points where the head line crosses the outer and inner ellipses. It also
 * derives the two arc sweeps and stores all of these results in fields. getPathList reads those
 * fields into one closed path of lines and two elliptical arcs. getBounds returns the rectangle
 * through the outer ellipse's 45-degree points. Angles are in 60000ths of a degree, so 21600000 is
 * a full turn, and sizes are in 100000ths of min(width, height).
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 弧形箭头绘制
 * 
 */
public class ArcBandGeometry extends ShapeGeometry2 {

	/**
	 * Defaults kept unless a constructor replaces them. computeGuides clamps local copies and
	 * never changes these fields: adjust5 to 0..25000, adjust1 to 0..2·adjust5, adjust3 to
	 * 1..21599999, adjust4 to 0..21599999, and adjust2 to 0..angleLimit.
	 */
	private double adjust1 = 12500;
	private double adjust2 = 1142319;
	private double adjust3 = 20457681;
	private double adjust4 = 11942319;
	private double adjust5 = 12500;

	/**
	 * Set only by computeGuides. Until it runs, every value is Java's default 0, so the path and
	 * bounds collapse to the origin.
	 */
	private double sweepLimit;
	private double pathX;
	private double pathY;
	private double outerX1;
	private double outerY1;
	private double endAngleOffset;
	private double outerX2;
	private double outerY2;
	private double arcX;
	private double arcY;
	private double angleMinus;
	private double angleMax2;
	private double angleLimit;
	private double angleMax;
	private double startAngle;
	private double innerX1;
	private double innerY1;
	private double innerX2;
	private double innerY2;
	private double tipY;
	private double tipX;
	private double boundsBottom;
	private double midY2;
	private double midY;
	private double boundsRight;
	private double midX2;
	private double midX;
	private double boundsLeft;
	private double boundsTop;
	private double pathY2;
	private double angleDelta;
	private double pathX2;
	private double ringY1;
	private double ringX1;
	private double ringY2;
	private double ringX2;
	private double ringAngleLimit;
	private double ringAngle;
	private double tipAngleLimit;
	private double tipAngle;

	/**
	 * Values are stored unchecked; only their clamped copies in computeGuides shape the outline.
	 */
	public ArcBandGeometry(double m_adjust1, double m_adjust2,
			double m_adjust3, double m_adjust4, double m_adjust5) {
		this();
		adjust1 = m_adjust1;
		adjust2 = m_adjust2;
		adjust3 = m_adjust3;
		adjust4 = m_adjust4;
		adjust5 = m_adjust5;
	}

	public ArcBandGeometry() {

	}

	/**
	 * Keys adj1 to adj5 are read; a missing or null-valued key keeps its default, and a null map
	 * throws NullPointerException.
	 */
	public ArcBandGeometry(Map<String, Double> customize) {
		this();
		Double s;
		if ((s = customize.get("adj1")) != null) {
			adjust1 = s.doubleValue();
		}
		if ((s = customize.get("adj2")) != null) {
			adjust2 = s.doubleValue();
		}
		if ((s = customize.get("adj3")) != null) {
			adjust3 = s.doubleValue();
		}
		if ((s = customize.get("adj4")) != null) {
			adjust4 = s.doubleValue();
		}
		if ((s = customize.get("adj5")) != null) {
			adjust5 = s.doubleValue();
		}
	}

	@Override
	public final Rect2 getBounds() {
		// The casts truncate, so edges such as 38.13 and 161.87 become 38 and 161.
		return new Rect2((int) boundsLeft, (int) boundsTop, (int) boundsRight,
				(int) boundsBottom);
	}

	@Override
	public final List<ShapePath> getPathList() {
		List<ShapePath> list = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		// Starts on the middle ellipse at angleDelta, goes through the end point (pathX, pathY) to
		// outerX1 and arcs along the outer ellipse with ringAngle and ringAngleLimit. It then
		// visits midX, innerX1 and midX2, and reaches tipX. From there it returns along the inner
		// ellipse with the non-positive sweep tipAngleLimit, to (pathX2, pathY2).
		path.addCommand(new MoveTo(arcX, arcY));
		path.addCommand(new LineTo(pathX, pathY));
		path.addCommand(new LineTo(outerX1, outerY1));
		path.addCommand(new ArcToCommand2(ringX1, ringY1, ringAngle,
				ringAngleLimit));
		path.addCommand(new LineTo(midX, midY));
		path.addCommand(new LineTo(innerX1, innerY1));
		path.addCommand(new LineTo(midX2, midY2));
		path.addCommand(new LineTo(tipX, tipY));
		path.addCommand(new ArcToCommand2(ringX2, ringY2, tipAngle,
				tipAngleLimit));
		path.addCommand(new LineTo(pathX2, pathY2));
		path.addCommand(new ClosePath());

		list.add(path);
		return list;
	}

	@Override
	public final void computeGuides() {
		double adjust5U;

		// ----- Adjustment handle AdjustValue 5 (double)
		// Adjustment value handling

		if (adjust5 < 0) {
			adjust5U = 0;
		} else if (adjust5 > 25000) {
			adjust5U = 25000;
		} else {
			adjust5U = adjust5;
		}

		// With the default adjust5 of 12500 the cap is 25000, so the default adjust1 of 12500
		// passes unchanged.
		sweepLimit = adjust5U * 2 / 1;
		double adjust1U;

		// ----- Adjustment handle AdjustValue 1 (double)
		// Adjustment value handling

		if (adjust1 < 0) {
			adjust1U = 0;
		} else if (adjust1 > sweepLimit) {
			adjust1U = sweepLimit;
		} else {
			adjust1U = adjust1;
		}

		// The range 1..21599999 keeps this start angle just inside one full turn.
		double adjust3U;

		// ----- Adjustment handle AdjustValue 3 (double)
		// Adjustment value handling

		if (adjust3 < 1) {
			adjust3U = 1;
		} else if (adjust3 > 21599999) {
			adjust3U = 21599999;
		} else {
			adjust3U = adjust3;
		}

		double adjust4U;

		// ----- Adjustment handle AdjustValue 4 (double)
		// Adjustment value handling

		if (adjust4 < 0) {
			adjust4U = 0;
		} else if (adjust4 > 21599999) {
			adjust4U = 21599999;
		} else {
			adjust4U = adjust4;
		}

		// Outer and inner ellipse radii
		double tempvar4 = ((Math.min(width, height) * adjust1U) / 100000);
		// Band thickness (tempvar4) and head reach (tempvar5) as shares of the shorter side: with
		// width = height = 200 and defaults, each is 200 · 12500 / 100000 = 25.
		double tempvar5 = ((Math.min(width, height) * adjust5U) / 100000);
		double tempvar6 = ((tempvar4 * 1) / 2);
		// In that example ringX1 = 100 + 12.5 - 25 = 87.5, ringX2 = 62.5 and the middle radius
		// tempvar7 = 75, leaving tempvar5 of room inside the box.
		ringX1 = ((width / 2) + tempvar6 - tempvar5);
		ringY1 = ((height / 2) + tempvar6 - tempvar5);
		ringX2 = ((ringX1 + 0) - tempvar4);
		ringY2 = ((ringY1 + 0) - tempvar4);
		double tempvar7 = ((ringX2 + tempvar6 - 0));
		double tempvar8 = ((ringY2 + tempvar6 - 0));

		// Point on the middle ellipse at the start angle
		double tempvar9 = ((tempvar7 * Math.sin(Math
				.toRadians((adjust3U / 60000)))));
		double tempvar10 = ((tempvar8 * Math.cos(Math
				.toRadians((adjust3U / 60000)))));
		// atan2 of rx·sinθ and ry·cosθ turns the polar angle θ into the ellipse parameter, so the
		// point lands on the ellipse exactly on the ray at θ; this pattern recurs for every angle
		// below.
		double tempvar11 = ((tempvar7 * Math.cos(Math.atan2(tempvar9,
				tempvar10))));
		double tempvar12 = ((tempvar8 * Math.sin(Math.atan2(tempvar9,
				tempvar10))));
		double tempvar13 = ((width / 2) + tempvar11 - 0);
		double tempvar14 = ((height / 2) + tempvar12 - 0);
		double innerRadius = (Math.min(ringX2, ringY2));
		double tempvar15 = ((tempvar11 * tempvar11 / 1));
		double tempvar16 = ((tempvar12 * tempvar12 / 1));
		double tempvar17 = ((innerRadius * innerRadius / 1));
		double tempvar18 = ((tempvar15 + 0 - tempvar17));
		double tempvar19 = (tempvar18 * (tempvar16 + 0 - tempvar17) / tempvar15);
		double tempvar20 = (1 - tempvar19 * 1 / tempvar16);
		double tempvar21 = (tempvar18 * 1 / tempvar11);
		double tempvar22 = (60000 * Math.toDegrees(Math.atan2(
				(1 + Math.sqrt(tempvar20)) / (tempvar21 * 1 / tempvar12), 1)));
		// Converted to 60000ths of a degree and, if not positive, raised a full turn into (0,
		// 21600000]; its offset from adjust3U is wrapped the same way.
		double tempvar23 = (tempvar22 + 21600000 - 0);
		double tempvar24 = (tempvar22 > 0 ? tempvar22 : tempvar23);
		double tempvar25 = (tempvar24 + 0 - adjust3U);
		double tempvar26 = (tempvar25 + 21600000 - 0);
		double tempvar27 = (tempvar25 > 0 ? tempvar25 : tempvar26);
		// Offsets past a half turn are folded back and made positive, so angleLimit never exceeds
		// 10800000: 15000000 gives |15000000 - 21600000| = 6600000.
		angleLimit = (Math.abs((tempvar27 + 0 - 10800000 > 0 ? (tempvar27 + 0 - 21600000)
				: tempvar27)));
		// This clamp must follow the ellipse work, because its limit depends on size, adjust1,
		// adjust3 and adjust5.
		double adjust2U;

		// ----- Adjustment handle AdjustValue 2 (double)
		// Adjustment value handling

		if (adjust2 < 0) {
			adjust2U = 0;
		} else if (adjust2 > angleLimit) {
			adjust2U = angleLimit;
		} else {
			adjust2U = adjust2;
		}

		// Not wrapped, since sin and cos accept any angle; with unclamped defaults it is 20457681
		// + 1142319 = 21600000, the same ray as 0.
		startAngle = ((adjust3U + adjust2U - 0));
		double tempvar29 = ((tempvar7 * Math.sin(Math
				.toRadians((startAngle / 60000)))));
		double tempvar30 = ((tempvar8 * Math.cos(Math
				.toRadians((startAngle / 60000)))));
		double tempvar31 = ((tempvar7 * Math.cos(Math.atan2(tempvar29,
				tempvar30))));
		double tempvar32 = ((tempvar8 * Math.sin(Math.atan2(tempvar29,
				tempvar30))));
		innerX1 = ((width / 2) + tempvar31 - 0);
		innerY1 = ((height / 2) + tempvar32 - 0);
		// The two head points lie tempvar5 either way from the adjust3U middle point along the
		// startAngle direction: tempvar35/36 on the plus side, innerX2/innerY2 on the minus side.
		double tempvar33 = ((tempvar5 * Math.cos(Math
				.toRadians((startAngle / 60000)))));
		double tempvar34 = ((tempvar5 * Math.sin(Math
				.toRadians((startAngle / 60000)))));
		double tempvar35 = ((tempvar13 + tempvar33 - 0));
		double tempvar36 = ((tempvar14 + tempvar34 - 0));
		double tempvar37 = ((tempvar5 * Math.cos(Math
				.toRadians((startAngle / 60000)))));
		double tempvar38 = ((tempvar5 * Math.sin(Math
				.toRadians((startAngle / 60000)))));
		innerX2 = ((tempvar13 + 0 - tempvar37));
		innerY2 = ((tempvar14 + 0 - tempvar38));
		double tempvar39 = ((innerX2 + 0 - width / 2));
		double tempvar40 = ((innerY2 + 0 - height / 2));
		double tempvar41 = ((tempvar35 + 0 - width / 2));
		double tempvar42 = ((tempvar36 + 0 - height / 2));

		// Intersection of the arrowhead line with the outer ellipse
		double outerRadius = (Math.min(ringX1, ringY1));
		double tempvar43 = ((tempvar39 * outerRadius / ringX1));
		double tempvar44 = ((tempvar40 * outerRadius / ringY1));
		double tempvar45 = ((tempvar41 * outerRadius / ringX1));
		double tempvar46 = ((tempvar42 * outerRadius / ringY1));
		double tempvar47 = ((tempvar45 + 0 - tempvar43));
		double tempvar48 = ((tempvar46 + 0 - tempvar44));
		double outerChord = (Math.sqrt(tempvar47 * tempvar47 + tempvar48
				* tempvar48 + 0));
		// tempvar49 is x1·y2 − x2·y1 and tempvar52 the discriminant r²·d² − D². Clamping it at 0
		// means that, when the line misses, both candidates become the line's closest point to the
		// centre.
		double tempvar49 = ((tempvar43 * tempvar46 / 1 + 0 - tempvar45
				* tempvar44 / 1));
		double tempvar50 = ((outerRadius * outerRadius / 1));
		double tempvar51 = ((outerChord * outerChord / 1));
		double tempvar52 = ((tempvar50 * tempvar51 / 1 + 0 - tempvar49
				* tempvar49 / 1));
		double outerDisc = (Math.max(tempvar52, 0));
		double outerDiscRoot = (Math.sqrt(outerDisc));
		double tempvar53 = ((tempvar48 * -1 / 1));
		// Sign of the y difference, with 0 counted as positive.
		double tempvar54 = (tempvar53 > 0 ? -1 : 1);
		double tempvar55 = ((tempvar54 * tempvar47 / 1));
		double tempvar56 = ((tempvar55 * outerDiscRoot / 1));
		double tempvar57 = ((tempvar49 * tempvar48 / 1));
		double tempvar58 = ((tempvar57 + tempvar56) / tempvar51);
		double tempvar59 = ((tempvar57 + 0 - tempvar56));
		double tempvar60 = ((tempvar59 * 1 / tempvar51));
		double outerAbsDy = (Math.abs(tempvar48));
		double tempvar61 = ((outerAbsDy * outerDiscRoot / 1));
		double tempvar62 = ((tempvar49 * tempvar47 / -1));
		double tempvar63 = ((tempvar62 + tempvar61) / tempvar51);
		double tempvar64 = ((tempvar62 + 0 - tempvar61));
		double tempvar65 = ((tempvar64 * 1 / tempvar51));
		double tempvar66 = ((tempvar45 + 0 - tempvar58));
		double tempvar67 = ((tempvar45 + 0 - tempvar60));
		double tempvar68 = ((tempvar46 + 0 - tempvar63));
		double tempvar69 = ((tempvar46 + 0 - tempvar65));
		double outerDist1 = (Math.sqrt(tempvar66 * tempvar66 + tempvar68
				* tempvar68 + 0));
		double outerDist2 = (Math.sqrt(tempvar67 * tempvar67 + tempvar69
				* tempvar69 + 0));
		double tempvar70 = ((outerDist2 + 0 - outerDist1));
		// Keeps the crossing nearer the plus-side point (tempvar45, tempvar46); a tie takes the
		// second candidate.
		double tempvar71 = (tempvar70 > 0 ? tempvar58 : tempvar60);
		double tempvar72 = (tempvar70 > 0 ? tempvar63 : tempvar65);
		double tempvar73 = ((tempvar71 * ringX1 / outerRadius));
		double tempvar74 = ((tempvar72 * ringY1 / outerRadius));
		outerX2 = ((width / 2) + tempvar73 - 0);
		outerY2 = ((height / 2) + tempvar74 - 0);

		// Intersection of the arrowhead line with the inner ellipse
		double tempvar75 = ((tempvar39 * innerRadius / ringX2));
		double tempvar76 = ((tempvar40 * innerRadius / ringY2));
		double tempvar77 = ((tempvar41 * innerRadius / ringX2));
		double tempvar78 = ((tempvar42 * innerRadius / ringY2));
		double tempvar79 = ((tempvar77 + 0 - tempvar75));
		double tempvar80 = ((tempvar78 + 0 - tempvar76));
		double innerChord = (Math.sqrt(tempvar79 * tempvar79 + tempvar80
				* tempvar80 + 0));
		double tempvar81 = ((tempvar75 * tempvar78 / 1 + 0 - tempvar77
				* tempvar76 / 1));
		double tempvar82 = ((innerRadius * innerRadius / 1));
		double tempvar83 = ((innerChord * innerChord / 1));
		double tempvar84 = ((tempvar82 * tempvar83 / 1 + 0 - tempvar81
				* tempvar81 / 1));
		double innerDisc = (Math.max(tempvar84, 0));
		double innerDiscRoot = (Math.sqrt(innerDisc));
		// Reused because tempvar80 is tempvar48's difference times another positive ratio, so with
		// positive radii the signs agree.
		double tempvar85 = ((tempvar54 * tempvar79 / 1));
		double tempvar86 = ((tempvar85 * innerDiscRoot / 1));
		double tempvar87 = ((tempvar81 * tempvar80 / 1));
		double tempvar88 = ((tempvar87 + tempvar86) / tempvar83);
		double tempvar89 = ((tempvar87 + 0 - tempvar86));
		double tempvar90 = ((tempvar89 * 1 / tempvar83));
		double innerAbsDy = (Math.abs(tempvar80));
		double tempvar91 = ((innerAbsDy * innerDiscRoot / 1));
		double tempvar92 = ((tempvar81 * tempvar79 / -1));
		double tempvar93 = ((tempvar92 + tempvar91) / tempvar83);
		double tempvar94 = ((tempvar92 + 0 - tempvar91));
		double tempvar95 = ((tempvar94 * 1 / tempvar83));
		double tempvar96 = ((tempvar75 + 0 - tempvar88));
		double tempvar97 = ((tempvar75 + 0 - tempvar90));
		double tempvar98 = ((tempvar76 + 0 - tempvar93));
		double tempvar99 = ((tempvar76 + 0 - tempvar95));
		double innerDist1 = (Math.sqrt(tempvar96 * tempvar96 + tempvar98
				* tempvar98 + 0));
		double innerDist2 = (Math.sqrt(tempvar97 * tempvar97 + tempvar99
				* tempvar99 + 0));
		double tempvar100 = ((innerDist2 + 0 - innerDist1));
		double tempvar101 = (tempvar100 > 0 ? tempvar88 : tempvar90);
		double tempvar102 = (tempvar100 > 0 ? tempvar93 : tempvar95);
		double tempvar103 = ((tempvar101 * ringX2 / innerRadius));
		double tempvar104 = ((tempvar102 * ringY2 / innerRadius));
		tipX = ((width / 2) + tempvar103 - 0);
		tipY = ((height / 2) + tempvar104 - 0);

		// Points at the end angle
		double tempvar105 = ((tempvar7 * Math.sin(Math
				.toRadians((adjust4U / 60000)))));
		double tempvar106 = ((tempvar8 * Math.cos(Math
				.toRadians((adjust4U / 60000)))));
		double tempvar107 = ((tempvar7 * Math.cos(Math.atan2(tempvar105,
				tempvar106))));
		double tempvar108 = ((tempvar8 * Math.sin(Math.atan2(tempvar105,
				tempvar106))));
		double tempvar109 = ((width / 2) + tempvar107 - 0);
		double tempvar110 = ((height / 2) + tempvar108 - 0);
		// With defaults angleDelta = 11942319 - 1142319 = 10800000, a half turn. arcX/arcY, where
		// the outline starts, lies on the middle ellipse at that angle.
		angleDelta = ((adjust4U + 0 - adjust2U));
		double tempvar111 = ((tempvar7 * Math.sin(Math
				.toRadians((angleDelta / 60000)))));
		double tempvar112 = ((tempvar8 * Math.cos(Math
				.toRadians((angleDelta / 60000)))));
		double tempvar113 = ((tempvar7 * Math.cos(Math.atan2(tempvar111,
				tempvar112))));
		double tempvar114 = ((tempvar8 * Math.sin(Math.atan2(tempvar111,
				tempvar112))));
		arcX = ((width / 2) + tempvar113 - 0);
		arcY = ((height / 2) + tempvar114 - 0);
		double tempvar115 = ((tempvar5 * Math.cos(Math
				.toRadians((angleDelta / 60000)))));
		double tempvar116 = ((tempvar5 * Math.sin(Math
				.toRadians((angleDelta / 60000)))));
		double tempvar117 = ((tempvar109 + tempvar115 - 0));
		double tempvar118 = ((tempvar110 + tempvar116 - 0));
		double tempvar119 = ((tempvar5 * Math.cos(Math
				.toRadians((angleDelta / 60000)))));
		double tempvar120 = ((tempvar5 * Math.sin(Math
				.toRadians((angleDelta / 60000)))));
		double tempvar121 = ((tempvar109 + 0 - tempvar119));
		double tempvar122 = ((tempvar110 + 0 - tempvar120));

		// Choose the arrowhead points depending on the band thickness
		double tempvar123 = ((outerX2 + 0 - tipX));
		double tempvar124 = ((outerY2 + 0 - tipY));
		double tipDistance = (Math.sqrt(tempvar123 * tempvar123 + tempvar124
				* tempvar124 + 0));
		double tempvar125 = ((tipDistance * 1 / 2));
		double tempvar126 = ((tempvar125 + 0 - tempvar5));
		midX = tempvar126 > 0 ? outerX2 : tempvar35;
		midY = tempvar126 > 0 ? outerY2 : tempvar36;
		midX2 = tempvar126 > 0 ? tipX : innerX2;
		midY2 = tempvar126 > 0 ? tipY : innerY2;

		// Arc angles of the outer ellipse
		double tempvar127 = (60000 * Math.toDegrees(Math.atan2(tempvar74,
				tempvar73)));
		// ringAngle is adjust4U minus the crossing's wrapped offset from adjust3U, kept positive.
		// ringAngleLimit is the positive sweep from it to tempvar129, so the outer arc ends on the
		// crossing's ray.
		double tempvar128 = ((tempvar127 + 21600000 - 0));
		double tempvar129 = (tempvar127 > 0 ? tempvar127 : tempvar128);
		double tempvar130 = ((tempvar129 + 0 - adjust3U));
		double tempvar131 = ((tempvar130 + 21600000 - 0));
		double tempvar132 = ((adjust4U + 0 - (tempvar130 > 0 ? tempvar130
				: tempvar131)));
		double tempvar133 = ((tempvar132 + 21600000 - 0));
		ringAngle = tempvar132 > 0 ? tempvar132 : tempvar133;
		double tempvar134 = ((tempvar129 + 0 - ringAngle));
		double tempvar135 = ((tempvar134 + 21600000 - 0));
		ringAngleLimit = tempvar134 > 0 ? tempvar134 : tempvar135;

		// Arc angles of the inner ellipse
		double tempvar136 = (60000 * Math.toDegrees(Math.atan2(tempvar104,
				tempvar103)));
		// The inner arc mirrors this: tempvar142 is the matching end angle below a full turn, and
		// tipAngleLimit lies in (-21600000, 0], so the inner sweep never has the outer one's
		// positive sign.
		double tempvar137 = ((tempvar136 + 21600000 - 0));
		tipAngle = tempvar136 > 0 ? tempvar136 : tempvar137;
		double tempvar138 = ((tipAngle + 0 - adjust3U));
		double tempvar139 = ((tempvar138 + 0 - 21600000));
		double tempvar140 = ((adjust4U + 0 - (tempvar138 > 0 ? tempvar139
				: tempvar138)));
		double tempvar141 = ((tempvar140 + 0 - 21600000));
		double tempvar142 = (tempvar141 > 0 ? tempvar141 : tempvar140);
		double tempvar143 = ((tempvar142 + 0 - tipAngle));
		double tempvar144 = ((tempvar143 + 0 - 21600000));
		tipAngleLimit = tempvar143 > 0 ? tempvar144 : tempvar143;

		double tempvar145 = ((ringX1 * Math.sin(Math
				.toRadians((ringAngle / 60000)))));
		double tempvar146 = ((ringY1 * Math.cos(Math
				.toRadians((ringAngle / 60000)))));
		double tempvar147 = ((ringX1 * Math.cos(Math.atan2(tempvar145,
				tempvar146))));
		double tempvar148 = ((ringY1 * Math.sin(Math.atan2(tempvar145,
				tempvar146))));
		outerX1 = ((width / 2) + tempvar147 - 0);
		outerY1 = ((height / 2) + tempvar148 - 0);
		double tempvar149 = ((ringX2 * Math.sin(Math
				.toRadians((tempvar142 / 60000)))));
		double tempvar150 = ((ringY2 * Math.cos(Math
				.toRadians((tempvar142 / 60000)))));
		double tempvar151 = ((ringX2 * Math.cos(Math.atan2(tempvar149,
				tempvar150))));
		double tempvar152 = ((ringY2 * Math.sin(Math.atan2(tempvar149,
				tempvar150))));
		double tempvar153 = ((width / 2) + tempvar151 - 0);
		double tempvar154 = ((height / 2) + tempvar152 - 0);
		pathX = tempvar126 > 0 ? outerX1 : tempvar117;
		pathY = tempvar126 > 0 ? outerY1 : tempvar118;
		pathX2 = tempvar126 > 0 ? tempvar153 : tempvar121;
		pathY2 = tempvar126 > 0 ? tempvar154 : tempvar122;
		angleMinus = angleDelta + 0 - 5400000;
		endAngleOffset = startAngle + 5400000 - 0;
		angleMax = startAngle + 10800000 - 0;
		angleMax2 = angleDelta + 10800000 - 0;

		// Bounds: points at 45 degrees on the outer ellipse
		double tempvar155 = ((ringX1 * Math.cos(Math.toRadians(45))));
		double tempvar156 = ((ringY1 * Math.sin(Math.toRadians(45))));
		// With ringX1 = 87.5 and width 200, 87.5 · 0.7071 ≈ 61.87 gives left ≈ 38.13 and right ≈
		// 161.87.
		boundsLeft = ((width / 2) + 0 - tempvar155);
		boundsRight = ((width / 2) + tempvar155 - 0);
		boundsTop = ((height / 2) + 0 - tempvar156);
		boundsBottom = ((height / 2) + tempvar156 - 0);

	}

}
