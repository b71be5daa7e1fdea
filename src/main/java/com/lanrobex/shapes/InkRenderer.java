/*
 * Draws ink strokes from an ink document held in the shape's fill. The constructor gathers node
 * definitions, names and brush styles into parallel lists, taking nested trace groups first and
 * then top-level traces. buildPaths then parses each definition into points and a bounding box.
 * draw merges every box into one outline, scales it to the shape's size, and strokes one polyline
 * per parsed node with its brush applied. pathNames, pointLists and boundsList are matched by
 * index, so they must stay aligned for styles to reach the right paths.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Path Shape
 */

public final class InkRenderer extends ShapeView<FillShape> {

	Paint paint;
	/**
	 * Raw point definitions to be parsed; entry i matches pathNames entry i until buildPaths drops
	 * the name of a definition that fails to parse.
	 */
	List<String> nodeIds = null;
	List<List<Point>> pointLists = null;
	List<String> pathNames = null;
	Map<String, Brush> pathStyles = null;
	List<Rect> boundsList = null;

	public InkRenderer(ScalableUnitConverter unitConverter, StyledBase parent, FillShape shape, ChartOptions chartOptions) {
		super(unitConverter, parent, shape, chartOptions);
		nodeIds = new ArrayList<String>();
		pointLists = new ArrayList<List<Point>>();
		pathNames = new ArrayList<String>();
		pathStyles = new HashMap<String, Brush>();
		boundsList = new ArrayList<Rect>();
		paint = new Paint();

		if (shape.getFill() != null) {
			InkDocument fill = shape.getFill();

			// Collect a list of the node Ids into this.nodeIds
			collectPaths(fill.traceGroups);

			List<PathEntry> pathEntries = fill.traces;

			// if we have any pathEntries as part of this shape, add them to the
			// list
			if (pathEntries.size() > 0) {
				for (PathEntry p : pathEntries) {
					this.nodeIds.add(p.nodeId);
					this.pathNames.add(p.name);
					this.pathStyles.put(p.name, findStyle(p.name));
				}
			}
		}
		buildPaths();
	}

	@Override
	public final void refresh() {
		super.refresh();
	}

	@Override
	public final void draw(Canvas canvas) {
		paint.setColor(Color.RED);
		paint.setAntiAlias(true);
		super.draw(canvas);

		// Drawing is skipped unless there is at least one path and every path has bounds.
		if (pointLists.size() > 0 && pointLists.size() == boundsList.size()) {

			Rect outlineBounds = new Rect();

			int index = 0;
			// Unions all path bounds; the first rectangle seeds the outline so the union does not
			// start from an empty rect at the origin.
			for (Rect r : boundsList) {
				if (index == 0) {
					outlineBounds.set(r);
				} else {
					if (r.left < outlineBounds.left)
						outlineBounds.left = r.left;
					if (r.right > outlineBounds.right)
						outlineBounds.right = r.right;
					if (r.top < outlineBounds.top)
						outlineBounds.top = r.top;
					if (r.bottom > outlineBounds.bottom)
						outlineBounds.bottom = r.bottom;

				}
				index++;
			}

			// A zero-width or zero-height outline would make the scale divide by zero, so nothing
			// is drawn.
			if (outlineBounds.width() <= 0 || outlineBounds.height() <= 0)
				return;

			Matrix m = new Matrix();
			// Translate, then scale: the outline's top-left moves to the origin and is then
			// stretched to the shape size. An outline from (100,50) to (300,150) drawn at 400 by
			// 100 gets scale factors 2 and 1.
			m.postTranslate(-outlineBounds.left, -outlineBounds.top);

			m.postScale(getScaledWidth() / outlineBounds.width(), getScaledHeight() / outlineBounds.height());

			canvas.concat(m);

			for (int i = 0; i != pointLists.size(); i++) {
				List<Point> pointList = pointLists.get(i);
				Point startPoint = pointList.get(0);

				Path path = new Path();
				path.moveTo(startPoint.x, startPoint.y);
				for (int j = 1; j < pointList.size(); j++) {
					Point p = pointList.get(j);
					path.lineTo(p.x, p.y);
				}

				// applyStyle resets the paint for every path, so the colour and antialias set at
				// the top of draw are replaced by the brush or by the red stroke defaults.
				applyStyle(this.pathStyles.get(this.pathNames.get(i)), paint);
				canvas.drawPath(path, paint);
			}
		}
	}

	/**
	 * Resets to a round-joined, round-capped red stroke, then applies each brush property in
	 * order; a null brush keeps the defaults.
	 */
	private void applyStyle(Brush brush, Paint paint) {
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		if (brush == null)
			return;
		for (BrushProperty property : brush.brushProperties) {
			if ("color".equals(property.name)) {
				String colorString = property.value;
				int color = Color.RED;
				// Only values of the form "#RRGGBB" are read: "#1A2B3C" gives red 26, green 43 and
				// blue 60. Shorter values stay red, and characters after the sixth hex digit are
				// ignored.
				if (colorString.startsWith("#") && colorString.length() >= 7) {
					colorString = colorString.substring(1);
					String r1, g1, b1;
					r1 = colorString.substring(0, 2);
					g1 = colorString.substring(2, 4);
					b1 = colorString.substring(4, 6);

					color = Color.rgb(Integer.valueOf(r1, 16), Integer.valueOf(g1, 16), Integer.valueOf(b1, 16));
				}
				paint.setColor(color);
			} else if ("width".equals(property.name)) {
				String value = property.value;

				// Widths in units other than "cm" are skipped, leaving the stroke width as reset.
				if ("cm".equals(property.units) == false)
					continue;

				float w = Float.valueOf(value);
				// Centimetres are multiplied by 100 and by 360000, so 0.05 becomes 1800000. That
				// value is wrapped as an IntProperty with unit 2 and converted by
				// legacyEmuToPixels.
				int i = (int) (w * 100 * 360000);
				IntProperty prop = IntProperty.of(2, i);

				paint.setStrokeWidth(getContext().legacyEmuToPixels(prop.getValue()));
			}
		}
	}

	/**
	 * Compares the name without its first character to each brushId, so "#b1" finds brush "b1".
	 * The first match across all definitions wins, and null means no match.
	 */
	private Brush findStyle(String name) {
		// returns a brush object if a style with specified name exists, else
		// null if not found
		Brush returnBrush = null;
		if (this.shape.getFill() != null) {
			found: for (Definitions d : this.shape.getFill().definitions) {
				for (Brush b : d.brushes) {
					if (b.brushId.equals(name.substring(1))) {
						returnBrush = b;
						break found;
					}
				}
			}
		}
		return returnBrush;
	}

	/**
	 * Depth-first: a group's subgroups are added before the group's own entries, keeping the three
	 * per-path lists in the same order.
	 */
	private void collectPaths(List<PathGroup> pathGroups) {
		if (pathGroups.size() > 0) {
			for (PathGroup p : pathGroups) {
				// if this pathgroup has subgroups
				if (p.subGroups.size() > 0) {
					collectPaths(p.subGroups);
				}

				List<PathEntry> pathEntries = p.entries;

				// if we have any pathEntries, add them to the list
				if (pathEntries.size() > 0) {
					for (PathEntry e : pathEntries) {
						this.nodeIds.add(e.nodeId);
						this.pathNames.add(e.name);
						this.pathStyles.put(e.name, findStyle(e.name));
					}
				}
			}
		}
	}

	private void buildPaths() {
		if (nodeIds.size() > 0) {
			for (String nodeDefinition : nodeIds) {
				Rect nodeDefBounds = new Rect();
				List<Point> javaPoints = new ArrayList<Point>();

				ByteArrayInputStream is;
				is = new ByteArrayInputStream(nodeDefinition.getBytes());

				Parser parser = new Parser(is);
				try {
					List<List<Literal<?>>> astPoints = parser.parseLists();

					// The first point is absolute; each later pair is added to a running step, and
					// that step is added to the position. So (10,5), (2,1), (1,0) yield (10,5),
					// (12,6), (15,7).
					int index = 0, runningX = 0, runningY = 0, velocityX = 0, velocityY = 0;
					// go through each point definition in the AST list
					for (index = 0; index < astPoints.size(); index++) {
						List<Literal<?>> literals = astPoints.get(index);

						Object xObj, yObj;

						xObj = literals.get(0).getValue();
						yObj = literals.get(1).getValue();

						Integer i;

						if (index == 0) {
							i = (Integer) xObj;
							runningX = (i).intValue();
							runningY = ((Integer) yObj).intValue();
							// Bounds start as a zero-size rect at the first point and grow as
							// later points fall outside it.
							nodeDefBounds.set(runningX, runningY, runningX, runningY);
						} else {
							// later values change the per-point step, which is then added to the position
							i = (Integer) xObj;
							velocityX += i.intValue();
							i = (Integer) yObj;
							velocityY += i.intValue();
							runningX += velocityX;
							runningY += velocityY;
							// set bounds for path
							if (runningX < nodeDefBounds.left)
								nodeDefBounds.left = runningX;
							else if (runningX > nodeDefBounds.right)
								nodeDefBounds.right = runningX;
							if (runningY < nodeDefBounds.top)
								nodeDefBounds.top = runningY;
							else if (runningY > nodeDefBounds.bottom)
								nodeDefBounds.bottom = runningY;
						}
						javaPoints.add(new Point(runningX, runningY));					}
					// after full loop, save bounds for path
					this.boundsList.add(nodeDefBounds);
					// after full loop, save the list of Point objects
					pointLists.add(javaPoints);
				} catch (SyntaxException e) {
					// A node that fails to parse adds neither bounds nor points, so both lists
					// stay the same length. Its name is dropped so pathNames keeps matching pointLists.
					this.pathNames.remove(pointLists.size());
					e.printStackTrace();
				}
			}
		}
	}
}
