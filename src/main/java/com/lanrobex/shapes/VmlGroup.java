/*
 * Represents a group node that can contain other shape nodes, including nested groups, arcs,
 * curves and images, forming a tree. Callers set its public nullable attributes directly and add
 * children through addChild. addChild appends each child to an ordered list and, on the first
 * matching type in a fixed chain, also stores it in a typed field. childIterator is the way to
 * walk all children in insertion order. This matters for groups because a typed field keeps only
 * the latest child of its type, so several sibling shapes of one kind are visible only through the
 * list. Nothing is synchronised.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlGroup extends ColorNode {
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
     * Defaults to the shared lookup of "left"; the value is fixed at construction and only direct
     * assignment changes it.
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
     * Initialised from the shared lookup of "custom", independent of any child nodes.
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
    /**
     * Source of truth for the group's contents: every addChild call adds exactly one entry, in
     * call order, whether or not a typed field also receives the node.
     */
    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();
    /**
     * Typed shortcuts, each null until a node of its type is added and then pointing at the newest
     * one.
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
     * Shortcuts for nested containers and shapes. With two VmlRect children, for example,
     * shapeBorderProperties holds only the second, while the list holds both.
     */
    public VmlGroup containerElement;
    public VmlShapeNode paragraphFormat;
    public VmlShapeType rowFormat;
    public VmlArc borderedStyle;
    public VmlCurve tableStyle;
    public VmlImage frameStyle;
    public TableCellProperties tableCellProperties;
    public TableRowProperties tableRowProperties;
    public VmlPolylineNode textBorderProperties;
    public VmlRect shapeBorderProperties;
    public VmlRoundRect cellFormat;
    public VmlDiagram drawing;
    
    /**
     * Returns the list's own iterator, not a copy. It walks children in addChild order and fails
     * fast if addChild runs mid-iteration. Its remove deletes from the list without clearing any
     * typed field that still points at the removed node.
     */
    public final Iterator<ColorNode> childIterator() {
    	return children.iterator();
    }
    
    /**
     * Appends before testing types, so unmatched nodes are still kept. Only the first matching
     * branch runs, making branch order significant for a node that is an instance of more than one
     * tested type. A null e is appended and assigns nothing.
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
    		// The side is chosen by exact comparison of name with four literal names. Other names
    		// leave the edge only in the list, a repeated name replaces the earlier edge, and name
    		// must be non-null for compareTo.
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
    	else if (VmlGroup.class.isInstance(e)) {
    		containerElement = (VmlGroup)e;
    	}
    	else if (VmlShapeNode.class.isInstance(e)) {
    		paragraphFormat = (VmlShapeNode)e;
    	}
    	else if (VmlShapeType.class.isInstance(e)) {
    		rowFormat = (VmlShapeType)e;
    	}
    	else if (VmlArc.class.isInstance(e)) {
    		borderedStyle = (VmlArc)e;
    	}
    	else if (VmlCurve.class.isInstance(e)) {
    		tableStyle = (VmlCurve)e;
    	}
    	else if (VmlImage.class.isInstance(e)) {
    		frameStyle = (VmlImage)e;
    	}
    	else if (TableCellProperties.class.isInstance(e)) {
    		tableCellProperties = (TableCellProperties)e;
    	}
    	else if (TableRowProperties.class.isInstance(e)) {
    		tableRowProperties = (TableRowProperties)e;
    	}
    	else if (VmlPolylineNode.class.isInstance(e)) {
    		textBorderProperties = (VmlPolylineNode)e;
    	}
    	else if (VmlRect.class.isInstance(e)) {
    		shapeBorderProperties = (VmlRect)e;
    	}
    	else if (VmlRoundRect.class.isInstance(e)) {
    		cellFormat = (VmlRoundRect)e;
    	}
    	else if (VmlDiagram.class.isInstance(e)) {
    		drawing = (VmlDiagram)e;
    	}
    }
}
