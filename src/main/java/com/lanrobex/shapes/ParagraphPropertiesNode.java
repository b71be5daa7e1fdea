/*
 * Models a paragraph's property set as a list of child nodes plus one public field per recognized
 * property. addChild appends each child, then takes the first matching branch of an isInstance
 * chain. BidiVisualValue and DecimalNumberNode children are further routed by their name string,
 * so one class fills many fields. Each field holds the last child routed to it and stays null
 * otherwise, while childIterator exposes the complete sequence, including children that no branch
 * recognized.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ParagraphPropertiesNode extends ColorNode {

	/**
	 * Holds every child, recognized or not, in arrival order; the typed fields only point at
	 * elements of this list.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	/**
	 * Set from any StringValueNode child with no name check, unlike the BidiVisualValue and
	 * DecimalNumberNode fields.
	 */
	public StringValueNode styleRef;
	public BidiVisualValue keepNext;
	public BidiVisualValue keepLines;
	public BidiVisualValue pageBreakBefore;
	public FramePr frame;
	public BidiVisualValue widowControl;
	public NumPr numbering;
	public BidiVisualValue suppressLineNumbers;
	public ParagraphBorders borders;
	public ShadingNode shading;
	public TabsNode tabs;
	public BidiVisualValue suppressAutoHyphens;
	public BidiVisualValue kinsoku;
	public BidiVisualValue wordWrap;
	public BidiVisualValue overflowPunct;
	public BidiVisualValue topLinePunct;
	public BidiVisualValue autoSpaceDE;
	public BidiVisualValue autoSpaceDN;
	public BidiVisualValue bidi;
	public BidiVisualValue adjustRightInd;
	public BidiVisualValue snapToGrid;
	public ParagraphSpacingNode spacing;
	public Indent indent;
	public BidiVisualValue contextualSpacing;
	public BidiVisualValue mirrorIndents;
	public BidiVisualValue suppressOverlap;
	public JustificationNode justification;
	public TextDirectionValue textDirection;
	public TextAlignmentValue textAlignment;
	public TextboxTightWrapValue textboxTightWrap;
	public DecimalNumberNode outlineLvl;
	public DecimalNumberNode divId;
	public CnfStyleValue cnfStyle;
	public ParagraphMarkRunProps runProps;
	public SectionPropertiesWithChange sectionProps;
	public ParagraphPropertiesChangeNode propertiesChange;

	/**
	 * Iterates children in insertion order; removing through the iterator drops a child from the
	 * list but leaves any field that points at it unchanged.
	 */
	public final Iterator<ColorNode> childIterator() {
		return children.iterator();
	}

	/**
	 * The chain stops at the first true isInstance test, so a child whose class extends one tested
	 * earlier is routed to that earlier branch; keep that in mind when reordering the tests.
	 */
	public final void addChild(ColorNode tempChild) {
		children.add(tempChild);
		if (StringValueNode.class.isInstance(tempChild)) {
			styleRef = (StringValueNode)tempChild;
		}
		else if (BidiVisualValue.class.isInstance(tempChild)) {
			// Eighteen names are matched exactly and case-sensitively: a BidiVisualValue named
			// "keepNext" sets keepNext, a second one replaces it, and one named "keepnext" stays
			// only in children. The name must be non-null because equals is called on it.
			BidiVisualValue node = (BidiVisualValue)tempChild;
			if (node.name.equals("keepNext")) {
				keepNext = node;
			}
			else if (node.name.equals("keepLines")) {
				keepLines = node;
			}
			else if (node.name.equals("pageBreakBefore")) {
				pageBreakBefore = node;
			}
			else if (node.name.equals("widowControl")) {
				widowControl = node;
			}
			else if (node.name.equals("suppressLineNumbers")) {
				suppressLineNumbers = node;
			}
			else if (node.name.equals("suppressAutoHyphens")) {
				suppressAutoHyphens = node;
			}
			else if (node.name.equals("kinsoku")) {
				kinsoku = node;
			}
			else if (node.name.equals("wordWrap")) {
				wordWrap = node;
			}
			else if (node.name.equals("overflowPunct")) {
				overflowPunct = node;
			}
			else if (node.name.equals("topLinePunct")) {
				topLinePunct = node;
			}
			else if (node.name.equals("autoSpaceDE")) {
				autoSpaceDE = node;
			}
			else if (node.name.equals("autoSpaceDN")) {
				autoSpaceDN = node;
			}
			else if (node.name.equals("bidi")) {
				bidi = node;
			}
			else if (node.name.equals("adjustRightInd")) {
				adjustRightInd = node;
			}
			else if (node.name.equals("snapToGrid")) {
				snapToGrid = node;
			}
			else if (node.name.equals("contextualSpacing")) {
				contextualSpacing = node;
			}
			else if (node.name.equals("mirrorIndents")) {
				mirrorIndents = node;
			}
			else if (node.name.equals("suppressOverlap")) {
				suppressOverlap = node;
			}
		}
		else if (FramePr.class.isInstance(tempChild)) {
			frame = (FramePr)tempChild;
		}
		else if (NumPr.class.isInstance(tempChild)) {
			numbering = (NumPr)tempChild;
		}
		else if (ParagraphBorders.class.isInstance(tempChild)) {
			borders = (ParagraphBorders)tempChild;
		}
		else if (ShadingNode.class.isInstance(tempChild)) {
			shading = (ShadingNode)tempChild;
		}
		else if (TabsNode.class.isInstance(tempChild)) {
			tabs = (TabsNode)tempChild;
		}
		else if (ParagraphSpacingNode.class.isInstance(tempChild)) {
			spacing = (ParagraphSpacingNode)tempChild;
		}
		else if (Indent.class.isInstance(tempChild)) {
			indent = (Indent)tempChild;
		}
		else if (JustificationNode.class.isInstance(tempChild)) {
			justification = (JustificationNode)tempChild;
		}
		else if (TextDirectionValue.class.isInstance(tempChild)) {
			textDirection = (TextDirectionValue)tempChild;
		}
		else if (TextAlignmentValue.class.isInstance(tempChild)) {
			textAlignment = (TextAlignmentValue)tempChild;
		}
		else if (TextboxTightWrapValue.class.isInstance(tempChild)) {
			textboxTightWrap = (TextboxTightWrapValue)tempChild;
		}
		else if (DecimalNumberNode.class.isInstance(tempChild)) {
			// Only "outlineLvl" and "divId" set a field; a DecimalNumberNode with any other name
			// is kept only in children, and a repeated name replaces the earlier node.
			DecimalNumberNode node = (DecimalNumberNode)tempChild;
			if (node.name.equals("outlineLvl")) {
				outlineLvl = (DecimalNumberNode)tempChild;
			}
			else if (node.name.equals("divId")) {
				divId = (DecimalNumberNode)tempChild;
			}
		}
		else if (CnfStyleValue.class.isInstance(tempChild)) {
			cnfStyle = (CnfStyleValue)tempChild;
		}
		else if (ParagraphMarkRunProps.class.isInstance(tempChild)) {
			runProps = (ParagraphMarkRunProps)tempChild;
		}
		else if (SectionPropertiesWithChange.class.isInstance(tempChild)) {
			sectionProps = (SectionPropertiesWithChange)tempChild;
		}
		else if (ParagraphPropertiesChangeNode.class.isInstance(tempChild)) {
			// The runProps, sectionProps and propertiesChange branches exist only in this class
			// and not in StyleParagraphProperties.
			propertiesChange = (ParagraphPropertiesChangeNode)tempChild;
		}
	}
}
