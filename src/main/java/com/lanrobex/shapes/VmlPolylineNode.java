/*
 * Represents a polyline shape as a flat set of attribute values plus typed child nodes. Attribute
 * fields stay null until set, except align, dashStyle and endCap. Those start from the string
 * attribute parser's results for "left", "custom" and "straight" when the object is built.
 * addChild appends every child to a private list and also stores it in the public field for its
 * type. BorderEdge children are sorted into four side fields by name.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlPolylineNode extends ColorNode{
	
	/**
	 * Most attributes are held as String. sizeBig, tailEndNum, tailEndExt and panose are
	 * BigInteger, lineWidth and weight are Float, and all of them are nullable.
	 */
	@Nullable
	public String cap;
	
	@Nullable
	public String cmpd;
	
	@Nullable
	public String prstDash;
	
	@Nullable
	public String join;
	
	@Nullable
	public String headEndType;
	
	@Nullable
	public String headEndWidth;

	@Nullable
	public String headEndLength;
	
	@Nullable
	public String tailEndOff;

	@Nullable
	public String tailEndType;

	@Nullable
	public String tailEndWidth;

	@Nullable
	public String tailEndLength;

	@Nullable
	public String arrowHead;
	
	@Nullable
	public String arrowTail;

	@Nullable
	public BigInteger sizeBig;
	
	@Nullable
	public String compound;

	@Nullable
	public String fontFamily;

	@Nullable
	public String fontSize;

	@Nullable
	public String bold;

	@Nullable
	public String italic;

	@Nullable
	public String underline;

	@Nullable
	public String strike;
	
	@Nullable
	public Float lineWidth;
	
	@Nullable
	public String align = AttributeParsers.stringParser.parse("left");

	@Nullable
	public String caps;

	@Nullable
	public String spacing;

	@Nullable
	public String kerning;

	@Nullable
	public String baseline;

	@Nullable
	public String language;

	@Nullable
	public String altLanguage;

	@Nullable
	public String typeface;
	
	@Nullable
	public BigInteger tailEndNum;
	
	@Nullable
	public BigInteger tailEndExt;

	@Nullable
	public BigInteger panose;
	
	@Nullable
	public String dashStyle = AttributeParsers.stringParser.parse("custom");

	@Nullable
	public String pitchFamily;

	@Nullable
	public String charset;
	
	@Nullable
	public String dirtyFlag;
	
	@Nullable
	public String errFlag;

	@Nullable
	public String smtClean;

	@Nullable
	public String smtId;

	@Nullable
	public String opacity;

	@Nullable
	public String miterLimit;

	@Nullable
	public Float weight;

	@Nullable
	public String endCap = AttributeParsers.stringParser.parse("straight");

	@Nullable
	public String joinStyle;

	@Nullable
	public String fillType;

	@Nullable
	public String fillRule;
	
	@Nullable
	public String strokeColor;
	
	@Nullable
	public String strokeWeight;
	
	@Nullable
	public String strokeStyle;
	
	@Nullable
	public String strokeDash;
	
	@Nullable
	public String strokeJoin;
	
	@Nullable
	public String strokeCap;
	
	@Nullable
	public String strokeAlign;
	
	@Nullable
	public String strokeMiter;
	
	/**
	 * Each child-node field below is set only by addChild, and it stays null if no child of its
	 * type was added.
	 */
	public VmlPath solidFill;
	public GradFill gradFill;
	public PatternFill pattFill;
	public VmlFill blipFill;
	public VmlStroke noFill;
	public GroupFill grpFill;
	public VmlTextBox prstDashRef;
	public CustomDash customDash;
	public ImageData roundJoin;
	public BevelNode bevelJoin;
	public MiterJoin miterJoin;
	public HeadArrow headArrow;
	public VmlLock tailArrow;
	public ExtList extList;
	public ColsNode borders;
	
	public LayoutElement cellBorder;
	public ShapeAnchor borderNone;
	public BorderEdge borderLeft;
	public BorderEdge borderTop;
	public BorderEdge borderRight;
	public BorderEdge borderBottom;

	public PictureFormat2 textFill;
	public VmlTextData textEffects;
	public VmlInk shadow;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
	
	/**
	 * The type tests are tried in order, and only the first match assigns a field. A child of no
	 * listed type, or a BorderEdge whose name fits none of the four sides, is kept only in
	 * children. A repeated child of the same type overwrites the field while the list keeps every
	 * copy, so the field holds the last one added.
	 */
	public final void addChild(ColorNode c){
		children.add(c);
		if(VmlPath.class.isInstance(c)){
			solidFill = (VmlPath)c;
		}else if(GradFill.class.isInstance(c)){
			gradFill = (GradFill)c;
		}else if(PatternFill.class.isInstance(c)){
			pattFill = (PatternFill)c;
		}else if(VmlFill.class.isInstance(c)){
			blipFill = (VmlFill)c;
		}else if(VmlStroke.class.isInstance(c)){
			noFill = (VmlStroke)c;
		}else if(GroupFill.class.isInstance(c)){
			grpFill = (GroupFill)c;
		}else if(VmlTextBox.class.isInstance(c)){
			prstDashRef = (VmlTextBox)c;
		}else if(CustomDash.class.isInstance(c)){
			customDash = (CustomDash)c;
		}else if(ImageData.class.isInstance(c)){
			roundJoin = (ImageData)c;
		}else if(BevelNode.class.isInstance(c)){
			bevelJoin = (BevelNode)c;
		}else if(MiterJoin.class.isInstance(c)){
			miterJoin = (MiterJoin)c;
		}else if(HeadArrow.class.isInstance(c)){
			headArrow = (HeadArrow)c;
		}else if(VmlLock.class.isInstance(c)){
			tailArrow = (VmlLock)c;
		}else if(ExtList.class.isInstance(c)){
			extList = (ExtList)c;
		}else if(ColsNode.class.isInstance(c)){
			borders = (ColsNode)c;
		}else if(LayoutElement.class.isInstance(c)){
			cellBorder = (LayoutElement) c;
		}else if (ShapeAnchor.class.isInstance(c)) {
			borderNone = (ShapeAnchor)c;
		}else if(BorderEdge.class.isInstance(c)){
			BorderEdge t = (BorderEdge)c;
			
			// compareTo returns 0 only for equal strings, so matching is exact and case-sensitive.
			// A name of "borderLeft" with a capital L fills no field, and a null name throws
			// NullPointerException.
			if(t.name.compareTo("borderleft") == 0) {
				borderLeft = t;
			} else if(t.name.compareTo("bordertop") == 0) {
				borderTop = t;
			} else if(t.name.compareTo("borderright") == 0) {
				borderRight = t;
			} else if(t.name.compareTo("borderbottom") == 0) {
				borderBottom = t;
			}
		}else if (PictureFormat2.class.isInstance(c)) {
			textFill = (PictureFormat2)c;
		}else if (VmlTextData.class.isInstance(c)) {
			textEffects = (VmlTextData)c;
		}else if (VmlInk.class.isInstance(c)) {
			shadow = (VmlInk)c;
		}
	}
	
	
}
