/*
 * Turns a shape's geometry into numbered option records appended to a PropertyTableRecord. write
 * reads the shape's flags and style id and picks one output: freeform paths taken as stored from a
 * CustomGeometryProperty, a copied ShapeGeometry2 handed to writeGeometry, or preset adjustments
 * from a PresetGeometryProperty, with a fixed nine-point list added for style id 19. Both path
 * outputs write records 320 to 323 and then, if any points and verbs were collected, a 325 record
 * of X,Y pairs and a 326 record of verb byte sequences. writeGeometry also rescales each path,
 * turns elliptical arcs into cubic segments and resizes the geometry it is given.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes the geometry of a shape as shape option records.
 */
public final class ShapeGeometryWriter implements ShapePartWriter
{

	/**
	 * Shape whose flags, style id, insets, transform and layout drive write; write dereferences it
	 * at once, so it must not be null.
	 */
	ShapeBase shape;
	/**
	 * Destination for every record. Records are added in the order they are produced, so a 325
	 * record always comes before its 326 record.
	 */
	PropertyTableRecord writer;
	
	public ShapeGeometryWriter(ShapeBase shape, PropertyTableRecord writer) {
		this.shape = shape;
		this.writer = writer;
	}
	
	/**
	 * Nothing is written unless isText is true and insets exist. isPicture with a style id other
	 * than 20 then writes the custom geometry; otherwise isTextBox writes either the copied insets
	 * (style id 0) or preset adjustments. A picture whose style id is 20 writes nothing, and the
	 * text box branch is never reached for it.
	 */
	@Override
	public final void write() throws IOException
	{
		if ((shape.isText()) && (shape.getInsets() != null))
		{
			if (shape.isPicture())
			{
				if (20 != shape.getStyleId())
				{
					// The cast assumes such a shape's transform is a CustomGeometryProperty; any
					// other type throws ClassCastException before any record is added.
					CustomGeometryProperty customProp = (CustomGeometryProperty)shape.getTransform();
					FreeformGeometry g = customProp.getGeometry();
				    // Unlike writeGeometry, this branch takes the coordinate size and every path
				    // coordinate as stored, with no unit conversion and no per-path scaling.
				    double width = g.getCoordSizeWidth();
		            double height = g.getCoordSizeHeight();
		            
		            // write custom geometry
		            writer.add(new NumberProperty((short) 320, false, 0));
		            writer.add(new NumberProperty((short) 321, false, 0));
		            // Sizes are rounded half up to ints, e.g. a width of 21600.5 is written as
		            // 21601 and 99.4 as 99.
		            writer.add(new NumberProperty((short) 322, false, (int)Math.round(width)));
		            writer.add(new NumberProperty((short) 323, false, (int)Math.round(height)));
		            
				    // Records 320 to 323 are already written at this point, so a geometry with no
				    // paths still yields them but no 325 or 326 record.
				    List<ShapePath> shapePaths = g.getPaths();
				    if (shapePaths != null && shapePaths.size() > 0)
				    {
				    	// pointsCount counts X,Y pairs while pointElements holds the separate
				    	// ints, so pointElements.size() stays twice pointsCount; verbsCount rises
				    	// once per entry added to verbElements. The counters are shorts, so a
				    	// count above 32767 wraps negative and the guard after the loop then
				    	// writes neither list.
				    	short pointsCount = 0;
				    	short verbsCount = 0;
				    	List<Object> pointElements = new ArrayList<Object>();
				    	List<Object> verbElements = new ArrayList<Object>();
				    	byte[] moveToVerb = null;
                        byte[] lineToVerb = null;
                        byte[] curveToVerb = null;
                        byte[] openArcVerb = null;
				    	for (ShapePath path : shapePaths)
				    	{
				            // A null path adds nothing, not even the END_SEGMENT terminator.
				            if (path != null)
				            {
				                // A path with no commands still reaches the fill, stroke and
				                // END_SEGMENT markers below, so it yields verbs but no points.
				                if (path.commands != null && path.commands.size() > 0)
				                {
				                    for (ShapePathCommand pathCmd : path.commands)
				                    {
				                        // Command types are tested in this order; a command
				                        // matching none of the classes below adds neither points
				                        // nor verbs.
				                        if (MoveTo.class.isInstance(pathCmd))
				                        {
				                        	pointsCount++;
                                            verbsCount++;
                                            MoveTo moveToCmd = (MoveTo)pathCmd;
                                            moveToVerb = ByteSequences.MOVE_TO;
				                            
                                            // A move adds one point and one verb; its coordinates
                                            // are rounded but not scaled.
                                            int destX = (int)(java.lang.Math.round(moveToCmd.getX()));
                                            int destY = (int)(java.lang.Math.round(moveToCmd.getY()));
                                            
                                            pointElements.add(destX);
                                            pointElements.add(destY);
                                            verbElements.add(moveToVerb);
                                        }
				                        else if (LineTo.class.isInstance(pathCmd))
				                        {
				                        	pointsCount++;
                                            verbsCount++;
                                            LineTo lineToCmd = (LineTo)pathCmd;
                                            lineToVerb = ByteSequences.LINE_TO;
                                            
                                            int destX = (int)(java.lang.Math.round(lineToCmd.getX()));
                                            int destY = (int)(java.lang.Math.round(lineToCmd.getY()));

                                            pointElements.add(destX);
                                            pointElements.add(destY);
                                            verbElements.add(lineToVerb);
				                        }
				                        else if (ShapePathQuadBezTo.class.isInstance(pathCmd))
				                        {
				                        	// A quadratic curve is written as a cubic by repeating
				                        	// its single control point before the end point, e.g.
				                        	// control (10,20) and end (30,40) give the points
				                        	// (10,20), (10,20), (30,40). It costs three points and
				                        	// two verbs, CURVE_TO followed by CURVE_DATA.
				                        	pointsCount += 3;
                                            verbsCount++;
                                            ShapePathQuadBezTo quadToCmd = (ShapePathQuadBezTo)pathCmd;
                                            curveToVerb = ByteSequences.CURVE_TO;
                                            
                                            int firstPointX = (int)(java.lang.Math.round(quadToCmd.getX1()));
                                            int firstPointY = (int)(java.lang.Math.round(quadToCmd.getY1()));
                                            int secondPointX = (int)(java.lang.Math.round(quadToCmd.getX2()));
                                            int secondPointY = (int)(java.lang.Math.round(quadToCmd.getY2()));
                                            
                                            pointElements.add(firstPointX);
                                            pointElements.add(firstPointY);
                                            pointElements.add(firstPointX);
                                            pointElements.add(firstPointY);
                                            pointElements.add(secondPointX);
                                            pointElements.add(secondPointY);
                                            verbElements.add(curveToVerb);
                                            verbsCount++;
                                            verbElements.add(ByteSequences.CURVE_DATA);
                                        }
				                        else if (CubicBezToCommand2.class.isInstance(pathCmd))
				                        {
				                        	// A cubic curve writes its two control points and its
				                        	// end point in that order, again as three points and
				                        	// two verbs.
				                        	pointsCount += 3;
                                            verbsCount++;
                                            CubicBezToCommand2 cubicToCmd = (CubicBezToCommand2)pathCmd;
                                            curveToVerb = ByteSequences.CURVE_TO;
                                            
                                            // Points are rounded to the nearest unit, so 10.9 is
                                            // written as 11 and -10.9 as -11.
                                            int firstPointX = (int)(java.lang.Math.round(cubicToCmd.getX1()));
                                            int firstPointY = (int)(java.lang.Math.round(cubicToCmd.getY1()));
                                            int secondPointX = (int)(java.lang.Math.round(cubicToCmd.getX2()));
                                            int secondPointY = (int)(java.lang.Math.round(cubicToCmd.getY2()));
                                            int thirdPointX = (int)(java.lang.Math.round(cubicToCmd.getX3()));
                                            int thirdPointY = (int)(java.lang.Math.round(cubicToCmd.getY3()));
                                            
                                            pointElements.add(firstPointX);
                                            pointElements.add(firstPointY);
                                            pointElements.add(secondPointX);
                                            pointElements.add(secondPointY);
                                            pointElements.add(thirdPointX);
                                            pointElements.add(thirdPointY);
                                            verbElements.add(curveToVerb);
                                            verbsCount++;
                                            verbElements.add(ByteSequences.CURVE_DATA);
                                        }
				                        else if (RectArcToCommand.class.isInstance(pathCmd))
				                        {
				                        	// The arc writes three pairs that are not positions:
				                        	// the box center, the two radii, and the start and
				                        	// sweep angles, with a single ARC_TO verb and no
				                        	// CURVE_DATA.
				                        	pointsCount += 3;
				                        	verbsCount++;
				                        	RectArcToCommand arcToCmd = (RectArcToCommand)pathCmd;
				                        	openArcVerb = ByteSequences.ARC_TO;

				                        	double rectX = arcToCmd.getBoxX();
				                        	double rectY = arcToCmd.getBoxY();
				                        	double rectWidth = arcToCmd.getBoxWidth();
				                        	double rectHeight = arcToCmd.getBoxHeight();
				                        	// Dividing by 60000 gives the degree values used
				                        	// below, e.g. 5400000 becomes 90.
				                        	double startAngle = arcToCmd.getStartAngle() / 60000.0;
				                        	double sweepAngle = arcToCmd.getSweepAngle() / 60000.0;

				                        	// For a box at (0,0) sized 200 by 100, the center is
				                        	// (100,50) and the radii are 100 and 50.
				                        	double centerX = rectX + rectWidth / 2.0;
				                        	double centerY = rectY + rectHeight / 2.0;
				                        	double radiusX = rectWidth / 2.0;
				                        	double radiusY = rectHeight / 2.0;
				                        	// angles are written reversed in 16.16 fixed point
				                        	double fixedStart = (360.0 - startAngle) * 65536.0;
				                        	double fixedSweep = -sweepAngle * 65536.0;

				                        	pointElements.add((int)Math.round(centerX));
				                        	pointElements.add((int)Math.round(centerY));
				                        	pointElements.add((int)Math.round(radiusX));
				                        	pointElements.add((int)Math.round(radiusY));
				                        	pointElements.add((int)Math.round(fixedStart));
				                        	pointElements.add((int)Math.round(fixedSweep));
				                        	verbElements.add(openArcVerb);
				                        }
				                        else if (ClosePath.class.isInstance(pathCmd))
				                        {
				                        	// A close adds one verb and no point.
				                        	verbsCount++;
				                        	verbElements.add(ByteSequences.CLOSE_SEGMENT);
				                        }
				                    }
				                }
		            		    // Each non-null path ends with an optional NO_FILL, then an
		            		    // optional NO_STROKE, then always one END_SEGMENT.
		            		    if (ShapePath.FillType.None == path.fill)
		            		    {
		            		    	verbsCount++;
		            		    	verbElements.add(ByteSequences.NO_FILL);
		            		    }

		            		    if (!path.stroke)
		            		    {
		            		    	verbsCount++;
		            		    	verbElements.add(ByteSequences.NO_STROKE);
		            		    }

		            		    verbsCount++;
		            		    verbElements.add(ByteSequences.END_SEGMENT);
		            		}
		        		}
				    	// Both lists must be non-empty, so paths that yield only verbs (closes or
				    	// markers) write neither 325 nor 326.
				    	if (0 < pointsCount && 0 < verbsCount && 0 < pointElements.size() && 0 < verbElements.size())
				    	{
				    		// Record 325 holds one 8-byte element per point, with both the element
				    		// count and the reserved count set to pointsCount.
				    		ComplexProperty rec = new ComplexProperty((short) 325, false, 6);
				    		rec.setElementCount(pointsCount);
				    		rec.setReservedCount(pointsCount);
				    		rec.setElementSize(8);
				    		byte[] buffer = null;
				    	    // The loop steps two ints at a time and stops at exactly the list
				    	    // size, which works because every branch above adds coordinates in X,Y
				    	    // pairs; ints 4 and 5 become element 2.
				    	    for (int i = 0; i != pointElements.size(); i = i + 2)
				    	    {
				    	    	buffer = new byte[8];
				    	    	// X goes in bytes 0 to 3 and Y in bytes 4 to 7 of a fresh buffer,
				    	    	// in the byte order ByteUtil.putInt uses.
				    	    	ByteUtil.putInt(buffer, 0, (int)pointElements.get(i));
				    	    	ByteUtil.putInt(buffer, 4, (int)pointElements.get(i+1));
				    	    	rec.setElement(i/2, buffer);		
                            }
				    	    
				    	    writer.add(rec);
				    	    
				    	    // Record 326 uses an element size of 2, with one element per verb, set
				    	    // in the order the verbs were collected.
				    	    ComplexProperty rec2 = new ComplexProperty((short) 326, false, 6);
				    	    rec2.setElementCount(verbsCount);
				    	    rec2.setReservedCount(verbsCount);
				    	    rec2.setElementSize(2);
				    	    
		            	    for (int i = 0; i != verbElements.size(); i++)
		            	    {
		            	    	// verbElements only ever receives byte arrays from ByteSequences,
		            	    	// so this cast holds.
		            	    	rec2.setElement(i, (byte[])verbElements.get(i));
                            }
		            	    
		            	    writer.add(rec2);
			        	}
			    	}
				    
				}
			}
			else if (shape.isTextBox())
			{
				// transform is assigned only in the preset branch, where it supplies the size used
				// to reverse the adjustments.
				TransformProperty transform = null;
		        if (shape.getStyleId() == 0) // means no preset shape
		        {            
		            // work on a copy, as writing resizes the geometry
		            ShapeGeometry2 realPath;
		            try 
		            {
		            	// If cloning is refused, the geometry itself is passed on, so
		            	// writeGeometry's setSize then changes the shape's own insets.
		            	realPath = (ShapeGeometry2)shape.getInsets().clone();
		            } 
		            catch (CloneNotSupportedException e)
		            {
		            	realPath = shape.getInsets();
		            }

		            writeGeometry( realPath, writer);
		            
		        }
		        else
		        {
		        	// The cast assumes a PresetGeometryProperty for every nonzero style id;
		        	// another type throws ClassCastException.
		        	PresetGeometryProperty presetProp = (PresetGeometryProperty)shape.getTransform();
		            transform = shape.getLayout();
		            
		            // With no layout, width and height stay at WidthValue.of(2, 0L) when passed to
		            // reversePresetAdjustments.
		            WidthValue shapeWidth = WidthValue.of(2, 0L);
		            WidthValue shapeHeight = WidthValue.of(2, 0L);
		            
		            if (transform != null)
		            {
		                shapeWidth = transform.getWidth();
		                shapeHeight = transform.getHeight();
		            }
		            
		            // Without adjustments no record from 327 to 334 is written, but the style id
		            // 19 check below still runs.
		            Map<String, Double> adjusts = presetProp.getAdjusts();
		            if (adjusts != null)
		            {
		            	// Only keys adj1 to adj8 of the returned map are read; a missing key skips
		            	// its record, and any other key is ignored.
		            	Map<String, Double> normAdjusts = PresetShapeUtils.reversePresetAdjustments(presetProp.getName(), adjusts, shapeWidth, shapeHeight);

		            	Double adj1 = normAdjusts.get("adj1");
		            	Double adj2 = normAdjusts.get("adj2");
		            	Double adj3 = normAdjusts.get("adj3");
		            	Double adj4 = normAdjusts.get("adj4");
		            	Double adj5 = normAdjusts.get("adj5");
		            	Double adj6 = normAdjusts.get("adj6");
		            	Double adj7 = normAdjusts.get("adj7");
		            	Double adj8 = normAdjusts.get("adj8");
		                
		                // adjN goes to record 326+N after rounding, e.g. an adj2 of 10800.5
		                // becomes record 328 with value 10801.
		                if (adj1 != null)
		                	writer.add(new NumberProperty((short) 327, false, (int)Math.round(adj1)));
		                if (adj2 != null)
		                	writer.add(new NumberProperty((short) 328, false, (int)Math.round(adj2)));
		                if (adj3 != null)
		                	writer.add(new NumberProperty((short) 329, false, (int)Math.round(adj3)));
		                if (adj4 != null)
		                	writer.add(new NumberProperty((short) 330, false, (int)Math.round(adj4)));
		                if (adj5 != null)
		                	writer.add(new NumberProperty((short) 331, false, (int)Math.round(adj5)));
		                if (adj6 != null)
		                	writer.add(new NumberProperty((short) 332, false, (int)Math.round(adj6)));
		                if (adj7 != null)
		                	writer.add(new NumberProperty((short) 333, false, (int)Math.round(adj7)));
		                if (adj8 != null)
		                	writer.add(new NumberProperty((short) 334, false, (int)Math.round(adj8)));
		            }
		            
		            // If shape is Pie write additional parameters
		            if (19 == shape.getStyleId())
		            {
		                // For style id 19, output happens only when the node type is a PieShape;
		                // otherwise nothing more is written.
		                ShapeGeometry2 shapePath = presetProp.getNodeType();                
		                if (PieShape.class.isInstance(shapePath))
		                {
		                    PieShape pieShape = (PieShape)shapePath;
		                    
		                    // This branch writes 322 and 323 from the pie's own size, but it
		                    // writes no 320, 321 or 326 record.
		                    writer.add(new NumberProperty((short) 322, false, (int)Math.round(pieShape.width)));
		                    writer.add(new NumberProperty((short) 323, false, (int)Math.round(pieShape.height)));
		                    
		                    // Exactly nine points, x1,y1 through x9,y9, are stored at elements 0
		                    // to 8 in that order.
		                    ComplexProperty rec = new ComplexProperty((short) 325, false, 6);
				    		rec.setElementCount(9);
				    		rec.setReservedCount(9);
				    		rec.setElementSize(8);
				    		byte[] buffer;

				    		buffer = new byte[8];
                            ByteUtil.putInt(buffer, 0, (int)Math.round(pieShape.x1));
                            ByteUtil.putInt(buffer, 4, (int)Math.round(pieShape.y1));
                            rec.setElement(0, buffer);

                            ByteUtil.putInt(buffer, 0, (int)Math.round(pieShape.x2));
                            ByteUtil.putInt(buffer, 4, (int)Math.round(pieShape.y2));
                            rec.setElement(1, buffer);

                            ByteUtil.putInt(buffer, 0, (int)Math.round(pieShape.x3));
                            ByteUtil.putInt(buffer, 4, (int)Math.round(pieShape.y3));
                            rec.setElement(2, buffer);

                            ByteUtil.putInt(buffer, 0, (int)Math.round(pieShape.x4));
                            ByteUtil.putInt(buffer, 4, (int)Math.round(pieShape.y4));
                            rec.setElement(3, buffer);

                            ByteUtil.putInt(buffer, 0, (int)Math.round(pieShape.x5));
                            ByteUtil.putInt(buffer, 4, (int)Math.round(pieShape.y5));
                            rec.setElement(4, buffer);

                            ByteUtil.putInt(buffer, 0, (int)Math.round(pieShape.x6));
                            ByteUtil.putInt(buffer, 4, (int)Math.round(pieShape.y6));
                            rec.setElement(5, buffer);

                            ByteUtil.putInt(buffer, 0, (int)Math.round(pieShape.x7));
                            ByteUtil.putInt(buffer, 4, (int)Math.round(pieShape.y7));
                            rec.setElement(6, buffer);

                            ByteUtil.putInt(buffer, 0, (int)Math.round(pieShape.x8));
                            ByteUtil.putInt(buffer, 4, (int)Math.round(pieShape.y8));
                            rec.setElement(7, buffer);

                            ByteUtil.putInt(buffer, 0, (int)Math.round(pieShape.x9));
                            ByteUtil.putInt(buffer, 4, (int)Math.round(pieShape.y9));
                            rec.setElement(8, buffer);
                            
                            writer.add(rec);
		                }
		            }
		        }
			}
					
		}
	}
	
	/**
	 * Writes a ShapeGeometry2 scaled to its converted size. The size is converted and stored back
	 * with setSize, records 320 to 323 are written, and each path's commands are scaled into that
	 * size while a current point is tracked so that arcs can be placed relative to it. The 325
	 * point record and 326 verb record then follow the same pairing and ordering rules as in
	 * write.
	 */
	private static void writeGeometry(ShapeGeometry2 path, PropertyTableRecord writer)
	{
		// UnitConverter.convertLength is applied to both dimensions before any record is written.
		// The converted values are both the written size and the target of the per-path scale
		// factors.
		double pathWidth = UnitConverter.convertLength(3, path.getWidth());
        double pathHeight = UnitConverter.convertLength(3, path.getHeight());
        // setSize changes the geometry passed in, which is why write hands in a clone.
        path.setSize(pathWidth, pathHeight);

        writer.add(new NumberProperty((short) 320, false, 0));
        writer.add(new NumberProperty((short) 321, false, 0));
        writer.add(new NumberProperty((short) 322, false, (int)Math.round(pathWidth)));
        writer.add(new NumberProperty((short) 323, false, (int)Math.round(pathHeight)));

        List<ShapePath> shapePaths = path.getPaths();
        if (shapePaths != null && shapePaths.size() > 0)
        {
        	short pointsCount = 0;
	    	short verbsCount = 0;
	    	List<Object> pointElements = new ArrayList<Object>();
	    	List<Object> verbElements = new ArrayList<Object>();
        	byte[] moveToVerb = null;
            byte[] lineToVerb = null;
            byte[] curveToVerb = null;
            
            for (ShapePath shapePath : shapePaths)
            {
                if (shapePath != null)
                {
                    // current point of the path, already scaled
                    double startX = 0, startY = 0;

                    // scale path coordinates to the geometry size
                    double scaleX = (shapePath.width == null ? 1.0 : (pathWidth / shapePath.width.doubleValue()));
                    // A path that declares its own size is mapped onto the converted size, e.g. a
                    // path width of 100 and a converted width of 500 give scaleX 5, so x = 10
                    // becomes 50. A null size leaves that axis unscaled.
                    double scaleY = (shapePath.height == null ? 1.0 : (pathHeight / shapePath.height.doubleValue()));

                    //write the path geometry data
                    if (shapePath.commands != null && shapePath.commands.size() > 0)
                    {
                        for (ShapePathCommand pathCmd : shapePath.commands)
                        {
                            if (MoveTo.class.isInstance(pathCmd))
                            {
                            	pointsCount++;
                                verbsCount++;
                                MoveTo moveToCmd = (MoveTo)pathCmd;
                                moveToVerb = ByteSequences.MOVE_TO;

                                // The scaled target becomes the current point, which a later
                                // ArcToCommand2 uses to find its center.
                                startX = moveToCmd.getX() * scaleX;
                                startY = moveToCmd.getY() * scaleY;

                                int destX = (int)(java.lang.Math.round(startX));
                                int destY = (int)(java.lang.Math.round(startY));
                                
                                pointElements.add(destX);
                                pointElements.add(destY);
                                verbElements.add(moveToVerb);
                            }
                            else if (LineTo.class.isInstance(pathCmd))
                            {
                            	pointsCount++;
                                verbsCount++;
                                LineTo lineToCmd = (LineTo)pathCmd;
                                lineToVerb = ByteSequences.LINE_TO;

                                // Like a move, a line updates the current point before its
                                // coordinates are rounded.
                                startX = lineToCmd.getX() * scaleX;
                                startY = lineToCmd.getY() * scaleY;

                                int destX = (int)(java.lang.Math.round(startX));
                                int destY = (int)(java.lang.Math.round(startY));

                                pointElements.add(destX);
                                pointElements.add(destY);
                                verbElements.add(lineToVerb);
                            }
                            else if (ShapePathQuadBezTo.class.isInstance(pathCmd))
                            {
                            	pointsCount += 3;
                                verbsCount++;
                                ShapePathQuadBezTo quadToCmd = (ShapePathQuadBezTo)pathCmd;
                                curveToVerb = ByteSequences.CURVE_TO;

                                int firstPointX = (int)(java.lang.Math.round(quadToCmd.getX1() * scaleX));
                                int firstPointY = (int)(java.lang.Math.round(quadToCmd.getY1() * scaleY));
                                // Only the end point updates the current point; the control point
                                // is scaled and rounded directly.
                                startX = quadToCmd.getX2() * scaleX;
                                startY = quadToCmd.getY2() * scaleY;
                                int secondPointX = (int)(java.lang.Math.round(startX));
                                int secondPointY = (int)(java.lang.Math.round(startY));
                                
                                pointElements.add(firstPointX);
                                pointElements.add(firstPointY);
                                pointElements.add(firstPointX);
                                pointElements.add(firstPointY);
                                pointElements.add(secondPointX);
                                pointElements.add(secondPointY);
                                verbElements.add(curveToVerb);
                                verbsCount++;
                                verbElements.add(ByteSequences.CURVE_DATA);
                            }
                            else if (CubicBezToCommand2.class.isInstance(pathCmd))
                            {
                            	pointsCount += 3;
                                verbsCount++;
                                CubicBezToCommand2 cubicToCmd = (CubicBezToCommand2)pathCmd;
                                curveToVerb = ByteSequences.CURVE_TO;

                                int firstPointX = (int)(java.lang.Math.round(cubicToCmd.getX1() * scaleX));
                                int firstPointY = (int)(java.lang.Math.round(cubicToCmd.getY1() * scaleY));
                                int secondPointX = (int)(java.lang.Math.round(cubicToCmd.getX2() * scaleX));
                                int secondPointY = (int)(java.lang.Math.round(cubicToCmd.getY2() * scaleY));
                                // The third point is the curve's end, so it becomes the current
                                // point.
                                startX = cubicToCmd.getX3() * scaleX;
                                startY = cubicToCmd.getY3() * scaleY;
                                int thirdPointX = (int)(java.lang.Math.round(startX));
                                int thirdPointY = (int)(java.lang.Math.round(startY));

                                pointElements.add(firstPointX);
                                pointElements.add(firstPointY);
                                pointElements.add(secondPointX);
                                pointElements.add(secondPointY);
                                pointElements.add(thirdPointX);
                                pointElements.add(thirdPointY);
                                verbElements.add(curveToVerb);
                                verbsCount++;
                                verbElements.add(ByteSequences.CURVE_DATA);
                            }
                            else if (RectArcToCommand.class.isInstance(pathCmd))
                            {
                                // rectangle arcs are not written for this geometry
                            }
                            else if (ArcToCommand2.class.isInstance(pathCmd))
                            {
                            	ArcToCommand2 arcCmd = (ArcToCommand2)pathCmd;
                                // The arc is skipped only when both radii are exactly zero. It
                                // then adds no point or verb and leaves the current point
                                // unchanged; a single zero radius still goes through.
                                if (arcCmd.getRadiusX() == 0.0 && arcCmd.getRadiusY() == 0.0) // it's border case with zero radius
                                    continue;

                                // Radii are scaled per axis like coordinates. Angles are divided
                                // by 60000 before toRadians treats them as degrees, e.g. 5400000
                                // becomes 90 degrees.
                                double rx = arcCmd.getRadiusX() * scaleX;
                                double ry = arcCmd.getRadiusY() * scaleY;
                                double actStart = arcCmd.getStartAngle() / 60000.0;
                                double actSweep = arcCmd.getSweepAngle() / 60000.0;

                                // A zero sweep counts as clockwise.
                                boolean clockwise = actSweep >= 0.0;

                                double oStart = Math.toRadians(actStart);
                                // The end angle is start plus sweep, so a start of 90 with a sweep
                                // of -180 ends at -90 degrees.
                                double oEnd = Math.toRadians(actStart + actSweep);

                                double cStartSin = Math.sin(oStart);
                                double cStartCos = Math.cos(oStart);
                                double cEndSin = Math.sin(oEnd);
                                double cEndCos = Math.cos(oEnd);

                                // correction
                                if (scaleX != scaleY)
                                {
                                    // With unequal scales, the angles are remapped onto the
                                    // stretched ellipse, e.g. scaleX 2, scaleY 1 and a 45-degree
                                    // start give atan2(0.5*sin 45, cos 45), about 26.57 degrees.
                                    oStart = Math.atan2(scaleY / scaleX * cStartSin, cStartCos);
                                    oEnd = Math.atan2(scaleY / scaleX * cEndSin, cEndCos);

                                    cStartSin = Math.sin(oStart);
                                    cStartCos = Math.cos(oStart);
                                    cEndSin = Math.sin(oEnd);
                                    cEndCos = Math.cos(oEnd);
                                }

                                // center from the current point
                                double beta = Math.atan2(rx * cStartSin, ry * cStartCos);

                                // beta is the parametric angle of the start point, and the center
                                // lies that far back from the current point. For example, rx = ry
                                // = 50 with a start angle of 0 gives beta 0, so a current point of
                                // (100,50) yields the center (50,50).
                                double centerX = startX - rx * Math.cos(beta);
                                double centerY = startY - ry * Math.sin(beta);

                                // theta1 repeats beta's formula, and theta2 applies the same
                                // formula to the end angle; both lie in atan2's range of -pi to
                                // pi.
                                double theta1 = Math.atan2(rx * cStartSin, ry * cStartCos);
                                double theta2 = Math.atan2(rx * cEndSin, ry * cEndCos);

                                double deltaTheta = theta2 - theta1;

                                // The difference is wrapped into [0, 2pi) for a clockwise sweep
                                // and into (-2pi, 0) otherwise, e.g. theta1 = 3pi/4 and theta2 =
                                // -3pi/4 give -3pi/2, which a clockwise arc turns into pi/2.
                                if (clockwise)
                                {
                                    if (deltaTheta < 0.0)
                                        deltaTheta += 2.0 * Math.PI;
                                }
                                else if (deltaTheta >= 0.0)
                                {
                                    deltaTheta -= 2.0 * Math.PI;
                                }
                                // a full sweep changes the parametric angle by a whole turn
                                if (Math.abs(actSweep) >= 360.0)
                                    deltaTheta = (clockwise ? 1d : -1d) * (2.0 * Math.PI);

                                // One segment per started quarter turn, plus one more at exact
                                // multiples: pi/4 gives 1 segment, pi/2 gives 2 and a full 2pi
                                // gives 5.
                                int nSegments = (int)(Math.abs(deltaTheta) * 2.0 / Math.PI) + 1;
                                // Every segment spans the same signed angle, e.g. pi/2 split over
                                // 2 segments is pi/4 each.
                                double deltaToSegment = deltaTheta / nSegments;

                                // cubic bezier sections
                                for (int iSegment = 0; iSegment < nSegments; iSegment++)
                                {
                                    // Segment bounds are measured from theta1, so segment i covers
                                    // theta1 + i*d up to theta1 + (i+1)*d.
                                    double theta0 = theta1 + iSegment * deltaToSegment;
                                    double thetaNext = theta1 + (iSegment + 1) * deltaToSegment;

                                    double thetaHalf = (theta0 + thetaNext) / 2.0;
                                    // tf is minus the segment's middle angle. The sines and
                                    // cosines below turn the segment's points around the center by
                                    // tf before the control points are solved.
                                    double tf = -(theta0 + thetaNext) / 2.0;

                                    double st0 = Math.sin(theta0);
                                    double ct0 = Math.cos(theta0);
                                    double st2 = Math.sin(thetaNext);
                                    double ct2 = Math.cos(thetaNext);
                                    double sthalf = Math.sin(thetaHalf);
                                    double cthalf = Math.cos(thetaHalf);
                                    double stf = Math.sin(tf);
                                    double ctf = Math.cos(tf);

                                    // (a0,b0), (a2,b2) and (ahalf,bhalf) are the start, end and
                                    // middle points of the ellipse (rx cos t, ry sin t) relative
                                    // to the center, each rotated by tf.
                                    double a0 = rx * ctf * ct0 - ry * stf * st0;
                                    double b0 = rx * stf * ct0 + ry * ctf * st0;
                                    double a2 = rx * ctf * ct2 - ry * stf * st2;
                                    double b2 = rx * stf * ct2 + ry * ctf * st2;
                                    double ahalf = rx * ctf * cthalf - ry * stf * sthalf;
                                    double bhalf = rx * stf * cthalf + ry * ctf * sthalf;

                                    // (a1,b1) and (a3,b3) are the tangent directions at the
                                    // segment's start and end, found from the derivative (-rx sin
                                    // t, ry cos t) and rotated the same way.
                                    double a1 = -rx * ctf * st0 - ry * stf * ct0;
                                    double b1 = -rx * stf * st0 + ry * ctf * ct0;
                                    double a3 = -rx * ctf * st2 - ry * stf * ct2;
                                    double b3 = -rx * stf * st2 + ry * ctf * ct2;

                                    // A cubic's midpoint is (P0 + 3P1 + 3P2 + P3)/8. Setting that
                                    // midpoint to the ellipse midpoint fixes P1 + P2 = (8*mid - P0
                                    // - P3)/3, and these two values hold that sum per axis.
                                    double ahalfDash = (8.0 * ahalf - a0 - a2) / 3.0;
                                    double bhalfDash = (8.0 * bhalf - b0 - b2) / 3.0;

                                    // The first control point is kept on the start tangent line
                                    // and the second on the end tangent line, with their sum
                                    // fixed. Solving those linear conditions gives ctrl2X, and the
                                    // other coordinates follow from the sum and the start tangent.
                                    double ctrl2X = ((bhalfDash - b0 - b2) * a3 * a1
                                            + a2 * b3 * a1 + (a0 - ahalfDash) * b1 * a3) / (b3 * a1 - b1 * a3);
                                    double ctrl1X = ahalfDash - ctrl2X;
                                    double ctrl1Y = b1 * (ctrl1X - a0) / a1 + b0;
                                    double ctrl2Y = bhalfDash - ctrl1Y;

                                    // rotate coordinate-system back around origin
                                    double rotCtrl1X = ctrl1X * ctf + ctrl1Y * stf;
                                    // Rotating by -tf undoes the earlier rotation for both control
                                    // points and for the end point.
                                    double rotCtrl1Y = -ctrl1X * stf + ctrl1Y * ctf;
                                    double rotCtrl2X = ctrl2X * ctf + ctrl2Y * stf;
                                    double rotCtrl2Y = -ctrl2X * stf + ctrl2Y * ctf;
                                    double rotEndX = a2 * ctf + b2 * stf;
                                    double rotEndY = -a2 * stf + b2 * ctf;

                                    // translate coordinate system to middle of ellipse
                                    startX = rotEndX + centerX;
                                    // The segment end becomes the current point, so the next
                                    // segment and any following command continue from it.
                                    startY = rotEndY + centerY;

                                    // Each segment adds three points and two verbs, CURVE_TO then
                                    // CURVE_DATA, the same as a cubic command.
                                    pointsCount += 3;
                                    verbsCount++;
                                    curveToVerb = ByteSequences.CURVE_TO;
                                    pointElements.add((int)Math.round(rotCtrl1X + centerX));
                                    pointElements.add((int)Math.round(rotCtrl1Y + centerY));
                                    pointElements.add((int)Math.round(rotCtrl2X + centerX));
                                    pointElements.add((int)Math.round(rotCtrl2Y + centerY));
                                    pointElements.add((int)Math.round(startX));
                                    pointElements.add((int)Math.round(startY));
                                    verbElements.add(curveToVerb);
                                    verbsCount++;
                                    verbElements.add(ByteSequences.CURVE_DATA);
                                }
                            }
                            else if (ClosePath.class.isInstance(pathCmd))
                            {
                                // A close sets the current point to NaN. An arc that follows
                                // directly without a move gets a NaN center, and Math.round turns
                                // its NaN coordinates into 0.
                                startX = Double.NaN;
                                startY = Double.NaN;
                                verbsCount++;
                                verbElements.add(ByteSequences.CLOSE_SEGMENT);
                            }
                        }
                    }

                    // Markers and the terminator follow the same rule as in write: an optional
                    // NO_FILL, an optional NO_STROKE, then END_SEGMENT.
                    if (ShapePath.FillType.None == shapePath.fill)
                    {
                        verbsCount++;
                        verbElements.add(ByteSequences.NO_FILL);
                    }
                    if (!shapePath.stroke)
                    {
                        verbsCount++;
                        verbElements.add(ByteSequences.NO_STROKE);
                    }

                    verbsCount++;
                    verbElements.add(ByteSequences.END_SEGMENT);
                }
            }
            
            // As in write, both lists must be non-empty before 325 and 326 are written.
            if (0 < pointsCount && 0 < verbsCount && 0 < pointElements.size() && 0 < verbElements.size())
	    	{
	    		ComplexProperty rec = new ComplexProperty((short) 325, false, 6);
	    		rec.setElementCount(pointsCount);
	    		rec.setReservedCount(pointsCount);
	    		rec.setElementSize(8);
	    		byte[] buffer = null;
	    	    // X,Y ints are paired into one 8-byte element each, e.g. ints 0 and 1 form element
	    	    // 0.
	    	    for (int i = 0; i != pointElements.size(); i = i + 2)
	    	    {
	    	    	buffer = new byte[8];
	    	    	ByteUtil.putInt(buffer, 0, (int)pointElements.get(i));
	    	    	ByteUtil.putInt(buffer, 4, (int)pointElements.get(i+1));
	    	    	rec.setElement(i/2, buffer);		
                }
	    	    
	    	    writer.add(rec);
	    	    
	    	    // The verb record lists verbs in collection order, so each path's markers and
	    	    // END_SEGMENT follow its commands.
	    	    ComplexProperty rec2 = new ComplexProperty((short) 326, false, 6);
	    	    rec2.setElementCount(verbsCount);
	    	    rec2.setReservedCount(verbsCount);
	    	    rec2.setElementSize(2);
	    	    
        	    for (int i = 0; i != verbElements.size(); i++)
        	    {
        	    	rec2.setElement(i, (byte[])verbElements.get(i));		
                }
        	    
        	    writer.add(rec2);
        	}
        }
	}
}
