/*
 * Models a shape node: many nullable attributes, including field code, result and name strings,
 * plus typed references to its child nodes. addChild appends each child to the private children
 * list, so all children are kept in arrival order. It then assigns the child to the field of the
 * first class in its isInstance chain that it matches, and BorderEdge children go to one of four
 * edge fields chosen by name. Unmatched children stay only in children. The fields are public and
 * the class is marked not thread-safe, so concurrent use of addChild or the fields needs outside
 * locking.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlShapeNode extends ColorNode {
    @Nullable
    public String styleId;

    @Nullable
    public String name;

    @Nullable
    public String basedOn;

    @Nullable
    public String nextStyle;

    @Nullable
    public String fontFamily;

    @Nullable
    public String fontSize;

    @Nullable
    public String fontColor;

    @Nullable
    public String highlight;

    @Nullable
    public String underline;

    @Nullable
    public String strike;

    @Nullable
    public String bold;

    @Nullable
    public String italic;

    @Nullable
    public String caps;

    @Nullable
    public BigInteger width;

    @Nullable
    public String height;

    @Nullable
    public String spacingBefore;

    @Nullable
    public String spacingAfter;

    @Nullable
    public String lineSpacing;

    @Nullable
    public String indentLeft;

    @Nullable
    public String indentRight;

    @Nullable
    public String indentFirst;

    @Nullable
    public Float opacity;

    /**
     * Initialized from AttributeValues.instance with the key "left" when the object is created, as
     * are layoutType with "custom" and lineStyle with "straight"; the remaining attributes begin
     * as null.
     */
    @Nullable
    public String alignment = AttributeValues.instance.get("left");

    @Nullable
    public String verticalAlign;

    @Nullable
    public String textDirection;

    @Nullable
    public String wrapMode;

    @Nullable
    public String shadingPattern;

    @Nullable
    public String shadingColor;

    @Nullable
    public String marginTop;

    @Nullable
    public String marginBottom;

    @Nullable
    public BigInteger marginLeft;

    @Nullable
    public BigInteger marginRight;

    @Nullable
    public BigInteger gridSpan;

    @Nullable
    public String layoutType = AttributeValues.instance.get("custom");

    @Nullable
    public String hMerge;

    @Nullable
    public String vMerge;

    @Nullable
    public String tcFitText;

    @Nullable
    public String noWrap;

    @Nullable
    public String hideMark;

    @Nullable
    public String keepNext;

    @Nullable
    public String keepLines;

    @Nullable
    public String pageBreakBefore;

    @Nullable
    public Float lineMultiplier;

    @Nullable
    public String lineStyle = AttributeValues.instance.get("straight");

    @Nullable
    public String lineWidth;

    @Nullable
    public String lineColor;

    @Nullable
    public String lineSpace;

    @Nullable
    public String tabStops;

    @Nullable
    public String tabLeader;

    @Nullable
    public String tabAlign;

    @Nullable
    public String outlineLevel;

    @Nullable
    public String numId;

    @Nullable
    public String ilvl;

    @Nullable
    public String bookmarkName;

    @Nullable
    public String hyperlinkTarget;

    /**
     * fieldCode, fieldResult and fieldName are plain strings set by callers; no method in this
     * class reads or fills them.
     */
    @Nullable
    public String fieldCode;

    @Nullable
    public String fieldResult;

    @Nullable
    public String fieldName;

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * Each typed child field from here to referenceFormat is null until addChild sees a child of
     * that class; another child of the same class overwrites the reference, while children keeps
     * both.
     */
    public VmlPath columnFormat;

    public VmlFormulas bordersProps;

    public VmlHandles shadingFormat;

    public VmlFill fillSpec;

    public VmlStroke borderSet;

    public VmlShadow marginsElement;

    public VmlTextBox listFormat;

    public VmlTextPath cellSpacing;

    public ImageData imageData;

    public VmlSkew cnfStyle;

    public ExtrusionNode textProperties;

    public VmlCallout numberingFormat;

    public VmlLock shadingFlags;

    public VmlClipPath breakFormat;

    public VmlSignatureLine hideMarkElement;

    public LayoutElement layoutElement;

    public ShapeAnchor shapeAnchor;

    public BorderEdge leftEdge;

    public BorderEdge topEdge;

    public BorderEdge rightEdge;

    public BorderEdge bottomEdge;

    public PictureFormat2 pictureFormat;

    public VmlTextData columnSpan;

    public VmlInk hyperlinkFormat;

    public VmlIsComment fieldFormat;

    public ReferenceFormat referenceFormat;

    /**
     * The child is appended first, so children holds it even if a later step throws or no branch
     * matches. Example: adding an ImageData, then a VmlLock, then a second ImageData leaves three
     * entries in children, with shadingFlags set to the lock and imageData set to the second
     * ImageData.
     */
    public final void addChild(ColorNode child) {
        children.add(child);

        // Order decides ties: if a child is an instance of more than one listed class, only the
        // first matching branch runs and the later fields are left unchanged. VmlInk, VmlIsComment
        // and ReferenceFormat are tested last, so only children that match none of the classes
        // above reach them.
        if (VmlPath.class.isInstance(child))
            columnFormat = (VmlPath) child;
        else if (VmlFormulas.class.isInstance(child))
            bordersProps = (VmlFormulas) child;
        else if (VmlHandles.class.isInstance(child))
            shadingFormat = (VmlHandles) child;
        else if (VmlFill.class.isInstance(child))
            fillSpec = (VmlFill) child;
        else if (VmlStroke.class.isInstance(child))
            borderSet = (VmlStroke) child;
        else if (VmlShadow.class.isInstance(child))
            marginsElement = (VmlShadow) child;
        else if (VmlTextBox.class.isInstance(child))
            listFormat = (VmlTextBox) child;
        else if (VmlTextPath.class.isInstance(child))
            cellSpacing = (VmlTextPath) child;
        else if (ImageData.class.isInstance(child))
            imageData = (ImageData) child;
        else if (VmlSkew.class.isInstance(child))
            cnfStyle = (VmlSkew) child;
        else if (ExtrusionNode.class.isInstance(child))
            textProperties = (ExtrusionNode) child;
        else if (VmlCallout.class.isInstance(child))
            numberingFormat = (VmlCallout) child;
        else if (VmlLock.class.isInstance(child))
            shadingFlags = (VmlLock) child;
        else if (VmlClipPath.class.isInstance(child))
            breakFormat = (VmlClipPath) child;
        else if (VmlSignatureLine.class.isInstance(child))
            hideMarkElement = (VmlSignatureLine) child;
        else if (LayoutElement.class.isInstance(child))
            layoutElement = (LayoutElement) child;
        else if (ShapeAnchor.class.isInstance(child))
            shapeAnchor = (ShapeAnchor) child;
        else if (BorderEdge.class.isInstance(child)) {
            // edges are told apart by their name
            final BorderEdge edge = (BorderEdge) child, filter = edge;
            // A BorderEdge named "borderright" sets rightEdge; any name outside the four literals
            // sets nothing, and a null name throws NullPointerException after the child is already
            // in children.
            if (edge.name.compareTo("borderleft") == 0)
                leftEdge = filter;
            else if (filter.name.compareTo("bordertop") == 0)
                topEdge = filter;
            else if (filter.name.compareTo("borderright") == 0)
                rightEdge = filter;
            else if (filter.name.compareTo("borderbottom") == 0)
                bottomEdge = filter;
        }
        else if (PictureFormat2.class.isInstance(child))
            pictureFormat = (PictureFormat2) child;
        else if (VmlTextData.class.isInstance(child))
            columnSpan = (VmlTextData) child;
        else if (VmlInk.class.isInstance(child))
            hyperlinkFormat = (VmlInk) child;
        else if (VmlIsComment.class.isInstance(child))
            fieldFormat = (VmlIsComment) child;
        else if (ReferenceFormat.class.isInstance(child))
            referenceFormat = (ReferenceFormat) child;
    }
}
