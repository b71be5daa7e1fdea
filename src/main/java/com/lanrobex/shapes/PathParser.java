/*
 * Turns text path descriptions into FreeformGeometry through its builder. createPolyline handles a
 * flat comma list of points. parsePath handles one- and two-letter commands followed by
 * comma-separated numbers. parsePath first rewrites the string so that each command and each
 * argument is its own comma-separated token, then groups each command with the numbers after it,
 * pads the group with zeros to the command's argument count and passes it to execute. execute
 * dispatches to drawing helpers that share instance fields: the pen position, the subpath start,
 * pending no-fill/no-stroke flags and whether the next command opens a freshly styled path.
 * parsePath resets none of those fields, so one instance carries them from one path into the next.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PathParser {

	/**
	 * Arguments of the command being executed. execute points this at the list that parsePath
	 * clears after each command, so the helpers read it only during that call.
	 */
	private List<Double> values;
	/**
	 * Size of values, set by execute; the helpers step through it in groups of the command's
	 * argument count.
	 */
	private int pointCount;
	/**
	 * Pen position, updated by the drawing helpers and used as the origin by relative commands and
	 * smooth quadratic segments.
	 */
	private double currentX;
	private double currentY;
	/**
	 * Start of the latest subpath, set only by moveTo; "x" returns the pen here and "e" compares
	 * against it.
	 */
	private double startX;
	private double startY;
	/**
	 * Set by "nf" and "ns" and cleared by "e", which reads them to pick the subpath's final fill
	 * and stroke.
	 */
	private boolean noFill = false;
	private boolean noStroke = false;
	/**
	 * Coordinate space of the current parsePath call, copied into every path that execute starts.
	 */
	private double viewWidth;
	private double viewHeight;
	/**
	 * While true, the next command first starts a new path with normal fill, stroke on and the
	 * view size. It starts true, "e" sets it back to true, and each other command branch that runs
	 * clears it.
	 */
	boolean resetStyle = true;
	/**
	 * Token of the command being executed; addSmoothQuadratic reads it to tell "qx" from "qy".
	 */
	private String currentCommand;

	/**
	 * Argument count per command. parsePath uses it to tell command tokens from numbers and as the
	 * group size for zero padding; a count of 0 means no padding.
	 */
	public final HashMap<String, Integer> commandArgCounts = new HashMap<String, Integer>();

	public PathParser() {
		commandArgCounts.put("m", 2);
		commandArgCounts.put("l", 2);
		commandArgCounts.put("c", 6);
		commandArgCounts.put("x", 0);
		commandArgCounts.put("e", 0);
		commandArgCounts.put("t", 2);
		commandArgCounts.put("r", 2);
		commandArgCounts.put("v", 6);
		commandArgCounts.put("nf", 0);
		commandArgCounts.put("ns", 0);
		commandArgCounts.put("ae", 6);
		commandArgCounts.put("al", 6);
		commandArgCounts.put("at", 8);
		commandArgCounts.put("ar", 8);
		commandArgCounts.put("wa", 8);
		commandArgCounts.put("wr", 8);
		commandArgCounts.put("qx", 2);
		commandArgCounts.put("qy", 2);
		commandArgCounts.put("qb", 2);

	}

	/**
	 * Builds one open polyline from "x1,y1,x2,y2,...". Each value goes through
	 * ValueConverter.parseLengthToEmu, and every point is shifted by the smallest x and the
	 * smallest y. If the parsed points were (10,20) and (30,5), the minimums 10 and 5 give
	 * moveTo(0,15) and lineTo(20,0). A null, empty or odd-length list yields a path with only its
	 * size and style set.
	 */
	public static FreeformGeometry createPolyline(String points,
			double maxWidth, double maxHeight) {
		FreeformGeometry.Builder builder = new FreeformGeometry.Builder();
		builder.setCoordSize(maxWidth, maxHeight);
		builder.startPath();
		builder.setFill(ShapePath.FillType.Norm);
		builder.setStroke(true);
		builder.setPathWidth(maxWidth);
		builder.setPathHeight(maxHeight);

		if (points == null || points.equals("")) {
			return builder.build();
		}
		String[] pointsArray = points.split(",");

		if (pointsArray != null && pointsArray.length > 0
				&& pointsArray.length % 2 == 0) {
			List<Long> x = new ArrayList<Long>();
			List<Long> y = new ArrayList<Long>();
			for (int n = 0; n != pointsArray.length; n = n + 2) {
				x.add(ValueConverter.parseLengthToEmu(pointsArray[n]));
				y.add(ValueConverter.parseLengthToEmu(pointsArray[n + 1]));
			}
			// Minimums over all points, so after subtraction no coordinate is negative.
			double minX = ListUtils.min(x);
			double minY = ListUtils.min(y);

			String startXAttr = pointsArray[0];
			String startYAttr = pointsArray[1];
			double startXValue = ValueConverter.parseLengthToEmu(startXAttr);
			double startYValue = ValueConverter.parseLengthToEmu(startYAttr);

			builder.moveTo(new ConstantExpression(startXValue - minX),
					new ConstantExpression(startYValue - minY));

			for (int n = 2; n != pointsArray.length; n = n + 2) {
				String nextXAttr = pointsArray[n];
				String nextYAttr = pointsArray[n + 1];
				double nextXValue = ValueConverter.parseLengthToEmu(nextXAttr);
				double nextYValue = ValueConverter.parseLengthToEmu(nextYAttr);
				builder.lineTo(new ConstantExpression(nextXValue - minX),
						new ConstantExpression(nextYValue - minY));
			}
		}
		return builder.build();
	}

	/**
	 * Works in three passes: normalize the text, separate commands from arguments with commas,
	 * then group and execute each command in order. A null or empty path yields geometry with only
	 * the coordinate size.
	 */
	public final FreeformGeometry parsePath(String path, double maxWidth,
			double maxHeight) {

		// coordinate size, 21600 x 21600 when none is given
		FreeformGeometry.Builder builder = new FreeformGeometry.Builder();
		// The default applies only when both sizes are 0; a single zero dimension is used as
		// given.
		if (maxWidth == 0 && maxHeight == 0) {
			this.viewWidth = 21600;
			this.viewHeight = 21600;
		} else {
			this.viewWidth = maxWidth;
			this.viewHeight = maxHeight;
		}
		builder.setCoordSize(viewWidth, viewHeight);

		if (path == null || path.equals("")) {
			return builder.build();
		}

		// Removing spaces and mapping full-width commas lets the later split on "," see every
		// separator. Lowercasing lets upper-case commands match the lower-case keys of
		// commandArgCounts.
		path = path.replaceAll(" ", "");
		path = path.replaceAll("，", ",");
		path = path.toLowerCase();

		StringBuilder restOfPathBuilder = new StringBuilder();
		// separate commands from their arguments with commas
		for (int i = 0; i < path.length(); i++) {
			// For example, "m10,20l30,40" becomes "m,10,20,l,30,40". Two adjacent commands such as
			// "xe" become "x,,e,", and the empty token later reads as a 0 argument to "x".
			switch (path.charAt(i)) {
			// two-letter commands
			case 'a':
			case 'n':
			case 'q':
			case 'w':
				// separate from the previous token
				if (i > 0 && (path.charAt(i - 1) >= '0'
						&& path.charAt(i - 1) <= '9' || path.charAt(i - 1) >= 'a'
						&& path.charAt(i - 1) <= 'z'	&& (path.charAt(i - 1) != 'h'))) {
					// A separator goes in only after a digit or a lower-case letter other than
					// "h".
					restOfPathBuilder.append(',');
				}
				restOfPathBuilder.append(path.charAt(i));
				// After "h" only this letter is copied and the loop continues normally, so the
				// next character is handled as its own case instead of being taken as a second
				// letter.
				if (i > 0 && path.charAt(i - 1) == 'h') {
					break;
				}
				// valid cmds cannot appear at the end of string
				restOfPathBuilder.append(path.charAt(i + 1));
				restOfPathBuilder.append(',');
				// insert 0 when the command is directly followed by a comma
				if ((i >= path.length() - 2
						|| (path.charAt(i + 2) < '0' || path.charAt(i + 2) > '9') && path.charAt(i + 2) != '-')
						&& i < path.length() - 2 && path.charAt(i + 2) == ',') {
					// The test amounts to i+2 being in range and holding a comma, so "qx,5"
					// becomes "qx,0,5".
					restOfPathBuilder.append(0);
				}
				// Skips the second letter, which has already been copied.
				i++;
				break;
			case 'm':
			case 'l':
			case 'c':
			case 't':
			case 'r':
			case 'v':
			case 'x':
			case 'e':
				// separate from the previous token
				if (i > 0 && (path.charAt(i - 1) >= '0'
						&& path.charAt(i - 1) <= '9' || path.charAt(i - 1) >= 'a'
						&& path.charAt(i - 1) <= 'z'	&& (path.charAt(i - 1) != 'h'))) {
					restOfPathBuilder.append(',');
				}
				restOfPathBuilder.append(path.charAt(i));
				// After "h" no comma follows either, so "hm10" stays a single token.
				if (i > 0 && (path.charAt(i - 1) == 'h')) {
					break;
				}
				// insert comma
				restOfPathBuilder.append(',');
				// insert 0 only when the command is directly followed by a comma
				if ((i < path.length() - 1
						&& ((path.charAt(i + 1) >= '0' && path.charAt(i + 1) <= '9') || path.charAt(i + 1) == '-'))
						|| (i >= path.length() - 1)
						|| (path.charAt(i + 1) != ',')) {
					// For "m,5" the code falls through and the result is "m,0,5".
					break;
				}
				restOfPathBuilder.append(0);
				break;
			default:
				// Digits, signs, commas and letters not listed above pass through unchanged.
				restOfPathBuilder.append(path.charAt(i));
			}
		}
		String restOfPath = restOfPathBuilder.toString();

		// Split the transformed parameters
		String[] cmdMap = restOfPath.split(",");
		// Holds the arguments of one command at a time. String.split drops trailing empty strings,
		// so a trailing comma adds no argument.
		List<Double> values = new ArrayList<Double>();

		String command = null;
		int numDoubles = 0;

		// Each token starting a command is followed by its arguments; collect
		// the arguments, then execute the command.

		for (int n = 0; n < cmdMap.length; n++) {
			// Each token that starts a group is taken as a command name as it stands. A leading
			// number or an unknown word still collects its arguments and reaches execute, where no
			// branch matches and at most the new-path reset happens.
			String currentChar = cmdMap[n];

			// add values (doubles) to the values array until we either reach a
			// command or the end of the string.
			int requiredCount = commandArgCounts.containsKey(currentChar) ? commandArgCounts.get(currentChar) : 0;
			// Here j-1 counts the tokens read after the command. Reading stops at the next token
			// found in commandArgCounts or at the end of the array.
			int j = 1;
			for (;;) {
				if (n + j >= cmdMap.length) {
					break;
				}
				if (commandArgCounts.containsKey(cmdMap[n + j])) {
					break;
				}
				j++;
				// An empty token, as between two adjacent commas, counts as a 0 argument.
				if (cmdMap[n + j - 1].equals("")) {
					values.add(0d);
				} else {
					try {
						// stripNonNumeric keeps only digits and '-', so "12px" reads as 12. A
						// token that still fails to parse, such as "-", is dropped without adding
						// a value.
						values.add(Double.parseDouble(stripNonNumeric(cmdMap[n + j - 1])));
					} catch (Exception e) {
					}
				}

			}
			// This is one more than the number of tokens read, including any that failed to parse.
			numDoubles = j;
			// skip the arguments just read
			if (n + j < cmdMap.length) {
				// After the loop's own increment, n lands on the next command token. At the end of
				// the array n is pushed past the end, so the outer loop stops.
				n = n + j - 1;
			} else {
				n = n + j;
			}
			// pad missing arguments with zeros
			if (requiredCount != 0)
				for (;;) {
					// Pads by token count up to the next multiple of the group size. For "c"
					// followed by 4 numbers, numDoubles is 5, so two zeros are added to reach 6
					// arguments. With no tokens nothing is added, since 0 % n is 0.
					if ((numDoubles - 1) % requiredCount != 0) {
						values.add(0d);
						numDoubles++;
					} else
						break;
				}

			command = currentChar;

			// Now gotta go execute the command we just read and reset the
			// values arrayList.
			execute(command, values, builder);
			// The helpers read the list only inside execute, so it can be reused for the next
			// command.
			values.clear();
		}
		return builder.build();
	}

	/**
	 * Keeps only '-' and digits, in their order. If none remain it returns "0", so a token like
	 * "px" counts as zero.
	 */
	private static String stripNonNumeric(String in) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i != in.length(); i++) {
			if ('-' == in.charAt(i) || ('0' <= in.charAt(i) && in.charAt(i) <= '9'))
				s.append(in.charAt(i));
		}
		return s.length() == 0 ? "0" : s.toString();
	}

	/**
	 * Records the arguments in the fields the helpers read, and starts a new styled path if the
	 * previous command ended one. It then runs the branch that matches both the command and its
	 * argument count. A command that fails the count check, such as "m" padded to 4 arguments,
	 * draws nothing and leaves resetStyle unchanged.
	 */
	private void execute(String command, List<Double> doubleList, FreeformGeometry.Builder builder) {
		this.currentCommand = command;
		this.values = doubleList;
		this.pointCount = doubleList.size();

		if (resetStyle) {
			builder.startPath();
			builder.setFill(ShapePath.FillType.Norm);
			builder.setStroke(true);
			builder.setPathWidth(viewWidth);
			builder.setPathHeight(viewHeight);
		}

		if (command.equals("m") && pointCount == 2) {
			double currX = values.get(0);
			double currY = values.get(1);
			moveTo(currX, currY, builder);
			currentX = currX;
			currentY = currY;
			resetStyle = false;
		} else if (command.equals("l") && pointCount % 2 == 0) {
			lineTo(builder);
			resetStyle = false;
		} else if (command.equals("c") && pointCount % 6 == 0) {
			cubicTo(builder);
			resetStyle = false;
		} else if (command.equals("x")) {
			// Closing returns the pen to the subpath start recorded by moveTo, so later relative
			// commands count from there.
			builder.close();
			currentX = startX;
			currentY = startY;
			resetStyle = false;
		} else if (command.equals("e")) {
			// With no fill requested, a path whose pen is back at its start within 0.000001 gets
			// DarkenLess fill; otherwise it gets no fill. Afterwards the flags clear and the next
			// command starts a new path.
			if (noFill) {
				boolean startEndSamePoint;
				startEndSamePoint = (Math.abs(currentX - startX) < 0.000001 && Math.abs(currentY - startY) < 0.000001);
				if (startEndSamePoint) {
					builder.setFill(ShapePath.FillType.DarkenLess);
				} else {
					builder.setFill(ShapePath.FillType.None);
				}
			} else if (noStroke) {
				builder.setStroke(false);
			} else {
				builder.setFill(ShapePath.FillType.Norm);
				builder.setStroke(true);
			}
			noFill = false;
			noStroke = false;
			resetStyle = true;
		} else if (command.equals("t") && pointCount % 2 == 0) {
			relativeMoveTo(builder);
			resetStyle = false;
		} else if (command.equals("r") && pointCount % 2 == 0) {
			relativeLineTo(builder);
			resetStyle = false;
		} else if (command.equals("v") && pointCount % 6 == 0) {
			relativeCubicTo(builder);
			resetStyle = false;
		} else if (command.equals("nf")) {
			noFill = true;
			builder.setFill(ShapePath.FillType.None);
			resetStyle = false;
		} else if (command.equals("ns")) {
			noStroke = true;
			builder.setStroke(false);
			resetStyle = false;
		} else if (command.equals("ae") && pointCount % 6 == 0) {
			addEllipticArc(builder);
			resetStyle = false;
		} else if (command.equals("al") && pointCount % 6 == 0) {
			addArcSegmentPath(builder);
			resetStyle = false;
		} else if (command.equals("at") && pointCount % 8 == 0) {
			addArcTo(builder);
			resetStyle = false;
		} else if (command.equals("ar") && pointCount % 8 == 0) {
			addArcToRelative(builder);
			resetStyle = false;
		} else if (command.equals("wa") && pointCount % 8 == 0) {
			addWedgeTo(builder);
			resetStyle = false;
		} else if (command.equals("wr") && pointCount % 8 == 0) {
			addWedgeToRelative(builder);
			resetStyle = false;
		} else if ((command.equals("qx") || command.equals("qy"))
				&& pointCount % 2 == 0) {
			addSmoothQuadratic(builder);
			resetStyle = false;
		} else if (command.equals("qb") && pointCount % 2 == 0 && pointCount > 2) {
			addQuadraticCurves(builder);
			resetStyle = false;
		}
	}



	/**
	 * Every move, absolute or relative, becomes the new subpath start used by "x" and "e"; callers
	 * update the pen position themselves.
	 */
	private void moveTo(double x, double y, FreeformGeometry.Builder builder) {
		builder.moveTo(new ConstantExpression(x), new ConstantExpression(y));
		startX = x;
		startY = y;
	}

	/**
	 * Draws one segment per (x,y) pair and leaves the pen at the last pair.
	 */
	private void lineTo(FreeformGeometry.Builder builder) {
		for (int i = 0; i < pointCount; i = i + 2) {
			double x = values.get(i);
			double y = values.get(i + 1);
			builder.lineTo(new ConstantExpression(x), new ConstantExpression(y));
			currentX = x;
			currentY = y;
		}
	}

	private void cubicTo(FreeformGeometry.Builder builder) {
		for (int i = 0; i < pointCount; i = i + 6) {
			double x1 = values.get(i);
			double y1 = values.get(i + 1);
			double x2 = values.get(i + 2);
			double y2 = values.get(i + 3);
			double x3 = values.get(i + 4);
			double y3 = values.get(i + 5);
			builder.cubicBezTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2),
					new ConstantExpression(y2), new ConstantExpression(x3), new ConstantExpression(y3));
			currentX = x3;
			currentY = y3;
		}
	}

	/**
	 * Each pair offsets the pen from its previous position. From (0,0), "t" with 10,0,0,5 moves to
	 * (10,0) and then to (10,5), and the last move becomes the subpath start.
	 */
	private void relativeMoveTo(FreeformGeometry.Builder builder) {
		for (int i = 0; i < pointCount; i = i + 2) {
			double dx = values.get(i);
			double dy = values.get(i + 1);
			currentX = currentX + dx;
			currentY = currentY + dy;
			moveTo(currentX, currentY, builder);
		}
	}

	/**
	 * Offsets accumulate: from (5,5), "r" with 1,0,0,2 draws to (6,5) and then to (6,7).
	 */
	private void relativeLineTo(FreeformGeometry.Builder builder) {
		for (int i = 0; i < pointCount; i = i + 2) {
			double dx = values.get(i);
			double dy = values.get(i + 1);
			builder.lineTo(new ConstantExpression(dx + currentX), new ConstantExpression(dy + currentY));
			currentX += dx;
			currentY += dy;
		}
	}

	/**
	 * All three points of a segment are offsets from the pen position before that segment; the pen
	 * moves by the end offset only afterwards.
	 */
	private void relativeCubicTo(FreeformGeometry.Builder builder) {
		for (int i = 0; i < pointCount; i = i + 6) {
			double dx1 = values.get(i);
			double dy1 = values.get(i + 1);
			double dx2 = values.get(i + 2);
			double dy2 = values.get(i + 3);
			double dx3 = values.get(i + 4);
			double dy3 = values.get(i + 5);

			builder.cubicBezTo(new ConstantExpression(dx1 + currentX), new ConstantExpression(dy1 + currentY), new ConstantExpression(
					dx2 + currentX), new ConstantExpression(dy2 + currentY), new ConstantExpression(dx3 + currentX), new ConstantExpression(
					dy3 + currentY));

			currentX += dx3;
			currentY += dy3;
		}
	}

	/**
	 * Each group is a centre, two radii, a start angle and a sweep angle, with the angles divided
	 * by 65536 to give degrees. The arc's box is the centre minus the radii, at twice their size.
	 * The start angle is passed as 360 minus it and the sweep is negated, both times 60000, so a
	 * start of 90*65536 becomes 270*60000 = 16200000.
	 */
	private void addEllipticArc(FreeformGeometry.Builder builder) {
		for (int i = 0; i < pointCount; i = i + 6) {
			double xR = values.get(i);
			double yR = values.get(i + 1);
			double wR = values.get(i + 2);
			double hR = values.get(i + 3);
			double stAng = values.get(i + 4);
			double swAng = values.get(i + 5);
			double stAngDegree = stAng / 65536.0;
			double swAngDegree = swAng / 65536.0;

			builder.rectArcTo(new ConstantExpression(xR - wR), new ConstantExpression(yR - hR), new ConstantExpression(wR * 2),
					new ConstantExpression(hR * 2), new ConstantExpression((360 - stAngDegree) * 60000),
					new ConstantExpression(-swAngDegree * 60000));
			// end point of the arc
			double endAngle = Math.toRadians(360 - stAngDegree + (-swAngDegree));
			// Radius of the ellipse in the direction of the end angle, from 1/r² = (cos/a)² +
			// (sin/b)². For a circle with a = b = 100 it is 100 at any angle, which leaves the pen
			// 100 from the centre.
			double endRadius = Math.sqrt(1.0
					/ (Math.pow(Math.cos(endAngle) / wR, 2) + Math.pow(Math.sin(endAngle) / hR, 2)));
			currentX = xR + endRadius * Math.cos(endAngle);
			currentY = yR + endRadius * Math.sin(endAngle);
		}
	}

	/**
	 * Performs the same computation as addEllipticArc, for "al" groups.
	 */
	private void addArcSegmentPath(FreeformGeometry.Builder builder) {
		for (int i = 0; i < pointCount; i = i + 6) {
			double xR = values.get(i);
			double yR = values.get(i + 1);
			double wR = values.get(i + 2);
			double hR = values.get(i + 3);
			double stAng = values.get(i + 4);
			double swAng = values.get(i + 5);
			double stAngDegree = stAng / 65536.0;
			double swAngDegree = swAng / 65536.0;

			double x = xR - wR;
			double y = yR - hR;

			builder.rectArcTo(new ConstantExpression(x), new ConstantExpression(y), new ConstantExpression(wR * 2),
					new ConstantExpression(hR * 2), new ConstantExpression((360 - stAngDegree) * 60000),
					new ConstantExpression(-swAngDegree * 60000));

			// end point of the arc
			double endAngle = Math.toRadians(360 - stAngDegree + (-swAngDegree));
			double endRadius = Math.sqrt(1.0
					/ (Math.pow(Math.cos(endAngle) / wR, 2) + Math.pow(Math.sin(endAngle) / hR, 2)));
			currentX = xR + endRadius * Math.cos(endAngle);
			currentY = yR + endRadius * Math.sin(endAngle);
		}
	}

	/**
	 * The first four values of each group of 8 reach addArcSegment as the box's left, top, right
	 * and bottom, followed by a start point and an end point. A straight line to the start point
	 * is drawn before the arc, which is passed with isClockWise false.
	 */
	private void addArcTo(FreeformGeometry.Builder builder) {
		for (int i = 0; i < pointCount; i = i + 8) {
			double wR = values.get(i);
			double hR = values.get(i + 1);
			double stAng = values.get(i + 2);
			double swAng = values.get(i + 3);
			double x1 = values.get(i + 4);
			double y1 = values.get(i + 5);
			double x2 = values.get(i + 6);
			double y2 = values.get(i + 7);
			builder.lineTo(new ConstantExpression(x1), new ConstantExpression(y1));
			addArcSegment(wR, hR, stAng, swAng, x1, y1, x2, y2, builder, false);
		}
	}

	/**
	 * Unlike "at", this moves to the first group's start point, which also resets the subpath
	 * start, instead of drawing a line there. Later groups get neither a move nor a line. The
	 * pointCount check skips the move when no arguments were given.
	 */
	private void addArcToRelative(FreeformGeometry.Builder builder) {
		if (pointCount > 2) {
			moveTo(values.get(4), values.get(5), builder);
		}
		for (int i = 0; i < pointCount; i = i + 8) {
			double wR = values.get(i);
			double hR = values.get(i + 1);
			double stAng = values.get(i + 2);
			double swAng = values.get(i + 3);
			double xT = values.get(i + 4);
			double yT = values.get(i + 5);
			double xS = values.get(i + 6);
			double yS = values.get(i + 7);
			addArcSegment(wR, hR, stAng, swAng, xT, yT, xS, yS, builder, false);
		}
	}

	/**
	 * Same as addArcTo but with isClockWise true.
	 */
	private void addWedgeTo(FreeformGeometry.Builder builder) {
		for (int i = 0; i < pointCount; i = i + 8) {
			double wR = values.get(i);
			double hR = values.get(i + 1);
			double stAng = values.get(i + 2);
			double swAng = values.get(i + 3);
			double x1 = values.get(i + 4);
			double y1 = values.get(i + 5);
			double x2 = values.get(i + 6);
			double y2 = values.get(i + 7);
			builder.lineTo(new ConstantExpression(x1), new ConstantExpression(y1));
			addArcSegment(wR, hR, stAng, swAng, x1, y1, x2, y2, builder, true);
		}
	}

	/**
	 * Same as addArcToRelative but with isClockWise true.
	 */
	private void addWedgeToRelative(FreeformGeometry.Builder builder) {
		if (pointCount > 2) {
			moveTo(values.get(4), values.get(5), builder);
		}
		for (int i = 0; i < pointCount; i = i + 8) {
			double wR = values.get(i);
			double hR = values.get(i + 1);
			double stAng = values.get(i + 2);
			double swAng = values.get(i + 3);
			double xT = values.get(i + 4);
			double yT = values.get(i + 5);
			double xS = values.get(i + 6);
			double yS = values.get(i + 7);
			addArcSegment(wR, hR, stAng, swAng, xT, yT, xS, yS, builder, true);
		}
	}

	/**
	 * Consecutive points overlap. With points p0, p1 and p2 (6 values) it draws quadBezTo(p0,p1)
	 * and then quadBezTo(p1,p2), so each earlier end point serves as the next control point. The
	 * pen ends at the last point.
	 */
	private void addQuadraticCurves(FreeformGeometry.Builder builder) {
		for (int i = 0; i < pointCount - 2; i = i + 2) {
			double x = values.get(i);
			double y = values.get(i + 1);
			double nextX = values.get(i + 2);
			double nextY = values.get(i + 3);
			builder.quadBezTo(new ConstantExpression(x), new ConstantExpression(y), new ConstantExpression(nextX),
					new ConstantExpression(nextY));
			if (i == pointCount - 4) {
				currentX = nextX;
				currentY = nextY;
			}
		}
	}

	private void addSmoothQuadratic(FreeformGeometry.Builder builder) {
		boolean firstQuad = false;
		boolean qxFlag = currentCommand.equals("qx");

		for (int i = 0; i < pointCount; i = i + 2) {
			double x = values.get(i);
			double y = values.get(i + 1);
			// Pairs alternate orientation: for "qx" the 1st, 3rd and later odd-numbered pairs pass
			// true and the rest false, while "qy" starts with false.
			firstQuad = i / 2 % 2 == 0 ? qxFlag : !qxFlag;
			addQuadraticTarget(x, y, builder, firstQuad);
		}
	}

	/**
	 * Draws a quarter ellipse from the pen to (xT,yT). Its box is twice the x and y distance and
	 * is placed by direction so that both points lie on the ellipse. From (0,0) to (10,20) with
	 * isFirstQuad true, the box is (-10,0)-(10,40) with centre (0,20); addArcSegment then finds a
	 * start of 90°, an end of 360° and a clockwise sweep of 90°.
	 */
	private void addQuadraticTarget(double xT, double yT, FreeformGeometry.Builder builder, boolean isFirstQuad) {
		double width = Math.abs((xT - currentX) * 2);
		double height = Math.abs((yT - currentY) * 2);

		// the bounding box of the quarter ellipse depends on the direction of travel
		if (isFirstQuad) {
			if (Math.signum(xT - currentX) >= 0 && Math.signum(yT - currentY) > 0) {
				double left = xT - width;
				double top = currentY;
				addArcSegment(left, top, left + width, top + height, currentX, currentY, xT, yT, builder, true);
			} else if (Math.signum(xT - currentX) < 0 && Math.signum(yT - currentY) >= 0) {
				double top = currentY;
				addArcSegment(xT, top, xT + width, top + height, currentX, currentY, xT, yT, builder, false);
			} else if (Math.signum(xT - currentX) < 0 && Math.signum(yT - currentY) <= 0) {
				double top = currentY - height;
				addArcSegment(xT, top, xT + width, top + height, currentX, currentY, xT, yT, builder, true);
			} else {
				double left = xT - width;
				double top = currentY - height;
				addArcSegment(left, top, left + width, top + height, currentX, currentY, xT, yT, builder, false);
			}
		} else if (Math.signum(xT - currentX) <= 0 && Math.signum(yT - currentY) < 0) {
			double left = currentX - width;
			addArcSegment(left, yT, left + width, yT + height, currentX, currentY, xT, yT, builder, false);
		} else if (Math.signum(xT - currentX) > 0 && Math.signum(yT - currentY) < 0) {
			double left = currentX;
			addArcSegment(left, yT, left + width, yT + height, currentX, currentY, xT, yT, builder, true);
		} else if (Math.signum(xT - currentX) > 0 && Math.signum(yT - currentY) > 0) {
			double left = currentX;
			double top = yT - height;
			addArcSegment(left, top, left + width, top + height, currentX, currentY, xT, yT, builder, false);
		} else {
			double left = currentX - width;
			double top = yT - height;
			addArcSegment(left, top, left + width, top + height, currentX, currentY, xT, yT, builder, true);
		}
		currentX = xT;
		currentY = yT;
	}

	/**
	 * Draws an arc of the ellipse inscribed in the box with corners (xR,yR) and (wR,hR), from the
	 * angle of (x1,y1) to the angle of (x2,y2) around the box centre. Angles are measured with y
	 * negated, so they grow counter-clockwise on screen. Start angles lie in [0,360) and end
	 * angles in (0,360].
	 */
	private void addArcSegment(double xR, double yR, double wR, double hR, double x1, double y1, double x2, double y2, FreeformGeometry.Builder builder,
			boolean isClockWise) {
		// ellipse center
		double xC = (xR + wR) / 2;
		double yC = (yR + hR) / 2;

		// the end point becomes the current point
		currentX = x2;
		currentY = y2;

		// distance between first/last and ellipse center
		double dXFromStart = x1 - xC;
		double dYFromStart = y1 - yC;
		double dXFromEnd = x2 - xC;
		double dYFromEnd = y2 - yC;

		double arcAngle1 = -1.0;
		double arcAngle2 = -1.0;

		// A point right of the centre uses atan directly, shifted into [0,2π). A point left of it
		// gets π minus atan, so dx=-1, dy=-1 (above and to the left) gives 135°.
		if (dXFromStart > 0) {
			arcAngle1 = Math.atan(-dYFromStart / dXFromStart);
			if (arcAngle1 < 0)
				arcAngle1 += 2 * Math.PI;

		} else if (dXFromStart == 0.0) {
			// Directly below the centre (positive dy) is 270° and directly above is 90°; a point
			// at the centre also gets 90°.
			if (dYFromStart > 0) {
				arcAngle1 = 1.5 * Math.PI;
			} else {
				arcAngle1 = 0.5 * Math.PI;
			}
		} else {
			arcAngle1 = Math.PI - Math.atan(-dYFromStart / -dXFromStart);
		}

		if (dXFromEnd > 0) {
			arcAngle2 = Math.atan(-dYFromEnd / dXFromEnd);
			if (arcAngle2 < 0)
				arcAngle2 += 2 * Math.PI;
			// An end exactly right of the centre counts as 360 rather than 0, while a start there
			// stays 0. So an arc starting at 90° and ending there sweeps 270° counter-clockwise or
			// 90° clockwise.
			if (arcAngle2 == 0)
				arcAngle2 = 2 * Math.PI;
		} else if (dXFromEnd == 0.0) {
			if (dYFromEnd > 0) {
				arcAngle2 = 1.5 * Math.PI;
			} else {
				arcAngle2 = 0.5 * Math.PI;
			}
		} else {
			arcAngle2 = Math.PI - Math.atan(-dYFromEnd / -dXFromEnd);
		}

		double arcAngleStart = arcAngle1 * (180 / Math.PI);
		double arcAngleEnd = arcAngle2 * (180 / Math.PI);

		// evaluate delta angle between 2 angles
		// the difference depends param isClockWise
		double signedArcAngle;
		// For a start of 90 and an end of 180 the sweep is 90 counter-clockwise or 270 clockwise;
		// reversing the two angles gives 270 counter-clockwise or 90 clockwise.
		if (arcAngleEnd > arcAngleStart) {
			signedArcAngle = isClockWise ? 360 - (arcAngleEnd - arcAngleStart) : arcAngleEnd - arcAngleStart;
		} else {
			signedArcAngle = isClockWise ? arcAngleStart - arcAngleEnd : 360 - (arcAngleStart - arcAngleEnd);
		}

		// Only clockwise sweeps stay positive. The builder receives the start as 360 minus it, and
		// both angles are multiplied by 60000, so a start of 90 becomes 16200000.
		if (!isClockWise) {
			signedArcAngle = -signedArcAngle;
		}

		builder.rectArcTo(new ConstantExpression(xR), new ConstantExpression(yR), new ConstantExpression(wR
				- xR), new ConstantExpression(hR - yR), new ConstantExpression((360 - arcAngleStart) * 60000),
				new ConstantExpression(signedArcAngle * 60000));
	}
}
