/*
 * Builds one geometry property from the ShapeData2 held in node by switching on its type and
 * reading typed values out of its untyped properties map. Arc, curve and line types are drawn
 * segment by segment through a FreeformGeometry.Builder and wrapped in CustomGeometryProperty.
 * Polyline and custom shapes hand their strings to PathParser. Preset, rectangle, rounded
 * rectangle, oval, group and image types yield a PresetGeometryProperty. A null node or type, a
 * missing required key, or an unlisted type makes createGeometry return null instead of a
 * geometry.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShapeGeometryFactory implements GeometryProvider2 {
	/**
	 * Shape record read on each createGeometry call; nothing else is kept between calls, and a
	 * null node makes every call return null.
	 */
	ShapeData2 node;

	public ShapeGeometryFactory(ShapeData2 node) {
		this.node = node;
	}

	/**
	 * Numeric keys are cast to Double and coordinate keys to String, so a value stored under
	 * another type ends in a ClassCastException rather than null. Each case returns on every path,
	 * so control reaches the final return only through default.
	 */
	@Override
	public final PropertyNode createGeometry() {
		if( node == null ) return null;

		ShapeData2 shapeData = node;

		// Checked before the switch because switching on a null enum value throws
		// NullPointerException.
		if( shapeData.type == null )
			return null;

		switch( shapeData.type ) {
		case CT_Arc:
			ShapeData2 arcData = node;
			if (arcData == null) return null;
			ShapeData2.ShapeType arcType = arcData.type;
			Map arcProperties = arcData.properties;
			if( ShapeData2.ShapeType.CT_Arc == arcType ) {
				if( arcProperties == null || arcProperties.isEmpty() ||
				    arcProperties.get("startAngle") == null || 
				    arcProperties.get("endAngle") == null || 
				    arcProperties.get("width") == null   || 
				    arcProperties.get("height") == null ){
					return null;
				}
				
				// All four keys were shown non-null above, so unboxing these Doubles cannot throw
				// NullPointerException.
				double startAngle = (Double)arcProperties.get("startAngle");
				double endAngle	= (Double)arcProperties.get("endAngle");
				double width = (Double)arcProperties.get("width");
				double height = (Double)arcProperties.get("height");
				
				PathParser pp = new PathParser();
				FreeformGeometry.Builder builder = new FreeformGeometry.Builder();
				// Coord size and path size are both set to width and height, so path coordinates
				// use the same units as the shape box.
				builder.setCoordSize(width, height);
				builder.startPath();
				builder.setFill(ShapePath.FillType.Norm);
				builder.setStroke(true);
				builder.setPathWidth(width);
				builder.setPathHeight(height);
				// Only the exact pair 0,0 leaves the path without a segment; any other pair adds
				// one rectArcTo over the box from 0,0 to width,height. For example, start 30 and
				// end 120 give a start of (30-90)*60000 = -3600000 and a sweep of (120-30)*60000 =
				// 5400000.
				if (startAngle == 0.0D && endAngle == 0.0D) {
					// no arc segment for a zero start and end angle
		        } else {
		            // angles are given in degrees, the path expects 60000ths of a degree
		            builder.rectArcTo(
		            		new ConstantExpression(0.0),
		            		new ConstantExpression(0.0),
		            		new ConstantExpression(width),
		            		new ConstantExpression(height),
		            		new ConstantExpression((startAngle - 90D) * 60000D),
		            		new ConstantExpression((endAngle - startAngle) * 60000D)
		            		);
		        }
				FreeformGeometry freeformGeometry = builder.build();
				return new CustomGeometryProperty(freeformGeometry);
			}
			return null;
		case CT_Curve:
			ShapeData2 curveData = node;
			if (curveData == null) return null;
			ShapeData2.ShapeType curveType = curveData.type;
			Map curveProperties = curveData.properties;
			if( ShapeData2.ShapeType.CT_Curve == curveType ) {
				if( curveProperties == null || curveProperties.isEmpty() ||
				    curveProperties.get("from") == null || 
				    curveProperties.get("to") == null || 
				    curveProperties.get("control1") == null   || 
				    curveProperties.get("control2") == null || 
				    curveProperties.get("width") == null   || 
				    curveProperties.get("height") == null)
				{
					return null;
				}
				// Each point is an "x,y" string whose two parts go through
				// ValueConverter.parseLengthToEmu; width and height must be Doubles.
				String from = (String)curveProperties.get("from");
				String to = (String)curveProperties.get("to");
				String control1 = (String)curveProperties.get("control1");
				String control2 = (String)curveProperties.get("control2");
				double width = (Double)curveProperties.get("width");
				double height = (Double)curveProperties.get("height");
				PathParser pp = new PathParser();
				FreeformGeometry.Builder builder = new FreeformGeometry.Builder();
				
				builder.setCoordSize(width, height);
				builder.startPath();
				builder.setFill(ShapePath.FillType.Norm);
				builder.setStroke(true);
				builder.setPathWidth(width);
				builder.setPathHeight(height);
				// An empty point string still yields a geometry, with the path set up but holding
				// no segment, whereas a missing key returned null above.
				if (from == null || from.equals("") || to == null || to.equals("")
	                    || control1 == null || control1.equals("") || control2 == null
	                    || control2.equals("")) {
					FreeformGeometry freeformGeometry = builder.build();
					return new CustomGeometryProperty(freeformGeometry);
				}
				// Only points that split into exactly two parts are collected, so their smallest x
				// and y can act as the curve's origin; a point such as "1,2,3" is left out of both
				// lists and of the path.
				List<Long> xList = new ArrayList<Long>();
				List<Long> yList = new ArrayList<Long>();
				String from_array[] = from.split(",");
				String to_array[] = to.split(",");
				String control1_array[] = control1.split(",");
				String control2_array[] = control2.split(",");
				if(from_array != null && from_array.length>0 && from_array.length == 2){					
					xList.add(ValueConverter.parseLengthToEmu(from_array[0]));
					yList.add(ValueConverter.parseLengthToEmu(from_array[1]));
				}
				if(to_array != null && to_array.length>0 && to_array.length == 2){					
					xList.add(ValueConverter.parseLengthToEmu(to_array[0]));
					yList.add(ValueConverter.parseLengthToEmu(to_array[1]));
				}
				if(control1_array != null && control1_array.length >0 && control1_array.length == 2){
					xList.add(ValueConverter.parseLengthToEmu(control1_array[0]));
					yList.add(ValueConverter.parseLengthToEmu(control1_array[1]));
				}
				if(control2_array != null && control2_array.length >0 && control2_array.length == 2){					
					xList.add(ValueConverter.parseLengthToEmu(control2_array[0]));
					yList.add(ValueConverter.parseLengthToEmu(control2_array[1]));
				}
				// points are made relative to the curve's origin
				double px0 = ListUtils.min(xList);
				double py0 = ListUtils.min(yList);
				// With parsed x values 100, 300, 150 and 250 the origin x is 100, so a from point
				// at x 100 moves to x 0 and the rest shift by the same amount.
				if(from_array != null && from_array.length>0 && from_array.length == 2){					
					String x = from_array[0];
					String y = from_array[1];
					double afx = ValueConverter.parseLengthToEmu(x);
					double afy = ValueConverter.parseLengthToEmu(y);
					builder.moveTo(new ConstantExpression(afx-px0), new ConstantExpression(afy-py0));
				}
				// The cubic segment needs control1, control2 and to all well formed; if any of
				// them is not, the path holds at most the moveTo.
				if (control1_array != null && control1_array.length>0 && 
						control1_array.length == 2 && control2_array != null &&
						control2_array.length>0 && control2_array.length == 2 &&
						to_array != null && to_array.length > 0 && to_array.length ==2) {
					
					double cx1 = ValueConverter.parseLengthToEmu(control1_array[0]);
					double cy1 = ValueConverter.parseLengthToEmu(control1_array[1]);
					double cx2 = ValueConverter.parseLengthToEmu(control2_array[0]);
					double cy2 = ValueConverter.parseLengthToEmu(control2_array[1]);
					double ax = ValueConverter.parseLengthToEmu(to_array[0]);
					double ay = ValueConverter.parseLengthToEmu(to_array[1]);
					builder.cubicBezTo(new ConstantExpression(cx1-px0), new ConstantExpression(cy1-py0), 
							new ConstantExpression(cx2-px0), new ConstantExpression(cy2-py0),
							new ConstantExpression(ax-px0), new ConstantExpression(ay-py0));
				}
				FreeformGeometry freeformGeometry = builder.build();
				return new CustomGeometryProperty(freeformGeometry);
			}
			return null;
		case CT_Line:
			ShapeData2 lineData = node;
			if (lineData == null) return null;
			ShapeData2.ShapeType lineType = lineData.type;
			Map lineProperties = lineData.properties;
			// Unlike the arc and curve, a line needs no width or height keys: both are derived
			// from the endpoints.
			if( ShapeData2.ShapeType.CT_Line == lineType ) {
				if( lineProperties == null || lineProperties.isEmpty() ||
				    lineProperties.get("from") == null || 
                    lineProperties.get("to") == null) 
				{
					return null;
				}
				String from = (String)lineProperties.get("from");
				String to = (String)lineProperties.get("to");
				String from_array[] = from.split(",");
				String to_array[] = to.split(",");
				// If either endpoint does not split into exactly two parts, control falls through
				// to the null return after this block.
				if(from_array.length == 2 && to_array.length == 2){

					double x1 = ValueConverter.parseLengthToEmu(from_array[0]);
					double x2 = ValueConverter.parseLengthToEmu(to_array[0]);
					// Width and height are the absolute spans between the endpoints. For example,
					// x 10 and 30 give a width of 20. As with the curve, the endpoints are
					// shifted by the smallest x and y.
					double px0 = Math.min(x1, x2);
					// px0 must be taken before x2 is overwritten with the span, since Math.min
					// needs the original value; y follows the same order below.
					x2 = Math.abs(x1-x2);
					double y1 = ValueConverter.parseLengthToEmu(from_array[1]);
					double y2 = ValueConverter.parseLengthToEmu(to_array[1]);
					double py0 = Math.min(y1, y2);
					y2 = Math.abs(y1-y2);
					double width = x2;
					double height = y2;
					PathParser pp = new PathParser();
					FreeformGeometry.Builder builder = new FreeformGeometry.Builder();
					// No coord size is set for a line; only the path width and height come from
					// the spans.
					builder.startPath();
					builder.setFill(ShapePath.FillType.Norm);
					builder.setStroke(true);
					builder.setPathWidth(width);
					builder.setPathHeight(height);
					if (from == null || from.equals("") || to == null || to.equals("")) {
						FreeformGeometry freeformGeometry = builder.build();
						return new CustomGeometryProperty(freeformGeometry);
					}
					String from_a[] = from.split(",");
					if(from_a != null && from_a.length>0 && from_a.length == 2){
						String x = from_a[0];
						String y = from_a[1];
						double afx = ValueConverter.parseLengthToEmu(x);
						double afy = ValueConverter.parseLengthToEmu(y);
						// For from "10,50" and to "30,20" in parsed units, px0 is 10 and py0 is
						// 20, so the path moves to 0,30 and draws to 20,0 inside a 20 by 30 box.
						builder.moveTo(new ConstantExpression(afx-px0), new ConstantExpression(afy-py0));
					}
					String to_a[] = to.split(",");
					if(to_a != null && to_a.length>0 && to_a.length == 2){
						String x = to_a[0];
						String y = to_a[1];
						double afx = ValueConverter.parseLengthToEmu(x);
						double afy = ValueConverter.parseLengthToEmu(y);
						builder.lineTo(new ConstantExpression(afx-px0), new ConstantExpression(afy-py0));
					}

					FreeformGeometry freeformGeometry = builder.build();
					return new CustomGeometryProperty(freeformGeometry);
				}
			}
			return null;
		case CT_PolyLine: {
			ShapeData2 polylineData = node;
			if (polylineData == null) return null;
			ShapeData2.ShapeType polyLineType = polylineData.type;
			Map polyLineProperties = polylineData.properties;
			if( ShapeData2.ShapeType.CT_PolyLine == polyLineType ) {
				if( polyLineProperties == null || polyLineProperties.isEmpty() ||
				    polyLineProperties.get("points") == null || 
				    polyLineProperties.get("width") == null   || 
				    polyLineProperties.get("height") == null) 
				{
					return null;
				}
				// The points string and both sizes go unchanged to the static
				// PathParser.createPolyline, which defines the point format.
				String points = (String)polyLineProperties.get("points");
				Double width = (Double)polyLineProperties.get("width");
				Double height = (Double)polyLineProperties.get("height");
				PathParser pp = new PathParser();				
				FreeformGeometry freeformGeometry = PathParser.createPolyline(points, width, height);
				return new CustomGeometryProperty(freeformGeometry);
			}
			return null;
		}
		case CT_Shape_Custom: {
			ShapeData2 customData = node;
			if (customData == null) return null;
			ShapeData2.ShapeType customType = customData.type;
			Map customProperties = customData.properties;
			// Any missing key among path, width and height makes this case return null; otherwise
			// PathParser.parsePath scales the path string to the given size.
			if( ShapeData2.ShapeType.CT_Shape_Custom == customType && customProperties != null
					&& !customProperties.isEmpty() && customProperties.get("path") != null
					&& customProperties.get("width") != null && customProperties.get("height") != null ) {
				String path = (String)customProperties.get("path");
				Double width = (Double)customProperties.get("width");
				Double height = (Double)customProperties.get("height");
				FreeformGeometry freeformGeometry = new PathParser().parsePath(path, width, height);
				return new CustomGeometryProperty(freeformGeometry);
			}
			return null;
		}
		case CT_Shape_Preset: {
			ShapeData2 presetData = node;
			if (presetData == null) return null;
			ShapeData2.ShapeType presetType = presetData.type;
			if (presetType == ShapeData2.ShapeType.CT_Shape_Preset) {
				PresetGeometryProperty geometry = null;
				Map presetProperties = presetData.properties;
				// Without a name the geometry stays null, and null is returned.
				if (presetProperties != null && !presetProperties.isEmpty() && presetProperties.get("name") != null) {
					String presetName = (String) presetProperties.get("name");
					// A map holding only the name gives a plain preset. The adjusted form needs
					// exactly four entries (name, adj, width, height); any other count, or a
					// missing adj, width or height, leaves geometry null.
					if (1 == presetProperties.size()) {
						geometry = new PresetGeometryProperty(presetName);
					} else if (4 == presetProperties.size() && presetProperties.get("adj") != null
							&& presetProperties.get("width") != null && presetProperties.get("height") != null) {
						String adj = (String) presetProperties.get("adj");
						Double width = (Double) presetProperties.get("width");
						Double height = (Double) presetProperties.get("height");
						// "adj" holds a comma separated list mapped to adj1, adj2, ...
						String adj_array[] = adj.split(",");
						// Position in the list sets the key and empty parts are skipped, so
						// "5000,,200" gives adj1 5000 and adj3 200 with no adj2. A part that is
						// not a number makes Double.valueOf throw NumberFormatException.
						Map<String, Double> adjMap = new HashMap<String, Double>();
						for (int i = 0; i < adj_array.length; i++) {
							if (!adj_array[i].equals("")) {
								adjMap.put("adj" + (i + 1), Double.valueOf(adj_array[i]));
							}
						}
						// The list always has eight entries, index 0 for adj1 through index 7 for
						// adj8, with null where no value was given; values past adj8 are dropped.
						List<Double> adjList = new ArrayList<Double>();
						for (int i = 1; i <= 8; i++) {
							adjList.add(adjMap.get("adj" + i));
						}
						Map adjustValues = AdjustValueConverter.convert(presetName, adjList, width, height);
						// A null or empty result from AdjustValueConverter falls back to the
						// preset without adjustments.
						if (adjustValues != null && adjustValues.size() != 0) {
							geometry = new PresetGeometryProperty(presetName, adjustValues);
						} else {
							geometry = new PresetGeometryProperty(presetName);
						}
					}
				}
				return geometry;
			}
			return null;
		}
		case CT_Group:
		case CT_Image: {
			ShapeData2 groupData = node;
			if (groupData == null) return null;
			ShapeData2.ShapeType groupType = groupData.type;
			// Group and image share one case and both get PresetGeometryProperty.createRect();
			// their properties are never read.
			if (groupType == ShapeData2.ShapeType.CT_Group || groupType == ShapeData2.ShapeType.CT_Image) {
				return PresetGeometryProperty.createRect();
			}
			return null;
		}
		case CT_Rect: {
			ShapeData2 rectData = node;
			if (rectData == null) return null;
			ShapeData2.ShapeType rectType = rectData.type;
			if (rectType == ShapeData2.ShapeType.CT_Rect) {
				// Properties are not consulted; the preset name comes from ShapeNameTable for a
				// fixed index.
				String rectName = ShapeNameTable.getName((short) 1);
				return new PresetGeometryProperty(rectName);
			}
			return null;
		}
		case CT_RoundRect: {
			ShapeData2 roundRectData = node;
			if (roundRectData == null) return null;
			ShapeData2.ShapeType roundRectType = roundRectData.type;
			Map roundRectProperties = roundRectData.properties;
			if (roundRectType == ShapeData2.ShapeType.CT_RoundRect) {
				final PresetGeometryProperty geometry;
				String roundRectName = ShapeNameTable.getName((short) 2);
				// No properties give the plain preset; properties without an "arcsize" key give
				// null.
				if( roundRectProperties == null || roundRectProperties.isEmpty() ) {
					geometry = new PresetGeometryProperty(roundRectName);
				} else if (roundRectProperties.get("arcsize")!= null ) {
					String arcsize = (String) roundRectProperties.get("arcsize");
					// The "f" suffix is tested before "%", and the dot test comes last, so "1.5f"
					// is read as 1.5 without scaling. The other forms agree: "0.25" gives
					// 0.25*65536 = 16384, "25%" gives 25*65536/100 = 16384, and "16384" gives
					// 16384.
					double arc = 0d;
					// arcsize may be given in fixed-point ("f"), percent or fraction form
					if (arcsize.endsWith("f")) {
						arc = Double.parseDouble(arcsize.replace("f", ""));
					} else if (arcsize.endsWith("%")) {
						arc = Double.parseDouble(arcsize.replace("%", ""))
								* 65536d / 100;
					} else if (arcsize.contains(".")) {
						arc = Double.parseDouble(arcsize) * 65536d;
					} else {
						arc = Double.parseDouble(arcsize);
					}
					// The arc value maps linearly to the single "adj" value; for example, arc
					// 16384 gives about -0.9596 + 25001.18 = 25000.22.
					Double adj = -0.9596050269319676 + 1.525950709972254 * arc;
					Map adjustValues = new HashMap();
					adjustValues.put("adj", adj);
					geometry = new PresetGeometryProperty(roundRectName, adjustValues);
				} else {
					geometry = null;
				}
				return geometry;
			}
			return null;
		}
	    case CT_Oval: {
			ShapeData2 ovalData = node;
			if (ovalData == null) return null;
			ShapeData2.ShapeType ovalType = ovalData.type;
			if (ovalType == ShapeData2.ShapeType.CT_Oval) {
				// As with the rectangle, properties are ignored and only the looked-up name is
				// used.
				String ovalName = ShapeNameTable.getName((short) 3);
				return new PresetGeometryProperty(ovalName);
			}
			return null;
		}
		default:
			break;
	}
		// Reached only through the default case, because every listed case returns on each of its
		// paths.
		return null;
	}
	
}
