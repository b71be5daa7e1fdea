package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Eight triangles around a central ellipse, all as subpaths of one Path2. Guides are 100000ths of
 * width or height, except three that use 21600.
 */
public class SunShape extends ShapeGeometry {

	public SunShape(double adj) {
		this();
		this.adjustment = adj;
	}

	public SunShape() {
	}

	public SunShape(Map<String, Double> adjustments) {
		this();
		Double val;
		val = adjustments.get("adj");
		if (val != null) {
			adjustment = val;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) this.xA, (int) this.yA, (int) this.xB, (int) this.yB);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();
		Path2 p = new Path2();

		p.addCommand(new MoveTo(this.width, this.height / 2));
		p.addCommand(new LineTo(this.xC, this.yC));
		p.addCommand(new LineTo(this.xC, this.yD));
		p.addCommand(new ClosePath());

		p.addCommand(new MoveTo(this.xE, this.yE));
		p.addCommand(new LineTo(this.xF, this.yF));
		p.addCommand(new LineTo(this.xG, this.yG));
		p.addCommand(new ClosePath());

		p.addCommand(new MoveTo(this.width / 2, 0));
		p.addCommand(new LineTo(this.xH, this.yH));
		p.addCommand(new LineTo(this.xI, this.yH));
		p.addCommand(new ClosePath());

		p.addCommand(new MoveTo(this.xJ, this.yE));
		p.addCommand(new LineTo(this.xK, this.yG));
		p.addCommand(new LineTo(this.xL, this.yF));
		p.addCommand(new ClosePath());

		p.addCommand(new MoveTo(0, this.height / 2));
		p.addCommand(new LineTo(this.xM, this.yD));
		p.addCommand(new LineTo(this.xM, this.yC));
		p.addCommand(new ClosePath());

		p.addCommand(new MoveTo(this.xJ, this.yN));
		p.addCommand(new LineTo(this.xL, this.yO));
		p.addCommand(new LineTo(this.xK, this.yP));
		p.addCommand(new ClosePath());

		p.addCommand(new MoveTo(this.width / 2, this.height));
		p.addCommand(new LineTo(this.xI, this.yQ));
		p.addCommand(new LineTo(this.xH, this.yQ));
		p.addCommand(new ClosePath());

		p.addCommand(new MoveTo(this.xE, this.yN));
		p.addCommand(new LineTo(this.xG, this.yP));
		p.addCommand(new LineTo(this.xF, this.yO));
		p.addCommand(new ClosePath());

		// A full 360° sweep from the leftmost point closes the ellipse with radii xR and yR.
		p.addCommand(new MoveTo(this.pivot, this.height / 2));
		p.addCommand(new ArcToCommand(this.xR, this.yR, 10800000, 21600000));
		p.addCommand(new ClosePath());

		ret.add(p);
		return ret;
	}

	@Override
	public final void updateGuides() {
		double adj = this.adjustment;

		// Keeping adj within 12500..46875 keeps g0 = 50000 - adj within 3125..37500.
		if (adj < 12500) {
			adj = 12500;
		} else if (adj > 46875) {
			adj = 46875;
		}

		double g0 = 50000 - adj;
		// These scale factors are fractions over 32768 applied to g0.
		double g1 = (g0 * 30274) / 32768;
		double g2 = (g0 * 12540) / 32768;
		double g3 = 50000 - g1;
		double g4 = 50000 - g2;
		double g5 = (g0 * 23170) / 32768;
		/* 50000 + g5 */
		double g7 = 50000 + g5 - 0;
		/* 50000 - g5 */
		double g8 = 50000 - g5;
		/* g3 * 3/4 */
		double g11 = (g3 * 3) / 4;
		/* g4 * 3/4 */
		double g13 = (g4 * 3) / 4;
		// 3662 and 12500 are offsets in the same 100000ths.
		double g14 = g11 + 3662 - 0;
		double g15 = g13 + 3662 - 0;
		double g17 = g13 + 12500 - 0;
		// Each 100000 - g value mirrors a guide across the centre, for example yQ = height - yH.
		double g22 = 100000 - g11;
		double g27 = 100000 - g14;
		double g29 = 100000 - g15;
		double g34 = 100000 - g17;

		// pivot + xR = width/2, so the arc that starts at 180° from (pivot, height/2) is centred
		// on the shape.
		this.pivot = (this.width * adj) / 100000;
		// Example at the default 25000: g5 = 17677.3, so the text box spans 0.3232 to 0.6768 of
		// each side.
		this.yB = (this.height * g7) / 100000;
		this.yA = (this.height * g8) / 100000;
		this.yH = (this.height * g11) / 100000;
		this.yG = (this.height * g14) / 100000;
		this.yF = (this.height * g15) / 100000;
		this.yD = (this.height * g17) / 100000;
		this.yQ = (this.height * g22) / 100000;
		this.yP = (this.height * g27) / 100000;
		this.yO = (this.height * g29) / 100000;
		this.yC = (this.height * g34) / 100000;

		this.xR = (this.width * g0) / 100000;
		this.yR = (this.height * g0) / 100000;
		this.xB = (this.width * g7) / 100000;
		this.xA = (this.width * g8) / 100000;

		this.xM = (this.width * g11) / 100000;
		this.xL = (this.width * g14) / 100000;
		this.xK = (this.width * g15) / 100000;
		this.xI = (this.width * g17) / 100000;
		this.xC = (this.width * g22) / 100000;
		this.xF = (this.width * g27) / 100000;
		this.xG = (this.width * g29) / 100000;
		this.xH = (this.width * g34) / 100000;
		// These three use a base of 21600. yN pairs with xE, and yE with xJ.
		this.xE = (this.width * 18436) / 21600;

		this.yN = (this.height * 18436) / 21600;
		this.xJ = (this.width * 3163) / 21600;
		this.yE = (this.height * 3163) / 21600;

	}

	private double yB;
	private double xA;
	private double xB;
	private double xC;
	private double yP;
	private double xI;
	private double yC;
	private double yA;
	private double pivot;
	private double yR;
	private double xL;
	private double yF;
	private double yQ;
	private double yH;
	private double xM;
	private double yG;
	private double xE;
	private double xF;
	private double xR;
	private double xG;
	private double yE;
	private double xH;
	private double yN;
	private double yO;
	private double xJ;
	private double xK;
	private double adjustment = 25000;
	private double yD;

}
