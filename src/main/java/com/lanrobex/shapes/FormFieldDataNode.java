/*
 * Collects the children of one form-field data element. Each child is appended to a private list
 * in arrival order, then filed into one of twelve public typed lists chosen by its runtime class,
 * and for BidiVisualValue and MacroNameNode also by its name. The constructor creates every list
 * empty, so each list starts non-null, and repeated children of one kind accumulate rather than
 * replace one another.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class FormFieldDataNode extends ColorNode {
	public FormFieldDataNode() {
		super();
		this.writeProtections = new ArrayList<FormFieldNameNode>();
		this.themes = new ArrayList<DecimalNumberNode>();
		this.compatibilities = new ArrayList<TabIndexNode>();
		this.enabledToggles = new ArrayList<BidiVisualValue>();
		this.calcOnExitToggles = new ArrayList<BidiVisualValue>();
		this.entryMacros = new ArrayList<MacroNameNode>();
		this.exitMacros = new ArrayList<MacroNameNode>();
		this.documentVariables = new ArrayList<HelpTextNode>();
		this.numberings = new ArrayList<StatusTextNode>();
		this.columnLayouts = new ArrayList<FormField>();
		this.pageLayouts = new ArrayList<DropDownList>();
		this.sectionProperties = new ArrayList<TextInputNode>();
	}

	/**
	 * The first isInstance check that matches decides the list, so a subtype of an earlier-checked
	 * class is filed under that earlier branch. A null child is appended to children but matches
	 * no check. For example, BidiVisualValue children named enabled, calcOnExit and hidden grow
	 * children to 3, but enabledToggles and calcOnExitToggles to only 1 each; the third reaches no
	 * typed list.
	 */
	public final void addChild(ColorNode child)
	{
		this.children.add(child);

		if (FormFieldNameNode.class.isInstance(child))
		{
			this.writeProtections.add((FormFieldNameNode)child);
			return;
		}
		if (DecimalNumberNode.class.isInstance(child))
		{
			this.themes.add((DecimalNumberNode)child);
			return;
		}
		if (TabIndexNode.class.isInstance(child))
		{
			this.compatibilities.add((TabIndexNode)child);
			return;
		}
		if (BidiVisualValue.class.isInstance(child))
		{
			// child.name is dereferenced here and at the MacroNameNode checks, so a null name
			// throws NullPointerException after the child is already in children.
			if (child.name.equals("enabled"))
			{
				enabledToggles.add((BidiVisualValue)child);
				return;
			}
			if (child.name.equals("calcOnExit"))
			{
				calcOnExitToggles.add((BidiVisualValue)child);
				return;
			}
			return;
		}
		if (MacroNameNode.class.isInstance(child))
		{
			if (child.name.equals("entryMacro"))
			{
				entryMacros.add((MacroNameNode)child);
				return;
			}
			if (child.name.equals("exitMacro"))
			{
				exitMacros.add((MacroNameNode)child);
				return;
			}
			return;
		}
		if (HelpTextNode.class.isInstance(child))
		{
			this.documentVariables.add((HelpTextNode)child);
			return;
		}
		if (StatusTextNode.class.isInstance(child))
		{
			this.numberings.add((StatusTextNode)child);
			return;
		}
		if (FormField.class.isInstance(child))
		{
			this.columnLayouts.add((FormField)child);
			return;
		}
		if (DropDownList.class.isInstance(child))
		{
			this.pageLayouts.add((DropDownList)child);
			return;
		}
		if (TextInputNode.class.isInstance(child))
		{
			this.sectionProperties.add((TextInputNode)child);
			return;
		}
	}

	public List<FormFieldNameNode> writeProtections;
	public List<DecimalNumberNode> themes;
	public List<TabIndexNode> compatibilities;
	public List<BidiVisualValue> enabledToggles;
	public List<BidiVisualValue> calcOnExitToggles;
	public List<MacroNameNode> entryMacros;
	public List<MacroNameNode> exitMacros;
	public List<HelpTextNode> documentVariables;
	public List<StatusTextNode> numberings;
	public List<FormField> columnLayouts;
	public List<DropDownList> pageLayouts;
	public List<TextInputNode> sectionProperties;

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
}
