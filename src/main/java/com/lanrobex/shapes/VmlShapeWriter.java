/*
 * Writes VML shape attributes to an XmlWriter. write() acts only on text shapes that have insets:
 * pictures go to writeFreeform and text boxes go to writeVmlShapeTransform. Both branch on
 * styleId, choosing among arc angle attributes, from/to line endpoints, an arcsize value, a scaled
 * custom path, and preset type/adj attributes. writeFreeformPath and writeScaledGeometry turn
 * ShapePath command lists into one VML path string of m, l, c, al, x, nf, ns and e tokens. The
 * scaled variant also resizes the geometry it is given and turns elliptical arcs into chains of
 * cubic Bézier segments.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 将图形输出为VML属性（type、adj、coordsize、path等）。
 */
public final class VmlShapeWriter implements ShapePartWriter {
	/**
	 * When true, line endpoints are written as rounded integers in the stored unit. When false,
	 * stored values are divided by 20 and written with a "pt" suffix. Only the styleId 20 branch
	 * reads this.
	 */
	boolean twips;
	ShapeBase shape;
	XmlWriter writer;

	/**
	 * Only stores the three references; nothing is written until write() runs.
	 */
	public VmlShapeWriter(ShapeBase _shape, boolean _twips, XmlWriter _writer) {
		this.shape = _shape;
		this.twips = _twips;
		this.writer = _writer;
	}

	@Override
	public final void write() throws IOException {
		// A shape that is not text, has no insets, or is neither a picture nor a text box produces
		// no attributes at all.
		if (this.shape.isText() == true) {
			if (this.shape.getInsets() != null) {
				if (this.shape.isPicture()) {
					// writeFreeform casts the insets to FreeformGeometry, so picture shapes
					// reaching this call must carry that type.
					writeFreeform(this.shape, this.writer);
				} else if (this.shape.isTextBox()) {
					writeVmlShapeTransform(this.shape, this.twips, this.writer);
				}
			}
		}

	}

	/**
	 * For styleId 19 this writes only start and end angles taken from the first command of the
	 * first path. For 20 it writes nothing. Every other id writes an unscaled coordsize and path.
	 */
	private static void writeFreeform(ShapeBase shape, XmlWriter writer) throws IOException {
		short styleId = shape.getStyleId();
		FreeformGeometry insets = (FreeformGeometry) shape.getInsets();
		switch (styleId) {
		case 19: // arc
		{
			List<ShapePath> pathList = insets.getPaths();

			// Only the first path and its first command are examined; if that command is not a
			// RectArcToCommand, no attribute is written.
			if (pathList != null && pathList.size() > 0) {
				ShapePath shapePath = pathList.get(0);

				List<ShapePathCommand> commands = shapePath.commands;

				if(commands != null && commands.size() > 0) {
					ShapePathCommand firstCmd = commands.get(0);

					// 从第1条路径指令获取startAngle, sweepAngle等相关属性
					if (firstCmd instanceof RectArcToCommand) {
						RectArcToCommand arcTo = (RectArcToCommand) firstCmd;
						// Stored angles are in 1/60000 degree and the "fd" values are in 1/65536
						// degree, with the start shifted by 90 degrees. A stored start of 0 gives
						// 90 degrees, 90 × 65536 = 5898240, written as "5898240fd"; the cast to
						// long truncates rather than rounds.
						double startAngle = 90.0 + (arcTo.getStartAngle() / 60000.0);
						double startAdjust = startAngle * 65536.0;
						String startAdjustStr = (long) startAdjust + "fd";

						// The second attribute is the end angle, start plus sweep. A start of 0
						// with a sweep of 5400000 gives 90 + 90 = 180 degrees, written as
						// "11796480fd".
						double sweepAngle = startAngle
								+ (arcTo.getSweepAngle() / 60000.0);
						double sweepAdjust = sweepAngle * 65536.0;
						String sweepAdjustStr = (long) sweepAdjust + "fd";

						writer.writeAttribute(null, XmlNames.START_ANGLE, startAdjustStr.getBytes());
						writer.writeAttribute(null, XmlNames.END_ANGLE, sweepAdjustStr.getBytes());
					}
				}
			}

			break;
		}
		case 20: // 直线不输出
		{
			break;
		}
		default:
		{
			writeFreeformPath(insets, writer);
			break;
		}
		}
	}

	/*
	 * 按styleId输出预设图形的VML属性
	 */
	private static void writeVmlShapeTransform(ShapeBase shape, boolean twips,
			XmlWriter writer) throws IOException {
		short styleId = shape.getStyleId();

		// The transform is cast to PresetGeometryProperty for every styleId, and a null node type
		// ends the method before any attribute is written.
		PresetGeometryProperty transform = (PresetGeometryProperty) shape.getTransform();
		
		// 形状不存在不输出
		if (transform.getNodeType() == null) {
			return;
		}
		
		switch (styleId) {
		case 19: // pie
		{
			ShapeGeometry2 geometry = transform.getNodeType();
			
			// For style 19, a node type that is not a PieShape leads to no output at all.
			if (PieShape.class.isInstance(geometry)) {
				PieShape pie = (PieShape) geometry;
				
				// 输出类型，如#_x0000_t19
				String type = "#_x0000_t" + styleId;
				writer.writeAttribute(null, XmlNames.TYPE, type.getBytes());
				
				// 输出扇形的各坐标adjust属性
				Map<String, Double> adjusts = transform.getAdjusts();
				
				if (adjusts != null && !adjusts.isEmpty()) {
					// Builds up to five comma-separated slots. A slot is left empty when its value
					// is missing or equals the value it is compared against, so later values keep
					// their positions. Example: adj1 = 100.4 with the others absent gives "100," +
					// "," + "," + "," + "" = "100,,,,".
					String adjString = "";
					
					// adj1
					Double adj1 = adjusts.get("adj1");
					
					if (adj1 != null && -5898240.0 != adj1.doubleValue()) {
						adjString += Math.round(adj1.doubleValue()) + ",";
					} else {
						adjString += ",";
					}
					
					// adj2
					Double adj2 = adjusts.get("adj2");
					
					if (adj2 != null && 0.0 != adj2.doubleValue()) {
						adjString += Math.round(adj2.doubleValue()) + ",";
					} else {
						adjString += ",";
					}
					
					// adj3
					Double adj3 = adjusts.get("adj3");
					
					if (adj3 != null && 0.0 != adj3.doubleValue()) {
						adjString += Math.round(adj3.doubleValue()) + ",";
					} else {
						adjString += ",";
					}
					
					// adj4
					Double adj4 = adjusts.get("adj4");
					
					if (adj4 != null && 21600.0 != adj4.doubleValue()) {
						adjString += Math.round(adj4.doubleValue()) + ","; 
					} else {
						adjString += ",";
					}
					
					// adj5
					Double adj5 = adjusts.get("adj5");
					
					if (adj5 != null && 21600.0 != adj5.doubleValue()) {
						adjString += Math.round(adj5.doubleValue());
					}
					
					if (adjString.length() > 0) {
						writer.writeAttribute(null, XmlNames.ADJ, adjString.getBytes());
					}
				}
				
				// path坐标系宽高
				String path_coordsize = Math.round(pie.width) + "," + Math.round(pie.height);
				// The path coordinate space is the pie's own width and height, each rounded to an
				// integer.
				writer.writeAttribute(null, XmlNames.COORD_SIZE, path_coordsize.getBytes());
				
				// 输出扇形图形path属性
				String path = "wr" 
						+ Math.round(pie.x1) + "," + Math.round(pie.y1) + "," 
						+ Math.round(pie.x2) + "," + Math.round(pie.y2) + ","
						+ Math.round(pie.x3) + "," + Math.round(pie.y3) + ","
						+ Math.round(pie.x4) + "," + Math.round(pie.y4) + "nfewr"
						+ Math.round(pie.x5) + "," + Math.round(pie.y5) + "," 
						+ Math.round(pie.x6) + "," + Math.round(pie.y6) + ","
						+ Math.round(pie.x7) + "," + Math.round(pie.y7) + ","
						+ Math.round(pie.x8) + "," + Math.round(pie.y8) +"l"
						+ Math.round(pie.x9) + "," + Math.round(pie.y9) + "nsxe";
				
				// The string has two "wr" arcs. The first, over points 1–4, ends with "nfe" as an
				// unfilled sub-path. The second, over points 5–8, is followed by a line to point 9
				// and ends with "nsxe", closed and unstroked.
				writer.writeAttribute(null, XmlNames.PATH, path.getBytes());
			}
			break;
		}
		case 20: 
		{
			// Each of x, y, w and h stays 0 unless its layout value exists and has type 2; values
			// of other types are ignored rather than converted.
			double x = 0, y = 0, w = 0, h = 0;
			TransformProperty layout = shape.getLayout();
			
			if (layout != null && layout.getOffsetX() != null) {
				WidthValue offsetX = layout.getOffsetX();
			
				if (offsetX.getType() == 2) {
					// In points mode the stored value is divided by 20. For example, 1440 becomes
					// 72.0, which is later written as "72.0pt".
					x = (twips == true ? offsetX.getValue() : offsetX.getValue() / 20.0);
				}
			}
			
			if (layout != null && layout.getOffsetY() != null) {
				WidthValue offsetY = layout.getOffsetY();
			
				if (offsetY.getType() == 2) {
					y = (twips == true ? offsetY.getValue() : offsetY.getValue() / 20.0);
				}
			}
			
			if (layout != null && layout.getWidth() != null) {
				WidthValue width = layout.getWidth();
			
				if (width.getType() == 2) {
					w = (twips == true ? width.getValue() : width.getValue() / 20.0);
				}
			}
			
			if (layout != null && layout.getHeight() != null) {
				WidthValue height = layout.getHeight();
			
				if (height.getType() == 2) {
					h = (twips == true ? height.getValue() : height.getValue() / 20.0);
				}
			}
			
			String from;
			String to;
			
			// 使用Twips单位
			if (twips == true) {
				// Twips mode rounds the sums after adding. For example, x = 100 and w = 250.6 give
				// a to-x of Math.round(350.6) = 351. Points mode writes float text such as
				// "5.0pt,10.0pt".
				from = Long.valueOf(Math.round(x)) + "," + Long.valueOf(Math.round(y));
				to = Long.valueOf(Math.round(x + w)) + "," + Long.valueOf(Math.round(y + h));
			}
			// 使用Points单位
			else {
				from = (float) x + "pt,"+ (float) y + "pt";
				to = (float) (x + w) + "pt,"+ (float) (y + h) + "pt";
			}
			
			if (from != null) {
				writer.writeAttribute(null, XmlNames.FROM, from.getBytes());
			}

			if (to != null) {
				writer.writeAttribute(null, XmlNames.TO, to.getBytes());
			}

			break;
		}
		case 2:
		{
			// adj换算后以"f"后缀输出
			Map<String, Double> adjusts = transform.getAdjusts();
			
			if (adjusts != null && !adjusts.isEmpty()) {
				Double adj = adjusts.get("adj");
			
				if (adj != null) {
					double value = adj.doubleValue();
					
					// The stored value is mapped linearly with the two fixed constants, rounded,
					// and given an "f" suffix. A value equal to -0.9596050269319676 maps to 0 and
					// is written as "0f".
					value = ((value - (-0.9596050269319676))/1.525950709972254);
				 
					String _adj = Math.round(value) + "f";
					writer.writeAttribute(null, XmlNames.ARC_SIZE, _adj.getBytes());
				}
			}

			break;
		}
		case 0: // 自定义几何，按坐标系缩放后输出path
		{
			ShapeGeometry2 geometry;
			
			try {
				// A clone is passed because writeScaledGeometry calls setSize on its argument. If
				// cloning is unsupported, the shared node itself is passed and gets resized.
				geometry = (ShapeGeometry2) (transform.getNodeType()).clone();
			}
			catch (CloneNotSupportedException e) {
				geometry = transform.getNodeType();
			}
			
			writeScaledGeometry(geometry, writer);
			break;
		}
		default:
		{
			TransformProperty layout = shape.getLayout();
			
			// These zero-width defaults apply only when there is no layout. With a layout, its
			// width and height are used as returned, even when null.
			WidthValue width = WidthValue.of(2, 0L);
			WidthValue height = WidthValue.of(2, 0L);
			
			if (layout != null) {
				width = layout.getWidth();
				height = layout.getHeight();
			}

			writeAdjustments(transform, styleId, width, height, writer);

			break;
		}

		}
	}

	/*
	 * 输出自由形状的coordsize及path属性（不缩放）
	 */
	private static void writeFreeformPath(FreeformGeometry geometry, XmlWriter writer)
			throws IOException {
		// 坐标系宽、高
		String path_coordsize = Math.round(geometry.getCoordSizeWidth()) + "," + Math.round(geometry.getCoordSizeHeight());
		// The coordsize attribute is skipped when both sides round to zero. For example, a width
		// of 0.4 and a height of 0.3 give "0,0".
		if (!path_coordsize.equals("0,0"))
			writer.writeAttribute(null, XmlNames.COORD_SIZE, path_coordsize.getBytes());

		// The path list and each command list are iterated without null checks.
		List<ShapePath> pathList = geometry.getPaths();

		StringBuilder pathString = new StringBuilder();

		// 输出每个路径的指令及参数
		for (int i = 0; i < pathList.size(); i++) {
			ShapePath shapePath = pathList.get(i);
			List<ShapePathCommand> commands = shapePath.commands;

			for (int j = 0; j < commands.size(); j++) {
				ShapePathCommand command = commands.get(j);

				// 输出路径-结束指令
				if (command instanceof ClosePath) {
					pathString.append("x");
				}
				// 输出路径-moveTo指令
				else if (command instanceof MoveTo) {
					MoveTo moveTo = (MoveTo) command;
					String x = String.valueOf(Math.round(moveTo.getX()));
					String y = String.valueOf(Math.round(moveTo.getY()));

					pathString.append("m" + x + "," + y);
				}
				// 输出路径-lineTo指令
				else if (command instanceof LineTo) {
					LineTo lineTo = (LineTo) command;
					String x = String.valueOf(Math.round(lineTo.getX()));
					String y = String.valueOf(Math.round(lineTo.getY()));

					pathString.append("l" + x + "," + y);
				}
				// 输出路径-arcTo指令，作为"al"指令
				else if (command instanceof RectArcToCommand) {
					RectArcToCommand arcTo = (RectArcToCommand) command;

					// The six values are already in al order: centre, radii, and angles in 1/65536
					// degree. Each one is rounded here.
					List<Double> arcValues = prepareArcParameters(arcTo);

					// al: 圆心x, 圆心y, 半径x, 半径y, 起始角, 扫描角
					pathString.append("al" + Math.round(arcValues.get(0).doubleValue()) + ","
							+ Math.round(arcValues.get(1).doubleValue()) + ","
							+ Math.round(arcValues.get(2).doubleValue()) + ","
							+ Math.round(arcValues.get(3).doubleValue()) + ","
							+ Math.round(arcValues.get(4).doubleValue()) + ","
							+ Math.round(arcValues.get(5).doubleValue()));
				}
				// 输出路径-qbCubicTo指令
				else if (command instanceof ShapePathQuadBezTo) {
					ShapePathQuadBezTo qbCubicTo = (ShapePathQuadBezTo) command;

					String p0x = String.valueOf(Math.round(qbCubicTo.getX1()));
					String p0y = String.valueOf(Math.round(qbCubicTo.getY1()));
					String p1x = String.valueOf(Math.round(qbCubicTo.getX2()));
					String p1y = String.valueOf(Math.round(qbCubicTo.getY2()));

					// A quadratic segment is written as a cubic "c" by using its first control
					// point as both cubic control points.
					pathString.append("c" + p0x + "," + p0y + "," + p0x + "," + p0y + "," + p1x + "," + p1y);
				}
				// 输出路径-bzCubic指令
				else if (command instanceof CubicBezToCommand2) {
					CubicBezToCommand2 bzCubicTo = (CubicBezToCommand2) command;

					String p0x = String.valueOf(Math.round(bzCubicTo.getX1()));
					String p0y = String.valueOf(Math.round(bzCubicTo.getY1()));
					String p1x = String.valueOf(Math.round(bzCubicTo.getX2()));
					String p1y = String.valueOf(Math.round(bzCubicTo.getY2()));
					String p2x = String.valueOf(Math.round(bzCubicTo.getX3()));
					String p2y = String.valueOf(Math.round(bzCubicTo.getY3()));

					pathString.append("c" + p0x + "," + p0y + "," + p1x + "," + p1y + "," + p2x + "," + p2y);
				}
			}

			// 设置填充及边线
			if (ShapePath.FillType.None == shapePath.fill) {
				pathString.append("nf");
			}

			if (!shapePath.stroke) {
				pathString.append("ns");
			}

			pathString.append("e");
		}

		writer.writeAttribute(null, XmlNames.PATH, pathString.toString().getBytes());
	}

	/*
	 * 换算几何尺寸后，按各路径的坐标系缩放输出path属性
	 */
	private static void writeScaledGeometry(ShapeGeometry2 geometry, XmlWriter writer)
			throws IOException {
		// 换算宽、高
		double coordSizeWidth = UnitConverter.convertLength(3, geometry.getWidth());
		double coordSizeHeight = UnitConverter.convertLength(3, geometry.getHeight());

		// The size is converted with UnitConverter mode 3 and then stored back into the geometry
		// before its paths are read. This mutation is why the caller passes a clone.
		geometry.setSize(coordSizeWidth, coordSizeHeight);

		// 坐标系宽、高
		String path_coordsize = Math.round(coordSizeWidth) + "," + Math.round(coordSizeHeight);
		if (!path_coordsize.equals("0,0"))
			writer.writeAttribute(null, XmlNames.COORD_SIZE, path_coordsize.getBytes());

		List<ShapePath> pathList = geometry.getPaths();

		StringBuilder pathString = new StringBuilder();

		// 输出每个路径的指令及参数
		for (int i = 0; i < pathList.size(); i++) {
			ShapePath shapePath = pathList.get(i);
			List<ShapePathCommand> commands = shapePath.commands;

			Double width = shapePath.width;
			Double height = shapePath.height;

			// Each path can declare its own coordinate space; a declared width or height scales
			// commands onto the overall coordsize. Example: a coordsize width of 2000 and a path
			// width of 100 give scaleX 20, so a moveTo at x 5 is written as m100.
			double scaleX = (width == null ? 1.0 : coordSizeWidth / width);
			double scaleY = (height == null ? 1.0 : coordSizeHeight / height);
			
			// 当前点，作为arcTo指令的起点
			double lastX = 0.0;
			// The current point starts at the origin for each path and follows every drawing
			// command, because the centre of an arc is worked out backwards from where the pen is.
			// ClosePath sets it to NaN.
			double lastY = 0.0;

			// 输出某条路径的命令及参数
			for (int j = 0; j < commands.size(); j++) {
				ShapePathCommand command = commands.get(j);

				// 输出路径-结束指令
				if (command instanceof ClosePath) {
					lastX = Double.NaN;
					lastY = Double.NaN;
					
					pathString.append("x");
				}
				// 输出路径-moveTo指令 
				else if (command instanceof MoveTo) {
					MoveTo moveTo = (MoveTo) command;

					lastX = moveTo.getX() * scaleX;
					lastY = moveTo.getY() * scaleY;
					
					pathString.append("m" + Math.round(lastX) + "," + Math.round(lastY));
				}
				// 输出路径-lineTo指令
				else if (command instanceof LineTo) {
					LineTo lineTo = (LineTo) command;
					
					lastX = lineTo.getX() * scaleX;
					lastY = lineTo.getY() * scaleY;

					pathString.append("l" + Math.round(lastX) + "," + Math.round(lastY));
				}
				// 矩形arcTo指令不输出
				else if (command instanceof RectArcToCommand) {
				}
				// 输出路径-qbCubicTo指令
				else if (command instanceof ShapePathQuadBezTo) {
					ShapePathQuadBezTo qbCubicTo = (ShapePathQuadBezTo) command;

					double np0x = qbCubicTo.getX1() * scaleX;
					double np0y = qbCubicTo.getY1() * scaleY;

					double np1x = qbCubicTo.getX2() * scaleX;
					double np1y = qbCubicTo.getY2() * scaleY;

					lastX = np1x;
					lastY = np1y;

					pathString.append("c" + Math.round(np0x) + "," + Math.round(np0y) + ",");
					pathString .append(Math.round(np0x) + "," + Math.round(np0y) + ",");
					pathString .append(Math.round(np1x) + "," + Math.round(np1y));
				}
				// 输出路径-bzCubic指令
				else if (command instanceof CubicBezToCommand2) {
					CubicBezToCommand2 bzCubicTo = (CubicBezToCommand2) command;

					double np0x = bzCubicTo.getX1() * scaleX;
					double np0y = bzCubicTo.getY1() * scaleY;

					double np1x = bzCubicTo.getX2() * scaleX;
					double np1y = bzCubicTo.getY2() * scaleY;

					double np2x = bzCubicTo.getX3() * scaleX;
					double np2y = bzCubicTo.getY3() * scaleY;

					lastX = np2x;
					lastY = np2y;

					pathString.append("c" + Math.round(np0x) + "," + Math.round(np0y) + ",");
					pathString .append(Math.round(np1x) + "," + Math.round(np1y) + ",");
					pathString .append(Math.round(np2x) + "," + Math.round(np2y));
				}
				// 输出路径-arc指令，拆分为若干段三次贝塞尔曲线
				else if (command instanceof ArcToCommand2) {
					ArcToCommand2 arcTo = (ArcToCommand2) command;
					
					// An arc with both radii zero is skipped and leaves the current point
					// unchanged.
					if (arcTo.getRadiusX() == 0 && arcTo.getRadiusY() == 0) {
						continue;
					}

					// 椭圆当前尺寸宽度、高度
					double rx = arcTo.getRadiusX() * scaleX;
					double ry = arcTo.getRadiusY() * scaleY;

					// 圆弧起始角度 degree
					double startAngle = (arcTo.getStartAngle() / 60000.0);

					// 圆弧扫描角度 degree
					double sweepAngle = (arcTo.getSweepAngle() / 60000.0);
					
					// 顺时针方向圆弧
					boolean clockwise = true;

					// Direction depends only on the sign of the sweep, so a zero sweep counts as
					// clockwise.
					if (sweepAngle < 0.0) {
						clockwise = false;
					}

					// 角度换算为弧度
					double startRadian = Math.toRadians(startAngle);
					double endRadian = Math.toRadians(startAngle + sweepAngle);

					double sinStart = Math.sin(startRadian);
					double cosStart = Math.cos(startRadian);

					double sinEnd = Math.sin(endRadian);
					double cosEnd = Math.cos(endRadian);

					// 横纵缩放不一致时修正角度
					if (scaleX != scaleY) {
						// With unequal scales, the angles are remapped through atan2 using the y/x
						// scale ratio so the endpoints land on the stretched ellipse. Example:
						// scaleX 1, scaleY 2 and a start of 45 degrees give atan2(2·0.707, 0.707)
						// ≈ 63.4 degrees.
						double startFixed = Math.atan2((scaleY / scaleX) * sinStart, cosStart);
						double endFixed = Math.atan2((scaleY / scaleX) * sinEnd, cosEnd);

						sinStart = Math.sin(startFixed);
						cosStart = Math.cos(startFixed);

						sinEnd = Math.sin(endFixed);
						cosEnd = Math.cos(endFixed);
					}

					// 由当前点计算椭圆圆心坐标
					double theta1 = Math.atan2(rx * sinStart, ry * cosStart);
					double circleX = lastX - (rx * Math.cos(theta1));
					double circleY = lastY - (ry * Math.sin(theta1));

					double theta2 = Math.atan2(rx * sinEnd, ry * cosEnd);

					// 参数角的变化量，按方向修正到一整圈内
					double delta_theta = theta2 - theta1;

					// This makes the change run in the sweep direction. For example, theta1 = 3π/2
					// and theta2 = 0 clockwise give −3π/2, plus 2π, which is π/2.
					if (clockwise) {
						if (delta_theta < 0.0) {
							delta_theta += (Math.PI * 2d);
						}
					} else {
						if (delta_theta >= 0.0) {
							delta_theta -= (Math.PI * 2d);
						}
					}

					// 整圈扫描时参数角变化量为一整圈
					if (Math.abs(sweepAngle) >= 360.0) {
						// For a sweep of 360 degrees or more, start and end coincide and the
						// difference would come out as 0, so it is replaced by one full turn.
						delta_theta = (clockwise ? 1d : -1d) * (Math.PI * 2d);
					}

					// 每段不超过90度
					int n = ((int) (2d * Math.abs(delta_theta) / Math.PI)) + 1;

					// 每段圆弧的参数角
					double step = delta_theta / n;

					for (int k = 0; k < n; k++) {
						double start = theta1 + (k * step);
						double stop = theta1 + ((k + 1) * step);

						double middle = (start + stop) / 2.0;
						// Each segment is computed in a frame rotated by minus its mid angle. The
						// point and tangent formulas below rotate (rx·cos, ry·sin), and the "Out"
						// values apply the inverse rotation.
						double rotation = -(start + stop) / 2.0;

						double sinA = Math.sin(start);
						double cosA = Math.cos(start);
						double sinB = Math.sin(stop);
						double cosB = Math.cos(stop);
						double sinM = Math.sin(middle);
						double cosM = Math.cos(middle);
						double sinRot = Math.sin(rotation);
						double cosRot = Math.cos(rotation);

						// 旋转后坐标系中的起点、终点、中点
						double p0x = rx * cosRot * cosA - ry * sinRot * sinA;
						double p0y = rx * sinRot * cosA + ry * cosRot * sinA;
						double p1x = rx * cosRot * cosB - ry * sinRot * sinB;
						double p1y = rx * sinRot * cosB + ry * cosRot * sinB;
						double pmx = rx * cosRot * cosM - ry * sinRot * sinM;
						double pmy = rx * sinRot * cosM + ry * cosRot * sinM;

						// 起点、终点处的切线方向
						double t0x = -rx * cosRot * sinA - ry * sinRot * cosA;
						double t0y = -rx * sinRot * sinA + ry * cosRot * cosA;
						double t1x = -rx * cosRot * sinB - ry * sinRot * cosB;
						double t1y = -rx * sinRot * sinB + ry * cosRot * cosB;

						// 曲线经过中点，且控制点位于切线上，求两个控制点
						double sumX = (8.0 * pmx - p0x - p1x) / 3.0;
						double sumY = (8.0 * pmy - p0y - p1y) / 3.0;
						double c2x = ((sumY - p0y - p1y) * t1x * t0x
								+ p1x * t1y * t0x + (p0x - sumX) * t0y * t1x) / (t1y * t0x - t0y * t1x);
						double c1x = sumX - c2x;
						double c1y = t0y * (c1x - p0x) / t0x + p0y;
						double c2y = sumY - c1y;

						// 旋转回原坐标系
						double c1xOut = c1x * cosRot + c1y * sinRot;
						double c1yOut = -c1x * sinRot + c1y * cosRot;
						double c2xOut = c2x * cosRot + c2y * sinRot;
						double c2yOut = -c2x * sinRot + c2y * cosRot;
						double p1xOut = p1x * cosRot + p1y * sinRot;
						double p1yOut = -p1x * sinRot + p1y * cosRot;

						// Only the segment end, shifted by the centre, becomes the new current
						// point, so successive segments and later commands continue from it.
						lastX = p1xOut + circleX;
						lastY = p1yOut + circleY;

						pathString.append("c" + Math.round(c1xOut + circleX) + "," + Math.round(c1yOut + circleY) + ",");
						pathString .append(Math.round(c2xOut + circleX) + "," + Math.round(c2yOut + circleY) + ",");
						pathString .append(Math.round(lastX) + "," + Math.round(lastY));
					}
				}
			}

			// 设置填充及边线
			if (ShapePath.FillType.None == shapePath.fill) {
				pathString.append("nf");
			}
			 
			if (!shapePath.stroke) {
				pathString.append("ns");
			}

			pathString.append("e");
		}

		writer.writeAttribute(null, XmlNames.PATH, pathString.toString().getBytes());
	}

	private static void writeAdjustments(PresetGeometryProperty transform,
			short styleId, WidthValue width,
			WidthValue height, XmlWriter writer) throws IOException {
		// 输出类型
		if (styleId != 0 && styleId != 100) {
			String type = "#_x0000_t" + styleId;
			writer.writeAttribute(null, XmlNames.TYPE, type.getBytes());
		}

		if (transform.getAdjusts() != null) {
			Map<String, Double> adjusts = transform.getAdjusts();

			// 推导预设图形的调整值
			if (adjusts != null) {
				String preset = transform.getName();

				if (preset != null && !preset.equals("")) {
					// Stored adjust values are converted back using the preset name and the layout
					// width and height. A null or empty preset name means no adj attribute is
					// written.
					adjusts = PresetShapeUtils.reversePresetAdjustments(preset, adjusts, width,
							height);

					if (adjusts != null && adjusts.size() != 0) {
						StringBuffer adjustString = new StringBuffer();

						// Keys adj1 to adjN are read, where N is the size of the converted map,
						// and a missing key leaves an empty slot. Example: {adj1: 5.6, adj2: 3.2}
						// builds "6,3,".
						for (int i = 0; i != adjusts.size(); i++) {
							if (adjusts.get("adj" + (i + 1)) != null) {
								adjustString.append(Math.round(adjusts.get("adj" + (i + 1)).doubleValue()) + ",");
							} else {
								adjustString.append(",");
							}
						}

						// Removes the trailing comma, turning "6,3," into "6,3". The non-empty
						// check above guarantees at least one comma was appended.
						String adjustValue = adjustString.substring(0, adjustString.length() - 1);

						if (adjustValue != null && adjustValue.length() > 0) {
							writer.writeAttribute(null, XmlNames.ADJ, adjustValue.getBytes());
						}
					}
				}
			}
		}

	}
	
	/**
	 * Returns the six "al" operands in order: centre x, centre y, radius x, radius y, start and
	 * sweep.
	 */
	private static List<Double> prepareArcParameters(RectArcToCommand arcTo) {
		List<Double> values = new ArrayList<Double>();
	
		double left = arcTo.getBoxX(); // 椭圆外接矩形左上角坐标
		double top = arcTo.getBoxY();
		double width = arcTo.getBoxWidth();
		double height = arcTo.getBoxHeight();

		double startAngle = (arcTo.getStartAngle() / 60000.0); // OOXML 角度单位 1/60000 degree
		double sweepAngle = (arcTo.getSweepAngle() / 60000.0);
	
		double x_center = left + width / 2d;
		double y_center = top + height / 2d;

		// 角度方向取反，单位换算为1/65536 degree
		double vmlStartAngle = (360.0 - startAngle) * 65536.0;
		double vmlSweepAngle = -sweepAngle * 65536.0;
	
		values.add(x_center);
		values.add(y_center);
		values.add(width / 2d);
		values.add(height / 2d);
		values.add(vmlStartAngle);
		values.add(vmlSweepAngle);
		
		return values;
	}
}
