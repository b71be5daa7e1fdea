/*
 * Turns a shape's records into a WrapStyle that describes how text flows around the shape.
 * createElement reads the wrap type from the FspRecord and picks one of seven WrapStyle kinds. For
 * the floating kinds it fills in wrap distances from the PropertyTableRecord and horizontal and
 * vertical anchor positions from the EscherChildRecord, translating the raw codes through
 * ShapeSerializer. The three records are set once by the constructor and only read afterwards, so
 * createElement can be called repeatedly and returns a newly built object on each call unless
 * shapeInfo is null. A missing property record or entry falls back to a default rather than
 * failing.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.WrapStyle.FloatOverTextWrap;
import com.lanrobex.shapes.WrapStyle.InlineWrap;
import com.lanrobex.shapes.WrapStyle.LineInTextBelowWrap;
import com.lanrobex.shapes.WrapStyle.SquareWrap;
import com.lanrobex.shapes.WrapStyle.TightWrap;
import com.lanrobex.shapes.WrapStyle.TopAndBottomWrap;
import com.lanrobex.shapes.WrapStyle.ThroughWrap;

/**
 * <p>The <code>ShapeElementFactory</code> class builds the wrap style
 * of a shape from its properties.</p> 
*/
public final class ShapeElementFactory implements WrapStyleSource {

	
	/**
	 * Property table read by key for the wrap distances (keys 900 to 903). It may be null, in
	 * which case no distance is set on the builder.
	 */
	PropertyTableRecord sourceProps;
	/**
	 * Record read by key for the anchor codes 911 to 914 and for the flag word under 1343. When it
	 * is null, every anchor falls back to its default and the 1343 check is skipped.
	 */
	EscherChildRecord paragraphProps;
	/**
	 * Source of the wrap type, the wrap side, the anchor flags and the left and top offsets. When
	 * it is null, createElement returns null instead of a wrap style.
	 */
	FspRecord shapeInfo;
	/**
	 * <p>Creates new <code>ShapeElementFactory</code> instance.</p>
	 * @param sourceProps Shape properties set.
	 * @param paragraphProps Anchor properties set.
	 * @param shapeInfo Basics shape properties.
	 */
	public ShapeElementFactory(PropertyTableRecord sourceProps, EscherChildRecord paragraphProps, FspRecord shapeInfo){
		super();
		// The references are stored as given, with no null check; nulls are handled later in
		// createElement.
		this.sourceProps = sourceProps;	
		this.paragraphProps = paragraphProps;
		this.shapeInfo = shapeInfo;
	}
	
	/**
	 * Builds the wrap style matching the shape's wrap type; distances are
	 * converted from EMU (12700 per point) to twips.
	 */
	@Override
	public final WrapStyle createElement() {
		// Only a missing shapeInfo makes the method return null. Every other path returns a
		// WrapStyle, and unknown wrap types are treated as inline.
		if (shapeInfo != null) {	
			// getWr returns a short; the values 0 to 5 select a style, and any other value reaches
			// the final else.
			short wrapType = shapeInfo.getWr();
			// Wrap type 0 needs no position or distances, so the inline style is returned without
			// reading either property record.
			if (0 == wrapType){
				return new InlineWrap();
			} 
			else if (1 == wrapType){
				// Top-and-bottom wrapping takes only top and bottom distances; left, right and the
				// wrap side are never set on this builder.
				TopAndBottomWrap.TopAndBottomBuilder result = new TopAndBottomWrap.TopAndBottomBuilder();
					if(sourceProps!=null){
						// When an entry is present it must be a NumberProperty, because the cast
						// throws ClassCastException otherwise. A null entry leaves the matching
						// builder field unset.
						NumberProperty topTmp = (NumberProperty) sourceProps.get(901); 
						NumberProperty bottomTmp = (NumberProperty) sourceProps.get(903); 
						if(topTmp!=null){
							// Casting to double before dividing keeps the fraction. For example,
							// 6350 / 12700.0 gives 0.5 points, where integer division would give
							// 0.
							double top = (double)topTmp.getValue() / 12700.0;	
							// Points times 20 gives twips, rounded to the nearest whole value. So
							// 0.5 points becomes 10, and 127000 EMU becomes 10 points and then
							// 200.
							result.wrapDistanceTop = WidthValue.of(2, Math.round(top * 20));
						}
						if(bottomTmp!=null){
							double bottom = (double)bottomTmp.getValue() / 12700.0;
							result.wrapDistanceBottom = WidthValue.of(2, Math.round(bottom * 20));
						}
					}
				// The horizontal position is built the same way for every floating style:
				// alignment from key 911, reference frame from key 912, and offset from getXaLeft.
				HorizontalPositionProperty.Builder horizontalPositionBuilder = new HorizontalPositionProperty.Builder();
				// Absolute remains the alignment when paragraphProps is null or has no 911 entry.
				HorizontalAlignment2 alignH = HorizontalAlignment2.Absolute;
					// A null paragraphProps is treated the same as a missing 911 entry, so no
					// exception is raised here.
					NumberProperty horizontalAlignment =paragraphProps!=null? (NumberProperty) paragraphProps.get(911):null;
					if(horizontalAlignment != null){
						alignH = ShapeSerializer.horizontalAnchorFromCode(horizontalAlignment.getValue());
					}
				horizontalPositionBuilder.align = EnumProperty.of(alignH);
				//relativeFrom value
				HorizontalRelativeTo relativeH = HorizontalRelativeTo.Column;
					// Column is the fallback reference frame on the horizontal axis; a 912 entry
					// replaces it through ShapeSerializer.horizontalRelativeFromCode.
					NumberProperty horizontalRelative =paragraphProps!=null? (NumberProperty) paragraphProps.get(912):null;
					if(horizontalRelative != null){
						int  val = horizontalRelative.getValue();
						relativeH=ShapeSerializer.horizontalRelativeFromCode(val);
					}
				horizontalPositionBuilder.relativeFrom = EnumProperty.of(relativeH);
					//positionOffset
					WidthValue posH = WidthValue.of(2, shapeInfo.getXaLeft());
				// The offset is taken from getXaLeft as it stands, without the EMU-to-twip
				// conversion used for the wrap distances.
				horizontalPositionBuilder.posOffset = posH;
				result.positionH = horizontalPositionBuilder.build();
				VerticalPositionProperty.Builder verticalPositionBuilder = new VerticalPositionProperty.Builder();
				//alignment
				VerticalAlignType alignV = VerticalAlignType.Absolute;
					// Vertical alignment mirrors the horizontal step, using key 913 with default
					// Absolute. Key 914 then supplies the reference frame, with default Paragraph.
					NumberProperty verticalAlignment = paragraphProps!=null?(NumberProperty) paragraphProps.get(913):null;
					if(verticalAlignment != null){
						int val = verticalAlignment.getValue();
						alignV = ShapeSerializer.verticalAnchorFromCode(val);
					}
				verticalPositionBuilder.align = EnumProperty.of(alignV);
				//relativeFrom value
				VerticalRelativeTo relativeV = VerticalRelativeTo.Paragraph;
					NumberProperty verticalRelative = paragraphProps!=null?(NumberProperty) paragraphProps.get(914):null;
					if(verticalRelative != null){
						int  val = verticalRelative.getValue();
						relativeV=ShapeSerializer.verticalRelativeFromCode(val);
					}				
				verticalPositionBuilder.relativeFrom = EnumProperty.of(relativeV);
				//positionOffset
				WidthValue posV = WidthValue.of(2, shapeInfo.getYaTop());
				// Like the horizontal offset, getYaTop is used unconverted.
				verticalPositionBuilder.posOffset = posV;
				result.positionV = verticalPositionBuilder.build();
				
				return result.build();
			} else if (2 == wrapType) {
				// Square wrapping is the only style here that takes distances on all four sides,
				// and it also records the side of the shape that text may flow on.
				SquareWrap.SquareBuilder result = new SquareWrap.SquareBuilder();
					// The wrap side code from getWrk is mapped by
					// ShapeSerializer.wrapSideFromCode; tight and through wrapping use the same
					// mapping.
					short wrapSide = shapeInfo.getWrk();
				result.textWrappingSide = EnumProperty.of(ShapeSerializer.wrapSideFromCode(wrapSide));
					if(sourceProps!=null){
						NumberProperty top = (NumberProperty) sourceProps.get(901); 
						NumberProperty bottom = (NumberProperty) sourceProps.get(903); 
						// Key 900 feeds the left distance and key 902 the right, alongside 901 for
						// top and 903 for bottom as in the top-and-bottom case.
						NumberProperty left = (NumberProperty) sourceProps.get(900); 
						NumberProperty right = (NumberProperty) sourceProps.get(902);
						if(top!=null){
							// Each side uses the same EMU-to-twip step; for example, 25400 becomes
							// 2.0 points and then 40.
							double from = (double)top.getValue() / 12700.0;	
							result.wrapDistanceTop = WidthValue.of(2, Math.round(from * 20));
						}
						if(bottom!=null){
							double from = (double)bottom.getValue() / 12700.0;	
							result.wrapDistanceBottom = WidthValue.of(2, Math.round(from * 20));
						}
						if(left!=null){
							double from = (double)left.getValue() / 12700.0;	
							result.wrapDistanceLeft = WidthValue.of(2, Math.round(from * 20));
						}
						if(right!=null){
							double from = (double)right.getValue() / 12700.0;	
							result.wrapDistanceRight = WidthValue.of(2, Math.round(from * 20));
						}
					}
				// The position building below repeats the top-and-bottom steps with the same keys
				// and defaults.
				HorizontalPositionProperty.Builder horizontalPositionBuilder = new HorizontalPositionProperty.Builder();
				HorizontalAlignment2 alignH = HorizontalAlignment2.Absolute;
					NumberProperty horizontalAlignment =paragraphProps!=null? (NumberProperty) paragraphProps.get(911):null;
					if(horizontalAlignment != null){
						alignH = ShapeSerializer.horizontalAnchorFromCode(horizontalAlignment.getValue());
					}
				horizontalPositionBuilder.align = EnumProperty.of(alignH);
				//relativeFrom value
				HorizontalRelativeTo relativeH = HorizontalRelativeTo.Column;
					NumberProperty horizontalRelative =paragraphProps!=null? (NumberProperty) paragraphProps.get(912):null;
					if(horizontalRelative != null){
						int  val = horizontalRelative.getValue();
						relativeH=ShapeSerializer.horizontalRelativeFromCode(val);
					}
				horizontalPositionBuilder.relativeFrom = EnumProperty.of(relativeH);
					//positionOffset
					WidthValue posH = WidthValue.of(2, shapeInfo.getXaLeft());
				horizontalPositionBuilder.posOffset = posH;
				result.positionH = horizontalPositionBuilder.build();
				VerticalPositionProperty.Builder verticalPositionBuilder = new VerticalPositionProperty.Builder();
				//alignment
				VerticalAlignType alignV = VerticalAlignType.Absolute;
					NumberProperty verticalAlignment=paragraphProps!=null? (NumberProperty) paragraphProps.get(913):null;
					if(verticalAlignment != null){
						int val = verticalAlignment.getValue();
						alignV = ShapeSerializer.verticalAnchorFromCode(val);
					}
				verticalPositionBuilder.align = EnumProperty.of(alignV);
				//relativeFrom value
				VerticalRelativeTo relativeV = VerticalRelativeTo.Paragraph;
					NumberProperty verticalRelative = paragraphProps!= null? (NumberProperty) paragraphProps.get(914):null;
					if(verticalRelative != null){
						int  val = verticalRelative.getValue();
						relativeV=ShapeSerializer.verticalRelativeFromCode(val);
					}				
				verticalPositionBuilder.relativeFrom = EnumProperty.of(relativeV);
				//positionOffset
				WidthValue posV = WidthValue.of(2, shapeInfo.getYaTop());
				verticalPositionBuilder.posOffset = posV;
				result.positionV = verticalPositionBuilder.build();
			return result.build();
			} else if (3 == wrapType) {
				
				// Wrap type 3 is resolved in order: first the 1343 flag word, then the anchor
				// lock, then the below-text flag. Only if none of these applies does the shape
				// float over text.
				NumberProperty value = paragraphProps!=null? (NumberProperty) paragraphProps.get(1343):null;
				// With no paragraphProps or no 1343 entry, this check is skipped and the decision
				// passes to the anchor lock.
				if(value!=null){
					int val = value.getValue();					
					// both flag bits set: the shape stays inline
					if((val & 0x10000) != 0){
						// Both bits must be set. A value of 0x10001 returns inline, while 0x10000
						// or 1 on its own falls through to the next check.
						if((val & 1) != 0){
							return new InlineWrap();
						}
					}
				}
				
				// An anchor-locked shape is also reported as inline. Because this is tested before
				// the below-text flag, a shape with both flags set becomes inline.
				if(shapeInfo.isFAnchorLock()){
					return new InlineWrap();
				}
				
				// A shape flagged below text gets the below-text style, which carries positions
				// but no wrap distances and no wrap side.
				if(shapeInfo.isFBelowText()){
					LineInTextBelowWrap.LineInTextBelowBuilder result = new LineInTextBelowWrap.LineInTextBelowBuilder();
					HorizontalPositionProperty.Builder horizontalPositionBuilder = new HorizontalPositionProperty.Builder();
					HorizontalAlignment2 alignH = HorizontalAlignment2.Absolute;
						NumberProperty horizontalAlignment=paragraphProps!=null? (NumberProperty) paragraphProps.get(911):null;
						if(horizontalAlignment != null){
							alignH = ShapeSerializer.horizontalAnchorFromCode(horizontalAlignment.getValue());
						}
					horizontalPositionBuilder.align = EnumProperty.of(alignH);
					//relativeFrom value
					HorizontalRelativeTo relativeH = HorizontalRelativeTo.Column;
						NumberProperty horizontalRelative = paragraphProps!=null?(NumberProperty) paragraphProps.get(912):null;
						if(horizontalRelative != null){
							int  val = horizontalRelative.getValue();
							relativeH=ShapeSerializer.horizontalRelativeFromCode(val);
						}
					horizontalPositionBuilder.relativeFrom = EnumProperty.of(relativeH);
						//positionOffset
						WidthValue posH = WidthValue.of(2, shapeInfo.getXaLeft());
					horizontalPositionBuilder.posOffset = posH;
					result.positionH = horizontalPositionBuilder.build();
					VerticalPositionProperty.Builder verticalPositionBuilder = new VerticalPositionProperty.Builder();
					//alignment
					VerticalAlignType alignV = VerticalAlignType.Absolute;
						NumberProperty verticalAlignment = paragraphProps!=null?(NumberProperty) paragraphProps.get(913):null;
						if(verticalAlignment != null){
							int val = verticalAlignment.getValue();
							alignV = ShapeSerializer.verticalAnchorFromCode(val);
						}
					verticalPositionBuilder.align = EnumProperty.of(alignV);
					//relativeFrom value
					VerticalRelativeTo relativeV = VerticalRelativeTo.Paragraph;
						NumberProperty verticalRelative = paragraphProps!=null?(NumberProperty) paragraphProps.get(914):null;
						if(verticalRelative != null){
							int  val = verticalRelative.getValue();
							relativeV=ShapeSerializer.verticalRelativeFromCode(val);
						}				
					verticalPositionBuilder.relativeFrom = EnumProperty.of(relativeV);
					//positionOffset
					WidthValue posV = WidthValue.of(2, shapeInfo.getYaTop());
					verticalPositionBuilder.posOffset = posV;
					result.positionV = verticalPositionBuilder.build();
					return result.build();
				}
				
				// Reached only when none of the three checks above returned. The float-over-text
				// style also takes positions only, never distances or a wrap side.
				FloatOverTextWrap.FloatOverTextBuilder result = new FloatOverTextWrap.FloatOverTextBuilder();
				HorizontalPositionProperty.Builder horizontalPositionBuilder = new HorizontalPositionProperty.Builder();
				HorizontalAlignment2 alignH = HorizontalAlignment2.Absolute;
					NumberProperty horizontalAlignment = paragraphProps!= null? (NumberProperty) paragraphProps.get(911):null;
					if(horizontalAlignment != null){
						alignH = ShapeSerializer.horizontalAnchorFromCode(horizontalAlignment.getValue());
					}
				horizontalPositionBuilder.align = EnumProperty.of(alignH);
				//relativeFrom value
				HorizontalRelativeTo relativeH = HorizontalRelativeTo.Column;
					NumberProperty horizontalRelative = paragraphProps!=null? (NumberProperty) paragraphProps.get(912):null;
					if(horizontalRelative != null){
						int  val = horizontalRelative.getValue();
						relativeH=ShapeSerializer.horizontalRelativeFromCode(val);
					}
				horizontalPositionBuilder.relativeFrom = EnumProperty.of(relativeH);
					//positionOffset
					WidthValue posH = WidthValue.of(2, shapeInfo.getXaLeft());
				horizontalPositionBuilder.posOffset = posH;
				result.positionH = horizontalPositionBuilder.build();
				
				VerticalPositionProperty.Builder verticalPositionBuilder = new VerticalPositionProperty.Builder();
				//alignment
				VerticalAlignType alignV = VerticalAlignType.Absolute;
					NumberProperty verticalAlignment = paragraphProps!=null?(NumberProperty) paragraphProps.get(913):null;
					if(verticalAlignment != null){
						int val = verticalAlignment.getValue();
						alignV = ShapeSerializer.verticalAnchorFromCode(val);
					}
				verticalPositionBuilder.align = EnumProperty.of(alignV);
				//relativeFrom value
				VerticalRelativeTo relativeV = VerticalRelativeTo.Paragraph;
					NumberProperty verticalRelative = paragraphProps!=null?(NumberProperty) paragraphProps.get(914):null;
					if(verticalRelative != null){
						int  val = verticalRelative.getValue();
						relativeV=ShapeSerializer.verticalRelativeFromCode(val);
					}				
				verticalPositionBuilder.relativeFrom = EnumProperty.of(relativeV);
				//positionOffset
				WidthValue posV = WidthValue.of(2, shapeInfo.getYaTop());
				verticalPositionBuilder.posOffset = posV;
				result.positionV = verticalPositionBuilder.build();
			return result.build();
			} else if (4 == wrapType) {
				
				// Tight wrapping reads only the left and right distances, from keys 900 and 902;
				// top and bottom stay unset.
				TightWrap.TightBuilder result = new TightWrap.TightBuilder();

					short wrapSide = shapeInfo.getWrk();
					result.textWrappingSide = EnumProperty.of(ShapeSerializer.wrapSideFromCode(wrapSide));
					// With no sourceProps, the left and right distances stay unset, but the wrap
					// side and both positions are still filled in.
					if(sourceProps!=null){
						NumberProperty left = (NumberProperty) sourceProps.get(900); 
						NumberProperty right = (NumberProperty) sourceProps.get(902);
						if(left!=null){
							double from = (double)left.getValue() / 12700.0;	
							result.wrapDistanceLeft = WidthValue.of(2, Math.round(from * 20));
						}
						if(right!=null){
							double from = (double)right.getValue() / 12700.0;	
							result.wrapDistanceRight = WidthValue.of(2, Math.round(from * 20));
						}
					}
					// The positions follow the same keys and defaults as the other floating
					// styles.
					HorizontalPositionProperty.Builder horizontalPositionBuilder = new HorizontalPositionProperty.Builder();
					HorizontalAlignment2 alignH = HorizontalAlignment2.Absolute;
					NumberProperty horizontalAlignment = paragraphProps!=null? (NumberProperty) paragraphProps.get(911):null;
					if(horizontalAlignment != null){
						alignH = ShapeSerializer.horizontalAnchorFromCode(horizontalAlignment.getValue());
				}
				horizontalPositionBuilder.align = EnumProperty.of(alignH);
				//relativeFrom value
				HorizontalRelativeTo relativeH = HorizontalRelativeTo.Column;
					NumberProperty horizontalRelative = paragraphProps!= null? (NumberProperty) paragraphProps.get(912):null;
					if(horizontalRelative != null){
						int  val = horizontalRelative.getValue();
						relativeH=ShapeSerializer.horizontalRelativeFromCode(val);
					}
				horizontalPositionBuilder.relativeFrom = EnumProperty.of(relativeH);
					//positionOffset
					WidthValue posH = WidthValue.of(2, shapeInfo.getXaLeft());
				horizontalPositionBuilder.posOffset = posH;
				result.positionH = horizontalPositionBuilder.build();
				VerticalPositionProperty.Builder verticalPositionBuilder = new VerticalPositionProperty.Builder();
				//alignment
				VerticalAlignType alignV = VerticalAlignType.Absolute;
					NumberProperty verticalAlignment = paragraphProps!=null?(NumberProperty) paragraphProps.get(913):null;
					if(verticalAlignment != null){
						int val = verticalAlignment.getValue();
						alignV = ShapeSerializer.verticalAnchorFromCode(val);
					}
				verticalPositionBuilder.align = EnumProperty.of(alignV);
				//relativeFrom value
				VerticalRelativeTo relativeV = VerticalRelativeTo.Paragraph;
				NumberProperty verticalRelative =paragraphProps!=null? (NumberProperty) paragraphProps.get(914):null;
				if(verticalRelative != null){
					int  val = verticalRelative.getValue();
					relativeV=ShapeSerializer.verticalRelativeFromCode(val);
				}				
				verticalPositionBuilder.relativeFrom = EnumProperty.of(relativeV);
				//positionOffset
				WidthValue posV = WidthValue.of(2, shapeInfo.getYaTop());
				verticalPositionBuilder.posOffset = posV;
				result.positionV = verticalPositionBuilder.build();				
				
				return result.build();
			} else if (5 == wrapType) {
				
				// Through wrapping is built exactly like tight wrapping (wrap side, left and right
				// distances, and both positions) and differs only in the builder type.
				ThroughWrap.ThroughBuilder result = new ThroughWrap.ThroughBuilder();

					short wrapSide = shapeInfo.getWrk();
					result.textWrappingSide = EnumProperty.of(ShapeSerializer.wrapSideFromCode(wrapSide));
					if(sourceProps!=null){
						NumberProperty left = (NumberProperty) sourceProps.get(900); 
						NumberProperty right = (NumberProperty) sourceProps.get(902);
						if(left!=null){
							double from = (double)left.getValue() / 12700.0;	
							result.wrapDistanceLeft = WidthValue.of(2, Math.round(from * 20));
						}
						if(right!=null){
							double from = (double)right.getValue() / 12700.0;	
							result.wrapDistanceRight = WidthValue.of(2, Math.round(from * 20));
						}
					}
					HorizontalPositionProperty.Builder horizontalPositionBuilder = new HorizontalPositionProperty.Builder();
					HorizontalAlignment2 alignH = HorizontalAlignment2.Absolute;
					NumberProperty horizontalAlignment = paragraphProps!=null? (NumberProperty) paragraphProps.get(911):null;
					if(horizontalAlignment != null){
						alignH = ShapeSerializer.horizontalAnchorFromCode(horizontalAlignment.getValue());
				}
				horizontalPositionBuilder.align = EnumProperty.of(alignH);
				//relativeFrom value
				HorizontalRelativeTo relativeH = HorizontalRelativeTo.Column;
					NumberProperty horizontalRelative = paragraphProps!= null? (NumberProperty) paragraphProps.get(912):null;
					if(horizontalRelative != null){
						int  val = horizontalRelative.getValue();
						relativeH=ShapeSerializer.horizontalRelativeFromCode(val);
					}
				horizontalPositionBuilder.relativeFrom = EnumProperty.of(relativeH);
					//positionOffset
					WidthValue posH = WidthValue.of(2, shapeInfo.getXaLeft());
				horizontalPositionBuilder.posOffset = posH;
				result.positionH = horizontalPositionBuilder.build();
				VerticalPositionProperty.Builder verticalPositionBuilder = new VerticalPositionProperty.Builder();
				//alignment
				VerticalAlignType alignV = VerticalAlignType.Absolute;
					NumberProperty verticalAlignment = paragraphProps!=null?(NumberProperty) paragraphProps.get(913):null;
					if(verticalAlignment != null){
						int val = verticalAlignment.getValue();
						alignV = ShapeSerializer.verticalAnchorFromCode(val);
					}
				verticalPositionBuilder.align = EnumProperty.of(alignV);
				//relativeFrom value
				VerticalRelativeTo relativeV = VerticalRelativeTo.Paragraph;
				NumberProperty verticalRelative =paragraphProps!=null? (NumberProperty) paragraphProps.get(914):null;
				if(verticalRelative != null){
					int  val = verticalRelative.getValue();
					relativeV=ShapeSerializer.verticalRelativeFromCode(val);
				}				
				verticalPositionBuilder.relativeFrom = EnumProperty.of(relativeV);
				//positionOffset
				WidthValue posV = WidthValue.of(2, shapeInfo.getYaTop());
				verticalPositionBuilder.posOffset = posV;
				result.positionV = verticalPositionBuilder.build();				
				
				return result.build();
			} else {
			// Any wrap type outside 0 to 5, including a negative value, falls back to inline.
			return new InlineWrap();}
		}
		// Reached only when shapeInfo is null, so callers receive null rather than a default
		// style.
		return null;
	}

}
