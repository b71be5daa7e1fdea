/*
 * Turns a shape's property table into a geometry node, either a named preset or a freeform path
 * built from raw vertex and segment tables. createGeometry picks the branch from type. The preset
 * branch gathers eight adjust slots and hands them, with the size, to PresetAdjustCalculator. The
 * freeform branch first evaluates the guide formulas into a list of doubles, then walks the
 * segment entries, reading coordinates from the vertex table and replacing encoded references with
 * guide results. Vertices, segments and guides come either from the shape's own table or from a
 * container looked up in document, but adjust values are always read from the shape's own table.
 * The walk keeps one cursor into the segment entries, one into the vertices, and a start flag that
 * opens a new path on the first drawing step and after each END entry.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Holds the inputs captured by one of the two constructors. createGeometry reads these fields
 * without changing them, so each call builds a fresh node from the same inputs.
 */
public final class GeometryFactory implements GeometryProvider2 {

	/**
	 * Shape property table, which may be null. When it is null, the preset branch passes eight
	 * null adjust slots and the freeform branch returns null.
	 */
	PropertyTableRecord properties;
	/**
	 * createGeometry checks only this value: 0 and 0x64 (100) select the freeform branch, and any
	 * other value selects the preset named by name.
	 */
	short type;
	/**
	 * Preset name, set only by the first constructor; the second constructor leaves it null.
	 */
	String name;
	/**
	 * Set only by the second constructor. buildGeometry reads it only when the property table has
	 * entry 769, to look up the container that holds the path tables.
	 */
	DocImporter document;
	WidthValue width;
	WidthValue height;
	/**
	 * Set only by the second constructor. resolveValue reads it for guide code 1271 and keeps the
	 * raw value when it is null.
	 */
	WidthValue depth;

	/**
	 * Captures the inputs for the preset branch and leaves document and depth null.
	 */
	public GeometryFactory(PropertyTableRecord properties, short type, String preset,
			WidthValue width, WidthValue height) {
		this.properties = properties;
		this.type = type;
		this.name = preset;
		this.width = width;
		this.height = height;
	}

	/**
	 * Captures the inputs for the freeform branch, including the document used to find a separate
	 * path container. name stays null, and that null is what buildPreset receives if type selects
	 * the preset branch.
	 */
	public GeometryFactory(PropertyTableRecord properties, short type,
			WidthValue width, WidthValue height, WidthValue depth,
			DocImporter document) {
		this.properties = properties;
		this.type = type;
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.document = document;
	}

	/**
	 * The dispatch depends on type alone. The result is whatever the chosen builder returns,
	 * including null from buildGeometry when properties is null.
	 */
	@Override
	public PropertyNode createGeometry() {
		if (0 == this.type || 0x64 == this.type) {
			return buildGeometry(this.properties, this.width, this.height, this.depth, this.document);
		} else {
			return buildPreset(this.name, this.properties, this.width, this.height);
		}
	}

	/**
	 * Normalises the preset name, collects the eight adjust entries 327 to 334, and lets
	 * PresetAdjustCalculator turn them into an adjustment map for the given size. A null table
	 * still produces a node, with every slot null.
	 */
	private PropertyNode buildPreset(String preset, PropertyTableRecord properties2,
			WidthValue width, WidthValue height) {
		PropertyNode node = null;

		// The canonical name serves both as the key for adjustment lookup and as the name stored
		// in the resulting node.
		String shapeName = ShapeNameTable.canonicalName(preset);

		// adjust values 1 to 8
		NumberProperty adj1 = properties2 == null ? null : properties2
				.getProperty(327);
		NumberProperty adj2 = properties2 == null ? null : properties2
				.getProperty(328);
		NumberProperty adj3 = properties2 == null ? null : properties2
				.getProperty(329);
		NumberProperty adj4 = properties2 == null ? null : properties2
				.getProperty(330);
		NumberProperty adj5 = properties2 == null ? null : properties2
				.getProperty(331);
		NumberProperty adj6 = properties2 == null ? null : properties2
				.getProperty(332);
		NumberProperty adj7 = properties2 == null ? null : properties2
				.getProperty(333);
		NumberProperty adj8 = properties2 == null ? null : properties2
				.getProperty(334);

		// The list always has eight slots, and absent entries are stored as null rather than
		// skipped. Slot k therefore keeps matching entry 327 + k even when an earlier entry is
		// missing.
		List<Double> adjs = new ArrayList<Double>();
		adjs.add(adj1 == null ? null : Double.valueOf(adj1.getValue()));
		adjs.add(adj2 == null ? null : Double.valueOf(adj2.getValue()));
		adjs.add(adj3 == null ? null : Double.valueOf(adj3.getValue()));
		adjs.add(adj4 == null ? null : Double.valueOf(adj4.getValue()));
		adjs.add(adj5 == null ? null : Double.valueOf(adj5.getValue()));
		adjs.add(adj6 == null ? null : Double.valueOf(adj6.getValue()));
		adjs.add(adj7 == null ? null : Double.valueOf(adj7.getValue()));
		adjs.add(adj8 == null ? null : Double.valueOf(adj8.getValue()));

		Map adjValues = PresetAdjustCalculator.computePresetAdjustments(
				shapeName, adjs, width, height);
		// A null map and an empty map are treated alike, so PresetGeometryProperty receives an
		// adjustment map only when it has at least one entry.
		if (null == adjValues || adjValues.isEmpty()) {
			node = new PresetGeometryProperty(shapeName);
		} else {
			node = new PresetGeometryProperty(shapeName, adjValues);
		}

		return node;
	}

	/**
	 * Builds a freeform geometry in four steps: derive the coordinate box from entries 320 to 323,
	 * evaluate the guides, pick the vertex and segment tables, then turn each segment entry into
	 * builder calls. A null table skips all of this and yields null. Otherwise a geometry is
	 * built, even an empty one when no vertices or segments exist.
	 */
	private PropertyNode buildGeometry(PropertyTableRecord properties2,
			WidthValue width, WidthValue height, WidthValue depth,
			DocImporter document) {
		double left = 0.0;
		double top = 0.0;
		double coordWidth = 0.0;
		double coordHeight = 0.0;
		if (null != properties2) {
			// coordinate bounds: left, top, right, bottom
			NumberProperty lP = (NumberProperty) properties2
					.getProperty(320);
			NumberProperty tP = (NumberProperty) properties2
					.getProperty(321);
			NumberProperty rP = (NumberProperty) properties2
					.getProperty(322);
			NumberProperty bP = (NumberProperty) properties2
					.getProperty(323);
			// A missing bound counts as 0. For example, a table with only right 600 and bottom 400
			// gives a box at 0,0 that is 600 by 400.
			double l = null == lP ? 0 : lP.getValue();
			double t = null == tP ? 0 : tP.getValue();
			double r = null == rP ? 0 : rP.getValue();
			double b = null == bP ? 0 : bP.getValue();

			left = l;
			top = t;
			// Sizes are differences, so left 100 and right 600 give a width of 500 whatever the
			// origin.
			coordWidth = r - l;
			coordHeight = b - t;
		}

		// default coordinate space
		if (coordWidth == 0 && coordHeight == 0) {
			// The default applies only when both sizes are zero. A box that is zero in one
			// direction only, say width 0 and height 500, keeps those values and later skips
			// setPathWidth and setPathHeight.
			coordWidth = 21600;
			coordHeight = 21600;
		}

		FreeformGeometry geo = null;

		if (null != properties2) {
			FreeformGeometry.Builder builder = new FreeformGeometry.Builder();
			builder.setCoordSize(coordWidth, coordHeight);

			List<Double> pointList = null;
			byte[] pointsData = null;
			byte[] typesData = null;

			// When entry 769 is present, its value is the id of another container whose table
			// supplies the guides, vertices and segments. Adjust values are still read from this
			// shape's own table.
			NumberProperty pathLengthProperty = (NumberProperty) properties2
					.getProperty(769);

			if (null != pathLengthProperty) {
				int pathLength = pathLengthProperty.getValue();
				OfficeArtContainer anPath = document.shapes.findContainer(pathLength);
				// If no container matches the id, pointsData stays null and the builder ends up
				// with no paths.
				if (anPath != null) {
					PropertyTableRecord anPathProperties = anPath.getProperties();
					pointList = buildAdjustValues(anPathProperties, properties2,
							left, top, coordWidth, coordHeight, width,
							height, depth);
					pointsData = anPathProperties.getVertices();
					typesData = anPathProperties.getSegmentInfo();
				}
			} else {
				// Without entry 769, the shape's own table supplies the guides, the adjust values,
				// the vertices and the segments.
				pointList = buildAdjustValues(properties2, properties2, left,
						top, coordWidth, coordHeight, width, height, depth);
				pointsData = properties2.getVertices();
				typesData = properties2.getSegmentInfo();
			}

			// Both tables must be non-null and non-empty. Otherwise no segment is read, and the
			// coordinate size is the only setting the builder receives.
			if (null != pointsData && pointsData.length != 0) {
				if (null != typesData && typesData.length != 0) {

					// The first short of each table is its entry count. The loop stops on
					// whichever runs out first: the segment entries or the vertices.
					int pointCount = ByteReader.readShort(pointsData, 0);
					int typeCount = ByteReader.readShort(typesData, 0);
					boolean start = true;
					// The vertex size comes from the table itself: 8 means two ints per point and
					// 4 means two shorts. Any other size leaves every coordinate at 0.
					int stride = SegmentInfo.elementSize(pointsData);
					// pointIndex advances once per vertex consumed. i advances once per segment
					// entry, plus extra steps where a segment reads the following entry as a count
					// or qualifier.
					int pointIndex = 0;
					// coordinates from Integer.MIN_VALUE to -2147483521 refer to computed guide values
					for (int i = 0; i < typeCount && pointIndex < pointCount; i++) {
						// A path is opened before the first segment and again after each END
						// entry. Each new path is reset to normal fill with stroke on, and gets
						// the box size when both sizes are positive.
						if (start) {
							builder.startPath();
							builder.setFill(ShapePath.FillType.Norm);
							builder.setStroke(true);

							if (0 < coordWidth && 0 < coordHeight) {
								builder.setPathWidth(coordWidth);
								builder.setPathHeight(coordHeight);
							}

						}

						// Each branch below compares the raw entry bytes with a SegmentInfo
						// constant. The first match decides how many vertices the segment
						// consumes.
						byte[] typeData = SegmentInfo.element(i, typesData);
						if (Arrays.equals(typeData, SegmentInfo.MOVE_TO)) {

							// A move consumes exactly one vertex.
							byte[] pointValues = SegmentInfo.element(pointIndex++, pointsData);

							int xVal = 0;
							int yVal = 0;

							byte[] bs = pointValues;
							// The stride checks repeat in every branch below. All points in one
							// vertex table share one size, so the same branch is taken for every
							// vertex.
							if (8 == stride) {
								xVal = ByteReader.readInt(bs, 0);
								yVal = ByteReader.readInt(bs, 4);
							} else if (4 == stride) {
								xVal = ByteReader.readShort(bs, 0);
								yVal = ByteReader.readShort(bs, 2);

							}

							double xV = 0.0;
							double yV = 0.0;
							// Coordinates in this range are guide references spanning 128 values,
							// indices 0 to 127. For example, xVal = Integer.MIN_VALUE + 5 gives
							// adjIndex 5 and reads pointList.get(5). An index past the end of
							// pointList leaves the coordinate at 0.0.
							if (Integer.MIN_VALUE <= xVal
									&& xVal <= -2147483521) {
								int adjIndex = xVal - Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									xV = pointList.get(adjIndex);
								}
							} else {
								xV = xVal;
							}

							if (Integer.MIN_VALUE <= yVal
									&& yVal <= -2147483521) {
								int adjIndex = yVal - Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									yV = pointList.get(adjIndex);
								}
							} else {
								yV = yVal;
							}

							builder.moveTo(new ConstantExpression(xV), new ConstantExpression(yV));
							// Clearing start keeps the next segment in the same path instead of
							// opening a new one.
							start = false;

						} else if (Arrays.equals(typeData, SegmentInfo.LINE_TO)) {
							// A line consumes one vertex and resolves references the same way a
							// move does.
							byte[] bs = SegmentInfo.element(pointIndex++, pointsData);
							int xVal = 0;
							int yVal = 0;
							if (8 == stride) {
								xVal = ByteReader.readInt(bs, 0);
								yVal = ByteReader.readInt(bs, 4);
							} else if (4 == stride) {
								xVal = ByteReader.readShort(bs, 0);
								yVal = ByteReader.readShort(bs, 2);
							}

							double xV = 0.0;
							double yV = 0.0;
							if (Integer.MIN_VALUE <= xVal
									&& xVal <= -2147483521) {
								int adjIndex = xVal - Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									xV = pointList.get(adjIndex);
								}
							} else {
								xV = xVal;
							}

							if (Integer.MIN_VALUE <= yVal
									&& yVal <= -2147483521) {
								int adjIndex = yVal - Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									yV = pointList.get(adjIndex);
								}
							} else {
								yV = yVal;
							}

							builder.lineTo(new ConstantExpression(xV), new ConstantExpression(yV));
							start = false;

						} else if (Arrays.equals(typeData, SegmentInfo.ARC_TO)) {
							// An arc consumes three vertices. The first two each hold a point, and
							// the third holds the start and swing angles.
							byte[] bs = SegmentInfo.element(pointIndex++, pointsData);
							byte[] bs1 = SegmentInfo.element(pointIndex++, pointsData);
							byte[] bs2 = SegmentInfo.element(pointIndex++, pointsData);

							int xl = 0;
							int yl = 0;
							int xr = 0;
							int yr = 0;
							int st = 0;
							int sw = 0;

							if (8 == stride) {
								xl = ByteReader.readInt(bs, 0);
								yl = ByteReader.readInt(bs, 4);
								xr = ByteReader.readInt(bs1, 0);
								yr = ByteReader.readInt(bs1, 4);
								st = ByteReader.readInt(bs2, 0);
								sw = ByteReader.readInt(bs2, 4);

							} else if (4 == stride) {
								xl = ByteReader.readShort(bs, 0);
								yl = ByteReader.readShort(bs, 2);
								xr = ByteReader.readShort(bs1, 0);
								yr = ByteReader.readShort(bs1, 2);
								st = ByteReader.readShort(bs2, 0);
								sw = ByteReader.readShort(bs2, 2);

							}

							double xLV = 0.0;
							double yLV = 0.0;
							double xRV = 0.0;
							double yRV = 0.0;
							double startAngleV = 0.0;
							double swingAngleV = 0.0;

							if (Integer.MIN_VALUE <= xl
									&& xl <= -2147483521) {
								int adjIndex = xl
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									xLV = pointList.get(adjIndex);
								}
							} else {
								xLV = xl;
							}

							if (Integer.MIN_VALUE <= yl
									&& yl <= -2147483521) {
								int adjIndex = yl
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									yLV = pointList.get(adjIndex);
								}
							} else {
								yLV = yl;
							}

							if (Integer.MIN_VALUE <= xr
									&& xr <= -2147483521) {
								int adjIndex = xr
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									xRV = pointList.get(adjIndex);
								}
							} else {
								xRV = xr;
							}

							if (Integer.MIN_VALUE <= yr
									&& yr <= -2147483521) {
								int adjIndex = yr
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									yRV = pointList.get(adjIndex);
								}
							} else {
								yRV = yr;
							}

							if (Integer.MIN_VALUE <= st
									&& st <= -2147483521) {
								int adjIndex = st
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									startAngleV = pointList.get(adjIndex);
								}
							} else {
								startAngleV = st;
							}

							if (Integer.MIN_VALUE <= sw
									&& sw <= -2147483521) {
								int adjIndex = sw
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									swingAngleV = pointList.get(adjIndex);
								}
							} else {
								swingAngleV = sw;
							}

							// Angles are divided by 65536 and then reduced modulo 360 to get
							// degrees. For example, st = 5898240 becomes 90.0.
							startAngleV = startAngleV / (1 << 0x10);
							swingAngleV = swingAngleV / (1 << 0x10);
							startAngleV = startAngleV % 360;
							swingAngleV = swingAngleV % 360;
							// The two points become a rectangle: px = xLV - xRV and pw = 2 * xRV.
							// With xLV 300 and xRV 100, the rectangle starts at 200 and is 200
							// wide.
							double px = xLV - xRV;
							double py = yLV - yRV;
							double pw = 2 * xRV;
							double ph = 2 * yRV;
							// The start angle is mirrored to 360 minus itself and the swing is
							// negated. A start of 90 becomes 270, which the multiplication by
							// 60000 below turns into 16200000.
							double ps = 360 - startAngleV;
							double pswa = -swingAngleV;
							if (pswa == -360.0D) {
								pswa = -359.985D;
							} else {
								if (pswa == 360.0D) {
									pswa = 359.985D;
								}
							}

							builder.rectArcTo(new ConstantExpression(px), new ConstantExpression(py),
									new ConstantExpression(pw), new ConstantExpression(ph), new ConstantExpression(ps * 60000),
									new ConstantExpression(pswa * 60000));

							start = false;

						} else if (Arrays.equals(typeData, SegmentInfo.QUAD_BEZIER_TO)) {
							// A quadratic curve consumes two vertices, passed to quadBezTo in the
							// order they are read.
							byte[] bs = SegmentInfo.element(pointIndex++, pointsData);
							byte[] bs1 = SegmentInfo.element(pointIndex++, pointsData);

							int xl = 0;
							int yl = 0;
							int xr = 0;
							int yr = 0;

							if (8 == stride) {
								xl = ByteReader.readInt(bs, 0);
								yl = ByteReader.readInt(bs, 4);
								xr = ByteReader.readInt(bs1, 0);
								yr = ByteReader.readInt(bs1, 4);
							} else if (4 == stride) {
								xl = ByteReader.readShort(bs, 0);
								yl = ByteReader.readShort(bs, 2);
								xr = ByteReader.readShort(bs1, 0);
								yr = ByteReader.readShort(bs1, 2);
							}

							double xLV = 0.0;
							double yLV = 0.0;
							double xRV = 0.0;
							double yRV = 0.0;

							if (Integer.MIN_VALUE <= xl
									&& xl <= -2147483521) {
								int adjIndex = xl
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									xLV = pointList.get(adjIndex);
								}
							} else {
								xLV = xl;
							}

							if (Integer.MIN_VALUE <= yl
									&& yl <= -2147483521) {
								int adjIndex = yl
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									yLV = pointList.get(adjIndex);
								}
							} else {
								yLV = yl;
							}

							if (Integer.MIN_VALUE <= xr
									&& xr <= -2147483521) {
								int adjIndex = xr
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									xRV = pointList.get(adjIndex);
								}
							} else {
								xRV = xr;
							}

							if (Integer.MIN_VALUE <= yr
									&& yr <= -2147483521) {
								int adjIndex = yr
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									yRV = pointList.get(adjIndex);
								}
							} else {
								yRV = yr;
							}

							builder.quadBezTo(new ConstantExpression(xLV), new ConstantExpression(yLV),
									new ConstantExpression(xRV), new ConstantExpression(yRV));
							start = false;

						} else if (Arrays.equals(typeData, SegmentInfo.CUBIC_BEZIER_TO)) {
							// The entry after CUBIC_BEZIER_TO is read as a repeat count rather
							// than as a segment, so i is advanced past it.
							i++;
							byte[] indexRelatedBytes = SegmentInfo.element(i,
									typesData);
							int index = ByteReader.readUShort(indexRelatedBytes, 0);
							// Only the low 13 bits count. An entry of 0x2003 gives 3, and since
							// each repeat consumes three vertices, that case consumes nine.
							int validIndex = index & 8191;
							// A count of 0 draws nothing and consumes no vertices.
							for (int cpIndex = 0; cpIndex != validIndex; cpIndex++) {

								byte[] bs = SegmentInfo.element(pointIndex++,
										pointsData);
								byte[] bs1 = SegmentInfo.element(pointIndex++,
										pointsData);
								byte[] bs2 = SegmentInfo.element(pointIndex++,
										pointsData);

								int xcl = 0;
								int ycl = 0;
								int xcr = 0;
								int ycr = 0;
								int xr = 0;
								int yr = 0;

								if (8 == stride) {
									xcl = ByteReader.readInt(bs, 0);
									ycl = ByteReader.readInt(bs, 4);
									xcr = ByteReader.readInt(bs1, 0);
									ycr = ByteReader.readInt(bs1, 4);
									xr = ByteReader.readInt(bs2, 0);
									yr = ByteReader.readInt(bs2, 4);

								} else if (4 == stride) {
									xcl = ByteReader.readShort(bs, 0);
									ycl = ByteReader.readShort(bs, 2);
									xcr = ByteReader.readShort(bs1, 0);
									ycr = ByteReader.readShort(bs1, 2);
									xr = ByteReader.readShort(bs2, 0);
									yr = ByteReader.readShort(bs2, 2);

								}

								double xCLV = 0.0;
								double yCLV = 0.0;
								double xCRV = 0.0;
								double yCRV = 0.0;
								double xRV = 0.0;
								double yRV = 0.0;

								if (Integer.MIN_VALUE <= xcl
										&& xcl <= -2147483521) {
									int adjIndex = xcl
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										xCLV = pointList.get(adjIndex);
									}
								} else {
									xCLV = xcl;
								}

								if (Integer.MIN_VALUE <= ycl
										&& ycl <= -2147483521) {
									int adjIndex = ycl
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										yCLV = pointList.get(adjIndex);
									}
								} else {
									yCLV = ycl;
								}

								if (Integer.MIN_VALUE <= xcr
										&& xcr <= -2147483521) {
									int adjIndex = xcr
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										xCRV = pointList.get(adjIndex);
									}
								} else {
									xCRV = xcr;
								}

								if (Integer.MIN_VALUE <= ycr
										&& ycr <= -2147483521) {
									int adjIndex = ycr
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										yCRV = pointList.get(adjIndex);
									}
								} else {
									yCRV = ycr;
								}

								if (Integer.MIN_VALUE <= xr
										&& xr <= -2147483521) {
									int adjIndex = xr
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										xRV = pointList.get(adjIndex);
									}
								} else {
									xRV = xr;
								}

								if (Integer.MIN_VALUE <= yr
										&& yr <= -2147483521) {
									int adjIndex = yr
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										yRV = pointList.get(adjIndex);
									}
								} else {
									yRV = yr;
								}

								builder.cubicBezTo(new ConstantExpression(xCLV), new ConstantExpression(yCLV),
										new ConstantExpression(xCRV), new ConstantExpression(yCRV),
										new ConstantExpression(xRV), new ConstantExpression(yRV));
							}

							start = false;
						} else if (Arrays.equals(typeData, SegmentInfo.CURVE_TO)) {

							// CURVE_TO draws one cubic curve from three vertices, with no count
							// entry.
							byte[] bs = SegmentInfo.element(pointIndex++, pointsData);
							byte[] bs1 = SegmentInfo.element(pointIndex++, pointsData);
							byte[] bs2 = SegmentInfo.element(pointIndex++, pointsData);

							int x1 = 0;
							int y1 = 0;
							int x2 = 0;
							int y2 = 0;
							int x3 = 0;
							int y3 = 0;

							if (8 == stride) {
								x1 = ByteReader.readInt(bs, 0);
								y1 = ByteReader.readInt(bs, 4);
								x2 = ByteReader.readInt(bs1, 0);
								y2 = ByteReader.readInt(bs1, 4);
								x3 = ByteReader.readInt(bs2, 0);
								y3 = ByteReader.readInt(bs2, 4);

							} else if (4 == stride) {
								x1 = ByteReader.readShort(bs, 0);
								y1 = ByteReader.readShort(bs, 2);
								x2 = ByteReader.readShort(bs1, 0);
								y2 = ByteReader.readShort(bs1, 2);
								x3 = ByteReader.readShort(bs2, 0);
								y3 = ByteReader.readShort(bs2, 2);

							}

							double x1V = 0.0;
							double y1V = 0.0;
							double x2V = 0.0;
							double y2V = 0.0;
							double x3V = 0.0;
							double y3V = 0.0;

							if (Integer.MIN_VALUE <= x1
									&& x1 <= -2147483521) {
								int adjIndex = x1
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									x1V = pointList.get(adjIndex);
								}
							} else {
								x1V = x1;
							}

							if (Integer.MIN_VALUE <= y1
									&& y1 <= -2147483521) {
								int adjIndex = y1
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									y1V = pointList.get(adjIndex);
								}
							} else {
								y1V = y1;
							}

							if (Integer.MIN_VALUE <= x2
									&& x2 <= -2147483521) {
								int adjIndex = x2
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									x2V = pointList.get(adjIndex);
								}
							} else {
								x2V = x2;
							}

							if (Integer.MIN_VALUE <= y2
									&& y2 <= -2147483521) {
								int adjIndex = y2
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									y2V = pointList.get(adjIndex);
								}
							} else {
								y2V = y2;
							}

							if (Integer.MIN_VALUE <= x3
									&& x3 <= -2147483521) {
								int adjIndex = x3
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									x3V = pointList.get(adjIndex);
								}
							} else {
								x3V = x3;
							}

							if (Integer.MIN_VALUE <= y3
									&& y3 <= -2147483521) {
								int adjIndex = y3
										- Integer.MIN_VALUE;
								if (isIndexValid(pointList, adjIndex)) {
									y3V = pointList.get(adjIndex);
								}
							} else {
								y3V = y3;
							}

							builder.cubicBezTo(new ConstantExpression(x1V), new ConstantExpression(y1V),
									new ConstantExpression(x2V), new ConstantExpression(y2V),
									new ConstantExpression(x3V), new ConstantExpression(y3V));

							start = false;

						} else if (Arrays.equals(typeData, SegmentInfo.ESCAPE)) {
							// ESCAPE is always followed by a qualifier entry, which is consumed
							// here.
							i++;
							byte[] indexRelatedData = SegmentInfo.element(i,
									typesData);
							// A CURVE_TO qualifier draws a single cubic curve from three vertices.
							if (Arrays.equals(indexRelatedData, SegmentInfo.CURVE_TO)) {
								byte[] bs = SegmentInfo.element(pointIndex++,
										pointsData);
								byte[] bs1 = SegmentInfo.element(pointIndex++,
										pointsData);
								byte[] bs2 = SegmentInfo.element(pointIndex++,
										pointsData);

								int x1 = 0;
								int y1 = 0;
								int x2 = 0;
								int y2 = 0;
								int x3 = 0;
								int y3 = 0;

								if (8 == stride) {
									x1 = ByteReader.readInt(bs, 0);
									y1 = ByteReader.readInt(bs, 4);
									x2 = ByteReader.readInt(bs1, 0);
									y2 = ByteReader.readInt(bs1, 4);
									x3 = ByteReader.readInt(bs2, 0);
									y3 = ByteReader.readInt(bs2, 4);

								} else if (4 == stride) {
									x1 = ByteReader.readShort(bs, 0);
									y1 = ByteReader.readShort(bs, 2);
									x2 = ByteReader.readShort(bs1, 0);
									y2 = ByteReader.readShort(bs1, 2);
									x3 = ByteReader.readShort(bs2, 0);
									y3 = ByteReader.readShort(bs2, 2);

								}

								double x1V = 0.0;
								double y1V = 0.0;
								double x2V = 0.0;
								double y2V = 0.0;
								double x3V = 0.0;
								double y3V = 0.0;

								if (Integer.MIN_VALUE <= x1
										&& x1 <= -2147483521) {
									int adjIndex = x1
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										x1V = pointList.get(adjIndex);
									}
								} else {
									x1V = x1;
								}

								if (Integer.MIN_VALUE <= y1
										&& y1 <= -2147483521) {
									int adjIndex = y1
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										y1V = pointList.get(adjIndex);
									}
								} else {
									y1V = y1;
								}

								if (Integer.MIN_VALUE <= x2
										&& x2 <= -2147483521) {
									int adjIndex = x2
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										x2V = pointList.get(adjIndex);
									}
								} else {
									x2V = x2;
								}

								if (Integer.MIN_VALUE <= y2
										&& y2 <= -2147483521) {
									int adjIndex = y2
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										y2V = pointList.get(adjIndex);
									}
								} else {
									y2V = y2;
								}

								if (Integer.MIN_VALUE <= x3
										&& x3 <= -2147483521) {
									int adjIndex = x3
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										x3V = pointList.get(adjIndex);
									}
								} else {
									x3V = x3;
								}

								if (Integer.MIN_VALUE <= y3
										&& y3 <= -2147483521) {
									int adjIndex = y3
											- Integer.MIN_VALUE;
									if (isIndexValid(pointList, adjIndex)) {
										y3V = pointList.get(adjIndex);
									}
								} else {
									y3V = y3;
								}

								builder.cubicBezTo(new ConstantExpression(x1V), new ConstantExpression(y1V),
										new ConstantExpression(x2V), new ConstantExpression(y2V),
										new ConstantExpression(x3V), new ConstantExpression(y3V));

							} else {
								// Otherwise the qualifier is treated as a count, and the entry
								// after it is peeked. When that entry is another ESCAPE or
								// ESCAPE_EXTENDED, it is skipped as well before drawing.
								byte[] indexRelatedData2 = SegmentInfo.element(i + 1,
										typesData);
								if (Arrays.equals(indexRelatedData2,
										SegmentInfo.ESCAPE)
										|| Arrays.equals(indexRelatedData2,
												SegmentInfo.ESCAPE_EXTENDED)) {
									// Skipping this entry makes the outer loop resume after both
									// the qualifier and the marker.
									i++;
									int index = ByteReader.readUShort(indexRelatedData, 0);
									int validValue = index & 8191;
									for (int cpIndex = 0; cpIndex != validValue; cpIndex++) {
										byte[] bs = SegmentInfo.element(pointIndex++,
												pointsData);
										byte[] bs1 = SegmentInfo.element(pointIndex++,
												pointsData);
										byte[] bs2 = SegmentInfo.element(pointIndex++,
												pointsData);

										int x1 = 0;
										int y1 = 0;
										int x2 = 0;
										int y2 = 0;
										int x3 = 0;
										int y3 = 0;

										if (8 == stride) {
											x1 = ByteReader.readInt(bs, 0);
											y1 = ByteReader.readInt(bs, 4);
											x2 = ByteReader.readInt(bs1, 0);
											y2 = ByteReader.readInt(bs1, 4);
											x3 = ByteReader.readInt(bs2, 0);
											y3 = ByteReader.readInt(bs2, 4);

										} else if (4 == stride) {
											x1 = ByteReader.readShort(bs, 0);
											y1 = ByteReader.readShort(bs, 2);
											x2 = ByteReader.readShort(bs1, 0);
											y2 = ByteReader.readShort(bs1, 2);
											x3 = ByteReader.readShort(bs2, 0);
											y3 = ByteReader.readShort(bs2, 2);

										}

										double x1V = 0.0;
										double y1V = 0.0;
										double x2V = 0.0;
										double y2V = 0.0;

										double x3V = 0.0;
										double y3V = 0.0;

										if (Integer.MIN_VALUE <= x1
												&& x1 <= -2147483521) {
											int adjIndex = x1
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												x1V = pointList.get(adjIndex);
											}
										} else {
											x1V = x1;
										}

										if (Integer.MIN_VALUE <= y1
												&& y1 <= -2147483521) {
											int adjIndex = y1
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												y1V = pointList.get(adjIndex);
											}
										} else {
											y1V = y1;
										}

										if (Integer.MIN_VALUE <= x2
												&& x2 <= -2147483521) {
											int adjIndex = x2
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												x2V = pointList.get(adjIndex);
											}
										} else {
											x2V = x2;
										}

										if (Integer.MIN_VALUE <= y2
												&& y2 <= -2147483521) {
											int adjIndex = y2
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												y2V = pointList.get(adjIndex);
											}
										} else {
											y2V = y2;
										}

										if (Integer.MIN_VALUE <= x3
												&& x3 <= -2147483521) {
											int adjIndex = x3
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												x3V = pointList.get(adjIndex);
											}
										} else {
											x3V = x3;
										}

										if (Integer.MIN_VALUE <= y3
												&& y3 <= -2147483521) {
											int adjIndex = y3
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												y3V = pointList.get(adjIndex);
											}
										} else {
											y3V = y3;
										}

										builder.cubicBezTo(new ConstantExpression(x1V), new ConstantExpression(y1V),
												new ConstantExpression(x2V), new ConstantExpression(y2V),
												new ConstantExpression(x3V), new ConstantExpression(y3V));
									}
								} else {
									// Without a trailing marker, the same qualifier count drives
									// the loop, and only the qualifier has been consumed.
									int index = ByteReader.readUShort(indexRelatedData, 0);
									int validIndex = index & 8191;
									for (int cpIndex = 0; cpIndex != validIndex; cpIndex++) {

										byte[] bs = SegmentInfo.element(pointIndex++,
												pointsData);
										byte[] bs1 = SegmentInfo.element(pointIndex++,
												pointsData);
										byte[] bs2 = SegmentInfo.element(pointIndex++,
												pointsData);

										int x1 = 0;
										int y1 = 0;
										int x2 = 0;
										int y2 = 0;
										int x3 = 0;
										int y3 = 0;

										if (8 == stride) {
											x1 = ByteReader.readInt(bs, 0);
											y1 = ByteReader.readInt(bs, 4);
											x2 = ByteReader.readInt(bs1, 0);
											y2 = ByteReader.readInt(bs1, 4);
											x3 = ByteReader.readInt(bs2, 0);
											y3 = ByteReader.readInt(bs2, 4);

										} else if (4 == stride) {
											x1 = ByteReader.readShort(bs, 0);
											y1 = ByteReader.readShort(bs, 2);
											x2 = ByteReader.readShort(bs1, 0);
											y2 = ByteReader.readShort(bs1, 2);
											x3 = ByteReader.readShort(bs2, 0);
											y3 = ByteReader.readShort(bs2, 2);

										}

										double x1V = 0.0;
										double y1V = 0.0;
										double x2V = 0.0;
										double y2V = 0.0;
										double x3V = 0.0;
										double y3V = 0.0;

										if (Integer.MIN_VALUE <= x1
												&& x1 <= -2147483521) {
											int adjIndex = x1
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												x1V = pointList.get(adjIndex);
											}
										} else {
											x1V = x1;
										}

										if (Integer.MIN_VALUE <= y1
												&& y1 <= -2147483521) {
											int adjIndex = y1
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												y1V = pointList.get(adjIndex);
											}
										} else {
											y1V = y1;
										}

										if (Integer.MIN_VALUE <= x2
												&& x2 <= -2147483521) {
											int adjIndex = x2
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												x2V = pointList.get(adjIndex);
											}
										} else {
											x2V = x2;
										}

										if (Integer.MIN_VALUE <= y2
												&& y2 <= -2147483521) {
											int adjIndex = y2
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												y2V = pointList.get(adjIndex);
											}
										} else {
											y2V = y2;
										}

										if (Integer.MIN_VALUE <= x3
												&& x3 <= -2147483521) {
											int adjIndex = x3
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												x3V = pointList.get(adjIndex);
											}
										} else {
											x3V = x3;
										}

										if (Integer.MIN_VALUE <= y3
												&& y3 <= -2147483521) {
											int adjIndex = y3
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												y3V = pointList.get(adjIndex);
											}
										} else {
											y3V = y3;
										}

										builder.cubicBezTo(new ConstantExpression(x1V), new ConstantExpression(y1V),
												new ConstantExpression(x2V), new ConstantExpression(y2V),
												new ConstantExpression(x3V), new ConstantExpression(y3V));

									}
								}
							}

							start = false;

						} else if (!Arrays.equals(typeData, SegmentInfo.PREFIX)
								&& !Arrays.equals(typeData, SegmentInfo.PREFIX_ESCAPE)
								&& !Arrays.equals(typeData, SegmentInfo.PREFIX_EXTENDED)) {
							// An entry that is none of the three prefix codes is a single control
							// entry: CLOSE, END, NO_FILL or NO_STROKE. Any other value is ignored
							// and consumes no vertex.
							if (Arrays.equals(typeData, SegmentInfo.CLOSE)) {
								// close
								builder.close();
								// Because start is cleared, a segment after CLOSE continues the
								// current path. Only END opens a new one.
								start = false;

							} else if (Arrays.equals(typeData, SegmentInfo.END)) {
								// add new path
								start = true;

							} else if (Arrays.equals(typeData, SegmentInfo.NO_FILL)) {
								// Fill and stroke changes apply to the path being built. The next
								// path opened after END starts again with normal fill and stroke
								// on.
								builder.setFill(ShapePath.FillType.None);
								start = false;

							} else if (Arrays.equals(typeData, SegmentInfo.NO_STROKE)) {
								builder.setStroke(false);
								start = false;

							}

						} else {
							// A prefix entry is never drawn itself. The entry after it decides
							// what happens, and i moves onto that entry so it is not processed
							// twice.
							i++;
							byte[] nextData = SegmentInfo.element(i, typesData);
							if (Arrays.equals(nextData, SegmentInfo.LINE_TO)) {
								// The guard skips the line once the vertices are used up, but
								// start is still cleared.
								if (pointIndex + 1 <= pointCount) {
									byte[] bs = SegmentInfo.element(pointIndex++,
											pointsData);

									int xVal = 0;
									int yVal = 0;
									if (8 == stride) {
										xVal = ByteReader.readInt(bs, 0);
										yVal = ByteReader.readInt(bs, 4);
									} else if (4 == stride) {
										xVal = ByteReader.readShort(bs, 0);
										yVal = ByteReader.readShort(bs, 2);
									}

									double xV = 0.0;
									double yV = 0.0;
									if (Integer.MIN_VALUE <= xVal
											&& xVal <= -2147483521) {
										int adjIndex = xVal
												- Integer.MIN_VALUE;
										if (isIndexValid(pointList, adjIndex)) {
											xV = pointList.get(adjIndex);
										}
									} else {
										xV = xVal;
									}

									if (Integer.MIN_VALUE <= yVal
											&& yVal <= -2147483521) {
										int adjIndex = yVal
												- Integer.MIN_VALUE;
										if (isIndexValid(pointList, adjIndex)) {
											yV = pointList.get(adjIndex);
										}
									} else {
										yV = yVal;
									}

									builder.lineTo(new ConstantExpression(xV), new ConstantExpression(yV));
								}
								start = false;
							} else if (Arrays
									.equals(nextData, SegmentInfo.CLOSE)) {
								// close
								builder.close();
								start = false;
							}

							else if (Arrays.equals(nextData, SegmentInfo.END)) {
								// add new path
								start = true;
							}

							else if (Arrays.equals(nextData, SegmentInfo.NO_FILL)) {
								builder.setFill(ShapePath.FillType.None);
								start = false;
							}

							else if (Arrays.equals(nextData, SegmentInfo.NO_STROKE)) {
								builder.setStroke(false);
								start = false;
							} else {
								// Any other entry after a prefix counts only when its second byte
								// is zero. In that case each repeat draws one line from one
								// vertex, and the low 13 bits give the number of repeats.
								if (nextData[1] == 0) {
									byte[] tempData = nextData;
									int index = ByteReader.readUShort(tempData, 0);
									int validIndex = index & 8191;
									for (int cpIndex = 0; cpIndex != validIndex; cpIndex++) {
										byte[] bs = SegmentInfo.element(pointIndex++,
												pointsData);

										int xVal = 0;
										int yVal = 0;

										if (8 == stride) {
											xVal = ByteReader.readInt(bs, 0);
											yVal = ByteReader.readInt(bs, 4);
										} else if (4 == stride) {
											xVal = ByteReader.readShort(bs, 0);
											yVal = ByteReader.readShort(bs, 2);
										}

										double xV = 0.0;
										double yV = 0.0;
										if (Integer.MIN_VALUE <= xVal
												&& xVal <= -2147483521) {
											int adjIndex = xVal
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												xV = pointList.get(adjIndex);
											}
										} else {
											xV = xVal;
										}

										if (Integer.MIN_VALUE <= yVal
												&& yVal <= -2147483521) {
											int adjIndex = yVal
													- Integer.MIN_VALUE;
											if (isIndexValid(pointList, adjIndex)) {
												yV = pointList.get(adjIndex);
											}
										} else {
											yV = yVal;
										}

										builder.lineTo(new ConstantExpression(xV), new ConstantExpression(yV));
									}
								}

								start = false;

							}
						}
						// all points used: apply the remaining style and close segments
						if (!(i >= typeCount || pointIndex != pointCount)) {
							// This runs only when i is still inside the segment table and
							// pointIndex equals pointCount, which means the outer loop stops after
							// this iteration. Trailing CLOSE, END, NO_FILL and NO_STROKE entries
							// are therefore applied here; any other entry in that tail, including
							// drawing entries, is ignored.
							for (int tempIndex = i + 1; tempIndex < typeCount; tempIndex++) {
								byte[] tempTypeData = SegmentInfo.element(tempIndex,
										typesData);
								if (Arrays.equals(tempTypeData, SegmentInfo.NO_FILL)) {
									builder.setFill(ShapePath.FillType.None);
									start = false;
								} else if (Arrays.equals(tempTypeData, SegmentInfo.NO_STROKE)) {
									builder.setStroke(false);
									start = false;
								} else if (Arrays.equals(tempTypeData, SegmentInfo.CLOSE)) {
									// close
									builder.close();
									start = false;

								} else if (Arrays.equals(tempTypeData, SegmentInfo.END)) {
									// add new path
									start = true;

								}

							}

						}

					}
				}

			}

			// The build happens whenever a property table exists, so a shape with no usable
			// vertices still gets an empty geometry rather than null.
			geo = builder.build();

		}

		// Null is returned only when properties2 was null, because geo is set in every other case.
		if (null != geo) {
			return new CustomGeometryProperty(geo);
		} else {
			return null;
		}
	}

	/**
	 * True only for a non-null list with 0 <= pointIndex < size. Callers check it first so that an
	 * out-of-range guide reference leaves the coordinate at 0.0 instead of throwing.
	 */
	private static boolean isIndexValid(List<Double> pointList, int pointIndex) {
		if (null != pointList && !pointList.isEmpty() && pointIndex >= 0
				&& pointIndex <= pointList.size() - 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Evaluates the guide table of propertiesTable into a list of doubles, one per guide in table
	 * order, taking adjust values from adjustTable. Guide k's result lands at index k, which is
	 * how segment coordinates and later guides refer to it. Returns an empty list when the guide
	 * table is missing or empty, or when its elements are not 8 bytes.
	 */
	private List<Double> buildAdjustValues(PropertyTableRecord propertiesTable,
			PropertyTableRecord adjustTable, double boundLeft, double boundTop,
			double boundWidth, double boundHeight, WidthValue width,
			WidthValue height, WidthValue depth) {
		List<Double> pointList = new ArrayList<Double>();

		byte[] adjustData;
		if (null != propertiesTable
				&& (null != (adjustData = propertiesTable.getGuides()))
				&& adjustData.length > 0) {
			// When filled, this list holds exactly eight entries, nulls included, so resolveValue
			// can map entry 327 + k to index k. It stays empty when adjustTable is null.
			List<NumberProperty> adjustProperties = new ArrayList<NumberProperty>();
			if (null != adjustTable) {
				NumberProperty p1 = (NumberProperty) adjustTable
						.getProperty(327);
				NumberProperty p2 = (NumberProperty) adjustTable
						.getProperty(328);
				NumberProperty p3 = (NumberProperty) adjustTable
						.getProperty(329);
				NumberProperty p4 = (NumberProperty) adjustTable
						.getProperty(330);
				NumberProperty p5 = (NumberProperty) adjustTable
						.getProperty(331);
				NumberProperty p6 = (NumberProperty) adjustTable
						.getProperty(332);
				NumberProperty p7 = (NumberProperty) adjustTable
						.getProperty(333);
				NumberProperty p8 = (NumberProperty) adjustTable
						.getProperty(334);

				adjustProperties.add(p1);
				adjustProperties.add(p2);
				adjustProperties.add(p3);
				adjustProperties.add(p4);
				adjustProperties.add(p5);
				adjustProperties.add(p6);
				adjustProperties.add(p7);
				adjustProperties.add(p8);

			}
			// The first short is the guide count; a count of 0 leaves the list empty.
			int count = ByteReader.readShort(adjustData, 0);

			int stride = SegmentInfo.elementSize(adjustData);

			for (int index = 0; index != count; index++) {
				byte[] bs = SegmentInfo.element(index, adjustData);
				// Only 8-byte elements are decoded. Any other size adds nothing, so every guide
				// reference later falls outside the list.
				if (8 == stride) {
					// low 13 bits: formula, bits 13 to 15: whether each parameter is a reference
					int nameV = ByteReader.readUShort(bs, 0);
					// For example, a first field of 0x4005 gives formula index 5 and flags 0, 1
					// and 0. Only the second parameter is then resolved as a reference; the first
					// and third stay raw numbers.
					short tempIndex = (short) (nameV & 0x1fff);
					short adj1V = (short) ((nameV & 0x2000) >> 13);
					short adj2V = (short) ((nameV & 0x4000) >> 14);
					short adj3V = (short) ((nameV & 0x8000) >> 15);
					int adj4V = ByteReader.readUShort(bs, 2);
					int adj5V = ByteReader.readUShort(bs, 4);
					int adj6V = ByteReader.readUShort(bs, 6);

					// All three parameters are resolved before this guide is appended, so a
					// reference can only reach guides with a lower index.
					double plusV = resolveValue(adj1V, adj4V, adjustProperties,
							pointList, adjustTable, boundLeft, boundTop,
							boundWidth, boundHeight, width, height, depth);
					double minV = resolveValue(adj2V, adj5V, adjustProperties,
							pointList, adjustTable, boundLeft, boundTop,
							boundWidth, boundHeight, width, height, depth);
					double timesV = resolveValue(adj3V, adj6V, adjustProperties,
							pointList, adjustTable, boundLeft, boundTop,
							boundWidth, boundHeight, width, height, depth);

					// ShapeStyleBuilder.evaluate combines the three resolved parameters according
					// to the formula index. The result is boxed and appended at the next index.
					pointList.add(Double.valueOf(ShapeStyleBuilder.evaluate(tempIndex, plusV, minV, timesV)));
				}

			}

		}

		return pointList;
	}

	/**
	 * Turns one guide parameter into a number. A zero flag keeps valueV as it is. Otherwise valueV
	 * is matched against fixed codes that name earlier guides, the coordinate box, adjust values,
	 * other table entries or the shape size. An unmatched code, or a match whose source is null,
	 * also keeps valueV.
	 */
	private static double resolveValue(int tempIndex, int valueV,
			List<NumberProperty> adjustProperties, List<Double> pointList,
			PropertyTableRecord properties, double boundLeft, double boundTop,
			double boundWidth, double boundHeight, WidthValue width,
			WidthValue height, WidthValue depth) {
		// unresolved references fall back to the raw value
		double result = valueV;
		if (0 != tempIndex) {
			// Codes 1024 to 1151 name guides 0 to 127; for example, 1027 reads pointList.get(3).
			// That guide must already be in pointList, since ArrayList.get throws
			// IndexOutOfBoundsException for an index at or past the current size.
			if (1024 <= valueV && valueV <= 1151) {
				result = pointList.get(valueV - 1024);
			} else if (320 == valueV) {
				result = boundLeft + boundWidth / 2;
			} else if (321 == valueV) {
				result = boundTop + boundHeight / 2;
			} else if (322 == valueV) {
				// 322 and 323 give the box size rather than the right or bottom value stored under
				// those entries.
				result = boundWidth;
			} else if (323 == valueV) {
				result = boundHeight;
			} else if (327 == valueV) {
				// 327 to 334 read adjustProperties by position, 327 to index 0 through 334 to
				// index 7, matching the order the caller filled it in.
				NumberProperty p1 = adjustProperties.get(0);
				if (null != p1) {
					result = p1.getValue();
				}
			} else if (328 == valueV) {
				NumberProperty p2 = adjustProperties.get(1);
				if (null != p2) {
					result = p2.getValue();
				}
			} else if (329 == valueV) {
				NumberProperty p3 = adjustProperties.get(2);
				if (null != p3) {
					result = p3.getValue();
				}
			} else if (330 == valueV) {
				NumberProperty p4 = adjustProperties.get(3);
				if (null != p4) {
					result = p4.getValue();
				}
			} else if (331 == valueV) {
				NumberProperty p5 = adjustProperties.get(4);
				if (null != p5) {
					result = p5.getValue();
				}
			} else if (332 == valueV) {
				NumberProperty p6 = adjustProperties.get(5);
				if (null != p6) {
					result = p6.getValue();
				}
			} else if (333 == valueV) {
				NumberProperty p7 = adjustProperties.get(6);
				if (null != p7) {
					result = p7.getValue();
				}
			} else if (334 == valueV) {
				NumberProperty p8 = adjustProperties.get(7);
				if (null != p8) {
					result = p8.getValue();
				}
			} else if (339 == valueV) {
				// 339 and 340 read the entry with the same number directly from the table.
				NumberProperty p6 = (NumberProperty) properties
						.getProperty(339);
				if (null != p6) {
					result = p6.getValue();
				}
			} else if (340 == valueV) {
				NumberProperty p6 = (NumberProperty) properties
						.getProperty(340);
				if (null != p6) {
					result = p6.getValue();
				}
			} else if (508 == valueV) {
				// 508 reads entry 511, not 508, and keeps only the bit with value 8, so the result
				// is either 0 or 8.
				NumberProperty p6 = (NumberProperty) properties
						.getProperty(511);
				if (null != p6) {
					result = p6.getValue() & 8;
				}
			} else if (1271 == valueV) {
				// 1271 to 1273 convert depth, width and height with UnitConverter.measureToPixels.
				if (null != depth) {
					result = UnitConverter.measureToPixels(depth);
				}
			} else if (1272 == valueV) {
				if (null != width) {
					result = UnitConverter.measureToPixels(width);
				}
			} else if (1273 == valueV) {
				if (null != height) {
					result = UnitConverter.measureToPixels(height);
				}
			} else if (1276 == valueV) {
				// 1276 and 1277 apply convertTo(3) to width and height, and 1278 and 1279 halve
				// those values. For example, a width that converts to 400 gives 200.
				if (null != width) {
					result = width.convertTo(3);
				}
			} else if (1277 == valueV) {
				if (null != height) {
					result = height.convertTo(3);
				}
			} else if (1278 == valueV) {
				if (null != width) {
					result = width.convertTo(3) / 2.0;
				}
			} else if (1279 == valueV) {
				if (null != height) {
					result = height.convertTo(3) / 2.0;
				}
			}
		}
		// result still holds valueV when no branch replaced it.
		return result;
	}

}
