package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class PatternFillNode extends ColorNode{
	@Nullable
	public String prst;
	public ColorChoiceNode foreground;
	public ColorChoiceNode background;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
	
	/**
	 * Only ColorChoiceNode children reach a field, chosen by an exact, case-sensitive elementName
	 * match, so elementName must be non-null. Any other child stays only in the list.
	 */
	public final void addChild(ColorNode c){
		children.add(c);
		if(ColorChoiceNode.class.isInstance(c)){
			ColorChoiceNode p = (ColorChoiceNode)c;	
			if(p.name.equals("fgClr")){
				foreground = p;
			}else if(p.name.equals("bgClr")){
				background = p;
			}
		}	
	};
}
