/*
 * Builds three stacked pages, each shifted up and to the right, on a 21600 x 21600 grid.
 * updateAdjustments scales grid coordinates from getPaths into shape units, and getBounds reads
 * top, right and bottom from them, so it must be called first. The first path fills the front page
 * and the visible strips of the back pages without stroke, and the second strokes their edges. The
 * third traces the outer silhouette of all three as one closed contour with fill None and stroke
 * off.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartMultidocumentShape extends ShapeGeometry {
	private double left;
	private double right;
	private double top;
	private double bottom;
	private double xInner;

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, (int) this.top, (int) this.right, (int) this.bottom);
	}

	@Override
	public final void updateAdjustments() {
		// geometry is defined on a 21600 x 21600 grid
		this.top = this.height * 3675.0 / 21600;
		// Each fraction is a grid value from getPaths: 3675 is the front page top, 20782 the end
		// of its wavy bottom and 18595 its right edge. For a 216 by 216 shape, top is 36.75,
		// bottom 207.82 and right 185.95, truncated by getBounds to 36, 207 and 185.
		this.bottom = this.height * 20782.0 / 21600;
		this.left = this.width * 9298.0 / 21600;
		this.xInner = this.width * 12286.0 / 21600;
		this.right = this.width * 18595.0 / 21600;
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.extrusionOk = false;
		path.width = 21600.0;
		path.height = 21600.0;
		path.stroke = false;
		// The front page's bottom is one cubic curve from (0, 20782) to (18595, 18022), and its
		// control points at rows 23542 and 18022 give the wave.
		path.addCommand(new MoveTo(0.0, 20782.0));
		path.addCommand(new CubicBezToCommand(9298.0, 23542.0, 9298.0, 18022.0, 18595.0, 18022.0));
		path.addCommand(new LineTo(18595.0, 3675.0));
		path.addCommand(new LineTo(0.0, 3675.0));
		path.addCommand(new ClosePath());
		// The middle page shows only as a strip from (1532, 1815) out to column 20000, ending in a
		// short curve and closing back along the front page's right edge.
		path.addCommand(new MoveTo(1532.0, 3675.0));
		path.addCommand(new LineTo(1532.0, 1815.0));
		path.addCommand(new LineTo(20000.0, 1815.0));
		path.addCommand(new LineTo(20000.0, 16252.0));
		path.addCommand(new CubicBezToCommand(19298.0, 16252.0, 18595.0, 16352.0, 18595.0, 16352.0));
		path.addCommand(new LineTo(18595.0, 3675.0));
		path.addCommand(new ClosePath());
		// The back page follows the same pattern one step further out, at columns 2972 to 21600
		// and down to row 14392.
		path.addCommand(new MoveTo(2972.0, 1815.0));
		path.addCommand(new LineTo(2972.0, 0.0));
		path.addCommand(new LineTo(21600.0, 0.0));
		path.addCommand(new LineTo(21600.0, 14392.0));
		path.addCommand(new CubicBezToCommand(20800.0, 14392.0, 20000.0, 14467.0, 20000.0, 14467.0));
		path.addCommand(new LineTo(20000.0, 1815.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		path = new Path2();
		path.extrusionOk = false;
		path.fill = Path2.FillMode.None;
		path.width = 21600.0;
		path.height = 21600.0;
		// Here the front page is traced from its top left along the top and right edge first, with
		// the curve reversed to end at (0, 20782).
		path.addCommand(new MoveTo(0.0, 3675.0));
		path.addCommand(new LineTo(18595.0, 3675.0));
		path.addCommand(new LineTo(18595.0, 18022.0));
		path.addCommand(new CubicBezToCommand(9298.0, 18022.0, 9298.0, 23542.0, 0.0, 20782.0));
		path.addCommand(new ClosePath());
		// The back pages' edges have no ClosePath, so no closing segment is drawn back to their
		// start points on the page in front.
		path.addCommand(new MoveTo(1532.0, 3675.0));
		path.addCommand(new LineTo(1532.0, 1815.0));
		path.addCommand(new LineTo(20000.0, 1815.0));
		path.addCommand(new LineTo(20000.0, 16252.0));
		path.addCommand(new CubicBezToCommand(19298.0, 16252.0, 18595.0, 16352.0, 18595.0, 16352.0));
		path.addCommand(new MoveTo(2972.0, 1815.0));
		path.addCommand(new LineTo(2972.0, 0.0));
		path.addCommand(new LineTo(21600.0, 0.0));
		path.addCommand(new LineTo(21600.0, 14392.0));
		path.addCommand(new CubicBezToCommand(20800.0, 14392.0, 20000.0, 14467.0, 20000.0, 14467.0));
		paths.add(path);
		path = new Path2();
		path.fill = Path2.FillMode.None;
		path.width = 21600.0;
		path.height = 21600.0;
		path.stroke = false;
		// Walks the outer edge once: along the front wave, up the right side over each page's
		// curve, then across the top and down the left steps back to (0, 3675).
		path.addCommand(new MoveTo(0.0, 20782.0));
		path.addCommand(new CubicBezToCommand(9298.0, 23542.0, 9298.0, 18022.0, 18595.0, 18022.0));
		path.addCommand(new LineTo(18595.0, 16352.0));
		path.addCommand(new CubicBezToCommand(18595.0, 16352.0, 19298.0, 16252.0, 20000.0, 16252.0));
		path.addCommand(new LineTo(20000.0, 14467.0));
		path.addCommand(new CubicBezToCommand(20000.0, 14467.0, 20800.0, 14392.0, 21600.0, 14392.0));
		path.addCommand(new LineTo(21600.0, 0.0));
		path.addCommand(new LineTo(2972.0, 0.0));
		path.addCommand(new LineTo(2972.0, 1815.0));
		path.addCommand(new LineTo(1532.0, 1815.0));
		path.addCommand(new LineTo(1532.0, 3675.0));
		path.addCommand(new LineTo(0.0, 3675.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}
}
