/*
 * Sorts the property children of a node into named fields while also keeping every child, in
 * arrival order, in a private list. Types that occur once map straight to a field; types that
 * serve several fields are split on the child's name string. Each field holds only the latest
 * matching child, so a repeat replaces it, and a field stays null until a matching child arrives.
 * A child whose type or name matches no branch is still kept in the list.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SdtPropertiesNode extends ColorNode {

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();
    public RunPropertiesNode sdtAlias;
    public StringValueNode sdtAliasValue;
    public StringValueNode sdtTagValue;
    public DecimalNumberNode sdtId;
    public SdtLockNode sdtIdValue;
    public DocPartPlaceholderNode sdtLabel;
    public BidiVisualValue sdtTemporary;
    public BidiVisualValue sdtShowingPlaceholder;
    public DataBindingNode sdtDate;
    public DecimalNumberNode sdtLabelValue;
    public TabIndexNode sdtTabIndex;
    public SdtEntries sdtEquation;
    public SdtComboBoxNode sdtCheckbox;
    public SdtDateNode sdtDocPart;
    public DocPartProperties sdtDocPartObject;

    public DocPartProperties sdtDocPartList;
    public SdtDropDownListNode sdtDocPartGroup;
    public SdtEntries sdtPicture;
    public SdtEntries sdtRichText;
    public SdtTextNode sdtText;

    public SdtEntries sdtCitation;
    public SdtEntries sdtGroup;
    public SdtEntries sdtBibliography;

    /**
     * Type tests run top to bottom and the first match wins, so a class that extends a type tested
     * earlier is filed under that earlier branch. Example: a DecimalNumberNode named id goes to
     * sdtId, one named label goes to sdtLabelValue, and one with any other name sets neither.
     */
    public final void addChild(ColorNode paramElement) {
        // The name branches call name.equals, so the name is dereferenced for every child of those
        // types. Because the child is appended first, it is already in children if that call
        // throws.
        children.add(paramElement);
        if (RunPropertiesNode.class.isInstance(paramElement)) {
            sdtAlias = ((RunPropertiesNode) paramElement);
        } else if (StringValueNode.class.isInstance(paramElement)) {
            // alias and tag share StringValueNode, so the name alone picks the field. Other names
            // are kept only in children. name must be non-null here.
            if (((StringValueNode) paramElement).name.equals("alias")) {
                sdtAliasValue = ((StringValueNode) paramElement);
            } else if (((StringValueNode) paramElement).name.equals("tag")) {
                sdtTagValue = ((StringValueNode) paramElement);
            }
        } else if (DecimalNumberNode.class.isInstance(paramElement)) {
            // DecimalNumberNode serves both sdtId and sdtLabelValue, chosen by name.
            if (((DecimalNumberNode) paramElement).name.equals("id")) {
                sdtId = ((DecimalNumberNode) paramElement);
            } else if (((DecimalNumberNode) paramElement).name.equals("label")) {
                sdtLabelValue = ((DecimalNumberNode) paramElement);
            }
        } else if (SdtLockNode.class.isInstance(paramElement)) {
            sdtIdValue = ((SdtLockNode) paramElement);
        } else if (DocPartPlaceholderNode.class.isInstance(paramElement)) {
            sdtLabel = ((DocPartPlaceholderNode) paramElement);
        } else if (BidiVisualValue.class.isInstance(paramElement)) {
            // Names are matched exactly with String.equals, so case matters: temporary sets
            // sdtTemporary, while Temporary sets no field.
            if (((BidiVisualValue) paramElement).name.equals("temporary")) {
                sdtTemporary = ((BidiVisualValue) paramElement);
            } else if (((BidiVisualValue) paramElement).name.equals("showingPlcHdr")) {
                sdtShowingPlaceholder = ((BidiVisualValue) paramElement);
            }
        } else if (DataBindingNode.class.isInstance(paramElement)) {
            sdtDate = ((DataBindingNode) paramElement);
        } else if (TabIndexNode.class.isInstance(paramElement)) {
            sdtTabIndex = ((TabIndexNode) paramElement);
        } else if (SdtEntries.class.isInstance(paramElement)) {
            // Six fields share SdtEntries, and the name picks one of them, checked in order. An
            // SdtEntries with a seventh name reaches no field.
            if (((SdtEntries) paramElement).name.equals("equation")) {
                sdtEquation = ((SdtEntries) paramElement);
            } else if (((SdtEntries) paramElement).name.equals("picture")) {
                sdtPicture = ((SdtEntries) paramElement);
            } else if (((SdtEntries) paramElement).name.equals("richText")) {
                sdtRichText = ((SdtEntries) paramElement);
            } else if (((SdtEntries) paramElement).name.equals("citation")) {
                sdtCitation = ((SdtEntries) paramElement);
            } else if (((SdtEntries) paramElement).name.equals("group")) {
                sdtGroup = ((SdtEntries) paramElement);
            } else if (((SdtEntries) paramElement).name.equals("bibliography")) {
                sdtBibliography = ((SdtEntries) paramElement);
            }
        } else if (SdtComboBoxNode.class.isInstance(paramElement)) {
            sdtCheckbox = ((SdtComboBoxNode) paramElement);
        } else if (SdtDateNode.class.isInstance(paramElement)) {
            sdtDocPart = ((SdtDateNode) paramElement);
        } else if (DocPartProperties.class.isInstance(paramElement)) {
            // The two DocPartProperties fields differ only by name, docPartObj or docPartList;
            // other names are left in children.
            if (((DocPartProperties) paramElement).name.equals("docPartObj")) {
                sdtDocPartObject = ((DocPartProperties) paramElement);
            } else if (((DocPartProperties) paramElement).name.equals("docPartList")) {
                sdtDocPartList = ((DocPartProperties) paramElement);
            }
        } else if (SdtDropDownListNode.class.isInstance(paramElement)) {
            sdtDocPartGroup = ((SdtDropDownListNode) paramElement);
        } else if (SdtTextNode.class.isInstance(paramElement)) {
            sdtText = ((SdtTextNode) paramElement);
        }
    }
}
