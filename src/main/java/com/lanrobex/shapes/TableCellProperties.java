/*
 * Holds a node's settings as attribute strings, numbers and typed child references. addChild
 * appends each child to a private list and, when its class is recognised, stores it in the single
 * field for that class. A second child of the same class overwrites the first reference while the
 * list keeps both. addChild never touches the attribute fields, which keep their initial values
 * until assigned directly.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * No locking guards the fields; fill and read an instance from one thread at a time.
 */
@NotThreadSafe
public class TableCellProperties extends ColorNode {
	/**
	 * Stays null until addChild receives a VmlPath child; a later child of the same kind
	 * replaces the earlier reference.
	 */
	public VmlPath shading;
	/**
	 * Receives every child in call order, even null, unmatched classes and children whose typed
	 * reference was later overwritten.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();
	public VmlFormulas borders;
	@Nullable 
	public String tableWidthType, tableWidth, tableJustification, cellMarginTop, cellMarginLeft, cellMarginBottom, cellMarginRight;
	@Nullable 
	public String cellSpacing, tableIndent, tableLayout, tableLook, tableCaption, tableDescription;
	@Nullable 
	public BigInteger tableRowHeight;
	@Nullable 
	public String tableOverlap;
	@Nullable 
	public String bidiVisual, tableStyleName, tableStyleId, tableBorderTop, tableBorderBottom, tableBorderInsideH;
	@Nullable 
	public Float tableMaxWidth;
	/**
	 * alignment alone starts from AttributeValues.shared.lookup of left; the other fields in this
	 * declaration start null.
	 */
	@Nullable 
	public String alignment = AttributeValues.shared.lookup("left"), textDirection, textWrap, vAlign, shadingFill, shadingPattern, shadingColor, noWrap;
	@Nullable 
	public BigInteger gridBefore, gridAfter, gridSpan;
	/**
	 * layoutMode starts from the lookup of custom; the rest of this declaration starts null.
	 */
	@Nullable 
	public String layoutMode = AttributeValues.shared.lookup("custom"), fitText, hideMark, vMerge, vMergeOrigin, hMerge, cnfStyle, tcWidth;
	@Nullable 
	public String tcBorderLeftColor;
	@Nullable 
	public Float cellWidthValue;
	/**
	 * textAlignment starts from the lookup of straight; the rest of this declaration starts null.
	 */
	@Nullable 
	public String textAlignment = AttributeValues.shared.lookup("straight"), tableLeftMargin, tableRightMargin, cellsAutofit, cellsNoWrap, cellsHeight;
	@Nullable 
	public String cellsSpan, cellsIndent, cellsFooter, cellsHeader, cellsVAlign, lastRowFormat, firstRowFormat;
	public VmlShadow margins;
	public VmlTextBox tableLookElement;
	public VmlTextPath cellSpacingElement;
	public ImageData tableIndentElement;
	public VmlHandles textDirectionElement;
	public VmlFill vAlignment;
	public VmlStroke width;
	public VmlSkew cnfStyleElement;
	public ExtrusionNode gridSpanElement;
	public VmlCallout vMergeElement;
	public VmlLock tcFitText;
	public VmlClipPath noWrapElement;
	public VmlSignatureLine hideMarkElement;
	public LayoutElement layout;
	public ShapeAnchor tableCellVAlign;
	/**
	 * Set only from BorderEdge children whose name is exactly borderleft, bordertop, borderright
	 * or borderbottom.
	 */
	public BorderEdge borderLeft, borderTop, borderRight, borderBottom;
	public PictureFormat2 propertyChange;
	public VmlTextData columnSpan;

	// Records the child and keeps a typed reference to it by its kind
	final public void addChild(ColorNode paramColorNode) {
		// Appending first keeps unmatched children too; Class.isInstance is false for null, so a
		// null child changes no field.
		children.add(paramColorNode);
		// Classes are tested in a fixed order and the first match wins, so a child that is an
		// instance of two listed classes fills only the earlier field.
		if (VmlPath.class.isInstance(paramColorNode))
			shading = ((VmlPath)paramColorNode);
		else if (VmlFormulas.class.isInstance(paramColorNode))
			borders = ((VmlFormulas)paramColorNode);
		else if (VmlHandles.class.isInstance(paramColorNode))
			textDirectionElement = ((VmlHandles)paramColorNode);
		else if (VmlFill.class.isInstance(paramColorNode))
			vAlignment = ((VmlFill)paramColorNode);
		else if (VmlStroke.class.isInstance(paramColorNode))
			width = ((VmlStroke)paramColorNode);
		else if (VmlShadow.class.isInstance(paramColorNode))
			margins = ((VmlShadow)paramColorNode);
		else if (VmlTextBox.class.isInstance(paramColorNode))
			tableLookElement = ((VmlTextBox)paramColorNode);
		else if (VmlTextPath.class.isInstance(paramColorNode))
			cellSpacingElement = ((VmlTextPath)paramColorNode);
		else if (ImageData.class.isInstance(paramColorNode))
			tableIndentElement = ((ImageData)paramColorNode);
		else if (VmlSkew.class.isInstance(paramColorNode))
			cnfStyleElement = ((VmlSkew)paramColorNode);
		else if (ExtrusionNode.class.isInstance(paramColorNode))
			gridSpanElement = ((ExtrusionNode)paramColorNode);
		else if (VmlCallout.class.isInstance(paramColorNode))
			vMergeElement = ((VmlCallout)paramColorNode);
		else if (VmlLock.class.isInstance(paramColorNode))
			tcFitText = ((VmlLock)paramColorNode);
		else if (VmlClipPath.class.isInstance(paramColorNode))
			noWrapElement = ((VmlClipPath)paramColorNode);
		else if (VmlSignatureLine.class.isInstance(paramColorNode))
			hideMarkElement = ((VmlSignatureLine)paramColorNode);
		else if (LayoutElement.class.isInstance(paramColorNode))
			layout = ((LayoutElement)paramColorNode);
		else if (ShapeAnchor.class.isInstance(paramColorNode))
			tableCellVAlign = ((ShapeAnchor)paramColorNode);
		else if (BorderEdge.class.isInstance(paramColorNode)) {
			BorderEdge localBorderEdge = (BorderEdge)paramColorNode;
			// compareTo(...)==0 is an exact, case-sensitive match: a name of borderLeft sets no
			// side, and a null name throws NullPointerException after the child is already in
			// children.
			if (localBorderEdge.name.compareTo("borderleft")==0)
				borderLeft = localBorderEdge;
			else if (localBorderEdge.name.compareTo("bordertop")==0)
				borderTop = localBorderEdge;
			else if (localBorderEdge.name.compareTo("borderright")==0)
				borderRight = localBorderEdge;
			else if (localBorderEdge.name.compareTo("borderbottom")==0)
				borderBottom = localBorderEdge;
		} else if (PictureFormat2.class.isInstance(paramColorNode))
			propertyChange = ((PictureFormat2)paramColorNode);
		else if (VmlTextData.class.isInstance(paramColorNode))
			columnSpan = ((VmlTextData)paramColorNode);
	}
}
