/*
 * Represents one arc shape node as a flat record: public nullable attribute fields that callers
 * assign directly, plus an ordered list of child nodes. Children enter only through addChild,
 * which appends each node to the list. When the node's runtime type matches one of the recognised
 * kinds, addChild also stores it in a typed field, so callers can reach it without scanning. The
 * list and the typed fields are two views of the same additions, and each typed field holds the
 * most recent matching child. Nothing is locked, so one thread should build and read a given
 * instance.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlArc extends ColorNode {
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
    public BigInteger sizeBig;
    @Nullable
    public String panose;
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
    public Float lineWidth;
    /**
     * Starts from the shared table's lookup of "left" rather than null, so a node whose alignment
     * is never assigned still reports that lookup result; callers may overwrite it or set it to
     * null.
     */
    @Nullable
    public String alignment = AttributeValues.shared.lookup("left");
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
    public BigInteger tailEndNum;
    @Nullable
    public BigInteger tailEndOff;
    @Nullable
    public BigInteger tailEndExt;
    /**
     * Initialised once per instance from the shared lookup of "custom"; nothing in this class
     * changes it afterwards.
     */
    @Nullable
    public String fillType = AttributeValues.shared.lookup("custom");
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
    public String compound;
    @Nullable
    public String opacity;
    @Nullable
    public String miterLimit;
    @Nullable
    public Float dashRatio;
    /**
     * Same pattern as alignment and fillType: the default comes from the shared lookup of
     * "straight" at construction, not from any child added later.
     */
    @Nullable
    public String lineStyle = AttributeValues.shared.lookup("straight");
    @Nullable
    public String joinStyle;
    @Nullable
    public String fillMode;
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
    @Nullable
    public String solidFill;
    /**
     * Keeps every node passed to addChild in call order, including duplicates, nulls and nodes of
     * types with no typed field; the typed fields below mirror only part of it.
     */
    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();
    /**
     * Each typed field stays null until addChild receives a node of its type. A later node of the
     * same type replaces it rather than accumulating, so the earlier node stays reachable only
     * through children.
     */
    public VmlPath columnFormat;
    public VmlFormulas bordersElement;
    public VmlHandles shadingFormat;
    public VmlFill fillSpec;
    public VmlStroke borderSet;
    public VmlShadow marginsElement;
    public VmlTextBox listFormat;
    public VmlTextPath cellSpacingElement;
    public ImageData imageData;
    public VmlSkew cnfStyleElement;
    public ExtrusionNode textProperties;
    public VmlCallout numberingFormat;
    public VmlLock shadingFlags;
    public VmlClipPath breakFormat;
    public VmlSignatureLine hideMarkElement;
    public LayoutElement layoutElement;
    public ShapeAnchor shapeAnchor;
    public BorderEdge borderLeft;
    public BorderEdge borderTop;
    public BorderEdge borderRight;
    public BorderEdge borderBottom;
    public PictureFormat2 pictureFormat;
    public VmlTextData columnSpanElement;
    
    /**
     * Appends e before any type test, so the list records it even when no branch matches. Only the
     * first branch whose type matches runs: a node that is an instance of two tested types fills
     * just the earlier field. A null e fails every isInstance test and is stored in the list
     * alone.
     */
    public final void addChild(final ColorNode e) {
    	children.add(e);
    	if (VmlPath.class.isInstance(e)) {
    		columnFormat = (VmlPath)e;
    	}
    	else if (VmlFormulas.class.isInstance(e)) {
    		bordersElement = (VmlFormulas)e;
    	}
    	else if (VmlHandles.class.isInstance(e)) {
    		shadingFormat = (VmlHandles)e;
    	}
    	else if (VmlFill.class.isInstance(e)) {
    		fillSpec = (VmlFill)e;
    	}
    	else if (VmlStroke.class.isInstance(e)) {
    		borderSet = (VmlStroke)e;
    	}
    	else if (VmlShadow.class.isInstance(e)) {
    		marginsElement = (VmlShadow)e;
    	}
    	else if (VmlTextBox.class.isInstance(e)) {
    		listFormat = (VmlTextBox)e;
    	}
    	else if (VmlTextPath.class.isInstance(e)) {
    		cellSpacingElement = (VmlTextPath)e;
    	}
    	else if (ImageData.class.isInstance(e)) {
    		imageData = (ImageData)e;
    	}
    	else if (VmlSkew.class.isInstance(e)) {
    		cnfStyleElement = (VmlSkew)e;
    	}
    	else if (ExtrusionNode.class.isInstance(e)) {
    		textProperties = (ExtrusionNode)e;
    	}
    	else if (VmlCallout.class.isInstance(e)) {
    		numberingFormat = (VmlCallout)e;
    	}
    	else if (VmlLock.class.isInstance(e)) {
    		shadingFlags = (VmlLock)e;
    	}
    	else if (VmlClipPath.class.isInstance(e)) {
    		breakFormat = (VmlClipPath)e;
    	}
    	else if (VmlSignatureLine.class.isInstance(e)) {
    		hideMarkElement = (VmlSignatureLine)e;
    	}
    	else if (LayoutElement.class.isInstance(e)) {
    		layoutElement = (LayoutElement)e;
    	}
    	else if (ShapeAnchor.class.isInstance(e)) {
    		shapeAnchor = (ShapeAnchor)e;
    	}
    	else if (BorderEdge.class.isInstance(e)) {
    		// All four sides share one type, so the side is chosen by comparing name against four
    		// literal names. A name matching none leaves the edge in children only, and a second
    		// edge with the same name replaces the first. Because compareTo is called on name,
    		// name must be non-null here.
    		final BorderEdge borderEdge = (BorderEdge)e;
    		if (borderEdge.name.compareTo("borderleft") == 0) {
    			borderLeft = borderEdge;
    		}
    		else if (borderEdge.name.compareTo("bordertop") == 0) {
    			borderTop = borderEdge;
    		}
    		else if (borderEdge.name.compareTo("borderright") == 0) {
    			borderRight = borderEdge;
    		}
    		else if (borderEdge.name.compareTo("borderbottom") == 0) {
    			borderBottom = borderEdge;
    		}
    	}
    	else if (PictureFormat2.class.isInstance(e)) {
    		pictureFormat = (PictureFormat2)e;
    	}
    	else if (VmlTextData.class.isInstance(e)) {
    		columnSpanElement = (VmlTextData)e;
    	}
    }
}
