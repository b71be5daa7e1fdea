/*
 * Draws a plain cloud: a closed filled outline made of eleven elliptical arcs, then a stroke-only
 * path of eleven separate arcs drawn over it. Both paths use a fixed 43200 by 43200 coordinate
 * space declared on the path, independent of w and h. The only size-dependent result is the text
 * rectangle, which calculateGuides computes from the inherited w and h and which getTextRect
 * reads. Because of that, calculateGuides must run before getTextRect.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CloudShape extends ShapeGeometry {
	private double r2;
	private double b2;
	private double t3;
	private double l2;
	private double t2;
	private double r3;
	private double b3;
	private double l3;

	@Override
	public final Rect2 getTextRect() {
		// Casting to int truncates each bound, so for example 2977.9 becomes 2977.
		return new Rect2((int) l3, (int) t3, (int) r3, (int) b3);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		{
			// Outline starts at (3900, 14370) and chains arcs end to end, each continuing from
			// where the previous one stopped, before ClosePath returns to the start.
			Path2 p = new Path2();
			p.width = 43200.0;
			p.height = 43200.0;
			p.addCommand(new MoveTo(3900, 14370));
			p.addCommand(new ArcToCommand(6753, 9190, -11429249, 7426832));
			p.addCommand(new ArcToCommand(5333, 7267, -8646143, 5396714));
			p.addCommand(new ArcToCommand(4365, 5945, -8748475, 5983381));
			p.addCommand(new ArcToCommand(4857, 6595, -7859164, 7034504));
			p.addCommand(new ArcToCommand(5333, 7273, -4722533, 6541615));
			p.addCommand(new ArcToCommand(6775, 9220, -2776035, 7816140));
			p.addCommand(new ArcToCommand(5785, 7867, 37501, 6842000));
			p.addCommand(new ArcToCommand(6752, 9215, 1347096, 6910353));
			p.addCommand(new ArcToCommand(7720, 10543, 3974558, 4542661));
			p.addCommand(new ArcToCommand(4360, 5918, -16496525, 8804134));
			p.addCommand(new ArcToCommand(4345, 5945, -14809710, 9151131));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		{
			// Stroke only and no fill, so these arcs add lines without covering the filled
			// outline; each MoveTo begins an independent arc.
			Path2 p = new Path2();
			p.stroke = true;
			p.fill = Path2.FillMode.None;
			p.width = 43200.0;
			p.height = 43200.0;
			p.addCommand(new MoveTo(4693, 26177));
			p.addCommand(new ArcToCommand(4345, 5945, 5204520, 1585770));
			p.addCommand(new MoveTo(6928, 34899));
			p.addCommand(new ArcToCommand(4360, 5918, 4416628, 686848));
			p.addCommand(new MoveTo(16478, 39090));
			p.addCommand(new ArcToCommand(6752, 9215, 8257449, 844866));
			p.addCommand(new MoveTo(28827, 34751));
			p.addCommand(new ArcToCommand(6752, 9215, 387196, 959901));
			p.addCommand(new MoveTo(34129, 22954));
			p.addCommand(new ArcToCommand(5785, 7867, -4217541, 4255042));
			p.addCommand(new MoveTo(41798, 15354));
			p.addCommand(new ArcToCommand(5333, 7273, 1819082, 1665090));
			p.addCommand(new MoveTo(38324, 5426));
			p.addCommand(new ArcToCommand(4857, 6595, -824660, 891534));
			p.addCommand(new MoveTo(29078, 3952));
			p.addCommand(new ArcToCommand(4857, 6595, -8950887, 1091722));
			p.addCommand(new MoveTo(22141, 4720));
			p.addCommand(new ArcToCommand(4365, 5945, -9809656, 1061181));
			p.addCommand(new MoveTo(14000, 5192));
			p.addCommand(new ArcToCommand(6753, 9190, -4002417, 739161));
			p.addCommand(new MoveTo(4127, 15789));
			p.addCommand(new ArcToCommand(6753, 9190, 9459261, 711490));
			paths.add(p);
		}

		return paths;
	}

	@Override
	public final void calculateGuides() {
		// Each bound is a fixed fraction of 21600 of the width or height; with w = h = 21600 the
		// text box runs from (2977, 3262) to (17087, 17337).
		l3 = (2977 * w / 21600);
		t3 = (3262 * h / 21600);
		r3 = (17087 * w / 21600);
		b3 = (17337 * h / 21600);
		l2 = (67 * w / 21600);
		b2 = (21577 * h / 21600);
		r2 = (21582 * w / 21600);
		t2 = (1235 * h / 21600);
	}

}
