/*
 * Builds a rectangular button face carrying an icon of lines and arcs laid out in a square
 * centered in the frame, as four layered paths. These are the frame plus icon filled, the icon
 * darkened, the icon outlined with no fill, and the frame outlined. The three icon copies issue
 * the same command sequence, so any change to one has to be repeated in the others for the layers
 * to line up. updateGuides computes every guide from width and height and getPaths only reads
 * them, so updateGuides must run after each size change and before getPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonHelpShape extends ShapeGeometry {

	private double smileEndY;
	private double midX;
	private double eyeLeftX;
	private double chinY;
	private double smileEndX;
	private double mouthLeftY;
	private double mouthRightX;
	private double midY;
	private double mouthLeftX;
	private double mouthRightY;
	private double cheekY;
	private double cheekX;

	/**
	 * Bounds are anchored at the origin, and the int cast truncates fractional width and height.
	 */
	@Override
	public final Rect2 getBounds() {
		return new Rect2(0,0,(int)width,(int)height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			path.stroke = false;
			path.addCommand(new MoveTo(0,0));
			path.addCommand(new LineTo(width,0));
			path.addCommand(new LineTo(width,height));
			path.addCommand(new LineTo(0,height));
			path.addCommand(new ClosePath());
			// The icon starts at (midX, midY). The arc commands that follow take as their first
			// two arguments guides that updateGuides stores as plain fractions of size, not as
			// positions offset by the square's corner.
			path.addCommand(new MoveTo(midX,midY));
			path.addCommand(new ArcToCommand(eyeLeftX,eyeLeftX,10800000,10800000));
			path.addCommand(new ArcToCommand(mouthLeftX,mouthLeftY,0,5400000));
			path.addCommand(new ArcToCommand(mouthRightX,mouthRightY,16200000,-5400000));
			path.addCommand(new LineTo(cheekX,cheekY));
			path.addCommand(new LineTo(smileEndX,cheekY));
			path.addCommand(new LineTo(smileEndX,smileEndY));
			path.addCommand(new ArcToCommand(mouthLeftX,mouthLeftY,10800000,5400000));
			path.addCommand(new ArcToCommand(mouthRightX,mouthRightY,5400000,-5400000));
			path.addCommand(new ArcToCommand(mouthLeftX,mouthLeftX,0,-10800000));
			path.addCommand(new ClosePath());
			// A second sub-path starts at the horizontal center on chinY and holds a single arc
			// before it closes.
			path.addCommand(new MoveTo(width / 2,chinY));
			path.addCommand(new ArcToCommand(mouthRightY,mouthRightY,16200000,21600000));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			path.fill = Path2.FillMode.Darken;
			path.stroke = false;
			path.addCommand(new MoveTo(midX,midY));
			path.addCommand(new ArcToCommand(eyeLeftX,eyeLeftX,10800000,10800000));
			path.addCommand(new ArcToCommand(mouthLeftX,mouthLeftY,0,5400000));
			path.addCommand(new ArcToCommand(mouthRightX,mouthRightY,16200000,-5400000));
			path.addCommand(new LineTo(cheekX,cheekY));
			path.addCommand(new LineTo(smileEndX,cheekY));
			path.addCommand(new LineTo(smileEndX,smileEndY));
			path.addCommand(new ArcToCommand(mouthLeftX,mouthLeftY,10800000,5400000));
			path.addCommand(new ArcToCommand(mouthRightX,mouthRightY,5400000,-5400000));
			path.addCommand(new ArcToCommand(mouthLeftX,mouthLeftX,0,-10800000));
			path.addCommand(new ClosePath());
			path.addCommand(new MoveTo(width / 2,chinY));
			path.addCommand(new ArcToCommand(mouthRightY,mouthRightY,16200000,21600000));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			path.fill = Path2.FillMode.None;
			path.addCommand(new MoveTo(midX,midY));
			path.addCommand(new ArcToCommand(eyeLeftX,eyeLeftX,10800000,10800000));
			path.addCommand(new ArcToCommand(mouthLeftX,mouthLeftY,0,5400000));
			path.addCommand(new ArcToCommand(mouthRightX,mouthRightY,16200000,-5400000));
			path.addCommand(new LineTo(cheekX,cheekY));
			path.addCommand(new LineTo(smileEndX,cheekY));
			path.addCommand(new LineTo(smileEndX,smileEndY));
			path.addCommand(new ArcToCommand(mouthLeftX,mouthLeftY,10800000,5400000));
			path.addCommand(new ArcToCommand(mouthRightX,mouthRightY,5400000,-5400000));
			path.addCommand(new ArcToCommand(mouthLeftX,mouthLeftX,0,-10800000));
			path.addCommand(new ClosePath());
			path.addCommand(new MoveTo(width / 2,chinY));
			path.addCommand(new ArcToCommand(mouthRightY,mouthRightY,16200000,21600000));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.fill = Path2.FillMode.None;
			path.addCommand(new MoveTo(0,0));
			path.addCommand(new LineTo(width,0));
			path.addCommand(new LineTo(width,height));
			path.addCommand(new LineTo(0,height));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		
		return paths;
	}
	
	@Override
	public final void updateGuides() {
		// centered square whose side is three quarters of the shorter side
		final double halfSize = Math.min(width, height) * 3.0 / 8.0;
		// t and l are the square's top and left edges. They stay local because only the positions
		// derived from them below are stored.
		final double t = height / 2 + 0 - halfSize;
		final double l = width / 2 + 0 - halfSize;
		
		final double size = Math.min(width, height) * 3.0 / 4.0;
		// mouthLeftX, mouthLeftY and eyeLeftX, like mouthRightX and mouthRightY at the end, are
		// sizes rather than coordinates: they are never offset by t or l.
		mouthLeftX = size * 1.0 / 7.0;
		mouthLeftY = size * 3.0 / 14.0;
		eyeLeftX = size * 2.0 / 7.0;
		final double threeSevenths = size * 3.0 / 7.0;
		final double fourSevenths = size * 4.0 / 7.0;
		final double seventeenTwentyEighths = size * 17.0 / 28.0;
		final double twentyOneTwentyEighths = size * 21.0 / 28.0;
		final double elevenFourteenths = size * 11.0 / 14.0;
		// The positions here are the square's corner plus a fraction of size, and midX reuses the
		// 3/14 fraction held in mouthLeftY. Example with a 112 by 112 shape: size is 84 and t and
		// l are 14, giving midY 38, smileEndY 65, cheekY 77, chinY 80, midX 32, smileEndX 50 and
		// cheekX 62.
		midY = t + eyeLeftX - 0;
		smileEndY = t + seventeenTwentyEighths - 0;
		cheekY = t + twentyOneTwentyEighths - 0;
		chinY = t + elevenFourteenths - 0;
		midX = l + mouthLeftY - 0;
		smileEndX = l + threeSevenths - 0;
		cheekX = l + fourSevenths - 0;
		// For the same 112 by 112 shape these come to 6 and 9, exactly half of mouthLeftX (12) and
		// mouthLeftY (18).
		mouthRightX = size * 1.0 / 14.0;
		mouthRightY = size * 3.0 / 28.0;
	}

}
