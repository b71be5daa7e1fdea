/*
 * Translates a shape's fill description into numbered entries of a property table. open() reads
 * the fill from the shape and, when there is one, passes it with both record sets and the drawing
 * context to writeShapeRecords. That method branches on the fill's runtime class and puts
 * NumberProperty or ComplexProperty entries keyed by short ids; id 447 is OR-merged with any value
 * already present rather than replaced. Linear gradients call one of the set* helpers, which leave
 * their stops in three instance fields that the branch reads back afterwards, while path gradients
 * build the same arrays as locals. Group fills recurse on their back fill into the same records,
 * and close() does nothing.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.List;

/**
 * Writes nothing when constructed; each call to open() writes the current fill again into the
 * records passed at construction.
 */
public final class ShapeFillWriter implements StreamReader3 {

	/**
	 * The shape whose fill, style id and shape type drive every choice in writeShapeRecords.
	 */
	ShapeBase source;
	/**
	 * Main property table that receives nearly all fill entries; extraRecords below only receives
	 * id 447 merges for scaled linear gradients and rotating fills.
	 */
	PropertyTableRecord records;
	EscherChildRecord extraRecords;
	DrawingWriter context;
	
	/**
	 * Stores the four references as given without null checks, so a null records fails with
	 * NullPointerException as soon as a branch puts an entry.
	 */
	public ShapeFillWriter(ShapeBase source, PropertyTableRecord records, EscherChildRecord extraRecords, DrawingWriter context) {
		this.source = source;
		this.records = records;
		this.extraRecords = extraRecords;
		this.context = context;
	}

	/**
	 * Entry point for the writer: fetches the fill once and hands the stored fields to
	 * writeShapeRecords, which takes them as parameters so it can recurse with a group's back
	 * fill.
	 */
	@Override
	public final void open() throws IOException {
		Fill pictureInfo = source.getPictureInfo();
		
		// A shape without a fill leaves both record sets untouched.
		if (pictureInfo != null) {
			writeShapeRecords(records, extraRecords, source, pictureInfo, context);
		}
	}

	/**
	 * Dispatches on the fill's runtime class and writes its properties into records, with a few
	 * flags going to extraRecords. Only the first applicable class branch runs. A NoFill on a
	 * style other than 19 returns early, so the rotate handling at the end is skipped for it. A
	 * NoFill on style 19 writes nothing at all.
	 */
	private void writeShapeRecords(PropertyTableRecord records, EscherChildRecord extraRecords, ShapeBase source, Fill pictureInfo, DrawingWriter context) throws IOException {
		
		if (Fill.NoFill.class.isInstance(pictureInfo)){
			
			// Style 19 with no fill falls out of this if and, because the else below is skipped,
			// ends the method without any writes.
			if(19 != source.getStyleId()){
				NumberProperty prop;
				// Bits are OR-ed into whatever 447 already holds, so earlier flags survive; for
				// example an existing 0x000001 becomes 0x100001.
				int bValue = 1048576;
				if((prop = (NumberProperty)records.get(447)) != null){
					bValue |= prop.getValue();
				}
				
				// Returning here keeps the NoFill case from reaching the rotate flag merge at the
				// end of the else branch.
				records.put(new NumberProperty((short) 447, false, bValue));
				return;
			}
			
		}else{
			
			NumberProperty prop;
			int bValue;
			// Group fills are excluded from the style-75 merge, but their back fill reaches this
			// test again through recursion and can still trigger it.
			if(75 == source.getStyleId() 
					&& (!Fill.GroupFill.class.isInstance(pictureInfo) )){
				
				// Same OR-merge pattern into 447 as above, with a different bit set for style 75
				// than for style 19.
				bValue = 1114129;
				if((prop = (NumberProperty)records.get(447)) != null){
					bValue |= prop.getValue();
				}
				
				records.put(new NumberProperty((short) 447, false, bValue));
			}
			else if(19 == source.getStyleId()){
				
				bValue = 1048592;
				if((prop = (NumberProperty)records.get(447)) != null){
					bValue |= prop.getValue();
				}
				
				records.put(new NumberProperty((short) 447, false, bValue));
			}
			
			// Shape type is passed to colour conversion in the gradient, blip and group paths;
			// solid and pattern fills convert with ShapeKind.DocShape instead.
			ShapeKind shapeKind = source.getShapeType();
			
			if (Fill.SolidFill.class.isInstance(pictureInfo)) {
				Fill.SolidFill solidFill = (Fill.SolidFill)pictureInfo;
				// A solid fill always sets 384 to 0, even when the colour or opacity below is
				// absent.
				records.put(new NumberProperty((short) 384, false, 0));
				
				Color3 color;
				int[] fillColor;
	    		// getGroupChildBounds returns an array whose element 0 is written as the colour; a
	    		// null colour or null result skips 385 entirely.
	    		if (null != (color = solidFill.getFillColor()) && 
	    			null != (fillColor = ShapeSerializer.getGroupChildBounds(color, ShapeKind.DocShape))) {
	    			
	    			// The value 0x00FFFFFF is never written to 385; the same skip recurs for 385
	    			// and 387 in the other branches.
	    			if (fillColor[0] != 0x00FFFFFF) {
	    				records.put(new NumberProperty((short) 385, false, fillColor[0]));
	    			}
	    		}
	    		
	    		// 处理透明度
				Percentage opacity;
				int alpha;
				// toFixedFraction result 65536 is treated as the default and not stored; any other
				// value goes into 386.
				if (null != (opacity = solidFill.getFillOpacity()) && 
					(alpha = ShapeSerializer.toFixedFraction(opacity.getValue())) != 65536) {
					
					records.put(new NumberProperty((short) 386, false, alpha));
				}
	    		
			}
			else if (Fill.LinearGradientFill.class.isInstance(pictureInfo)) {
				// Linear gradients route their stops through the instance fields: a set* helper
				// fills them, and the code after the angle dispatch reads them back into records.
				Fill.LinearGradientFill linearGradientFill = (Fill.LinearGradientFill)pictureInfo;
				
				BooleanProperty boolProp;
				// Scaled gradients set 384 to 7 and unscaled or unspecified ones to 4; the same
				// scaled flag later merges a bit into extraRecords.
				if((boolProp = linearGradientFill.getScaled()) != null && boolProp.getValue()){
					records.put(new NumberProperty((short) 384, false, 7));
				}
				else{
					records.put(new NumberProperty((short) 384, false, 4));
				}
				
				List<Color3> colors = linearGradientFill.getColors();
				List<Float> positions = linearGradientFill.getPositions();
				
				Degree degree = linearGradientFill.getDegree();
				IntValue intValue = linearGradientFill.getFocus();
				EnumProperty<GradientColorType> gradientColorType = linearGradientFill.getColorType();
				int value;
				// The focus value is written to 396 whenever present, before any check on the
				// number of stops.
				if (intValue != null) {
					value = intValue.getValue();
					records.put(new NumberProperty((short) 396, false, value));
				}
				
				boolean presetColors = false;
				// Fewer than two colours, or missing positions, skip the whole stop dispatch; the
				// fields then keep whatever an earlier call left in them, which is null on a fresh
				// writer.
				if((colors != null && positions != null) && colors.size() >= 2)
				{
					// Only the PresetColors colour type selects the multi-stop helpers; any other
					// type, or none, selects the two-stop helpers.
					if (gradientColorType != null) {
						switch (gradientColorType.getValue()) {
							case PresetColors:
								presetColors = true;
								break;
							default:
								presetColors = false;
								break;
						}
					}
					// A preset gradient additionally stores 412 as 0 before the stops are written.
					if (presetColors) {
						records.put(new NumberProperty((short) 412, false, 0));
					}
					
					// Without an angle no set* helper runs, so the stop fields again keep their
					// earlier values.
					if (degree != null) {
						// 角度以 1/60000 度为单位
						value = degree.getValue() / (60 * 1000);
						// The angle arrives in 1/60000 degree units and is divided with integer
						// division, so 5400000 gives 90 and 2700000 gives 45; orignValue keeps
						// that degree figure for the dispatch below.
						int orignValue = value;
						value = PresetShapeUtils.toOfficeAngle(value);
						
						// A 90-degree angle writes no 395; any other angle stores the converted
						// value in 16.16 fixed point, for example 10 becomes 655360.
						if (orignValue != 90) {
							records.put(new NumberProperty((short) 395, false, value * 65536));
						}
						
						// The dispatch keys on degree (90, 0, 45, 315, anything else) and focus.
						// Focus 100 selects the forward helper and a missing focus the reversed
						// one. For ±50 the path helpers are used. Any other focus value, such as
						// 0, calls no helper. Within each arm the preset flag picks the multi-stop
						// variant.
						if (90 == orignValue) {
							/* 垂直 */
							if (intValue != null && 100 == Integer.valueOf(intValue.getValue())) {
								if (!presetColors) {
									setLinearGradient(colors, positions, shapeKind);
								} else {
									setMultiStopGradient(colors, positions, shapeKind);
								}
							}
							else if (intValue == null) {
								if (!presetColors) {
									setLinearGradientReversed(colors, positions, shapeKind);
								} else {
									setMultiStopGradientInverted(colors, positions, shapeKind);
								}
							}
							else if (intValue != null && 50 == Integer.valueOf(intValue.getValue())) {
								/* 垂直 */
								if (!presetColors) {
									// At 90 degrees and in the fallback arm, focus 50 gives the
									// forward path helper and -50 the reversed one.
									setPathGradient(colors, positions, shapeKind);
								} else {
									setDoubledGradient(colors, positions, shapeKind);
								}
							}
							else if (intValue != null && -50 == Integer.valueOf(intValue.getValue())) {
								/* 垂直 */
								if (!presetColors) {
									setPathGradientReversed(colors, positions, shapeKind);
								} else {
									setDoubledGradientInverted(colors, positions, shapeKind);
								}
							}
						}
						else if (orignValue == 0) {
							/* 水平 */
							if (intValue != null && 100 == Integer.valueOf(intValue.getValue())) {
								if (!presetColors) {
									setLinearGradient(colors, positions, shapeKind);
								} else {
									setMultiStopGradient(colors, positions, shapeKind);
								}
							}
							else if (intValue == null) {
								if (!presetColors) {
									setLinearGradientReversed(colors, positions, shapeKind);
								} else {
									setMultiStopGradientInverted(colors, positions, shapeKind);
								}
							}
							else if (intValue != null && -50 == Integer.valueOf(intValue.getValue())) {
								/* 水平 */
								if (!presetColors) {
									// At 0, 45 and 315 degrees the sign is the other way round:
									// focus -50 gives the forward path helper and 50 the reversed
									// one.
									setPathGradient(colors, positions, shapeKind);
								} else {
									setDoubledGradient(colors, positions, shapeKind);
								}
							}
							else if (intValue != null && 50 == Integer.valueOf(intValue.getValue())) {
								/* 水平 */
								if (!presetColors) {
									setPathGradientReversed(colors, positions, shapeKind);
								} else {
									setDoubledGradientInverted(colors, positions, shapeKind);
								}
							}
						}
						
						else if (orignValue == 45) {
							/* 对角线 */
							if (intValue != null && 100 == Integer.valueOf(intValue.getValue())) {
								if (!presetColors) {
									setLinearGradient(colors, positions, shapeKind);
								} else {
									setMultiStopGradient(colors, positions, shapeKind);
								}
							}
							else if (intValue == null) {
								if (!presetColors) {
									setLinearGradientReversed(colors, positions, shapeKind);
								} else {
									setMultiStopGradientInverted(colors, positions, shapeKind);
								}
							}
							else if (intValue != null && -50 == Integer.valueOf(intValue.getValue())) {
								/* 对角线 */
								if (!presetColors) {
									setPathGradient(colors, positions, shapeKind);
								} else {
									setDoubledGradient(colors, positions, shapeKind);
								}
							}
							else if (intValue != null && 50 == Integer.valueOf(intValue.getValue())) {
								/* 对角线 */
								if (!presetColors) {
									setPathGradientReversed(colors, positions, shapeKind);
								} else {
									setDoubledGradientInverted(colors, positions, shapeKind);
								}
							}
						}
						else if (orignValue == 315) {
							/* 对角线 */
							if (intValue != null && 100 == Integer.valueOf(intValue.getValue())) {
								if (!presetColors) {
									setLinearGradient(colors, positions, shapeKind);
								} else {
									setMultiStopGradient(colors, positions, shapeKind);
								}
							}
							else if (intValue == null) {
								if (!presetColors) {
									setLinearGradientReversed(colors, positions, shapeKind);
								} else {
									setMultiStopGradientInverted(colors, positions, shapeKind);
								}
							}
							else if (intValue != null && -50 == Integer.valueOf(intValue.getValue())) {
								/* 对角线 */
								if (!presetColors) {
									setPathGradient(colors, positions, shapeKind);
								} else {
									setDoubledGradient(colors, positions, shapeKind);
								}
							}
							else if (intValue != null && 50 == Integer.valueOf(intValue.getValue())) {
								/* 对角线 */
								if (!presetColors) {
									setPathGradientReversed(colors, positions, shapeKind);
								} else {
									setDoubledGradientInverted(colors, positions, shapeKind);
								}
							}
						}
						else {
							// Angles outside 0, 45, 90 and 315, such as 30, fall into this arm,
							// which follows the 90-degree focus mapping.
							if (intValue != null && 100 == Integer.valueOf(intValue.getValue())) {
								/* 非水平非垂直非对角线 */
								if (!presetColors) {
									setLinearGradient(colors, positions, shapeKind);
								} else {
									setMultiStopGradient(colors, positions, shapeKind);
								}
							}
							else if (intValue == null) {
								if (!presetColors) {
									setLinearGradientReversed(colors, positions, shapeKind);
								} else {
									setMultiStopGradientInverted(colors, positions, shapeKind);
								}
							}
							else if (intValue != null && 50 == Integer.valueOf(intValue.getValue())) {
								/* 非水平非垂直非对角线 */
								if (!presetColors) {
									setPathGradient(colors, positions, shapeKind);
								} else {
									setDoubledGradient(colors, positions, shapeKind);
								}
							}
							else if (intValue != null && -50 == Integer.valueOf(intValue.getValue())) {
								/* 非水平非垂直非对角线 */
								if (!presetColors) {
									setPathGradientReversed(colors, positions, shapeKind);
								} else {
									setDoubledGradientInverted(colors, positions, shapeKind);
								}
							}
						}
					}
					
				}
				
				
				// These three fields are the instance fields set by the helpers; gradientAlphas[0]
				// goes to 386 and [1] to 388, each skipped when its fixed fraction equals 65536.
				if(gradientAlphas != null && gradientAlphas.length == 2){
					int alpha;
					if((alpha = ShapeSerializer.toFixedFraction(gradientAlphas[0])) != 65536) {
			        	records.put(new NumberProperty((short) 386, false, alpha));
			        }
					if((alpha = ShapeSerializer.toFixedFraction(gradientAlphas[1])) != 65536) {
			        	records.put(new NumberProperty((short) 388, false, alpha));
			        }
				}
				
				// Stops are only written when both arrays exist and have matching lengths; the
				// two-stop helpers always allocate length 2, while the multi-stop ones size them
				// from their input lists.
				if(gradientColors != null && gradientPositions != null
						&& gradientColors.length == gradientPositions.length){
					
					if(presetColors){
		        		
			        	// Complex property 407 holds one 8-byte element per stop, with element
			        	// count, reserved count and element size set before the elements are
			        	// filled.
			        	ComplexProperty property = new ComplexProperty((short) 407, false, 6);
			        	
			        	property.setElementCount(gradientColors.length);
			        	property.setReservedCount(gradientColors.length);
			        	property.setElementSize(8);
			        	  
			        	// 每个元素: 4 字节颜色 + 4 字节 16.16 定点位置
			        	byte[] complexData;
			        	int index = 0;
			           	for(;index != gradientColors.length;++index)
			        	{
			        		complexData = null;
			        		
			        		complexData = new byte[8];
			            	value = gradientColors[index];
			            	// Positions are fractions in 0..1 stored as 16.16 fixed point, so 0.5
			            	// becomes 32768 and 1.0 becomes 65536.
			            	int position = Math.round(65536*gradientPositions[index]);
			            	ByteUtil.putInt(complexData,0,value);
			            	ByteUtil.putInt(complexData,4, position);
			            	
			            	property.setElement(index, complexData);
			                
			        	}
			           	
			        	records.put(property);
			        	
		        	}
					
					// The first stop colour goes to 385 and, when there are two or more stops, the
					// last one goes to 387, each skipped when it equals 0x00FFFFFF.
					if(gradientColors.length == 1){
						if(gradientColors[0] != 0x00FFFFFF){
							records.put(new NumberProperty((short) 385, false, gradientColors[0]));
						}
					}
					else{
						if(gradientColors[0] != 0x00FFFFFF){
							records.put(new NumberProperty((short) 385, false, gradientColors[0]));
						}
						
						if(gradientColors[gradientColors.length - 1] != 0x00FFFFFF){
							records.put(new NumberProperty((short) 387, false, gradientColors[gradientColors.length-1]));
						}
					}
				}
				// The scaled flag is read again here to merge its bit into 447 of extraRecords,
				// preserving bits already present there.
				if((boolProp = linearGradientFill.getScaled()) != null && boolProp.getValue()){
					
		            bValue = 4194304;
		            if((prop = (NumberProperty)extraRecords.get(447)) != null){
		            	bValue |= prop.getValue();
		            }
		            extraRecords.put(new NumberProperty((short) 447, false, bValue));
				}
				
			}
			else if(Fill.PathGradientFill.class.isInstance(pictureInfo)){
				Fill.PathGradientFill pathGradientFill = (Fill.PathGradientFill)pictureInfo;
				
				// Fill bounds decide between 5 for 384 when PresetShapeUtils reports full bounds
				// and 6 otherwise.
				boolean isFullBounds = PresetShapeUtils.isFullBounds(pathGradientFill);
				
				if(isFullBounds){
					records.put(new NumberProperty((short) 384, false, 5));
				}
				else{
					records.put(new NumberProperty((short) 384, false, 6));
				}
				
				List<Color3> colors = pathGradientFill.getColors();
				EnumProperty<GradientColorType> gradientColorType = pathGradientFill.getColorType();
				IntValue intValue = pathGradientFill.getFocus();
				List<Float> positions = pathGradientFill.getPositions();
				
				int value;
				// These locals hide the instance fields of the same names, so path gradients never
				// touch or read the set* helper state.
				int[] gradientColors = null;
				float[] gradientPositions = null;
				int[] gradientAlphas = null;
				
				boolean presetColors = false;
				// With fewer than two colours or no positions the arrays stay null and no stop,
				// alpha or colour entry is written below.
				if((colors != null && positions != null) && colors.size() >= 2)
				{
					if (gradientColorType != null) {
						switch (gradientColorType.getValue()) {
							case PresetColors:
								presetColors = true;
								break;
							default:
								presetColors = false;
								break;
						}
					}
					if (presetColors) {
						records.put(new NumberProperty((short) 412, false, 0));
					}
					
					// Unlike the linear branch, focus is written to 396 only once the stop check
					// passes. A focus other than 100 writes 396 but builds no arrays.
					if (intValue != null) {
						value = intValue.getValue();
						records.put(new NumberProperty((short) 396, false, value));
						if (100 == value) {
							if (presetColors) {
								// The preset case keeps every stop, dividing positions by 100000,
								// so 25000 becomes 0.25.
								gradientColors = new int[colors.size()];
								gradientPositions = new float[colors.size()];
								gradientAlphas = new int[2];
								for(int i = 0 ; i < colors.size() ; ++i){
									gradientPositions[i] = positions.get(i) / 100000.0f;
									Color3 color = colors.get(i);
									
									int[] out;
									if((out = ShapeSerializer.getGroupChildBounds(color, shapeKind)) != null){
										gradientColors[i] = out[0];
										// The first stop's alpha lands in slot 1 and the stop at
										// the last position index in slot 0. 386 therefore
										// receives the last stop's alpha and 388 the first's.
										if (i == 0) {
											gradientAlphas[1] = out[1];
										}
										else if (i == positions.size() - 1) {
											gradientAlphas[0] = out[1];
										}
									}
								}
							}
							else {
								// The two-stop case uses only the first two colours and positions,
								// keeping their order and their alphas in the same slots.
								gradientColors = new int[2];
								gradientPositions = new float[2];
								gradientAlphas = new int[2];
								gradientPositions[0] = positions.get(0) / 100000.0f;
								gradientPositions[1] = positions.get(1) / 100000.0f;
								Color3 color1 = colors.get(0);
								Color3 color2 = colors.get(1);
								
								int[] out1;
								int[] out2;
								out1 = ShapeSerializer.getGroupChildBounds(color1, shapeKind);
								out2 = ShapeSerializer.getGroupChildBounds(color2, shapeKind);
								
								if(out1 != null){
									gradientColors[0] = out1[0];
									gradientAlphas[0] = out1[1];
								}
								if(out2 != null){
									gradientColors[1] = out2[0];
									gradientAlphas[1] = out2[1];
								}
							}
						}
					}
					else {
						// A missing focus reverses the gradient: preset stops keep their colour
						// order but mirror their positions.
						if (presetColors) {
							gradientColors = new int[colors.size()];
							gradientPositions = new float[colors.size()];
							gradientAlphas = new int[2];
							for(int i = 0 ; i < positions.size() ; ++i){
								// Each position p becomes (100000 - p) / 100000, so 25000 maps to
								// 0.75 and 100000 to 0.0.
								gradientPositions[i] = (100000.0f - positions.get(i)) / 100000.0f;
							}
							
							for(int i = 0 ; i < colors.size() ; ++i){
								Color3 color = colors.get(i);
								
								int[] out;
								if((out = ShapeSerializer.getGroupChildBounds(color, shapeKind)) != null){
									gradientColors[i] = out[0];
									if (i == 0) {
										gradientAlphas[1] = out[1];
									}
									else if (i == positions.size() - 1) {
										gradientAlphas[0] = out[1];
									}
								}
							}
						}
						else {
							gradientColors = new int[2];
							gradientPositions = new float[2];
							gradientAlphas = new int[2];
							gradientPositions[0] = positions.get(0) / 100000.0f;
							gradientPositions[1] = positions.get(1) / 100000.0f;
							// For two stops the colours are swapped, colour 1 first, while the
							// positions keep their original order.
							Color3 color1 = colors.get(1);
							Color3 color2 = colors.get(0);
							
							int[] out1;
							int[] out2;
							out1 = ShapeSerializer.getGroupChildBounds(color1, shapeKind);
							out2 = ShapeSerializer.getGroupChildBounds(color2, shapeKind);
							
							if(out1 != null){
								gradientColors[0] = out1[0];
								gradientAlphas[0] = out1[1];
							}
							if(out2 != null){
								gradientColors[1] = out2[0];
								gradientAlphas[1] = out2[1];
							}
						}
					}
				}
				
				
				if(gradientAlphas != null && gradientAlphas.length == 2){
					int alpha;
					if((alpha = ShapeSerializer.toFixedFraction(gradientAlphas[0])) != 65536){
			        	records.put(new NumberProperty((short) 386, false, alpha));
			        }
					if((alpha = ShapeSerializer.toFixedFraction(gradientAlphas[1])) != 65536){
			        	records.put(new NumberProperty((short) 388, false, alpha));
			        }
				}
				
				// Same length check and 407, 385 and 387 writing as in the linear branch, applied
				// to the local arrays.
				if(gradientColors != null && gradientPositions != null
						&& gradientColors.length == gradientPositions.length){
					
					if(presetColors){
		        		
			        	ComplexProperty property = new ComplexProperty((short) 407, false, 6);
			        	
			        	property.setElementCount(gradientColors.length);
			        	property.setReservedCount(gradientColors.length);
			        	property.setElementSize(8);
			        	  
			        	byte[] complexData;
			        	int index = 0;
			           	for(;index != gradientColors.length;++index)
			        	{
			        		complexData = null;
			        		
			        		complexData = new byte[8];
			            	value = gradientColors[index];
			            	int position = Math.round(65536*gradientPositions[index]);
			            	ByteUtil.putInt(complexData,0,value);
			            	ByteUtil.putInt(complexData,4, position);
			            	
			            	property.setElement(index, complexData);
			                
			        	}
			           	
			        	records.put(property);
			        	
		        	}
					
					if(gradientColors.length == 1){
						if(gradientColors[0] != 0x00FFFFFF){
							records.put(new NumberProperty((short) 385, false, gradientColors[0]));
						}
					}
					else{
						if(gradientColors[0] != 0x00FFFFFF){
							records.put(new NumberProperty((short) 385, false, gradientColors[0]));
						}
						
						if(gradientColors[gradientColors.length - 1] != 0x00FFFFFF){
							records.put(new NumberProperty((short) 387, false, gradientColors[gradientColors.length-1]));
						}
					}
				}
				
				Percentage one;
				Percentage two;
				Percentage three;
				Percentage four;

				one = pathGradientFill.getLeftOffset();
				two = pathGradientFill.getTopOffset();
				three = pathGradientFill.getRightOffset();
				four = pathGradientFill.getBottomOffset();
				
				float left,top,right,bottom;
				float ONE = 65536.0f;
				// Focus-rectangle entries are written only when all four offsets exist; each
				// offset is divided by 100000, so 50000 becomes exactly 0.5.
				if(one != null && two != null && three != null && four != null){
					
					left = (float)one.getValue() / (float)100000;
					top = (float)two.getValue() / (float)100000;
					right = (float)three.getValue() / (float)100000;
					bottom = (float)four.getValue() / (float)100000;
					
					// The edge values are compared exactly; only the five patterns tested here
					// have an effect, and every other combination writes nothing.
					if(right == 1.0f && bottom == 1.0f && left == 0.0f && top == 0.0f){
						// full rect: nothing to write
					}
					else if(right == 0.0f && bottom == 1.0f && left == 1.0f && top == 0.0f){
						
						// Left 1, top 0, right 0, bottom 1 sets 397 and 399 to 65536.
						records.put(new NumberProperty((short) 397, false, (int)ONE));
						records.put(new NumberProperty((short) 399, false, (int)ONE));
						
					}
					else if(right == 1.0f && bottom == 0.0f && left == 0.0f && top == 1.0f){
						
						// Left 0, top 1, right 1, bottom 0 sets 398 and 400 to 65536.
						records.put(new NumberProperty((short) 398, false, (int)ONE));
						records.put(new NumberProperty((short) 400, false, (int)ONE));
						
					}
					else if(right == 0.0f && bottom == 0.0f && left == 1.0f && top == 1.0f){
						
						// Left and top both 1 with right and bottom 0 sets all four ids to 65536.
						records.put(new NumberProperty((short) 397, false, (int)ONE));
						records.put(new NumberProperty((short) 399, false, (int)ONE));
						records.put(new NumberProperty((short) 398, false, (int)ONE));
						records.put(new NumberProperty((short) 400, false, (int)ONE));
						
					}
					else if(right == 0.5f && bottom == 0.5f && left == 0.5f && top == 0.5f){
						
						// A centred rectangle with all edges at 0.5 sets all four ids to 32768,
						// half of 65536.
						records.put(new NumberProperty((short) 397, false, (int)(ONE / (float)2)));
						records.put(new NumberProperty((short) 399, false, (int)(ONE / (float)2)));
						records.put(new NumberProperty((short) 398, false, (int)(ONE / (float)2)));
						records.put(new NumberProperty((short) 400, false, (int)(ONE / (float)2)));
						
					}
					
				}
				
			}
			else if (Fill.BlipFill.class.isInstance(pictureInfo)) {
				Fill.BlipFill blipFill = (Fill.BlipFill)pictureInfo;
				
				source.getStyleId();
				
				int valuePicIndex = -1;
				// writeShapePicture returns -1 when no picture index is produced. In that case no
				// picture, fill type or colour is written, though opacity below still is.
				if(-1 != (valuePicIndex = ShapeSerializer.writeShapePicture(blipFill.getImageId().getValue(), context))){
					
					// The stored index is one-based, so picture index 0 is written as 1.
					records.put(new NumberProperty((short) 390, true, valuePicIndex + 1/* index starting with 1 */));
					
					// An untiled picture sets 384 to 3 and a tiled one sets it to 2.
					if(blipFill.getTile() == null){
						records.put(new NumberProperty((short) 384, false, 3));
					}
					else{
						records.put(new NumberProperty((short) 384, false, 2));
					}
					
					Color3 fillColor;
					int[] fillcolors;
					
					int rgb;
					
					// The colour is used only when conversion returns exactly two elements, with
					// element 0 taken as the colour.
					if (
						(fillColor = blipFill.getFillColor()) != null &&
						(fillcolors = ShapeSerializer.getGroupChildBounds(fillColor, shapeKind)) != null && fillcolors.length == 2){
						
						rgb = fillcolors[0];
						
						// For DocxShape, 0x00FFFFFF is skipped and 0 is written as -1. For
						// DocShape, 0x00FFFFFF becomes -1 and the value is always written. Other
						// kinds write no colour.
						if (ShapeKind.DocxShape == shapeKind) {
							if(rgb != 0x00FFFFFF){
								
								if(rgb == 0x00000000){
									rgb = -1;
								}
								
								records.put(new NumberProperty((short) 385, false, rgb));
							}
						}
						else if (ShapeKind.DocShape == shapeKind) {
							// hacking
							if (rgb == 0x00FFFFFF) {
								rgb = -1;
							}
							records.put(new NumberProperty((short) 385, false, rgb));
						}
					}
				}
				
				int alpha;
				Percentage opacity;
				// Opacity is handled outside the picture check, so it is written even when the
				// picture could not be stored.
				if (
					(opacity = blipFill.getFillOpacity()) != null && 
					(alpha = ShapeSerializer.toFixedFraction(opacity.getValue())) != 65536) {
		        	records.put(new NumberProperty((short) 386, false, alpha));
		        }
			}
			else if (Fill.PatternFill.class.isInstance(pictureInfo))
			{
				Fill.PatternFill patternFill = (Fill.PatternFill)pictureInfo;
				
				// A pattern fill sets 384 to 1 before knowing whether a pattern picture can be
				// stored.
				records.put(new NumberProperty((short) 384, false, 1));
				
				int valuePicIndex = -1;
				
				// A pattern id takes priority over a pattern enum; with neither, the index stays
				// -1 and nothing more is written.
				if (null != patternFill.getPatternId()) {
					valuePicIndex = ShapeSerializer.writeShapePicture(patternFill.getPatternId().getValue(), context);
				}
				else if (null != patternFill.getPatternEnum()) {
					valuePicIndex = ShapeSerializer.writePicture(patternFill.getPatternEnum(), context);
				}
					
				if(-1 != valuePicIndex){
					
					records.put(new NumberProperty((short) 390, true, valuePicIndex + 1/* index starting with 1 */));
					
					Color3 fgColor = patternFill.getFgColor();
					Color3 bgColor = patternFill.getBgColor();
					Percentage opacity = patternFill.getFillOpacity();
					
					int rgb;
					int[] out;
					// Foreground and background both convert with ShapeKind.DocShape, going to 385
					// and 387 respectively, each skipped when it equals 0x00FFFFFF.
					if(fgColor != null
						&& (out = ShapeSerializer.getGroupChildBounds(fgColor, ShapeKind.DocShape)) != null){
						
						rgb = out[0];
						
						if(rgb != 0x00FFFFFF){
							records.put(new NumberProperty((short) 385, false, rgb));
						}
					}
					if(bgColor != null
							&& (out = ShapeSerializer.getGroupChildBounds(bgColor, ShapeKind.DocShape)) != null){
							
							rgb = out[0];
							
							if(rgb != 0x00FFFFFF)
							{
								records.put(new NumberProperty((short) 387, false, rgb));
							}
						}
					
					int alpha;
					if (
						opacity != null && 
						(alpha = ShapeSerializer.toFixedFraction(opacity.getValue())) != 65536) {
						// One opacity value is written to both 386 and 388.
						records.put(new NumberProperty((short) 386, false, alpha));
						records.put(new NumberProperty((short) 388, false, alpha));
					}
				}
				
			}
			else if (Fill.GroupFill.class.isInstance(pictureInfo)) {
				Fill.GroupFill groupFill = (Fill.GroupFill)pictureInfo;
				int valuePicIndex = -1;
				Fill.BlipFill blipFill = groupFill.getBlipFill();
				// A group's picture goes to id 260 rather than 390, again as a one-based index.
				if(blipFill != null && -1 != (valuePicIndex = ShapeSerializer.writeShapePicture(blipFill.getImageId().getValue(), context))){
					records.put(new NumberProperty((short) 260, true, valuePicIndex + 1/* index starting with 1 */));
					
					PercentageBound percentageBound;
					if ((percentageBound = blipFill.getSrcRect()) != null) {
						
						int posLeft,posTop,posRight,posBottom;
						
						// Each source-rectangle edge is converted by fromInternalUnits and rounded
						// up with Math.ceil, so 12.2 becomes 13.
						posLeft = (int)Math.ceil(PresetShapeUtils.fromInternalUnits(percentageBound.getLeft()));
						posTop = (int)Math.ceil(PresetShapeUtils.fromInternalUnits(percentageBound.getTop()));
						posRight = (int)Math.ceil(PresetShapeUtils.fromInternalUnits(percentageBound.getRight()));
						posBottom = (int)Math.ceil(PresetShapeUtils.fromInternalUnits(percentageBound.getBottom()));
						

						// Zero edges are omitted. Nonzero edges map left to 258, top to 256, right
						// to 259 and bottom to 257.
						if (0 != posLeft) {
							records.put(new NumberProperty((short) 258, false, posLeft ));
						}
						if (0 != posTop) {
							records.put(new NumberProperty((short) 256, false, posTop ));
						}
						if (0 != posRight) {
							records.put(new NumberProperty((short) 259, false, posRight ));
						}
						if (0 != posBottom) {
							records.put(new NumberProperty((short) 257, false, posBottom ));
						}
					}
				}
				Fill fillValue;
				// The back fill is written into the same records by recursion, so any id it sets
				// replaces the value the group wrote earlier under that id.
				if((fillValue = groupFill.getBackFill()) != null){
					
					// The recursive call repeats the style-id merges into 447 and may return early
					// for a NoFill back fill, as well as applying the back fill's own rotate flag.
					writeShapeRecords(records, extraRecords, source, fillValue, context);
				}
			}
			
			BooleanProperty b;
			// When the fill rotates with the shape, 0x200020 (2097184) is merged into 447 of extraRecords.
			if ((b = pictureInfo.getRotate()) != null) {
				
				
				// A null extraRecords is replaced by a fresh record for the rest of this call
				// only, so the merge below has a target.
				if(extraRecords == null) {
					extraRecords = new EscherChildRecord();
				}
				
				// A rotate property whose value is false writes nothing.
				if(b.getValue()){
		            bValue = 2097184;
		            if((prop = (NumberProperty)extraRecords.get(447)) != null){
		            	bValue |= prop.getValue();
		            }
		            extraRecords.put(new NumberProperty((short) 447, false, bValue));
				}
			}
		}
	}

	/**
	 * Stop colours left by the most recent set* helper call and read by the linear-gradient
	 * branch; never reset between calls, so a group recursion or a later open() can see earlier
	 * values.
	 */
	int[] gradientColors = null;
	
	/**
	 * Stop positions as fractions of 1, paired index by index with gradientColors.
	 */
	float[] gradientPositions = null;
	
	/**
	 * Two alpha slots whose elements 0 and 1 become 386 and 388 when they differ from the default.
	 */
	int[] gradientAlphas = null;
	
	/**
	 * Two stops in their given order. Positions and colours are read only when their lists have
	 * exactly two entries; otherwise the freshly allocated arrays stay zero.
	 */
	private void setLinearGradient(List<Color3> colors, List<Float> positions, ShapeKind type) {
		
		gradientColors = new int[2];
		gradientAlphas = new int[2];
		gradientPositions = new float[2];
		
		// Positions are divided by 100000, so 100000 becomes 1.0.
		if(positions != null && positions.size() == 2)
		{
			gradientPositions[0] = positions.get(0) / 100000.0f;
			gradientPositions[1] = positions.get(1) / 100000.0f;
		}
		// A null colour or failed conversion leaves that stop's colour and alpha at 0.
		if(colors != null && colors.size() == 2)
		{
			Color3 color1 = colors.get(0);
			Color3 color2 = colors.get(1);
			
			int[] out1;
			int[] out2;
			
			if(color1 != null
					&& (out1 = ShapeSerializer.getGroupChildBounds(color1, type)) != null){
					
					gradientColors[0] = out1[0];
					gradientAlphas[0] = out1[1];
				}
			
			if(color2 != null
					&& (out2 = ShapeSerializer.getGroupChildBounds(color2, type)) != null){
					
					gradientColors[1] = out2[0];
					gradientAlphas[1] = out2[1];
				}
		}
	}

	/**
	 * Like setLinearGradient, but the second colour and its alpha go into slot 0 and the first
	 * into slot 1, while positions keep their order.
	 */
	private void setLinearGradientReversed(List<Color3> colors, List<Float> positions, ShapeKind type) {
		gradientColors = new int[2];
		gradientAlphas = new int[2];
		gradientPositions = new float[2];
		if(positions != null && positions.size() == 2)
		{
			gradientPositions[0] = positions.get(0) / 100000.0f;
			gradientPositions[1] = positions.get(1) / 100000.0f;
		}
		if(colors != null && colors.size() == 2)
		{
			Color3 color1 = colors.get(0);
			Color3 color2 = colors.get(1);
			
			int[] out1;
			int[] out2;
			
			if(color2 != null
					&& (out2 = ShapeSerializer.getGroupChildBounds(color2, type)) != null){
					
					gradientColors[0] = out2[0];
					gradientAlphas[0] = out2[1];
				}
			
			if(color1 != null
					&& (out1 = ShapeSerializer.getGroupChildBounds(color1, type)) != null){
					
					gradientColors[1] = out1[0];
					gradientAlphas[1] = out1[1];
				}
		}
	}

	/**
	 * Expects three stops and uses only the first two. The second position is doubled, so [0,
	 * 50000, 100000] yields 0.0 and 1.0.
	 */
	private void setPathGradient(List<Color3> colors, List<Float> positions, ShapeKind type) {
		
		gradientColors = new int[2];
		gradientAlphas = new int[2];
		gradientPositions = new float[2];
		
		// Any size other than three leaves both positions at 0.
		if(positions != null && positions.size() == 3)
		{
			gradientPositions[0] = positions.get(0) / 100000.0f;
			gradientPositions[1] = positions.get(1) * 2 / 100000.0f;
		}
		if(colors != null && colors.size() == 3)
		{
			Color3 color1 = colors.get(0);
			Color3 color2 = colors.get(1);
			
			int[] out1;
			int[] out2;
			
			if(color1 != null
					&& (out1 = ShapeSerializer.getGroupChildBounds(color1, type)) != null){
					
					gradientColors[0] = out1[0];
					gradientAlphas[0] = out1[1];
				}
			
			if(color2 != null
					&& (out2 = ShapeSerializer.getGroupChildBounds(color2, type)) != null){
					
					gradientColors[1] = out2[0];
					gradientAlphas[1] = out2[1];
				}
		}
	}

	/**
	 * Same three-stop reading as setPathGradient, with colours 0 and 1 swapped between the slots.
	 */
	private void setPathGradientReversed(List<Color3> colors, List<Float> positions, ShapeKind type) {
		gradientColors = new int[2];
		gradientAlphas = new int[2];
		gradientPositions = new float[2];
		if(positions != null && positions.size() == 3)
		{
			gradientPositions[0] = positions.get(0) / 100000.0f;
			gradientPositions[1] = positions.get(1) * 2 / 100000.0f;
		}
		if(colors != null && colors.size() == 3)
		{
			Color3 color1 = colors.get(0);
			Color3 color2 = colors.get(1);
			
			int[] out1;
			int[] out2;
			
			if(color2 != null
					&& (out2 = ShapeSerializer.getGroupChildBounds(color2, type)) != null){
					
					gradientColors[0] = out2[0];
					gradientAlphas[0] = out2[1];
				}
			
			if(color1 != null
					&& (out1 = ShapeSerializer.getGroupChildBounds(color1, type)) != null){
					
					gradientColors[1] = out1[0];
					gradientAlphas[1] = out1[1];
				}
		}
	}

	/**
	 * Keeps all stops in order. gradientPositions is reassigned only when positions is non-empty
	 * and gradientColors only when there are at least two colours, so either may keep an older
	 * array.
	 */
	private void setMultiStopGradient(List<Color3> colors, List<Float> positions, ShapeKind type) {
		gradientAlphas = new int[2];
		if(positions != null && positions.size() > 0)
		{
			gradientPositions = new float[positions.size()];
			for(int i = 0 ; i < positions.size() ; ++i){
				gradientPositions[i] = positions.get(i) / 100000.0f;
			}
		}
		if(colors != null && colors.size() >= 2)
		{
			gradientColors = new int[colors.size()];
			for(int i = 0 ; i < colors.size() ; ++i){
				Color3 color = colors.get(i);
				
				int[] out;
				if(color != null
						&& (out = ShapeSerializer.getGroupChildBounds(color, type)) != null){
					
					gradientColors[i] = out[0];
					// The first colour's alpha fills slot 1 and the last colour's fills slot 0,
					// the reverse of the two-stop helpers.
					if (i == 0) {
						gradientAlphas[1] = out[1];
					}
					else if (i == colors.size() - 1) {
						gradientAlphas[0] = out[1];
					}
				}
			}
		}
	}

	/**
	 * Keeps colour order but mirrors each position, so 0 becomes 1.0 and 30000 becomes 0.7;
	 * colours are taken from one colour upward.
	 */
	private void setMultiStopGradientInverted(List<Color3> colors, List<Float> positions, ShapeKind type) {
		
		gradientAlphas = new int[2];
		if(positions != null && positions.size() > 0)
		{
			gradientPositions = new float[positions.size()];
			for(int i = 0 ; i < positions.size() ; ++i){
				gradientPositions[i] = (100000.0f - positions.get(i)) / 100000.0f;
			}
		}
		if(colors != null && colors.size() > 0)
		{
			gradientColors = new int[colors.size()];
			for(int i = 0 ; i < colors.size() ; ++i){
				Color3 color = colors.get(i);
				
				int[] out;
				if(color != null
						&& (out = ShapeSerializer.getGroupChildBounds(color, type)) != null){
					
					gradientColors[i] = out[0];
					if (i == 0) {
						gradientAlphas[1] = out[1];
					}
					else if (i == colors.size() - 1) {
						gradientAlphas[0] = out[1];
					}
				}
			}
		}
	}

	/**
	 * Uses only the first half of the stops with integer division, so five stops give two.
	 * Positions are doubled, so [0, 50000, 50000, 100000] yields 0.0 and 1.0.
	 */
	private void setDoubledGradient(List<Color3> colors, List<Float> positions, ShapeKind type) {
		
		gradientAlphas = new int[2];
		if(positions != null && positions.size() > 0)
		{
			gradientPositions = new float[positions.size() / 2];
			for(int i = 0 ; i < positions.size() / 2 ; ++i){
				gradientPositions[i] = (float)positions.get(i) * 2 / 100000.0f;
			}
		}
		if(colors != null && colors.size() > 0)
		{
			gradientColors = new int[colors.size() / 2];
			for(int i = 0 ; i < colors.size() / 2 ; ++i){
				Color3 color = colors.get(i);
				
				int[] out;
				if(color != null
						&& (out = ShapeSerializer.getGroupChildBounds(color, type)) != null){
					
					gradientColors[i] = out[0];
					if (i == 0) {
						gradientAlphas[1] = out[1];
					}
					else if (i == colors.size() / 2 - 1) {
						gradientAlphas[0] = out[1];
					}
				}
			}
		}
	}

	/**
	 * Same halving as setDoubledGradient, but each kept position p becomes (100000 - 2p) / 100000,
	 * so 0 maps to 1.0 and 50000 to 0.0.
	 */
	private void setDoubledGradientInverted(List<Color3> colors, List<Float> positions, ShapeKind type) {
		
		gradientAlphas = new int[2];
		if(positions != null && positions.size() > 0)
		{
			gradientPositions = new float[positions.size() / 2];
			for(int i = 0 ; i < positions.size() / 2 ; ++i){
				gradientPositions[i] = (100000.0f - (float)positions.get(i)*2) / 100000.0f;
			}
		}
		if(colors != null && colors.size() > 0)
		{
			gradientColors = new int[colors.size() / 2];
			for(int i = 0 ; i < colors.size() / 2 ; ++i){
				Color3 color = colors.get(i);
				
				int[] out;
				if(color != null
						&& (out = ShapeSerializer.getGroupChildBounds(color, type)) != null){
					
					gradientColors[i] = out[0];
					if (i == 0) {
						gradientAlphas[1] = out[1];
					}
					else if (i == colors.size() / 2 - 1) {
						gradientAlphas[0] = out[1];
					}
				}
			}
		}
	}

	/**
	 * Holds no resources, so closing has no effect and open() may still be called afterwards.
	 */
	@Override
	public final void close() throws IOException {
	}

}
